package com.melrevia.common.marker;

/**
 * Has no members; implementing it only tags a type.
 */
public interface Marker {
}
