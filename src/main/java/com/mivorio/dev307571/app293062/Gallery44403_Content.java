/*
 * Supplies the three hooks Gallery27102_Content calls: the pager adapter built on the support
 * fragment manager, the page lookup through that adapter, and the wallpaper receiver.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

/**
 * The viewer of gallery 44403: Gallery27102_Content with this gallery's pages and receiver.
 */
public class Gallery44403_Content extends Gallery27102_Content {

	@Override
	PagerAdapter createPagerAdapter() {
		return new Gallery44403PagerAdapter(this, getSupportFragmentManager());
	}

	/**
	 * The cast holds because createPagerAdapter made pagerAdapter; toggleControls may pass -1.
	 */
	@Override
	Fragment getPage(int position) {
		return ((Gallery44403PagerAdapter) pagerAdapter).getFragment(position);
	}

	@Override
	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery44403ContentWallpaperReceiver(this);
	}
}
