/*
 * Robolectric tests that open each gallery viewer at its second photo, swipe to the third, and
 * then use its menu. The wallpaper item must put that photo's asset into the shadow
 * WallpaperManager, raise exactly one change notice and a "Wallpaper set" toast, and leave no
 * extra receiver registered once the activity is destroyed. The share item must list the targets
 * recorded for a JPEG send intent, start the chosen one with a content URI for the photo, and then
 * list it first and save it to the history file. GridWallpaperShareTest and ShareHistoryTest
 * supply asset paths, change counting and history helpers.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The viewer's "Set as wallpaper" and "Share" menu items, and the wallpaper change toast there. */
@RunWith(RobolectricTestRunner.class)
public class ViewerWallpaperShareTest {

    /**
     * Each class is cast to Gallery27102_Content in the wallpaper test, so any viewer added here
     * must be that class or extend it, or the loop fails with ClassCastException.
     */
    static final Class[] VIEWERS = {Gallery27098_Content.class, Gallery27099_Content.class, Gallery27101_Content.class,
            Gallery27102_Content.class, Gallery27104_Content.class, Gallery27943_Content.class,
            Gallery28424_Content.class, Gallery44403_Content.class, Gallery44427_Content.class};

    final Application app = RuntimeEnvironment.getApplication();

    /** The viewer opened at the second photo, all three pages live. */
    ActivityController<?> viewer(Class cls) {
        // Index 1 opens the second photo, so both neighbouring pages exist before any swipe.
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("index_position", 1)).setup();
    }

    /** Swipes to the last photo: no page is attached by this move. */
    static void swipe(Gallery27102_Content viewer) {
        viewer.pager.setCurrentItem(2);
        // Idling the main looper runs the work the pager posted, so later reads see page 2 as
        // current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuSetsThePhotoOnScreenAsWallpaperAndToastsTheChangeOnce() throws Exception {
        // This baseline is checked after each destroy, so a viewer that leaves a receiver
        // registered fails on its own class.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        for (Class cls : VIEWERS) {
            ActivityController<?> controller = viewer(cls);
            Gallery27102_Content viewer = (Gallery27102_Content) controller.get();
            swipe(viewer);
            // The expected bitmap is decoded from the asset behind page 2, so sameAs compares
            // pixels with what was set.
            Bitmap photo = BitmapFactory.decodeStream(app.getAssets().open(GridWallpaperShareTest.assetOf(viewer, 2)));

            assertTrue(shadowOf(viewer).clickMenuItem(R.id.menu_set_wallpaper));
            Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertTrue(cls.getName(), photo.sameAs(set));

            // The count is expected to be 1 and then 0 two lines later, so this helper must clear
            // its count when read.
            assertEquals(cls.getName(), 1, GridWallpaperShareTest.wallpaperChanged());
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
            assertEquals(0, GridWallpaperShareTest.wallpaperChanged());

            controller.destroy();
            assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        }
    }

    @Test
    public void shareListsTargetsStartsTheChosenOneAndRemembersIt() throws Exception {
        // The model cache is static: drop a model an earlier test's application made.
        ((Map) ReflectionHelpers.getStaticField(ShareTargetModel.class, "registries")).remove("share_history.xml");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        ShareHistoryTest.addTarget(send, "mail");
        ShareHistoryTest.addTarget(send, "chat");
        Gallery27102_Content viewer = (Gallery27102_Content) viewer(Gallery27102_Content.class).get();
        // Building the menu by hand gives the test direct access to the share item's action
        // provider and its submenu.
        MenuBuilder menu = new MenuBuilder(viewer);
        viewer.onCreateOptionsMenu(menu);
        // The swipe comes after the menu is built, so the share intent must follow the current
        // page rather than the page shown when the menu was made.
        swipe(viewer);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        assertTrue(shareItem.getActionProvider() instanceof ShareActionProvider);

        menu.performIdentifierAction(R.id.menu_share, 0);
        SubMenu targets = shareItem.getSubMenu();
        assertEquals(2, targets.size());
        assertEquals("mail", targets.getItem(0).getTitle().toString());
        assertEquals("chat", targets.getItem(1).getTitle().toString());

        // Item id 1 is expected to start the "chat" target.
        targets.performIdentifierAction(1, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("chat", "chat.Share"), started.getComponent());
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("image/jpeg", started.getType());
        assertEquals(Uri.parse("content://com.mivorio.dev307571.app293062.provider.FileAssetProvider/"
                + GridWallpaperShareTest.assetOf(viewer, 2)), started.getParcelableExtra(Intent.EXTRA_STREAM));

        menu.performIdentifierAction(R.id.menu_share, 0);
        assertEquals(2, targets.size());
        // After one share, "chat" moves ahead of "mail", and the list still holds two entries.
        assertEquals("chat", targets.getItem(0).getTitle().toString());

        // The history is saved in the background, so the test waits until one record reaches the
        // file before a fresh model reads it back.
        ShareHistoryTest.waitForHistory(app.getFileStreamPath("share_history.xml"), 1);
        ShareTargetModel reread = ShareHistoryTest.loaded("share_history", send);
        assertEquals("chat", reread.getActivity(0).activityInfo.packageName);
    }
}
