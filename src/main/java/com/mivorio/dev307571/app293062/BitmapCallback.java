package com.mivorio.dev307571.app293062;

import android.graphics.drawable.BitmapDrawable;

/**
 * A callback interface that will be passed to the ImageLoader to receive
 * delivery once the bitmap is loaded. This interface should be implemented
 * so it retains the weak or soft reference to the container and recycles
 * when not needed.
 */
public interface BitmapCallback
{
	/**
	 * Called on the thread that created the ImageLoader, through its Handler.
	 */
	void onBitmapLoaded( BitmapDrawable bmp );

}
