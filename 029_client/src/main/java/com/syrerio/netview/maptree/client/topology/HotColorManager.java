/*
 * Packs a symbol type and index into a Color and unpacks them from an RGB int: red carries the
 * type, green and blue carry the index in base 255.
 */
package com.syrerio.netview.maptree.client.topology;

import java.awt.Color;

import org.apache.log4j.Category;

/** Hot color interpretation
 */
class HotColorManager {
    public static final Color BACKGROUND_COLOR = Color.white;
    private static final int BACKGROUND_COLOR_RGB = BACKGROUND_COLOR.getRGB();

    //
    // static variables
    //
    static final Category LOG =
        Category.getInstance(HotColorManager.class.getName());
     
    //
    // public static methods
    //
    public static Color createHotColor(int type, int index) {
        Color color = null;

        if (index > 255) {
            // Index 300 gives green 1 and blue 45, which getHotIndex reads back as 45 + 1 * 255 =
            // 300; 255 itself takes the else branch with blue 255. A type or index / 255 above 255
            // makes the Color constructor throw IllegalArgumentException.
            color = new Color(type, index / 255, index % 255);
        }
        else {
            color = new Color(type, 0, index);
        }

        return color;
    }

    public static int getHotIndex(int colorValue) {
        int hotIndex = -1;
        // The white background decodes to -1, meaning no index.
        if (colorValue != BACKGROUND_COLOR_RGB) {
            int blue = colorValue & 0x0000FF;
            int green = (colorValue & 0x00FF00) >> 8;
            hotIndex = blue + (green * 255);
        }
        return hotIndex;
    }
        
    public static int getHotType(int colorValue) {
        int hotColorType = (colorValue & 0xFF0000) >> 16;
        return hotColorType;
    }

} /* HotColorManager */
