/*
 * Worker loop for IconLoader that takes requests from nextRequest until it returns null. On a miss
 * it reads the drawable at iconIndex from the icons typed array, reloading the array if its weak
 * reference was cleared, then caches it and posts it. A hit posts CacheHitRunnable instead. A
 * request whose index is out of range, or whose context is gone, gets no callback.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconQueueWorker implements Runnable
{
	final IconLoader owner;

	IconQueueWorker( IconLoader owner_ )
	{
		owner = owner_;
	}

	@Override
	public final void run()
	{
		// IconLoader keeps one final instance of this runnable for its threads, so this lock lets
		// only one thread run the loop at a time.
		synchronized ( this )
		{
			while ( true )
			{
				IconRequest req = owner.nextRequest(  );

				if ( req == null )
				{
					// An empty queue ends this run. A request added later starts a new worker.
					return;
				}

				// A key that is present but maps to null counts as a miss, so that icon is loaded
				// again.
				if ( !owner.cache.contains( req.iconIndex ) || owner.cache.get( req.iconIndex ) == null )
				{
					final Context context = ( owner.contextRef != null ) ? (Context) owner.contextRef.get(  ) : null;
					TypedArray array = ( owner.iconArrayRef != null ) ? (TypedArray) owner.iconArrayRef.get(  ) : null;

					if ( array == null && context != null )
					{
						// reloadIcons recycles the old array and obtains a fresh one from the
						// resources; the weak reference is then read again.
						owner.reloadIcons( context.getResources(  ) );
						array = ( owner.iconArrayRef != null ) ? (TypedArray) owner.iconArrayRef.get(  ) : null;
					}

					// The index must lie in 0..length-1 and below 0xffffff; for example, index 5
					// with a 3-entry array is skipped without a callback.
					if ( context != null && array != null && req != null && req.iconIndex >= 0
							&& req.iconIndex < 0xffffff && req.iconIndex < array.length(  ) )
					{
						try
						{
							final Drawable val = array.getDrawable( req.iconIndex );

							if ( val != null )
							{
								owner.cache.put( req.iconIndex, val );
								owner.uiHandler.post( new DrawableDeliverRunnable( this, req, val ) );
							}
						}
						catch ( Resources.NotFoundException e )
						{
						}
					}
				}
				else
					owner.uiHandler.post( new CacheHitRunnable( this, req ) );
			}
		}
	}
}
