/*
 * Tracks a two-finger gesture from raw touch events and reports each step to a ScaleListener.
 * onTouchEvent starts the gesture when a second pointer goes down and keeps a copy of that event
 * as the baseline. Each later move with two or more pointers goes through updateFromEvent, which
 * copies the event and measures pointer offsets, midpoint, elapsed time and pressure against the
 * baseline; the listener is then called and reads the spans through the getters. The detector
 * obtains and recycles its own copies, so it owns prevEvent and currEvent.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {

    Context context;
    ScaleListener listener;
    float edgeSlop;
    float pressureSum;
    float prevPressureSum;
    /**
     * -1 means not yet computed for the current event; the getters fill these in on first use.
     */
    private float currSpan;
    private float prevSpan;
    float focusX;
    float focusY;
    private float prevDeltaX;
    private float prevDeltaY;
    private float currDeltaX;
    private float currDeltaY;
    long timeDelta;
    boolean inProgress;
    MotionEvent prevEvent;
    private MotionEvent currEvent;
    float lastAngle;
    float spanDelta;
    float angleDelta;
    boolean handled;

    public MultiTouchDetector(Context context, ScaleListener listener) {

        ViewConfiguration viewConfig = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;

        // The framework scales this slop to the device's screen density, giving a value in pixels.
        edgeSlop = viewConfig.getScaledEdgeSlop();

    }

    static float computeFocusX(MotionEvent event) {
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float computeFocusY(MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }

    /**
     * Recycles both event copies and nulls them so no recycled event is read again, then marks the
     * gesture as ended.
     */
    final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        handled = false;
        inProgress = false;
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * A second pointer starts the gesture, moves with two pointers report the span change to the
     * listener, and a pointer going up (or a cancel) ends it.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Exactly two pointers are required, so a third finger going down does not restart the
        // gesture.
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            reset();
            // The passed event belongs to the framework and may be reused after this call, so a
            // private copy is kept.
            prevEvent = MotionEvent.obtain(event);
            inProgress = true;
        } else if (action == MotionEvent.ACTION_MOVE && inProgress && event.getPointerCount() > 1) {
            updateFromEvent(event);
            // The listener's return value decides whether this event becomes the new baseline.
            handled = listener.onScale(this);
            // The next span change is measured from the last event the listener accepted.
            if (handled) {
                prevEvent.recycle();
                prevEvent = MotionEvent.obtain(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            // Any pointer lifting ends the gesture, even when more than two were down.
            reset();
        }
        // True from the second pointer going down until the gesture is reset.
        return inProgress;
    }

    public final float getCurrentSpan() {
        // The span is the distance between the two pointers; offsets of 3 and 4 give 5.
        if (this.currSpan == -1.0F) {
            float a = this.currDeltaX;
            float b = this.currDeltaY;
            a *= a;
            b *= b;
            currSpan = (float)Math.sqrt(a + b);
        }
        return this.currSpan;
    }

    public final float getPreviousSpan() {
        if (prevSpan == -1.0F) {
            float a = prevDeltaX;
            float b = prevDeltaY;
            a *= a;
            b *= b;
            prevSpan = (float)Math.sqrt(a + b);
        }
        return this.prevSpan;
    }

    final void updateFromEvent(MotionEvent event) {

        if (this.currEvent != null) {
            this.currEvent.recycle();
        }
        this.currEvent = MotionEvent.obtain(event);
        // Marks both spans as stale so the getters recompute them for this event.
        this.currSpan = -1.0F;
        this.prevSpan = -1.0F;
        this.lastAngle = -1.0F;

        MotionEvent prev = this.prevEvent;
        float prevX0 = prev.getX(0);
        float prevY0 = prev.getY(0);
        float prevX1 = prev.getX(1);
        float prevY1 = prev.getY(1);
        float currX0 = event.getX(0);
        float currY0 = event.getY(0);
        float currX1 = event.getX(1);
        float currY1 = event.getY(1);
        float currDx = currX1 - currX0;
        float currDy = currY1 - currY0;
        this.prevDeltaX = (prevX1 - prevX0);
        this.prevDeltaY = (prevY1 - prevY0);
        this.currDeltaX = currDx;
        this.currDeltaY = currDy;
        // The focus is the midpoint of the two pointers: x0 100 and x1 300 give dx 200 and focusX
        // 200.
        this.focusX = (currX0 + currDx * 0.5F);
        this.focusY = (currY0 + currDy * 0.5F);
        // Milliseconds between the baseline event and this one.
        this.timeDelta = (event.getEventTime() - prev.getEventTime());
        // Only pointers 0 and 1 are read, here and for the coordinates above.
        this.pressureSum = (event.getPressure(0) + event.getPressure(1));
        this.prevPressureSum = (prev.getPressure(0) + prev.getPressure(1));

    }

}
