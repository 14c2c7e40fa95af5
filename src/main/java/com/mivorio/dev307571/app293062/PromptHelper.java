package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Settings of the "set as" wallpaper path.
 */
final class PromptHelper {

   /**
    * From API 9 the "set as" chooser is used anyway, so nothing forces it below that.
    */
   static boolean forceSetAsIntent() {
      return false;
   }

   /**
    * With no "set as" app the wallpaper is set straight from the asset instead of prompting.
    */
   static boolean shouldShowPrompt() {
      return false;
   }

   static void showPrompt(Activity activity) {
      new AlertDialog.Builder(activity).setMessage(R.string.failed_to_set_wallpaper)
            .setPositiveButton(android.R.string.ok, null).show();
   }
}
