/*
 * Supplies the three hooks Gallery27102_Content calls: the pager adapter built on the support
 * fragment manager, the page lookup through that adapter's cache, and the wallpaper receiver.
 */
package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

/**
 * The viewer of gallery 27098: Gallery27102_Content with this gallery's pages and receiver.
 */
public class Gallery27098_Content extends Gallery27102_Content {

	@Override
	PagerAdapter createPagerAdapter() {
		return new Gallery27098ContentPagerAdapter(this, getSupportFragmentManager());
	}

	/**
	 * toggleControls also asks for current -1, so position can be -1.
	 */
	@Override
	Fragment getPage(int position) {
		return ((Gallery27098ContentPagerAdapter) pagerAdapter).getCachedFragment(position);
	}

	@Override
	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery27098ContentWallpaperReceiver(this);
	}
}
