/*
 * Ad view that never shows anything: it reports itself disabled, inflates no view, has layout id
 * 0, and show returns false without touching the container.
 */
package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdView extends AnimatedAdView
{

	@Override
	protected final int getLayoutId() { return 0; }

	@Override
	protected final boolean onViewInflated(View view) { return false; }

	@Override
	public final View inflateView(LayoutInflater inflater)
	{ return null; }

	@Override
	protected final boolean isEnabled()
	{ return false; }

	/**
	 * Overrides the base show, so no view is added and no animation is scheduled.
	 */
	@Override
	public final boolean show( Activity activity, ViewGroup container, AnimationDirection direction_ )
	{ return false; }
}
