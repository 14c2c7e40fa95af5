package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The viewer's pager; a zoomed photo takes horizontal drags until it reaches its edge.
 */
public class PhotoViewPager extends ViewPager {
  public PhotoViewPager(Context context) {
    super(context);
  }

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Fades the view in or out over 300 ms and sets it VISIBLE or INVISIBLE.
   */
  public void setViewShown(View view, boolean shown) {
    AlphaAnimation fade = new AlphaAnimation(shown ? 0F : 1F, shown ? 1F : 0F);
    fade.setDuration(300L);
    view.startAnimation(fade);
    // A view still animating is drawn until the fade ends.
    view.setVisibility(shown ? VISIBLE : INVISIBLE);
  }

  /**
   * A photo zoomed in that can still move in the drag's direction keeps the drag; else the pager
   * pages.
   */
  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    if (checkV && v instanceof PhotoPagerImageView) {
      return ((PhotoPagerImageView) v).canPan(dx);
    }
    return super.canScroll(v, checkV, dx, x, y);
  }
}
