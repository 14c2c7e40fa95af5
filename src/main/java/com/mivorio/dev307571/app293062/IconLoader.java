package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads icon drawables from the icons resource array. Requests are kept in an
 * {@link ArrayList} and processed by a worker thread; results are delivered on
 * the UI thread via a {@link Handler}.
 */
public final class IconLoader
{
	// caching
	final DrawableCache cache;
	// synchro structures
	final ArrayList requestQueue;
	/**
	 * Set, under the queue's lock, by a worker that found the queue empty and is ending.
	 */
	boolean workerDone = false;
	final Handler uiHandler = new Handler(  );
	// helpers
	WeakReference contextRef = null;
	/**
	 * Weak reference, so the TypedArray can be collected. IconQueueWorker calls reloadIcons when
	 * get() returns null.
	 */
	WeakReference iconArrayRef = null;
	private int iconsResourceId = 0;
	// threading
	Thread workerThread;
	final IconQueueWorker loaderRunnable = new IconQueueWorker( this );

	IconLoader( DrawableCache cache_, Context context_ )
	{
		cache = cache_;
		requestQueue = new ArrayList(  );
		iconsResourceId = R.array.activity_000_icons;
		// The thread is created here but not started.
		workerThread = new Thread( loaderRunnable );
		contextRef = new WeakReference( context_ );

		// context_ must not be null. Its resources are read straight away.
		Resources res = context_.getResources(  );

		if ( res != null )
		{
			iconArrayRef = new WeakReference( res.obtainTypedArray( R.array.activity_000_icons ) );
		}
	}

	/**
	 * Returns the current array to the system if it is still reachable.
	 */
	public final void recycleIcons()
	{
		if ( iconArrayRef != null )
		{
			TypedArray array = (TypedArray) iconArrayRef.get(  );

			if ( array != null )
			{
				array.recycle(  );
			}
		}
	}

	public final void reloadIcons( Resources res )
	{
		// The previous array is recycled before the reference is replaced.
		recycleIcons(  );

		if ( res != null )
		{
			iconArrayRef = new WeakReference( res.obtainTypedArray( iconsResourceId ) );
		}
	}

	/**
	 * Takes the first request, or returns null and marks the worker done when there is none.
	 */
	final IconRequest nextRequest( )
	{
		synchronized ( requestQueue )
		{
			workerDone = requestQueue.isEmpty(  );
			return workerDone ? null : (IconRequest) requestQueue.remove( 0 );
		}
	}
}
