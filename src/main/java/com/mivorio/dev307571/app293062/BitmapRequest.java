/*
 * Holds one queued load: the owning loader, the asset path to open and the callback that receives
 * the result.
 */
package com.mivorio.dev307571.app293062;

final class BitmapRequest
{
	final ImageLoader loader;
	final String url;
	final BitmapCallback callback;

	public BitmapRequest( ImageLoader loader_, String url_, BitmapCallback callback_ )
	{
		loader = loader_;
		url = url_;
		callback = callback_;
	}
}
