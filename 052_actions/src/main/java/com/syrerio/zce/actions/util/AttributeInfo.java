/*
 * Reads servmon.conf once, in the constructor, and builds two maps from configuration field names
 * to the name left after stripping their prefix. A line contributes only if the text before its
 * first '|' starts with "isITM_" (high severity map) or "isService_" (low severity map). Callers
 * then take a map's key set and look up each field name's attribute name. getServmonConfFilename
 * picks the path, adding the NV_DRIVE system property on Windows. Read failures are logged, not
 * thrown, so the maps may end up partly or wholly empty.
 */
package com.syrerio.zce.actions.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Abstracts the lookup of resource attribute names given service field
 * names read from servmon.conf.
 */
class AttributeInfo {

    static Class attributeInfoClass = null;
    /**
     * The class object is loaded through loadClass and cached in attributeInfoClass; a missing
     * class surfaces as NoClassDefFoundError.
     */
    static final Logger LOG
        = Logger.getLogger( AttributeInfo.attributeInfoClass == null
                            ?
                            ( AttributeInfo.attributeInfoClass = loadClass( "com.syrerio.zce.actions.util.AttributeInfo" ) )
                            :
                            AttributeInfo.attributeInfoClass);


    private HashMap highSeverityAttributeMap = new HashMap();
    private HashMap lowSeverityAttributeMap = new HashMap();


    AttributeInfo() {

        // Field names prefixed "isITM_" map to high severity attributes,
        // those prefixed "isService_" to low severity attributes.

        String line = null;
        String filename = getServmonConfFilename();
        BufferedReader in = null;
        try {
            in = new BufferedReader(
                new InputStreamReader(new FileInputStream(filename)));
            while (null != (line = in.readLine()) ) {
                line = line.trim();
                // After trimming, blank lines, one-character lines and lines starting with "//"
                // are skipped.
                if ( line.startsWith("//") ||
                     line.length() <= 1
                ){
                    continue;
                }
                // Lines without '|' are ignored. For example, "isITM_dns|x" gives fieldName
                // "isITM_dns" and serviceName "dns".
                int pos = line.indexOf('|');
                if ( -1 != pos ) {
                    String fieldName = line.substring(0,pos);
                    if (fieldName.startsWith("isITM_")) {
                        String serviceName
                            = fieldName.substring("isITM_".length());
                        LOG.debug("Adding high severity mapping: " +
                                  "fieldName:" + fieldName +
                                  " serviceName:" + serviceName);
                        // A repeated field name replaces the earlier mapping, so the last matching
                        // line wins.
                        highSeverityAttributeMap.put(fieldName, serviceName);
                    }
                    else if (fieldName.startsWith("isService_")) {
                        String serviceName = fieldName.substring("isService_".length());
                        LOG.debug("Adding low severity mapping: " +
                                  "fieldName:" + fieldName +
                                  " serviceName:" + serviceName);
                        lowSeverityAttributeMap.put(fieldName, serviceName);
                    }
                }
            }
            // The finally block also closes the reader, which covers an exception thrown while
            // reading.
            in.close();
        }
        catch (FileNotFoundException e) {
            LOG.error("Could not find the servmon.conf file!");
        }
        catch (IOException e) {
            LOG.error("AttributeInfo",e);
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    LOG.error("AttributeInfo",e);
                }
            }
        }
    }


    private static String getServmonConfFilename() {
        String filename =   File.separator + "usr" +
                            File.separator + "OV" +
                            File.separator + "conf" +
                            File.separator + "servmon.conf";
        if (System.getProperty( "os.name" ).startsWith("Windows")) {
            String zceDrive = System.getProperty("NV_DRIVE");
            if (null != zceDrive){
                filename = zceDrive + filename;
            }
        }
        return filename;
    }


    /**
     * Returns the map's key set view, in no defined order.
     */
    public Set getHighSeverityFieldNames() {
        return highSeverityAttributeMap.keySet();
    }


    public Set getLowSeverityFieldNames() {
        return lowSeverityAttributeMap.keySet();
    }


    /**
     * Returns null for a field name that was not loaded as high severity.
     */
    public String getHighSeverityAttributeName(String fieldName) {
        return (String) highSeverityAttributeMap.get(fieldName);
    }


    /**
     * Returns null for a field name that was not loaded as low severity.
     */
    public String getLowSeverityAttributeName(String fieldName) {
        return (String) lowSeverityAttributeMap.get(fieldName);
    }


    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
