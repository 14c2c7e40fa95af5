package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zoomable image view: double tap zooms in steps, a pinch zooms by the change of the finger span,
 * a drag pans and a fling glides the zoomed image, a single tap is a click.
 */
public class ImageViewTouch extends ImageViewTouchBase {
  /**
   * Set by a long press; the rest of that touch gesture stays with the view. Cleared by a new down.
   */
  static boolean longPressed;
  /**
   * The zoom the gestures work from; a pinch multiplies it by the span ratio.
   */
  float scaleFactor = 1F;
  final MultiTouchDetector scaleDetector;
  private final GestureDetector gestureDetector;
  /**
   * True once a pinch has scaled in the current touch gesture.
   */
  boolean scaleStarted;
  /**
   * 1 while the current touch gesture pinches, 0 from each new down.
   */
  int gestureState;

  public ImageViewTouch(Context context) {
    this(context, null);
  }

  public ImageViewTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
    scaleDetector = new MultiTouchDetector(context, new ImageViewScaleListener(this));
    gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
  }

  static void afterLongPress() {
    longPressed = true;
  }

  @Override
  void applyBitmap(Bitmap bitmap, int rotation, boolean reset) {
    super.applyBitmap(bitmap, rotation, reset);
    if (reset) {
      scaleFactor = 1F;
    }
  }

  /**
   * Next double-tap zoom: one step (half the way from 1 to max) up, or back to 1 from the top.
   */
  float getDoubleTapScale(float scale, float max) {
    return scale >= max - 0.01F ? 1F : Math.min(max, scale + (max - 1F) / 2F);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      scaleStarted = false;
      longPressed = false;
      gestureState = 0;
    }
    // A pinch or a gesture after a long press is not taken over by a scrolling parent.
    if ((event.getPointerCount() > 1 || longPressed) && getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    // A pinch that ended below the fitted size springs back.
    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < 1F) {
      scaleFactor = 1F;
      animateZoomTo(1F, getWidth() / 2F, getHeight() / 2F, 200F);
    }
    return true;
  }
}
