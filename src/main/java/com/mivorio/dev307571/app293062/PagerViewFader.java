/*
 * Shows or hides one ImageView through a PhotoViewPager by calling setViewShown with true or
 * false. The view is held only weakly, so it can be garbage-collected. Show and hide do nothing
 * once it is gone or when the pager is null.
 */
package com.mivorio.dev307571.app293062;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerViewFader {
   PhotoViewPager pager = null;
   private WeakReference viewRef = null;

   public PagerViewFader(PhotoViewPager pager) {
      this.pager = pager;
      this.setView(null);
   }

   private ImageView getView() {
      return this.viewRef != null?(ImageView)this.viewRef.get():null;
   }

   public final void show() {
      ImageView view;
      if((view = this.getView()) != null && this.pager != null) {
         this.pager.setViewShown(view, true);
      }

   }

   /**
    * Replaces the weak reference on each call; passing null makes later show and hide calls
    * no-ops.
    */
   public final void setView(ImageView view) {
      this.viewRef = new WeakReference(view);
   }

   public final void hide() {
      ImageView view;
      if((view = this.getView()) != null && this.pager != null) {
         this.pager.setViewShown(view, false);
      }

   }
}
