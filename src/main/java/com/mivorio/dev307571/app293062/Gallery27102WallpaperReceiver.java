/*
 * Shows a wallpaper-set toast when a broadcast arrives while the gallery's settingWallpaper flag
 * is true, then calls the gallery's stopWallpaperWatcher.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery27102WallpaperReceiver extends BroadcastReceiver {

	final Gallery27102 gallery;
	
	Gallery27102WallpaperReceiver( final Gallery27102 gallery)
	{
		super();
		this.gallery = gallery;
	}

    @Override
    public void onReceive(final Context context, Intent intent)
    {    	
    	// The intent is never read, so any broadcast delivered here counts; the shared flag alone
    	// decides.
    	if( gallery.settingWallpaper != true )
    		return;

    	// notify the user and unregister receiver
    	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show(); 
   		gallery.stopWallpaperWatcher(); 		

   		return;
    }
}
