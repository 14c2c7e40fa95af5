package com.mivorio.dev307571.app293062;

import android.graphics.Bitmap;

/**
 * An interface of bitmap caching that can be implemented on disk/memory cache.
 * See the {@link MemoryBitmapCache MemoryBitmapCache.java} for the first example.
 */
public interface BitmapCache
{
	/**
	 * Keys are the asset paths passed to ImageLoader.load.
	 */
	Bitmap get( String key );

	void put( String key, Bitmap bitmap );

	boolean contains( String key );
}
