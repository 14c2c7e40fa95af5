/*
 * While the Gallery44427 settingWallpaper flag is set, any broadcast shows a long success toast
 * and calls stopWallpaperWatcher; otherwise the broadcast is ignored.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44427WallpaperReceiver extends BroadcastReceiver {
  final Gallery44427 gallery;

  Gallery44427WallpaperReceiver(Gallery44427 gallery) {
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
