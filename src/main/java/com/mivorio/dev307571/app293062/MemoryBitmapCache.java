package com.mivorio.dev307571.app293062;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Implementation of the bitmap caching in memory. It use the HashMap
 * and retain the {@link SoftReference} to the {@link Bitmap}
 * instances.
 */
public final class MemoryBitmapCache implements BitmapCache
{

	private final HashMap map;

	public MemoryBitmapCache()
	{
		map = new HashMap();
	}

	@Override
	public final Bitmap get( String key )
	{
		// Precondition: the key must be present, so check contains first. Returns null once the
		// bitmap has been collected.
		return (Bitmap) ((SoftReference) map.get(key)).get();
	}

	@Override
	public final void put( String key, Bitmap bitmap )
	{
		map.put(key, new SoftReference(bitmap));
	}

	@Override
	public final boolean contains( String key )
	{
		// Stays true after the bitmap is collected, so get can still return null.
		return map.containsKey( key );
	}

}
