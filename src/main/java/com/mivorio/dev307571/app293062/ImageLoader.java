package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Main image loader class. Loads and manages loading the images from the assets.
 * Internal thread processes the request list and returns the results to the UI
 * thread via Handler.post() methods.
 */
public class ImageLoader
{
	static final String TAG = ImageLoader.class.getName(  );

	final BitmapCache cache;

	// buffers
	final ArrayList pendingRequests;
	/**
	 * Set, under the list's lock, by a worker that found the list empty and is ending.
	 */
	private boolean workerDone = false;

	// objects for UI

	final Handler uiHandler = new Handler(  );
	// helpers

	WeakReference contextRef = null;

	// threads
	private Thread workerThread;
	private final BitmapLoaderRunnable workerRunnable = new BitmapLoaderRunnable( this );

	/**
	 * Private, so callers go through create.
	 */
	private ImageLoader( BitmapCache cache_, Context context_ )
	{
		workerThread = new Thread( workerRunnable );
		cache = cache_;
		pendingRequests = new ArrayList(  );
		contextRef = new WeakReference( context_ );
	}

	/**
	 * Builds a loader backed by MemoryBitmapCache. It must be called on a thread with a Looper
	 * because the Handler binds to it.
	 */
	public static ImageLoader create( Context context_ )
	{
		return new ImageLoader( new MemoryBitmapCache(  ), context_ );
	}

	/**
	 * Returns a drawable at once on a cache hit. Otherwise it queues the request, returns null and
	 * delivers through the callback later.
	 */
	public final BitmapDrawable load( String bitmapName, BitmapCallback callback )
	{
		if ( cache.contains( bitmapName ) )
		{
			Bitmap bmp = cache.get( bitmapName );

			// contains can be true while the bitmap was already collected. Such a key is loaded
			// again.
			if ( bmp != null )
				return new BitmapDrawable( bmp );
		}

		BitmapRequest req = new BitmapRequest( this, bitmapName, callback );

		synchronized ( pendingRequests )
		{
			pendingRequests.add( req );

			// Launch worker thread
			if ( workerThread.getState(  ) == Thread.State.NEW )
				workerThread.start(  );
			else if ( workerThread.getState(  ) == Thread.State.TERMINATED || workerDone )
			{
				// A finished or ending thread cannot take this request, so start a new one
				workerDone = false;
				workerThread = new Thread( workerRunnable );
				workerThread.start(  );
			}
		}

		return null;
	}

	/**
	 * Takes the first request, or returns null and marks the worker done when there is none.
	 */
	final BitmapRequest nextRequest( )
	{
		synchronized ( pendingRequests )
		{
			workerDone = pendingRequests.isEmpty(  );
			return workerDone ? null : (BitmapRequest) pendingRequests.remove( 0 );
		}
	}
}
