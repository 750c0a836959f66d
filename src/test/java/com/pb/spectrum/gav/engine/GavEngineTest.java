/*
 * Exercises GavEngine on the sample config example/gav.properties, whose USA and CAN dictionaries
 * supply the expected addresses. The tests check prefix versus exact matching, match limits,
 * country normalization, per-country metadata, all-or-nothing dictionary updates and the error
 * code for each kind of bad config. JUnit builds a fresh instance, and so a fresh engine, for each
 * test, so setPreferences and updateDictionaryInfos don't leak between tests.
 */
package com.pb.spectrum.gav.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pb.spectrum.gav.data.AddressConfigurationOptions;
import com.pb.spectrum.gav.data.DictionaryDataSet;
import com.pb.spectrum.gav.data.DictionaryManagerException;
import com.pb.spectrum.gav.data.DictionaryPath;
import com.pb.spectrum.gav.data.SpdInfo;
import com.pb.spectrum.gav.data.TypeAheadConstants;
import com.pb.spectrum.gav.data.TypeAheadException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests GavEngine's jobs on the sample dictionaries in example/.
 */
public class GavEngineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final GavEngine engine = new GavEngine("example/gav.properties");

    /**
     * Declared because the field initializer can throw the checked TypeAheadException.
     */
    public GavEngineTest() throws TypeAheadException {
    }

    /**
     * Builds a map from alternating keys and values: map("a", "1") gives {a=1}.
     */
    private static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Joins one field of every result, each followed by ';', so two Springfield records give
     * 'Springfield;Springfield;'. A missing field appears as null.
     */
    private static String field(ArrayList<? extends Map<String, Object>> result, String key) {
        StringBuilder values = new StringBuilder();
        for (Map<String, Object> record : result) {
            values.append(record.get(key)).append(';');
        }
        return values.toString();
    }

    @Test
    public void suggestMatchesPrefixesOfTheValidCountry() {
        HashMap<String, Object> input = new HashMap<String, Object>(map("Country", " usa", "AddressLine1", "1"));
        // Normalization removes the space in ' usa', and prefix 1 matches three USA addresses in
        // file order.
        assertEquals("1 Main St;10 Elm St;12 Oak Ave;", field(engine.suggest(input, null), "AddressLine1"));
        input.put("City", "SPRING");
        // Changes a returned map, which must not affect the next search, since results are copies.
        engine.suggest(input, null).get(0).put("City", "changed");
        assertEquals("Springfield;Springfield;", field(engine.suggest(input, null), "City"));
        // Without a country the search falls back to USA, so the CAN address starting with 1 Rue
        // isn't found.
        input.remove("Country");
        input.put("AddressLine1", "1 Rue");
        assertEquals(TypeAheadConstants.NO_MATCH_FOUND, engine.suggest(input, null).get(0).get("Status.Code"));
    }

    @Test
    public void validateAndLookupNeedWholeFields() {
        assertEquals("Boston;", field(engine.validateAddress(map("AddressLine1", " 12 oak ave ")), "City"));
        // 12 Oak is only a prefix, so exact validation yields the no-match map, whose Status is F.
        assertEquals("F;", field(engine.validateAddress(map("AddressLine1", "12 Oak")), "Status"));
        // This limit of 1 applies only to the one-argument validateAddress, which reads stored
        // preferences.
        engine.setPreferences(new AddressConfigurationOptions(map("MultimatchCount", "1")));
        assertEquals("1 Main St;", field(engine.validateAddress(map("City", "springfield")), "AddressLine1"));
        // With null options, dbLookup ignores preferences and returns every CAN record.
        assertEquals("1 Rue Principale;5 King St W;",
                field(engine.dbLookup(map("Country", "CAN"), null), "AddressLine1"));
        assertEquals("1 Main St;", field(engine.dbLookup(map("PostalCode", "62701"), map("MultimatchCount", "1")),
                "AddressLine1"));
    }

    @Test
    public void countriesAndTheirDictionaries() throws Exception {
        assertEquals(Arrays.asList("USA", "CAN"), engine.getGAVConfiguredCountries());
        assertEquals("CAN", engine.getValidCountry(" c an", Boolean.TRUE));
        assertNull(engine.getValidCountry("MEX", true));
        // An unknown country falls back to the first dictionary's country when null isn't
        // requested.
        assertEquals("USA", engine.getValidCountry("MEX", false));
        assertEquals("{CAN=[CAN-SAMPLE], USA=[USA-SAMPLE]}", new TreeMap<String, Object>(engine.getCountryLicenseList())
                .toString());
        assertEquals("{CAN=[2026.11], USA=[2026.12]}", new TreeMap<String, Object>(engine.getVersion()).toString());
        // Only the USA sample has a parsable expiration date.
        assertEquals("[USA]", engine.getGAMExpirationInfo().keySet().toString());
        assertEquals("CAN", engine.getDictionaryInformation()[1].getCountryCode());
        DictionaryDataSet can = new DictionaryDataSet("CAN", "2026.11");
        // An empty language list accepts the CAN dictionary, while en excludes it.
        assertEquals(1, engine.getPropertiesForDataSet(can, new ArrayList<SpdInfo>()).size());
        assertEquals(0, engine.getPropertiesForDataSet(can,
                new ArrayList<SpdInfo>(Collections.singletonList(new SpdInfo("en")))).size());
    }

    @Test
    public void updateReplacesDictionariesOnlyWhenAllAreRead() throws Exception {
        DictionaryPath can = engine.getDictionaryInfos()[1].getPath();
        try {
            // The CAN path reads but missing fails, so the engine must keep both original
            // dictionaries.
            engine.updateDictionaryInfos(new DictionaryPath[] {can, new DictionaryPath("missing")});
            fail();
        } catch (DictionaryManagerException e) {
            assertEquals(2, engine.getDictionaryInfos().length);
        }
        assertEquals(can, engine.updateDictionaryInfos(new DictionaryPath[] {can})[0].getPath());
        assertEquals("CAN", engine.getCountryCode());
        // cleanup(false) doesn't reload while one dictionary is loaded; cleanup(true) rereads the
        // config and restores both.
        assertEquals(1, engine.cleanup(false).get("DICTIONARY_COUNT"));
        assertEquals(2, engine.cleanup(true).get("DICTIONARY_COUNT"));
    }

    @Test
    public void startFailsOnABadConfig() throws Exception {
        File config = folder.newFile();
        String[] codes = new String[3];
        // A null entry means a config path that doesn't exist. The second entry has a non-numeric
        // count, and the third names an unreadable dictionary beside the temp file.
        String[] contents = {null, "DICTIONARY_COUNT=x", "DICTIONARY_COUNT=1\nDICTIONARY_PATH1=missing"};
        for (int i = 0; i < codes.length; i++) {
            try {
                // Each round rewrites the same temp file. A constructor that succeeds leaves a
                // null code, which fails the array check.
                new GavEngine(contents[i] == null ? "missing" : Files.write(config.toPath(),
                        contents[i].getBytes()).toString());
            } catch (TypeAheadException e) {
                codes[i] = e.getCode();
            }
        }
        assertArrayEquals(new String[] {TypeAheadConstants.PROPERTYFILE_EXCEPTION_CODE,
            TypeAheadConstants.DICTIONARY_CONFIGURATION_EXCEPTION_CODE,
            TypeAheadConstants.ENGINE_INITIALIZATION_EXCEEPTION_CODE}, codes);
    }
}
