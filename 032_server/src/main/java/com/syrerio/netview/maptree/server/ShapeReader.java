package com.syrerio.netview.maptree.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Reads the symbol classes of the map server: one file per class in SYMBOLS_DIRECTORY, named
 * after the class, holding "shape = outer shape" and "types = type, type, ...".
 */
public class ShapeReader {

    public static final String SYMBOLS_DIRECTORY = "/usr/OV/symbols/C";

    static final Category LOG = Category.getInstance(ShapeReader.class.getName());

    /**
     * @return the OuterShapes, by class name; a file that can't be read is logged and left out.
     */
    public static Vector parseOuterShapesFromFiles() {
        Vector outerShapes = new Vector();
        String[] names = new File(SYMBOLS_DIRECTORY).list();
        if (null == names) {
            LOG.error("parseOuterShapesFromFiles: no directory " + SYMBOLS_DIRECTORY);
            return outerShapes;
        }
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            Properties symbolClass = new Properties();
            try {
                FileInputStream in = new FileInputStream(new File(SYMBOLS_DIRECTORY, names[i]));
                try {
                    symbolClass.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                LOG.error("parseOuterShapesFromFiles", e);
                continue;
            }
            StringTokenizer types = new StringTokenizer(symbolClass.getProperty("types", ""), ",");
            String[] typeNames = new String[types.countTokens()];
            for (int j = 0; j < typeNames.length; j++) {
                typeNames[j] = types.nextToken().trim();
            }
            outerShapes.addElement(new OuterShape(names[i], symbolClass.getProperty("shape", "circle"), typeNames));
        }
        return outerShapes;
    }
}
