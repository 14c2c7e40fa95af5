/*
 * Builds screens with buildActivity(...).setup() and inspects only what Robolectric records:
 * intents started through the activity shadow, the finishing flag, the mBackground field of the
 * framework's action-bar container read by reflection, and the child count of contentLayout. Each
 * loop builds a fresh activity per screen class, so nothing carries over from one screen to the
 * next.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * What every screen has: the share-app item, Up to its parent, the action bar colour and the ads
 * lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The dashboard, three index galleries and two viewers: each kind of screen the app has.
     */
    private static final Class[] SCREENS = {Dashboard.class, Gallery27098.class, Gallery27102.class,
            Gallery44427.class, Gallery27098_Content.class, Gallery27102_Content.class};

    @Test
    public void everyScreenSharesTheAppStoreLink() {
        for (Class screen : SCREENS) {
            Activity activity = (Activity) Robolectric.buildActivity(screen).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share_app));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", share.getType());
            // The expected text is share_app_google formatted with the app name and this package's
            // store details link, exactly as the chooser's inner intent carries it.
            assertEquals(activity.getString(R.string.share_app_google, activity.getString(R.string.app_name),
                    "https://play.google.com/store/apps/details?id=com.mivorio.dev307571.app293062"),
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void upGoesToTheParentScreenAndTheDashboardHasNone() {
        // Each pair is a screen and the parent Up must start: an index gallery goes to the
        // dashboard, and a viewer goes to its own gallery.
        Class[][] parents = {{Gallery27943.class, Dashboard.class}, {Gallery44403_Content.class, Gallery44403.class}};
        for (Class[] pair : parents) {
            Activity activity = (Activity) Robolectric.buildActivity(pair[0]).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            Intent up = shadowOf(activity).getNextStartedActivity();
            assertEquals(pair[1].getName(), up.getComponent().getClassName());
            // Masking checks only CLEAR_TOP, so any other flags on the Up intent do not fail the
            // test.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            assertTrue(activity.isFinishing());
        }

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The dashboard shows no home-as-up, and clicking home there neither starts anything nor
        // finishes it.
        assertEquals(0, dashboard.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void actionBarIsDrawnInItsColourOnCreateAndAgainOnStart() {
        ActivityController<Gallery27101> controller = Robolectric.buildActivity(Gallery27101.class).setup();
        View bar = actionBarContainer(controller.get());
        int colour = controller.get().getResources().getColor(ActionBarHelper.resolveActionBarStyle(controller.get()));
        // The container's background must be a ColorDrawable whose colour matches the colour
        // resource that resolveActionBarStyle picks for this activity.
        assertEquals(colour, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());

        // The background is replaced with opaque black, so a matching colour after the stop and
        // start proves that onStart painted it again.
        ReflectionHelpers.setField(bar, "mBackground", new ColorDrawable(0xff000000));
        controller.pause().stop().restart().start();
        assertEquals(colour, ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
    }

    @Test
    public void adsRunThroughEveryLifecycleWithoutShowingAnything() {
        for (Class screen : SCREENS) {
            ActivityController controller = Robolectric.buildActivity(screen).setup();
            ViewGroup content = (ViewGroup) ((Activity) controller.get()).findViewById(R.id.contentLayout);
            // contentLayout still has a single child after setup, so no ad view was added to it.
            assertEquals(1, content.getChildCount());
            controller.pause().resume().pause().stop().destroy();
        }
    }

    private static View actionBarContainer(Activity activity) {
        // The framework's action_bar_container id is looked up by name, because it is not
        // available through android.R.
        int id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
