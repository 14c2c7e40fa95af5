package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable photo of a viewer page (layout photo_viewer_page).
 */
public class PhotoPagerImageView extends ImageViewTouch {
  public PhotoPagerImageView(Context context) {
    super(context);
  }

  public PhotoPagerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
