/*
 * Robolectric tests of browsing. For each of the nine gallery activities, the grid must hold one
 * cell per entry of its photo index array, and a cell's thumbnail must load from the asset path
 * kept as its tag. A tap must start the matching _Content viewer at that position, and the
 * viewer's page must show that photo's title, caption and bitmap. A second test checks cell size
 * and column count on a landscape and a portrait display.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing all nine galleries: grid of thumbnails, tap, viewer at that photo. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Class-name suffixes: each one names GalleryN, GalleryN_Content and the GalleryN_ resource
     * arrays.
     */
    private static final String[] GALLERIES = {"27098", "27099", "27101", "27102", "27104", "27943", "28424", "44403", "44427"};

    /** Lets the loader thread finish and delivers its result, until the view's path tag is cleared. */
    static void awaitLoaded(ImageView view) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, because the loader thread runs in
        // real time while posted results wait until idle() runs them on the main looper.
        for (int n = 0; n < 500 && view.getTag() != null; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The two checks together show that a bitmap reached this view, not just that polling gave
        // up.
        assertNull(view.getTag());
        assertNotNull(view.getDrawable());
    }

    @Test
    public void everyGridShowsItsThumbnailsAndOpensItsViewerAtTheTappedPhoto() throws Exception {
        for (String id : GALLERIES) {
            String name = "com.mivorio.dev307571.app293062.Gallery" + id;
            // Created but not laid out, so no cell is loading before the test asks for one.
            Activity gallery = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).create().get();
            Resources res = gallery.getResources();
            String pkg = gallery.getPackageName();
            String[] index = res.getStringArray(res.getIdentifier("Gallery" + id + "_photo_index_files", "array", pkg));
            GridView grid = (GridView) gallery.findViewById(R.id.gridview);
            assertEquals(id, index.length, grid.getAdapter().getCount());

            // Position 1 rather than 0, so the expected path, intent extra, title and caption all
            // differ from a default index.
            View cell = grid.getAdapter().getView(1, null, grid);
            ImageView thumbnail = (ImageView) cell.findViewById(R.id.thumbnail);
            assertEquals("Gallery" + id + "/gallery_293062_307571_" + id + "/" + index[1], thumbnail.getTag());
            assertNull(thumbnail.getDrawable());
            awaitLoaded(thumbnail);

            grid.performItemClick(cell, 1, 1);
            Intent intent = shadowOf(gallery).getNextStartedActivity();
            assertEquals(name + "_Content", intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("index_position", -1));

            // setup() creates, starts, resumes and shows the activity, so the pager has built its
            // current page before getPage is called.
            Gallery27102_Content viewer = (Gallery27102_Content) Robolectric
                    .buildActivity(Class.forName(name + "_Content").asSubclass(Activity.class), intent).setup().get();
            assertEquals(1, viewer.pager.getCurrentItem());
            View page = viewer.getPage(1).getView();
            assertEquals(res.getStringArray(res.getIdentifier("Gallery" + id + "_photo_titles", "array", pkg))[1],
                    ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
            assertEquals(res.getStringArray(res.getIdentifier("Gallery" + id + "_photo_captions", "array", pkg))[1],
                    ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
            awaitLoaded((ImageView) page.findViewById(R.id.photo));
        }
    }

    /** Cells are a third of the shorter side, then widened to fill the width (a column added when it doesn't divide). */
    @Test
    public void gridSizesItsCellsFromTheDisplay() {
        String[] displays = {"w1280dp-h720dp", "w720dp-h1280dp"};
        // Traced on 1280x720: the shorter side gives 720/3 = 240, and 1280/240 = 5.33 columns, so
        // 6 are used at 1280/6-4 = 209. On 720x1280, 720/3 divides exactly, giving 3 columns at
        // 720/3-4 = 236.
        int[][] sizeAndColumns = {{1280 / 6 - 4, 6}, {720 / 3 - 4, 3}};
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.setQualifiers(displays[i]);
            Gallery27102 gallery = Robolectric.buildActivity(Gallery27102.class).setup().get();
            Gallery27098 gallery27098 = Robolectric.buildActivity(Gallery27098.class).setup().get();
            assertEquals(sizeAndColumns[i][0], gallery.galleryItemSize);
            assertEquals(sizeAndColumns[i][0], gallery27098.galleryItemSize);
            assertEquals(sizeAndColumns[i][1], ((GridView) gallery.findViewById(R.id.gridview)).getNumColumns());
            assertEquals(sizeAndColumns[i][1], ((GridView) gallery27098.findViewById(R.id.gridview)).getNumColumns());
        }
    }
}
