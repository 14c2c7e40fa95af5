/*
 * Tests ShareTargetModel against apps the shadow package manager resolves for a text send intent;
 * addTarget registers each fake app and model() builds a model over a named history file.
 * chooseActivity and setDefaultActivity change the history and with it the activity order. The
 * history file is polled for with waitFor and waitForHistory before a second model rereads it
 * through loaded. The last test puts a ShareActionProvider's availabilityCheck in front of
 * chooseActivity through ShareEnabledCallback.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The rules under the viewer's share list: history order, its file, its size, the veto. */
@RunWith(RobolectricTestRunner.class)
public class ShareHistoryTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every target in a test is registered for this one intent, so all of them resolve for it.
     */
    final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");

    /** An installed app that takes the intent, its label and package `pkg`. */
    static void addTarget(Intent intent, String pkg) {
        // The label is the package name and the activity is pkg + ".Share", so "a" becomes
        // component a/a.Share and order can read package names back.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 10 ms for up to 10 seconds and fails with "timed out" after that; an
        // exception from the callable ends the wait at once.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Waits until the history file holds `records` records, whole. */
    static void waitForHistory(File file, int records) throws Exception {
        waitFor(() -> {
            // A missing file reads as "", which has no closing tag, so the wait keeps going.
            String xml = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
            // Splitting on the opening tag gives n + 1 pieces for n records. Requiring the closing
            // tag keeps a half-written file from counting.
            return xml.endsWith("</historical-records>") && xml.split("<historical-record ").length - 1 == records;
        });
    }

    /** A new model over a history file, once its records are loaded and sorted in. */
    static ShareTargetModel loaded(String history, Intent intent) throws Exception {
        ShareTargetModel model = ShareTargetModel.getInstance(RuntimeEnvironment.getApplication(), history);
        model.setIntent(intent);
        boolean[] sorted = {false};
        // onChanged marks that the loaded records have been applied; each poll idles the main
        // looper so that work posted to it gets delivered.
        model.registerObserver(new DataSetObserver() {
            @Override public void onChanged() { sorted[0] = true; }
        });
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return sorted[0];
        });
        return model;
    }

    static String order(ShareTargetModel model) {
        // Joins package names in the model's current order with spaces, for example "a b c".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < model.getActivityCount(); i++) {
            names.append(model.getActivity(i).activityInfo.packageName).append(' ');
        }
        return names.toString().trim();
    }

    ShareTargetModel model(String history, String... targets) {
        // Targets are registered before the model is made, so setIntent resolves all of them.
        for (String target : targets) {
            addTarget(send, target);
        }
        ShareTargetModel model = ShareTargetModel.getInstance(app, history);
        model.setIntent(send);
        return model;
    }

    static int indexOf(ShareTargetModel model, String pkg) {
        for (int i = 0; i < model.getActivityCount(); i++) {
            if (model.getActivity(i).activityInfo.packageName.equals(pkg)) return i;
        }
        return -1;
    }

    @Test
    public void historyOrdersByWeightAndSurvivesSaveAndLoad() throws Exception {
        ShareTargetModel model = model("round_trip", "a", "b", "c");
        // With no history, the order is the order in which the targets resolve.
        assertEquals("a b c", order(model));
        model.chooseActivity(indexOf(model, "c"));
        model.chooseActivity(indexOf(model, "c"));
        model.chooseActivity(indexOf(model, "b"));
        // c was chosen twice, b once and a never, so weights 2, 1 and 0 give "c b a".
        assertEquals("c b a", order(model));
        // The default gets 5 more than the current first: a weighs 2 - 0 + 5 = 7.
        model.setDefaultActivity(indexOf(model, "a"));
        // With a at 7, c at 2 and b at 1, the order becomes "a c b".
        assertEquals("a c b", order(model));
        assertEquals("a", model.getDefaultActivity().activityInfo.packageName);

        // Four records: three from chooseActivity and one from setDefaultActivity.
        waitForHistory(app.getFileStreamPath("round_trip.xml"), 4);
        // A second model over the same file has to rebuild all four records and reach the same
        // order without any choices of its own.
        ShareTargetModel reread = loaded("round_trip.xml", send);
        assertEquals(4, reread.historyRecords.size());
        assertEquals("a c b", order(reread));
    }

    @Test
    public void historyKeepsTheNewestFiftyRecords() {
        ShareTargetModel model = model("trimmed", "a", "b");
        // 53 choices in all: three of a first, then fifty of b.
        for (int i = 0; i < 3; i++) model.chooseActivity(indexOf(model, "a"));
        for (int i = 0; i < 50; i++) model.chooseActivity(indexOf(model, "b"));

        // Only the newest fifty remain, so all three records of a were dropped and every record
        // left names b/b.Share.
        assertEquals(50, model.historyRecords.size());
        for (Object record : model.historyRecords) {
            assertEquals(new ComponentName("b", "b.Share"), ((HistoryRecord) record).activity);
        }
    }

    @Test
    public void availabilityCheckVetoesTheChoiceAndRecordsNothing() {
        ShareTargetModel model = model("vetoed", "a");
        ShareActionProvider provider = new ShareActionProvider(app);
        model.setCallback(new ShareEnabledCallback(provider));

        // When the check returns true, the choice is vetoed: chooseActivity returns null and adds
        // no history record.
        provider.availabilityCheck = () -> true;
        assertNull(model.chooseActivity(0));
        assertTrue(model.historyRecords.isEmpty());

        provider.availabilityCheck = () -> false;
        // When it returns false, the choice goes through as an intent aimed at a/a.Share that
        // keeps ACTION_SEND, and exactly one record is added.
        Intent chosen = model.chooseActivity(0);
        assertEquals(new ComponentName("a", "a.Share"), chosen.getComponent());
        assertEquals(Intent.ACTION_SEND, chosen.getAction());
        assertEquals(1, model.historyRecords.size());
    }
}
