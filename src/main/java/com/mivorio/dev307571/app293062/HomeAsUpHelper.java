/*
 * Works out once per instance whether home-as-up applies and caches the answer, so later calls
 * ignore their arguments.
 */
package com.mivorio.dev307571.app293062;

import android.app.Activity;

public final class HomeAsUpHelper {
  private boolean useHomeAsUp;
  private boolean checked;

  public final boolean shouldUseHomeAsUp(Activity activity, String homeAsUp) {
    if (!checked) {
      // False only when homeAsUp is "none" and findParent returns null.
      if (!"none".equals(homeAsUp) || ActionBarHelper.findParent(activity) != null) {
        useHomeAsUp = true;
      } else {
        useHomeAsUp = false;
      }
      checked = true;
    }
    return useHomeAsUp;
  }
}
