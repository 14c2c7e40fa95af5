/*
 * Holds one dashboard row's child views, looked up once and stored as the row's tag.
 */
package com.mivorio.dev307571.app293062;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {
    TextView title = null;
    TextView subtitle = null;
    ImageView thumbnail = null;
    int index = 0;
}
