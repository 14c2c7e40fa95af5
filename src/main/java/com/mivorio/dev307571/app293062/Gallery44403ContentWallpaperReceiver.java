/*
 * Shows a success toast for a wallpaper change that Gallery44403_Content asked for, then clears
 * its settingWallpaper flag through stopWallpaperWatcher, so later broadcasts stay silent until
 * the next request.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery44403ContentWallpaperReceiver extends BroadcastReceiver {
  /**
   * The viewer whose flag is read and cleared.
   */
  final Gallery44403_Content gallery;

  Gallery44403ContentWallpaperReceiver(Gallery44403_Content gallery) {
    this.gallery = gallery;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Broadcasts that arrive when no wallpaper was requested from this gallery are ignored.
    if (gallery.settingWallpaper) {
      Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      gallery.stopWallpaperWatcher();
    }
  }
}
