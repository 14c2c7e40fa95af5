package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Builds dialog 0 of the screens: an indeterminate progress dialog.
 */
final class DialogFactory {
   static Dialog createProgressDialog(Activity activity) {
      ProgressDialog dialog = new ProgressDialog(activity);
      dialog.setIndeterminate(true);
      dialog.setCancelable(true);
      return dialog;
   }
}
