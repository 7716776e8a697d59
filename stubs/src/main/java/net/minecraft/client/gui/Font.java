// Host stand-in.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

public class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    /**
     * Widths come from AWT, not from the game's glyphs.
     */
    public int m_92895_(String text) { return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt).stringWidth(text); }
}
