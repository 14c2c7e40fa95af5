/*
 * Animation listener that sets the given SlidingPanel to GONE when its animation ends, so the
 * panel gives up its layout space after a hide animation. Start and repeat events are ignored.
 */
package com.mivorio.dev307571.app293062;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
   final SlidingPanel panel;

   PanelHideListener(SlidingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.panel.setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
