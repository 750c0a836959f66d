package com.pb.spectrum.gav.data;

/**
 * The directory of a dictionary.
 */
public class DictionaryPath {

    private final String path;

    public DictionaryPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
