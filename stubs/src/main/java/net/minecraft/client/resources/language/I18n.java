// Host stand-in.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;

public class I18n {
    static final Map<String, String> LANG = new HashMap<>();

    // Reads every assets/<namespace>/lang/en_us.json on the class path at first use.
    public static String m_118938_(String key, Object... args) {
        if (LANG.isEmpty()) try {
            // Needs assets to be a plain folder: a path inside a jar makes this throw.
            for (File ns : new File(I18n.class.getResource("/assets").toURI()).listFiles())
                if (new File(ns, "lang/en_us.json").exists()) LANG.putAll(new Gson().fromJson(new FileReader(new File(ns, "lang/en_us.json")), Map.class));
        } catch (Exception e) { throw new IllegalStateException(e); }
        return String.format(LANG.getOrDefault(key, key), args);
    }
}
