// Host stand-in.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class I18n {
    private static final Map<String, String> LANG = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static void load() {
        try {
            URL assets = I18n.class.getResource("/assets");
            File[] namespaces = assets == null ? new File[0] : new File(assets.toURI()).listFiles();
            for (File ns : namespaces) {
                File f = new File(ns, "lang/en_us.json");
                if (f.exists()) try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) { LANG.putAll(new Gson().fromJson(r, Map.class)); }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String m_118938_(String key, Object... args) {
        if (LANG.isEmpty()) load();
        return String.format(LANG.getOrDefault(key, key), args);
    }
}
