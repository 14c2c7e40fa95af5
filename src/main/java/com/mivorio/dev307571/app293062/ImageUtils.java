/*
 * Decodes an image stream scaled by a power-of-two sample size so each side fits within 1024, or
 * within a lower texture limit if one is set. A bounds-only pass reads the size, and then a second
 * pass decodes the same stream.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
  static int maxTextureWidth  = 0;
  static int maxTextureHeight = 0;

  private static int calculateSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
    int sampleSize = 1;

    final int height = options.outHeight;
    final int width = options.outWidth;

    int maxTextureWidth_ = (maxTextureWidth > 0) ? maxTextureWidth : 1024;
    int maxTextureHeight_ = (maxTextureHeight > 0) ? maxTextureHeight : 1024;

    if(requestedWidth > maxTextureWidth_) {
      requestedWidth = maxTextureWidth_;
    }
    if(requestedHeight > maxTextureHeight_) {
      requestedHeight = maxTextureHeight_;
    }

    if (height > requestedHeight || width > requestedWidth) {
      // Example with 1024 bounds and a 3000 by 2000 image: size 2 leaves it 1500 wide, which is
      // too large, so size 4 gives 750 by 500.
      while ((height / sampleSize) > requestedHeight || (width / sampleSize) > requestedWidth) {
        sampleSize *= 2;
      }
    }

    return sampleSize;
  }

  public static Bitmap decodeSampledBitmap(InputStream istr) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(istr, null, options);
    options.inSampleSize = calculateSampleSize(options, 1024, 1024);
    options.inJustDecodeBounds = false;
    try {
      // The bounds pass consumes the stream, so it must rewind; a failed reset is only logged, and
      // decoding goes on from the current position.
      istr.reset();
    } catch (IOException e) {
      Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
    }
    return BitmapFactory.decodeStream(istr, null, options);
  }
}
