/*
 * Checks the static helpers of StoreLinks: toAmazonPath turns store links into "android?" queries,
 * getDeepLink builds a ProductDetail link from an id or from the app's package, openLink tries the
 * store link, then a browsable web link, then shows a toast, and device detection follows the
 * manufacturer and model set through ShadowBuild.
 */
package com.mivorio.dev307571.app293062;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void toAmazonPathMapsEachMarker() {
        // A details id becomes p, a developer id or a "pub:" search becomes s, a plain search
        // keeps its terms in s, and both product link forms end as asin. Anything else, null
        // included, gives an empty string.
        assertEquals("android?p=a.b", StoreLinks.toAmazonPath("https://play.google.com/store/apps/details?id=a.b"));
        assertEquals("android?s=Dev", StoreLinks.toAmazonPath("https://play.google.com/store/apps/developer?id=Dev"));
        assertEquals("android?s=Dev", StoreLinks.toAmazonPath("market://search?q=pub:Dev"));
        assertEquals("android?s=cats", StoreLinks.toAmazonPath("market://search?q=cats"));
        assertEquals("android?asin=B01", StoreLinks.toAmazonPath("http://www.amazon.com/gp/mas/dl/android?asin=B01"));
        assertEquals("android?asin=B02", StoreLinks.toAmazonPath("http://www.amazon.com/gp/product/B02"));
        assertEquals("", StoreLinks.toAmazonPath("http://example.com/"));
        assertEquals("", StoreLinks.toAmazonPath(null));
    }

    @Test
    public void deepLinkTakesTheIdQueryOrThePackage() {
        // The id query wins; with no id the link falls back to the app's own package, and a null
        // context with a null link gives "".
        assertEquals("samsungapps://ProductDetail/x.y", StoreLinks.getDeepLink(app, "market://details?id=x.y"));
        assertEquals("samsungapps://ProductDetail/" + app.getPackageName(), StoreLinks.getDeepLink(app, "market://search?q=cats"));
        assertEquals("", StoreLinks.getDeepLink(null, null));
    }

    @Test
    public void openLinkFallsBackToTheBrowserThenToAToast() {
        Activity activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        // With activity checking on and nothing registered, neither link resolves, so openLink
        // ends with the no_app_found_to_open_play_link toast.
        shadowOf(app).checkActivities(true);
        StoreLinks.openLink(activity, "market://details?id=x.y", "https://play.google.com/store/apps/details?id=x.y");
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_app_found_to_open_play_link)));

        Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=x.y"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Only the browsable VIEW of the web link gets a handler, so the market link still fails
        // and openLink falls back to the web link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browsable, browser);
        StoreLinks.openLink(activity, "market://details?id=x.y", "https://play.google.com/store/apps/details?id=x.y");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=x.y"), started.getData());
        // The component is null, so the started intent stays implicit and is not pinned to the
        // registered browser.
        assertNull(started.getComponent());
    }

    @Test
    public void kindleFireIsAnAmazonKfModel() {
        // Robolectric's default build is not detected; with manufacturer "Amazon" and model
        // "KFTT", both isKindleFire and isAmazonStore report true.
        assertFalse(StoreLinks.isKindleFire());
        ShadowBuild.setManufacturer("Amazon");
        ShadowBuild.setModel("KFTT");
        assertTrue(StoreLinks.isKindleFire());
        assertTrue(StoreLinks.isAmazonStore());
    }
}
