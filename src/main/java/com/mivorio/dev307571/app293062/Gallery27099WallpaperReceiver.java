/*
 * Shows a success toast and stops the gallery's wallpaper watcher when a broadcast arrives while
 * its settingWallpaper flag is true.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery27099WallpaperReceiver extends BroadcastReceiver {
    final Gallery27099 gallery;

    Gallery27099WallpaperReceiver(Gallery27099 gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The intent is not examined; only the gallery's flag is checked.
        if (gallery.settingWallpaper == true) {

            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

            gallery.stopWallpaperWatcher();

        }

    }

}
