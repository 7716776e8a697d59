// Host stand-in.
package net.minecraft.client;

import java.util.*;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    final int key;
    int clickCount;

    /**
     * Name and category are ignored, and unlike the game this mapping never joins ALL.
     */
    public KeyMapping(String name, int key, String category) { this.key = key; }
    public static void click(int key) { for (KeyMapping k : ALL) if (k.key == key) k.clickCount++; }
    public boolean m_90859_() { if (clickCount == 0) return false; clickCount--; return true; }
}
