/*
 * Carries a drawable loaded on the icon worker thread to the UI thread and passes it to the
 * request's callback, if there is one.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.drawable.Drawable;

final class DrawableDeliverRunnable implements Runnable
{
	final IconQueueWorker worker;
	final IconRequest request;
	final Drawable drawable;

	DrawableDeliverRunnable( IconQueueWorker worker_, IconRequest request_, Drawable drawable_ )
	{
		worker = worker_;
		request = request_;
		drawable = drawable_;
	}

	@Override
	public final void run()
	{
		if ( request.callback != null )
		{
			request.callback.onDrawableLoaded( drawable );
		}
	}
}
