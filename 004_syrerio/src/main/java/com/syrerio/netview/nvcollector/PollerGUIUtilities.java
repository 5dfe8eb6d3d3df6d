/*
 * Central helper for the poller GUI and collector. It finds the install root and loads the secure
 * properties file. It reads smart sets and nodes through an Nvcold collection handle and fetches
 * SNMP polling parameters through one shared OVsnmpconf. It saves and restores the XML
 * configuration file, decrypts the stored database password, and sends log messages to a
 * CorporateLevelLogger or to a log4j Category. The constructor must run first, because it
 * publishes the instance that getUtilities returns and sets the paths every file method depends
 * on.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.syrerio.netview.nvcollectord.NodeObject;
import com.syrerio.netview.nvcollectord.NodeObjectList;
import com.syrerio.netview.nvcollectord.Nvcold;
import com.syrerio.netview.nvcollectord.SmartSet;
import com.syrerio.netview.pollingparameters.PollingParameters;
import com.syrerio.netview.pollingparameters.server.OVsnmpconf;
import com.syrerio.ui.UIUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Category;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class PollerGUIUtilities
{
    static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n" +
                                     "(C)Copyright Sample Vendor 2006\n(C)Copyright Sample Vendor 2006\n\nAll rights reserved\n\n" +
                                     "US Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\t" +
                                     "by GSA ADP Schedule Contract with Sample Vendor";
    /**
     * Collection handle. It is opened in the constructor only when scaffolding flag 2 is '0', and
     * it is left null otherwise.
     */
    Nvcold nvcol;
    /**
     * Starts at 0. The smart-set and resolve methods act only while it is 0, and the constructor
     * sets it to -1 just before rethrowing a failed open.
     */
    int nvcolStatus;
    int ovdbStatus;
    Properties theProps;
    SecretKeySpec spc;
    Cipher eCipher;
    Cipher dCipher;
    /**
     * Holds the contents of pollsec.properties. It is empty when that file is missing or
     * unreadable, so every lookup falls back to its default.
     */
    public Properties secProps;
    /**
     * Always ends with a file separator, so callers can append "conf" and a file name directly.
     */
    String ovPath;
    String filesep;
    /**
     * Flag characters read by position: character 0 chooses the install-path search string, and
     * character 2 decides whether the collection is opened.
     */
    String debugScaffold;
    CorporateLevelLogger log = null;
    public ResourceBundle resBun;
    /**
     * A single static instance shared by all callers. It is created lazily in
     * getPollingParameters, and clearOVsnmpCache does nothing until that has happened.
     */
    private static OVsnmpconf ovsnmpConnection = null;
    /**
     * Its byte form is the key material passed to SecretKeySpec in both encryptBuf and decryptBuf,
     * so changing it makes previously stored encrypted values undecryptable.
     */
    static final BigInteger kInt = new BigInteger(new String("0123456789abcdef"), 16);
    /**
     * Set by each constructor call, so getUtilities returns the most recently built instance, or
     * null if none has been built.
     */
    public static PollerGUIUtilities utilityObject;
    public static final String secPropsLoc = "pollsec.properties";
    public static String log4jprops = "nvcollectord-log4j.properties";
    
    static Category ovsnmp_cat = Category.getInstance(
        "com.syrerio.netview.pollingparameters.server.OVsnmpconf");  // NON-NLS-1

    /**
     * utilitiesClass has no initializer of its own, so it is still null when this runs. The
     * expression therefore loads the class through classForName and caches it in utilitiesClass.
     */
    static Category local_cat = 
        Category.getInstance((PollerGUIUtilities.utilitiesClass == null
                                    ? (PollerGUIUtilities.utilitiesClass = 
                classForName("com.syrerio.netview.nvcollector.PollerGUIUtilities"))
                : PollerGUIUtilities.utilitiesClass).getName());
    
    /**
     * Set in the constructor: two directories above ovPath on Windows, otherwise /tmp.
     */
    String saveDir = "";
    /**
     * Created lazily by getConfigImportExport and reused by later calls.
     */
    private ConfigImportExport cie = null;
    static Class utilitiesClass;
    
    
    /**
     * Throws if the collection cannot be opened, so a failed collector leaves no usable instance
     * apart from the already published utilityObject.
     */
    public PollerGUIUtilities() throws Exception
    {
        utilityObject = this;
        resBun = ResourceBundle.getBundle(PollerManager.bunClass);
        debugScaffold = System.getProperty("debugScaffold", "00000000");
        String theDir = System.getProperty("user.dir");
        // Only the search uses the upper-case copy; ovPath is cut from the original string so its
        // case is kept. For example, user.dir "/usr/OV/bin" gives pos 1 for "USR/OV", so ovPath
        // becomes "/usr/OV" plus "/".
        String theDir1 = theDir.toUpperCase();
        filesep = System.getProperty("file.separator");
        String srchStr;
        if(debugScaffold.charAt(0) == '1')
        {
            srchStr = "WSAPPDEV51";
        }
        else
        {
            srchStr = "USR"+filesep+"OV";
        }
        int pos = theDir1.indexOf(srchStr);
        if(pos<0)
        {
            //  Fall back to the default UNIX install location
            ovPath = "/usr/OV/";
        }
        else
        {
            ovPath = theDir.substring(0, pos+srchStr.length());
            ovPath = ovPath.concat(filesep);
        }
        if(UIUtilities.isWindows)
        {
            saveDir = ovPath+"..\\..\\";
        }
        else
        {
            saveDir = "/tmp";
        }
    
        // Must come after ovPath is set, because loadSecureProps builds its path from ovPath.
        secProps = loadSecureProps();
        // With the default flags "00000000", character 2 is '0', so the collection is opened.
        if(debugScaffold.charAt(2) == '0')
        {
            //  Don't open the libov interface if we're in scaffolding mode.
            try
            {
                nvcol = new Nvcold();
                nvcol._nvCollectionOpen();
            }
            catch(Exception e)
            {
                nvcolStatus = -1;
                throw e;
            }
        }
        try
        {
            local_cat = 
                Category.getInstance((utilitiesClass == null
                            ? (utilitiesClass =
                                classForName("com.syrerio.netview.nvcollector.PollerGUIUtilities"))
                            : utilitiesClass).getName());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static PollerGUIUtilities getUtilities()
    {
        return utilityObject;
    }
    
    public void setLogs(CorporateLevelLogger inob)
    {
        log = inob;
    }
    
    public String getSaveDir()
    {
        return saveDir;
    }
    
    /**
     * Closes the collection only if one was opened, which is never the case in scaffolding mode.
     */
    public void cleanup()
    {
        if(nvcol != null)
            nvcol._nvCollectionDone();
    }
    
    public String getOVpath()
    {
        return ovPath;
    }
    
    /**
     * Swallows every error and returns whatever was loaded, possibly an empty Properties.
     */
    public Properties loadSecureProps()
    {
        Properties newProps = new Properties();
        try
        {
            String location = ovPath+"conf"+
                System.getProperty("file.separator")+secPropsLoc;
            FileInputStream fis = new FileInputStream(location);
            try
            {
                newProps.load(fis);
            }
            finally
            {
                fis.close();
            }
        }
        catch(Exception e)
        {}
        return newProps;
    }
    
    /**
     * Returns one PollingSmartSet per collection, with members filled from that collection's
     * resolved nodes. Nodes with a blank host name or an OVW status of 5 are skipped. It returns
     * an empty Vector when the collection is unavailable or the listing status is non-zero.
     */
    public Vector getSmartSetInfo()
    {
        Vector outVec = new Vector();
        Vector tempVec = new Vector();
        
        if(nvcolStatus != 0)
            return outVec;
        try
        {
            int status = nvcol._nvCollectionListCollections(tempVec);
            if(status == 0)
            {
                for(Enumeration e = tempVec.elements(); e.hasMoreElements(); )
                {
                    SmartSet smst = (SmartSet)e.nextElement();
                    PollingSmartSet pss = new PollingSmartSet(smst.getName());
                    // The set is added before its members are filled. Members are added to the
                    // same object afterwards, so they still show up in outVec.
                    outVec.add(pss);
                    NodeObjectList nol = nvcol._nvCollectionResolve(smst.getName());
                    if(nol != null)
                    {
                        Iterator it = nol.iterator();
                        while(it.hasNext())
                        {
                            NodeObject nodeObj = (NodeObject)it.next();
                            if(nodeObj.getHostName() == null || 
                                nodeObj.getHostName().trim().length() <=0)
                                continue;
                            if(nodeObj.getOvwStatus() == 5)
                                continue;
                            pss.getMembers().add(
                                new PollingSmartSetMember(
                                    nodeObj.getHostName(), nodeObj.getIpAddr(), pss));
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            logException(new Object[] {e, "Unable to obtain smart set information"});
        }
        return outVec;
    }
    
    /**
     * A non-numeric nvcollector.snmp.portnumber value is logged, and the default port from
     * PollingMasterConfiguration is kept.
     */
    public int getPort()
    {
        int retint =  PollingMasterConfiguration.snmpportdef;
        try
        {
            retint = Integer.parseInt(secProps.getProperty("nvcollector.snmp.portnumber", 
                String.valueOf(PollingMasterConfiguration.snmpportdef)));
        }
        catch(Exception e)
        {
            logException(new Object[] {e, "Error parsing snmp port property"});
        }
        return retint;
    }
    
    public void clearOVsnmpCache()
    {
        if(ovsnmpConnection != null)
        {
            ovsnmpConnection.clearCache();
        }
    }
    /**
     * Returns null on any failure after logging it through the instance from getUtilities.
     */
    public static PollingParameters getPollingParameters(String hostname, String ipAddress)
    {
        try
        {
            if(null == ovsnmpConnection)
            {
                ovsnmpConnection = new OVsnmpconf();
            }
            PollingParameters p = ovsnmpConnection.getParameters(hostname, ipAddress);
            
            return p;
        }
        catch(Exception e)
        {
            PollerGUIUtilities.getUtilities().logException(new Object[] {e, "Unable to obtain polling parameters for "+
                hostname+" "+ipAddress});
            return null;
        }        
    }
    /**
     * Uses an exact-name resolve and applies the same blank-host and status-5 filters as
     * getSmartSetInfo. It returns an empty set rather than null when the collection is
     * unavailable.
     */
    public PollingSmartSet resolveSmartSetName(String inname)
    {
        PollingSmartSet retSet = new PollingSmartSet(inname);
        
        if(nvcolStatus != 0 || nvcol == null)
            return retSet;
        NodeObjectList nol = nvcol._nvCollectionResolve(inname);
        if(nol != null)
        {
            for(Iterator it = nol.iterator(); it.hasNext();)
            {
                NodeObject nodeObj = (NodeObject)it.next();
                PollerGUIUtilities.getUtilities().logMsg(
                    new Object[] {Level.DEBUG_MID, "utilities",
                        "resolveSS", "Adding a smart set member with a host name of "+
                            nodeObj.getHostName()});
                if(nodeObj.getHostName() == null || 
                    nodeObj.getHostName().trim().length() <=0)
                {
                    //  blow this off, we need a host name in order to 
                    //      reference this.
                    continue;
                }
                if(nodeObj.getOvwStatus() == 5)
                {
                    continue;
                }
                retSet.getMembers().add(
                    new PollingSmartSetMember(
                        nodeObj.getHostName(), nodeObj.getIpAddr(), retSet));
            }
        }
        return retSet;
    }
    
    /**
     * Takes the IP of the first member from the wildcard resolve. If that is missing or empty, it
     * falls back to a DNS lookup, and it returns "" when both fail.
     */
    public String getIPAddress(String instr)
    {
        String retStr = "";
        
        PollingSmartSet pss = nvResolve(instr);
        if(pss != null)
        {
            PollingSmartSetMember pssm;
            
            Vector membervec = pss.getMembers();
            if(membervec.size() > 0)
                pssm = (PollingSmartSetMember)pss.getMembers().elementAt(0);
            else
                pssm = null;
            if(pssm != null)
            {
                retStr = pssm.getIPAddress();
                if(retStr == null)
                    retStr = "";
            }
        }
        if(retStr.length() == 0)
        {
            //  Try DNS
            try
            {
                InetAddress addr = InetAddress.getByName(instr);
                byte[] address = addr.getAddress();
                String returnStr = "";
                for( int i = 0; i < address.length; i++ )
                {
                    int unsignedByte = address[i] < 0? address[i] + 256 : address[i];
                    if( i == address.length - 1 )
                        returnStr += unsignedByte;
                    else
                        returnStr += unsignedByte + ".";
                }
                return returnStr;
            }
            catch(Exception uh)
            {
                logException(new Object[] {uh, "Could not obtain IP address for "+instr});
            }        
        }
        return retStr;
    }
        
    /**
     * Unlike resolveSmartSetName, this uses wildcard resolution and keeps nodes with blank host
     * names; only status-5 nodes are dropped.
     */
    public PollingSmartSet nvResolve(String inname)
    {
        PollingSmartSet retSet = new PollingSmartSet(inname);
        if(nvcolStatus != 0 || nvcol == null)
            return retSet;
        NodeObjectList nol = nvcol._nvCollectionResolveWildcard(inname);
        if(nol != null)
        {
            for(Iterator it = nol.iterator(); it.hasNext();)
            {
                NodeObject nodeObj = (NodeObject)it.next();
                if(nodeObj.getOvwStatus() == 5)
                {
                    continue;
                }
                retSet.getMembers().add(
                    new PollingSmartSetMember(
                        nodeObj.getHostName(), nodeObj.getIpAddr(), retSet));
            }
        }
        return retSet;
    }
    
    public void saveConfig(PollingMasterConfiguration pmc)
    {
        saveConfig(pmc, ovPath+"conf"+filesep+"nvcollector.cfg");
    }
    
    /**
     * Writes the XML from genXML to fname while holding an exclusive channel lock. An empty XML
     * string is only logged and the file is not opened. On failure, it releases the lock if it is
     * still valid, closes the stream, and logs the error.
     */
    public void saveConfig(PollingMasterConfiguration pmc, String fname)
    {
        FileLock lock = null;
        FileOutputStream fos = null;
        try
        {
            ConfigImportExport cie = getConfigImportExport();
            String outConfig = cie.genXML(pmc);
            
            if(outConfig.length() > 0)
            {
                fos = new FileOutputStream(fname);
                FileChannel fc = fos.getChannel();
                // FileChannel.lock blocks until an exclusive lock on the whole file is granted.
                lock = fc.lock();
                fos.write(outConfig.getBytes());
                //  The lock must be released while the channel is still open
                lock.release();
                fos.close();
                logMsg(
                    new Object[] {Level.DEBUG_MIN, 
                       this.getClass().getName(),
                          "saveConfig", "Configuration saved in file "+fname});
                
            }
            else
            {
                logMsg(
                    new Object[] {Level.INFO, 
                        this.getClass().getName(),
                            "saveConfig", "PrimaryConfiguration is empty"});
            }
        }
        catch(Exception e)
        {
            if(lock != null)
                if(lock.isValid())
                {
                    try
                    {
                        lock.release();
                    }
                    catch(Exception ne)
                    {
                        logException(new Object[]{ne, 
                            "Could not release lock on file "+fname});
                    }
                }
            if(fos != null)
                try
                {
                    fos.close();
                }
                catch(Exception ce)
                {}
            logException(new Object[]{e, 
                "Unable to save configuration in file "+fname});
        }
    }
    
    
    public String readConfigAsXML()
    {
        return readConfigAsXML(ovPath+"conf"+filesep+"nvcollector.cfg");
    }
    
    /**
     * Returns null when the file cannot be imported; otherwise it returns the XML regenerated from
     * the parsed configuration, not the raw file text.
     */
    public String readConfigAsXML(String fname)
    {
        String retStr = null;
        PollingMasterConfiguration pmc = restoreConfig(fname);
        if(pmc != null)
        {
            retStr = pmc.generateXML();
        }
        return retStr;
    }

    /**
     * Expects inparms to hold a Level, a source name, a method name and a message, in that order.
     * Without a CorporateLevelLogger, only the source and message are logged, at info level.
     */
    public void logMsg(Object[] inparms)
    {
        if(log != null)
            log.text((Level)inparms[0], inparms[1], (String)inparms[2], 
                (String)inparms[3]);
        else
            local_cat.info("Logmsg from "+
                (String)inparms[1]+":"+(String)inparms[3]);
    }

    /**
     * Returns the password first and the user second. A blank stored password is returned as ""
     * without decryption, and a decryption failure is logged and also yields "". The user falls
     * back to a fixed default name.
     */
    public String[] getdinfo()
    {
        String pwStr = secProps.getProperty("nvcollector.database.pw","");
        pwStr = pwStr.trim();
        try
        {
            if(pwStr.length() > 0)
                pwStr = decryptBuf(pwStr);
        }
        catch(Exception e)
        {
            logException(new Object[]{e, "Could not decrypt database password"});
            pwStr = "";
        }
        String[] outStr = {
            pwStr,
            secProps.getProperty("nvcollector.database.user","db2admin")
            };
        return outStr;
    }
    
    /**
     * Expects inparms to hold the Exception followed by a message. Without a CorporateLevelLogger,
     * both are written at info level.
     */
    public void logException(Object[] inparms)
    {
        if(log!=null)
            log.exception(Level.ERROR, this.getClass().getName(), 
                "logException", (Exception)inparms[0], 
                    (String)inparms[1]);
        else
            local_cat.info("Exception hit. Msg: "+
                (String)inparms[1]+" Exception:"+
                    ((Exception)inparms[0]).toString());
    }
    
    /**
     * Reverses encryptBuf: it parses the hex text into a BigInteger, takes its bytes, and decrypts
     * them with DES/ECB/PKCS5Padding. Null or blank input returns "".
     */
    public static String decryptBuf(String instr) 
        throws Exception
    {
        String retStr = "";
        
        if(instr != null)
        {
            if(instr.trim().length() == 0)
                return "";
        }
        else
            return "";
        // The radix of 16 must match the toString(16) that encryptBuf uses to produce the stored
        // text.
        BigInteger bi = new BigInteger(instr.trim(), 16);
        byte[] outBytes = bi.toByteArray();
        byte[] ba = kInt.toByteArray();
        SecretKeySpec spc = new SecretKeySpec(ba, 0, ba.length, "DES");
        Cipher dCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        dCipher.init(Cipher.DECRYPT_MODE, spc);
        outBytes = dCipher.doFinal(outBytes);
        // Uses the platform default charset, the same one getBytes used when encrypting.
        retStr = new String(outBytes);
        return retStr;
    }
    
    /**
     * Encrypts the trimmed text and returns the ciphertext as hexadecimal. Because the bytes pass
     * through a signed BigInteger, the result starts with "-" when the first ciphertext byte is
     * negative. Null or blank input returns "".
     */
    public static String encryptBuf(String instr)
        throws Exception
    {
        String retStr = "";
        
        if(instr != null)
        {
            if(instr.trim().length() == 0)
                return "";
        }
        else
            return "";
        byte[] pwbytes = instr.trim().getBytes();
        BigInteger bi = new BigInteger(pwbytes);
        byte[] outBytes = bi.toByteArray();
        byte[] ba = kInt.toByteArray();
        SecretKeySpec spc = new SecretKeySpec(ba, 0, ba.length, "DES");
        Cipher eCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        eCipher.init(Cipher.ENCRYPT_MODE, spc);
        outBytes = eCipher.doFinal(outBytes);
        bi = new BigInteger(outBytes);
        retStr = bi.toString(16);
        return retStr;
    }
    
    /**
     * Escapes four XML characters. The ampersand must be done first so that the entities added by
     * the later replacements are not escaped again; for example, "a<b&c" becomes "a&lt;b&amp;c".
     */
    public String repXMLChars(String instr)
    {
        String outstr = instr.replaceAll("&", "&amp;");
        outstr = outstr.replaceAll("<", "&lt;");
        outstr = outstr.replaceAll("\"", "&quot;");
        outstr = outstr.replaceAll(">", "&gt;");
        return outstr;
    }
    
    public PollingMasterConfiguration restoreConfig()
    {
        return restoreConfig(ovPath+"conf"+filesep+"nvcollector.cfg");
    }
    
    /**
     * Returns null, after logging, when the import throws. It can also return null if no
     * ConfigImportExport could be built.
     */
    public PollingMasterConfiguration restoreConfig(String fname)
    {
        FileLock lock = null;
        
        PollingMasterConfiguration pmc = null;
        ConfigImportExport cie = getConfigImportExport();
        try
        {
            File configFile = new File(fname);
            pmc = cie.importConfig(configFile, true);
        }
        catch(Exception e)
        {
            if(lock != null)
                if(lock.isValid())
                {
                    try
                    {
                        lock.release();
                    }
                    catch(Exception ne)
                    {
                        logException(new Object[]{e, 
                            "Could not release lock on file "+fname});
                    }
                }
            logException(new Object[]{e, 
                "Unable to read configuration from file "+fname});
        }
        return pmc;
    }

    /**
     * Builds at most one validating parser while creation succeeds. If creation fails, the error
     * is logged and null is returned, and the next call tries again.
     */
    public ConfigImportExport getConfigImportExport()
    {
        if(cie == null)
        {
            try
            {
                DocumentBuilderFactory harshFac = DocumentBuilderFactory.newInstance();
                // With validation on, document validity errors reach parserMsgs.error, which
                // rethrows them, so an invalid configuration file stops the import.
                harshFac.setValidating(true);
                DocumentBuilder docBuild = harshFac.newDocumentBuilder();
                docBuild.setErrorHandler(new parserMsgs());
                cie = new ConfigImportExport(docBuild);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                logException(new Object[] { e, "Unable to create ConfigImportExport"});
            }
        }
        return cie;    
    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error so the method can be used inside the
     * static field initializer.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Logs each parser problem through the enclosing instance. Errors and fatal errors are
     * rethrown to end the parse, while warnings are only logged and parsing continues.
     */
    private class parserMsgs implements ErrorHandler
    {
        public void fatalError(SAXParseException exception) throws SAXException
        {
            logException(new Object[] { exception, "Fatal error while parsing document"});
            throw exception;
        }

        public void error(SAXParseException exception) throws SAXException
        {
            logException(new Object[] { exception, "Error while parsing document"});
            throw exception;
        }

        public void warning(SAXParseException exception) throws SAXException
        {
            logException(new Object[] { exception, "Error while parsing document"});
        }
    }
}
