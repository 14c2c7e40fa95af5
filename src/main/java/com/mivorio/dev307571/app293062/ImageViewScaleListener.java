/*
 * Applies pinch zoom: the stored scaleFactor times the ratio of current to previous span, clamped
 * to between 0.9 and max zoom, is zoomed to around the focus point. For example, scaleFactor 2
 * with the span growing from 100 to 120 gives 2.4.
 */
package com.mivorio.dev307571.app293062;

final class ImageViewScaleListener implements ScaleListener {
  final ImageViewTouch touchView;

  ImageViewScaleListener(ImageViewTouch v) {
    touchView = v;
  }

  @Override
  public final boolean onScale(MultiTouchDetector detector) {
    float deltaScale = detector.getCurrentSpan() / detector.getPreviousSpan();
    float centerX = detector.focusX, centerY = detector.focusY;
    // a started scale gesture keeps the long press from firing
    touchView.scaleStarted = true;

    float targetScale = touchView.scaleFactor * deltaScale;
    targetScale = Math.min(touchView.getMaxZoom(), Math.max(targetScale, 0.9F));
    touchView.zoomTo(targetScale, centerX, centerY);
    touchView.scaleFactor = Math.min(touchView.getMaxZoom(), Math.max(targetScale, 0.9F));
    touchView.gestureState = 1;
    touchView.invalidate();

    return true;
  }
}
