/*
 * Drives Gallery27102_Content's pager and its PhotoPagerImageView with MotionEvents built by hand,
 * whose clock moves 50 ms per event, and checks the action bar, the photo panels, the current page
 * and the image matrix. tap, press, release, drag and fingers put gestures together from event;
 * bitmapPointAt and viewX map between view and bitmap coordinates so that zoom tests can check
 * that a focus point stays put. The main looper runs only when a test idles it, so the single-tap
 * confirmation, the panel slide and zoom animations happen at those calls. The last test uses
 * MultiTouchDetector on its own.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** Swipe, tap, double tap, pinch and drag in a viewer, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * The pointer index 1 is put into the action's index bits, so these two constants mean the
     * second finger going down and coming up.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private long time = SystemClock.uptimeMillis();
    private Gallery27102_Content viewer;
    private ActivityController<Gallery27102_Content> controller;

    /** An event 50 ms after the previous one, with a pointer at each (x, y) pair. */
    private MotionEvent event(int action, float... xy) {
        // One pointer per (x, y) pair, with ids 0 to n-1 so each pointer's id equals its index.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Arguments are evaluated left to right, so downTime is the old time and eventTime is 50
        // ms later, which time then keeps. The remaining arguments set meta state, buttons,
        // device, edge flags, source and flags to 0 and the precisions to 1.
        return MotionEvent.obtain(time, time += 50, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void touch(int action, float... xy) {
        // Events go to the pager, so it and the current page's photo decide between them whether
        // to page, pan or zoom.
        viewer.pager.dispatchTouchEvent(event(action, xy));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private PhotoPagerImageView open() throws InterruptedException {
        controller = Robolectric.buildActivity(Gallery27102_Content.class).setup();
        viewer = controller.get();
        PhotoPagerImageView photo = (PhotoPagerImageView) viewer.getPage(0).getView().findViewById(R.id.photo);
        // Gestures need the bitmap and its fitted matrix, so open waits until the first page's
        // photo has loaded.
        BrowseTest.awaitLoaded(photo);
        return photo;
    }

    private void tap(float x) {
        touch(MotionEvent.ACTION_DOWN, x, 150);
        touch(MotionEvent.ACTION_UP, x, 150);
    }

    private void drag(float from, float to) {
        press(from, to);
        release(to);
    }

    private void press(float from, float to) {
        touch(MotionEvent.ACTION_DOWN, from, 150);
        // Six evenly spaced moves; drag(280, 40) steps 40 px each time, through 240, 200, and so
        // on down to 40.
        for (int i = 1; i <= 6; i++) {
            touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 6, 150);
        }
    }

    /** Lifts the finger and lets the pager settle. */
    private void release(float x) {
        touch(MotionEvent.ACTION_UP, x, 150);
        // The pager is never drawn here: the first call lands its settling scroll, the second ends it.
        idle(1000);
        viewer.pager.computeScroll();
        viewer.pager.computeScroll();
    }

    /** Both fingers on a horizontal line through (150, 150), span px apart. */
    private void fingers(int action, float span) {
        // A span of 100 puts the fingers at x 100 and 200, with their focus at 150.
        touch(action, 150 - span / 2, 150, 150 + span / 2, 150);
    }

    private int panel(int page) {
        // Throws if that page has no view, so only pages the pager has built can be asked.
        return viewer.getPage(page).getView().findViewById(R.id.photo_panel).getVisibility();
    }

    /** The bitmap point shown at (x, y). */
    private static float[] bitmapPointAt(PhotoPagerImageView photo, float x, float y) {
        float[] p = {x, y};
        Matrix inverse = new Matrix();
        // The inverse of the image matrix takes a view point back to the bitmap point drawn there.
        photo.getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        return p;
    }

    /** The view x at which a bitmap point is shown. */
    private static float viewX(PhotoPagerImageView photo, float[] bitmapPoint) {
        float[] p = bitmapPoint.clone();
        photo.getImageMatrix().mapPoints(p);
        return p[0];
    }

    @Test
    public void tapTogglesBarAndPanelsOfLivePagesAndRebuiltOrRecreatedPagesFollow() throws Exception {
        open();
        tap(100);
        // A single tap is confirmed after the double-tap timeout; the panel slides out in 250 ms.
        idle(ViewConfiguration.getDoubleTapTimeout() + 300);
        assertFalse(viewer.getSupportActionBar().isShowing());
        assertEquals(View.GONE, panel(0));
        assertEquals(View.GONE, panel(1));

        drag(280, 40);
        // A 240 px swipe to the left moves to page 1, and page 2, built by that move, also starts
        // with its panel hidden.
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals(View.GONE, panel(2));

        tap(100);
        idle(ViewConfiguration.getDoubleTapTimeout() + 300);
        assertTrue(viewer.getSupportActionBar().isShowing());
        // Showing the controls again reaches all three live pages.
        for (int page = 0; page < 3; page++) {
            assertEquals(View.VISIBLE, panel(page));
        }

        // Page 0 is dropped with its panel shown, then rebuilt from that state while hidden.
        drag(280, 40);
        tap(100);
        idle(ViewConfiguration.getDoubleTapTimeout() + 300);
        // Swiping back to the right returns to page 0, rebuilt, and it follows the hidden state
        // instead of the state it was dropped with.
        drag(40, 280);
        assertEquals(View.GONE, panel(0));
        assertFalse(viewer.getSupportActionBar().isShowing());

        // Recreated (a rotation) from its state sent through a Parcel, the viewer keeps its
        // controls hidden, and one tap shows both.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        // Reading the bundle back with the test's class loader lets its parcelables be rebuilt;
        // viewer now points at the new activity, so later taps go to it.
        viewer = Robolectric.buildActivity(Gallery27102_Content.class).setup(parcel.readBundle(getClass().getClassLoader())).get();
        assertFalse(viewer.getSupportActionBar().isShowing());
        assertEquals(View.GONE, panel(1));
        tap(100);
        idle(ViewConfiguration.getDoubleTapTimeout() + 300);
        assertTrue(viewer.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, panel(1));
    }

    @Test
    public void doubleTapZoomsOneStepAroundTheTapPoint() throws Exception {
        PhotoPagerImageView photo = open();
        float[] underTap = bitmapPointAt(photo, 100, 150);
        tap(100);
        tap(100);
        // The zoom animation times itself by the wall clock: idling runs its 200 ms.
        shadowOf(Looper.getMainLooper()).idle();
        // One step goes halfway from 1 to the maximum; with a maximum of 3 that is 2.
        assertEquals(1 + (photo.getMaxZoom() - 1) / 2, photo.getScale(), 0.001);
        // The bitmap point under the tap stays at x 100, within 1 px.
        assertEquals(100, viewX(photo, underTap), 1);
    }

    @Test
    public void pinchZoomsByTheRatioOfTheFingerSpans() throws Exception {
        PhotoPagerImageView photo = open();
        float[] underFocus = bitmapPointAt(photo, 150, 150);
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        fingers(SECOND_DOWN, 100);
        fingers(MotionEvent.ACTION_MOVE, 120);
        fingers(MotionEvent.ACTION_MOVE, 150);
        // The span goes 100, 120, 150 and the ratios multiply, 1.2 × 1.25 = 1.5, so the middle
        // move does not change the result.
        assertEquals(1.5, photo.getScale(), 0.001);
        // The point under the fingers' focus at x 150 stays there while zooming.
        assertEquals(150, viewX(photo, underFocus), 1);
    }

    @Test
    public void dragPansAZoomedPhotoWithoutPagingAndPagesAtScaleOne() throws Exception {
        PhotoPagerImageView photo = open();
        photo.zoomTo(2, 160, 150);
        float[] left = bitmapPointAt(photo, 100, 150);
        press(100, 140);
        // At scale 2 the bitmap point follows the finger 40 px to the right, and the pager stays
        // on page 0.
        assertEquals(140, viewX(photo, left), 1);
        release(140);
        assertEquals(0, viewer.pager.getCurrentItem());

        photo.zoomTo(1, 160, 150);
        drag(280, 40);
        // Back at scale 1, the same swipe pages to 1.
        assertEquals(1, viewer.pager.getCurrentItem());
    }

    @Test
    public void swipeWhoseDownTheDetectorMissedNeitherPansNorFlings() throws Exception {
        PhotoPagerImageView photo = open();
        photo.zoomTo(2, 160, 150);
        // A copy of the matrix before the gesture, to compare against once the events have been
        // handled.
        Matrix before = new Matrix(photo.getImageMatrix());
        // With no ACTION_DOWN seen, the gesture detector scrolls and flings with a null first event.
        for (int x = 100; x <= 300; x += 50) {
            photo.onTouchEvent(event(MotionEvent.ACTION_MOVE, x, 150));
        }
        photo.onTouchEvent(event(MotionEvent.ACTION_UP, 350, 150));
        shadowOf(Looper.getMainLooper()).idle();
        // The matrix is unchanged, so those events neither panned nor started a fling.
        assertEquals(before, photo.getImageMatrix());
    }

    @Test
    public void zoomStepsUpToMaxThenBackAndPinchIsClampedAndSnapsBack() throws Exception {
        PhotoPagerImageView photo = open();
        // With a maximum of 3, scale 1 steps to 2, both 2 and 2.5 step to the maximum, and the
        // maximum wraps back to 1.
        assertEquals(2, photo.getDoubleTapScale(1, 3), 0.001);
        assertEquals(3, photo.getDoubleTapScale(2, 3), 0.001);
        assertEquals(3, photo.getDoubleTapScale(2.5f, 3), 0.001);
        assertEquals(1, photo.getDoubleTapScale(3, 3), 0.001);

        touch(MotionEvent.ACTION_DOWN, 100, 150);
        fingers(SECOND_DOWN, 100);
        // A span growing from 100 to 1000 would multiply the scale by 10, but the scale stops at
        // getMaxZoom.
        fingers(MotionEvent.ACTION_MOVE, 1000);
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.001);
        fingers(MotionEvent.ACTION_MOVE, 20);
        // Shrinking the span to 20 stops the scale at 0.9, below the fitted size.
        assertEquals(0.9, photo.getScale(), 0.001);
        // Released below the fitted size, the photo springs back to it.
        fingers(SECOND_UP, 20);
        touch(MotionEvent.ACTION_UP, 140, 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photo.getScale(), 0.001);
    }

    @Test
    public void multiTouchDetectorMeasuresSpansAndFocusBetweenStartAndStop() throws Exception {
        final boolean[] accept = {true};
        final float[] seen = new float[4];
        // The listener records the current span, the previous span and the focus, and its return
        // value decides whether the move is accepted.
        MultiTouchDetector detector = new MultiTouchDetector(RuntimeEnvironment.getApplication(), d -> {
            seen[0] = d.getCurrentSpan();
            seen[1] = d.getPreviousSpan();
            seen[2] = d.focusX;
            seen[3] = d.focusY;
            return accept[0];
        });
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        assertFalse(detector.isInProgress());
        // Detection starts only once a second pointer is down.
        detector.onTouchEvent(event(SECOND_DOWN, 100, 100, 130, 140));
        assertTrue(detector.isInProgress());
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 160, 180));
        // The span from (100, 100) to (160, 180) is 100 and the earlier one to (130, 140) is 50;
        // the focus is their midpoint, (130, 140).
        assertEquals("[100.0, 50.0, 130.0, 140.0]", Arrays.toString(seen));
        // A move the listener declines leaves the previous span where it was.
        accept[0] = false;
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 190, 220));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 130, 140));
        // The declined move spanned 150, but the next move still reports 100 as the previous span,
        // with its own span of 50 and a focus at (115, 120).
        assertEquals("[50.0, 100.0, 115.0, 120.0]", Arrays.toString(seen));

        detector.onTouchEvent(event(SECOND_UP, 100, 100, 130, 140));
        // Lifting the second finger ends detection, so the later move never reaches the listener
        // and seen[0] stays 50.
        assertFalse(detector.isInProgress());
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 400, 500));
        assertEquals(50, seen[0], 0);
    }
}
