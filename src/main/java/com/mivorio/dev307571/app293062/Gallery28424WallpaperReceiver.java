/*
 * Broadcast receiver for the gallery grid screen: when a broadcast arrives while its
 * settingWallpaper flag is true, it shows a long confirmation toast and then calls
 * stopWallpaperWatcher.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery28424WallpaperReceiver extends BroadcastReceiver {
   final Gallery28424 gallery;

   Gallery28424WallpaperReceiver(Gallery28424 gallery) {
      this.gallery = gallery;
   }

   public final void onReceive(Context context, Intent intent) {
      // A broadcast arriving while the flag is false does nothing.
      if(this.gallery.settingWallpaper) {
         Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
         this.gallery.stopWallpaperWatcher();
      }

   }
}
