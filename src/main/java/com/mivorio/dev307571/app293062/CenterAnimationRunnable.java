/*
 * Eases the view toward a target offset over 500 ms, one step per run, and reposts itself to the
 * view's handler until that time is spent. Each step translates by the new eased offset minus the
 * offset already applied, so the steps add up to the eased total.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.RectF;

final class CenterAnimationRunnable implements Runnable {
  final ImageViewTouchBase view;
  final float duration;
  final long startTime;
  final float targetX;
  final float targetY;
  float currentX;
  float currentY;

  /**
   * startTime is in milliseconds, comparable to System.currentTimeMillis.
   */
  CenterAnimationRunnable(ImageViewTouchBase view, long startTime, float targetX, float targetY) {
    this.view = view;
    this.duration = 500F;
    this.startTime = startTime;
    this.targetX = targetX;
    this.targetY = targetY;
    this.currentX = 0F;
    this.currentY = 0F;
  }

  @Override
  public final void run() {
    long now = System.currentTimeMillis();
    // Capping elapsed time at duration makes the final step use the full-time eased value.
    float currentMs = Math.min(duration, (float) (now - startTime));
    float newX = EaseOutInterpolator.easeOut(currentMs, targetX, duration);
    float newY = EaseOutInterpolator.easeOut(currentMs, targetY, duration);
    view.translateBy(newX - currentX, newY - currentY);
    currentX = newX;
    currentY = newY;
    if (currentMs < duration) {
      view.handler.post(this);
    } else {
      // A nonzero left or top from getCenter is applied with panBy as a final correction.
      RectF center = view.getCenter();
      if (center.left != 0F || center.top != 0F) {
        view.panBy(center.left, center.top);
      }
    }

  }
}
