import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MigrateWebFilesTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static File write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Migrating from 8.1 rewrites a copy of the install's web.xml, Actions.xml and MenuBar.xml in place; markup in a parameter stays a CDATA section. */
    @Test
    public void migratesACopyOfTheInstallFrom81() throws Exception {
        File app = new File(tmp.getRoot(), "C:/usr/OV/www/webapps/netview");
        String shipped = read(new File("install/usr/OV/www/webapps/netview/WEB-INF/web.xml"));
        File web = write(new File(app, "WEB-INF/web.xml"), shipped.replace("<param-name>content</param-name><param-value></param-value>",
            "<param-name>content</param-name><param-value><![CDATA[<p class=\"x\">Welcome & more</p>]]></param-value>"));
        File actions = write(new File(app, "warf/Actions.xml"), "<WARF><Application><Action id=\"a\" roles=\"admin\"><Name>A</Name></Action></Application></WARF>\n");
        File menubar = write(new File(app, "warf/Templates/WebConsole/MenuBar.xml"), "<WARF><MenuBar><Menu id=\"file\"/></MenuBar></WARF>\n");

        MigrateWebFiles.main(new String[] { "81", new File(tmp.getRoot(), "C").getPath() });

        String migrated = read(web);
        assertTrue(migrated, migrated.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        assertTrue(migrated.contains("<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \"http://java.sun.com/dtd/web-app_2_3.dtd\">"));
        assertTrue(migrated, migrated.contains("<param-name>content</param-name><param-value><![CDATA[<p class=\"x\">Welcome & more</p>]]></param-value>"));
        assertEquals(shipped.substring(shipped.indexOf("<web-app>")).replaceAll("\\s+", " ").replace("<param-value></param-value>", "<param-value/>"),
            migrated.substring(migrated.indexOf("<web-app>")).replaceAll("<param-value><!\\[CDATA\\[.*\\]\\]></param-value>", "<param-value/>").replaceAll("\\s+", " "));
        assertTrue(read(actions).contains("<Action id=\"a\" roles=\"admin\"><Name>A</Name></Action>"));
        assertTrue(read(menubar).contains("<Menu id=\"file\"/>"));
        assertEquals(3, new File(app, "WEB-INF").list().length + new File(app, "warf").list().length);
    }

    /** From 7.1.2 the access levels lose their space, in Actions.xml and in the user's own action files. */
    @Test
    public void renamesTheAccessLevelsFrom712() throws Exception {
        File app = new File(tmp.getRoot(), "C:/usr/OV/www/webapps/netview");
        write(new File(app, "WEB-INF/web.xml"), read(new File("install/usr/OV/www/webapps/netview/WEB-INF/web.xml")));
        File actions = write(new File(app, "warf/Actions.xml"), "<WARF><Action access=\"Relaxed Access\">Limited Access</Action></WARF>");
        File mine = write(new File(app, "warf/MyActions.xml"), "<WARF><Action access=\"Relaxed Access\">Limited Access</Action></WARF>");

        MigrateWebFiles.main(new String[] { "712", new File(tmp.getRoot(), "C").getPath() });

        assertTrue(read(actions), read(actions).endsWith("<WARF><Action access=\"RelaxedAccess\">LimitedAccess</Action></WARF>"));
        assertEquals("<WARF><Action access=\"RelaxedAccess\">LimitedAccess</Action></WARF>\n", read(mine));
    }

    /** Then it makes each role's files anew from the templates through RoleEditor.xsl, whose path holds the colon. */
    @Test
    public void regeneratesTheRolesFiles() throws Exception {
        File app = new File(tmp.getRoot(), "C:/usr/OV/www/webapps/netview");
        Path shipped = Paths.get("install/usr/OV/www/webapps/netview");
        app.getParentFile().mkdirs();
        for (Path p : (Iterable<Path>) Files.walk(shipped)::iterator) Files.copy(p, app.toPath().resolve(shipped.relativize(p).toString()));
        File menu = new File(app, "warf/operator/WebConsole/MenuBar.xml");
        menu.delete();

        MigrateWebFiles.main(new String[] { "712", new File(tmp.getRoot(), "C").getPath() });

        assertTrue(read(menu).contains("<MenuBar"));
    }
}
