package com.pb.spectrum.gav.common;

import com.pb.spectrum.gav.data.DictionaryDataSet;
import com.pb.spectrum.gav.data.DictionaryInfo;
import com.pb.spectrum.gav.data.DictionaryManagerException;
import com.pb.spectrum.gav.data.DictionaryPath;
import com.pb.spectrum.gav.data.SpdInfo;
import com.pb.spectrum.gav.data.TypeAheadException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Engine-side counterpart of TypeAhead: it repeats that interface's suggestion, dictionary,
 * license-code and country methods and adds getPropertiesForDataSet, getDictionaryInfos and
 * getCountryCode.
 */
public interface TypeAheadEngineInt {

    /**
     * @param dds                - The data set to search for dictionary properties.
     * @param preferredLanguages - the preferred languages
     * @return - Map<String, Properties>
     */
    Map<String, Properties> getPropertiesForDataSet(DictionaryDataSet dds, ArrayList<SpdInfo> preferredLanguages)
            throws TypeAheadException, IOException;


    /**
     * Same signature as TypeAhead.suggest, so one class can implement both interfaces with a
     * single method.
     */
    ArrayList<HashMap<String, Object>> suggest(HashMap<String, Object> inputMap, HashMap<String, String> options)
            throws TypeAheadException;


    /**
     * Returns DictionaryInfo[]
     */
    DictionaryInfo[] getDictionaryInfos() throws TypeAheadException;

    /**
     * Updates or replaces the dictionary information
     */
    DictionaryInfo[] updateDictionaryInfos(DictionaryPath[] paths)
            throws TypeAheadException,
                       DictionaryManagerException;


    String getCountryCode();


    /**
     * Name and signature match TypeAhead, so one method serves both; it declares no checked
     * exception, unlike GavEngineInt.getVersion.
     */
    Map<String, Set<String>> getTypeheadVersionInfo();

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
     * This method returns the list of TypeAhead configured countries
     *
     * @return the list of Countries
     */
    ArrayList<String> getGTAConfiguredCountries() throws TypeAheadException;


    /**
     * Returns the valid country code from the supported types.
     */
    String getValidCountry(String country, boolean returnNull);
}
