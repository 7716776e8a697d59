// Host stand-in.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only five of the game's many formats exist here.
     */
    GRAY, BLUE, LIGHT_PURPLE, WHITE, ITALIC
}
