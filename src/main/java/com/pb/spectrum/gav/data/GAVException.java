package com.pb.spectrum.gav.data;

/**
 * Thrown when a GAV routine fails.
 */
public class GAVException extends Exception {

    public GAVException(String message, Throwable cause) {
        super(message, cause);
    }
}
