/*
 * Accepts every step, so each move is measured from the previous one.
 */
package com.mivorio.dev307571.app293062;

public class SimpleScaleListener implements ScaleListener {
    @Override
    public boolean onScale(MultiTouchDetector detector) {
        return true;
    }

}
