/*
 * Broadcast receiver for the content screen: when a broadcast arrives while that screen's
 * settingWallpaper flag is true, it shows a long confirmation toast and then calls
 * stopWallpaperWatcher on the screen.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery27943ContentWallpaperReceiver extends BroadcastReceiver {
   final Gallery27943_Content content;

   Gallery27943ContentWallpaperReceiver(Gallery27943_Content content) {
      this.content = content;
   }

   public final void onReceive(Context context, Intent intent) {
      // A broadcast arriving while the flag is false does nothing, so stray broadcasts show no
      // toast.
      if(this.content.settingWallpaper) {
         Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
         this.content.stopWallpaperWatcher();
      }

   }
}
