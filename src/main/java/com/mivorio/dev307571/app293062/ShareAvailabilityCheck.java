/*
 * One-method interface that reports whether a check passes.
 */
package com.mivorio.dev307571.app293062;

public interface ShareAvailabilityCheck {
   boolean isAvailable();
}
