package com.syrerio.netview.nvcollector;

import com.ibm.log.Level;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class encapsulates a polling configuration
 * A Polling Configuration consists of one or more Polling Targets and associated Polling Expressions
 * Each Polling Target can include zero or more Polling Intervals, and each Polling Interval 
 * an associated set of Polling Expressions
 *
 */

public class PollingConfiguration 
implements Serializable
{
	static final String COPYRIGHT = 
		"Licensed Materials-Property of IBM, 5698-NVW" + 
		"\n\n" +
		"(C)Copyright IBM Corp 2006" +
		"\n" +
		"(C)Copyright IBM Corporation 2006" +
		"\n\n" +
		"All rights reserved" +
		"\n\n" +
		"US Government Users Restricted Rights:" +
		"\n" +
		"	Use, duplication, or disclosure restricted" +
		"\n" +
		"	by GSA ADP Schedule Contract with IBM Corp";
	
	public static final String Started = "Started";
	public static final String Stopped = "Stopped";
	public static final String Starting = "Starting";
	public static final String Stopping = "Stopping";
	public static final String Checking = "Checking";
	public static final String Unknown = "Unknown";
	
	/* Vectors of all Polling Targets and Expressions in the Config */
	Vector configTargets = new Vector();
	Vector configExpressions = new Vector();
	Vector excludedTargets = new Vector();
	

	String configName;
	String status;
	String configDescription;
	
    PollingMasterConfiguration pmc;
	
	public PollingConfiguration(PollingMasterConfiguration inpmc)
	{
		super();
		pmc = inpmc;
		
		// A new configuration always starts out holding copies of the master's global expressions,
		// so pmc must be non-null here.
		copyGlobals();
	}
	
	private void copyGlobals()
	{
		//  Copy any global expressions into this configuration.
		Enumeration e=pmc.getGlobalExpressions().elements();
		while ( e.hasMoreElements() )
		{
			PollingExpression wpe = (PollingExpression)e.nextElement();
			PollingExpression pe = wpe.copy(this);
			// Duplicates are detected through PollingExpression.equals, so a global equal to one
			// already present is not added twice.
			if ( !configExpressions.contains(pe) )
				configExpressions.add( pe );
		}
	}
	
	public Vector getTargets()
	{
		return configTargets;
	}
	
	public Vector getExpressions()
	{
		return configExpressions;
	}
	
	public Vector getExclTargets()
	{
		return excludedTargets;
	}
	
	public String getName(){
		return configName;
	}
	
	public void setName(String inName)
	{
		configName = inName;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public void setStatus(String inName)
	{
		status = inName;
	}
	
	public String getDescription()
	{
		return configDescription;
	}
	
	public void setDescription(String inDes)
	{
		configDescription = inDes;
	}
	
	public void addTarget(PollingTarget inTarg){
		Vector workVec;
		// Excluded targets are kept in their own list and never appear in configTargets. Adding an
		// equal target twice has no effect.
		if ( inTarg.getIsExcluded() )
			workVec = excludedTargets;
		else
			workVec = configTargets;

		if ( ! workVec.contains(inTarg) )
			workVec.add(inTarg);
	}
	
	public void removeTarget(PollingTarget inTarg, boolean check){
		if ( true )
		{
			removeTarget(inTarg);
		}
	}
	
	/*
	 * getPtecCount returns the sum of the expression counts of all
	 * targets in the configuration.
	 */
	public int getPtecCount()
	{
		// Only included targets are counted; excluded targets contribute nothing.
		int rc = 0;
		
		Enumeration e = configTargets.elements();
		while ( e.hasMoreElements() )
		{
			PollingTarget pt = (PollingTarget)e.nextElement();
			rc += pt.numExpressions();
		}
		
		return rc;
	}
	
	/*
	 * renameTarget propagates a Polling Target name change up through all intervals
	 * in the config.
	 */
	public void renameTarget(String oldname, String newname)
	{
		PollingTarget pt;
		PollingIntervals pi;
		PollingTargExpCombo ptec;
		String worklab;
		
		for (Iterator i=configTargets.iterator(); i.hasNext();) 
		{
			pt = (PollingTarget)i.next();
			if ( pt.getLabel().equals(oldname) )
			{
				pt.setLabel(newname);
				Enumeration e=pt.getIntervals().elements();
				while ( e.hasMoreElements() )
				{
					pi = (PollingIntervals)e.nextElement();
					
					Enumeration j=pi.getCombos().elements();
					while ( j.hasMoreElements() )
					{
						ptec = (PollingTargExpCombo)j.nextElement();
						// The combination label is rebuilt as "target.expression", so renaming
						// "router1" to "core" turns "router1.ifInOctets" into "core.ifInOctets".
						worklab = newname + "." + ptec.getExpression().getLabel();
						ptec.setLabel(worklab);
					}
				}
			}
		}
	}
	
	/*
	 * renameExpression propagates a Polling Expression name change up through all intervals
	 * in those targets in the config that have been assigned that expression.
	 */
	public void renameExpression(String oldname, String newname)
	{
		PollingExpression pe;
		PollingIntervals pi;
		PollingTargExpCombo ptec;
		String worklab;
		
		for (Iterator i=configExpressions.iterator(); i.hasNext();) 
		{
			pe = (PollingExpression)i.next();
			if ( pe.getLabel().equals(oldname) )
			{
				pe.setLabel(newname);
				
				Enumeration e=pe.getIntervals().elements();
				while ( e.hasMoreElements() )
				{
					pi = (PollingIntervals)e.nextElement();
					
					Enumeration j=pi.getCombos().elements();
					while ( j.hasMoreElements() )
					{
						ptec = (PollingTargExpCombo)j.nextElement();
						worklab = ptec.getTarget().getLabel() + "." + newname;
						ptec.setLabel(worklab);
					}
					
				}
			}
		}
	}
	
	/*
	 * removeTarget deletes a specified Polling Target from the configuration
	 * and removes its Target-Expression combinations from the associated expressions.
	 */
	public void removeTarget(PollingTarget inTarg){
		// Combinations are also removed from each expression that refers to them, so no expression
		// keeps a link to the removed target. Removing a target that is not present only performs
		// this unlinking.
		configTargets.remove(inTarg);
		// Delete all Target-Expression combinations for the target
		Enumeration e = inTarg.getIntervals().elements();
		while ( e.hasMoreElements() )
		{
			PollingIntervals pi = (PollingIntervals)e.nextElement();
			Enumeration j = pi.getCombos().elements();
			while ( j.hasMoreElements() )
			{
				PollingTargExpCombo ptec = (PollingTargExpCombo)j.nextElement();
				PollingExpression pe = ptec.getExpression();
				pe.removeCombo(ptec);
			}
		}
	}
	
	/*
	 * removeExpression deletes a selected Polling Expression from the configuration.
	 */
	public void removeExpression(PollingExpression inExp, boolean check){
		if ( true )
		{
			removeExpression(inExp);
		}
	}
	
	/*
	 * removeExpression deletes a selected Polling Expression from the configuration
	 * and removes its Target-Expression combinations from the associated targets.
	 */
	public void removeExpression(PollingExpression inExp){
		// Mirrors removeTarget: each linked target drops its combinations for this expression.
		configExpressions.remove(inExp);
		
		// Delete all association with Polling Targets
		
		Enumeration e = inExp.getIntervals().elements();
		while ( e.hasMoreElements() )
		{
			PollingIntervals pi = (PollingIntervals)e.nextElement();
			Enumeration j = pi.getCombos().elements();
			while ( j.hasMoreElements() )
			{
				PollingTargExpCombo ptec = (PollingTargExpCombo)j.nextElement();
				PollingTarget pt = ptec.getTarget();
				pt.removeCombo(ptec);
			}
			
		}
	}
	
	/*
	 * addExpression adds a Polling Expression to the configuration.
	 * If the Polling Expression already exists, the Expression will not be added.
	 * Otherwise the Expression will be added to the end of the "list".
	 */
	public void addExpression(PollingExpression inExp){
		addExpression(inExp, true);
	}
	
	/*
	 * addExpression adds a Polling Expression to the configuration.
	 * If the Polling Expression already exists, the Expression will not be added
	 * and, when logMsg is true, the duplicate is logged.
	 * Otherwise the Expression will be added to the end of the "list".
	 */
	public void addExpression(PollingExpression inExp, boolean logMsg){
		PollerGUIUtilities pgu = PollerGUIUtilities.getUtilities();
		
		if ( ! configExpressions.contains(inExp) )
		{
			configExpressions.add(inExp);
		}
		else
		{
			if ( logMsg )
				pgu.logMsg(new Object[] {Level.DEBUG_MIN, getClass().getName(), "addExpression", "Duplicate expression " + inExp.getLabel() + " not added."});
		}
	}
	
	// Add a new target to the excluded list
	public void excludeTarget(PollingTarget pt)
	{
		if ( ! excludedTargets.contains(pt) )
			excludedTargets.add(pt);
	}
	
	// Return the Collection of Excluded Targets
	public Vector getExcludedTargets()
	{
		return excludedTargets;
	}
	
	public PollingMasterConfiguration getMasterConfig()
	{
		return pmc;
	}
	
	public void setMasterConfig(PollingMasterConfiguration inPmc)
	{
		pmc = inPmc;
	}
	
	/**
	 * findExpression locates an expression in the Configuration
	 * @param inName		The name of the expression to return
	 * @return				Reference to the expression (or null if not found)
	 */
	public PollingExpression findExpression(String inName)
	{
		PollingExpression workExp;
		
		// The probe is built from the name alone and matched with indexOf, which uses equals. The
		// lookup therefore finds whatever equals treats as the same expression.
		workExp = new PollingExpression(this,inName);
		int elemIndex=configExpressions.indexOf(workExp);
		
		if ( elemIndex >= 0 )
			return (PollingExpression)configExpressions.elementAt(elemIndex);
		else
			return null;
	}
	
	/*
	 * linkTargExp links a single Polling Configuration Target / Expression pair.
	 * If either the Target or the Expression are not unique, the original Targets
	 * and Expressions objects will be used in the link.
	 */
	public void linkTargExp(PollingTarget inTarg, PollingExpression inExp, PollingTargExpCombo inCombo)
	{
		PollingTarget pt;
		PollingExpression pe;

		// See if the target is unique
		if ( !configTargets.contains(inTarg))
		{
			pt = inTarg;
			configTargets.add(pt);
		}
		else
			pt = (PollingTarget)configTargets.elementAt(configTargets.indexOf(inTarg));
			
		// See if the expression is unique
		if ( !configExpressions.contains(inExp) )
		{
			pe = inExp;
			configExpressions.add(pe);
		}
		else
			pe = (PollingExpression)configExpressions.elementAt(configExpressions.indexOf(inExp));
		
		inCombo.setTarget(pt);
		inCombo.setExpression(pe);
		pt.addCombo(inCombo);
		pe.addCombo(inCombo);
	}
	
    public String generateXML()
    {
    	String retStr = new String("");
    	PollerGUIUtilities pgu = PollerGUIUtilities.getUtilities();
    	
    	// Iterate through all of the PollingTarget objects in the Configuration
    	Enumeration e = configTargets.elements();
    	while ( e.hasMoreElements() )
    	{
    		PollingTarget pt = (PollingTarget)e.nextElement();
    		String targStr = pt.generateXML();
    			
    		// A target that yields no XML still produces an empty Collection and a warning. The
    		// warning is also added to the master's error list when that list exists.
    		if ( targStr.length() == 0 )
    		{
    			// No XML was generated for this target, write an empty collection
	    		String wstr = MessageFormat.format(pgu.resBun.getString("072W"), pt.getLabel());
	    		pgu.logMsg(new Object[] {Level.DEBUG_MIN, getClass().getName(), "generateXML", wstr});
	    		if ( pmc.errMsgs != null )
    				pmc.errMsgs.add(wstr);
    			// The collection ID joins the configuration and target names, e.g. "Cfg1_router1".
    			retStr = retStr.concat("<Collection DB_CollectionID=\"" + pgu.repXMLChars(configName) + "_" + pgu.repXMLChars(pt.getLabel()) + "\" Name=\"" + pgu.repXMLChars(configName) + "\" Enabled=\"true\">\n");
    			retStr = retStr.concat("<SNMPCollection>\n");
    			retStr = retStr.concat("</SNMPCollection>\n");
    			retStr = retStr.concat("</Collection>\n");
    		}
    		else
    		{
    			// One collection is generated per interval of the target.
    			if ( pt.getIntervals().size() > 0 )
    			{
    				Enumeration j=pt.getIntervals().elements();
    				while ( j.hasMoreElements() )
    				{
		    			PollingIntervals pi = (PollingIntervals)j.nextElement();
		    			retStr = retStr.concat("<Collection DB_CollectionID=\"" + pgu.repXMLChars(configName) + "_" + pgu.repXMLChars(pt.getLabel()) + "_" + pi.getLabel() + "\" Name=\"" + pgu.repXMLChars(configName) + "\" Enabled=\"true\">\n");
						retStr = retStr.concat(pi.generateXML());
						retStr = retStr.concat("<SNMPCollection>\n");
						retStr = retStr.concat(targStr);
						Enumeration c = pi.targExpCombos.elements();
						while ( c.hasMoreElements() )
						{
							PollingTargExpCombo ptec = (PollingTargExpCombo)c.nextElement();
							PollingExpression pe = ptec.getExpression();
							retStr = retStr.concat(pe.generateXML(ptec.getInstance(), ptec.getThresholds(), ptec.getStore()));
						}
						retStr = retStr.concat("</SNMPCollection>\n");
						retStr = retStr.concat("</Collection>\n");
    				}
    			}
    		}
    	}
    	return retStr;
    }
    
    public boolean equals(Object inOb)
    {
    	// A null argument fails instanceof, so the result is false. Configurations are equal when
    	// their names match; targets and expressions are not compared.
    	if ( !( inOb instanceof PollingConfiguration ) )
    		return false;
    	
    	PollingConfiguration pc = (PollingConfiguration)inOb;
    	String compName = pc.getName();
    	
    	if ( compName.equals(configName) )
    		return true;
    	else
    		return false;
    }
    
    public boolean containsTarget(PollingTarget pt)
    {
    	if ( configTargets.contains(pt) )
    		return true;
    	else
    		return false;
    }
    
    /**
     * Copy returns a copy of the current Polling Configuration
     * @returns		Copy of the current configuration
     */
    public PollingConfiguration copy()
    {
    	return copy(false);
    }
    
    /**
     * Copy returns a copy of the current Polling Configuration
     * @param	expandTargets	SmartSets and wildcards will be expanded out to their constituant targets when true 
     * @returns					Copy of the current configuration
     */
    public PollingConfiguration copy(boolean expandTargets)
    {
    	PollingConfiguration workConfig;
    	
    	// Targets to be copied for the current source target; when expanding,
    	// this holds one new target per SmartSet or wildcard member.
    	Vector targsList = new Vector();
    	
    	workConfig = new PollingConfiguration(pmc);
    	
    	workConfig.setName(configName);
    	workConfig.setStatus(status);
    	workConfig.setDescription(configDescription);
    	
    	// Duplicate Polling Expressions
    	workConfig.getExpressions().removeAllElements();
    	Enumeration e = configExpressions.elements();
    	while ( e.hasMoreElements() )
    	{
    		PollingExpression pe = (PollingExpression)e.nextElement();
    		workConfig.addExpression(pe.copy(workConfig));
    	}
    	
    	// Duplicate Polling Targets
    	Enumeration e1 = configTargets.elements();
    	while ( e1.hasMoreElements() )
    	{		
    		// The list is reused for every source target and must be emptied before each one.
    		targsList.clear();
    		
    		PollingTarget pt = (PollingTarget)e1.nextElement();
    		
    		if ( expandTargets )
    		{
    			if ( pt.getIsWildCard() )
    			{
    				PollingSmartSet pss;
    				
    				// Wildcards are resolved with nvResolve and SmartSets with
    				// resolveSmartSetName. When nothing matches, an INFO message is logged and no
    				// target is added, so the entry is absent from the expanded copy.
    				pss = PollerGUIUtilities.getUtilities().nvResolve(pt.getLabel());
    				if ( pss.getMembers().size() == 0 )
    					PollerGUIUtilities.getUtilities().logMsg(new Object[] {Level.INFO, getClass().getName(), "copy", MessageFormat.format(PollerGUIUtilities.getUtilities().resBun.getString("068W"),pt.getLabel())});
    				Enumeration te = pss.getMembers().elements();
    				while ( te.hasMoreElements() )
    				{
						PollingTarget copypt = null;
						
						// Each member becomes a plain target: the copy takes the member name and
						// loses its wildcard or SmartSet flag. Members found in the excluded list
						// are skipped.
						copypt = pt.copy(this);
    					copypt.setLabel(((PollingSmartSetMember)te.nextElement()).getMemName());
    					copypt.setIsWildCard(false);
    					
    					if ( ! pt.getConfig().getExcludedTargets().contains(copypt) )
    						targsList.add(copypt);
    				}
    			}
    			else
    				if ( pt.getIsSmartSet() )
	    			{
	    				PollingSmartSet pss;
	    				
	    				pss = PollerGUIUtilities.getUtilities().resolveSmartSetName(pt.getLabel());
	    				if ( pss.getMembers().size() == 0 )
	    					PollerGUIUtilities.getUtilities().logMsg(new Object[] {Level.INFO, getClass().getName(), "copy", MessageFormat.format(PollerGUIUtilities.getUtilities().resBun.getString("069W"),pt.getLabel())});
	    				Enumeration te = pss.getMembers().elements();
	    				while ( te.hasMoreElements() )
	    				{
    						PollingTarget copypt = null;
    						
	    					copypt = pt.copy(this);
	    					copypt.setLabel(((PollingSmartSetMember)te.nextElement()).getMemName());
	    					copypt.setIsSmartSet(false);
	    					
	    					if ( ! pt.getConfig().getExcludedTargets().contains(copypt) )
	    						targsList.add(copypt);
	    				}
	    			}
    				else
    				{
    					targsList.add(pt);
    				}
    		}
    		else
    			targsList.add(pt);
    		
    			Enumeration te = targsList.elements();
    			while ( te.hasMoreElements() )
    			{
    				PollingTarget workTarg = (PollingTarget)te.nextElement();
    				// Each target chosen above is copied into the new configuration, and its
    				// combinations are rebuilt against the new configuration's own expressions,
    				// looked up by label. A combination whose expression is not found in the copy
    				// is dropped rather than linked to an expression of the source.
    				PollingTarget copyTarg = workTarg.copy(workConfig);
    				workConfig.addTarget(copyTarg);
    				Enumeration ive = pt.getIntervals().elements();
		        	
		        	// Copy all of the Polling Interval / Expression associations for the current Target
		        	while ( ive.hasMoreElements() )
		        	{
		        		PollingIntervals iv = (PollingIntervals)ive.nextElement();
		        		Enumeration ptece = iv.getCombos().elements();
		        		
		        		while ( ptece.hasMoreElements() )
		        		{
		        			PollingTargExpCombo wptec = (PollingTargExpCombo)ptece.nextElement();
		        			PollingExpression workExp = workConfig.findExpression(wptec.getExpression().getLabel());
		        			if ( workExp != null )
		        			{
		        				PollingTargExpCombo newPtec= wptec.copy(workConfig);
		        				// The new combination label follows the "target.expression" form
		        				// that renameTarget relies on, e.g. "router1.ifInOctets" for an
		        				// expanded member "router1".
		        				newPtec.setLabel(copyTarg.getLabel() + "." + workExp.getLabel());
		        				newPtec.setDisplayData(false);
		        				workConfig.linkTargExp(copyTarg, workExp, newPtec);
		        			}
		        		}
		        	}
    			}
    	}
    	
    	// Excluded targets are copied as they are, without wildcard or SmartSet expansion.
    	Enumeration e2 = excludedTargets.elements();
		while ( e2.hasMoreElements() )
		{
			PollingTarget pt = (PollingTarget)e2.nextElement();
			workConfig.excludeTarget(pt.copy(workConfig));
		}
    	
    	return workConfig;
    }
}
