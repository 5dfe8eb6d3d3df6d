package com.syrerio.zce.actions.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class retrieves information about the services
 * being impacted on a node or the nodes and their services
 * being impacted on a network.  The information for a network
 * is returned in a java.util.Collection object.  
 */
public class ServiceImpact {

    static final Logger LOG = Logger.getLogger( ServiceImpact.class );

    /**
     * Read and written only inside the synchronized initializeIfNeeded, so the class lock guards
     * it.
     */
    private static boolean isInitialized = false;

    /**
     * Object used to keep track of critical attributes.
     */
    private static AttributeInfo attributeInfo;
    
    /**
     * This method is called to determine the services on a node
     * that can be impacted due to there being a problem on that
     * node.
     * @param nodeObjectId        The object id of the node in question.
     * @return                    A string array containing the attribute
     *                            names, from the ovw schema, that correlate
     *                            to the impacted services.  The return 
     *                            parameter may be null if there are no
     *                            impacted services.
     */
    private static synchronized native String[] jniGetImpactedServicesForNodeByNodeObjectId( int nodeObjectId );    

    /**
     * This method is called to determine the services on a node
     * that can be impacted due to there being a problem on that
     * node.
     * @param nodeIpHostname      The IPHostname of the node in question.
     * @return                    A string array containing the attribute
     *                            names, from the ovw schema, that correlate
     *                            to the impacted services.  The return 
     *                            parameter may be null if there are no
     *                            impacted services.
     */
    private static synchronized native String[] jniGetImpactedServicesForNodeByNodeIpHostname( 
            String nodeIpHostname );    

    /**
     * This method is called to determine the nodes that
     * comprise a network.
     * @param networkName         The address of the network in question.
     * @return                    An array of node integer object ids
     *                            of the nodes in the network, or null.
     */
    private static synchronized native int[] jniGetConstituentNodeObjectIdsForNetwork(String networkName);

    /**
     * This method converts a node object id to its hostname.
     * @param objectId      The object id of the node to be converted.
     * @return              The hostname of the node.
     */
    private static synchronized native String jniObjectIdToHostname(int objectId);

    /**
     * These two are not synchronized, but they are only called from inside initializeIfNeeded,
     * which holds the class lock.
     */
    private static native boolean jniInitialize();
    private static native void jniAddMonitoredField(String ovwFieldName);

    /**
     * All instances share the static native state, so only the first successful construction does
     * the loading and registration.
     */
    public ServiceImpact() {
        initializeIfNeeded();
    }
    
    /**
     * Runs at most once per class. It stays false and is retried on the next construction when
     * jniInitialize returns false, an Exception is thrown or the native library cannot be linked,
     * and each retry builds a new
     * AttributeInfo.
     */
    private static synchronized void initializeIfNeeded() {
        if (isInitialized == false) {
            //Initialize the field name information for low or high severity
            //field names.
            attributeInfo = new AttributeInfo();
            //Initialize the C++ code to be able to use the java jni methods.
            try {
                System.loadLibrary("zcejni");
                // The library must be loaded before any native method is called. Monitored fields
                // are registered only after jniInitialize reports a working connection, and
                // isInitialized is set only after registration finishes.
                if (jniInitialize() == true ) {
                    //Initialize all of the field ids which we will need to
                    //access.  This is an optimization which will cause th
                    //C++ code to retrieve the field ids one time and keep
                    //them around for faster performance.
                    initializeMonitoredFieldIds();
                    //Set the initialized indicator in order to keep our
                    //code from initializing again, as that is a waste.
                    isInitialized = true;
                } else {
                    //The connection to ovwdb through the Java Native Interface
                    //has failed.  Bail out with a message.
                    LOG.error( "Could not connect to ovwdb." );
                }
            } catch ( Exception e ) {
                //Something blew up trying to load the library
                LOG.error( "Caught Exception trying to load JNI", e );
            } catch ( UnsatisfiedLinkError e ) {
                //The library or its native methods could not be linked
                LOG.error( "Caught UnsatisfiedLinkError trying to load JNI", e );
            }            
        } 
    }

    /**
     * This method uses the JNI to initialize the monitored field ids.
     * @param fieldNames    A set of field names for which we are to 
     *                      use optimized accessors to obtain the ovw
     *                      field type and index.
     */
    private static void initializeMonitoredFieldIds( Set fieldNames ) {
        Iterator i;
        // Every element must be a String, or the cast throws ClassCastException.
        for (i = fieldNames.iterator();i.hasNext();) {
            String ovwFieldName=(String)(i.next());
            jniAddMonitoredField(ovwFieldName);
        }
       
    }
    
    /**
     * This method uses the JNI to initialize the monitored field ids.
     */
    private static void initializeMonitoredFieldIds() {
        // attributeInfo must already be built. High-severity names are registered before
        // low-severity ones.
        initializeMonitoredFieldIds( attributeInfo.getHighSeverityFieldNames() );
        initializeMonitoredFieldIds( attributeInfo.getLowSeverityFieldNames() );
    }    
    
    /**
     * This method takes an array of field names in the ovwschema and converts
     * them to their corresponding attribute names.
     * @param hostname      The hostname of the node.
     * @param fieldNames    An array of string field names to be converted
     *                      to attribute names.
     * @return              A NodeServices instance containing the attribute
     *                      names.  The return value is null if the field
     *                      names array is null.
     */
    private NodeServices convertFieldNamesToNodeServices(String hostname, String[] fieldNames) {
        NodeServices nodeServices = null;
        // A null array yields null, but an empty array yields a NodeServices whose two sets are
        // both empty.
        if (null != fieldNames) {
            // NodeServices is an inner class, so it needs an enclosing ServiceImpact instance.
            nodeServices = this.new NodeServices(hostname);
            for (int n = 0; n < fieldNames.length; n++)  {
                String fieldName = fieldNames[n];
                // A field name with a high-severity mapping goes only to the high set. Every other
                // name goes to the low set, so each name lands in exactly one of the two.
                String attrName = attributeInfo.getHighSeverityAttributeName(fieldName);
                if (null != attrName) {
                    nodeServices.addHighSeverityService(attrName);
                } else {
                    nodeServices.addLowSeverityService(attributeInfo.getLowSeverityAttributeName(fieldName));
                }
            }
        }
        return nodeServices;
    }
    
    /**
     * This method determines the impacted services for a node specified
     * by an object id.
     * @param nodeObjectId The nodeObjectId of the node in question.
     * @return                The NodeServices object containing the information
     *                        on the services that are being impacted on the
     *                        node.  The return parameter may be null if 
     *                        there are no services impacted on that node.
     */
    private NodeServices getNodeServices(int nodeObjectId) {
        NodeServices nodeServices = null;
        String[] impactedServices = jniGetImpactedServicesForNodeByNodeObjectId(nodeObjectId);
        // The hostname lookup is made only for nodes that have impacted services, which saves a
        // native call for unaffected nodes.
        if (null != impactedServices) {
            String hostname = jniObjectIdToHostname(nodeObjectId);
            nodeServices = convertFieldNamesToNodeServices(hostname, impactedServices);
        }
        return nodeServices;
    }
    
    /**
     * This method determines the impacted services for a node specified
     * by a hostname or IP address.
     * @param nodeIpHostname The IP hostname or IP address of the node 
     *                       in question.
     * @return                The NodeServices object containing the information
     *                        on the services that are being impacted on the
     *                        node.  The return parameter may be null if 
     *                        there are no services impacted on that node.
     */
    public NodeServices getNodeServices(String nodeIpHostname) {
        // The guard avoids building the message string when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering getNodeServices(\n nodeIpHostname: " + nodeIpHostname + ")");
        }
        NodeServices nodeServices = null;
        String[] impactedServices = jniGetImpactedServicesForNodeByNodeIpHostname(nodeIpHostname);
        // The caller's string is stored as the hostname without being resolved, so getHostname
        // returns exactly what was passed, such as an IP address.
        nodeServices = convertFieldNamesToNodeServices(nodeIpHostname, impactedServices);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Exiting getNodeServices with return value: " + nodeServices);
        }
        return nodeServices;

    }
    
    /**
     * This method is used to retrieve the impacted services of each node
     * in a network.
     * @param networkAddress The network address of the network in question.
     * @return               A collection of NodeServices object instances.
     *                       These NodeServices instances are used to classify
     *                       the services that are being directly impacted on
     *                       a node as well as the node itself.  The collection
     *                       is empty if there are no impacted nodes for the
     *                       specified network.
     */
    public Collection getImpactedNodeServicesForNetwork(String networkAddress) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering getImpactedNodeServicesForNetwork(\n networkAddress: " + networkAddress + ")");
        }
        // The result is never null. It is empty when the network lookup returns null or no node
        // has impacted services, and entries follow the order of the node ids returned.
        Collection impactedServices = new ArrayList();
        int[] nodeObjectIds = jniGetConstituentNodeObjectIdsForNetwork(networkAddress);
        if (null != nodeObjectIds) {
            for (int n = 0; n < nodeObjectIds.length; n++) {
               int nodeObjectId = nodeObjectIds[n];
               String hostname = jniObjectIdToHostname(nodeObjectId);
               //
               // Get the services for the node.  The return parameter will
               // be null if the node has no services impacted.
               //
               NodeServices services = getNodeServices(nodeObjectId);
               // Nodes without impacted services are left out, so the collection can hold fewer
               // entries than the network has nodes.
               if (null != services) {
                   impactedServices.add(services);
                   if (LOG.isDebugEnabled()) {
                       LOG.debug("  adding impact: " + services);
                   }
               }
            }
        }
        return impactedServices;        
    }

    //
    // This class is used to hold information on the node and the services
    // that are being impacted.
    //
    public class NodeServices {
        private String hostname;
        /**
         * Sets collapse repeated service names, so a field reported twice appears once.
         */
        private HashSet highSeverityServices;
        private HashSet lowSeverityServices;

        NodeServices(String hostname) {
            this.hostname = hostname;
            this.highSeverityServices = new HashSet();
            this.lowSeverityServices = new HashSet();
        }

        public String getHostname() {
            return hostname;
        }

        /**
         * Returns the live set rather than a copy, so changes made by the caller show up in this
         * object.
         */
        public HashSet getHighSeverityServices() {
            return highSeverityServices;
        }
        
        public HashSet getLowSeverityServices() {
            return lowSeverityServices;
        }
        
        void addHighSeverityService(String serviceName) {
            highSeverityServices.add(serviceName);
        }
        
        void addLowSeverityService(String serviceName) {
            lowSeverityServices.add(serviceName);
        }
        
        public String toString() {
            // Empty sets are omitted. For example, host "h1" with high "a" and low "b" prints "h1
            // [HighSeverityServices: a] [LowSeverityServices: b]", and the order inside each
            // bracket follows HashSet iteration.
            StringBuffer returnBuffer = new StringBuffer(hostname);
            if (highSeverityServices.size() > 0) {
                returnBuffer.append(" [HighSeverityServices:");
                Iterator i = highSeverityServices.iterator();
                while (i.hasNext()) {
                    String serviceName = (String)i.next();
                    returnBuffer.append(' ');
                    returnBuffer.append(serviceName);
                }
                returnBuffer.append(']');
            }
            if (lowSeverityServices.size() > 0) {
                returnBuffer.append(" [LowSeverityServices:");
                Iterator i = lowSeverityServices.iterator();
                while (i.hasNext()) {
                    String serviceName = (String)i.next();
                    returnBuffer.append(' ');
                    returnBuffer.append(serviceName);
                }
                returnBuffer.append(']');
            }
            return returnBuffer.toString();
            
        }
    }
}
