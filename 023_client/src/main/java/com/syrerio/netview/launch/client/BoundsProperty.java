package com.syrerio.netview.launch.client;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.StringTokenizer;

/**
 * Window bounds as the launcher's properties file holds them: "x y width height".
 */
public class BoundsProperty {
    public static String getBoundsAsPropertyValue(Rectangle bounds) {
        return bounds.x + " " + bounds.y + " " + bounds.width + " " + bounds.height;
    }

    /** Null when the value is not four integers, so the window is placed as if none was saved. */
    public static Rectangle getBoundsFromPropertyValue(String value) {
        StringTokenizer tokens = new StringTokenizer(value);
        int[] v = new int[4];
        try {
            for (int i = 0; i < 4; i++)
                v[i] = Integer.parseInt(tokens.nextToken());
        } catch (RuntimeException e) {
            return null;
        }
        return new Rectangle(v[0], v[1], v[2], v[3]);
    }

    public static Rectangle getBoundsFromComponent(Component component) {
        return component.getBounds();
    }
}
