package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides in from and out to its bottom edge, and keeps its visibility across
 * recreation.
 */
public class SlidingPanel extends LinearLayout {

	public SlidingPanel(Context context) {
		super(context);
	}

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Makes the panel visible and slides it in. */
	public void show() {
		// Ends a running hide first, so its listener cannot set GONE after this.
		clearAnimation();
		setVisibility(View.VISIBLE);
		startAnimation(slide(1f, 0f));
	}

	/** Slides the panel out; PanelHideListener sets it GONE at the end. */
	public void hide() {
		Animation anim = slide(0f, 1f);
		anim.setAnimationListener(new PanelHideListener(this));
		startAnimation(anim);
	}

	/** A 250 ms slide between two offsets given in panel heights. */
	private static Animation slide(float fromY, float toY) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(250);
		return anim;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.visibility = getVisibility();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setVisibility(saved.visibility);
	}

	/** The panel's visibility, saved with the view hierarchy. */
	static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int visibility;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			visibility = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(visibility);
		}
	}
}
