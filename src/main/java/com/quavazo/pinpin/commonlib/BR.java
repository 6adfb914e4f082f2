/*
 * Integer ids for binding variables; titleBarModel is id 1.
 */
package com.quavazo.pinpin.commonlib;

public class BR {
  public static final int titleBarModel = 1;
}
