/*
 * Per-cell holder for the thumbnail, kept in the cell's tag.
 */
package com.mivorio.dev307571.app293062;

import android.widget.ImageView;

final class Gallery44403ViewHolder {
   ImageView thumbnail = null;
}
