/*
 * Collects the string keys, messages and status codes used by the type-ahead code, plus one helper
 * that builds a status map. Every map the helper returns carries the fixed STATUS_VALUE next to
 * the caller's code and description. The class is final and has only static members.
 */
package com.pb.spectrum.gav.data;

import java.util.HashMap;

public final class TypeAheadConstants {

    public static final String STATUS = "Status";
    public static final String STATUS_CODE = "Status.Code";
    public static final String STATUS_DESCRIPTION = "Status.Description";
    /**
     * getdefaultOutputMap writes this under STATUS whatever its arguments are.
     */
    public static final String STATUS_VALUE = "F";


    public static final String UNABLE_TO_INITIALIZE = "Unable to Initialize TypeAhead Engine";
    public static final String ERROR_INITIALIZING_DATABASE = "Unable to Initialize Database";
    public static final String VERSION_FILE = "version.properties";

    public static final String DATA_LICENSE_CODE = "data.license.code";
    public static final String FAILED_TO_AUTO_SUGGEST = "Failed to Auto Suggest";

    // Default Input Map Country Key
    public static final String INPUTMAP_COUNTRY_KEY = "Country";
    public static final String COUNTRY_CODE = "country.code";

    // Key to find the location of iAutoSuggest Dictionaries
    public static final String IAUTOSUGGEST_DIR_KEY = "igeocode.dir";

    // Mapmarker directory
    public static final String MAPMARKER_DIR_KEY = "mapmarker.dir";

    // Mapmarker lib directory
    public static final String MAPMARKER_LIB_DIR_KEY = "mapmarker.lib.dir";

    // key to find the geocoder class name.
    public static final String MAPMARKER_GEOCODER_CLASS_KEY = "mapmarker.geocoder.class";

    // Default implementation for this class.
    public static final String MAPMARKER_GEOCODER_CLASS_DEFAULT =
            "com.pb.spectrum.gav.engine.autosuggest.api.MapMarkerAutoSuggest";


    public static final String DICTIONARY_COUNT = "DICTIONARY_COUNT";
    /**
     * Prefix for dictionary path keys, kept next to the DICTIONARY_COUNT key.
     */
    public static final String DICTIONARY_PATH_PREFIX = "DICTIONARY_PATH";

    public static final String INCORRECT_DICTIONARY_COUNT = "Incorrect Dictionary Count";
    public static final String AUTOSUGGEST_CONVERTER_CLASSNAME =
            "com.pb.spectrum.gav.engine.autosuggest.api.AutoSuggestConverter";


    public static final String NO_MATCH_FOUND = "NO_MATCH_FOUND";
	/**
	 * The text ends with a space, so exact comparisons against it must include that trailing
	 * space.
	 */
	public static final String NO_CANDIDATE_RETURNED = "No Candidates Returned ";


    /**
     * Each CODE constant below has a matching MESSAGE constant, fitting the code and description
     * parameters of getdefaultOutputMap.
     */
    public static final String ENGINE_INITIALIZATION_EXCEEPTION_CODE = "ERROR_INITIALIZING_TYPE_AHEAD_ENGINE";
    public static final String ENGINE_INITIALIZATION_EXCEEPTION_MESSAGE = "Error Initializing TypeAhead Engine";
    public static final String TYPE_AHEAD_EXCEPTION_CODE = "EXCEPTION_OCCURED_WHILE_TYPE_AHEAD";
    public static final String TYPE_AHEAD_EXCEPTION_MESSAGE = "Exception Occured while TypeAhead operation";
    public static final String DICTIONARY_CONFIGURATION_EXCEPTION_CODE =
            "TYPE-AHEAD_DICTIONARY_CONFIGURATION_EXCEPTIONEXCEPTION";
    public static final String DICTIONARY_CONFIGURATION_EXCEPTION_MESSAGE =
            "Unable to Apply Dictionary Search Order";
    public static final String PROPERTYFILE_EXCEPTION_CODE = "LOAD_FROM_PROPERTYFILE_EXCEPTION_CODE";
    public static final String PROPERTYFILE_EXCEPTION_MESSAGE = "Unable to load data sets from properties file.";

    /**
     * Return Default output Map
     *
     * @param statuscodeVal - Program Status Code
     * @param statusDescVal - Program Status Description
     * @return Hashmap with default values
     */
    public static final HashMap<String, Object> getdefaultOutputMap(
            String statuscodeVal, String statusDescVal) {
        // A new map is built on every call, so a caller may add or change entries without
        // affecting other results.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();


        resultMap.put(STATUS, STATUS_VALUE);
        // For example, getdefaultOutputMap("NO_MATCH_FOUND", "No Candidates Returned ") returns
        // Status to F, Status.Code to NO_MATCH_FOUND and Status.Description to that message;
        // HashMap stores null arguments as null values.
        resultMap.put(STATUS_CODE, statuscodeVal);
        resultMap.put(STATUS_DESCRIPTION, statusDescVal);

        return resultMap;
    }
}
