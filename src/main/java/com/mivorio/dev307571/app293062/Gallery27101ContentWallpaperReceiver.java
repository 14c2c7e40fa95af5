/*
 * Shows a wallpaper-set toast when a broadcast arrives while the content screen's settingWallpaper
 * flag is true, then calls that screen's stopWallpaperWatcher.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery27101ContentWallpaperReceiver extends BroadcastReceiver {

	final Gallery27101_Content content;
	
	Gallery27101ContentWallpaperReceiver( final Gallery27101_Content content)
	{
		super();
		this.content = content;
	}

    @Override
    public void onReceive(final Context context, Intent intent)
    {    	
    	// The intent is never read, so any broadcast delivered here counts; the shared flag alone
    	// decides.
    	if( content.settingWallpaper != true )
    		return;

    	// notify the user and unregister receiver
    	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show(); 
   		content.stopWallpaperWatcher(); 		

    }
}
