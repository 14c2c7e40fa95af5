package com.mivorio.dev307571.app293062;

/**
 * Has no fields or methods of its own.
 */
public final class PlaceholderHelper {
}
