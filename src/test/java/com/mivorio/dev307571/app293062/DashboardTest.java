package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
}
