// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * This stub holds only five colours.
     */
    GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    public static final char COLOR_CHAR = '\u00a7';
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "" + COLOR_CHAR + code; }

    /** Turns altColorChar into the colour character where a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orA-FK-OR])", "" + COLOR_CHAR);
    }
}
