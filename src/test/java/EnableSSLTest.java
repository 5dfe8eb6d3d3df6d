import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mortbay.xml.XmlConfiguration;

public class EnableSSLTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static File copy(String from, File to) throws Exception {
        to.getParentFile().mkdirs();
        Files.copy(new File(from).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return to;
    }

    /** "on" adds the HTTPS listener to a copy of the shipped jetty.xml and sets SSLPort in web.xml; "off" takes both back. */
    @Test
    public void turnsTheHttpsListenerOnAndOff() throws Exception {
        File drive = new File(tmp.getRoot(), "D:");
        File jetty = copy("install/usr/OV/www/conf/jetty.xml", new File(drive, "usr/OV/www/conf/jetty.xml"));
        File web = copy("install/usr/OV/www/webapps/netview/WEB-INF/web.xml", new File(drive, "usr/OV/www/webapps/netview/WEB-INF/web.xml"));
        String sslPort = "<param-name>SSLPort</param-name>\n    <param-value>";

        EnableSSL.main(new String[] { "8081", "on", "8443", new File(tmp.getRoot(), "D").getPath() }); // the drive D becomes D:
        String on = read(jetty);
        assertTrue(on, on.matches("(?s).*<New class=\"com.syrerio.netview.http.IBMJSSEListener\"><Set name=\"Port\">8443</Set>.*"));
        assertEquals("8081", GetWebServerPort.getWebServerPort(jetty.getPath()));
        new XmlConfiguration(jetty.toURI().toURL()); // Jetty still reads it against its DTD
        assertTrue(read(web).contains(sslPort + "8443</param-value>"));

        EnableSSL.main(new String[] { "8080", "off", drive.getPath() });
        String off = read(jetty), shipped = read(new File("install/usr/OV/www/conf/jetty.xml"));
        assertEquals(shipped.substring(shipped.indexOf("<Configure")).trim(), off.substring(off.indexOf("<Configure")).trim());
        assertTrue(read(web).contains(sslPort + "-1</param-value>"));
    }
}
