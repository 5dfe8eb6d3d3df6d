package com.syrerio.netview.nvsniffer;

/**
 * NvSnifferListHdr is the header of a linked list
 * of elements.  It can be extended by callers if required.
 **/
public class NvSnifferListHdr
{
    /**
     * count is kept apart from the links. isEmpty and getCount read only count, so code that links
     * an element in must also call bumpCount. No method here lowers it.
     */
    private int count;                          // Number of objects in the list
    /**
     * first and last are null for a new list, and nothing here keeps them in step with count.
     */
    private Object first;                       // First object in the list
    private Object last;                        // Last object in the list

    public NvSnifferListHdr ()
    {
        this.count = 0;
        this.first = null;
        this.last  = null;
    }   // End of constructor
    
    
    /**
     * Increments the number of objects in the list.
     */

    void bumpCount()
    {
        count++;
    }
    

    /**
     * A simple method to return the count field for
     * the caller's current list.
     *
     * @return count - the number of rows in the list
     */

    int getCount()
    {
        return (count);
    }


    /**
     * A simple method to return the first field for
     * the caller's current list.
     *
     * @return first - a pointer to the first list row
     */

    Object getFirst()
    {
        return (first);
    }


    /**
     * A simple method to return the last field for
     * the caller's current list.
     *
     * @return last - a pointer to the last list row
     */

    Object getLast()
    {
        return (last);
    }


    /**
     * A simple method to determine if the caller's
     * current list header points to an empty list.
     *
     * @return boolean - T if list is empty, F if not
     */
    boolean isEmpty()
    {
        return (count == 0);
    }


    /**
     * A simple method to change the value
     * the first field for the caller's list.
     */

    void setFirst(Object first)
    {
        this.first = first;
    }


    /**
     * A simple method to change the value
     * the last field for the caller's list.
     */

    void setLast(Object last)
    {
        this.last = last;
    }

}   // End of class
