/*
 * Hides a view by setting it to GONE when an animation ends. It holds the view weakly, so a
 * discarded view is neither kept alive nor touched. Start and repeat events are ignored.
 */
package com.mivorio.dev307571.app293062;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {
   final WeakReference viewRef;
   /**
    * The constructor fixes this to GONE, so the hidden view also gives up its layout space.
    */
   final int hiddenVisibility;

   public VisibilityAnimationListener(View view) {
      this.viewRef = new WeakReference(view);
      this.hiddenVisibility = View.GONE;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      View view;
      if((view = (View)this.viewRef.get()) != null) {
         view.setVisibility(this.hiddenVisibility);
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
