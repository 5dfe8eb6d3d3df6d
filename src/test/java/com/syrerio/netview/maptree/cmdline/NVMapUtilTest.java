package com.syrerio.netview.maptree.cmdline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.MapTreeServerProcess;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.net.Socket;

import org.junit.Test;

import stubs.ovwdb.ObjectDatabase;

public class NVMapUtilTest
{
    /** --dump-scope lists what a scope of ScopeInfo.xml resolves to on the open map. */
    @Test
    public void dumpsAScope() throws Exception
    {
        String dump = run("--dump-scope", "Lab", "--dump-node-overlaps", "false", "--dump-router-overlaps", "false");
        assertTrue(dump, dump.contains("Constituent network[2] : 127.0.1 (302)"));
        assertTrue(dump, dump.contains("Hostname[3] : node4.lab.example (104)\n      Interface[1] : 127.0.1.4 (205)"));
    }

    /** Each manage option changes the objects it names, also when interfaces and networks come in one call. */
    @Test
    public void unmanagesInterfacesAndNetworks() throws Exception
    {
        OVwdbConnectionIfc ovwdb = OVwdbConnectionManager.getConnection();
        String interfaceObject = ovwdb.objectIdToSelectionName(ovwdb.ipAddressToObjectId("127.0.0.2"));
        ObjectDatabase db = ObjectDatabase.open();
        int field = db.field("IP Status").id;
        Integer interfaceStatus = db.intValue(db.objectId(interfaceObject), field), networkStatus = db.intValue(302, field);
        try
        {
            run("--unmanage-interface", "127.0.0.2", "--unmanage-network", "127.0.1");
            for (int i = 0; i < 50 && 5 != status("127.0.1"); i++)
                Thread.sleep(100);
            assertEquals(5, status(interfaceObject));
            assertEquals(5, status("127.0.1"));
        }
        finally
        {
            db.set(db.objectId(interfaceObject), field, interfaceStatus);
            db.set(302, field, networkStatus);
        }
    }

    /** --delete takes a name in parentheses as one argument, as its usage shows. */
    @Test
    public void deleteReadsAParenthesizedName() throws Exception
    {
        String out = run("--delete", "(no.such.node)");
        assertTrue(out, out.contains("\n    no.such.node"));
    }

    /** --dump-scope and --dump-scopes together are refused with a failure status. */
    @Test
    public void bothDumpOptionsFail() throws Exception
    {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            NVMapUtil.class.getName(), "--dump-scope", "Lab", "--dump-scopes").inheritIO().start();
        assertEquals(1, p.waitFor());
    }

    /** The status (5: Unmanaged) of the first symbol of the object, as the map server finds it by selection name. */
    private static int status(String selectionName) throws Exception
    {
        Socket s = new Socket("127.0.0.1", MapTreeServerProcess.port());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        out.writeInt(23);
        out.writeInt(0);
        out.writeInt(0);
        out.writeUTF(selectionName);
        FoundSymbolInfo found = (FoundSymbolInfo) new FoundSymbolsTableData(new DataInputStream(s.getInputStream())).getFoundSymbolInfos().elementAt(0);
        out.writeInt(1000);
        s.close();
        return found.getSymbolStatus();
    }

    private static String run(String... args) throws Exception
    {
        MapTreeServerProcess.port();
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            NVMapUtil.main(args);
        }
        finally
        {
            System.setOut(stdout);
        }
        return out.toString();
    }
}
