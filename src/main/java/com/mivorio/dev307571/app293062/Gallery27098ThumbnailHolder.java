/*
 * Keeps a grid cell's image view so getView skips repeated lookups.
 */
package com.mivorio.dev307571.app293062;

import android.widget.ImageView;

final class Gallery27098ThumbnailHolder {
    ImageView thumbnail = null;
}
