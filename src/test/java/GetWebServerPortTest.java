import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class GetWebServerPortTest {

    static String read(String f) throws Exception {
        return new String(Files.readAllBytes(new File(f).toPath()), StandardCharsets.UTF_8).trim();
    }

    /** The port of the installed jetty.xml's HTTP listener is written to /usr/OV/tmp/webport and /usr/OV/conf/ssl.conf. */
    @Test
    public void writesThePortOfTheInstalledJettyXml() throws Exception {
        new File("/usr/OV/tmp/webport").delete();
        new File("/usr/OV/tmp").mkdirs(); // the host's temporary directory
        GetWebServerPort.main(new String[0]);
        assertEquals("8080", read("/usr/OV/tmp/webport"));
        assertEquals("8080", read("/usr/OV/conf/ssl.conf"));
    }
}
