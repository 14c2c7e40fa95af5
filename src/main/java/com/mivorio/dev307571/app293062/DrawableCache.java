package com.mivorio.dev307571.app293062;

import android.graphics.drawable.Drawable;

/**
 * An interface of Drawable caching that can be implemented on memory cache.
 */
public interface DrawableCache
{
	/**
	 * Keys are indices into the icons resource array.
	 */
	Drawable get( int index );

	void put( int index, Drawable drawable );

	boolean contains( int index );
}
