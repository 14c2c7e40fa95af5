/*
 * Whenever a broadcast arrives while the gallery's settingWallpaper flag is set, it shows a long
 * success toast and calls stopWallpaperWatcher; otherwise it does nothing.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44427ContentWallpaperReceiver extends BroadcastReceiver {
  final Gallery44427_Content gallery;

  Gallery44427ContentWallpaperReceiver(Gallery44427_Content gallery) {
    this.gallery = gallery;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (gallery.settingWallpaper) {
      Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      gallery.stopWallpaperWatcher();
    }
  }
}
