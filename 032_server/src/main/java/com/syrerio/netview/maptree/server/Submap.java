/*
 * Holds one map level's node and connection symbols in two hash tables keyed by symbol id, keeps
 * counts of those not hidden, and writes the visible set to a client stream. Symbols enter and
 * leave through the add, remove and set-hidden methods, which keep the visible counts that
 * sendToClient writes ahead of each symbol list. Changing a symbol's hidden flag any other way
 * would make the written count disagree with the symbols that follow it. In a star layout, nodes
 * with placement type 2 form chains through their predecessor ids, and the predecessor and
 * successor walks skip hidden links so that callers get the ids of visible neighbours. Most
 * methods lock on the instance, but the layout counters and the auto-layout flag do not.
 */
package com.syrerio.netview.maptree.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Category;

class Submap
{	
	// Submap Layout Constants
	public static final int NO_LAYOUT                 = 0;
	public static final int POINT_TO_POINT_LAYOUT     = 1;
	public static final int ROW_COLUMN_LAYOUT         = 2;
	public static final int BUS_LAYOUT                = 3;
	public static final int STAR_LAYOUT               = 4;
	public static final int RING_LAYOUT               = 5;
	public static final int MULTIPLE_CONNECTION_LAYOUT= 6;
	public static final int TREE_LAYOUT               = 7;
	
	public static final int FAKE_SUBMAP_ID = -1;

	private int     layoutStyle;
	private boolean doUseAutoLayout;
	private int     id;
	private int     parentObjectId;
	private String  name;
	private Hashtable nodeSymbols;
	private Hashtable connectionSymbols;
	
	/**
	 * Counts node symbols in nodeSymbols that are not hidden; sendToClient writes it as the length
	 * of the node list, so it has to equal the number of symbols that loop actually writes.
	 */
	private int numVisibleNodes;
	private int numVisibleConnections;
	
	/**
	 * Contains the number of layout updates this submap
	 * received.
	 */
	private int layoutTransitionCount;

	/**
	 * The counter for this submap's layout appearance.
	 */
	private int layoutAppearanceCount;
	

	final static Category LOG = Category.getInstance( Submap.class.getName());
		  

public Submap( int    parentObjectId,
			   int    id,
			   String name,
			   int    layoutStyleIn,
			   boolean doUseAutoLayoutIn)
{
	this.parentObjectId   = parentObjectId;
	this.id               = id;
	this.name             = name;
	this.layoutStyle      = layoutStyleIn;
	this.doUseAutoLayout  = doUseAutoLayoutIn;
	this.nodeSymbols      = new Hashtable ();
	this.connectionSymbols= new Hashtable ();
	this.numVisibleNodes  = 0;
	this.numVisibleConnections = 0;
}
     
public int getLayoutStyle()
{
	return layoutStyle;
}

/**
 * Pre-increments, so the first call returns 1; layoutAppearanceCount equals this value only
 * between a synchronizeLayoutAppearanceCount call and the next increment.
 */
public int incrementLayoutTransitionCount() {
	return ++layoutTransitionCount;
}

public int getLayoutTransitionCount() {
	return layoutTransitionCount;
}

public void synchronizeLayoutAppearanceCount() {
	layoutAppearanceCount = layoutTransitionCount;
}

public int getLayoutAppearanceCount() {
	return layoutAppearanceCount;
}

public synchronized void sendToClient( DataOutputStream client )
{
	final boolean DEBUG = LOG.isDebugEnabled();

	if (DEBUG) LOG.debug("Entering sendToClient(\n client: "  + client + ")");

	try 
	{
		// The record goes out as name, parent object id, layout style, auto-layout flag, node
		// count, nodes, connection count, connections, and a reader must take the fields in that
		// order.
		client.writeUTF( name );
		client.writeInt( parentObjectId );
		client.writeInt( layoutStyle );
		client.writeBoolean( doUseAutoLayout );

		if (DEBUG) LOG.debug( " Sending " + numVisibleNodes + " node symbol(s)" );
		client.writeInt( numVisibleNodes );
		// Symbols come out in hash table order, not in insertion order or chain order.
		Enumeration elem = nodeSymbols.elements(); // get all the elements as Enumeration
		while ( elem.hasMoreElements() )
		{
			MapNodeSymbol node = (MapNodeSymbol) elem.nextElement();
			if ( !node.isHidden() )
			{
				if (DEBUG) LOG.debug( " Sending node " + node.getLabel() );

				// Zero is sent when the node is not a star satellite or has no visible
				// predecessor.
				int predecessorId = 0;
				// satellite placement in a star layout
				if ( (STAR_LAYOUT == layoutStyle) && 
						( 2 == node.getPlacementType() ) )
				{
					predecessorId = getNextVisiblePredecessorSymbolId( node );
				}
				node.sendToClient( client, predecessorId );
			}
			else
			{
				if (DEBUG) LOG.debug( "Not sending node - hidden " + node.getLabel() );
			}
		}

		if (DEBUG) LOG.debug( " Sending " + numVisibleConnections + " connection symbol(s)" );
		client.writeInt( numVisibleConnections );
		elem = connectionSymbols.elements();
		while (elem.hasMoreElements())
		{
			MapSymbol connection = (MapSymbol) elem.nextElement();
			if ( !connection.isHidden() )
			{
				if (DEBUG) LOG.debug( " Sending connection " + connection.getLabel() );
				connection.sendToClient( client );
			}
			else
			{
				if (DEBUG) LOG.debug( "Not sending connection-hidden "+connection.getLabel() );
			}		
		}
	} 
	catch (IOException e)
	{
		// The exception is logged and not rethrown, so the caller gets no signal that the record
		// on the stream may be incomplete.
		LOG.error("sendToClient", e);
	}
	if (DEBUG) LOG.debug("Exiting sendToClient");
}

public int getParentObjectId ()
{
	return parentObjectId;
}

/**
 * Copies the table's values into a new Vector so callers can iterate without holding this object's
 * lock; the Vector holds the same symbol objects as the table.
 */
private Vector getElementsAsVector( Hashtable table )
{
	Vector returnValue = new Vector();
	Enumeration elem = table.elements(); // get all the elements as Enumeration
	while ( elem.hasMoreElements() )
	{
		returnValue.addElement( elem.nextElement() );
	}              
	return returnValue;       
}
        
public synchronized Vector getMapNodeSymbols()
{
	return getElementsAsVector( nodeSymbols );
}
        
public synchronized Vector getMapConnectionSymbols()
{
	return getElementsAsVector( connectionSymbols );
}

public int getId()
{
	return id;
}
        
public String getName()
{
	return name;
}
        
public synchronized MapNodeSymbol getMapNodeSymbol( int symbolId )
{
	// Boxes the id to match the Integer keys used by the add methods; an unknown id gives null.
	return (MapNodeSymbol) nodeSymbols.get( new Integer (symbolId) );
}

/**
 * Returns the first symbol, in hash table order, whose predecessor id matches, or null; if several
 * symbols share a predecessor, which one is returned depends on table order.
 */
public synchronized MapNodeSymbol getSuccessorMapNodeSymbol( int predecessorId )
{
	MapNodeSymbol returnValue = null;
	Enumeration elem = nodeSymbols.elements();
	while ( elem.hasMoreElements() )
	{
		MapNodeSymbol nextSymbol = (MapNodeSymbol) elem.nextElement();
		if ( predecessorId == nextSymbol.getPredecessorSymbolId() )
		{
			returnValue = nextSymbol;
			break;
		}
	}
	return returnValue;
} 

/**
 * Same search, but passes over the symbol whose id equals symbolId, so a given symbol can be kept
 * from being returned as its own successor.
 */
public synchronized MapNodeSymbol getSuccessorMapNodeSymbol( int predecessorId, int symbolId )
{
	MapNodeSymbol returnValue = null;
	Enumeration elem = nodeSymbols.elements();
	while ( elem.hasMoreElements() )
	{
		MapNodeSymbol nextSymbol = (MapNodeSymbol) elem.nextElement();
		if ( predecessorId == nextSymbol.getPredecessorSymbolId() )
		if ( symbolId != nextSymbol.getId() )
		{
			returnValue = nextSymbol;
			break;
		}
	}
	return returnValue;
} 

/**
 * Takes the first chain head (predecessor id 0) the enumeration yields and, if it is hidden, walks
 * its successors. Example: head 5 hidden with placement 2 in a star layout, symbol 7 visible with
 * predecessor 5: returns 7. Returns 0 when there is no head, or when the hidden head is not a star
 * satellite.
 */
public synchronized int getFirstVisibleSymbolId ()
{
	int returnValue = 0;
	Enumeration elem = nodeSymbols.elements();
	while ( elem.hasMoreElements() )
	{
		MapNodeSymbol nextSymbol = (MapNodeSymbol) elem.nextElement();
		if ( 0 == nextSymbol.getPredecessorSymbolId() )
		{
			if ( !nextSymbol.isHidden() )
			{
				returnValue = nextSymbol.getId();
			}
			else
			{
				returnValue = getNextVisibleSuccessorSymbolId( nextSymbol );
			}
			break;
		}
	}
	return returnValue;
}

/*
 * For satellites in a star layout, walks the predecessor chain past hidden
 * symbols and returns the id of the first non hidden predecessor found.
 * If no non hidden predecessor is found, then 0 is returned.
 */
public synchronized int getNextVisiblePredecessorSymbolId( MapNodeSymbol symbol )
{
	int returnValue = 0;
	if ( ( STAR_LAYOUT == layoutStyle ) && 
		 ( 2 == symbol.getPlacementType() ) )
	{
		// The walk stops when a lookup fails, for example on predecessor id 0 when no symbol has
		// id 0. Example: symbol 9 has predecessor 7, which is hidden, and 7 has predecessor 5,
		// which is visible, so the result is 5.
		MapNodeSymbol nextSymbol = getMapNodeSymbol( symbol.getPredecessorSymbolId() );

		while ( (null != nextSymbol) && nextSymbol.isHidden() )
		{
			nextSymbol = getMapNodeSymbol( nextSymbol.getPredecessorSymbolId() );
		}
		if ( null != nextSymbol )
		{
			returnValue = nextSymbol.getId();
		}
	}
	return returnValue;
}

/**
 * An id not in the table gives 0.
 */
public synchronized int getNextVisiblePredecessorSymbolId( int iSymbolId )
{
	int returnValue = 0;
	MapNodeSymbol symbol = getMapNodeSymbol( iSymbolId );
	if ( null != symbol )
	{
		returnValue = getNextVisiblePredecessorSymbolId( symbol );
	}
	return returnValue;
}

public synchronized int getNextVisibleSuccessorSymbolId( MapNodeSymbol symbol )
{
	int returnValue = 0;
	if ( ( STAR_LAYOUT == layoutStyle ) && 
		 ( 2 == symbol.getPlacementType() ) )
	{
		// Each step finds the symbol whose predecessor is the current id; for a chain 5, 7
		// (hidden), 8, starting at 5 returns 8, and running off the end of the chain returns 0.
		MapNodeSymbol nextSymbol = getSuccessorMapNodeSymbol( symbol.getId() );
		while ( (null != nextSymbol) && nextSymbol.isHidden() )
		{
			nextSymbol = getSuccessorMapNodeSymbol( nextSymbol.getId() );
		}
		if ( null != nextSymbol )
		{
			returnValue = nextSymbol.getId();
		}
	}
	return returnValue;
}

/**
 * An id not in the table, such as 0, falls back to the first visible chain symbol, so a caller can
 * start a walk without knowing the head.
 */
public synchronized int getNextVisibleSuccessorSymbolId( int iSymbolId )
{
	int returnValue = 0;
	MapNodeSymbol symbol = getMapNodeSymbol( iSymbolId );
	if ( null == symbol )
	{
		returnValue = getFirstVisibleSymbolId ();
	}
	else
	{
		returnValue = getNextVisibleSuccessorSymbolId( symbol );
	}
	return returnValue;
}
                                          
public synchronized MapConnectionSymbol getMapConnectionSymbol( int symbolId )
{
	return (MapConnectionSymbol) connectionSymbols.get( new Integer (symbolId ) );
}

public synchronized void addMapNodeSymbol( MapNodeSymbol mapNodeSymbol )
{
	if (LOG.isDebugEnabled()) LOG.debug( "Entering addMapNodeSymbol(\n mapNodeSymbol: "  + mapNodeSymbol + 
								         "\n isHidden " + mapNodeSymbol.isHidden() + ")");
	// Only visible symbols are counted and get the placement change; a hidden symbol keeps
	// placement 0 even if it is shown later through setMapNodeSymbolHidden.
	if ( ! mapNodeSymbol.isHidden() )
	{
		numVisibleNodes++;
		if ( ! MapTreeServer.runningOnWindowsNT && 
			doUseAutoLayout && 
			mapNodeSymbol.getPlacementType() == 0 )
		{
			// with auto layout, a default placement becomes a generic placement
			mapNodeSymbol.setPlacementType( 1 );
		}
	}
	// A symbol whose id is already present replaces the old entry under the same key.
	nodeSymbols.put( new Integer(mapNodeSymbol.getId()), mapNodeSymbol );
	if (LOG.isDebugEnabled()) LOG.debug( "Exiting addMapNodeSymbol counter (" + numVisibleNodes + ")");
}

public synchronized void addMapConnectionSymbol( MapConnectionSymbol mapConnectionSymbol )
{
	if (LOG.isDebugEnabled())
		LOG.debug("Entering addMapConnectionSymbol(\n mapConnectionSymbol: "  + mapConnectionSymbol +
			    "\n isHidden " + mapConnectionSymbol.isHidden() + ")");

	if ( ! mapConnectionSymbol.isHidden() )
	{
		numVisibleConnections++;
	}
	
	connectionSymbols.put( new Integer (mapConnectionSymbol.getId()), mapConnectionSymbol );

	if (LOG.isDebugEnabled()) LOG.debug( "Exiting addMapConnectionSymbol counter("+numVisibleConnections+")" );
}

public synchronized void removeMapNodeSymbol( MapNodeSymbol symbol )
{
	if (LOG.isDebugEnabled()) LOG.debug( "Entering removeMapNodeSymbol(\n symbol: " + symbol + "\n isHidden " + symbol.isHidden() +")");

	// The symbol's current hidden flag decides whether the count drops, so that flag must only
	// change through setMapNodeSymbolHidden while the symbol is in the table.
	if ( ! symbol.isHidden() )
	{
		numVisibleNodes--;
	}	
	nodeSymbols.remove( new Integer (symbol.getId()) );
	
	if (LOG.isDebugEnabled()) LOG.debug("Exiting removeMapNodeSymbol counter (" + numVisibleNodes + ")");
}     
      
public synchronized void removeMapConnectionSymbol( MapConnectionSymbol symbol )
{   
	if (LOG.isDebugEnabled())
		LOG.debug("Entering removeMapConnectionSymbol(\n symbol: "  + symbol + "\n isHidden: " + symbol.isHidden() + ")");

	if ( ! symbol.isHidden() )
	{
		numVisibleConnections--;
	}	

	connectionSymbols.remove( new Integer (symbol.getId()) );

	if (LOG.isDebugEnabled())
		LOG.debug("Exiting removeMapConnectionSymbol counter ("+numVisibleConnections+")" );
}

public synchronized void setMapNodeSymbolHidden( MapNodeSymbol symbol, boolean isHidden )
{
	if (LOG.isDebugEnabled()) LOG.debug("Entering setMapNodeSymbolHidden(\n symbol: "  + symbol + "\n isHidden: " + isHidden + ")");

	// The count moves only on a real change of state, so setting the same value twice leaves it
	// alone; it is adjusted before setHidden so that the test sees the old flag.
	if ( isHidden  && ! symbol.isHidden() )
	{
		numVisibleNodes--;
	}
	else if ( !isHidden && symbol.isHidden() )
	{
		numVisibleNodes++;
	}
	symbol.setHidden( isHidden );
}

public synchronized void setMapConnectionSymbolHidden( MapConnectionSymbol symbol, boolean isHidden )
{
	if (LOG.isDebugEnabled())
		LOG.debug("Entering setMapConnectionSymbolHidden(\n symbol: "  + symbol + "\n isHidden: " + isHidden + ")");

	// Same rule as for nodes, applied to the connection count.
	if ( isHidden  && ! symbol.isHidden() )
	{
		numVisibleConnections--;
	}
	else if ( !isHidden && symbol.isHidden() )
	{
		numVisibleConnections++;
	}
	symbol.setHidden( isHidden );
}

/**
 * Not synchronized; addMapNodeSymbol reads this flag to choose a placement and sendToClient writes
 * it to the client.
 */
public void setAutoLayoutEnabled( boolean isShown )
{
	doUseAutoLayout= isShown;
}

public boolean isAutoLayoutEnabled()
{
	return doUseAutoLayout;
}

/**
	 * <p>Returns the <code>Class</code> object for the
	 * named class.
	 *
	 * @param	className the class whose <code>Class</code>
	 *			object is to be returned.
	 * @return	the <code>Class</code> object for the named class.
	 * @exception	NoClassDefFoundError	if the class could not be found.
	 */
static Class classForName( String className )
{
	// Turns the checked exception into an unchecked error, so callers need no catch block.
	Class result = null;	// Class being returned

	try 
	{
		result = Class.forName( className );
	}
	catch ( ClassNotFoundException ex )
	{
		throw new NoClassDefFoundError( ex.getMessage() );
	}

	return result;
}	//	static Class classForName( String className )

}
