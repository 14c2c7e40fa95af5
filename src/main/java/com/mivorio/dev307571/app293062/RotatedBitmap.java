/*
 * Pairs a bitmap with a rotation in degrees. It caches the source size and the axis-aligned size
 * after rotation, and recomputes them each time a non-null bitmap is set.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
   Bitmap bitmap;
   int sourceWidth;
   int sourceHeight;
   int rotatedWidth;
   int rotatedHeight;
   int rotationDegrees;

   public RotatedBitmap(Bitmap bitmap, int rotation) {
      // Stored modulo 360, so 450 becomes 90; negative input stays negative, for example -90.
      this.rotationDegrees = rotation % 360;
      this.setBitmap(bitmap);
   }

   public final int getRotation() {
      return this.rotationDegrees % 360;
   }

   public final void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      // A null bitmap keeps the previously computed sizes.
      if(this.bitmap != null) {
         this.sourceWidth = bitmap.getWidth();
         this.sourceHeight = bitmap.getHeight();
         this.updateRotatedSize();
      }

   }

   // Computes the bounding size of the source bitmap after rotation.
   final void updateRotatedSize() {
      Matrix matrix = new Matrix();
      int halfWidth = this.sourceWidth / 2;
      matrix.preTranslate(-halfWidth, -(this.sourceHeight / 2));
      matrix.postRotate(this.rotationDegrees);
      matrix.postTranslate(halfWidth, halfWidth);
      RectF bounds = new RectF(0.0F, 0.0F, this.sourceWidth, this.sourceHeight);
      // mapRect replaces bounds with the bounding box of the rotated rectangle, so a 200 by 100
      // bitmap at 90 degrees yields 100 by 200.
      matrix.mapRect(bounds);
      this.rotatedWidth = (int)bounds.width();
      this.rotatedHeight = (int)bounds.height();
   }
}
