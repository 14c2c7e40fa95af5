/*
 * Implements DrawableCache on Picasso's LruCache, keyed by the decimal string of the icon index
 * and storing Bitmaps. A BitmapDrawable is stored by its bitmap; any other drawable is first drawn
 * onto a new ARGB_8888 bitmap. get wraps the stored bitmap in a new BitmapDrawable using the
 * context's resources, so each call returns a separate drawable object.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * A LRU based drawable cache. Used by {@link IconLoader}.
 */
public final class LruDrawableCache implements DrawableCache
{

	/**
	 * Held weakly; once the context is collected, get returns null for every key.
	 */
	private WeakReference contextRef = null;
	private final LruCache lruCache;

	public LruDrawableCache( Context context_ )
	{
		// Picasso sizes this cache from the given context.
		lruCache = new LruCache( context_ );
		contextRef = new WeakReference( context_ );
	}

	@Override
	public final Drawable get( int key )
	{
		// Index 12 is looked up under the key "12".
		Bitmap bmp = (Bitmap) lruCache.get( Integer.toString( key ) );
		Resources res = null;
		Context context = null;

		if ( contextRef != null )
		{
			context = (Context) contextRef.get(  );

			if ( context != null )
			{
				res = context.getResources(  );
			}
		}

		// Returns null when no bitmap is stored or the context is gone, even if a bitmap is
		// cached.
		return ( bmp != null && res != null )	? new BitmapDrawable( res, bmp )
												: null;
	}

	@Override
	public final void put( int key, Drawable val )
	{
		Bitmap img;

		if ( val instanceof BitmapDrawable )
		{
			img = ( (BitmapDrawable) val ).getBitmap(  );
		}
		else
		{
			// A drawable without an intrinsic size, such as one reporting -1, gets 1 px in that
			// dimension, so createBitmap never sees zero or a negative number.
			int width = val.getIntrinsicWidth(  ) > 0 ? val.getIntrinsicWidth(  ) : 1;
			int height = val.getIntrinsicHeight(  ) > 0 ? val.getIntrinsicHeight(  ) : 1;
			img = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );

			Canvas canvas = new Canvas( img );
			// Bounds match the bitmap, so the drawable fills the whole canvas.
			val.setBounds( 0, 0, canvas.getWidth(  ), canvas.getHeight(  ) );
			val.draw( canvas );
		}

		if ( img != null )
			lruCache.set( Integer.toString( key ), img );
	}

	@Override
	public final boolean contains( int key )
	{
		// Implemented through get, so checking also marks the entry as recently used in Picasso's
		// LruCache.
		return ( lruCache.get( Integer.toString( key ) ) != null ) ? true : false;
	}
}
