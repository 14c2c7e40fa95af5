package com.mivorio.dev307571.app293062;

/**
 * Cubic ease-out easing used by the animation sets.
 */
public final class EaseOutInterpolator
{
	public static float easeOut( float currentTime, float endValue, float duration )
	{
		// Computes c*((t/d-1)^3+1). It gives 0 at t=0 and endValue at t=d, and at t=d/2 it gives
		// 0.875 of endValue.
		return endValue * ( ( currentTime = currentTime / duration - 1.0f ) * currentTime * currentTime + 1.0f );
	}
}
