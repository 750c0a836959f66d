/*
 * Holds shared GAV property keys, folder names and a version string as static fields, with no
 * behavior.
 */
package com.pb.spectrum.gav.data;

public class GAVPropertiesConstants {

    public static final String RESOURCE_NAME = "resource.name";
    /**
     * Holds the same literal as TypeAheadConstants.DICTIONARY_COUNT.
     */
    public static final String DICTIONARY_COUNT = "DICTIONARY_COUNT";
    public static final String BASE_DB = "BASE_DB";
    public static final String GAV_MODULESDIR = "g1.server.modules.dir";
    public static final String LIB = "lib";
    public static final String CONF = "conf";
    public static final String CONFIG_LOCATION = "config.location";
    public static final String VERSION = "1.0";
}
