import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MigrateTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static File write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Migrate [drive] spec.xml inserts between markers, replaces and deletes in the file under the drive, keeping a backup. */
    @Test
    public void migrateAppliesASpecUnderTheDriveAndKeepsABackup() throws Exception {
        String original = "port=80\n# begin\nhost=a\n# end\nhost=b\nobsolete=1\n";
        File conf = write(new File(tmp.getRoot(), "D:/etc/app.conf"), original);
        File spec = write(tmp.newFile("spec.xml"), "<migrate><file>/etc/app.conf"
            + "<insert><fragment>host=</fragment><new insert=\"after_line\">ssl=on</new>"
            + "<between start=\"# begin\" stop=\"# end\"/></insert>"
            + "<replace><fragment>port=</fragment><reference>80</reference><new>8080</new></replace>"
            + "<delete><fragment>obsolete=1</fragment></delete>"
            + "</file></migrate>");

        Migrate.main(new String[] { new File(tmp.getRoot(), "D").getPath(), spec.getPath() });

        assertEquals("port=8080\n# begin\nhost=a\nssl=on\n# end\nhost=b\n", read(conf));
        assertEquals(original, read(new File(conf.getPath() + ".bak")));
    }

    /** A malformed command stops the parse with the parser's own error before any file is changed. */
    @Test
    public void malformedCommandIsReportedAndNothingIsMigrated() throws Exception {
        File conf = write(tmp.newFile("a.conf"), "x=1\n");
        File spec = write(tmp.newFile("bad.xml"), "<migrate><file>" + conf.getPath()
            + "<replace><fragment>x=1</fragment><new>x=2</new></replace>"
            + "<insert><new>y</new></insert></file></migrate>");
        try {
            new MigrateXMLParser(spec.getPath()).parse();
            fail("no error for an insert without fragment");
        } catch (MigrateXMLParserException e) {
            assertEquals("<insert> command missing <fragment>", e.getMessage());
        }
        assertEquals("x=1\n", read(conf));
        assertFalse(new File(conf.getPath() + ".bak").exists());
    }

    /** Conditions look at the whole file; between / not_between limit commands to the lines of a block, markers included. */
    @Test
    public void conditionAndBetweenLimits() throws Exception {
        File conf = write(tmp.newFile("b.conf"), "a=1\n[s] a=2\na=3 [e]\na=4\n");
        File spec = write(tmp.newFile("limits.xml"), "<m><file>" + conf.getPath()
            + "<replace><fragment>a=</fragment><new>in=</new><between start=\"[s]\" stop=\"[e]\"/></replace>"
            + "<replace><fragment>a=</fragment><new>out=</new><between check=\"not_between\" start=\"[s]\" stop=\"[e]\"/></replace>"
            + "<add><new>added once</new><condition check=\"not_exist\" string=\"out=\"/></add>"
            + "<add location=\"beginning\"><new># top</new><condition check=\"exist\" string=\"[s]\"/></add>"
            + "<insert><fragment>in=2</fragment><new insert=\"before\">&gt;</new><condition string=\"missing\"/></insert>"
            + "</file></m>");

        new MigrateXMLParser(spec.getPath()).parse();
        assertEquals("# top\nout=1\n[s] in=2\nin=3 [e]\nout=4\nadded once\n", read(conf));

        // run again: the not_exist condition now fails, so nothing is added twice
        new MigrateXMLParser(spec.getPath()).parse();
        assertEquals("# top\n# top\nout=1\n[s] in=2\nin=3 [e]\nout=4\nadded once\n", read(conf));
    }
}
