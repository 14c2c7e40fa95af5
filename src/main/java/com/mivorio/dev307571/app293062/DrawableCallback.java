package com.mivorio.dev307571.app293062;

import android.graphics.drawable.Drawable;

/**
 * A callback interface that will be passed to the IconLoader to receive
 * delivery once the drawable is loaded. This interface should be implemented
 * so it retains the weak or soft reference to the container and recycles
 * when not needed.
 */
public interface DrawableCallback
{
	/**
	 * Runs through the loader's Handler, on the thread that created the loader.
	 */
	void onDrawableLoaded( Drawable bmp );

}
