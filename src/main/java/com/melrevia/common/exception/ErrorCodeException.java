/*
 * Checked exception carrying an int code, read back through getErrorCode; its message is "error
 * code " followed by that number.
 */
package com.melrevia.common.exception;

/**
 * A failure that carries a numeric code (GzipFileWriter: 1 not writable, 2 other failure, 3 no space).
 */
public class ErrorCodeException extends Exception {
    private final int errorCode;

    public ErrorCodeException(int errorCode) {
        super("error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
