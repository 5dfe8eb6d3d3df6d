package com.syrerio.netview.nvcollector;

import com.ibm.log.Level;
import com.syrerio.netview.pollingparameters.PollingParameters;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>PollingTarget</code> class represents a target.
 * This is an object that has (currently) poller-specific parameters as well as any
 * data objects associated with being polled.
 */
public class PollingTarget extends ConfigMemberNode {

    static final String COPYRIGHT = "Licensed Materials-Property of Example Vendor, 5698-NVW\n\n(C)Copyright Example Vendor 2006\n" + //$NON-NLS-1$
           "(C)Copyright Example Vendor 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n" + //$NON-NLS-1$
           "\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$


     /**
      * Starts empty rather than null, so the length check in generateXML works before any address
      * is set.
      */
     String ipAddr="";
     int SNMPport;
	 String hostName;
	 PollingGUIParameters pollParms;
	 Vector<PollingIntervals> intervals = new Vector<PollingIntervals>();
	 boolean isIPAddress = false;
	 boolean isSmartSet = false;							   // used for poller XML generation
	 boolean isExcluded = false;
	 boolean isWildCard = false;								   // used for poller XML generation and smartset resolution

    /**
     *  PollingTarget constructor.
     *
     * @param inConfig a PollingConfiguration object to represent the data model.
     * @param inName a String to represent the Label to be associated with the object.
      */
    public PollingTarget(PollingConfiguration inConfig, String inName) {
		super(inConfig,inName);
		// The master config must already hold parameters when a target is built; every target
		// starts with these until setParms replaces them.
		pollParms = config.getMasterConfig().getParms();
		SNMPport= PollerGUIUtilities.getUtilities().getPort();
		// Used as the name to resolve when this target is a smart set or a wildcard.
		hostName = labelName; // let them put in what they enter

    }

    /**
     *  getChildren - gets the child objects for this object.
     *
     * @param childType an integer representing the object array type that the caller wants returned.
     */

    public Object[] getChildren(int childType){

        Object[] retObs = new Object[0];
		Vector workvec = new Vector();

		// Type 2 gives the interval groups, 3 every combo across all groups, 5 every threshold of
		// every combo. Any other type, or nothing found, yields an empty array.
		switch (childType) {
			case 2: Enumeration e = intervals.elements();
						while (e.hasMoreElements()) {
							PollingIntervals workInt = (PollingIntervals) e.nextElement();
								workvec.add(workInt);
						}
						if (!workvec.isEmpty())
							return workvec.toArray();
						break;
			case 3: Enumeration e2 = intervals.elements();
						while (e2.hasMoreElements()) {
							PollingIntervals workInt = (PollingIntervals) e2.nextElement();
							Enumeration j = workInt.targExpCombos.elements();
							while (j.hasMoreElements()) {
								PollingTargExpCombo ptec = (PollingTargExpCombo) j.nextElement();
								workvec.add(ptec);
							}
						}
						if (!workvec.isEmpty())
							return workvec.toArray();
						break;
			case 5: Enumeration e3 = intervals.elements();
						while (e3.hasMoreElements()) {
							PollingIntervals workInt = (PollingIntervals) e3.nextElement();
							Enumeration j = workInt.targExpCombos.elements();
							while (j.hasMoreElements()) {
								PollingTargExpCombo ptec = (PollingTargExpCombo) j.nextElement();
								Enumeration k = ptec.threshHolds.elements();
								while (k.hasMoreElements()) {
									PollingThreshold pt = (PollingThreshold) k.nextElement();
									workvec.add(pt);
								}
							}
						}
						if (!workvec.isEmpty())
							return workvec.toArray();
						break;
		}
		return retObs;
    }

    /**
	 * method numExpressions
	 *     returns integer 0 or better for the number of expressions associated with this target
	 */
	public int numExpressions() {
		int retnum = 0;

        Enumeration e = intervals.elements();
        while (e.hasMoreElements()) {
			PollingIntervals pi = (PollingIntervals) e.nextElement();
			retnum += pi.getCombos().size();
		}
		return retnum;
	}
    /**
     * equals - compares this object to another object to see if they are the same.
     *
     * @param inOb an Object to compare.
     * @return true if the objects are the same, false if they are not.
     */

    public boolean equals (Object inOb) {
        // Matches on label alone. generateXML relies on this when it checks contains() with a
        // fresh target that carries only a member name.
        if (!(inOb instanceof PollingTarget)) {
                return false;
        }
        PollingTarget pt = (PollingTarget) inOb;
        String compName = pt.getLabel();
        if (compName.equals(labelName)) {
                return true;
        } else {
                return false;
        }
    }

    public void addInterval(PollingIntervals iv) {
		intervals.add(iv);

	}

    public void setPort(int inS) {
			SNMPport = inS;
		}

		public int getPort() {
			return SNMPport;
		}

		public void setIPaddr(String inS) {
			ipAddr = inS;
		}

		public String getIPaddr() {
			return ipAddr;
		}

    public void setIsSmartSet(boolean inS){
		isSmartSet = inS;
	}

	public boolean getIsSmartSet(){
		return isSmartSet;
	}

	public void setIsIPAddress(boolean inS){
		isIPAddress = inS;
	}

	public boolean getIsIPAddress(){
		return isIPAddress;
	}

		public void setIsWildCard(boolean inS) {
			isWildCard = inS;
		}

		public boolean getIsWildCard() {
			return isWildCard;
		}

		public void setIsExcluded(boolean inS) {
			isExcluded = inS;
		}

		public boolean getIsExcluded() {
			return isExcluded;
		}

		public PollingGUIParameters getParms() {
			return pollParms;
		}

    public void setParms(PollingGUIParameters inP) {
			pollParms = inP;
		}

		public Vector getIntervals() {
			return intervals;
		}

  public void addCombo(PollingTargExpCombo inCombo) {
		PollingIntervals npi;

		// The lookup uses a throwaway PollingIntervals built from the combo's interval, so the
		// match depends on PollingIntervals.equals. The parent set here is what removeCombo later
		// reads.
		int occurNum = intervals.indexOf(new PollingIntervals(config,inCombo.getInt()));
		if (occurNum >= 0){
			// there is such an interval - add to its collection
			PollingIntervals pi = intervals.elementAt(occurNum);
            inCombo.setTarIntParent(pi);
            pi.add(inCombo);
		}else {
				// interval does not exist - create a new parent
				npi = new PollingIntervals(config, inCombo.getInt());
				inCombo.setTarIntParent(npi);
				npi.setParent(this);
				npi.add(inCombo);
				intervals.add(npi);
       }
  }

  public void removeCombo(PollingTargExpCombo inCombo) {
		// The combo must have been added through addCombo, or its parent is null and this throws.
		// A group left empty is dropped from the target.
		PollingIntervals pi = (PollingIntervals) inCombo.getTarIntParent();
		pi.getCombos().remove(inCombo);
		if (pi.getCombos().size() == 0) {
			// remove the interval from the tree
			intervals.remove(pi);
		}
  }

    /**
     * replaceParms - replaces the existing parms with others.
     * @param inpp a PollingGUIParameters holding new values.
     */
    public boolean replaceParms(PollingGUIParameters inpp){
		config.getMasterConfig().getAllTargets(this);
		new Vector();
		setParms(inpp);
		return true;
	}

   	/**
   	 * Any exception is logged and the partly filled copy is still returned. If pollParms is null,
   	 * the copy keeps the master parameters its constructor picked up.
   	 */
   	public PollingTarget copy(PollingConfiguration pc){

   		PollingTarget retOb = new PollingTarget(pc,new String(labelName));

       	try{
           	if (pollParms != null){
       			retOb.setParms(pollParms.copy());
           	}
            // This also normalizes the field on the original, not only on the copy.
            if (ipAddr == null)
				ipAddr ="";
            retOb.setIPaddr(new String(ipAddr));
	    	retOb.setPort(SNMPport);
	    	retOb.setIsSmartSet(isSmartSet);
	    	retOb.setIsExcluded(isExcluded);
	    	retOb.setIsIPAddress(isIPAddress);
	    	retOb.setIsWildCard(isWildCard);

	    	Enumeration e = intervals.elements();
	    	while (e.hasMoreElements()) {
				PollingIntervals iv = (PollingIntervals) e.nextElement();
				PollingIntervals addvec = iv.copy(pc);
				addvec.setParent(retOb);
				retOb.getIntervals().add(addvec);
	    	}
	  	}catch(Exception e){
	  		PollerGUIUtilities.getUtilities().logException(new Object[] {e,"Exception hit trying to copy target."});
	  	}

	    return retOb;
   	}

   	public String generateXML(){
   		// The top-level call clears the SNMP cache and looks parameters up fresh.
   		return generateXML(false,true);
   	}

    /**
   	 * generateXML - generateXML returns a string which is taken from the
   	 *	object plus any children to represent an XML version of the target definition
   	 *
   	 *	target has the following attributes:
   	 *		ip address
   	 *		host name
   	 *		port
   	 *	excluded targets produce no XML snippet
   	 */
   	private String generateXML(boolean parmsSubstituted, boolean clearCache) {
       	String retStr= new String("");

    	PollingMasterConfiguration  pmc = config.getMasterConfig();

    	PollerGUIUtilities pgu = PollerGUIUtilities.getUtilities();
    	PollingGUIParameters workParms = null;

    	// Only the top-level call clears the cache. Recursive member calls pass false, so one run
    	// works from one cache fill.
    	if (pgu != null && clearCache)
			pgu.clearOVsnmpCache(); //clear the cache ias the fist thing to do
    	// this will let getPollingParms do their work properly.
    	// it also means we get recent data when we enter this

    	if ((!isSmartSet) && (!isWildCard)) {
		// this is a real live target
			if (config.getExcludedTargets().contains(this))
	    		return "";
			// Type 0 gets its parameters from the NetView lookup unless the caller has already
			// substituted them. Other types use the stored parameters as they are.
			if (pollParms.getOptType() == 0) {
	    		if (!parmsSubstituted)
					workParms = getNVParms(labelName, ipAddr);
	    		else
	    			workParms = pollParms;
			}else{
		  	/////// this is a NON-MIB target - it'll be fully populated
	    		workParms = pollParms;
			}

			String ipInsert;

			// The address is chosen in this order: the label itself when it is an address, then a
			// lookup by name when ipAddr is empty, then ipAddr.
			if (isIPAddress)
			    ipInsert = labelName;
			else if (ipAddr.length()==0)
				ipInsert = getIPAddress(labelName);
		    else
				ipInsert = ipAddr;

			if (ipInsert.length()==0){
				String wstr = MessageFormat.format(pgu.resBun.getString("070W"), new Object[] {labelName});
				pgu.logMsg(new Object[] {Level.DEBUG_MIN,getClass().getName(),"generateXML",wstr});
				if (pmc.errMsgs != null)
					pmc.errMsgs.add(wstr);

				return "";
			}

			if (workParms == null){
				String wstr = MessageFormat.format(pgu.resBun.getString("071W"), new Object[] {labelName});
				pgu.logMsg(new Object[] {Level.DEBUG_MIN,getClass().getName(),"generateXML",wstr});
				if (pmc.errMsgs != null)
					pmc.errMsgs.add(wstr);
				return "";
			}

	    	// This local shadows the field. The escaped label fills Name, HostName and DB_NodeID;
	    	// the address is inserted without escaping.
	    	String hostName = pgu.repXMLChars(labelName);
	    	retStr = retStr.concat("<SNMPTarget CommunityName=\"" + pgu.repXMLChars(workParms.getCommName()) + "\" " +
				"Name=\"" + hostName + "\" " +
				"HostName=\""+ hostName + "\" " +
				"SNMPPort=\"" + String.valueOf(workParms.getPort()) + "\" " +
				"Retries=\"" + String.valueOf(workParms.getRetries()) + "\" " +
				"Timeout=\"" + String.valueOf(workParms.getTimeout()) + "\" " +
				"IPAddress=\"" + ipInsert + "\" " +
				"DB_NodeID=\"" + hostName + "\">\n");
			retStr = retStr.concat("<SNMPPollingParameters Version=\"" + workParms.getVersion() + "\"/>\n");

		    retStr = retStr.concat("</SNMPTarget>\n");
		}else{
	
			PollingSmartSet pss;
			if (isSmartSet){
				pss = resolveSmartSet();
			}else { // we are resolving a wildcard - poss we have not done this before
				// Wildcards are resolved again on every call. An empty result is logged, and the
				// loop then simply emits nothing.
				pss = pgu.nvResolve(hostName);
				if (pss.getMembers().size() ==0){
					String wstr = MessageFormat.format(pgu.resBun.getString("068W"), new Object[] {hostName});
					PollerGUIUtilities.getUtilities().logMsg(new Object[] {Level.DEBUG_MIN,getClass().getName(),"generateXML",wstr});
					if (pmc.errMsgs != null)
						pmc.errMsgs.add(wstr);

				}
			}

	    	Enumeration e = pss.getMembers().elements();
	    	while (e.hasMoreElements()) {
				PollingSmartSetMember psm = (PollingSmartSetMember) e.nextElement();
				String substitutedName = psm.getMemName();
				PollingTarget tempTarg = new PollingTarget(config,substitutedName);
				tempTarg.setIPaddr(psm.getIPAddress());

				// Members that match an explicit target by name are skipped, so the explicit
				// definition is the only one emitted.
				if (config.getExcludedTargets().contains(tempTarg))
					continue;
				if (config.getTargets().contains(tempTarg)) {
					continue;
				}else {
					PollingGUIParameters pgp=getNVParms(substitutedName, psm.getIPAddress());
					if (pgp == null){
						String wstr = MessageFormat.format(pgu.resBun.getString("073W"), new Object[] {substitutedName,this.hostName});
						PollerGUIUtilities.getUtilities().logMsg(new Object[] {Level.ERROR,getClass().getName(),"generateXML",wstr});
						if (pmc.errMsgs != null)
							pmc.errMsgs.add(wstr);

						continue;
					}
					// The parameters have been looked up already, so the recursion passes true to
					// avoid a second lookup and false to keep the cache.
					tempTarg.replaceParms(pgp);
					tempTarg.setIsSmartSet(false);
					tempTarg.setIsWildCard(false);
					retStr = retStr.concat(tempTarg.generateXML(true,false));
				}
			}

		}
		return retStr;
    }

    private PollingGUIParameters getNVParms(String inName) {
		return getNVParms(inName,"");
	}

	/**
	 * Returns null when there are no parameters, no read community, or SNMP version 0. Callers
	 * treat null as cannot poll.
	 */
	private PollingGUIParameters getNVParms(String inName, String inIPaddr){
		PollingGUIParameters retParms;
		retParms = null;
		PollerGUIUtilities.getUtilities();
		retParms = new PollingGUIParameters();
		PollingParameters pp = PollerGUIUtilities.getPollingParameters(inName,inIPaddr);

		if (pp ==null)
			return null;
		if ( (pp.getReadCommName()==null) || (pp.getReadCommName().length()==0) || (pp.getSnmpVersion()==0))
			return null;
		retParms.setCommName(pp.getReadCommName());
		retParms.setOptType(0);

		// remember that timout value in pp takes the value in tenths of a second.
		// the java api uses seconds only, so round to the nearest second

		int timeoutTenths = pp.getTimeout();
		// This rounds tenths to the nearest second: 25 becomes 30/10 = 3, 14 becomes 19/10 = 1,
		// and 3 becomes 8/10 = 0, which is raised to the minimum of 1.
		timeoutTenths = timeoutTenths+5;
		int timeout = timeoutTenths / 10;
		if (timeout < 1)
		    timeout = 1;
		retParms.setTimeout(timeout);
		retParms.setVersion(pp.getSnmpVersion());
		retParms.setRetries(pp.getRetry());
		return retParms;
	}


    private String getIPAddress(String inName){
    	return PollerGUIUtilities.getUtilities().getIPAddress(inName);
    }

    private PollingSmartSet resolveSmartSet() {
    	// assume the name passed is the smartset
    	PollingMasterConfiguration  pmc = config.getMasterConfig();
    	PollerGUIUtilities pgu = PollerGUIUtilities.getUtilities();
    	// The result is returned even when it is empty; the empty case is only logged.
    	PollingSmartSet retSet = pgu.resolveSmartSetName(hostName);

    	if (retSet.getMembers().size() ==0) {
    		String wstr = MessageFormat.format(pgu.resBun.getString("069W"), new Object[] {hostName});
			PollerGUIUtilities.getUtilities().logMsg(new Object[] {Level.DEBUG_MIN,getClass().getName(),"resolveSmartSet",wstr});
			if (pmc.errMsgs != null)
       			pmc.errMsgs.add(wstr);
    	}
   		return retSet;
    }

}
