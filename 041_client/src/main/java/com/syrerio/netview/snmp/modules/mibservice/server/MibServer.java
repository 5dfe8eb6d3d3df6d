package com.syrerio.netview.snmp.modules.mibservice.server;

import com.syrerio.netview.snmp.server.ServerModule;

import ibm.nways.jdm.mib.EBCDICorASCII_CharStream;
import ibm.nways.jdm.mib.MibMetadata;
import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.mib.MibObject;
import ibm.nways.jdm.mib.MibParser;

import java.io.BufferedReader;
import java.io.FileReader;

import org.apache.log4j.Category;

/**
 * The snmpserver's MibServer service: the MIB tree of the files listed in
 * /usr/OV/www/mibs/mibserver.def, reloaded by a refresh (MibLoader's commit asks for one).
 */
public class MibServer extends ServerModule implements MibServiceRemoteInterface
{
    static final Category log = Category.getInstance(MibServer.class.getName());

    static String defFile = "/usr/OV/www/mibs/mibserver.def";

    private volatile MibMetadata metadata = new MibMetadata();

    public String getName()
    {
        return "MibServer";
    }

    protected void init() throws Exception
    {
        MibParser parser = new MibParser(new EBCDICorASCII_CharStream(System.in, 0, 0));
        parser.silentDupMibs = true;
        parser.hideErrors = true;
        BufferedReader def = new BufferedReader(new FileReader(defFile));
        try {
            for (String file; null != (file = def.readLine()); ) {
                file = file.trim();
                if (file.length() == 0 || file.startsWith("#")) continue;
                try {
                    parser.parseFile(file);
                } catch (Exception e) {
                    log.error("MIB file " + file + " not loaded: " + e.getMessage());
                } catch (Error e) {
                    log.error("MIB file " + file + " not loaded: " + e.getMessage());
                }
            }
        } finally {
            def.close();
        }
        MibMetadata m = parser.getMetadata();
        m.resolveImports(System.err);
        metadata = m;
    }

    public int getServerStatus()
    {
        return getStatus();
    }

    public MibOITreeNode getOITreeNode(String oid)
    {
        return metadata.getOITreeNode(oid);
    }

    public MibObject getObject(String moduleName, String name)
    {
        return metadata.getObject(moduleName, name);
    }

    public String OIDottedDecimalToSymbolic(String oid)
    {
        return metadata.toSymbolic(oid);
    }
}
