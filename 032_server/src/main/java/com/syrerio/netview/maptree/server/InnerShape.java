package com.syrerio.netview.maptree.server;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The inner shape of a map symbol, read from a file of the map server: the picture of a symbol
 * type drawn inside the outer shape of its class. Each size of it is a bitmap file
 * BITMAPS_DIRECTORY/class/type.size.bmp with a transparency mask type.size.xbm beside it.
 */
public class InnerShape {

    public static final String BITMAPS_DIRECTORY = "/usr/OV/bitmaps/C";

    private final String symbolClass;
    private final String symbolType;
    /** The sizes (widths in pixels) there are files for, ascending. */
    private final int[] sizes;

    private InnerShape(String symbolClass, String symbolType, int[] sizes) {
        this.symbolClass = symbolClass;
        this.symbolType = symbolType;
        this.sizes = sizes;
    }

    /**
     * @return the inner shape of the symbol type, or null when it has no bitmap files.
     */
    public static InnerShape getInnerShape(String symbolClass, String symbolType) {
        String[] names = new File(BITMAPS_DIRECTORY, symbolClass).list();
        int[] sizes = new int[null == names ? 0 : names.length];
        int count = 0;
        for (int i = 0; i < sizes.length; i++) {
            String prefix = symbolType + ".";
            if (names[i].startsWith(prefix) && names[i].endsWith(".bmp")) {
                try {
                    sizes[count] = Integer.parseInt(names[i].substring(prefix.length(), names[i].length() - 4));
                    count++;
                } catch (NumberFormatException e) {
                    // not a size of this type, e.g. "type.more.32.bmp"
                }
            }
        }
        if (0 == count) {
            return null;
        }
        int[] found = new int[count];
        System.arraycopy(sizes, 0, found, 0, count);
        Arrays.sort(found);
        return new InnerShape(symbolClass, symbolType, found);
    }

    /**
     * Writes the symbol class and type, the size sent, then the mask and the bitmap, each as its
     * length and its bytes. The size sent is the largest that fits the symbol's diameter (twice
     * the radius), or the smallest there is.
     */
    public void sendToClient(DataOutputStream out, int radius) throws IOException {
        int size = sizes[0];
        for (int i = 0; i < sizes.length; i++) {
            if (sizes[i] <= 2 * radius) {
                size = sizes[i];
            }
        }
        String base = BITMAPS_DIRECTORY + File.separator + symbolClass + File.separator + symbolType + "." + size;
        byte[] mask = getFileContents(base + ".xbm");
        byte[] bitmap = getFileContents(base + ".bmp");
        out.writeUTF(symbolClass);
        out.writeUTF(symbolType);
        out.writeInt(size);
        out.writeInt(mask.length);
        out.write(mask);
        out.writeInt(bitmap.length);
        out.write(bitmap);
    }

    /**
     * @return the bytes of the file.
     */
    public static byte[] getFileContents(String fileName) throws IOException {
        File file = new File(fileName);
        byte[] contents = new byte[(int)file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            for (int n = 0, count; n < contents.length; n += count) {
                if (-1 == (count = in.read(contents, n, contents.length - n)))
                    throw new IOException("unexpected end of file " + fileName);
            }
        } finally {
            in.close();
        }
        return contents;
    }
}
