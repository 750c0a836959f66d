package com.pb.spectrum.gav.address;

import com.pb.spectrum.gav.data.DictionaryDataSet;
import com.pb.spectrum.gav.data.DictionaryInfo;
import com.pb.spectrum.gav.data.DictionaryManagerException;
import com.pb.spectrum.gav.data.DictionaryPath;
import com.pb.spectrum.gav.data.TypeAheadException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An Address TypeAhead
 */
public interface TypeAhead {

    /**
     * Provides suggestions for the partial inputs.
     *
     * @param inputMap the partial input fields to suggest for
     * @param options the suggestion options and their values
     * @return {@literal ArrayList<HashMap<String,Object>>} - a list of maps containing the key value
     * pairs where key is the field and value is its corresponding value.
     */
    ArrayList<HashMap<String, Object>> suggest(HashMap<String, Object> inputMap,
                                               HashMap<String, String> options)
            throws TypeAheadException;


    /**
     * Updates or replaces the dictionary information
     */
    DictionaryInfo[] updateDictionaryInfos(DictionaryPath[] paths)
            throws TypeAheadException,
                       DictionaryManagerException;

    /**
     * This method provides a list of license codes imported from the dictionaries.
     */
    HashMap<String, List<String>> getDataLicenseCodes() throws TypeAheadException;

    /**
     * Returns the dictionary data set information.
     *
     * @return the array of DictionaryDataSet's used by the currently active Dictionaries.
     */
    DictionaryDataSet[] getDictionaryInformation() throws TypeAheadException;

    /**
     * Returns the list of TypeAhead configured countries.
     *
     * @see com.pb.spectrum.gav.common.GavEngineInt#getGAVConfiguredCountries()
     */
    ArrayList<String> getGTAConfiguredCountries() throws TypeAheadException;


    /**
     * Returns the valid country code from the supported types.
     */
    String getValidCountry(String country, boolean returnNull);

    /**
     * This method returns a map containing the version information of the various types of the dictionaries.
     *
     * @see com.pb.spectrum.gav.common.GavEngineInt#getVersion()
     */
    Map<String, Set<String>> getTypeheadVersionInfo();
}
