/*
 * Robolectric tests of the dashboard list. It must show nine rows titled from activity_000_titles
 * in order, a click on row i must start the i-th gallery activity, and a row's icon must come from
 * its drawable resource once the icon loader thread delivers it.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void listsAllNineGalleriesByTitle() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);

        assertEquals(9, list.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dashboard_title);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void rowStartsTheGalleryAtItsPosition() {
        // Expected launch targets in list order: row i must start galleries[i].
        Class<?>[] galleries = {Gallery27098.class, Gallery27099.class, Gallery27101.class, Gallery27102.class,
                Gallery27104.class, Gallery27943.class, Gallery28424.class, Gallery44403.class, Gallery44427.class};
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);
        for (int i = 0; i < galleries.length; i++) {
            // getNextStartedActivity consumes the recorded intent, so each step reads only the
            // start caused by its own click.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            assertEquals(galleries[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rowIconArrivesFromTheIconLoaderThread() throws Exception {
        // Created but not laid out, so no row has asked for its icon yet.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).create().get();
        ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);
        ImageView icon = (ImageView) list.getAdapter().getView(4, null, list).findViewById(R.id.dashboard_thumbnail);
        // The row position is the tag while the icon is pending, and the loop waits for it to be
        // cleared.
        assertEquals(4, icon.getTag());
        // Same polling as BrowseTest.awaitLoaded: up to 500 rounds, each a 10 ms sleep and then a
        // main-looper idle to run posted results.
        for (int n = 0; n < 500 && icon.getTag() != null; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(icon.getTag());
        // getCreatedFromResId names the drawable's source resource, so row 4 must carry the 27104
        // icon.
        assertEquals(R.drawable.dashboard_icon_27104, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
