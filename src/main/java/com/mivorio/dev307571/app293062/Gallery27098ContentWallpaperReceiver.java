/*
 * Shows a success toast and stops the content screen's wallpaper watcher when a broadcast arrives
 * while that screen's settingWallpaper flag is true.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery27098ContentWallpaperReceiver extends BroadcastReceiver {
    final Gallery27098_Content content;

    Gallery27098ContentWallpaperReceiver(Gallery27098_Content content) {
        super();
        this.content = content;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The intent is not examined; the screen's flag alone decides whether anything happens.
        if (content.settingWallpaper == true) {

            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.stopWallpaperWatcher();

        }

    }

}
