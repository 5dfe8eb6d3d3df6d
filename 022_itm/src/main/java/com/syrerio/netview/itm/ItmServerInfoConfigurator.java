/*
 * Keeps server connection records (host or IP, port, user name, password) in memory, keyed by
 * host, and reads and writes them as a plain text file. The file holds four non-comment lines per
 * server, in order: host, port, user name, Base64-encoded password; lines starting with "#" are
 * collected while loading and written back first when storing. The usual order is to construct,
 * optionally call setDirectory, then load, change entries, and save. load does not empty the map,
 * so a second load merges into it, and a later record for the same host replaces the earlier one.
 */
package com.syrerio.netview.itm;

import com.syrerio.netview.itm.l10n.ItmResourceBundle;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;
import com.syrerio.netview.util.Base64Codec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ItmServerInfoConfigurator implements ItmResourceBundle.Keys
{
    /**
     * Path of the configuration file, set by the constructor and by setDirectory and read by both
     * load and store.
     */
    private String itmServersConfFile;
    /**
     * Host string to ServerEntry; put replaces any entry with the same key, so each host appears
     * at most once, and HashMap order means store writes entries in no fixed order.
     */
    private HashMap serverHostnameOrIpAddressToServerEntry;
    /**
     * Trimmed comment lines in file order; emptied at the start of each load and written before
     * any entry by store.
     */
    private ArrayList commentLines;
    /**
     * The class object is looked up once through classForName and cached in the static field
     * below.
     */
    static final NvLogger LOG = new NvLogger(ItmServerInfoConfigurator.itmServerInfoConfiguratorClass == null ? (ItmServerInfoConfigurator.itmServerInfoConfiguratorClass = classForName("com.syrerio.netview.itm.ItmServerInfoConfigurator")) : ItmServerInfoConfigurator.itmServerInfoConfiguratorClass);
    static Class serverEntryClass;
    static Class itmServerInfoConfiguratorClass;

    // Reads the next line that is not a comment; comment lines are kept so that store() can write them back.
    private String getNonCommentLine(BufferedReader reader) throws IOException
    {
        String trimmedLine;
        // The update expression's result is discarded; the loop ends only through the break below.
        for (trimmedLine = null; ; trimmedLine.startsWith("#"))
        {
            trimmedLine = reader.readLine();
            if (null != trimmedLine)
            {
                // Because of the trim, indented "#" lines also count as comments and values lose
                // surrounding spaces; a blank line is returned as an empty string, not skipped.
                trimmedLine = trimmedLine.trim();
                if (trimmedLine.startsWith("#"))
                {
                    commentLines.add(trimmedLine);
                }
            }
            // A null at end of file ends the loop and is returned, which is how load detects the
            // last record.
            if (trimmedLine == null || !trimmedLine.startsWith("#"))
            {
                break;
            }
        }

        return trimmedLine;
    }

    /**
     * Only the default platform path is set here; nothing is read until load is called.
     */
    public ItmServerInfoConfigurator()
    {
        NvTrace trace = new NvTrace("ItmServerInfoConfigurator");
        LOG.entry(trace);
        itmServersConfFile = getItmServersConfFilename(null);
        serverHostnameOrIpAddressToServerEntry = new HashMap();
        commentLines = new ArrayList();
        LOG.exit(trace);
    }

    /**
     * The directory is joined to the file name with no separator, so it must end with one: "/tmp/"
     * gives "/tmp/itm_servers.conf", while "/tmp" gives "/tmpitm_servers.conf"; null restores the
     * default path.
     */
    public void setDirectory(String directory)
    {
        itmServersConfFile = getItmServersConfFilename(directory);
    }

    public void load()
    {
        NvTrace trace = new NvTrace("load");
        LOG.entry(trace);
        BufferedReader reader = null;
        // Clearing the comments keeps them from doubling across repeated loads; entries are not
        // cleared here.
        commentLines.clear();
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(itmServersConfFile)));
            String hostnameOrIpAddress;
            // Each pass consumes one four-line record; if the file ends partway through a record,
            // the missing fields come back as null.
            while (null != (hostnameOrIpAddress = getNonCommentLine(reader)))
            {
                String portStr = getNonCommentLine(reader);
                String username = getNonCommentLine(reader);
                String base64EncodedPassword = getNonCommentLine(reader);
                String password = null;
                // This default is kept when the port line is not an integer or is missing, since
                // Integer.parseInt(null) also throws NumberFormatException.
                int port = ItmRequestor.DEFAULT_ITM_PORT;
                try
                {
                    password = new String(Base64Codec.decode(base64EncodedPassword));
                }
                catch (IOException e)
                {
                    LOG.trace(trace, e);
                }
                try
                {
                    port = Integer.parseInt(portStr);
                }
                catch (NumberFormatException e)
                {
                    LOG.trace(trace, e);
                }
                // A record whose password could not be decoded is dropped, while a bad port only
                // falls back to the default.
                if (null != password)
                {
                    ServerEntry entry = new ServerEntry(hostnameOrIpAddress, port, username, password);
                    serverHostnameOrIpAddressToServerEntry.put(hostnameOrIpAddress, entry);
                }
            }
        }
        catch (FileNotFoundException fnfe)
        {
            // no configuration file yet: no servers configured
        }
        catch (IOException e)
        {
            // Other read errors are only logged, and records parsed before the error stay in the
            // map.
            LOG.trace(trace, e);
        }
        finally
        {
            if (null != reader)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    LOG.trace(trace, e);
                }
            }
        }
        LOG.exit(trace);
    }

    /**
     * Truncates and rewrites the file in the layout load expects: comment lines, then four lines
     * per entry. Returns false and appends a localized message naming the file to status on an
     * IOException, otherwise true.
     */
    private boolean store(StringBuffer status)
    {
        NvTrace trace = new NvTrace("store", new Object[] {
            status
        });
        LOG.entry(trace);
        boolean rc = true;
        BufferedWriter writer = null;
        try
        {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(itmServersConfFile)));
            String comment;
            // newLine sits in the update clause, so every comment is followed by a line break.
            for (Iterator iter = commentLines.iterator(); iter.hasNext(); writer.newLine())
            {
                comment = (String)iter.next();
                writer.write(comment);
            }

            for (Iterator iter = serverHostnameOrIpAddressToServerEntry.values().iterator(); iter.hasNext();)
            {
                ServerEntry entry = (ServerEntry)iter.next();
                writer.write(entry.getHostnameOrIpAddress());
                writer.newLine();
                writer.write(Integer.toString(entry.getPort()));
                writer.newLine();
                writer.write(entry.getUsername());
                writer.newLine();
                String base64EncodedPassword = null;
                try
                {
                    // This is the counterpart of the decode in load, so a saved password reads
                    // back unchanged.
                    base64EncodedPassword = new String(Base64Codec.encode(entry.getPassword()));
                }
                catch (IOException e)
                {
                    LOG.trace(trace, e);
                }
                writer.write(base64EncodedPassword);
                writer.newLine();
                writer.flush();
            }

            // Closing inside the try lets a failed close be reported through status; the finally
            // closes again when an earlier write failed, and a second close of a closed writer has
            // no effect.
            writer.close();
        }
        catch (IOException e)
        {
            rc = false;
            status.append(ItmResourceBundle.format("com.syrerio.netview.itm.l10n.failedtosaveconfigfile", new Object[] {
                itmServersConfFile
            }));
            LOG.trace(trace, e);
        }
        finally
        {
            if (null != writer)
            {
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                    LOG.trace(trace, e);
                }
            }
        }
        LOG.exit(trace, rc);
        return rc;
    }

    private static String getItmServersConfFilename(String directory)
    {
        NvTrace trace = new NvTrace("getItmServersConfFilename", new Object[] {
            directory
        });
        LOG.entry(trace);
        String itmServersConfFile = "itm_servers.conf";
        if (null != directory)
        {
            StringBuffer buf = new StringBuffer();
            buf.append(directory);
            buf.append(itmServersConfFile);
            itmServersConfFile = buf.toString();
        }
        else
        {
            StringBuffer buf = new StringBuffer();
            buf.append(File.separator);
            buf.append("usr");
            buf.append(File.separator);
            buf.append("OV");
            buf.append(File.separator);
            buf.append("conf");
            buf.append(File.separator);
            buf.append(itmServersConfFile);
            itmServersConfFile = buf.toString();
            String osName = System.getProperty("os.name");
            if (osName.startsWith("Windows"))
            {
                String nvDrive = System.getProperty("NV_DRIVE");
                if (null != nvDrive)
                {
                    StringBuffer newBuf = new StringBuffer();
                    newBuf.append(nvDrive);
                    newBuf.append(itmServersConfFile);
                    itmServersConfFile = newBuf.toString();
                }
            }
        }
        LOG.exit(trace, itmServersConfFile);
        return itmServersConfFile;
    }

    /**
     * Returns the map's live values view, so later changes to the map show through it.
     */
    public Collection getItmServerEntries()
    {
        return serverHostnameOrIpAddressToServerEntry.values();
    }

    public ServerEntry getServerEntry(String hostnameOrIpAddress)
    {
        // Null when no entry exists; matching is exact, so a host name and an IP address for the
        // same server are separate keys.
        return (ServerEntry)serverHostnameOrIpAddressToServerEntry.get(hostnameOrIpAddress);
    }

    /**
     * Replaces any entry with the same host; the change exists only in memory until save.
     */
    public void addServerEntry(String hostnameOrIpAddress, int port, String username, String password)
    {
        NvTrace trace = new NvTrace("addServerEntry", new Object[] {
            hostnameOrIpAddress, new Integer(port), username, "<password>"
        });
        LOG.entry(trace);
        ServerEntry entry = new ServerEntry(hostnameOrIpAddress, port, username, password);
        serverHostnameOrIpAddressToServerEntry.put(hostnameOrIpAddress, entry);
        LOG.exit(trace);
    }

    /**
     * True only when the host was present and removed.
     */
    public boolean removeServerEntry(String hostnameOrIpAddress)
    {
        NvTrace trace = new NvTrace("removeServerEntry", new Object[] {
            hostnameOrIpAddress
        });
        LOG.entry(trace);
        boolean rc = false;
        if (serverHostnameOrIpAddressToServerEntry.containsKey(hostnameOrIpAddress))
        {
            serverHostnameOrIpAddressToServerEntry.remove(hostnameOrIpAddress);
            rc = true;
        }
        LOG.exit(trace);
        return rc;
    }

    /**
     * Comment lines are kept, so a save after this writes the comments and no entries.
     */
    public void removeAllEntries()
    {
        NvTrace trace = new NvTrace("removeAllEntries");
        LOG.entry(trace);
        serverHostnameOrIpAddressToServerEntry.clear();
        LOG.exit(trace);
    }

    public boolean save(StringBuffer status)
    {
        NvTrace trace = new NvTrace("save", new Object[] {
            status
        });
        LOG.entry(trace);
        // On failure store has already appended the message to status.
        boolean rc = store(status);
        LOG.exit(trace, rc);
        return rc;
    }

    public void save()
    {
        NvTrace trace = new NvTrace("save");
        LOG.entry(trace);
        // The status text and the result of store are both discarded, so failures here are only
        // traced.
        StringBuffer unused = new StringBuffer();
        store(unused);
        LOG.exit(trace);
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError so it can be used in
     * static field initializers.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Holds one server's settings; it has no setters, and its constructor is package-private, so
     * instances come from this package, such as load and addServerEntry.
     */
    public static class ServerEntry
    {
        private String hostnameOrIpAddress;
        private int port;
        private String username;
        private String password;
        static final NvLogger LOG = new NvLogger(ItmServerInfoConfigurator.serverEntryClass == null ? (ItmServerInfoConfigurator.serverEntryClass = ItmServerInfoConfigurator.classForName("com.syrerio.netview.itm.ItmServerInfoConfigurator$ServerEntry")) : ItmServerInfoConfigurator.serverEntryClass);

        ServerEntry(String hostnameOrIpAddress, int port, String username, String password)
        {
            // The password is traced as a fixed placeholder so its value does not reach the log.
            NvTrace trace = new NvTrace("ServerEntry", new Object[] {
                hostnameOrIpAddress, new Integer(port), username, "<password>"
            });
            LOG.entry(trace);
            this.hostnameOrIpAddress = hostnameOrIpAddress;
            this.port = port;
            this.username = username;
            this.password = password;
            LOG.exit(trace);
        }

        public String getHostnameOrIpAddress()
        {
            return hostnameOrIpAddress;
        }

        public int getPort()
        {
            return port;
        }

        public String getUsername()
        {
            return username;
        }

        public String getPassword()
        {
            return password;
        }
    }

}
