package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up, colours and handles the action bar of every screen.
 */
public final class ActionBarHelper {

   /**
    * The colour resource the action bar is drawn in.
    */
   static int resolveActionBarStyle(Activity activity) {
      return R.color.action_bar_color;
   }

   static void setUpActionBar(ActionBar actionBar, boolean useLogo, boolean homeAsUp) {
      actionBar.setDisplayUseLogoEnabled(useLogo);
      actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
      actionBar.setHomeButtonEnabled(homeAsUp);
   }

   static void applyStyle(ActionBar actionBar, int colorRes) {
      actionBar.setBackgroundDrawable(new ColorDrawable(actionBar.getThemedContext().getResources().getColor(colorRes)));
   }

   /**
    * Draws the bar again in its colour; a missing bar or an unresolved style (-1) is left alone.
    */
   static void updateStyle(ActionBar actionBar, int colorRes) {
      if (actionBar != null && colorRes != -1) {
         applyStyle(actionBar, colorRes);
      }
   }

   /**
    * Up goes to the parent screen named in the manifest; the share-app item shares the store link.
    */
   static boolean handleOptionsItemSelected(Activity activity, MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == android.R.id.home) {
         String parent = findParent(activity);
         if (parent == null) {
            return false;
         }
         Intent upIntent = new Intent().setClassName(activity, parent);
         upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(upIntent);
         activity.finish();
         return true;
      }
      if (itemId == R.id.menu_share_app) {
         activity.startActivity(Intent.createChooser(StoreLinks.createShareIntent(activity), activity.getString(R.string.share_app)));
         return true;
      }
      return false;
   }

   /**
    * The class name of the manifest's parentActivityName, or null when there is none.
    */
   static String findParent(Activity activity) {
      try {
         return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).parentActivityName;
      } catch (PackageManager.NameNotFoundException e) {
         return null;
      }
   }
}
