/*
 * Marker interface that adds nothing beyond ClassNameProvider.
 */
package com.mivorio.dev307571.app293062;

public interface PanelItem extends ClassNameProvider {
}
