package com.syrerio.netview.snmp.modules.mibservice.client;

import static org.junit.Assert.*;

import com.syrerio.netview.snmp.modules.mibservice.server.MibServiceRemoteInterface;
import com.syrerio.netview.snmp.server.RunningSnmpServer;
import com.syrerio.netview.snmp.server.SnmpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** MibLoader --load F --commit and --showLoadedMibs, as its main runs them, with the snmpserver running. */
public class MibLoaderTest
{
    static final String DEF = "/usr/OV/www/mibs/mibserver.def";
    static final String MIB = "TEST-MIB DEFINITIONS ::= BEGIN\n"
        + "IMPORTS enterprises FROM RFC1155-SMI OBJECT-TYPE FROM RFC-1212;\n"
        + "testMib OBJECT IDENTIFIER ::= { enterprises 99999 }\n"
        + "testState OBJECT-TYPE SYNTAX INTEGER { up(1), down(2) } ACCESS read-only STATUS mandatory\n"
        + "    DESCRIPTION \"State of the test.\" ::= { testMib 1 }\n"
        + "testOffset OBJECT-TYPE SYNTAX INTEGER (-2147483648..2147483647) ACCESS read-only STATUS mandatory\n"
        + "    DESCRIPTION \"A signed value.\" ::= { testMib 2 }\n"
        + "END\n";
    private byte[] def;

    @BeforeClass
    public static void startServer() throws Exception
    {
        RunningSnmpServer.start();
    }

    @Before
    public void saveDef() throws Exception
    {
        def = Files.readAllBytes(Paths.get(DEF));
    }

    @After
    public void restoreDef() throws Exception
    {
        new File(DEF).setWritable(true);
        new File(DEF).setReadable(true);
        Files.write(Paths.get(DEF), def);
        new File("/usr/OV/www/mibs/TEST-MIB.mib").delete();
        ((com.syrerio.netview.snmp.server.SnmpServerRemoteInterface)SnmpServer.lookup("SnmpServer")).refreshService("MibServer");
    }

    static File mib(String text) throws Exception
    {
        File f = new File(Files.createTempDirectory("mibs").toFile(), "TEST-MIB.mib");
        f.deleteOnExit();
        f.getParentFile().deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /** The output of loading the file and committing it, as main does; null when the commit failed. */
    static String loadAndCommit(File f)
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        boolean failed;
        try {
            MibLoader loader = new MibLoader();
            loader.loadProperties();
            loader.setLoad(true);
            loader.load(f.getPath());
            failed = loader.commitLoad();
        } finally {
            System.setOut(stdout);
        }
        return failed ? null : out.toString();
    }

    @Test
    public void loadedMibIsListedAndServed() throws Exception
    {
        Object mode = Files.getPosixFilePermissions(Paths.get(DEF));
        String out = loadAndCommit(mib(MIB));
        assertTrue(out, out.contains("The commit is complete."));
        assertEquals("the def file's mode", mode, Files.getPosixFilePermissions(Paths.get(DEF)));
        assertTrue(new MibLoader().displayServerMibList().contains("TEST-MIB.mib\n"));
        MibServiceRemoteInterface mibServer = (MibServiceRemoteInterface)SnmpServer.lookup("MibServer");
        assertEquals("testState", mibServer.getOITreeNode("1.3.6.1.4.1.99999.1").getOI().name);
        assertEquals("testState.0", mibServer.OIDottedDecimalToSymbolic("1.3.6.1.4.1.99999.1.0"));
        assertEquals("testOffset.0", mibServer.OIDottedDecimalToSymbolic("1.3.6.1.4.1.99999.2.0"));
    }

    @Test
    public void parseErrorsAndUnresolvedImportsAreNotCommitted() throws Exception
    {
        assertNull(loadAndCommit(mib(MIB.replace("::= { testMib 1 }", "::= { testMib 1"))));
        assertNull(loadAndCommit(mib(MIB.replace("RFC1155-SMI", "NO-SUCH-MIB"))));
        assertArrayEquals(def, Files.readAllBytes(Paths.get(DEF)));
    }

    @Test
    public void mib2TrapSkipsAMissingFileAndPassesAllArgumentsOfATrapWithoutVarbinds() throws Exception
    {
        File script = File.createTempFile("traps", ".sh");
        script.deleteOnExit();
        MibLoader loader = new MibLoader();
        loader.loadProperties();
        loader.setMib2TrapFile(script.getPath());
        loader.mib2Trap(mib(MIB.replace("FROM RFC-1212;", "FROM RFC-1212 TRAP-TYPE FROM RFC-1215;")
                            .replace("END\n", "testTrap TRAP-TYPE ENTERPRISE testMib DESCRIPTION \"A test.\" ::= 1\nEND\n")).getPath()
                        + " /nonexistent/NO-SUCH.mib");
        String text = new String(Files.readAllBytes(script.toPath()), "UTF-8");
        assertTrue(text, text.contains("-l testTrap\\") && text.contains("-F \"\\$*\"\n"));
    }

    @Test
    public void defFileNamedWithTrailingSpacesTakesTheCommit() throws Exception
    {
        File copy = File.createTempFile("mibserver", ".def");
        copy.deleteOnExit();
        new File(copy + ".bak").deleteOnExit();
        Files.write(copy.toPath(), def);
        File props = File.createTempFile("MibLoader", ".properties");
        props.deleteOnExit();
        Files.write(props.toPath(), ("ServerMibDefFile=" + copy + "  \n").getBytes("UTF-8"));
        System.setProperty("JAVA_OPTIONS", "propertiesfile=" + props);
        try {
            String out = loadAndCommit(mib(MIB));
            assertNotNull(out);
            assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").contains("/usr/OV/www/mibs/TEST-MIB.mib"));
        } finally {
            System.clearProperty("JAVA_OPTIONS");
        }
    }
}
