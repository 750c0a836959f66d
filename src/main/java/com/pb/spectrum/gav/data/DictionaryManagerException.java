package com.pb.spectrum.gav.data;

/**
 * Thrown when a dictionary can't be read.
 */
public class DictionaryManagerException extends Exception {

    public DictionaryManagerException(String message) {
        super(message);
    }
}
