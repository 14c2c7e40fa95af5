/*
 * Holds one static slot per ad network type and forwards the activity's resume, pause and destroy
 * calls to every slot that is not null, always in the same fixed order. A static fallback counter
 * is shared by all instances: resetFallbackIndex sets it to 0, and each getNextFallbackNetwork
 * call with a container advances it and scans from there up to maxFallbackIndex. When the scan
 * picks a network, the manager becomes that network's listener and marks it shown. It then
 * attaches the network's layout to the container through ViewAttacher and hands the resulting view
 * to onViewInflated.
 */
package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements AdListener
{
	private static final boolean debugEnabled = false;
	private static final boolean verboseEnabled = false;

	/**
	 * Static, so every instance shares it; only a call with a non-null container advances it.
	 */
	private static int currentFallbackIndex = 0;
	/**
	 * Evaluates to 7 with the flag as set, since max(0, 7) = 7; turning debugEnabled on gives
	 * max(1, 7), still 7.
	 */
	private static final int maxFallbackIndex = Math.max(
				debugEnabled ? 1 : 0,
				7
			);

	/**
	 * Call before a new round of fallbacks, so the next getNextFallbackNetwork call scans from
	 * index 1.
	 */
	@Override
	public final void resetFallbackIndex()
	{
		// Start with the default ad network
		currentFallbackIndex = 0;
	}

	@Override
	public final void getNextFallbackNetwork(View containerView)
	{
		// A null container returns at once and leaves the counter unchanged.
		if ( containerView != null )
		{
			// Advance fallback counter
			int index = ++currentFallbackIndex;
			AnimatedAdView ad = null;
			// The only branch that sets ad needs debugEnabled and an index of -1, so with the
			// flags as set the scan leaves ad null and the call only advances the counter.
			for ( ; index <= maxFallbackIndex; index++)
			{
				if ( debugEnabled && index == -1)
				{
					if ( leadBoltNetwork == null )
					{
						// Created lazily on first pick and kept in the static slot, so later picks
						// and the dispatch methods reuse the same instance.
						leadBoltNetwork = new LeadBoltNetwork();
					}
					ad = leadBoltNetwork;
					break;
				}
			}

			if ( ad != null )
			{
				// Listener and shown flag are set before the layout is attached, so the ad is
				// already wired when onViewInflated runs.
				ad.listener = this;
				ad.shown = true;
			}

			if ( ad != null )
			{
				// If attaching yields no view, onViewInflated is skipped and the method ends
				// without trying another network.
				View adView = ViewAttacher.attachLayout(containerView, ad.getLayoutId());
				if ( adView != null )
				{
					ad.onViewInflated(adView);
					return;
				}
			}
		}
	}

	static void init()
	{ }

	/**
	 * Forwards onActivityResume; slots still null are skipped, and the LeadBolt slot is sixth in
	 * order.
	 */
	static void dispatchStart(final Activity activity)
	{
		if (primaryNetwork != null)
			primaryNetwork.onActivityResume(activity);
		if (secondaryNetwork != null)
			secondaryNetwork.onActivityResume(activity);
		if (tertiaryNetwork != null)
			tertiaryNetwork.onActivityResume(activity);
		if (quaternaryNetwork != null)
			quaternaryNetwork.onActivityResume(activity);
		if (quinaryNetwork != null)
			quinaryNetwork.onActivityResume(activity);
		if (leadBoltNetwork != null)
			leadBoltNetwork.onActivityResume(activity);
		if (senaryNetwork != null)
			senaryNetwork.onActivityResume(activity);
		if (septenaryNetwork != null)
			septenaryNetwork.onActivityResume(activity);
		if (octonaryNetwork != null)
			octonaryNetwork.onActivityResume(activity);
		if (nonaryNetwork != null)
			nonaryNetwork.onActivityResume(activity);
		if (denaryNetwork != null)
			denaryNetwork.onActivityResume(activity);
		if (undenaryNetwork != null)
			undenaryNetwork.onActivityResume(activity);
		if (duodenaryNetwork != null)
			duodenaryNetwork.onActivityResume(activity);
	}

	/**
	 * Same order and null skipping as dispatchStart, but forwarding onActivityDestroy.
	 */
	static void dispatchDestroy(final Activity activity)
	{
		if (primaryNetwork != null)
			primaryNetwork.onActivityDestroy(activity);
		if (secondaryNetwork != null)
			secondaryNetwork.onActivityDestroy(activity);
		if (tertiaryNetwork != null)
			tertiaryNetwork.onActivityDestroy(activity);
		if (quaternaryNetwork != null)
			quaternaryNetwork.onActivityDestroy(activity);
		if (quinaryNetwork != null)
			quinaryNetwork.onActivityDestroy(activity);
		if (leadBoltNetwork != null)
			leadBoltNetwork.onActivityDestroy(activity);
		if (senaryNetwork != null)
			senaryNetwork.onActivityDestroy(activity);
		if (septenaryNetwork != null)
			septenaryNetwork.onActivityDestroy(activity);
		if (octonaryNetwork != null)
			octonaryNetwork.onActivityDestroy(activity);
		if (nonaryNetwork != null)
			nonaryNetwork.onActivityDestroy(activity);
		if (denaryNetwork != null)
			denaryNetwork.onActivityDestroy(activity);
		if (undenaryNetwork != null)
			undenaryNetwork.onActivityDestroy(activity);
		if (duodenaryNetwork != null)
			duodenaryNetwork.onActivityDestroy(activity);
	}

	/**
	 * Same order and null skipping as dispatchStart, but forwarding onActivityPause.
	 */
	static void dispatchPause(final Activity activity)
	{
		if (primaryNetwork != null)
			primaryNetwork.onActivityPause(activity);
		if (secondaryNetwork != null)
			secondaryNetwork.onActivityPause(activity);
		if (tertiaryNetwork != null)
			tertiaryNetwork.onActivityPause(activity);
		if (quaternaryNetwork != null)
			quaternaryNetwork.onActivityPause(activity);
		if (quinaryNetwork != null)
			quinaryNetwork.onActivityPause(activity);
		if (leadBoltNetwork != null)
			leadBoltNetwork.onActivityPause(activity);
		if (senaryNetwork != null)
			senaryNetwork.onActivityPause(activity);
		if (septenaryNetwork != null)
			septenaryNetwork.onActivityPause(activity);
		if (octonaryNetwork != null)
			octonaryNetwork.onActivityPause(activity);
		if (nonaryNetwork != null)
			nonaryNetwork.onActivityPause(activity);
		if (denaryNetwork != null)
			denaryNetwork.onActivityPause(activity);
		if (undenaryNetwork != null)
			undenaryNetwork.onActivityPause(activity);
		if (duodenaryNetwork != null)
			duodenaryNetwork.onActivityPause(activity);
	}

	static void checkNetworks()
	{
		if ( primaryNetwork != null ) { AdProviderA network = primaryNetwork; }
		if ( secondaryNetwork != null ) { AdProviderB network = secondaryNetwork; }
		if ( tertiaryNetwork != null ) { AdProviderC network = tertiaryNetwork; }
		if ( quaternaryNetwork != null ) { AdProviderD network = quaternaryNetwork; }
		if ( quinaryNetwork != null ) { AdProviderE network = quinaryNetwork; }
		if ( leadBoltNetwork != null ) { LeadBoltNetwork network = leadBoltNetwork; }
		if ( senaryNetwork != null ) { AdProviderF network = senaryNetwork; }
		if ( septenaryNetwork != null ) { AdProviderG network = septenaryNetwork; }
		if ( octonaryNetwork != null ) { AdProviderH network = octonaryNetwork; }
		if ( nonaryNetwork != null ) { NullAdView network = nonaryNetwork; }
		if ( denaryNetwork != null ) { AdProviderI network = denaryNetwork; }
		if ( undenaryNetwork != null ) { AdProviderJ network = undenaryNetwork; }
		if ( duodenaryNetwork != null ) { AdProviderK network = duodenaryNetwork; }
	}

	/**
	 * Each slot holds at most one network of its type; null means none exists yet, and every
	 * dispatch method skips it.
	 */
	static private AdProviderA primaryNetwork;

	static private AdProviderB secondaryNetwork;

	static private AdProviderC tertiaryNetwork;

	static private AdProviderD quaternaryNetwork;

	static private AdProviderE quinaryNetwork;

	static private LeadBoltNetwork leadBoltNetwork;

	static private AdProviderF senaryNetwork;

	static private AdProviderG septenaryNetwork;

	static private AdProviderH octonaryNetwork;

	static private NullAdView nonaryNetwork;

	static private AdProviderI denaryNetwork;

	static private AdProviderJ undenaryNetwork;

	static private AdProviderK duodenaryNetwork;
}
