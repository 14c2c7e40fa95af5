/*
 * Posted to the UI thread by BitmapLoaderRunnable on a cache hit; it reads the bitmap again there
 * and wraps it in a drawable for the request's callback.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapCacheDeliverRunnable implements Runnable
{
	final BitmapLoaderRunnable worker;
	final BitmapRequest request;

	BitmapCacheDeliverRunnable( BitmapLoaderRunnable worker_, BitmapRequest request_ )
	{
		worker = worker_;
		request = request_;
	}

	@Override
	public final void run()
	{
		if ( request.callback != null )
		{
			// The bitmap is read again at run time; if it is null by then, the callback is not
			// called at all.
			Bitmap bmp = worker.loader.cache.get( request.url );

			if ( bmp != null )
			{
				BitmapDrawable bmpDrawable = new BitmapDrawable( bmp );
				request.callback.onBitmapLoaded( bmpDrawable );
			}
		}
	}
}
