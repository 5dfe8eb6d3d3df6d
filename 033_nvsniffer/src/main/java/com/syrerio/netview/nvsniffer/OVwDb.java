package com.syrerio.netview.nvsniffer;

/**
 * Static wrappers around the sniffovwdbjni native calls. A wrapper that detects
 * OVW_DB_CONNECTION_LOST ends the JVM with exit status 1 instead of returning, so callers never
 * see that state. Any other failure value is passed back unchanged for the caller to test.
 */
public class OVwDb implements NvSnifferConstants
{
   // error status values returned by the C library in response to calls
   public static final int OVW_SUCCESS = 0x00;          // call was successful

   public static final int OVW_OUT_OF_MEMORY = 0x03;    // ran out of memory before
                                                        // call was complete

   // *** next three status values are returned only by the init call (OVwDbInit)
   public static final int OVW_DB_ALREADY_INITIALIZED = 0x14;  // indicates that
                                                               // initialize has already
                                                               // been called for this
                                                               // process

   public static final int OVW_DB_CONNECT_ERROR = 0x15; // unable to complete
                                                        // connection to ovwdb

   public static final int OVW_DB_CONNECTION_LOST = 0x17;  // applications connection
                                                           // to ovwdb has been lost

   // private (class) variable that prevents runtime from trying to load sniffovwdbjni
   // multiple times
   private static boolean ovwdbInitialized = false;

   // allows an OVwDb object to be explicitly instantiated
   public OVwDb()
   {
      // force ovwdbInitialized flag to 'false', so that the next _OVwDbInit call
      // loads the library and opens the connection
      ovwdbInitialized = false;
   }


   // QUERY_DATABASE_OVWDB INTERFACE:  'NATIVE' METHODS

   // object methods:
   private static native int jniOVwDbCreateField(String fieldName, int defaultValue,
                                                 int defaultSystemFlags);

   private static native int jniOVwDbCreateObjectBySelectionName(String selectionName);

   private static native int jniOVwDbFieldNameToFieldId(String fieldName);

   private static native int jniOVwDbGetFieldEnumByValue(int objectId, int symbolicValue);

   private static native int jniOVwDbGetFieldIntegerValue(int objectId, int symbolicValue);

   /**
    * Called only from _OVwDbInit, after loadLibrary. Invoking any native method here before the
    * library is loaded raises UnsatisfiedLinkError.
    */
   private static native int jniOVwDbInit();

   private static native int jniOVwDbListObjectsByFieldValue(ObjectIdList jObjectList, 
                                                            String fieldValue);

   private static native int jniOVwDbListObjectsByFieldValues(ObjectIdList jObjectList);

   private static native String jniOVwDbObjectIdToSelectionName(int objectId);

   private static native int jniOVwDbSelectionNameToObjectId(String selectionName);

   private static native int jniOVwDbSetFieldEnumByValue(int objectId, int symbolicValue, 
                                                         int valueToBeSet);

   private static native int jniOVwDbSetFieldIntegerValue(int objectId, int symbolicValue, 
                                                          int valueToBeSet);

   private static native boolean jniOVwDbGetFieldBooleanValue(int objectId, int symbolicValue);

   private static native int jniOVwDbSetFieldBooleanValue(int objectId, int symbolicValue, 
                                                          boolean valueToBeSet);

   private static native int jniOVwDbUnsetFieldValue(int objectId, int symbolicValue);

   private static native void jniOVwDone();

   /**
    * The synchronized wrappers read this right after their own native call and within the same
    * class lock, so no other synchronized wrapper can issue a call in between.
    */
   private static native int jniOVwError();

   // misc methods
   private static native int jniScheduleNewInstance(int repetitions, String OvwSession);


   // OVwDb INTERFACE:  'WRAPPED' METHODS

   // object methods:
   // - UnsetFieldValue (necessary to test SetFieldBooleanValue)
   public static synchronized int _OVwDbUnsetFieldValue(int objectId, int symbolicValue)
   {
      // Zero is the failure marker for unset. Because of the short-circuit, jniOVwError is only
      // called when the status is zero.
      int status = jniOVwDbUnsetFieldValue(objectId, symbolicValue);
      if ((status == 0) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if status is FAILURE (that is, zero) and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         // System.exit does not return normally, so the caller gets no value and the process ends
         // with status 1.
         System.exit(1);
      }
      return status;
   }

   // - OVwDbSelectionNameToObjectID
   public static synchronized int _OVwDbSelectionNameToObjectId(String selectionName)
   {
      // the native calls are serialized so that threads do not issue requests
      // on the same ovwdb connection at the same time
      int objectId = jniOVwDbSelectionNameToObjectId(selectionName);
      // An object id of zero is what _OVwIsIdNull treats as null, so zero marks failure here. A
      // zero result with a live connection is returned as is, and the caller must test it.
      if ((objectId == 0) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if objectId is zero (NULL or 0x00000000) and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return objectId;
   }

   // - OVwDbObjectIdToSelectionName
   public static synchronized String _OVwDbObjectIdToSelectionName(int objectId)
   {
      // A null name marks failure. When the connection is still up the null is returned, so
      // callers must check for it before using the name.
      String selectionName = jniOVwDbObjectIdToSelectionName(objectId);
      if ((selectionName == null) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if selectionName is null (0x0) and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return selectionName;
   }

   // - OVwDbListObjectsByFieldValue (Java front end)
   // Instantiate new ObjectIdList object and pass to native (JNI) code
   public static synchronized ObjectIdList _OVwDbListObjectsByFieldValue(String fieldValue)
   {
      // MUST instantiate a new objectIdList object before passing it to the
      // native library (jniOVwDbListObjectsByFieldValue will then populate
      // the object that was passed)
      ObjectIdList objectIdList = new ObjectIdList();
      // The native side fills the passed list in place, and this same object is returned even on
      // failure. In that case it can still have count 0 and a null array.
      int status = jniOVwDbListObjectsByFieldValue(objectIdList, fieldValue);
      // This wrapper tests the returned status itself for OVW_DB_CONNECTION_LOST rather than
      // asking jniOVwError.
      if ((status != OVW_SUCCESS) && (status == OVW_DB_CONNECTION_LOST))
      {
         // if return code is !SUCCESS and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return objectIdList;
   }

   // - OVwDbListObjectsByFieldValues
   public static synchronized ObjectIdList _OVwDbListObjectsByFieldValues()
   {
      // MUST instantiate a new objectIdList object before passing it to the
      // native library (jniOVwDbListObjectsByFieldValues will then populate
      // the object that was passed)
      ObjectIdList objectIdList = new ObjectIdList();
      // Same contract as _OVwDbListObjectsByFieldValue. The list is filled in place and returned
      // whatever the status.
      int status = jniOVwDbListObjectsByFieldValues(objectIdList);
      if ((status != OVW_SUCCESS) && (status == OVW_DB_CONNECTION_LOST))
      {
         // if return code is !SUCCESS and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return objectIdList;
   }

   // - OVwDbGetFieldEnumByValue
   public static synchronized int _OVwDbGetFieldEnumByValue(int objectId, int symbolicValue)
   {
      // Minus one marks failure. A field whose stored enum value is -1 cannot be told apart from
      // an error by the return value alone; _OVwError is needed.
      int enumValue = jniOVwDbGetFieldEnumByValue(objectId, symbolicValue);
      if ((enumValue == -1) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if fn returned -1 (an error) and error is 
         // OVW_DB_CONNECTION_LOST, user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return enumValue;
   }  // end of _OVwDbGetFieldEnumByValue

   // - OVwDbGetFieldIntegerValue
   public static synchronized int _OVwDbGetFieldIntegerValue(int objectId, int symbolicValue)
   {
      // Minus one marks failure. A stored integer of -1 looks the same as an error unless
      // _OVwError is checked.
      int intValue = jniOVwDbGetFieldIntegerValue(objectId, symbolicValue);
      if ((intValue == -1) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if fn returned -1 (an error) and error is
         // OVW_DB_CONNECTION_LOST, user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return intValue;
   }  // end of _OVwDbGetFieldIntegerValue

   // - OVwDbSetFieldEnumByValue
   public static synchronized int _OVwDbSetFieldEnumByValue(int objectId, int symbolicValue,
                                                            int valueToBeSet)
   {
      // The set calls use -1 as the failure marker, while unset and the name and id lookups use
      // zero.
      int status = jniOVwDbSetFieldEnumByValue(objectId, symbolicValue, valueToBeSet);
      if ((status == -1) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if fn returned -1 (an error) and error is
         // OVW_DB_CONNECTION_LOST, user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return status;
   }

   // - OVwDbSetFieldIntegerValue
   public static synchronized int _OVwDbSetFieldIntegerValue(int objectId, int symbolicValue,
                                                             int valueToBeSet)
   {
      // Minus one marks failure. Any other status is returned to the caller unchanged.
      int status = jniOVwDbSetFieldIntegerValue(objectId, symbolicValue, valueToBeSet);
      if ((status == -1) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if fn returned -1 (an error) and error is
         // OVW_DB_CONNECTION_LOST, user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return status;
   }

   // - OVwDbGetFieldBooleanValue
   public static synchronized boolean _OVwDbGetFieldBooleanValue(int objectId, 
                                                                 int symbolicValue)
   {
      // False is both a legal field value and the failure marker, so a false result is only known
      // to be an error by checking _OVwError.
      boolean booleanValue = jniOVwDbGetFieldBooleanValue(objectId, symbolicValue);
      if ((booleanValue == false) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if fn returned false and error is
         // OVW_DB_CONNECTION_LOST, user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return booleanValue;
   }  // end of _OVwDbGetFieldBooleanValue

   // - OVwDbSetFieldBooleanValue
   public static synchronized int _OVwDbSetFieldBooleanValue(int objectId, int symbolicValue,
                                                             boolean valueToBeSet)
   {
      // Minus one marks failure. Main ignores this status and reads the field back instead.
      int status = jniOVwDbSetFieldBooleanValue(objectId, symbolicValue, valueToBeSet);
      if ((status == -1) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if fn returned -1 (an error) and error is
         // OVW_DB_CONNECTION_LOST, user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return status;
   }

   // - OVwDbFieldNameToFieldId
   public static synchronized int _OVwDbFieldNameToFieldId(String fieldName)
   {
      // A field id of zero marks failure. Main relies on this to fall back from create to lookup.
      int status = jniOVwDbFieldNameToFieldId(fieldName);
      if ((status == 0) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if status is FAILURE (that is, zero) and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return status;
   }

   // - OVwDbCreateField
   public static int _OVwDbCreateField(String fieldName, int valueType, int initialFlags)
   {
      // Unlike the other object wrappers, this method is not synchronized, so it does not take the
      // class lock around the native call and the error check.
      int status = jniOVwDbCreateField(fieldName, valueType, initialFlags);
      if ((status == 0) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if status is FAILURE (that is, zero) and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return status;
   }

   // - OVwDbCreateObjectBySelectionName
   public static synchronized int _OVwDbCreateObjectBySelectionName(String selectionName)
   {
      // Zero marks failure. Main treats a zero here as a cue to look up an existing object by
      // name.
      int objectId = jniOVwDbCreateObjectBySelectionName(selectionName);
      if ((objectId == 0) && (jniOVwError() == OVW_DB_CONNECTION_LOST))
      {
         // if objectId is FAILURE (that is, zero) and error is OVW_DB_CONNECTION_LOST,
         // user must reconnect to ovwdb by calling OVwDbInit
         System.err.println("ERROR: lost connection to ovwdb daemon; exiting.");
         System.exit(1);
      }
      return objectId;
   }


   // 'WRAPPED' Methods
   // wrap OVwError
   public static int _OVwError()
   {
      // This reads the native error status without taking the class lock.
      return jniOVwError();
   }

   // wrap OVwIsIdNull
   public static boolean _OVwIsIdNull(int objectId)
   {
      // Only an id of exactly zero counts as null. Any nonzero value, including negative ones, is
      // treated as a real id.
      boolean isNull = false;
      // if passed objectId is 0 (zero), treat as NULL
      if ((objectId == 0) || (objectId == (int) 0))
         isNull = true;
      return isNull;
   }

   // wrap OVwDone()
   public static void _OVwDone()
   {
      // call OVwDone (native) only if a 'real' connection to ovwdb has been made
      if (ovwdbInitialized)
         jniOVwDone();
      return;
   }


   // OVwDb METHODS

   static public int _ScheduleNewInstance(int repetitions, String OvwSession)
   {
      // This is passed straight through with no connection-lost check. The library must already be
      // loaded by _OVwDbInit, or the call raises UnsatisfiedLinkError.
      return jniScheduleNewInstance(repetitions, OvwSession);
   }

   /**
    * Loads the library and opens the connection only while ovwdbInitialized is false. Constructing
    * an OVwDb clears that flag, so the next call loads and initializes again;
    * OVW_DB_ALREADY_INITIALIZED is then accepted as success. Throws RuntimeException when the
    * connection cannot be opened. This method is not synchronized.
    */
   public static int _OVwDbInit()
   {
      // Callers get -1 when the flag was already set and no native call was made.
      int status = -1;

      if (!ovwdbInitialized)
      {
         // loadLibrary is the Java call that maps directly to the underlying OS's
         // "dlopen" call
         System.loadLibrary("sniffovwdbjni");

         // This must follow loadLibrary, because the native method is only bound once the library
         // is loaded.
         status = jniOVwDbInit();

         // OVW_SUCCESS indicates a successful connection, as does the
         // OVW_DB_ALREADY_INITIALIZED status value (In this case, a connection to
         // ovwdb had been established previously, so this call just reconfirmed this)
         ovwdbInitialized = ((status == OVW_SUCCESS) || 
                             (status == OVW_DB_ALREADY_INITIALIZED));

      }  // end of 'if ovwdbInitialized' block

      // The flag is still false here only when the init status was neither OVW_SUCCESS nor
      // OVW_DB_ALREADY_INITIALIZED, for example OVW_DB_CONNECT_ERROR.
      if (!ovwdbInitialized)
         throw new RuntimeException("ERROR: could not open connection to ovwdb daemon");

      return status;
   }  // end of _OVwDbInit method

   // main method for all the ovwdb native methods
   public static void main(String[] args)
   {
      // explicitly instantiate an OVwDb object from the main fn
      new OVwDb();

      // declare miscellaneous test variables
      int returnValue = 0, index = 0;
      ObjectIdList nodeObjectIdList = null;
      String selectionName = null;
      int nodeId = 0, fieldIdIsNode = 0, fooField = 0, fooObject = 0;

      try
      {
         // The constructor call above cleared the flag, so this always loads the library and calls
         // jniOVwDbInit.
         returnValue = _OVwDbInit();
      } catch (RuntimeException e)
      {
         System.err.println("Caught exception while opening connection to ovwdb daemon. " + 
                            "Exiting.");
         System.exit(1);
      }

      // variable returnValue holds the status returned by the init call
      System.out.println("OVwDb: opened connection to ovwdb daemon OK; got " + 
                         Integer.toString(returnValue));

      // test creation of a FAKE object ID list
      nodeObjectIdList = new ObjectIdList(true);
      System.out.println("OVwDb: created fake object ID list:");
      // toString prints the list to standard output itself. The returned string is discarded.
      nodeObjectIdList.toString();

      // test ovwdb calls
      fieldIdIsNode = _OVwDbFieldNameToFieldId("isNode");
      System.out.println("OVwDb: test of OVwDbFieldNameToFieldId() on 'isNode' " + 
                         "should yield 115: " + Integer.toString(fieldIdIsNode));

      // create a field named FooField (or look it up if creation returned zero)
      fooField = _OVwDbCreateField("FooField", ovwIntField, 0);
      // A zero from create is retried as a lookup by name, so an existing FooField is reused
      // instead of being treated as a failure.
      if (fooField == 0)
         fooField = _OVwDbFieldNameToFieldId("FooField");

      System.out.println("OVwDb: test of OVwDbCreateField('FooField')/OVwDbFieldNameToFieldId" + 
                         " yielded: " + Integer.toString(fooField));

      fooObject = _OVwDbCreateObjectBySelectionName("FooObject");
      // Same fallback for the object: a zero from create leads to a lookup of the existing object
      // by its selection name.
      if (fooObject == 0)
         fooObject = _OVwDbSelectionNameToObjectId("FooObject");

      System.out.println("Created object 'FooObject' (via OVwDbCreateObjectBySelectionName" + 
                         "/OVwDbSelectionNameToObjectId); fooObject: " + Integer.toString(fooObject));

      // The status is only printed. A failed set shows as -1, and the read below then shows
      // whatever value is stored.
      returnValue = _OVwDbSetFieldIntegerValue(fooObject, fooField, 99);
      System.out.println("SET 'FooField' in FooObject to 99 (via OVwDbSetFieldIntegerValue()); got status: " + 
                         Integer.toString(returnValue));

      returnValue = _OVwDbGetFieldIntegerValue(fooObject, fooField);
      System.out.println("'FooField' in FooObject is set to (via OVwDbGetFieldIntegerValue()): " + 
                         Integer.toString(returnValue));

      returnValue = _OVwDbUnsetFieldValue(fooObject, fooField);
      System.out.println("UNset 'FooField' (via OVwDbUnsetFieldValue())");

      nodeObjectIdList = _OVwDbListObjectsByFieldValue("node1.lab.example");
      System.out.println("OVwDb: created a new JAVA ObjectIdList object OK with OVwDbListObjectsByFieldValue('node1.lab.example').");
      nodeObjectIdList.toString();

      // now test the 'objectIdList' object
      if (nodeObjectIdList != null)
      {
         System.out.println("OVwDb: nodeObjectIdList has " + Integer.toString(nodeObjectIdList.getCount()) + 
                            " objects in it:");

         // get each individual object ID and get the various fields, mainly isNode,
         // ipStatus, ...
         for (index = 0; index < nodeObjectIdList.getCount(); index++)
         {
            // get an object Id from the list
            nodeId = nodeObjectIdList.getSpecificObjectId(index);
            // Each id is turned into a name and back again. With a consistent database, the id
            // printed next equals nodeId.
            selectionName = _OVwDbObjectIdToSelectionName(nodeId);
            System.out.println("\tObject ID: " + Integer.toString(nodeId) + 
                               "; Selection Name (via OVwDbObjectIdToSelectionName()): " + 
                               selectionName);

            // If the name above came back null, the null is passed on to the native lookup.
            returnValue = _OVwDbSelectionNameToObjectId(selectionName);
            System.out.println("\tObject Id of Selection Name (via OVwDbSelectionNameToObjectId()): " + 
                               Integer.toString(returnValue));

            // now test getting, setting field isNode (type boolean),
            // then getting/setting field ipStatus (type enum)

            // test isNode (boolean)
            boolean booleanValue = false;
            booleanValue = _OVwDbGetFieldBooleanValue(nodeId, fieldIdIsNode);
            System.out.println("\t'isNode' is set to (via OVwDbGetFieldBooleanValue()): " + 
                               booleanValue);

            // SET to false
            _OVwDbSetFieldBooleanValue(nodeId, fieldIdIsNode, false);
            System.out.println("\tSET 'isNode' to FALSE (via OVwDbSetFieldBooleanValue())");
            booleanValue = _OVwDbGetFieldBooleanValue(nodeId, fieldIdIsNode);
            System.out.println("\t'isNode' is set to (via OVwDbGetFieldBooleanValue()): " + 
                               booleanValue);

            // now SET back to true
            _OVwDbSetFieldBooleanValue(nodeId, fieldIdIsNode, true);
            System.out.println("\tSET 'isNode' back to TRUE (via OVwDbSetFieldBooleanValue())");
            booleanValue = _OVwDbGetFieldBooleanValue(nodeId, fieldIdIsNode);
            System.out.println("\t'isNode' is set to (via OVwDbGetFieldBooleanValue()): " + 
                               booleanValue);

            // test ipStatus (enum, field id 73)
            int intValue = 0;
            intValue = _OVwDbGetFieldEnumByValue(nodeId, 73);
            System.out.println("\t'IP Status' is set to (via OVwDbGetFieldEnumByValue()): " + 
                               Integer.toString(intValue));

            // test setting ipStatus
            _OVwDbSetFieldEnumByValue(nodeId, 73, 0x3);  // Marginal (3)
            System.out.println("\tSET 'IP Status' to MARGINAL (via OVwDbSetFieldEnumByValue())");
            intValue = _OVwDbGetFieldEnumByValue(nodeId, 73);
            System.out.println("\t'IP Status' is set to (via OVwDbGetFieldEnumByValue()): " + 
                               Integer.toString(intValue));

            // now SET back to normal (2)
            _OVwDbSetFieldEnumByValue(nodeId, 73, 0x2);
            System.out.println("\tSET 'IP Status' to NORMAL (via OVwDbSetFieldEnumByValue())");
            intValue = _OVwDbGetFieldEnumByValue(nodeId, 73);
            System.out.println("\t'IP Status' is set to (via OVwDbGetFieldEnumByValue()): " + 
                               Integer.toString(intValue));

         }  // end of for loop through object id list
      }  // end of if nodeObjectIdList not null section

      // now test the _OVwDbListObjectsByFieldValues search

      // create an ObjectIdList using _OVwDbListObjectsByFieldValues method
      nodeObjectIdList = _OVwDbListObjectsByFieldValues();
      System.out.println("OVwDb: created a new JAVA ObjectIdList object OK with OVwDbListObjectsByFieldValues().");
      nodeObjectIdList.toString();

      if (nodeObjectIdList != null)
      {
         System.out.println("OVwDb: nodeObjectIdList has " + Integer.toString(nodeObjectIdList.getCount()) + 
                            " objects in it:");

         // get each individual object ID and run through a few test methods
         for (index = 0; index < nodeObjectIdList.getCount(); index++)
         {
            // get an object Id from the list
            nodeId = nodeObjectIdList.getSpecificObjectId(index);
            selectionName = _OVwDbObjectIdToSelectionName(nodeId);
            System.out.println("\tObject ID: " + Integer.toString(nodeId) + 
                               "; Selection Name (via OVwDbObjectIdToSelectionName()): " + 
                               selectionName);

            returnValue = _OVwDbSelectionNameToObjectId(selectionName);
            System.out.println("\tObject Id of Selection Name (via OVwDbSelectionNameToObjectId()): " + 
                               Integer.toString(returnValue));
         }
      }

      // shut down the connection to ovwdb
      _OVwDone();
      // _OVwDone called the native close only if the init succeeded. This message is printed
      // either way.
      System.out.println("OVwDb: closed connection to ovwdb daemon OK.");

   }  // end of main

}  // end of class OVwDb
