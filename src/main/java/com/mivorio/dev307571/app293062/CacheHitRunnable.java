/*
 * Posted to the UI thread by IconQueueWorker on a cache hit; it reads the drawable for the icon
 * index again and passes it to the callback only if it is not null.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.drawable.Drawable;

final class CacheHitRunnable implements Runnable
{
	final IconQueueWorker worker;
	final IconRequest request;

	CacheHitRunnable( IconQueueWorker worker_, IconRequest request_ )
	{
		worker = worker_;
		request = request_;
	}

	@Override
	public final void run()
	{
		if ( request.callback != null )
		{
			Drawable drawable = worker.owner.cache.get( request.iconIndex );

			if ( drawable != null )
			{
				request.callback.onDrawableLoaded( drawable );
			}
		}
	}
}
