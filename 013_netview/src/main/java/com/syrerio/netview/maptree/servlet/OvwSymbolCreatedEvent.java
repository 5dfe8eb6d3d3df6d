/*
 * Holds the creation of a map symbol and decodes it from a binary event stream. parseNewInstance
 * first reads the fields that every created symbol shares. It then chooses the node or the
 * connection parser by the placement event type, and that parser reads the rest from the same
 * stream. The constructor keeps the shared fields, storing the object handle as objectId and the
 * submap handle as childSubmapId.
 */
package com.syrerio.netview.maptree.servlet;

import java.io.DataInputStream;
import java.io.IOException;

class OvwSymbolCreatedEvent extends OvwSymbolEvent
{
   /**
    * Integer codes for the placement kinds, numbered 0 to 3.
    */
   public static class PLACEMENT_TYPE
   {
      public static final int NO_POSITION = 0;
      public static final int COORD_POSITION = 1;
      public static final int SEQUENCE_POSITION = 2;
      public static final int STAR_CENTER_POSITION = 3;
   }
   /**
    * Values of the placement event type read in parseNewInstance; they choose which parser reads
    * the rest of the event.
    */
   protected static final int NODE_SYMBOL_CREATED_EVENT = 1;
   protected static final int CONNECTION_SYMBOL_CREATED_EVENT = 2;
   protected int planeType;
   protected String type;
   protected String subtype;
   protected int layoutTransitionCount;
   protected String label;
   protected int symbolStatus;
   protected int objectId;
   protected int childSubmapId;

   /**
    * symbolId and objClassId go to the base event; the other arguments are stored as given.
    */
   OvwSymbolCreatedEvent(MapConnection mapConnection,
                         int symbolId, int objClassId,
                         int layoutTransitionCount, String label,
                         int symbolStatus, int objectHandle, int submapHandle,
                         int planeType, String type, String subtype)
   {
      super(mapConnection, symbolId, objClassId);
      this.layoutTransitionCount = layoutTransitionCount;
      this.label = label;
      this.symbolStatus = symbolStatus;
      this.objectId = objectHandle;
      this.childSubmapId = submapHandle;
      this.planeType = planeType;
      this.type = type;
      this.subtype = subtype;
   }
   public int getObjectId ()
   {
      return objectId;
   }
   public int getChildSubmapId ()
   {
      return childSubmapId;
   }

   /**
    * The read order below is the wire layout and must match the sender exactly. Each readInt takes
    * four bytes, and each readUTF takes a two-byte length followed by modified UTF-8. A stream
    * that ends early throws EOFException.
    */
   public static NVEvent parseNewInstance(MapConnection mapConnection,
                                          DataInputStream in,
                                          int symbolId, int symbolClass) throws IOException
   {
      NVEvent event = null;
      int layoutTransitionCount, placementInfoType, placementEventType, symbolStatus,  objectHandle, submapHandle, planeType;
      layoutTransitionCount = in.readInt();
      placementInfoType = in.readInt();
      placementEventType = in.readInt();
      String label = in.readUTF();
      symbolStatus = in.readInt();
      // This int is read only to keep the following fields aligned; its value is discarded.
      int pid_unused = in.readInt();
      objectHandle = in.readInt();
      submapHandle = in.readInt();
      planeType = in.readInt();
      String type = in.readUTF();
      String subtype = in.readUTF();
      // Any placement event type other than the two known values returns null, and no further
      // bytes are read for this event.
      switch (placementEventType)
      {
         case NODE_SYMBOL_CREATED_EVENT:
            // Only the node parser also receives placementInfoType.
            event = OvwNodeSymbolCreatedEvent.parseNewInstance(mapConnection,
                                                               in, symbolId,
                                                               symbolClass,
                                                               layoutTransitionCount,
                                                               label, symbolStatus,
                                                               objectHandle,
                                                               submapHandle,
                                                               planeType, type,
                                                               subtype,
                                                               placementInfoType);
            break;
         case CONNECTION_SYMBOL_CREATED_EVENT:
            event = OvwConnectionSymbolCreatedEvent.parseNewInstance(mapConnection,
                                                                     in, symbolId,
                                                                     symbolClass,
                                                                     layoutTransitionCount,
                                                                     label,
                                                                     symbolStatus,
                                                                     objectHandle, submapHandle,
                                                                     planeType, type,
                                                                     subtype);
            break;
         default:
            break;
      }
      return event;
   }
}
