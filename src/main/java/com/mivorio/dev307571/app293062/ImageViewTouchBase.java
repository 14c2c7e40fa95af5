package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap through a matrix: a base matrix fits it to the view, the user's zoom and pan sit
 * on top of it, so a scale of 1 is the fitted, centred image.
 */
public class ImageViewTouchBase extends ImageView {
  /**
   * Runs the zoom and glide animations and deferred bitmaps on the UI thread.
   */
  final Handler handler = new Handler();
  private final Matrix baseMatrix = new Matrix();
  private final Matrix userMatrix = new Matrix();
  private final Matrix displayMatrix = new Matrix();
  private final float[] values = new float[9];
  private RotatedBitmap shown;
  private Runnable pendingSetter;
  private float maxZoom = 3F;

  public ImageViewTouchBase(Context context) {
    this(context, null);
  }

  public ImageViewTouchBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.MATRIX);
  }

  /**
   * Shows the bitmap fitted, dropping any zoom. Before the view has a size it is applied later.
   */
  public void setImageBitmapReset(Bitmap bitmap) {
    handler.removeCallbacks(pendingSetter);
    pendingSetter = null;
    if (getWidth() <= 0) {
      pendingSetter = new DeferredImageSetter(this, new RotatedBitmap(bitmap, 0), true);
      handler.post(pendingSetter);
    } else {
      applyBitmap(bitmap, 0, true);
    }
  }

  /**
   * Shows the bitmap turned by rotation degrees; reset drops the user's zoom and pan.
   */
  void applyBitmap(Bitmap bitmap, int rotation, boolean reset) {
    setImageBitmap(bitmap);
    shown = bitmap == null ? null : new RotatedBitmap(bitmap, rotation);
    if (reset) {
      userMatrix.reset();
    }
    fit();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fit();
  }

  // Fits the (rotated) bitmap inside the view, centred, and sets the zoom limit.
  private void fit() {
    int w = getWidth();
    int h = getHeight();
    if (shown == null || w <= 0 || h <= 0) {
      return;
    }
    float scale = Math.min(w / (float) shown.rotatedWidth, h / (float) shown.rotatedHeight);
    baseMatrix.reset();
    baseMatrix.postTranslate(-shown.sourceWidth / 2F, -shown.sourceHeight / 2F);
    baseMatrix.postRotate(shown.getRotation());
    baseMatrix.postScale(scale, scale);
    baseMatrix.postTranslate(w / 2F, h / 2F);
    // At least 3 times the fitted size and up to twice the bitmap's own pixels.
    maxZoom = Math.max(3F, 2F / scale);
    panBy(0F, 0F);
  }

  /**
   * The user's zoom on top of the fitted size, 1 being fitted.
   */
  public float getScale() {
    userMatrix.getValues(values);
    return values[Matrix.MSCALE_X];
  }

  public float getMaxZoom() {
    return maxZoom;
  }

  /**
   * Zooms to the scale (at most getMaxZoom) around the view point cx, cy, keeping the image in
   * view. A scale of 1 returns to the fitted, centred image.
   */
  public void zoomTo(float scale, float cx, float cy) {
    scale = Math.min(scale, maxZoom);
    if (Math.abs(scale - 1F) < 0.001F) {
      userMatrix.reset();
    } else {
      float delta = scale / getScale();
      userMatrix.postScale(delta, delta, cx, cy);
    }
    panBy(0F, 0F);
  }

  /**
   * Zooms to the scale over durationMs milliseconds around cx, cy.
   */
  public void animateZoomTo(float scale, float cx, float cy, float durationMs) {
    float start = getScale();
    handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), start,
        (scale - start) / durationMs, cx, cy));
  }

  /**
   * Moves the image, then pulls it back so it fills the view where it can and is centred where it
   * is smaller.
   */
  public void panBy(float dx, float dy) {
    translateBy(dx, dy);
    RectF center = getCenter();
    if (center.left != 0F || center.top != 0F) {
      translateBy(center.left, center.top);
    }
  }

  /**
   * Moves the image by dx, dy with no limit.
   */
  void translateBy(float dx, float dy) {
    userMatrix.postTranslate(dx, dy);
    setImageMatrix(getDisplayMatrix());
  }

  /**
   * Left and top are the shift that brings the image back in view: centred on an axis where it is
   * smaller than the view, else with no gap at either edge.
   */
  RectF getCenter() {
    RectF rect = getBitmapRect();
    if (rect == null) {
      return new RectF();
    }
    return new RectF(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()), 0F, 0F);
  }

  private static float shift(float start, float end, int size) {
    if (end - start < size) {
      return (size - (end - start)) / 2F - start;
    }
    if (start > 0F) {
      return -start;
    }
    return end < size ? size - end : 0F;
  }

  // The bitmap's bounds on screen, or null with no bitmap.
  private RectF getBitmapRect() {
    if (shown == null) {
      return null;
    }
    RectF rect = new RectF(0F, 0F, shown.sourceWidth, shown.sourceHeight);
    getDisplayMatrix().mapRect(rect);
    return rect;
  }

  // The fit followed by the user's zoom and pan.
  private Matrix getDisplayMatrix() {
    displayMatrix.set(baseMatrix);
    displayMatrix.postConcat(userMatrix);
    return displayMatrix;
  }

  /**
   * True when the zoomed image still has a hidden part to bring in by a drag of dx (dx > 0: the
   * finger moves right, so the left part).
   */
  boolean canPan(int dx) {
    RectF rect = getBitmapRect();
    if (rect == null || dx == 0 || getScale() <= 1F) {
      return false;
    }
    return dx > 0 ? rect.left < -1F : rect.right > getWidth() + 1F;
  }

  /**
   * Glides the zoomed image by dx, dy with an easing over 500 ms, then brings it back in view.
   */
  public void flingBy(float dx, float dy) {
    if (getScale() > 1F) {
      handler.post(new CenterAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }
  }
}
