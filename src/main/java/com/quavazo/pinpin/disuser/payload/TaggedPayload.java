/*
 * Payload whose constructor stores a String value and the given type.
 */
package com.quavazo.pinpin.disuser.payload;

public class TaggedPayload extends Payload{

    public TaggedPayload(String value, int type) {
        this.type = type;
        this.value = value;
    }
}
