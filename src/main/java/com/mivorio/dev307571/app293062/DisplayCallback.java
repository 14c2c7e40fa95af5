/*
 * Marker interface declaring no methods for implementers to provide.
 */
package com.mivorio.dev307571.app293062;

public interface DisplayCallback {
}
