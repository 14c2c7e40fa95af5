package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Index screen of gallery 44403: Gallery27102's screen with this gallery's photos and parts.
 */
public class Gallery44403 extends Gallery27102 {

	@Override
	BaseAdapter createGridAdapter() {
		return new Gallery44403GridAdapter(this, this);
	}

	@Override
	AdapterView.OnItemClickListener createItemClickListener() {
		return new Gallery44403ItemClickListener(this);
	}

	@Override
	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery44403WallpaperReceiver(this);
	}

	@Override
	String getPhotoAssetPath(int position) {
		// As in Gallery27102, an empty entry gives "", no photo for this position.
		String name = getResources().getStringArray(R.array.Gallery44403_photo_files)[position];
		return "".equals(name) ? "" : "Gallery44403/gallery_293062_307571_44403/" + name;
	}
}
