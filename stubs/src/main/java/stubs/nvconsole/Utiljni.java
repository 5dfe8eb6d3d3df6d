/* Stand-in for the NetView console side of utiljni: the console hook of a program the console started. */
package stubs.nvconsole;

import java.io.File;
import java.io.FileInputStream;

public class Utiljni {
    /**
     * Registers an application with the console that started it and returns when that console
     * closes: the console is the parent process, gone when its /proc entry is.
     */
    public static void init(Object listener) throws Exception {
        FileInputStream in = new FileInputStream("/proc/self/stat");
        byte[] b = new byte[1024];
        String stat = new String(b, 0, in.read(b));
        in.close();
        File console = new File("/proc/" + stat.substring(stat.lastIndexOf(')') + 2).split(" ")[1]);
        while (console.exists())
            Thread.sleep(1000);
    }
}
