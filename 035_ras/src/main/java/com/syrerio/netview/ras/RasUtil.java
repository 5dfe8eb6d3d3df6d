package com.syrerio.netview.ras;

import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.ras.Manager;
import com.syrerio.nv390.util.IUserConstants;

import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * This is a wrapper utility class which utilizes WebSpheres JRAS package.
 * NetView classes which trace information use the service calls
 * contained within this class.
 * <p>
 * The trace types available when adding trace points:<p>
 * <pre><code>
 * RasUtil.TYPE_OBJ_CREATE = Object creation          (long=32)
 * RasUtil.TYPE_OBJ_DELETE = Object deletion          (long=64)
 * RasUtil.TYPE_API        = API                      (long=1)
 * RasUtil.TYPE_PRIVATE    = Methods private in scope (long=128)
 * RasUtil.TYPE_PUBLIC     = Methods public in scope  (long=256)
 * RasUtil.TYPE_STATIC     = Static Methods           (long=512)
 * RasUtil.TYPE_CALLBACK   = Callback methods         (long=2)
 * RasUtil.TYPE_ENTRY_EXIT = Entry and exit trace     (long=4)
 * RasUtil.TYPE_MISC_DATA  = Miscellaneous data       (long=16)
 * RasUtil.TYPE_SVC        = Service                  (long=1024)
 * RasUtil.TYPE_ERROR_EXC  = Error/Exception          (long=8)
 * </code></pre>
 * These are defined in the RASITraceEvent interface of the WebSphere JRAS package.
 *
 */
public class RasUtil implements RASITraceEvent, IUserConstants {
	/**
	 * Class name passed to every trace call below, so entries identify where they came from.
	 */
	private static final String CLASSNAME = RasUtil.class.getName();

	/** The trace logger associated with this class. */
	public static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");	
	
	//TYPE is a "CombinableEnum" and consequently the following Constant "types" are 
	//available for clients of this class to use.
	public static long RAS_EVENT = TYPE_OBJ_CREATE | TYPE_OBJ_DELETE | TYPE_ERROR_EXC | TYPE_SVC;                                      //1128 - User Event 
	/**
	 * Each level includes the one before it: event sits within entry/exit, which sits within
	 * debug. getNLSKeyForMaskValue relies on this nesting.
	 */
	public static long RAS_ENTRY_EXIT = TYPE_API | TYPE_CALLBACK | TYPE_ENTRY_EXIT | TYPE_PRIVATE | TYPE_PUBLIC | TYPE_STATIC | RAS_EVENT; //2031 - User Entry/Exit   
	public static long RAS_DEBUG = TYPE_MISC_DATA | RAS_EVENT | RAS_ENTRY_EXIT;                                                           //2047 - User Debugging    
	/**
	 * All 64 bits set. As a signed long this is -1, the only negative mask here.
	 */
	public static long RAS_ALL = 0xFFFFFFFFFFFFFFFFl;
	public static long RAS_NONE = 0;
	
	//Switches which control special, diagnostic behavior.
	private static final boolean IS_UNIT_TEST = false;
	/**
	 * Compile-time switch. While false, printDebug prints nothing, and that includes all output of
	 * the test helpers below.
	 */
	private static final boolean IS_DEBUG = false;
	
	//The role of this Vector is to track which groups have been added to the RasManager. It avoids adding 
	//a group name twice to the manager.
    private static Vector groupsThatHaveBeenAddedToManager;
	
	 
    /**
     * Used for testing or verifying a mask value.
     * @param compare   The Bit Pattern containing one or more bits which are turned on.
     * @param test      The Bit Pattern containing one or more bits turned on to test against.
     * @return true if every bit turned on in "compare" is also turned on in "test".
     */
    public static boolean isBitsTurnedOn(long compare, long test){
    	// Example: compare 8 (TYPE_ERROR_EXC) against test 1128 (RAS_EVENT) gives true, and
    	// compare 16 (TYPE_MISC_DATA) gives false. A compare of 0 is true for any non-negative
    	// test.
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "isBitsTurnedOn(long, long)");
    	
    	boolean isBitsTurnedOn = false; //Default
    	// For non-negative values a subset of test's bits can never exceed test, so this check
    	// only rejects cases the mask test would also reject. The comparison is signed, so a
    	// negative test such as RAS_ALL makes every non-negative compare return false.
    	if(compare <= test){
    		if((compare & test) == compare)
    			isBitsTurnedOn = true;
    	}
    	
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "isBitsTurnedOn(long, long)");
    	return isBitsTurnedOn;
    }//end isBitsTurnedOn(long, long)
    
	
    /**
     * Used for mapping a mask value to the key of its NLS string.
     * @param maskValue The Bit Pattern representing one or a combination of Masking Values.
     * @return The key to the NLS based String corresponding to the Masking Value. 
     */
    public static String getNLSKeyForMaskValue(long maskValue){
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "getNLSKeyForMaskValue(long)");
    	
    	// Returned for any mask other than RAS_ALL that has bits outside RAS_DEBUG (2047). For
    	// example, 4096 gives OTHER.
    	String nlsKey = "OTHER"; //Default
    	// ALL and NONE are matched exactly before the subset tests, because 0 fits every level and
    	// would otherwise map to EVENT. The levels are then tried narrowest first, so a mask gets
    	// the smallest level that holds all its bits: 8 gives EVENT, 4 gives ENTRY_EXIT and 16
    	// gives DEBUG.
    	if(maskValue == RAS_ALL)
    		nlsKey = "ALL";
    	else if(maskValue == RAS_NONE)
    		nlsKey = "NONE";
    	else if(isBitsTurnedOn(maskValue, RAS_EVENT))
    		nlsKey = "EVENT";
    	else if(isBitsTurnedOn(maskValue, RAS_ENTRY_EXIT))
    		nlsKey = "ENTRY_EXIT";
    	else if(isBitsTurnedOn(maskValue, RAS_DEBUG))
    		nlsKey = "DEBUG";
    	
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "getNLSKeyForMaskValue(long)");
    	return nlsKey;
    }//getNLSKeyForMaskValue(long)
	
    
    /**
     * Creates a new Ras Trace Logger for the given trace group name.
     */
    public static RASTraceLogger getLogger(String traceGroupName) {
        // Every call creates a new logger, even for a group name that was seen before.
        Manager manager = Manager.getManager();
        
        //Create a new "ras trace logger" named after the trace group.
        RASTraceLogger logger = manager.createRASTraceLogger(traceGroupName, traceGroupName);
        
        //Add the logger to its group only the first time the group is seen.
        if(addGroupNameToManager(traceGroupName)){
        	printDebug("Group Name " + traceGroupName + " has been added to the Ras Manager");
        	// Later loggers with the same group name are returned without being added to the
        	// group.
        	manager.addLoggerToGroup(logger,traceGroupName);	
        }
        
        return logger;
    }//END getLogger(String)
    
    
    /**
     * Records a group name so that it is added to the RasManager only once.
     * @param groupName
     * @return true if the group name had not been recorded before.
     */
    public static boolean addGroupNameToManager(String groupName){
    	//Default the return-value to false.
    	boolean newlyAdded = false;
    	
    	// Created on first use because getLogger already runs from the trcLogger initializer
    	// above. That initializer comes before this field's declaration in textual order.
    	if(groupsThatHaveBeenAddedToManager == null){
    		printDebug("groupsThatHaveBeenAddedToManger Vector has just been initialized.");
    		groupsThatHaveBeenAddedToManager = new Vector();
    	}
    	
    	// Names are compared with equals, so a group is matched by its string content.
    	if(!groupsThatHaveBeenAddedToManager.contains(groupName)){
    		newlyAdded = true;
    		
    		//Add the entry to the Vector to track whether we've added this entry before.
    		groupsThatHaveBeenAddedToManager.add(groupName);
    	}
    	
    	return newlyAdded;
    }//END addGroupNameToManager()
    

    /**
     * Connects over SOAP to the admin service on this host at soapPort and sets a trace spec for
     * components matching NV*. Checked failures are traced, not rethrown.
     */
    public static void turnNetViewTracingOn(int soapPort) {
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "turnNetViewTracingOn()");

        Properties props = new Properties();
        props.setProperty("type", "SOAP");
        props.setProperty("host", "localhost");
        props.setProperty("port", String.valueOf(soapPort));

        // Stays null when creation fails, and the check below returns early in that case.
        AdminClient adminClient = null; 
        try {
            adminClient = AdminClientFactory.createAdminClient(props);
        } catch (ConnectorException e) {
            trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()",e);
            trcLogger.stackTrace(TYPE_ERROR_EXC , CLASSNAME, "turnNetViewTracingOn()");
        }

        //Without an admin client there is nothing to configure.
        if (adminClient == null) {
            if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
                trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "turnNetViewTracingOn()");
            return;
        }

        ObjectName traceMBean;
        try {
            traceMBean = new ObjectName("WebSphere:type=TraceService,*");
            Set names = adminClient.queryNames(traceMBean, null);
            ObjectName traceObject = null;

            if (!names.isEmpty()) {
                // Only the first name returned is used. A Set has no defined order, so when there
                // are several TraceService MBeans any one of them may be picked.
                traceObject = (ObjectName)names.iterator().next();
            }
            else {
            	if (trcLogger.isLoggable(TYPE_MISC_DATA))
					trcLogger.entry(TYPE_MISC_DATA, CLASSNAME, "turnNetViewTracingOn()", "Node agent MBean was not found");
            }

            String operName = "setTraceState";
            String[] signature = {"java.lang.String"};
            
            // Trace spec in component=level=state form, enabling all levels for every component
            // name starting with NV.
            String operParams[] = { "NV*=all=enabled" };
            try {
                // Exceptions from the invocation are traced here, so the outer handlers only see
                // failures from building the name or running the query.
                adminClient.invoke(traceObject, operName, operParams, signature);
            }
            catch (Exception e) {
                trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()",e);
                trcLogger.stackTrace(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()");
            }
        } catch (MalformedObjectNameException e) {
        	trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()",e);
        	trcLogger.stackTrace(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()");
        } catch (ConnectorException e) {
        	trcLogger.exception(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()",e);
        	trcLogger.stackTrace(TYPE_ERROR_EXC, CLASSNAME, "turnNetViewTracingOn()");
        }
        
        // Reached on every path once an admin client exists, including after a traced failure.
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "turnNetViewTracingOn()");
    }//END turnNetViewTracingOn()
	
    /**
     * Writes to standard output only when IS_DEBUG is true.
     */
    public static void printDebug(String debugMsg){
    	if(IS_DEBUG)
    		System.out.println(debugMsg);
    }//end printDebug()
    
    /**
     * Reports the compile-time IS_UNIT_TEST switch.
     */
    public static boolean isUnitTest(){
    	return IS_UNIT_TEST;
    }//end isUnitTest()
    
    /**
     * Everything here goes through printDebug, so nothing is printed while IS_DEBUG is false. Only
     * the entry and exit traces are written.
     */
    public static void TEST_PRINT_JLOG_LONGS(){
    	//Prints the values of the various trace TYPE constants via printDebug.
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "TEST_PRINT_JLOG_LONGS()");
    	
        printDebug("ALL_TRACE_MASK=" + ALL_TRACE_MASK);
        printDebug("DEFAULT_TRACE_MASK=" + DEFAULT_TRACE_MASK);
        printDebug(" ");

        //event level
        printDebug("TYPE_OBJ_CREATE=" + TYPE_OBJ_CREATE);
        printDebug("TYPE_OBJ_DELETE=" + TYPE_OBJ_DELETE);
        printDebug("TYPE_SVC=" + TYPE_SVC);
        printDebug("TYPE_ERROR_EXC=" + TYPE_ERROR_EXC);
        printDebug("RasUtil.Ras_EVENT=" + RAS_EVENT);
        printDebug(" ");
        
        //entry/exit level
        printDebug("TYPE_API=" + TYPE_API);
        printDebug("TYPE_PRIVATE=" + TYPE_PRIVATE);
        printDebug("TYPE_PUBLIC=" + TYPE_PUBLIC);
        printDebug("TYPE_STATIC=" + TYPE_STATIC);
        printDebug("TYPE_CALLBACK=" + TYPE_CALLBACK);
        printDebug("TYPE_ENTRY_EXIT=" + TYPE_ENTRY_EXIT);
        printDebug("RasUtil.Ras_ENTRY_EXIT=" + RAS_ENTRY_EXIT);
        printDebug(" ");
        
        //debug level
        printDebug("TYPE_MISC_DATA=" + TYPE_MISC_DATA);
        printDebug("RasUtil.Ras_DEBUG=" + RAS_DEBUG);
        printDebug(" ");
    	
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "TEST_PRINT_JLOG_LONGS()");
    }//end TEST_PRINT_JLOG_LONGS()
    
    /**
     * For each name in SV_C, gets a logger for that group and writes one trace of each enabled
     * type. Each run creates new loggers for every group.
     */
    public static void UNIT_TEST_HELPER(){
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "UNIT_TEST_HELPER()");
    	
    	printDebug("***START*OF*UNIT*TEST********************************");
    	for(int groupCnt=0; groupCnt < SV_C.length; groupCnt++){
    		String SV_RAS_GROUP = SV_C[groupCnt];
    		
    		//Get a logger of its own for each group.
            RASTraceLogger logger = RasUtil.getLogger(SV_RAS_GROUP);
            
            //Check which trace types are enabled for this group.
            boolean isConstructor = logger.isLoggable(RasUtil.TYPE_OBJ_CREATE);
            
            boolean isEntryExit = logger.isLoggable(RasUtil.TYPE_ENTRY_EXIT);
            
            boolean isMiscData = logger.isLoggable(RasUtil.TYPE_MISC_DATA);
            
            //Put some space between the unit-test entries.
            if(isConstructor | isEntryExit | isMiscData){
                printDebug("***************************************************");
            	printDebug("Unit Test for Group " + SV_RAS_GROUP);
                printDebug("***************************************************");
            }
            

            if(isConstructor){
            	logger.trace(RasUtil.TYPE_OBJ_CREATE, CLASSNAME, "UNIT_TEST_HELPER()", ": A constructor.");
            	printDebug("GroupName = " + SV_RAS_GROUP + " and TYPE = TYPE_OBJ_CREATE");
            }	

            if(isEntryExit){
            	logger.entry(RasUtil.TYPE_ENTRY_EXIT, CLASSNAME, SV_RAS_GROUP);
            	printDebug("GroupName = " + SV_RAS_GROUP + " and TYPE = TYPE_ENTRY_EXIT");
            }	

            if(isMiscData){  
                logger.trace(RasUtil.TYPE_MISC_DATA, CLASSNAME, SV_RAS_GROUP, "misc data");
            	printDebug("GroupName = " + SV_RAS_GROUP + " and TYPE = TYPE_MISC_DATA");
            }
    	}
    	printDebug("*****END*OF*UNIT*TEST********************************");
    	
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "UNIT_TEST_HELPER()");
    }//end UNIT_TEST_HELPER
}
