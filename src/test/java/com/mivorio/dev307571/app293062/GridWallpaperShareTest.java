/*
 * Drives each index gallery's long-press menu under Robolectric, with MediaStandIn registered for
 * the "media" authority so the gallery's media-store inserts and lookups land in a plain list.
 * Every test builds a gallery, gets its menu from longPress, selects an item with
 * onContextItemSelected, and then checks what came out: the chooser intents recorded by the
 * activity shadow, the rows in media.rows, the bytes FileAssetProvider serves, the bitmap held by
 * the shadow WallpaperManager, and the toasts counted by wallpaperChanged. The first test depends
 * on the order of GALLERIES, because row k and the copy named after k belong to gallery k.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The index screens' long-press menu: wallpaper, share, and the wallpaper change toast. */
@RunWith(RobolectricTestRunner.class)
public class GridWallpaperShareTest {

    /** Gallery27098 (its own code) last, so both name builders meet an earlier copy. */
    static final Class[] GALLERIES = {Gallery27099.class, Gallery27101.class, Gallery27102.class, Gallery27104.class,
            Gallery27943.class, Gallery28424.class, Gallery44403.class, Gallery44427.class, Gallery27098.class};

    /** MediaStore for authority "media" that accepts `_data` rows, as devices of the app's era do. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * Paths in the order they were inserted; a path's row id is its index plus one, so the
         * first insert gets id 1.
         */
        final List<String> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            // Answers only a lookup by path, which must be in args[0]. The cursor gets one _ID row
            // if that path was inserted and is empty otherwise; for example, after one insert of
            // wallpaper.jpg, a query for it returns id 1.
            if (rows.contains(args[0])) cursor.addRow(new Object[] {rows.indexOf(args[0]) + 1});
            return cursor;
        }
        /**
         * Appends the DATA path and returns the uri with the new list size as its id, so
         * successive inserts get ids 1, 2, 3 and so on.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Gallery27102 whose photo is missing from the assets. */
    public static class MissingPhotoGallery extends Gallery27102 {
        @Override String getPhotoAssetPath(int position) { return "Gallery27102/missing.jpg"; }
    }

    Application app;
    MediaStandIn media;
    File pictures;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registered before each test so every gallery built afterwards resolves "media" to this
        // instance, and media.rows starts empty.
        media = Robolectric.setupContentProvider(MediaStandIn.class, "media");
        // The folder where the wallpaper copies are expected to appear; only the File is built
        // here, and nothing is created.
        pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gambar Lucu Tergokil");
    }

    /**
     * Rebuilds an asset path from the activity's class name. "_Content" is dropped, the name's
     * "_photo_files" string array is looked up by name, and substring(7) drops "Gallery". For
     * Gallery27102 at position 2 this gives "Gallery27102/gallery_293062_307571_27102/" followed
     * by the array's third file name.
     */
    static String assetOf(Activity gallery, int position) {
        String name = gallery.getClass().getSimpleName().replace("_Content", "");
        int files = gallery.getResources().getIdentifier(name + "_photo_files", "array", gallery.getPackageName());
        return name + "/gallery_293062_307571_" + name.substring(7) + "/" + gallery.getResources().getStringArray(files)[position];
    }

    static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when a read throws; the loop stops as soon as
        // read returns 0 or -1.
        try (InputStream s = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Long press on a cell: the menu the gallery builds for that cell. */
    static ContextMenuBuilder longPress(Activity gallery, int position) {
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // Calls onCreateContextMenu directly, with a menu info whose position and id both equal
        // position, so no real touch or layout is needed.
        gallery.onCreateContextMenu(menu, grid, new AdapterView.AdapterContextMenuInfo(grid, position, position));
        return menu;
    }

    /** Sends WALLPAPER_CHANGED as the system would and returns the toasts it brought. */
    static int wallpaperChanged() {
        int before = ShadowToast.shownToastCount();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling the main looper runs every receiver registered for the broadcast, so the count
        // difference is exactly the toasts those receivers showed.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount() - before;
    }

    @Test
    public void longPressSetsWallpaperThroughChooserAndSharesInEveryGallery() throws Exception {
        byte[][] photos = new byte[GALLERIES.length][];
        for (int k = 0; k < GALLERIES.length; k++) {
            // Each gallery is opened at position 2, and its photo bytes are kept in photos[k] for
            // the check after the loop.
            ActivityController<?> controller = Robolectric.buildActivity(GALLERIES[k]).setup();
            Activity gallery = (Activity) controller.get();
            String asset = assetOf(gallery, 2);
            byte[] photo = photos[k] = read(gallery.getAssets().open(asset));

            ContextMenuBuilder menu = longPress(gallery, 2);
            assertEquals("Photo", menu.getHeaderTitle().toString());
            assertEquals(2, menu.size());
            MenuItem wallpaper = menu.getItem(0), share = menu.getItem(1);
            assertEquals("Set as wallpaper", wallpaper.getTitle().toString());
            assertEquals("Share", share.getTitle().toString());
            // Both items carry item id 2 and are told apart only by their group ids, 1 and 3.
            assertEquals(1, wallpaper.getGroupId());
            assertEquals(3, share.getGroupId());
            assertEquals(2, wallpaper.getItemId());
            assertEquals(2, share.getItemId());

            assertTrue(gallery.onContextItemSelected(wallpaper));
            // The first gallery's copy is named wallpaper.jpg and each later one wallpaperK.jpg,
            // so k = 3 expects wallpaper3.jpg. Finding it at media.rows index k shows that each
            // selection added its row in turn.
            assertEquals(new File(pictures, "wallpaper" + (k == 0 ? "" : k) + ".jpg").getAbsolutePath(), media.rows.get(k));
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // The id k + 1 is the one MediaStandIn handed out for the (k+1)-th insert, so the
            // attach intent points at the row just created.
            assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, k + 1), attach.getData());
            assertEquals("image/*", attach.getType());

            assertTrue(gallery.onContextItemSelected(share));
            chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream Uri is the FileAssetProvider authority followed by the asset path itself.
            assertEquals("content://com.mivorio.dev307571.app293062.provider.FileAssetProvider/" + asset, stream.toString());
            // The receiving app reads the photo through FileAssetProvider.
            assertArrayEquals(photo, read(app.getContentResolver().openInputStream(stream)));
            controller.destroy();
        }
        // Each copy still holds its own gallery's photo: none was overwritten.
        for (int k = 0; k < GALLERIES.length; k++) {
            assertArrayEquals(photos[k], read(new FileInputStream(media.rows.get(k))));
        }
        // One file per gallery and nothing else: nine copies for the nine entries of GALLERIES.
        assertEquals(GALLERIES.length, pictures.list().length);
    }

    @Test
    public void withoutSetAsAppWallpaperIsSetFromAssetAndChangeToastedOnce() throws Exception {
        // With activity checking on, starting the chooser finds no handler and fails, which makes
        // the gallery set the wallpaper itself from the asset.
        shadowOf(app).checkActivities(true);
        // Taken before any gallery is built, so the check after each destroy shows that the
        // gallery unregistered every receiver it had added.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        for (Class cls : GALLERIES) {
            ActivityController<?> controller = Robolectric.buildActivity(cls).setup();
            Activity gallery = (Activity) controller.get();
            Bitmap photo = BitmapFactory.decodeStream(gallery.getAssets().open(assetOf(gallery, 1)));

            gallery.onContextItemSelected(longPress(gallery, 1).getItem(0));
            Bitmap set = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            // sameAs compares pixels, so the system wallpaper must be the decoded asset for
            // position 1 and not a scaled or re-encoded copy.
            assertTrue(cls.getName(), photo.sameAs(set));

            assertEquals(cls.getName(), 1, wallpaperChanged());
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
            // A second WALLPAPER_CHANGED shows no toast, so the message appears once per wallpaper
            // the gallery set.
            assertEquals(0, wallpaperChanged());
            controller.destroy();
            assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        }
    }

    @Test
    public void unreadablePhotoFailsWithToastAndNoChangeMessage() {
        media.rows.add(new File(pictures, "wallpaper.jpg").getAbsolutePath()); // already in the MediaStore
        shadowOf(app).checkActivities(true);
        // Built after the media row and the activity check are in place, so the gallery's lookup
        // finds an existing row and cannot start the chooser.
        MissingPhotoGallery gallery = Robolectric.buildActivity(MissingPhotoGallery.class).setup().get();

        gallery.onContextItemSelected(longPress(gallery, 0).getItem(0));
        assertEquals("Failed to set the wallpaper", ShadowToast.getTextOfLatestToast());
        // The flag is cleared on failure, so a later WALLPAPER_CHANGED is not announced as this
        // gallery's doing.
        assertFalse(gallery.settingWallpaper);
        assertEquals(0, wallpaperChanged());
    }

    @Test(expected = FileNotFoundException.class)
    public void sharedUriOfMissingAssetIsNotFound() throws Exception {
        // The URI names an asset that does not exist, so openInputStream must raise
        // FileNotFoundException.
        app.getContentResolver().openInputStream(
                Uri.parse("content://com.mivorio.dev307571.app293062.provider.FileAssetProvider/Gallery27102/missing.jpg"));
    }
}
