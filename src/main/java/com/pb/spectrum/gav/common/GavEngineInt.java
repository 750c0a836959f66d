package com.pb.spectrum.gav.common;

import com.pb.spectrum.gav.data.AddressConfigurationOptions;
import com.pb.spectrum.gav.data.GAVException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The purpose of interface is to provide an interface for Modules Core to access the GAV routines for performing
 * validation, Auto-Suggest, Reverse-Geocode and Data lookup search functionality.
 */
public interface GavEngineInt {

    // Key for the multimatch count
    String MULTI_MATCH_COUNT = "MultimatchCount";

    /**
     * Re-Initializes the GAV system.
     *
     * @param force - force restart GAV engine
     * @return HashMap<String,Object> - A map contains status information.
     */
    HashMap<String, Object> cleanup(boolean force) throws GAVException;

    /**
     * To perform address validation.
     *
     * @param address - An HashMap containing the address data to be validated.
     * @return GAV Output
     */
    ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> address) throws GAVException;

    /**
     * To perform address validation.
     *
     * @param address - An HashMap containing the address data to be validated.
     * @param options - Map containing options and their corresponding values
     * @return GAV Output
     */
    ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> address,
                                                   HashMap<String, String> options) throws GAVException;


    /**
     * Performs datalookup operation of the provided query.
     *
     * @param query   Map containing the fields and their corresponding values to which the data lookup operation
     *                will be performed.
     * @param options - Containing the lookup options there corresponding values in a map
     * @return GAV Output
     */
    ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> query,
                                            HashMap<String, String> options) throws GAVException;

    /**
     * To set preferences related to address parsing.
     *
     * @param addressConfigOpts - object of AddressConfigurationOptions
     */
    void setPreferences(AddressConfigurationOptions addressConfigOpts);

    /**
     * Returns a Map containing the version information of the dictionary
     *
     * @return the {@literal Map<String, Set<String>>} of versions info.
     */
    Map<String, Set<String>> getVersion() throws GAVException;

    /**
     * Returns the GAM expiration information.
     */
    HashMap<String, Date> getGAMExpirationInfo();


    /**
     * This method provides a list of license codes imported from the dictionaries.
     */
    HashMap<String, List<String>> getCountryLicenseList();


    /**
     * This method returns the list of GAV Configured countries.
     *
     * @return List of Countries which are GAV Configured.
     */
    ArrayList<String> getGAVConfiguredCountries();


    /**
     * Returns the valid country code from the supported types.
     */
    String getValidCountry(String country, Boolean returnNull);
}
