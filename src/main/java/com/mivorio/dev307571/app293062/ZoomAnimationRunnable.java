/*
 * Zooms the view linearly around a fixed focus point, one step per run, and reposts itself to the
 * view's handler until the duration has elapsed. The scale is startScale plus scaleSpeed times
 * elapsed milliseconds, with elapsed time capped at duration. With start 1, speed 0.005 and
 * duration 200, the last step reaches 2.
 */
package com.mivorio.dev307571.app293062;

final class ZoomAnimationRunnable implements Runnable {
  final ImageViewTouchBase view;
  final float duration;
  final long startTime;
  final float startScale;
  final float scaleSpeed;
  final float focusX;
  final float focusY;

  ZoomAnimationRunnable(ImageViewTouchBase v, float duration, long time, float scale, float scaleSpeed, float x, float y) {
    this.view = v;
    this.duration = duration;
    this.startTime = time;
    this.startScale = scale;
    this.scaleSpeed = scaleSpeed;
    this.focusX = x;
    this.focusY = y;
  }

  @Override
  public final void run() {
    long now = System.currentTimeMillis();
    float currentMs = Math.min(duration, (float) (now - startTime));
    float newScale = startScale + scaleSpeed * currentMs;
    view.zoomTo(newScale, focusX, focusY);
    if (currentMs < duration) {
      view.handler.post(this);
    }
  }
}
