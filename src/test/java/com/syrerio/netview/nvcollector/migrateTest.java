package com.syrerio.netview.nvcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.junit.Test;

public class migrateTest {

    private static String migrate(String... args) throws Exception {
        Files.copy(Paths.get("install/usr/OV/conf/pollsec.properties"), Paths.get("/usr/OV/conf/pollsec.properties"), StandardCopyOption.REPLACE_EXISTING);
        PrintStream out = System.out;
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        System.setOut(new PrintStream(xml, true));
        try {
            migrate.main(args);
        } finally {
            System.setOut(out);
        }
        return xml.toString();
    }

    /** -m turns the running collections of snmpCol.conf (and mibExpr.conf) into configuration XML. */
    @Test
    public void runningCollectionsBecomeConfigurationXml() throws Exception {
        String xml = migrate("-m");
        assertTrue(xml, xml.contains("<configuration name=\"ifInOctets\" status=\"Started\""));
        assertTrue(xml, xml.contains("<target name=\"node*\" ipaddr=\"\" isipaddr=\"false\"  iswildcard=\"true\""));
        assertTrue(xml, xml.contains("<threshold name=\"tripgteq1000000;trap id:58720263;rearmlt500000\""));
        assertTrue(xml, xml.contains("<constant>8</constant>\n\t<operator>Multiply</operator>"));
        assertFalse(xml, xml.contains("sysUpTime"));
    }

    /** -a migrates the stopped collections too; -u and -p store the DB2 user and encrypted password. */
    @Test
    public void allCollectionsAndDatabaseCredentials() throws Exception {
        String xml = migrate("-a", "-u", "db2inst1", "-p", "secret");
        assertTrue(xml, xml.contains("<configuration name=\"sysUpTime\" status=\"Stopped\""));
        Properties p = new Properties();
        p.load(new FileInputStream("/usr/OV/conf/pollsec.properties"));
        assertEquals("db2inst1", p.getProperty("nvcollector.database.user"));
        assertEquals("secret", PollerGUIUtilities.decryptBuf(p.getProperty("nvcollector.database.pw")));
    }

    /** An expression entry written on one line is found; a collection whose expression has no entry is left out, and the rest still migrate. */
    @Test
    public void oneLineExpressionEntryIsFoundAndOneWithoutEntryIsLeftOut() throws Exception {
        try {
            Files.write(Paths.get("/usr/OV/conf/mibExpr.conf"), "ifOutBits \"Bits sent on the interface\" .1.3.6.1.2.1.2.2.1.16. 8 *\n".getBytes());
            Files.write(Paths.get("/usr/OV/conf/snmpCol.conf"), ("MIB ifErrors ifErrors ifErrors EXPRESSION R\nC 127.0.0.1 300 0 0 xA xA 0 ALL\n"
                + "MIB ifOutBits ifOutBits ifOutBits EXPRESSION R\nC 127.0.0.1 300 0 0 xA xA 0 ALL\n").getBytes());
            String xml = migrate("-m");
            assertTrue(xml, xml.contains("<configuration name=\"ifOutBits\" status=\"Started\" description=\"Bits sent on the interface\">"));
            assertTrue(xml, xml.contains("oid=\"1.3.6.1.2.1.2.2.1.16\""));
            assertFalse(xml, xml.contains("ifErrors"));
        } finally {
            for (String f : new String[] {"mibExpr.conf", "snmpCol.conf"})
                Files.copy(Paths.get("stubs/usr/OV/conf/" + f), Paths.get("/usr/OV/conf/" + f), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** An entry is found by its whole name, not by a longer name listed after it; Delta becomes an operator and -5 a constant. */
    @Test
    public void expressionEntryMatchesWholeNameWithFunctionsAndNegativeConstants() throws Exception {
        try {
            Files.write(Paths.get("/usr/OV/conf/mibExpr.conf"), ("ifIn\\\n  \"Octets received\" \\\n  .1.3.6.1.2.1.2.2.1.10. Delta -5 +\n"
                + "ifInBits \"Bits received\" .1.3.6.1.2.1.2.2.1.10. 8 *\n").getBytes());
            Files.write(Paths.get("/usr/OV/conf/snmpCol.conf"), "MIB ifIn ifIn ifIn EXPRESSION R\nC 127.0.0.1 300 0 0 xA xA 0 ALL\n".getBytes());
            String xml = migrate("-m");
            assertTrue(xml, xml.contains("<configuration name=\"ifIn\" status=\"Started\" description=\"Octets received\">"));
            assertTrue(xml, xml.contains("<operator>Delta</operator>\n\t<constant>-5</constant>\n\t<operator>Plus</operator>"));
        } finally {
            for (String f : new String[] {"mibExpr.conf", "snmpCol.conf"})
                Files.copy(Paths.get("stubs/usr/OV/conf/" + f), Paths.get("/usr/OV/conf/" + f), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
