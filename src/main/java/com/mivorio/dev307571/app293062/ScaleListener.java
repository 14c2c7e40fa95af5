/*
 * Called by MultiTouchDetector on each two-pointer move; returning true advances its baseline.
 */
package com.mivorio.dev307571.app293062;

public interface ScaleListener {
    boolean onScale(MultiTouchDetector detector);
}
