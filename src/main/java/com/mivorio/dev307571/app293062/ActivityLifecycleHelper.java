package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The lifecycle calls every screen makes: ads through AdFallbackManager, and usage-tracking hooks,
 * which do nothing since no tracking service is part of the app.
 */
final class ActivityLifecycleHelper {

   static void onCreate(Activity activity, LinearLayout adContainer) {
      AdFallbackManager manager = new AdFallbackManager();
      manager.resetFallbackIndex();
      manager.getNextFallbackNetwork(adContainer);
   }

   static void onResume(Activity activity) {
      AdFallbackManager.dispatchStart(activity);
   }

   static void onPause(Activity activity) {
      AdFallbackManager.dispatchPause(activity);
   }

   static void onDestroy(Activity activity) {
      AdFallbackManager.dispatchDestroy(activity);
   }

   static void onBackPressed(Activity activity) {
   }

   static void startTracking() {
   }

   static void pauseTracking() {
   }

   static void stopTracking() {
   }
}
