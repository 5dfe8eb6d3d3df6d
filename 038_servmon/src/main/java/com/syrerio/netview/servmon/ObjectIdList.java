package com.syrerio.netview.servmon;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

/**
 *            NV/390 Sniffer
 *   <p><B><I>Description:</I></B></p>
 *        This class represents a set of object IDs that have been returned to 
 *         the SNIFF daemon from Netview.
 */
public class ObjectIdList 
{
    //Attributes        
    private int      count;		//How many objects are contained in nodes[]
    /**
     * Only the first count entries are meaningful. The array stays null until
     * setCountAndAllocateArray gets a positive count.
     */
    private int      nodes[];	//Set of object IDs 
    static final NvLogger LOG = new NvLogger(ObjectIdList.class);
    
     // Methods
   
    /**
     * Method Name: ObjectIdList
     * 
     * Purpose: Constructor to set initial size to 0
     */
    
    public ObjectIdList(){
    	NvTrace	trace = new NvTrace("ObjectIdList");

        LOG.entry(trace);
        count = 0;
        nodes = null;
        LOG.exit(trace);
    }  

    /**
     * Method Name: setCountAndAllocateArray
     * 
     * Purpose: Sets the size of the nodes array and allocates a 
     *          block of memory for it.
     *          
     * @param numObjects -- The number of memory blocks needed.
     */
    
    public void setCountAndAllocateArray(int numObjects){
    	Object[] parms={new Integer(numObjects)};
    	NvTrace	trace = new NvTrace("setCountAndAllocateArray",parms);
    	
        // count is stored even when zero or negative. In that case no array is allocated and any
        // earlier nodes array is kept.
        count = numObjects;
        
        if(count > 0){
        	nodes = new int[count];
        	LOG.debug(trace,"got array size of "+count);
        } //end if()
    } //end setCountAndAllocateArray()
    
    /**
     * Method Name: setObjectIdValue
     * 
     * Purpose: Stores an object ID at the given position of the nodes array.
     * 
     * @param lengthIndex -- index into the nodes[] array.
     * @param objectId -- Number to copy into the nodes list.
     */
    
    public void setObjectIdValue(int lengthIndex, int objectId){
    	Object[] parms={new Integer(lengthIndex),new Integer(objectId)};
    	NvTrace	trace = new NvTrace("setObjectIdValue",parms);
    	
    	LOG.entry(trace);
        
        // Writes at or past count are logged and dropped rather than thrown.
        if(lengthIndex < count){ 
        	nodes[lengthIndex] = objectId;
        } else {
        	LOG.trace(trace, "Attempted to write outside an ObjectIdList array boundary; dropping object ID " + Integer.toString(objectId));
        } //end else
        
      LOG.exit(trace);
    } //end setObjectIdValue()
    
    /**
     * Method Name: getSpecificObjectId.
     * 
     * Purpose: Returns a object ID from the nodes [] array at the nth
     *          position.
     * 
     * @param cntr -- value to read in the array.
     */
    
    public int getSpecificObjectId(int cntr){
        // No bounds check here: an index outside nodes, or any index while nodes is null, throws.
        return nodes[cntr];
    } //end getSpecificObjectId()
    
    /**
     * Method Name: getCount()
     * 
     * Purpose: Returns the number of elements in the nodes[] array
     */
    
    public int getCount(){
        return count;
    } //end getCount()

    /**
     * Method Name: getNodesArray.
     * 
     * Purpose: Returns the nodes[] array to the a caller that needs to 
     *          iterate over all the values.
     */
    
     public int[] getNodesArray(){
         // Returns the internal array itself, not a copy. It may be null, and after a non-positive
         // count it can be an older, longer array.
         return nodes;
     } //end getNodesArray
    
   
    /**
     *   Name: toString
     * 
     * Purpose: Logs the list contents and returns an empty string
     */
 
    public String toString(){
    	NvTrace	trace = new NvTrace("toString");

    	LOG.debug(trace, "nodeObjectList has " + Integer.toString(count) + " elements; Contents of list:");
        
        for(int cntr = 0; cntr < count; cntr++){
        	LOG.debug(trace,"nodes["+Integer.toString(cntr)+"]="+Integer.toString(nodes[cntr]));
        }
        
        // Contents go only to the debug log; the returned string is always empty.
        return "";
    }
    
	/**
	 * Looks up a class by name, turning ClassNotFoundException into NoClassDefFoundError so
	 * callers need not handle a checked exception.
	 */
	static Class classForName(String className) 
	{
		try 
		{
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
    
}
