/*
 * Delivers a loaded bitmap to a PhotoPagerImageView only if the view still carries the expected
 * String tag. This stops a result from landing on a view that was reused for another image while
 * loading.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoTagBitmapCallback implements BitmapCallback {
   /**
    * A soft reference lets the view be reclaimed; if it has been cleared, the loaded bitmap is
    * dropped.
    */
   private final SoftReference viewRef;
   private final String expectedTag;

   public PhotoTagBitmapCallback(PhotoPagerImageView view, String expectedTag) {
      this.viewRef = new SoftReference(view);
      this.expectedTag = expectedTag;
   }

   @Override
   public final void onBitmapLoaded(BitmapDrawable drawable) {
      PhotoPagerImageView view;
      if((view = (PhotoPagerImageView)this.viewRef.get()) != null) {
         Object tag;
         // Only apply the bitmap if the view still shows the image it was requested for.
         if((tag = view.getTag()) != null && tag instanceof String) {
            String tagText = (String)tag;
            boolean matches = true;
            if(tagText != null) {
               // The match ignores case; a null or non-String tag means the bitmap is discarded.
               matches = tagText.equalsIgnoreCase(this.expectedTag);
            }

            if(matches) {
               view.setImageBitmapReset(drawable.getBitmap());
               // Clearing the tag marks the request as served, so a later callback with the same
               // expected tag is ignored.
               view.setTag(null);
            }
         }
      }

   }
}
