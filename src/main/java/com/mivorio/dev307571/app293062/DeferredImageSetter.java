/*
 * Runnable that, when run, passes the held bitmap, its rotation and the animate flag to the view's
 * applyBitmap.
 */
package com.mivorio.dev307571.app293062;

final class DeferredImageSetter implements Runnable {
  final ImageViewTouchBase base;
  final RotatedBitmap state;
  final boolean animate;

  DeferredImageSetter(ImageViewTouchBase base, RotatedBitmap state, boolean animate) {
    this.base = base;
    this.state = state;
    this.animate = animate;
  }

  @Override
  public final void run() {
    base.applyBitmap(state.bitmap, state.getRotation(), animate);
  }
}
