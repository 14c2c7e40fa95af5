package com.mivorio.dev307571.app293062;

import android.content.BroadcastReceiver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Index screen of gallery 27099: Gallery27102's screen with this gallery's photos and parts.
 */
public class Gallery27099 extends Gallery27102 {

	@Override
	BaseAdapter createGridAdapter() {
		return new Gallery27099ThumbnailAdapter(this, this);
	}

	@Override
	AdapterView.OnItemClickListener createItemClickListener() {
		return new Gallery27099ItemClickListener(this);
	}

	@Override
	BroadcastReceiver createWallpaperReceiver() {
		return new Gallery27099WallpaperReceiver(this);
	}

	@Override
	String getPhotoAssetPath(int position) {
		// As in Gallery27102, an empty entry gives "", no photo for this position.
		String name = getResources().getStringArray(R.array.Gallery27099_photo_files)[position];
		return "".equals(name) ? "" : "Gallery27099/gallery_293062_307571_27099/" + name;
	}
}
