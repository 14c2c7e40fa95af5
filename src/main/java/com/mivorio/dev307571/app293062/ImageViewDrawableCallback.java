/*
 * Sets a loaded drawable on an ImageView only if the view is still reachable and its tag still
 * equals this key, ignoring case, so a reused view gets no other cell's image.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements BitmapCallback {
  private final SoftReference viewRef;
  private final String imageKey;

  public ImageViewDrawableCallback(ImageView imageView, String imageKey) {
    // A soft reference lets the view be collected even while a load is pending.
    this.viewRef = new SoftReference(imageView);
    this.imageKey = imageKey;
  }
  
  @Override
  public final void onBitmapLoaded(BitmapDrawable bitmap) {
    ImageView imageView = (ImageView) this.viewRef.get();
    // After the drawable is applied, the tag is cleared, so the next pass breaks at the null tag.
    do {
      if (imageView == null) break;
      Object tag = imageView.getTag();
      if (tag == null) break;
      if ((tag instanceof String) == false) break;
      String str = (String)tag;
      if (str != null) {
        if (str.equalsIgnoreCase(this.imageKey) == false)
          break;
      }
      imageView.setImageDrawable(bitmap);
      imageView.setTag(null);
    }
    while (true);
  }
}
