/*
 * Holds one loaded dictionary's directory, its data set (country and version) and the properties
 * read from its version file. GavEngine builds one for each dictionary it reads.
 */
package com.pb.spectrum.gav.data;

import java.util.Properties;

/**
 * A loaded dictionary: its path, its data set and its version properties.
 */
public class DictionaryInfo {

    private final DictionaryPath path;
    private final DictionaryDataSet dataSet;
    /**
     * The whole version-file property set, which GavEngine reads for license codes, expiration
     * dates and the language.
     */
    private final Properties properties;

    public DictionaryInfo(DictionaryPath path, DictionaryDataSet dataSet, Properties properties) {
        this.path = path;
        this.dataSet = dataSet;
        this.properties = properties;
    }

    public DictionaryPath getPath() {
        return path;
    }

    public DictionaryDataSet getDataSet() {
        return dataSet;
    }

    public Properties getProperties() {
        return properties;
    }
}
