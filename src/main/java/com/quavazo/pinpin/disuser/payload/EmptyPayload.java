/*
 * Adds nothing to Payload; only its runtime type tells it apart.
 */
package com.quavazo.pinpin.disuser.payload;

public class EmptyPayload extends Payload{
}
