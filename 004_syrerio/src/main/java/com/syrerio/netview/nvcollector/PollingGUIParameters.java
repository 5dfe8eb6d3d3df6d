package com.syrerio.netview.nvcollector;

import java.io.Serializable;

/** 
 * This object contains definitions of global SNMP polling parameters
 */
public class PollingGUIParameters implements Serializable {
    
    static final String COPYRIGHT = "Licensed Materials-Property of Acme Vendor, 5698-NVW"
			+ "\n\n(C)Copyright Acme Vendor Inc 2006"
			+ "\n(C)Copyright Acme Vendor Incorporated 2006"
			+ "\n\nAll rights reserved"
			+ "\n\nUS Government Users Restricted Rights:"
			+ "\n\tUse, duplication, or disclosure restricted"
			+ "\n\tby GSA ADP Schedule Contract with Acme Vendor Inc";
	
    /**
     * Numerically encoded option type indicating NetView-supplied parameters
     */
    public static final int netviewSupplied = 0;
    
    /**
     * Numerically encoded option type indicating that parameters were inferred from settings
     */
    public static final int settingsDefaults =  1;
    
    /**
     * Numerically encoded option type indicating that parametes were specified by the user
     */
    public static final int userSpecified  = 2;
    
    /**
     * Numerically encoded SNMP version indicating SNMPv1
     */
    public static final int snmpV1 = 1;
    
    /**
     * Numerically encoded SNMP version indicating SNMPv2
     */
    public static final int snmpV2 = 2;
    
    /**
     * Numerically encoded SNMP version indicating SNMPv3
     */
    public static final int snmpV3 = 3;
    
    String communityName = "";
    
    int retries;
    
    /**
     * The version defaults to 1, which is snmpV1; the fallback branch of the constructor leaves it
     * at that value.
     */
    int SNMPversion=1;
    
    int timeout;
        
    int optionType;
    
    int snmpPort;
    
    /**
     * Constructor - does not require any inputs.
     * Fills the parameter fields from the master configuration or defaults
     */

    public PollingGUIParameters() {
        // Parameters come from the master configuration when a manager and master config exist.
        // Otherwise the static defaults of PollingMasterConfiguration are used.
        if ((PollerManager.getManager() != null) && (PollerManager.getManager().getMasterConfig() != null)){
		    PollingGUIParameters workParms = 
		        PollerManager.getManager().getMasterConfig().getParms();
		    communityName = workParms.getCommName();
		    retries = workParms.getRetries();
		    timeout = workParms.getTimeout();
		    SNMPversion = workParms.getVersion();
		    optionType = workParms.getOptType();
		    snmpPort = workParms.getPort();
        }
        else {
            communityName = PollingMasterConfiguration.snmpcomdef;
            retries = PollingMasterConfiguration.snmpretriesdef;
            timeout = PollingMasterConfiguration.snmptimeoutdef;
            // 1 is settingsDefaults.
            optionType=1;
            snmpPort = PollingMasterConfiguration.snmpportdef;
        }
    }
    /**
     * Retrieve the community string
     */
    public String getCommName() {
        return communityName;
    }
    /**
     * Set the SNMP community name to be used
     */
    public void setCommName(String inC) {
        communityName = inC;
    }
    /**
     * Retrieve SNMP version being used
     * @return - snmp version coded as an integer value
     */
    public int getVersion() {
        return SNMPversion;
    }
    /**
     * Record the SNMP version being used
     * @param inV - coded as an int
     */
    public void setVersion(int inV) {
        SNMPversion = inV;
    }
    /**
     * Get the number of retries
     */
    public int getRetries() {
        return retries;
    }
    
    /**
     * Set the SNMP port
     */
    public void setPort(int inV) {
        snmpPort= inV;
    }
    /**
     * Get the port used for polling
     */
    public int getPort() {
        return snmpPort;
    }
    /**
     * Record the number of retries
     */
    public void setRetries(int inR) {
        retries = inR;
    }

    
    /**
     * Retrieve the SNMP timeout as an int
     */
    public int getTimeout() {
        return timeout;
    }
    /**
     * Set the SNMP timeout as an int
     */
    public void setTimeout(int inT) {
        timeout = inT;
    }
    /**
     * retrieve an indication of how these particular parameters were derived
     * @return - one of the coded constants, as an int
     */
    public int getOptType() {
        return optionType;
    }
    /**
     * record how these particular parameters were derived
     * @param inT - one of the coded constants supra
     */
    public void setOptType(int inT) {
        optionType = inT;
    }
    
    /**
     * Standard comparison method
     */
    
    public boolean equals(PollingGUIParameters inpp) {
        // This method takes a PollingGUIParameters, not an Object, so it is chosen only when the
        // argument's static type is PollingGUIParameters. All six fields must match, including
        // optionType.
        if (!communityName.equals(inpp.getCommName())) return false;
        if (retries != inpp.getRetries()) return false;
        if (SNMPversion != inpp.getVersion()) return false;
        if (timeout != inpp.getTimeout()) return false;
        if (optionType != inpp.getOptType()) return false;
        if (snmpPort != inpp.getPort()) return false;
        return true;
    }
    
    /**
     * Return a copy of the object
     */
    public PollingGUIParameters copy() {
        // The constructor may read the master config, but every field is overwritten below, so the
        // copy depends only on this object.
        PollingGUIParameters workP = new PollingGUIParameters();
        // A null community name becomes "Public" in the copy.
        if (communityName != null) workP.setCommName(new String(communityName));
        else workP.setCommName("Public");
        workP.setVersion(SNMPversion);
        workP.setRetries(retries);
        workP.setTimeout(timeout);
        workP.setOptType(optionType);
        workP.setPort(snmpPort);
        return workP;
    }
    
    /**
     * Textual summary of the parameters
     */
    public String toString() {
        // The SNMP version is not included in this summary.
        String retStr = "Community Name:" + communityName + 
        		"\nPort:" + snmpPort + 
        		"\nRetries:" + retries + 
        		"\nTimeout:" + timeout +
        		"\nOptionType:" + optionType;
        return retStr;
    }

}
