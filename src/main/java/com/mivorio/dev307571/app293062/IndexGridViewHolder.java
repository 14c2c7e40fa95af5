/*
 * Holds a grid cell's thumbnail view; IndexGridAdapter keeps it as the cell's tag for reuse.
 */
package com.mivorio.dev307571.app293062;

import android.widget.ImageView;

final class IndexGridViewHolder {
  ImageView thumbnail = null;
}
