/*
 * Holds two shared static counters; isEnabled always reports false.
 */
package com.mivorio.dev307571.app293062;

public final class FeatureFlags {
   public static int primaryCount = 0;
   public static int secondaryCount = 0;

   public static boolean isEnabled() {
      return false;
   }
}
