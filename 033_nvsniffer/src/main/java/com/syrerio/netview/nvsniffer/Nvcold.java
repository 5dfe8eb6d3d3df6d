package com.syrerio.netview.nvsniffer;

import java.util.Enumeration;
import java.util.Vector;

public class Nvcold implements NvSnifferConstants {

    // These are the error codes that we will return
    public static final int NV_COLLECTION_SUCCESS = 0;
    public static final int NV_COLLECTION_ALREADY_INITIALIZED = 1;
    public static final int NV_COLLECTION_CONNECTION_LOST = 5;
    /**
     * Shared by every instance and every static call. It is set only when the native open reports
     * success or an already-open connection.
     */
    private static boolean nvcoldInitialized = false;

// Constructor
//
public Nvcold() {
    // Creating an instance clears the shared flag, so the next _nvCollectionOpen loads the library
    // and calls the native open again.
    nvcoldInitialized = false;
}

    
/**
 *
 * nvCollectionOpen()
 *
 * Create a connection to the nvcold daemon.
 * The method returns not zero if no success.
 */
 public static int _nvCollectionOpen() {
    // Stays -1 when the flag is already set, so a repeated call returns -1 without throwing and
    // without contacting the daemon.
    int retVal = -1;

    if (!nvcoldInitialized) {
        // Load the JNI wrapper
        System.loadLibrary("sniffnvcoldjni");

        // Connect to the daemon
        retVal = jniNvCollectionOpen();
        // Code 1 (already open) counts as connected, the same as 0. Any other code leaves the flag
        // false and leads to the exception below.
        nvcoldInitialized = (retVal == NV_COLLECTION_SUCCESS) ||
                            (retVal == NV_COLLECTION_ALREADY_INITIALIZED);
    }

    // Reached both after a failed attempt and when no attempt was made. It throws only if no
    // connection is recorded.
    if (!nvcoldInitialized) {
        throw new RuntimeException ("ERROR: could not open connection to nvcold daemon");
    }

    return retVal;
}
/**
 * The native methods link only after System.loadLibrary in _nvCollectionOpen has run. Calling any
 * of them earlier throws UnsatisfiedLinkError.
 */
private static native int  jniNvCollectionOpen();


/**
 *
 * nvCollectionGetInfo()
 *
 * Fill a Java SmartSet object with attributes of a specified SmartSet.
 * The method returns not zero if none was found.
 * This requires an open connection to the nvcold daemon.
 */
public static int _nvCollectionGetInfo(SmartSet aSmartSet, String anSSName) {
    int retVal = jniNvCollectionGetInfo(aSmartSet, anSSName);
    // Only code 5 ends the process. Any other non-zero code goes back to the caller unchanged.
    if (retVal != NV_COLLECTION_SUCCESS) {
        if (retVal == NV_COLLECTION_CONNECTION_LOST) {
            System.err.println ("ERROR: lost connection to nvcold daemon; exiting.");
            // Terminates the whole JVM, so the caller never sees code 5.
            System.exit(1);
        }
    }

    return retVal;
}
private static native int  jniNvCollectionGetInfo(SmartSet aSSObject, 
                                                  String anSSName);


/**
 *
 * nvCollectionAdd()
 *
 * Create a SmartSet.
 * The method returns not zero if it fails.
 * This requires an open connection to the nvcold daemon.
 */
public static int _nvCollectionAdd(String aSmartSetName,
                                   String aLongDesc,
                                   String aCondition, // SQL criteria for the SQL WHERE clause
                                   int  activeOnly,
                                   String whenAddedDBfieldName,
                                   String whenAddedValue) {
 int retVal = jniNvCollectionAdd(aSmartSetName, aLongDesc, aCondition,
                                activeOnly, whenAddedDBfieldName,
                                whenAddedValue);

    if (retVal != NV_COLLECTION_SUCCESS) {
        if (retVal == NV_COLLECTION_CONNECTION_LOST) {
            System.err.println ("ERROR: lost connection to nvcold daemon; exiting.");
            System.exit(1);
        }
    }

    return retVal;
}
private static native int  jniNvCollectionAdd(String aSmartSetName,
                                              String aLongDesc,
                                              String aCondition, 
                                              int activeOnly,
                                              String whenAddedDBfieldName,
                                              String whenAddedValue);


/**
 *
 * nvCollectionDelete()
 *
 * Delete a SmartSet.
 * The method returns not zero if it fails.
 *
 * This requires an open connection to the nvcold daemon.
 */
public static int _nvCollectionDelete(String aSmartSetName,
                                      int aRemoveTriggers) {
 int retVal = jniNvCollectionDelete(aSmartSetName, aRemoveTriggers);

    if (retVal != NV_COLLECTION_SUCCESS) {
        if (retVal == NV_COLLECTION_CONNECTION_LOST) {
            System.err.println ("ERROR: lost connection to nvcold daemon; exiting.");
            System.exit(1);
        }
    }

    return retVal;
}
private static native int  jniNvCollectionDelete(String aSmartSetName,
                                                 int aRemoveTriggers);


/**
 *
 * nvCollectionDone()
 *
 * Disconnect from the nvcold daemon.
 */
 public static void _nvCollectionDone() 
{

 // Does nothing unless an open succeeded. The flag is cleared afterwards, so a later
 // _nvCollectionOpen connects again.
 if (nvcoldInitialized) {
     jniNvCollectionDone();
     nvcoldInitialized = false;
 }

}
private static native void  jniNvCollectionDone();


/**
 * @return ObjectIdList holding the object IDs of the smart set
 * @param aSSName - String name of the smart set to resolve
 *
 * Resolve a specified SmartSet, returning an ObjectIdList with the
 * set of object IDs in it.
 * This requires an open connection to the nvcold daemon.
 */
public static synchronized ObjectIdList _nvCollectionResolve(String aSSName)

{
    // The list is created before the native call and returned on success. Any other non-zero code
    // than 5 makes this method return null.
    ObjectIdList anObjIDListObject = new ObjectIdList();
 
    int retVal = jniNvCollectionResolve(anObjIDListObject,
                                    aSSName);

    if (retVal != NV_COLLECTION_SUCCESS) {
        if (retVal == NV_COLLECTION_CONNECTION_LOST) {
            System.err.println ("ERROR: lost connection to nvcold daemon; exiting.");
            System.exit(1);
        }
        return null;
    }

    return anObjIDListObject;
}

private static native int  jniNvCollectionResolve(ObjectIdList anObjIDListObject,
                                                  String aSSName);



/**
 * @return int
 * @param aSSV - reference to an instance of Vector object. Must be created
 * @param anObjID - int of the obj ID to be used in the query
 *
 * _nvCollectionGetAllForObject()
 *
 * Get the SmartSets to which specified object belongs.
 * (The method returns not zero if none was found.)
 *
 * This requires an open connection to the nvcold daemon.
 */
public static synchronized int _nvCollectionGetAllForObject(Vector aSSV, int anObjID) {
    int retVal = -1;

    // aSSV must be an existing Vector for the native call to fill. main reads its elements as
    // SmartSet objects.
    retVal = jniNvCollectionGetAllForObject(aSSV, anObjID);

    if (retVal != NV_COLLECTION_SUCCESS) {
        if (retVal == NV_COLLECTION_CONNECTION_LOST) {
            System.err.println ("ERROR: lost connection to nvcold daemon; exiting.");
            System.exit(1);
        }
    }

    return retVal;
}
private static native int  jniNvCollectionGetAllForObject(Vector aSSV,
                                                          int anObjID);
                                                   


/**
 *
 * main()
 */
public static void main (String args[]) 
{
    int                 retVal;
 ObjectIdList        anObjIDListObject;
 SmartSet            aSmartSetObject;
    // Stays 0 if the resolved list is empty. It is then queried as object ID 0 at the end.
    int                 nodeId = 0;
    Vector              nodeSmartSetVector = null;
 Enumeration         nodeEnum;

    OVwDb      testOVwDb      = new OVwDb();
    Nvcold     testSSC        = new Nvcold();
    
    try {
 // The ovwdb connection is opened first. A RuntimeException from it ends the run before nvcold is
 // contacted.
 testOVwDb._OVwDbInit();
    }
    catch (RuntimeException e) {
 System.err.println ("ERROR: caught exception while opening connection to ovwdb daemon; exiting.");
 System.exit(1);
    }
 System.out.println ("Nvcold: successfully opened connection to ovwdb daemon.");
    
    /* Test nvCollectionOpen() */
    try {
        // Static method called through the instance. The constructor above has just cleared the
        // shared flag, so this performs a real open.
        retVal = testSSC._nvCollectionOpen();
        System.out.println ("Nvcold: Got " + Integer.toString(retVal) + " on nvCollectionOpen() test.");
    }
    catch (RuntimeException ex) {
        System.err.println ("ERROR: caught exception while opening connection to nvcold daemon; exiting.");
        System.exit(1);
    }
    System.out.println ("Nvcold: successfully opened connection to nvcold daemon.");

    /* nvCollectionGetInfo() test */
    aSmartSetObject = new SmartSet("FooServers");
    retVal = testSSC._nvCollectionGetInfo(aSmartSetObject, "FooServers");
    System.out.print ("Nvcold: Got " + Integer.toString(retVal) + 
                      " on nvCollectionGetInfo() test for 'FooServers'" +
                      " SmartSet:\n\t");
    aSmartSetObject.toString();
    
    /*
     * nvCollectionResolve() test
     * Create an ObjectIdList object (possibly containing >1 object IDs) 
     * from a specified SmartSet.
     */
    System.out.println ("Nvcold: nvCollectionResolve() test to load an ObjectIdList " + 
                        "for 'FooServers' SmartSet:"); 
    anObjIDListObject = testSSC._nvCollectionResolve("FooServers");
    // False when _nvCollectionResolve reports an error.
    if (anObjIDListObject != null) {
 int i;
        System.out.println("Nvcold: 'FooServers' nodeObjectIdList has " + 
                           Integer.toString(anObjIDListObject.getCount()) + 
                           " objects in it:");
 // the last listed object ID is used later as nodeId
 for (i = 0; i < anObjIDListObject.getCount(); i++)
            {
     // Overwritten on each pass. After the loop it holds the last object ID, for example 42 for
     // IDs 17, 42.
     nodeId = anObjIDListObject.getSpecificObjectId(i);
     System.out.println ("\tObjectId: " + Integer.toString(nodeId) + ".");
            }
    }


 /*
  *  Create a new NetView field to be used in SmartSet creation criteria.
  */
 if ((retVal = testOVwDb._OVwDbCreateField ("isAtBar", ovwBooleanField, ovwCapabilityField | ovwLocateField)) == 0)
        System.err.println ("Unable to create field 'isAtBar' in database.");
    else 
        System.err.println ("Create field 'isAtBar' in database: "+Integer.toString(retVal));


    /*
     * nvCollectionAdd() test to create 'BarServers' SmartSet 
     */
    System.out.println ("Nvcold: nvCollectionAdd() test to create 'BarServers' SmartSet:"); 
    // The condition and the when-added field name both use the field created just above, so that
    // step comes first.
    retVal = testSSC._nvCollectionAdd ("BarServers",  // Name of the smart set.
                                       "All nodes that are bars",  // Long description of the smart set.
                                       "(\"isAtBar\" = \"TRUE\")", // SQL criteria for the SQL WHERE clause
                                       1, // qualifier for retrieving active/managed 
                                       "isAtBar",    // Whenadded dbfieldname: field upon which to store when-added string
                                       "Bar Server"  // Whenadded value: when-added string, used for eventing later.
                                       ); 


    System.out.println ("Nvcold: Got " + Integer.toString(retVal) + 
                        " on nvCollectionAdd() test for creating 'BarServers'" + 
                        " SmartSet:\n\t");

    /* getting info of newly created smart set */
    aSmartSetObject = new SmartSet("BarServers");
    retVal = testSSC._nvCollectionGetInfo(aSmartSetObject, "BarServers");
    System.out.println ("Nvcold: Got " + Integer.toString(retVal) + 
                        " on nvCollectionGetInfo() test for 'BarServers'" + 
                        " SmartSet:");
    aSmartSetObject.toString();


 /*
  *  Create a new NetView field to be used in SmartSet creation criteria.
  */
 if ((retVal = testOVwDb._OVwDbCreateField ("isFaz", ovwBooleanField, ovwCapabilityField | ovwLocateField)) == 0)
        {
            // Only a message is printed. The FazServers add and info steps below still run.
            System.err.println ("Unable to create field 'isFaz' in database; no tests will be done for this service.");
        }

    
    /*
     * nvCollectionAdd() test to create 'FazServers' SmartSet 
     */
    System.out.println ("Nvcold: nvCollectionAdd() test to create 'FazServers' SmartSet:"); 
    retVal = testSSC._nvCollectionAdd ("FazServers",  // Name of the smart set.
                                       "All nodes that are fazs",  // Long description of the smart set.
                                       "(\"isFaz\" = \"TRUE\")", // SQL criteria for the SQL WHERE clause
                                       1, // qualifier for retrieving active/managed 
                                       "isFaz",    // Whenadded dbfieldname: field upon which to store when-added string
                                       "Faz Server"  // Whenadded value: when-added string, used for eventing later.
                                       ); 
    System.out.println ("Nvcold: Got " + Integer.toString(retVal) + 
                        " on nvCollectionAdd() test for creating 'FazServers'" + 
                        " SmartSet:\n\t");

    /* getting info of newly created smart set */
    aSmartSetObject = new SmartSet("FazServers");
    retVal = testSSC._nvCollectionGetInfo(aSmartSetObject, "FazServers");
    System.out.println ("Nvcold: Got " + Integer.toString(retVal) + 
                        " on nvCollectionGetInfo() test for 'FazServers'" + 
                        " SmartSet:");
    aSmartSetObject.toString();

    /*
     * nvCollectionDelete() test to delete the 'BarServers' SmartSet
     */
    retVal = testSSC._nvCollectionDelete ("BarServers",
                                          1  // Remove triggers
                                          ); 
    System.out.println ("Nvcold: Got " + Integer.toString(retVal)+
                        " on nvCollectionDelete() test for 'BarServers'" + 
                        " SmartSet.");

    /*
     * Get the Vector of SmartSets to which the specified 
     * object [nodeId] belongs
     * nvCollectionGetAllForObject()
     */
    
    nodeSmartSetVector = new Vector();
    // Runs after BarServers is deleted, so the result reflects membership after that deletion.
    retVal = testSSC._nvCollectionGetAllForObject ( nodeSmartSetVector, nodeId ); 
    System.out.println ("Nvcold: nodeSmartSetVector has (via nvCollectionGetAllForObject) "
                        + nodeSmartSetVector.size() + " elements in it.");
    System.out.println ("Nvcold: Got " + Integer.toString(retVal) + 
                        " on nvCollectionGetAllForObject() test for nodeId " 
                        + Integer.toString(nodeId) +
                        "; It's a member of SmartSets:");
    nodeEnum = nodeSmartSetVector.elements();
    while (nodeEnum.hasMoreElements()){
        // The cast fails with ClassCastException if the native call stored anything other than a
        // SmartSet.
        aSmartSetObject = (SmartSet) nodeEnum.nextElement(); 
        aSmartSetObject.toString();
        System.out.println("\t" + aSmartSetObject.getName()); 
    }



    
    // Disconnect from nvcold 
    System.out.println ("Nvcold: Closed connection to nvcold with nvCollectionDone().");
    // Called last, after every call that needs the nvcold connection.
    _nvCollectionDone();
    

    return;
}
}
