package com.mivorio.dev307571.app293062;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of a viewer: the photo, loaded in the background from the assets, and a sliding panel
 * with its title and caption. A tap on the photo toggles the viewer's controls.
 */
public final class PhotoViewerFragment extends Fragment implements View.OnClickListener {

	private SlidingPanel panel;

	/**
	 * The adapters hand in the viewer's visible; the page reads the viewer's current state in
	 * onStart instead, so it is not kept.
	 */
	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean visible, boolean showCaptions) {
		Bundle args = new Bundle();
		args.putString("assetPath", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("showCaptions", showCaptions);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/** The asset path of this page's photo, read by the viewer for wallpaper and share. */
	String getAssetPath() {
		return getArguments().getString("assetPath");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

		PhotoPagerImageView photo = (PhotoPagerImageView) view.findViewById(R.id.photo);
		String path = getAssetPath();
		// The tag marks the photo the view waits for; the callback sets the bitmap only while it
		// still matches.
		photo.setTag(path);
		BitmapDrawable result = ((Gallery27102_Content) getActivity()).imageLoader.load(path, new PhotoTagBitmapCallback(photo, path));
		if (result != null) {
			photo.setImageBitmapReset(result.getBitmap());
			photo.setTag(null);
		}
		photo.setOnClickListener(this);

		panel = (SlidingPanel) view.findViewById(R.id.photo_panel);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
		TextView caption = (TextView) view.findViewById(R.id.photo_caption);
		String captionText = args.getString("caption");
		if (args.getBoolean("showCaptions") && !TextUtils.isEmpty(captionText)) {
			caption.setText(captionText);
		} else {
			caption.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * The panel follows the viewer's controls. This runs after a rebuilt page's saved view state is
	 * back, so it also holds for a page rebuilt while the controls changed.
	 */
	@Override
	public void onStart() {
		super.onStart();
		panel.setVisibility(((Gallery27102_Content) getActivity()).visible ? View.VISIBLE : View.GONE);
	}

	/** A photo tap asks the viewer to show or hide its controls. */
	@Override
	public void onClick(View v) {
		if (getActivity() instanceof Gallery27102_Content) {
			((Gallery27102_Content) getActivity()).toggleControls();
		}
	}

	/** Slides the caption panel in or out. */
	void setPanelVisible(boolean shown) {
		if (panel != null) {
			if (shown) {
				panel.show();
			} else {
				panel.hide();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		panel = null;
	}
}
