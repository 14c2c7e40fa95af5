package com.mivorio.dev307571.app293062;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen viewer of a gallery's photos, opened at the "index_position" extra. The other
 * galleries' viewers extend it and return their own pager adapter, page lookup and receiver.
 */
public class Gallery27102_Content extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {

	int actionBarStyle = -1;
	/** Controls (action bar and caption panels) shown. */
	boolean visible = true;
	/** Caption line shown under the title of each page. */
	boolean showCaptions = true;
	boolean settingWallpaper = false;
	private BroadcastReceiver wallpaperChangeReceiver;
	PhotoViewPager pager;
	PagerAdapter pagerAdapter;
	private ShareActionProvider shareProvider;
	/** Loads the pages' photos; one per viewer, so a page shown again comes from its cache. */
	final ImageLoader imageLoader = ImageLoader.create(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);
		// Controls hidden before a recreation stay hidden.
		visible = savedInstanceState == null || savedInstanceState.getBoolean("visible", true);

		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		wallpaperChangeReceiver = createWallpaperReceiver();
		registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.resolveActionBarStyle(this);
		}
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setUpActionBar(ab, false, true);
			ActionBarHelper.applyStyle(ab, actionBarStyle);
			if (!visible) {
				ab.hide();
			}
		}

		pagerAdapter = createPagerAdapter();
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// A recreated pager restores its own position after this.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		ActivityLifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout));
		AppStartHelper.init(this);
	}

	/** The pager adapter of this gallery's photos. */
	PagerAdapter createPagerAdapter() {
		return new Gallery27102PagerAdapter(this, getSupportFragmentManager());
	}

	/** The live page at a position, or null. */
	Fragment getPage(int position) {
		return ((Gallery27102PagerAdapter) pagerAdapter).getFragment(position);
	}

	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery27102ContentWallpaperReceiver(this);
	}

	/**
	 * Ends the watch for the wallpaper change. The receiver stays registered until onDestroy.
	 */
	void stopWallpaperWatcher() {
		settingWallpaper = false;
	}

	/**
	 * Called on a photo tap: shows or hides the action bar and the caption panels of the live
	 * pages (current -1 .. +1); pages created later take the new state.
	 */
	void toggleControls() {
		visible = !visible;
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			if (visible) {
				ab.show();
			} else {
				ab.hide();
			}
		}
		int current = pager.getCurrentItem();
		for (int i = current - 1; i <= current + 1; i++) {
			Fragment page = getPage(i);
			if (page instanceof PhotoViewerFragment) {
				((PhotoViewerFragment) page).setPanelVisible(visible);
			}
		}
	}

	/** The asset path of the photo on screen, or null while its page is not live. */
	String getCurrentAssetPath() {
		Fragment page = pager != null ? getPage(pager.getCurrentItem()) : null;
		return page instanceof PhotoViewerFragment ? ((PhotoViewerFragment) page).getAssetPath() : null;
	}

	/** Points the share provider at the photo on screen. */
	private void updateShareIntent() {
		String path = shareProvider != null ? getCurrentAssetPath() : null;
		if (path != null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev307571.app293062.provider.FileAssetProvider/" + path));
			shareProvider.setShareIntent(shareIntent);
		}
	}

	/** Sets the photo on screen as wallpaper; the receiver confirms the change. */
	private void setCurrentPhotoAsWallpaper() {
		String path = getCurrentAssetPath();
		if (path == null) {
			return;
		}
		try {
			settingWallpaper = true;
			InputStream in = getAssets().open(path);
			try {
				WallpaperManager.getInstance(this).setStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			settingWallpaper = false;
			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		}
	}

	/** A page attached: the one on screen may be live only now. */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		updateShareIntent();
	}

	@Override
	public void onPageSelected(int position) {
		updateShareIntent();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.photo_viewer_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		MenuItem shareItem = menu.findItem(R.id.menu_share);
		shareProvider = shareItem != null ? (ShareActionProvider) shareItem.getActionProvider() : null;
		updateShareIntent();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_set_wallpaper) {
			setCurrentPhotoAsWallpaper();
			return true;
		}
		return ActionBarHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.startTracking();
		ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityLifecycleHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.pauseTracking();
		ActivityLifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.stopTracking();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("visible", visible);
	}

	@Override
	public void onDestroy() {
		ActivityLifecycleHelper.onDestroy(this);
		super.onDestroy();
		unregisterReceiver(wallpaperChangeReceiver);
	}
}
