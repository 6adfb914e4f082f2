/*
 * Holds a public int type and an untyped Object value, both mutable.
 */
package com.quavazo.pinpin.disuser.payload;

public class Payload {
    public int type;
    public Object value;
}
