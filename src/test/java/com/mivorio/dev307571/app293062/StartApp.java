/*
 * Finds this package's launcher activity through the package manager instead of naming a class,
 * then builds it and makes it visible under native graphics. The dashboard rows are printed
 * straight from the list adapter. After a pause for the icon worker, the main looper is idled so
 * posted icons are in place before the decor view is drawn into a bitmap and written out as PNG.
 */
package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher would, prints what the dashboard lists and writes a screenshot to
 * target/dashboard.png. Left out of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match and throws if the manifest declares no launcher activity for this
        // package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, which the decor view needs to get the non-zero size used
        // for drawing below.
        Activity activity = Robolectric.buildActivity(cls).setup().visible().get();

        ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, so the ListView
            // does not need to be laid out.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.dashboard_title)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText());
        }

        // Lets the icon worker thread finish, then delivers its icons on the main thread.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view's width or height is 0, which is why the activity
        // is made visible above.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // when the test runs.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/dashboard.png");
    }
}
