package com.syrerio.netview.maptree.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The inner shape of a map symbol, read from a file of the map server.
 */
public class InnerShape {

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
