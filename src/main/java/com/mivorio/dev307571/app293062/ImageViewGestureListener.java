/*
 * Turns gestures on an ImageViewTouch into zooming and panning. A double tap animates to a clamped
 * target scale, fling and scroll move the image, and long press and single tap map to the view's
 * long-click and click. Multi-pointer events and an active pinch leave fling and scroll unhandled.
 */
package com.mivorio.dev307571.app293062;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
  final ImageViewTouch touchView;

  ImageViewGestureListener(ImageViewTouch v) {
    touchView = v;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent e) {
    float scale = touchView.getScale();
    float targetScale = touchView.getDoubleTapScale(scale, touchView.getMaxZoom());
    // Clamps the target to between 0.9 and max zoom; with a max of 3, a target of 5 becomes 3 and
    // 0.5 becomes 0.9.
    targetScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, 0.9F));

    // Stored so that a later pinch scales from this value.
    touchView.scaleFactor = targetScale;
    touchView.animateZoomTo(targetScale, e.getX(), e.getY(), 200F);
    touchView.invalidate();
    return super.onDoubleTap(e);
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Either event may be null, as in onScroll, and then nothing is flung.
    if (e1 == null || e2 == null) {
      return false;
    }

    if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || touchView.scaleDetector.isInProgress()) {
      return false;
    }

    // Velocity is cut to a third, so 3000 becomes 1000.
    touchView.flingBy(velocityX / 3F, velocityY / 3F);
    touchView.invalidate();
    return super.onFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (e1 == null || e2 == null) {
      return false;
    }

    if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1 || touchView.scaleDetector.isInProgress()) {
      return false;
    }
    // At exactly scale 1, scrolling does not pan.
    if (touchView.getScale() == 1F) {
      return false;
    }
    // Scroll distances run opposite to finger motion, so negating them makes the image follow the
    // finger.
    touchView.panBy(-distanceX, -distanceY);
    touchView.invalidate();
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public final void onLongPress(MotionEvent e) {
    super.onLongPress(e);
    if (touchView.scaleStarted == false) {
      touchView.performLongClick();
      ImageViewTouch.afterLongPress();
    }
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent e) {
    boolean result;
    if (touchView.performClick()) {
      result = true;
    } else {
      result = super.onSingleTapConfirmed(e);
    }
    return result;
  }
}
