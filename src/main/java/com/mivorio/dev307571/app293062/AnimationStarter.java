/*
 * Delayed task that starts a prepared animation on a view, but only if the view still exists and
 * is not GONE when the task runs.
 */
package com.mivorio.dev307571.app293062;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable
{
	/**
	 * A weak reference, so the 20 s pending post does not keep a removed view alive.
	 */
	private final WeakReference viewRef;
	private final Animation animation;

	public AnimationStarter( View view_, Animation animation_ )
	{
		viewRef = new WeakReference( view_ );
		animation = animation_;
	}

	@Override
	public final void run()
	{
		View view = (View) ( ( viewRef != null ) ? viewRef.get(  ) : null );

		// A collected or GONE view is skipped silently, and the animation never starts.
		if ( view != null && animation != null && view.getVisibility(  ) != View.GONE )
		{
			view.startAnimation( animation );
		}
	}
}
