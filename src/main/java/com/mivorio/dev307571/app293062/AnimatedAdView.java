/*
 * Base class for ad views. inflateView inflates the subclass layout only when the subclass reports
 * itself enabled, then passes the view to onViewInflated. show adds that view to the container
 * and, for UP or DOWN while the activity is active, schedules a slide-out by the view's own height
 * that starts 20 s later through AnimationStarter. Subclasses supply isEnabled, getLayoutId and
 * onViewInflated; the lifecycle hooks default to doing nothing.
 */
package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base class for the ad network views.
 */
public abstract class AnimatedAdView
{
	/**
	 * Starts false; AdFallbackManager sets it to true when it picks this network.
	 */
	boolean shown;
	/**
	 * Set by AdFallbackManager to itself when this network is picked.
	 */
	AdListener listener;

	public AnimatedAdView( )
	{
		shown = false;
	}

	/**
	 * Returns null when disabled or without an inflater; the boolean from onViewInflated is
	 * ignored.
	 */
	public View inflateView( LayoutInflater inflater )
	{
		int layout = getLayoutId(  );
		View view = null;

		if ( isEnabled(  ) && inflater != null )
		{
			view = inflater.inflate( layout, null );

			if ( view != null )
			{
				onViewInflated( view );
			}
		}

		return view;
	}

	protected void onActivityResume( Activity activity ) { }

	protected abstract boolean isEnabled( );

	/**
	 * Shows the Ad in the specified container and, when the activity allows it,
	 * schedules the animation that slides the view out.
	 *
	 * @param activity
	 * @param container_
	 * @param direction
	 * @return true if a view was added to the container
	 */
	public boolean show( Activity activity, ViewGroup container_, AnimationDirection direction )
	{
		// Ensure we have view handle
		if ( activity == null || container_ == null )
			return false;

		// A null view here makes show return false without touching the container.
		View view = inflateView( activity.getLayoutInflater(  ) );

		if ( view != null )
		{
			container_.addView( view );

			Animation anim = null;

			switch ( direction )
			{
				case UP:

					// If the activity is not active, the view stays added but never slides out.
					if ( ActivityStateChecker.isActive( activity ) )
					{
						Handler handler = new Handler(  );

						// Y moves from 0 to -1.0 of the view's own height, so a 50 px tall view
						// ends 50 px higher, fully above its start.
						anim = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
								0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f );
						anim.setDuration( 500 );
						anim.setInterpolator( new AccelerateInterpolator( 1.0f ) );
						anim.setAnimationListener( new VisibilityAnimationListener( view ) );
						// The no-arg Handler binds to the calling thread's Looper, so show must
						// run on a thread that has one, normally the UI thread.
						handler.postDelayed( new AnimationStarter( view, anim ), 20000 );
					}

					break;

				case DOWN:
					if ( ActivityStateChecker.isActive( activity ) )
					{
						Handler handler = new Handler(  );

						// The same slide as UP but toward +1.0, so the view ends one full height
						// lower.
						anim = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
								0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f );
						anim.setDuration( 500 );
						anim.setInterpolator( new AccelerateInterpolator( 1.0f ) );
						anim.setAnimationListener( new VisibilityAnimationListener( view ) );

						handler.postDelayed( new AnimationStarter( view, anim ), 20000 );
					}

					break;

				// Any other direction leaves the view shown with no animation.
				default:
					break;
			}
		}

		return view != null;
	}

	protected abstract boolean onViewInflated( View view );

	protected abstract int getLayoutId();

	protected void onActivityPause( Activity activity ) { }

	protected void onActivityDestroy( Activity activity ) { }
}
