/*
 * Carries a drawable decoded on the worker thread to the UI thread and passes it to the request's
 * callback; a request with no callback is dropped.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDrawableDeliverRunnable implements Runnable
{
	final BitmapLoaderRunnable worker;
	final BitmapRequest request;
	final BitmapDrawable drawable;

	BitmapDrawableDeliverRunnable( BitmapLoaderRunnable worker_, BitmapRequest request_, BitmapDrawable drawable_ )
	{
		worker = worker_;
		request = request_;
		drawable = drawable_;
	}

	@Override
	public final void run()
	{
		if ( request.callback != null )
			request.callback.onBitmapLoaded( drawable );
	}
}
