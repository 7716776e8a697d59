// Host stand-in.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final BufferedImage image;
    final Graphics2D g;
    public GuiGraphics(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); g = image.createGraphics(); }
    /**
     * Reversed corners draw nothing here, while the game swaps them first.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { g.setColor(new Color(color, true)); g.fillRect(x1, y1, x2 - x1, y2 - y1); }
    // A colour without alpha is opaque; no shadow.
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        g.setFont(font.awt);
        g.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        g.drawString(text, x, y + 7);
        return x + font.m_92895_(text);
    }
    // Callers blit whole textures: UVs unread.
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        try (InputStream in = GuiGraphics.class.getResourceAsStream("/assets/" + texture.m_135827_() + "/" + texture.m_135815_())) {
            g.drawImage(ImageIO.read(in), x, y, width, height, null);
        } catch (Exception e) { throw new IllegalStateException("Missing texture " + texture, e); }
    }
}
