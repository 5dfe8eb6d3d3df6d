package com.syrerio.netview.dbutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

public class snmpdbTest {

    /** A fresh sample database (five sysUpTime rows of localhost: now, 1 h, 2 h, 2 days and 3 days old) and collector files. */
    @Before
    public void freshDatabase() throws Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        try (Connection c = DriverManager.getConnection("jdbc:db2://127.0.0.1:50000/SNMPDATA", "db2admin", "")) {
            c.createStatement().execute("DROP SCHEMA SNMPCOLLECT CASCADE");
            c.createStatement().execute("RUNSCRIPT FROM '/usr/OV/db2/SNMPDATA.sql'");
        }
        for (String f : new String[] {"nvcollector.cfg", "pollsec.properties"})
            Files.copy(Paths.get("install/usr/OV/conf/" + f), Paths.get("/usr/OV/conf/" + f), StandardCopyOption.REPLACE_EXISTING);
    }

    private static String query(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2://127.0.0.1:50000/SNMPDATA", "db2admin", "")) {
            ResultSet rs = c.createStatement().executeQuery(sql);
            rs.next();
            return rs.getString(1);
        }
    }

    /** -d 1 purges the measurements older than a day and keeps the rest. */
    @Test
    public void daysPurgesOlderMeasurements() throws Exception {
        snmpdb.main(new String[] {"-d", "1"});
        assertEquals("3", query("SELECT COUNT(*) FROM snmpcollect.measurement"));
        assertEquals("0", query("SELECT COUNT(*) FROM snmpcollect.measurement WHERE msmt_time < DATEADD('DAY', -1, LOCALTIMESTAMP)"));
    }

    /** -c N keeps the N newest measurements. */
    @Test
    public void countKeepsTheNewestMeasurements() throws Exception {
        snmpdb.main(new String[] {"-c", "2"});
        assertEquals("2", query("SELECT COUNT(*) FROM snmpcollect.measurement"));
        assertEquals("0", query("SELECT COUNT(*) FROM snmpcollect.measurement WHERE msmt_time < DATEADD('MINUTE', -90, LOCALTIMESTAMP)"));
    }

    /** -h old new renames a host in the database and in nvcollector.cfg once the user confirms. */
    @Test
    public void hostRenamedInDatabaseAndConfiguration() throws Exception {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream("y\n".getBytes()));
        try {
            snmpdb.main(new String[] {"-h", "localhost", "loopback"});
        } finally {
            System.setIn(in);
        }
        assertEquals("loopback", query("SELECT hostname FROM snmpcollect.target WHERE tgt_id = 1"));
        String cfg = new String(Files.readAllBytes(Paths.get("/usr/OV/conf/nvcollector.cfg")));
        assertTrue(cfg.contains("<target name=\"loopback\"") && !cfg.contains("localhost"));
    }

    /** A host renamed by its address leaves a longer address that starts with it as it was. */
    @Test
    public void addressRenamedOnlyWhereItStandsWhole() throws Exception {
        File cfg = File.createTempFile("nvcollector", ".cfg");
        cfg.deleteOnExit();
        Files.write(cfg.toPath(), "<target name=\"10.0.0.1\"/><target name=\"10.0.0.11\"/>\n".getBytes());
        snmpdb.replaceHostname(cfg.getPath(), "10.0.0.1", "10.0.0.2");
        assertEquals("<target name=\"10.0.0.2\"/><target name=\"10.0.0.11\"/>\n", new String(Files.readAllBytes(cfg.toPath())));
    }
}
