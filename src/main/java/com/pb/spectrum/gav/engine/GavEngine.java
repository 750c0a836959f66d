/*
 * Loads the address dictionaries listed in a properties file, keeping each one's metadata plus all
 * of its CSV address rows in memory, and answers prefix suggestions, exact validation and lookups
 * by scanning those rows. The constructor calls start, which reads the config, resolves the
 * dictionary directories and hands them to updateDictionaryInfos. That method replaces the infos
 * array and the records list together, and only after every dictionary has been read. search and
 * matches serve suggest, validateAddress and dbLookup, while the country, license, version and
 * expiration queries all derive from infos; cleanup can rerun start to reload.
 */
package com.pb.spectrum.gav.engine;

import com.pb.spectrum.gav.address.TypeAhead;
import com.pb.spectrum.gav.common.GavEngineInt;
import com.pb.spectrum.gav.common.TypeAheadEngineInt;
import com.pb.spectrum.gav.data.AddressConfigurationOptions;
import com.pb.spectrum.gav.data.DictionaryDataSet;
import com.pb.spectrum.gav.data.DictionaryInfo;
import com.pb.spectrum.gav.data.DictionaryManagerException;
import com.pb.spectrum.gav.data.DictionaryPath;
import com.pb.spectrum.gav.data.GAVException;
import com.pb.spectrum.gav.data.GAVPropertiesConstants;
import com.pb.spectrum.gav.data.SpdInfo;
import com.pb.spectrum.gav.data.TypeAheadConstants;
import com.pb.spectrum.gav.data.TypeAheadException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

/**
 * Address validation, Auto-Suggest and data lookup over the address dictionaries that a config file names.
 */
public class GavEngine implements GavEngineInt, TypeAhead, TypeAheadEngineInt {

    /**
     * Kept so that cleanup can rerun start, and so that relative dictionary paths resolve against
     * this file's folder.
     */
    private final String configFile;
    /**
     * Starts empty, so methods called before a successful load see zero dictionaries, and
     * getCountryCode then returns null.
     */
    private DictionaryInfo[] infos = new DictionaryInfo[0];
    /**
     * Holds one map per CSV row across all dictionaries, in dictionary order and then file order;
     * search scans it linearly.
     */
    private ArrayList<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();
    /**
     * Options stored by setPreferences and read only by the one-argument validateAddress; while it
     * is null, results are unlimited.
     */
    private HashMap<String, String> preferences;

    /**
     * @param configFile - properties naming DICTIONARY_COUNT and DICTIONARY_PATH1..n; relative paths are
     *                   resolved against its folder
     */
    public GavEngine(String configFile) throws TypeAheadException {
        this.configFile = configFile;
        start();
    }

    /**
     * Failures map to distinct codes: an unreadable config gives PROPERTYFILE_EXCEPTION_CODE, a
     * bad count or a missing path gives DICTIONARY_CONFIGURATION_EXCEPTION_CODE, and an unreadable
     * dictionary gives ENGINE_INITIALIZATION_EXCEEPTION_CODE with the cause's message appended.
     */
    private void start() throws TypeAheadException {
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(configFile))) {
            config.load(in);
        } catch (IOException e) {
            throw new TypeAheadException(TypeAheadConstants.PROPERTYFILE_EXCEPTION_CODE,
                    TypeAheadConstants.PROPERTYFILE_EXCEPTION_MESSAGE);
        }
        DictionaryPath[] paths;
        try {
            // Integer.parseInt throws NumberFormatException both for non-numeric text and for an
            // absent count property, so both cases reach the catch below.
            paths = new DictionaryPath[Integer.parseInt(config.getProperty(TypeAheadConstants.DICTIONARY_COUNT))];
            for (int i = 0; i < paths.length; i++) {
                // Keys are 1-based: a count of 2 reads DICTIONARY_PATH1 and DICTIONARY_PATH2. An
                // absent key yields null, and resolveSibling then throws NullPointerException,
                // which is caught below.
                String path = config.getProperty(TypeAheadConstants.DICTIONARY_PATH_PREFIX + (i + 1));
                // resolveSibling places a relative path beside the config file, so
                // example/gav.properties with path usa gives example/usa; an absolute path is kept
                // unchanged.
                paths[i] = new DictionaryPath(Paths.get(configFile).resolveSibling(path).toString());
            }
        } catch (NumberFormatException | NullPointerException e) {
            throw new TypeAheadException(TypeAheadConstants.DICTIONARY_CONFIGURATION_EXCEPTION_CODE,
                    TypeAheadConstants.INCORRECT_DICTIONARY_COUNT);
        }
        try {
            updateDictionaryInfos(paths);
        } catch (DictionaryManagerException e) {
            throw new TypeAheadException(TypeAheadConstants.ENGINE_INITIALIZATION_EXCEEPTION_CODE,
                    TypeAheadConstants.ENGINE_INITIALIZATION_EXCEEPTION_MESSAGE + ": " + e.getMessage());
        }
    }

    @Override
    public DictionaryInfo[] updateDictionaryInfos(DictionaryPath[] paths) throws DictionaryManagerException {
        // Reads into locals so that a failure on any path leaves the previously loaded infos and
        // records untouched.
        DictionaryInfo[] read = new DictionaryInfo[paths.length];
        ArrayList<HashMap<String, Object>> addresses = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < paths.length; i++) {
            Path dir = Paths.get(paths[i].getPath());
            Properties version = new Properties();
            try (Reader in = Files.newBufferedReader(dir.resolve(TypeAheadConstants.VERSION_FILE))) {
                version.load(in);
                String country = version.getProperty(TypeAheadConstants.COUNTRY_CODE);
                List<String> lines = Files.readAllLines(dir.resolve("addresses.csv"));
                // The first CSV line is the header naming the columns; each later line becomes a
                // record keyed by those names.
                String[] fields = lines.get(0).split(",");
                for (String line : lines.subList(1, lines.size())) {
                    HashMap<String, Object> record = new HashMap<String, Object>();
                    // Limit -1 keeps trailing empty fields, so a row ending in a comma still gets
                    // an empty value for its last column.
                    String[] values = line.split(",", -1);
                    for (int f = 0; f < values.length; f++) {
                        record.put(fields[f], values[f]);
                    }
                    // Overwrites any Country column with the version file's code, which is the
                    // value search puts into its query.
                    record.put(TypeAheadConstants.INPUTMAP_COUNTRY_KEY, country);
                    addresses.add(record);
                }
                read[i] = new DictionaryInfo(paths[i], new DictionaryDataSet(country, version.getProperty("version")),
                        version);
            } catch (IOException e) {
                // The message names the directory, and start appends this message to its own.
                throw new DictionaryManagerException("Unable to read dictionary " + dir + ": " + e);
            }
        }
        infos = read;
        records = addresses;
        // Returns the new internal array itself.
        return getDictionaryInfos();
    }

    @Override
    public HashMap<String, Object> cleanup(boolean force) throws GAVException {
        // Reloads from the config file when forced or when nothing is loaded, which discards
        // dictionaries set directly through updateDictionaryInfos; otherwise the current state is
        // kept.
        if (force || infos.length == 0) {
            try {
                start();
            } catch (TypeAheadException e) {
                throw new GAVException(e.getMessage(), e);
            }
        }
        HashMap<String, Object> status = new HashMap<String, Object>();
        status.put(GAVPropertiesConstants.DICTIONARY_COUNT, infos.length);
        return status;
    }

    @Override
    public ArrayList<HashMap<String, Object>> suggest(HashMap<String, Object> inputMap,
                                                      HashMap<String, String> options) {
        // Prefix matching lets partial input match: AddressLine1 1 matches both 1 Main St and 12
        // Oak Ave.
        return search(inputMap, options, true);
    }

    @Override
    public ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> address) {
        return validateAddress(address, preferences);
    }

    @Override
    public ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> address,
                                                          HashMap<String, String> options) {
        // The search is exact: both sides are trimmed and compared ignoring case. The copy only
        // widens the element type.
        return new ArrayList<Map<String, Object>>(search(address, options, false));
    }

    @Override
    public ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> query, HashMap<String, String> options) {
        // Runs the same exact search as validateAddress, using only the caller's options and
        // ignoring stored preferences. A query holding just Country returns every record of that
        // country, up to the limit.
        return validateAddress(query, options);
    }

    /**
     * Copies of the records of the input's country whose fields start with (prefix) or equal, ignoring case, each
     * non-empty input field; at most MULTI_MATCH_COUNT of them, or a NO_MATCH_FOUND map when none match.
     */
    private ArrayList<HashMap<String, Object>> search(Map<String, ?> input, HashMap<String, String> options,
                                                      boolean prefix) {
        // Works on a copy so the caller's map keeps its original country.
        HashMap<String, Object> query = new HashMap<String, Object>(input);
        // Normalizes the country to a configured code. A missing or unknown country falls back to
        // the first dictionary's country, so each search covers one country.
        query.put(TypeAheadConstants.INPUTMAP_COUNTRY_KEY,
                getValidCountry(Objects.toString(input.get(TypeAheadConstants.INPUTMAP_COUNTRY_KEY), ""), false));
        String count = options == null ? null : options.get(MULTI_MATCH_COUNT);
        // No options or no MULTI_MATCH_COUNT means no limit; a limit of 0 adds no records and so
        // yields the no-match map.
        int limit = count == null ? Integer.MAX_VALUE : Integer.parseInt(count);
        ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
        for (HashMap<String, Object> record : records) {
            // Scanning continues past the limit but adds nothing more, so the first matches in
            // record order are kept.
            if (result.size() < limit && matches(record, query, prefix)) {
                // Returns a copy, so callers can change the result without altering the stored
                // record.
                result.add(new HashMap<String, Object>(record));
            }
        }
        if (result.isEmpty()) {
            // The message appends the caller's original input, not the normalized query.
            result.add(TypeAheadConstants.getdefaultOutputMap(TypeAheadConstants.NO_MATCH_FOUND,
                    TypeAheadConstants.NO_CANDIDATE_RETURNED + input));
        }
        return result;
    }

    /**
     * A record matches when every non-empty query value matches its field; empty or null query
     * values are skipped, and a non-empty value for a field the record lacks fails. Prefix mode
     * ignores case but doesn't trim, so SPRING matches Springfield. Exact mode trims both sides,
     * so ' 12 oak ave ' matches 12 Oak Ave but 12 Oak does not.
     */
    private static boolean matches(HashMap<String, Object> record, HashMap<String, Object> query, boolean prefix) {
        for (Map.Entry<String, Object> field : query.entrySet()) {
            String want = Objects.toString(field.getValue(), "");
            String have = Objects.toString(record.get(field.getKey()), null);
            if (!want.isEmpty() && (have == null || (prefix ? !have.regionMatches(true, 0, want, 0, want.length())
                    : !have.trim().equalsIgnoreCase(want.trim())))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setPreferences(AddressConfigurationOptions addressConfigOpts) {
        // Stores the options map itself, so later changes to that map affect validateAddress.
        preferences = addressConfigOpts.getOptions();
    }

    @Override
    public ArrayList<String> getGTAConfiguredCountries() {
        // LinkedHashSet drops duplicate countries while keeping load order, so the first
        // configured country comes first.
        LinkedHashSet<String> countries = new LinkedHashSet<String>();
        for (DictionaryInfo info : infos) {
            countries.add(info.getDataSet().getCountryCode());
        }
        return new ArrayList<String>(countries);
    }

    @Override
    public ArrayList<String> getGAVConfiguredCountries() {
        return getGTAConfiguredCountries();
    }

    @Override
    public String getValidCountry(String country, boolean returnNull) {
        for (String code : getGTAConfiguredCountries()) {
            // Spaces are removed and case is ignored, so ' c an' matches CAN; a null country
            // matches nothing.
            if (country != null && code.equalsIgnoreCase(country.replace(" ", ""))) {
                return code;
            }
        }
        // When the country is not found, returns null if asked to, and otherwise the default
        // country, which is itself null when no dictionary is loaded.
        return returnNull ? null : getCountryCode();
    }

    @Override
    public String getValidCountry(String country, Boolean returnNull) {
        // Unboxing makes a null returnNull throw NullPointerException.
        return getValidCountry(country, returnNull.booleanValue());
    }

    @Override
    public String getCountryCode() {
        return infos.length == 0 ? null : infos[0].getDataSet().getCountryCode();
    }

    @Override
    public HashMap<String, List<String>> getDataLicenseCodes() {
        HashMap<String, List<String>> codes = new HashMap<String, List<String>>();
        for (DictionaryInfo info : infos) {
            // Each dictionary adds one entry, in load order, to its country's list; the entry is
            // null when its properties lack DATA_LICENSE_CODE.
            codes.computeIfAbsent(info.getDataSet().getCountryCode(), k -> new ArrayList<String>())
                    .add(info.getProperties().getProperty(TypeAheadConstants.DATA_LICENSE_CODE));
        }
        return codes;
    }

    @Override
    public HashMap<String, List<String>> getCountryLicenseList() {
        return getDataLicenseCodes();
    }

    @Override
    public Map<String, Set<String>> getTypeheadVersionInfo() {
        HashMap<String, Set<String>> versions = new HashMap<String, Set<String>>();
        for (DictionaryInfo info : infos) {
            // Uses a set per country, so two dictionaries sharing a version count it once.
            versions.computeIfAbsent(info.getDataSet().getCountryCode(), k -> new LinkedHashSet<String>())
                    .add(info.getDataSet().getVersion());
        }
        return versions;
    }

    @Override
    public Map<String, Set<String>> getVersion() {
        return getTypeheadVersionInfo();
    }

    @Override
    public HashMap<String, Date> getGAMExpirationInfo() {
        HashMap<String, Date> expiration = new HashMap<String, Date>();
        for (DictionaryInfo info : infos) {
            // Parsing with a ParsePosition returns null on bad text instead of throwing, and text
            // after the date is ignored. An absent property parses as empty and is skipped, and a
            // later dictionary of the same country overwrites an earlier date.
            Date date = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(info.getProperties().getProperty("expiration.date", ""), new ParsePosition(0));
            if (date != null) {
                expiration.put(info.getDataSet().getCountryCode(), date);
            }
        }
        return expiration;
    }

    @Override
    public DictionaryInfo[] getDictionaryInfos() {
        return infos;
    }

    @Override
    public DictionaryDataSet[] getDictionaryInformation() {
        DictionaryDataSet[] dataSets = new DictionaryDataSet[infos.length];
        for (int i = 0; i < infos.length; i++) {
            dataSets[i] = infos[i].getDataSet();
        }
        return dataSets;
    }

    @Override
    public Map<String, Properties> getPropertiesForDataSet(DictionaryDataSet dds,
                                                           ArrayList<SpdInfo> preferredLanguages) {
        HashMap<String, Properties> properties = new HashMap<String, Properties>();
        for (DictionaryInfo info : infos) {
            // An empty preference list accepts every dictionary; otherwise its language property
            // must equal a preferred language exactly, and an absent property matches none.
            boolean preferred = preferredLanguages.isEmpty();
            for (SpdInfo spd : preferredLanguages) {
                preferred |= spd.getLanguage().equals(info.getProperties().getProperty("language"));
            }
            if (preferred && dds.getCountryCode().equals(info.getDataSet().getCountryCode())
                    && dds.getVersion().equals(info.getDataSet().getVersion())) {
                // Keyed by directory path, so several dictionaries of one data set stay separate.
                properties.put(info.getPath().getPath(), info.getProperties());
            }
        }
        return properties;
    }
}
