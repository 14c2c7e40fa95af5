/*
 * Store-aware helpers for sharing the app and opening store pages. The store is fixed once at
 * class load from AppStore.detectStore, and isAmazonStore also holds on devices matched by
 * isKindleFire. createShareIntent picks share text by store, and getDeepLink and toAmazonPath
 * rewrite store links by their query markers. openLink tries a market link, then a chain of
 * browsers, and finally a toast.
 */
package com.mivorio.dev307571.app293062;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class StoreLinks {
  public static final AppStore store = AppStore.detectStore();

  public static Intent createShareIntent(Context context) {
    Intent intent = null;
    // A null context gives null.
    if (context != null) {
      intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");

      // Amazon is checked before Samsung, and the Google Play text is the fallback; each template
      // is formatted with the app name, then the store page link for this package.
      if (isAmazonStore()) {
        intent.putExtra(Intent.EXTRA_TEXT,
          String.format(
              context.getString(R.string.share_app_amazon),
              context.getString(R.string.app_name),
              "http://www.amazon.com/gp/mas/dl/android?p=".concat(context.getPackageName())
          )
        );
      } else if (isSamsungStore()) {
        intent.putExtra(Intent.EXTRA_TEXT,
            String.format(
                context.getString(R.string.share_app_samsung),
                context.getString(R.string.app_name),
                "http://www.samsungapps.com/appquery/appDetail.as?appId=".concat(context.getPackageName())
            )
        );
      } else {
        intent.putExtra(Intent.EXTRA_TEXT,
            String.format(
                context.getString(R.string.share_app_google),
                context.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=".concat(context.getPackageName())
            )
        );
      }
    }
    return intent;
  }

  public static String getDeepLink(Context context, String market_link) {
    // Starts as the deep link for the context's own package, or as empty for a null context.
    String result = "";
    if (context != null) {
      result = toSamsungDeepLink(context.getPackageName());
    }

    // A non-empty link's id query parameter replaces that; "details?id=com.a.b" gives the Samsung
    // deep-link prefix followed by com.a.b, and a link with no id keeps the earlier value.
    if ((market_link != null) && !"".equals(market_link)) {
      Uri _uri = Uri.parse(market_link);
      if (_uri != null) {
        String _id = _uri.getQueryParameter("id");
        if (_id != null) {
          result = toSamsungDeepLink(_id);
        }
      } else {
        int start = market_link.indexOf("details?id=");
        if (start >= 0) {
          result = toSamsungDeepLink(market_link.substring(start + 11));
        }
      }
    }
    return result;
  }

  private static String toSamsungDeepLink(String id) {
    // A null id gives an empty string.
    return (id != null) ? "samsungapps://ProductDetail/".concat(id) : "";
  }

  /**
   * Markers are tried in order, the first one found wins, and everything after it is copied, so
   * "details?id=com.a.b" gives "android?p=com.a.b" and "developer?id=Foo" gives "android?s=Foo".
   * "?q=pub:" is tried before "?q=", so the pub prefix is dropped. Null or unmatched input gives
   * "".
   */
  public static String toAmazonPath(String market_link) {
    String result = "";
    if (market_link != null) {
      int start;
      start = market_link.indexOf("details?id=");
      if (start >= 0) {
        result = "android?p=" + market_link.substring(start+11);
      } else {
        start = market_link.indexOf("developer?id=");
        if (start >= 0) {
          result = "android?s=" + market_link.substring(start+13);
        } else {
          start = market_link.indexOf("?q=pub:");
          if (start >= 0) {
            result = "android?s=" + market_link.substring(start+7);
          } else {
            start = market_link.indexOf("?q=");
            if (start >= 0) {
              result = "android?s=" + market_link.substring(start+3);
            } else {
              start = market_link.indexOf("?asin=");
              if (start >= 0) {
                // Here the "?asin=" marker itself is kept, so a link ending "?asin=B0X" gives
                // "android?asin=B0X".
                result = "android" + market_link.substring(start);
              } else {
                start = market_link.indexOf("/gp/product/");
                if (start >= 0) {
                  // "/gp/product/" followed by an id maps to the same "android?asin=" form.
                  result = "android?asin=" + market_link.substring(start+12);
                }
              }
            }
          }
        }
      }
    }
    return result;
  }

  public static boolean isAmazonStore() {
    return (store == AppStore.AMAZON_APP_STORE) || isKindleFire();
  }

  public static boolean isSamsungStore() {
    return (store == AppStore.SAMSUNG_APP_STORE);
  }

  /**
   * Exact, case-sensitive match: maker "Amazon" with model "Kindle Fire" or any model starting
   * with "KF".
   */
  public static boolean isKindleFire() {
    return Build.MANUFACTURER.equals("Amazon") &&
        (
            Build.MODEL.equals("Kindle Fire") ||
                Build.MODEL.startsWith("KF")
        )
    ;
  }

  /**
   * The market link is tried first; if no activity handles it, http_link goes to openInBrowser. A
   * toast appears only when openInBrowser throws ActivityNotFoundException, which happens when the
   * named browser components cannot be used and no other activity handles the link. Amazon and
   * Samsung get the market message, and any other store gets the Play message.
   */
  public static void openLink(Context context, String market_link, String http_link) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market_link));
    boolean started = false;
    try {
      context.startActivity(intent);
      started = true;
    } catch (ActivityNotFoundException e2) {
    }

    if (started != true) {
      try {
        StoreLinks.openInBrowser(context, http_link);
      } catch (ActivityNotFoundException e) {
        if (isAmazonStore()) {
          Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
        } else if (isSamsungStore()) {
          Toast.makeText(context, R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, R.string.no_app_found_to_open_play_link, Toast.LENGTH_SHORT).show();
        }
      }
    }
  }

  private static void startBrowserIntent(Context context, String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // A null or empty url starts nothing and throws nothing.
    if ((url != null) && !"".equals(url)) {
      intent.setData(Uri.parse(url));
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      context.startActivity(intent);
    }
  }

  private static void startComponentActivity(Context context, String url, String category, String pkgName, String className) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if ((url != null) && !"".equals(url)) {
      intent.setData(Uri.parse(url));
      intent.addCategory(category);
      // Naming the component means startActivity throws ActivityNotFoundException when that
      // browser is not installed.
      intent.setClassName(pkgName, className);
      context.startActivity(intent);
    }
  }

  /**
   * Tries the stock browser component, then the Google browser component, then any browsable
   * handler. Exceptions from that last fallback reach the caller, unless the first attempt failed
   * with SecurityException, in which case they are swallowed.
   */
  public static void openInBrowser(Context context, String url) {
    try {
      startComponentActivity(context, url, Intent.CATEGORY_BROWSABLE, "com.android.browser", "com.android.browser.BrowserActivity");
    } catch (ActivityNotFoundException e) {
      try {
        startComponentActivity(context, url, Intent.CATEGORY_BROWSABLE, "com.google.android.browser", "com.google.android.browser.BrowserActivity");
      } catch (ActivityNotFoundException e1) {
        startBrowserIntent(context, url);
      } catch (SecurityException e1) {
        startBrowserIntent(context, url);
      }
    } catch (SecurityException e) {
      try {
        startBrowserIntent(context, url);
      } catch (ActivityNotFoundException e1) {
      } catch (SecurityException e1) {
      }
    }
  }

}
