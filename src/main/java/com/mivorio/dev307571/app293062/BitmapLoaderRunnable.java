/*
 * Worker loop for ImageLoader that takes requests from nextRequest until it returns null. A cached
 * bitmap is delivered via BitmapCacheDeliverRunnable. Otherwise it opens the request's url as an
 * asset through the context, decodes it with ImageUtils.decodeSampledBitmap, stores it in the
 * cache and posts the drawable. If the context is gone, the asset is missing or decoding yields
 * null, the request is dropped without a callback.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class BitmapLoaderRunnable implements Runnable
{
	final ImageLoader loader;

	BitmapLoaderRunnable( ImageLoader loader_ )
	{
		loader = loader_;
	}

	@Override
	public final void run( )
	{
		// ImageLoader reuses one instance of this runnable for every thread it starts, so this
		// lock lets only one thread run the loop at a time.
		synchronized ( this )
		{

			// Get the first entry in the array
			while ( true )
			{
				// When the list is empty, nextRequest sets workerDone under the list lock, which
				// tells ImageLoader.load to start a new thread for the next request.
				BitmapRequest req = loader.nextRequest(  );

				if ( req == null )
				{
					// An empty list ends this run. A request added later starts a new worker.
					return;
				}

				// contains is checked first, so get only runs for a key already in the map; an
				// entry whose bitmap is null counts as a miss and is loaded again.
				if ( loader.cache.contains( req.url ) && loader.cache.get( req.url ) != null )
					loader.uiHandler.post( new BitmapCacheDeliverRunnable( this, req ) );
				else
				{
					// The context is held weakly; once it is collected, misses are dropped without
					// a callback.
					final Context context = ( loader.contextRef != null ) ? (Context) loader.contextRef.get(  ) : null;

					if ( context != null )
					{
						InputStream in = null;

						// On an IOException the stream stays null and the request ends here with
						// no callback.
						try
						{
							in = context.getResources(  ).getAssets(  ).open( req.url );
						}
						catch ( IOException e )
						{
						}

						if ( in != null )
						{
							try
							{
								Bitmap bmp = ImageUtils.decodeSampledBitmap( in );

								if ( bmp != null )
								{
									// Cached before delivery, so a later load of the same name can
									// return synchronously from ImageLoader.load.
									loader.cache.put( req.url, bmp );
									BitmapDrawable drawable = new BitmapDrawable( context.getResources(  ), bmp );
									loader.uiHandler.post( new BitmapDrawableDeliverRunnable( this, req, drawable ) );
								}
							}
							finally
							{
								// Runs in finally, so the stream is closed even when decoding
								// throws.
								try
								{
									in.close(  );
								}
								catch ( IOException ioe )
								{
									// Ignored.
								}
							}
						}
					}
				}
			}
		}
	}
}
