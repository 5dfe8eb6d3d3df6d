package com.syrerio.netview.nvsniffer;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Holds the node objects filled through setCountAndAllocateArray and setObjectIdValues, and hands
 * them to worker threads one at a time through getNextWorkItem.
 */
public class ObjectIdList
{
   // instance variables
   private int count, nodeObjectIndex;
   private NodeObject[] nodes;
   private NvSysWatcher sysWatcher;

   // constructor
   public ObjectIdList()
   { 
      count = 0;
      nodeObjectIndex = 0;   // used as an index when walking through the list of objects
      // The array stays null until a positive count is set. Loops bounded by getCount therefore
      // never index it while count is 0.
      nodes = null; 

      // if running on Windows, instantiate a new NvSysWatcher object --
      if (RunNvSniffer.isWindows())
      {
         // first, if running on Windows, get the NV_DRIVE property, if it is set
         String nvDrive = System.getProperty("NV_DRIVE");
         if (nvDrive == null)
            // if property is not set, just set to an empty string
            nvDrive = "";

         // sysWatcher is only created on Windows, and getNextWorkItem only uses it under the same
         // isWindows test.
         sysWatcher = new NvSysWatcher(nvDrive);
      } 
   }  // end of default constructor

   // constructor to instantiate a fake list
   public ObjectIdList(boolean fake)
   { 
      // dummy up two nodes in the object id list
      count = 2;
      nodeObjectIndex = 0;   // used as an index when walking through the list of objects
      nodes = new NodeObject[2];

      // first one
      nodes[0] = new NodeObject();
      nodes[0].setNodeId(888);
      nodes[0].setHostName("alpha.test.example");

      // second one
      nodes[1] = new NodeObject();
      nodes[1].setNodeId(999);
      nodes[1].setHostName("beta.test.example");
   }  // end of constructor for generating a fake non-empty object id list for testing

   // getCount()
   public int getCount()
   {
      return count;
   }

   // getNextWorkItem
   public synchronized NodeObject getNextWorkItem()
   {
      NodeObject nextObject = null;
      boolean alreadyEnqueued = false;    // boolean that tracks whether 'Snooze" msg has been printed
      // The wait happens inside the synchronized method, so other workers block on this list until
      // the system catches up.
      if (RunNvSniffer.isWindows())
      {
         // if we are running on Windows, is NV busy or not? If so, sit here
         // until the system has caught up

         while (sysWatcher != null && !sysWatcher.isOkToProceed())
         {
            if (!alreadyEnqueued)
            {
               System.out.println ("Putting worker threads to sleep to allow system to catch up...");
               alreadyEnqueued = true;
            } 
   
            // An interrupt is logged and the loop polls again, so an interrupt does not end the
            // wait.
            try
            {
               // sleep for 30 seconds before checking again
               Thread.sleep(30 * 1000);
            } catch (InterruptedException e)
            {
               System.err.println ("Caught exception while Sleeping; got: " + e.toString());
            } 
         }

         if (alreadyEnqueued)
         {
            System.out.println ("...restarted worker threads; system has caught up.");
         } 

      }  // end of running on Windows block

      // Each item is handed to exactly one caller. Once all count items are taken, null is
      // returned until the index is reset.
      if (nodeObjectIndex < count)
      {
         nextObject = nodes[nodeObjectIndex];
         nodeObjectIndex++;
      } 

      return nextObject;
   }  // end of getNextWorkItem

   // getSpecificObjectId
   public int getSpecificObjectId (int index)
   {
      // There is no bounds check here. An index outside 0 to count-1, or a list whose array is
      // null, throws.
      return nodes[index].getNodeId();
   }

   // rewinds the list so that the workers can run through it again; the index
   // is reset without synchronization
   public void resetNodeObjectIndex()
   {
      nodeObjectIndex = 0;
   }

   // setCountAndAllocateArray (used only by ovwdb/JNI interface)
   public void setCountAndAllocateArray (int numObjects)
   {
      // if the array has already been allocated, leave it as it is
      if (count > 0)
         return;

      // set instance variable :count" to total count of objects in array
      count = numObjects;

      // if empty set -- true if zero or negative number passed in --
      // then return without doing anything
      if (count <= 0)
         return;


      // allocate memory for the nodes object
      nodes = new NodeObject[count];
      // Every slot gets an empty NodeObject so that setObjectIdValues can fill it by index without
      // a null check.
      for (int i = 0; i < count; i++)
      {
         // instantiate a new NodeObject object for each element in nodes
         nodes[i] = new NodeObject();
      }
   }

   // setObjectIdValues (used only by ovwdb/JNI interface)
   public void setObjectIdValues (int index, int nodeId, int ovwStatus,
                                  String ipAddrString, String hostName)
   {
      InetAddress addrObject = null;

      // Only indexes below count are written. Anything else is logged and the object id is
      // dropped.
      if (index < count)
      {
         nodes[index].setNodeId(nodeId);
         nodes[index].setOvwStatus(ovwStatus);
         nodes[index].setHostName(hostName);
   
         // A null address string leaves the stored address null, the same as an unresolvable one.
         if (ipAddrString != null)
            try
            {
               // InetAddress.getByName accepts either "number and dot" or "DNS entry"
               // notation for the name
               addrObject = InetAddress.getByName(ipAddrString);
            } catch (UnknownHostException e)
            {
               // an unresolvable address is stored as null
               addrObject = null;
            } 
   
         nodes[index].setIpAddr(addrObject);
      }  // end of 'protect against writing outside the array boundaries'
      else 
         System.err.println ("ERROR: sniffovwdbjni attempted to write outside an " + 
                             "array boundary; dropping object ID.");

   } // end of setObjectIdValues

   // toString (diagnostic string of list contents)
   public String toString()
   {
      int index = 0;

      // The list contents go to standard output; the returned string is only a newline.
      System.out.println("DEBUG: nodeObjectList has " + Integer.toString (count) + 
                         " elements; nodeObjectIndex is at " + Integer.toString(nodeObjectIndex) +
                         "; Contents of list:");
      for (index = 0; index < count; index++)
         System.out.println("nodes[" + Integer.toString(index) + "]: nodeId=" + 
                            Integer.toString(nodes[index].getNodeId()) + "; ovwStatus=" + 
                            Integer.toString(nodes[index].getOvwStatus()) + 
                            "; hostName=" + nodes[index].getHostName() + "; addr=" + 
                            ((nodes[index].getIpAddr() != null) ? nodes[index].getIpAddr().toString() : "<null>"));

      return "\n";
   }
   
} // end of ObjectIdList
