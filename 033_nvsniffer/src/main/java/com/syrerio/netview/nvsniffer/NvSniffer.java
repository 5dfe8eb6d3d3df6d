package com.syrerio.netview.nvsniffer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides some utility methods for any service status tester class
 * which wishes to extend this class.  In addition some common attributes are defined.
 *
 * The utility methods are:
 *
 * 1. determineServiceTestType - this method is used by a subclass to determine 
 *    which of two type of service status testing it should do for the data in 
 *    a line of a configuration file.
 * 2. getNextFieldLength - this method is used by a subclass to determine
 *    the length of the next field in a line of the configuration file.
 * 3. setupSmartSet - this method is used by a subclass to create a SmartSet for
 *    service status testing, if the required SmartSet does not already exist.
 * 4. countFields - this method is used by a subclass to determine how many fields
 *    are contained within a line in the configuration file.
 * 5. createField - this method is used by a subclass to create a database field for
 *    storing a status code for a service, if the required field does not already exist.
 * 6. createSmartSets - this method is used by a subclass to create SmartSets for
 *    all services currently defined in the configuration file.  It calls the method
 *    setupSmartSet for each service currently defined.
 */

public abstract class NvSniffer  implements NvSnifferConstants  {    

    // nvcold and ovwdb objects required for this application
    public OVwDb ovwdbAPI  = null;
    public Nvcold nvcoldAPI = null;
    public Trapd trapdAPI  = null;

    // thread counting and synchronization members
    public IntegerLock numNodesChecked;
    public IntegerLock threadCount;

    // the selected node's object Id or list of object Ids resolved from the
    // node selection
    public ObjectIdList nodeObjectList = null;

    public TraceOutput logger = null;

    // set in the constructor
    private boolean isVerbose = false;
    private boolean diagnosing = false;
    private String configFileName = null;
    private int requestedNumThreads;

    // set in the constructor
    private String nodeName = null;

    // set in the constructor
    private int sniffMode = 0;  // can be NVSNIFFER_MODE_DISCOVER or NVSNIFFER_MODE_STATUS
    private boolean overrideCritical = false;  // is critical status to be overridden?

    // SmartSets the current node belongs to
    private Vector nodeSmartSetVector;

    // set in the constructor
    private int numSecondsToComplete = 0;

    // set in the constructor
    private int maxServiceDownTime = 0;

    // SUCCESS, or FAILURE if the field initialization in the constructor failed
    protected int initStatus = 1;

    // set from code in initFields
    private int isIP_fieldId;
    private int isNode_fieldId;
    private int selName_fieldId;
    private int ipStatus_fieldId;
    private int serviceStatus_fieldId;
    private int downTime_fieldId;
    private int topmNodeId_fieldId;
    private int isSnmp_fieldId;

    public boolean debug = false;

    // the linked list header for the collection of service SmartSet NvService objects
    protected NvSnifferListHdr smartSetNodesSvcsListHdr;

    // The linked list header for the collection of NvService objects defined in the
    // configuration file.
    protected NvSnifferListHdr serviceListHdr;

    // the NvService most recently handed out by getFirstService / getNextService
    protected NvService currentService;

    protected ObjectLock doneEvent;

    public NvSniffer( String configFileName,
                      TraceOutput logger,
                      String nodeName,
                      int requestedNumThreads,
                      int sniffMode,
                      OVwDb ovwdbAPI,
                      Nvcold nvcoldAPI,
                      Trapd trapdAPI,
                      boolean overrideCritical,
                      int numSecondsToComplete,
                      boolean isVerbose,
                      boolean diagnosing,
                      boolean debug )
    {
        initStatus = SUCCESS;
        this.ovwdbAPI = ovwdbAPI;
        this.nvcoldAPI = nvcoldAPI;
        this.trapdAPI = trapdAPI;
        numNodesChecked = new IntegerLock(0);
        threadCount = new IntegerLock(0);
        this.logger = logger;
        this.isVerbose = isVerbose;
        this.diagnosing = diagnosing;
        this.debug = debug;
        this.configFileName = configFileName;
        this.requestedNumThreads = requestedNumThreads;
        this.nodeName = nodeName;
        this.sniffMode = sniffMode;
        this.overrideCritical = overrideCritical;
        nodeSmartSetVector = new Vector();
        this.numSecondsToComplete = numSecondsToComplete;
        maxServiceDownTime = 604800;
        smartSetNodesSvcsListHdr = new NvSnifferListHdr();

        // initFields reads ovwdbAPI and logger, so both must be assigned above this call. A
        // constructor cannot return a code, so failure is reported through initStatus, and callers
        // must check it before using the object. Field Ids after the one that failed stay 0.
        if ( initFields() == FAILURE )
        {
            this.logger.write("ERROR: unable to complete object field initialization.\n");
            initStatus = FAILURE;
            return;
        }
    }

    /**
     * This method is abstract.  It must be overridden in the derived class
     * to provide for a 'robust' way to verify that a new entry in the configuration
     * file will not lead to duplicate field names being created in the database.
     */
    abstract boolean configEntryIsUnique( String nodeFieldName, String servSetName,
                                 String serviceLabelName, String nodeIpAddr );

    /**
     * This method determines the number of fields that are present in the
     * current entry in the configuration file.  The number of fields is determined
     * by counting the number of field delimitters.  Field delimitters
     * are the '|' character, and the newline characters '\n' and '\r' (carriage return).
     *
     * Inputs :
     * line - the current entry being read and manipulated by
     *        processConfigFile.
     *
     * Outputs (return value)
     * int - the number of fields found in line.
     */
    public int countFields( String line )
    {
        // Counts delimiter characters, not fields: "a|b|c" gives 2 and "a|b|c\n" gives 3. A line
        // ending in "\r\n" counts both characters. A null or empty line gives 0.
        int i = 0;
        int j;
        int numFields = 0;
        char valChars[];
        char fieldDelims[] = new char[]{'|', (char)0x0a, (char)0x0d};
        int ndx = fieldDelims.length;

        if ( line == null || line.length() <= 0 )
            return numFields;

        valChars = new char[line.length()];
        line.getChars(0,line.length(), valChars, 0);
        boolean done = false;

        // start at the beginning of the line, and loop until we find
        // the end of the line
        while ( i < line.length() )
        {

            // loop through all of the field delimitters to see if we find another one
            for ( j = 0; j < ndx && !done; j++ )
            {
                // have we found the next field delim?
                if ( valChars[i] == fieldDelims[j] )
                {
                    // yes, we found the next field delimitter
                    // add 1 to the field count and see if we can find another one
                    ++numFields;

                    // done stops the inner scan only for this character and is reset at every
                    // position, so each delimiter is counted exactly once.
                    done = true;
                }
            }
            done = false;
            i++;
        }
        return numFields;
    }


    /**
     * The createField method creates a new database field if one does not
     * already exist for the testSetName passed in.
     * This allows the status testing code to store a status code in that field.
     * If the field cannot be created then we warn the user and return an error.
     *
     * Input:
     * testSetName  - the name of the test associated with this service; see
     *                description above.
     *
     * Return value: int - the database Id for the specified field is returned in
     *                     the return value.  If we cannot create the field return 0.
     */
    public int createField( String testSetName ) {
        // Looks the field up first so an existing field is reused rather than created again. A 0
        // from either call means no usable field.
        int fieldId = 0;
        fieldId = ovwdbAPI._OVwDbFieldNameToFieldId(testSetName);
        // A missing field is created as a boolean with ovwCapabilityField | ovwLocateField, that
        // is 0x0004 | 0x0008 = 0x000C.
        if ( fieldId == 0 )
            fieldId = ovwdbAPI._OVwDbCreateField(testSetName, ovwBooleanField, ovwCapabilityField | ovwLocateField);
        if ( fieldId == 0 ) // we could not create the field
        {
            logger.write(new StringBuffer("WARNING: unable to create field '").
                append(testSetName).
                append("' in database; no tests will be done for this service.\n").toString());
            // 0 is never a valid field Id here; callers must treat it as "do not test this
            // service".
            return 0;
        }
        return fieldId;
    }  // method createField


    /**
     * This routine loops through the NvService linked list, and
     * creates a SmartSet for each service that names one.  It calls setupSmartSet to
     * create the SmartSets.  Returns FAILURE to the calling program
     * if any of the SmartSets were not created.
     *
     * Returns 1 (SUCCESS) if successful, or 0 (FAILURE) if an error occurs.
     */
    public int createSmartSets() {
        // Walks the list through getFirstService and getNextService, which move the shared
        // currentService cursor. Any call to those made inside this loop would shift the walk. One
        // failed SmartSet does not stop the loop: every service is tried, and the result is
        // FAILURE if any one failed.
        NvService aService = null;
        int retCode = SUCCESS;
        int result = 0;
        String smartSetName;

        aService = getFirstService();
        while ( aService != null )
        {
            smartSetName = aService.getServiceSmartSetName();
            if ( smartSetName != null )
                result = setupSmartSet( smartSetName, aService.getNodeFieldName(), aService.getServiceLabelName() );
            else
                result = SUCCESS;  // no SmartSet is needed for this service
            if ( result == FAILURE )
            {
                // if we did not create the SmartSet then do not do any tests with it
                aService.setTestValidity(false);
                // Only this service is marked untestable; the others keep their validity.
                retCode = FAILURE;  // at least one of the services cannot be tested
            }
           aService = getNextService();
        }
        return retCode;
    }  // method createSmartSets()


    /**
     * Determines whether this service is a 'raw port' test (requires port numbers
     * in args) or a 'custom' test (requires that a customTestName is specified).
     *
     * Inputs:
     * customTestName - the name of the custom test to perform for a service.
     * args - the service specific parameters, such as the port numbers.
     */
    public int
    determineServiceTestType( String customTestName, String args )
    {
        // customTestName takes precedence: when it is non-null the entry is a custom test even if
        // args is also given. Only when customTestName and args are both null is the result
        // SERVICE_TYPE_INVALID, with a warning logged.
        int serviceTestType = SERVICE_TYPE_INVALID;

        if (debug) System.out.println( new StringBuffer("DEBUG: determineTestType: customTestName is ").
            append(customTestName).
            append("; args is ").
            append(args).toString() );

        if ( customTestName == null )
        {
            if ( args != null )
            {
                serviceTestType = SERVICE_TYPE_RAW_PORT_TEST;
                if (debug) System.out.println("DEBUG: Service type is RAW_PORT_TEST." );
            }
            else
            // Bad entry in configuration file; no port numbers given.
            {
                serviceTestType = SERVICE_TYPE_INVALID;
                if (debug) System.out.println("DEBUG: Service type is INVALID." );
                logger.write("WARNING: no port numbers specified in configuration file entry.\n");
            }
        }
        else // this is a Custom Test
        {
            serviceTestType = SERVICE_TYPE_CUSTOM_TEST;
            if (debug) System.out.println("DEBUG: Service type is CUSTOM_TEST." );
        }  // if ( customTestName == null ) and else

        return serviceTestType;
    }  // method determineServiceTestType


    /**
     * Splits one configuration line into seven fields, in this order: node field name, args,
     * service SmartSet name, service label, discover test, status test and node selection
     * criteria. Results are appended to the caller's buffers, so they should be empty on entry.
     * Fields already parsed keep their text when a later check returns FAILURE. For example,
     * "isWeb|80|Web_Servers|Web|d|s|*" has six '|' and yields isWeb, 80, Web_Servers, Web, d, s
     * and *.
     */
    public int
    extractFieldsFromFileEntry( StringBuffer nodeFieldName,
                                StringBuffer args,
                                StringBuffer serviceSmartSetName,
                                StringBuffer serviceLabelName,
                                StringBuffer discoverTest,
                                StringBuffer statusTest,
                                StringBuffer nodeDiscSelCriteria,
                                String line )
    {
        // The line must fit in 1024 characters; getChars throws IndexOutOfBoundsException for a
        // longer one.
        char valChars[] = new char[1024];
        String lineString = new String(line);   // the line we read from the configuration file
        int fieldStartIdx, fieldLength, totalFields;

        // we pick up one field of data at a time.  Field delimitters
        // are the special characters '|', '\n', '\r'.
        fieldStartIdx = 0;

        // Get the total number of fields in the current configuration file entry.
        totalFields = countFields( lineString );

        // Six delimiters guarantee that the first six fields each end at a delimiter, so their
        // lengths are never -1. Only the last field can run to the end of the line.
        if (debug) System.out.println( new StringBuffer("DEBUG: file entry contains ").
            append(totalFields).append(" tokens.").toString() );

        // if a valid entry then there must be at least six tokens.
        if ( totalFields < 6 )
        {
            logger.write(new StringBuffer("ERROR: Invalid entry in configuration file; wrong number of fields:\n   ").append(lineString).append("\n").toString());
            return FAILURE;
        }

        // at this point we have enough fields and are ready to extract them from the
        // input line.   First, all double quotation marks and all single quotation marks
        // in the line are replaced by spaces, so they do not end up in our fields.
        if (debug) System.out.println( new StringBuffer("DEBUG: lineString BEFORE removing quotation marks:\n\t").append(lineString).toString() );
        // Quotes become spaces rather than being removed, so the line length and every delimiter
        // offset stay the same. The trim() on each field then drops the spaces, so "\"isWeb\""
        // yields isWeb.
        lineString = lineString.replace('"',' ').replace('\'',' ');
        if (debug) System.out.println( new StringBuffer("DEBUG: lineString AFTER removing quotation marks:\n\t").append(lineString).toString() );

        // get lineString into a char array so we can pick out the fields
        lineString.getChars(0, lineString.length(), valChars, 0);

        // get the first field: this is the nodeFieldName
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );

        // An empty node field ("|80|...") gives length 0 here. A blank or quote-only one passes
        // this test and is rejected after trim below.
        if ( fieldLength == 0 )
        {
            logger.write(new StringBuffer("ERROR: invalid entry in configuration file; 'Node field' is mandatory.\n   ").
                append(lineString).append("\n").toString());
            return FAILURE;
        }
        String firstField = new String(valChars, fieldStartIdx, fieldLength).trim();
        if ( firstField.length() == 0 )
        {
            logger.write(new StringBuffer("ERROR: invalid entry in configuration file; 'Node field' is mandatory.\n   ").
                append(lineString).append("\n").toString());
            return FAILURE;
        }
        nodeFieldName.append(firstField);
        if (debug) System.out.println( new StringBuffer("DEBUG: nodeFieldName is ").append(nodeFieldName.toString()).toString() );

        // get the next field: this is the args
        // set the starting position to after the previous field and its delimitter.
        fieldStartIdx += ( fieldLength + 1 );
        // Each step skips the previous field and its one-character delimiter. With "isWeb|80|...",
        // args starts at 0 + 5 + 1 = 6.
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );
        // An optional field that is empty or blank leaves its buffer unchanged.
        if ( fieldLength == 0 )
        {
            if (debug) System.out.println("DEBUG: no args specified.");
        }
        else
        {
            String nextField = new String(valChars, fieldStartIdx, fieldLength).trim();
            if ( nextField.length() == 0 )
            {
                if (debug) System.out.println("DEBUG: no args specified.");
            }
            else
            {
                args.append(nextField);
                if (debug) System.out.println( new StringBuffer("DEBUG: args is ").append(args.toString()).toString() );
            }
        }

        // get the next field: this is the serviceSmartSetName
        // set the starting position to after the previous field and its delimitter.
        fieldStartIdx += ( fieldLength + 1 );
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );
        if ( fieldLength == 0 )
        {
            if (debug) System.out.println("DEBUG: no serviceSmartSetName specified.");
        }
        else
        {
            String nextField = new String(valChars, fieldStartIdx, fieldLength).trim();
            if ( nextField.length() == 0 )
            {
                if (debug) System.out.println("DEBUG: no serviceSmartSetName specified.");
            }
            else
            {
                serviceSmartSetName.append(nextField);
                if (debug) System.out.println( new StringBuffer("DEBUG: serviceSmartSetName is ").append(serviceSmartSetName.toString()).toString() );
            }
         }

        // get the next field: this is the serviceLabelName
        // set the starting position to after the previous field and its delimitter.
        fieldStartIdx += ( fieldLength + 1 );
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );
        if ( fieldLength == 0 )
        {
            if (debug) System.out.println("DEBUG: no serviceLabel specified.");
        }
        else
        {
            String nextField = new String(valChars, fieldStartIdx, fieldLength).trim();
            if ( nextField.length() == 0 )
            {
                if (debug) System.out.println("DEBUG: no serviceLabel specified.");
            }
            else
            {
                serviceLabelName.append(nextField);
                if (debug) System.out.println( new StringBuffer("DEBUG: serviceLabel is ").append(serviceLabelName.toString()).toString() );
            }
        }

        // The service SmartSet name and the service label name must either both be
        // present or both be absent.
        if ( serviceLabelName.length() == 0 )
        {
            // A SmartSet name without a label, or a label without a SmartSet name, rejects the
            // whole entry. Both must be given together or both left out.
            if ( serviceSmartSetName.length() != 0 )
            {
                logger.write(new StringBuffer("ERROR: invalid entry in configuration file; 'Service Label Name' not specified.\n   ").append(lineString).append("\n").toString());
                return FAILURE;
            }
        }
        else
        {
            if ( serviceSmartSetName.length() == 0 )
            {
                logger.write(new StringBuffer("ERROR: invalid entry in configuration file; 'Service SmartSet Name' must be specified.\n   ").append(lineString).append("\n").toString());
                return FAILURE;
            }
        }

        // get the next field: this is the Discovery test select list
        // set the starting position to after the previous field and its delimitter.
        fieldStartIdx += ( fieldLength + 1 );
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );
        if ( fieldLength == 0 )
        {
            if (debug) System.out.println("DEBUG: no discoverTest specified.");
        }
        else
        {
            String nextField = new String(valChars, fieldStartIdx, fieldLength).trim();
            if ( nextField.length() == 0 )
            {
                if (debug) System.out.println("DEBUG: no discoverTest specified.");
            }
            else
            {
                discoverTest.append(nextField);
                if (debug) System.out.println( new StringBuffer("DEBUG: discoverTest is ").append(discoverTest.toString()).toString() );
            }
        }

        // get the next field: this is the Status test select list
        fieldStartIdx += ( fieldLength + 1 );
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );
        if ( fieldLength == 0 )
        {
            if (debug) System.out.println("DEBUG: no statusTest specified.");
        }
        else
        {
            String nextField = new String(valChars, fieldStartIdx, fieldLength).trim();
            if ( nextField.length() == 0 )
            {
                if (debug) System.out.println("DEBUG: no statusTest specified.");
            }
            else
            {
                statusTest.append(nextField);
                if (debug) System.out.println( new StringBuffer("DEBUG: statusTest is ").append(statusTest.toString()).toString() );
            }
        }

        // get the last field: this is the node selection criteria
        // set the starting position to after the previous field and its delimitter.
        fieldStartIdx += ( fieldLength + 1 );
        // In the six-delimiter form this field has no trailing delimiter, so its length runs to
        // the end of the line. Both -1 (a trailing '|' leaves start at the end) and 0 mean the
        // criteria are absent, and either rejects the entry.
        fieldLength = getNextFieldLength( lineString, fieldStartIdx );
        if (debug) System.out.println( new StringBuffer("DEBUG: last field's length is ").
            append(Integer.toString(fieldLength)).toString() );
        // Node selection criteria is mandatory
        if ( fieldLength > 0 )
        {
            String nextField = new String(valChars, fieldStartIdx, fieldLength).trim();
            if ( nextField.length() == 0 )
            {
                logger.write(new StringBuffer("ERROR: invalid entry in configuration file; 'Discover Node Selection Criteria' is mandatory.\n   ").
                append(lineString).append("\n").toString());
                return FAILURE;
            }
            else
            {
                nodeDiscSelCriteria.append( nextField );
                if (debug) System.out.println( new StringBuffer("DEBUG: nodeDiscSelCriteria is ").append(nodeDiscSelCriteria.toString()).toString() );
            }
        }
        else
        {
            logger.write(new StringBuffer("ERROR: invalid entry in configuration file; 'Discover Node Selection Criteria' is mandatory.\n   ").
                append(lineString).append("\n").toString());
            return FAILURE;
        }

        return SUCCESS;
    }


    // accessor methods
    public String getConfigFileName() { return configFileName; }

    public NvService getCurrentService() { return currentService; }

    public boolean getDebug() { return debug; }

    public boolean getDiagnose() { return diagnosing; }

    public int getDownTimeFid() { return downTime_fieldId; }

    /**
     * Resets the shared cursor used by getNextService. Returns null both while serviceListHdr is
     * unset and when the list is empty.
     */
    public NvService getFirstService() {
      if ( serviceListHdr == null ) return null;
        currentService = (NvService)(serviceListHdr.getFirst());  // null if no services defined
        return currentService;
    }  // method getFirstService()

    public int getIpStatusFid() { return ipStatus_fieldId; }

    public int getIsSnmpFid() { return isSnmp_fieldId; }

    public TraceOutput getLogger() { return logger; }

    public int getMaxServiceDownTime() { return maxServiceDownTime; }

    /**
     * This method determines the length of the next field in the current
     * entry in the configuration file.  The length of a field is determined
     * by counting the number of characters in the substring of the line
     * between field delimitters.  Field delimitters are the '|' character,
     * and the newline characters '\n' and '\r' (carriage return).
     *
     * Inputs :
     * line - the current entry being read and manipulated by
     *        processConfigFile.
     * start - the offset within line where the previous field
     *         has been stripped out of the current line.
     *
     * Outputs (return value)
     * int - the length of the field; -1 if start is at the end of
     *       the line, or 0 if the line is null or empty.
     */
    public int getNextFieldLength( String line, int start)
    {
        // Returns the distance from start to the next delimiter, or to the end of the line when
        // none follows. For "ab|cd", start 0 gives 2, start 3 gives 2 and start 5 gives -1. A
        // delimiter right at start gives 0, the same as a null or empty line.
        int i = 0;
        int j;
        int fieldLen = 0;
        char valChars[];
        char fieldDelims[] = new char[]{'|', (char)0x0a, (char)0x0d};
        int ndx = fieldDelims.length;

        if ( line == null || line.length() <= 0 )
            return fieldLen;

        // we know we are out of fields to process
        if ( start == line.length() )
            return -1;

        valChars = new char[line.length()];
        line.getChars(0,line.length(), valChars, 0);
        boolean done = false;

        // start at the given offset, and get the length
        // until we find the next field delimitter or the end of line
        fieldLen = line.length() - start;
        for ( i = start; i < line.length() && !done; i++ )
        {

            // loop through all of the field delimitters to see if we find another one
            for ( j = 0; j < ndx && !done; j++ )
            {
                // have we found the next field delim?
                if ( valChars[i] == fieldDelims[j] )
                {
                    // yes, we found the next field delimitter
                    done = true;
                    fieldLen = i - start;
                }
            }
        }
        return fieldLen;
    }  // method getNextFieldLength()

    /**
     * This method is used to cycle through all of the services currently
     * defined.
     *
     * Returns null if no services currently defined, or if last service
     * has already been handed out.
     */
    public NvService getNextService()
    {
        // Once the end is reached, currentService is null, so later calls keep returning null
        // until getFirstService starts over.
        if ( currentService == null ) return null;
        currentService = currentService.getNextService();
        return currentService;
    }  // method getNextService()

    public String getNodeName() { return nodeName; }  // set in ctor

    public NvSniffer getNvSniffer() { return this; }

    public int getRequestedNumThreads() { return requestedNumThreads; }  // set in ctor

    public int getServiceCount()
    {
        // 0 until serviceListHdr is assigned.
        if ( serviceListHdr == null )
            return 0;
        return serviceListHdr.getCount();
    }  // method getServiceCount

    public int getServiceStatusFid() { return serviceStatus_fieldId; }

    public int getSniffMode() { return sniffMode; }

    public int getTimeout() { return numSecondsToComplete; }

    abstract void getToWork();  // the main sequence of actions

    public int getTopmNodeIdFid() { return topmNodeId_fieldId; }

    public boolean getVerbose() { return isVerbose; }

    /**
     * This method is called from the constructor to get the
     * database ID for fields that will be used repeatedly during the ensuing
     * processing.
     */
    public int initFields()
    {
        // The first field that does not resolve stops the lookups with FAILURE, so the Ids after
        // it keep 0. The getters below return these Ids without further checks.
        isIP_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("isIP");
        if ( ovwdbAPI._OVwIsIdNull(isIP_fieldId) )
        {
            logger.write("ERROR: unable to get 'isIP' field Id from database.\n");
            return FAILURE;
        }

        selName_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("Selection Name");
        if ( ovwdbAPI._OVwIsIdNull(selName_fieldId) )
        {
            logger.write("ERROR: unable to get 'Selection Name' field Id from database.\n");
            return FAILURE;
        }

        isNode_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("isNode");
        if ( ovwdbAPI._OVwIsIdNull(isNode_fieldId) )
        {
            logger.write("ERROR: unable to get 'isNode' field from database.\n");
            return FAILURE;
        }

        ipStatus_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("IP Status");
        if ( ovwdbAPI._OVwIsIdNull(ipStatus_fieldId) )
        {
            logger.write("ERROR: unable to get 'IP Status' field from database.\n");
            return FAILURE;
        }

        serviceStatus_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("Service Status");
        if ( ovwdbAPI._OVwIsIdNull(serviceStatus_fieldId) )
        {
            logger.write("ERROR: unable to get 'Service Status' field from database.\n");
            return FAILURE;
        }

        downTime_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("Down Time");
        if ( ovwdbAPI._OVwIsIdNull(downTime_fieldId) )
        {
            logger.write("ERROR: unable to get 'Down Time' field from database.\n");
            return FAILURE;
        }

        topmNodeId_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("TopM Node ID");
        if ( ovwdbAPI._OVwIsIdNull(topmNodeId_fieldId) )
        {
            logger.write("ERROR: unable to get 'TopM Node ID' field from database.\n");
            return FAILURE;
        }

        isSnmp_fieldId = ovwdbAPI._OVwDbFieldNameToFieldId("isSNMPSupported");
        if ( ovwdbAPI._OVwIsIdNull(isSnmp_fieldId) )
        {
            logger.write("ERROR: unable to get 'isSNMPSupported' field from database.\n");
            return FAILURE;
        }

        return SUCCESS;
    }

    /**
     * This routine loads the list of SmartSets that the object (node)
     * with the given object Id belongs to.
     */
    public void
    loadNodesSmartSets( int nodeObjectId )
    {
        // The null object Id returns early, and the vector loaded for the previous node stays in
        // place.
        if ( nodeObjectId == ovwNullObjectId )
        {
            if (debug) System.out.println( "DEBUG: trying to load SmartSets for node object Id of ZERO!!!!!" );
            return;
        }
        // A new Vector for each node keeps one node's SmartSets out of the next node's membership
        // checks.
        nodeSmartSetVector = new Vector(10);
        Nvcold._nvCollectionGetAllForObject( nodeSmartSetVector, nodeObjectId );
    } // loadNodesSmartSets()


    /**
     * This routine uses the node name passed in to the constructor
     * as the parameter for an ovwdb database lookup.
     * This routine assumes that the list will contain only one node object.
     * If the query does not find any node matching the selection criteria
     * then we log an error.
     */
    public void
    loadSelectedNode()
    {
        // currently, we assume that this will resolve to exactly one node object,
        // so we do not loop through that list of nodes that match
        nodeObjectList =
            ovwdbAPI._OVwDbListObjectsByFieldValue(nodeName);

        // On failure nodeObjectList is left as returned, possibly null, so users of it must check
        // it again.
        if ( nodeObjectList == null || nodeObjectList.getCount() == 0 )
        {
            logger.write( new StringBuffer("Unable to find the node matching the node selection criteria '").
                    append(nodeName).
                    append("'\n").toString() );
            return;
        }
        else
        {
            if (debug) nodeObjectList.toString();
        }

        return;
    }  // method loadSelectedNode()


    /**
     * Based upon the query passed in as a parm, this routine resolves
     * the query string to a list of selected node objects by calling
     * ovwdbAPI._OVwDbListObjectsByFieldValues() or
     * nvcoldAPI._nvCollectionResolve.
     * If the query does not find any node(s) then we log an error.
     *
     * NOTE: a '*' value selects ALL nodes in the database.
     */
    public void
    loadSelectedNodes( String selection )
    {
        // selection must not be null. Only the exact string "*" lists all objects through ovwdb;
        // any other string is passed to _nvCollectionResolve.
        if ( selection.equals("*") )
            nodeObjectList = ovwdbAPI._OVwDbListObjectsByFieldValues();
        else
            nodeObjectList = nvcoldAPI._nvCollectionResolve(selection);

        if ( nodeObjectList == null || nodeObjectList.getCount() == 0 )
        {
            logger.write( new StringBuffer("Unable to find any node(s) matching the node selection criteria '").
                    append( selection ).
                    append("'.\n").toString(), true );
            return;
        }
        else
        {
            if (debug) nodeObjectList.toString();
        }
    }  // method loadSelectedNodes()

    /**
     * This routine checks the vector of SmartSet objects that this node
     * belongs to to determine whether it is a member of a particular
     * SmartSet.
     *
     * Input:
     * - smartSetNameString - the name of the SmartSet for which we are interested;
     *                        "*" matches every SmartSet.
     * Returns:
     * - boolean - true if belongs to the smartSetNameString parm, otherwise
     *             false.
     */
    public boolean nodeIsInThisSmartSet( String smartSetNameString ) {
        // "*" matches before the vector is consulted, so it is true even for a node in no
        // SmartSet. Other names must equal getName() exactly, case included. Membership reflects
        // the most recent loadNodesSmartSets call.
        if (smartSetNameString.equals("*")) return true;
        if ( nodeSmartSetVector.isEmpty() == true ) return false;  // not a member
        SmartSet smartSet = null;
        Enumeration elementList = nodeSmartSetVector.elements();
        while ( elementList.hasMoreElements() )
        {
            smartSet = (SmartSet)(elementList.nextElement());
            if ( smartSet.getName().equals(smartSetNameString) ) return true;
        }
        return false;  // we went through the loop without finding a match
    }  // method nodeIsInThisSmartSet(String)


    public boolean overrideCriticalStatus() {
        return overrideCritical;
    }


    /**
     * This is a pure virtual function which subclasses must override.
     *
     * This routine reads the configuration file, creating an internal
     * representation for all valid lines.
     *
     * Returns FAILURE if an error occurs, or SUCCESS if not.
     */
    abstract int processConfigFile();


    /**
     * This method is called by createSmartSets.  It creates the SmartSet
     * if it does not already exist, and recreates it if it exists with
     * different settings.
     *
     * Parms:
     * smartSetName - the name of the SmartSet to be created.
     * nodeFieldName - the node field the SmartSet rule tests for TRUE.
     * serviceLabelName - the service label name of the SmartSet.
     *
     * Returns FAILURE (0) if the SmartSet could not be set up; any other
     * value means success.
     */
    public int setupSmartSet( String smartSetName, String nodeFieldName, String serviceLabelName )
    {
        // isService is always 1, so every SmartSet deleted or created here is a service SmartSet.
        // For nodeFieldName isWeb the rule built below is ("isWeb" = "TRUE").
        String nodeAttrsString = null;
        int isService = 1;

        SmartSet smartSet = null;
        String description = null;
        int retVal = SUCCESS;

        // the criteria for whether this node is selected for status testing.
        nodeAttrsString = new String(
            new StringBuffer("(\"").
            append(nodeFieldName).
            append("\" = \"TRUE\")").toString() );

        smartSet = new SmartSet(smartSetName);
        // when the SmartSet does not exist, the nonzero lookup code is what gets returned
        retVal = nvcoldAPI._nvCollectionGetInfo(smartSet, smartSetName);
        // 0 means the SmartSet exists and smartSet now holds its settings. It is kept only if it
        // is a service SmartSet whose rule, attribute name and label all match. Any
        // difference or null value leads to delete and recreate.
        if ( retVal == 0 )
        {
            // check whether the existing SmartSet has the same criteria
            boolean isDuplicate = true;
            // A non-service SmartSet is never kept, so the attribute name and label are compared
            // only for a service SmartSet.
            if (smartSet.getRule() == null || !smartSet.getRule().equals(nodeAttrsString))
                isDuplicate = false;
            else if (smartSet.getIsService() != 1)  // not a service SmartSet
                isDuplicate = false;
            else if (smartSet.getSvcAttributeName() == null || !smartSet.getSvcAttributeName().equals(nodeFieldName))
                isDuplicate = false;
            else if (smartSet.getSvcLabelName() == null || !smartSet.getSvcLabelName().equals(serviceLabelName))
                isDuplicate = false;
            if (isDuplicate)
                return SUCCESS;

            logger.write(new StringBuffer("WARNING: SmartSet '").
                    append(smartSetName).
                    append("' already exists but is different; deleting and recreating it.\n").toString() );
            // If the old SmartSet cannot be deleted, no new one is attempted and FAILURE is
            // returned.
            if (nvcoldAPI._nvCollectionDelete(smartSetName, isService) != 0)
            {
                logger.write(new StringBuffer("WARNING: unable to delete SmartSet '").
                        append(smartSetName).
                        append("'; no tests for service '").
                        append(nodeFieldName).
                        append("' will be done.\n").toString() );
                return FAILURE;
            }
            // retVal still holds 0 from _nvCollectionGetInfo, which equals FAILURE. Resetting it
            // here keeps a successfully recreated SmartSet from being reported as a failure.
            retVal = SUCCESS;
        }

        // the SmartSet does not exist (anymore), so we will try to create it
        String tempSmartSetName = smartSetName.replace('_', ' ');
        // Underscores become spaces only in the description; the name itself is passed unchanged.
        // Web_Servers gives "All nodes that are Web Servers".
        description = new String(
            new StringBuffer("All nodes that are ").append(tempSmartSetName).toString() );
        if (debug)
            System.out.println( new StringBuffer("DEBUG: setupSmartSet creating SmartSet with rule: ").
                append(nodeAttrsString).append(" and description: ").append(description).toString() );

        // A return of 0 from _nvCollectionAdd means the SmartSet was created.
        if (nvcoldAPI._nvCollectionAdd(smartSetName, description, nodeAttrsString, isService, nodeFieldName, serviceLabelName) == 0)
        {
            logger.write( new StringBuffer("Created SmartSet '").
                append(smartSetName).append("'\n").toString() );
        }
        else
        {
            logger.write( new StringBuffer("WARNING: the nvcold daemon failed to create SmartSet '").
                append(smartSetName).
                append("'; tests for '").
                append(nodeFieldName).
                append("' will not be done.\n").toString() );
            retVal = FAILURE;
        }

        // Callers compare only against FAILURE (0), so a nonzero lookup code left over when the
        // SmartSet did not exist counts as success.
        return retVal;
    }  // method setupSmartSet


    /**
     * Overrides toString for the Java Object class.
     */
    public String toString()
    {
        StringBuffer msgString = new StringBuffer("");

        return new String(msgString);
    }

}  // class NvSniffer
