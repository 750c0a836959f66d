package com.pb.spectrum.gav.data;

/**
 * The data set a dictionary belongs to: its country and version.
 */
public class DictionaryDataSet {

    private final String countryCode;
    private final String version;

    public DictionaryDataSet(String countryCode, String version) {
        this.countryCode = countryCode;
        this.version = version;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getVersion() {
        return version;
    }
}
