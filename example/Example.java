import com.pb.spectrum.gav.engine.GavEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a GavEngine from the config named first, suggests addresses for the field=value arguments after it,
 * validates the first suggestion and looks up the addresses of its city.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        GavEngine engine = new GavEngine(args[0]);
        HashMap<String, Object> input = new HashMap<String, Object>();
        for (String arg : Arrays.asList(args).subList(1, args.length)) {
            input.put(arg.split("=", 2)[0], arg.split("=", 2)[1]);
        }
        ArrayList<HashMap<String, Object>> suggestions = engine.suggest(input, null);
        System.out.println("suggest: " + suggestions);
        HashMap<String, String> address = new HashMap<String, String>();
        for (Map.Entry<String, Object> field : suggestions.get(0).entrySet()) {
            address.put(field.getKey(), (String) field.getValue());
        }
        System.out.println("validateAddress: " + engine.validateAddress(address));
        address.keySet().retainAll(Arrays.asList("Country", "City"));
        System.out.println("dbLookup: " + engine.dbLookup(address, null));
    }
}
