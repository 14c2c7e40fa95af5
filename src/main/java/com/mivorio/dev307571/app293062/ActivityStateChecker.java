package com.mivorio.dev307571.app293062;

import android.app.Activity;

/**
 * Tells whether an activity is still live enough to animate its views.
 */
final class ActivityStateChecker {
   static boolean isActive(Activity activity) {
      return !activity.isFinishing();
   }
}
