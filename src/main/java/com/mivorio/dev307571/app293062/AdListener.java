package com.mivorio.dev307571.app293062;

import android.view.View;

/**
 * Told by the screens to start over with the first ad network or to try the next one.
 */
public interface AdListener {
   void resetFallbackIndex();

   void getNextFallbackNetwork(View containerView);
}
