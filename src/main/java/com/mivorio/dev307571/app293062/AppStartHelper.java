package com.mivorio.dev307571.app293062;

import android.app.Activity;

/**
 * The start hook every screen calls once it is created.
 */
final class AppStartHelper {
   static void init(Activity activity) {
      AdFallbackManager.init();
   }
}
