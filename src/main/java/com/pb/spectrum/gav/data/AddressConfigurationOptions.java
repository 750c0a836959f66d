package com.pb.spectrum.gav.data;

import java.util.HashMap;

/**
 * The options used by address validation when it is given none.
 */
public class AddressConfigurationOptions {

    private final HashMap<String, String> options;

    public AddressConfigurationOptions(HashMap<String, String> options) {
        this.options = options;
    }

    public HashMap<String, String> getOptions() {
        return options;
    }
}
