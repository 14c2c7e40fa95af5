package com.mivorio.dev307571.app293062;

import android.view.animation.Animation;

/**
 * Removes the panel from layout once its hide animation ends.
 */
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
      // 8 is View.GONE.
      this.panel.setVisibility(8);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
