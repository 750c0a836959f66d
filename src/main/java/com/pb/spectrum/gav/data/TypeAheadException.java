package com.pb.spectrum.gav.data;

/**
 * Thrown when a TypeAhead operation fails; its code is one of TypeAheadConstants' *_CODE strings.
 */
public class TypeAheadException extends Exception {

    private final String code;

    public TypeAheadException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
