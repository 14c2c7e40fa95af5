package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows a confirmation when a wallpaper broadcast arrives.
 */
final class Gallery27943WallpaperReceiver extends BroadcastReceiver {
   final Gallery27943 gallery;

   Gallery27943WallpaperReceiver(Gallery27943 gallery) {
      this.gallery = gallery;
   }

   public final void onReceive(Context context, Intent intent) {
      // Acts only while settingWallpaper is set; other broadcasts are ignored.
      if(this.gallery.settingWallpaper) {
         // Duration 1 is Toast.LENGTH_LONG.
         Toast.makeText(context, R.string.wallpaper_set_successfully, 1).show();
         this.gallery.unregisterWallpaperReceiver();
      }

   }
}
