package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Index screen of gallery 44427: Gallery27102's screen with this gallery's photos and parts.
 */
public class Gallery44427 extends Gallery27102 {

	@Override
	BaseAdapter createGridAdapter() {
		return new IndexGridAdapter(this, this);
	}

	@Override
	AdapterView.OnItemClickListener createItemClickListener() {
		return new Gallery44427ItemClickListener(this);
	}

	@Override
	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery44427WallpaperReceiver(this);
	}

	@Override
	String getPhotoAssetPath(int position) {
		// As in Gallery27102, an empty entry gives "", no photo for this position.
		String name = getResources().getStringArray(R.array.Gallery44427_photo_files)[position];
		return "".equals(name) ? "" : "Gallery44427/gallery_293062_307571_44427/" + name;
	}
}
