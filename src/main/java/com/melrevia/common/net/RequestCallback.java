package com.melrevia.common.net;

/**
 * The callback type a request hands to BaseRequest.setCallback; it has no members.
 */
public interface RequestCallback {
}
