/*
 * Five touch action kinds: center, move, zoom, layout and reset.
 */
package com.mivorio.dev307571.app293062;

public enum TouchAction {
  Center, Move, Zoom, Layout, Reset;
}
