/*
 * Loads the asset named by EzmConfigs.FAKE_DATA_ASSET into a map of trimmed key and value lines.
 * It returns null if the asset cannot be opened or read.
 */
package my.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class EzmFakeResults {

    public static Map<String, String> getMap(Context context) {
        Map<String, String> map = new HashMap<>();
        InputStream in = null;
        try {
            AssetManager asset = context.getAssets();
            in = asset.open(EzmConfigs.FAKE_DATA_ASSET);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);
            String line = null;
            String key = null;
            String val;
            // lines come in pairs: a key line followed by its value line
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Pairing is by position: a blank line still fills a key or value slot, and a key
                // on the last line with no value line is dropped.
                if (key == null) {
                    key = line;
                    continue;
                }
                val = line;

                // An empty key or value skips the pair, and a repeated key keeps the later value.
                if (key.length() > 0 && val.length() > 0)
                    map.put(key, val);
                key = null;
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached only after an exception, so callers must handle null as well as an empty map.
        return null;
    }
}
