/*
 * Carries one language; GavEngine matches it exactly against a dictionary's language property.
 */
package com.pb.spectrum.gav.data;

/**
 * A preferred dictionary language.
 */
public class SpdInfo {

    private final String language;

    public SpdInfo(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
