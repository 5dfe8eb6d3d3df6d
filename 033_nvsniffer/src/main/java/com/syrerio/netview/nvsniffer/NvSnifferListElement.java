package com.syrerio.netview.nvsniffer;

/**
 * NvSnifferListElement is the lowest level cell used to build linked lists
 * of data elements in the NvSniffer system.  This class can be extended.
 **/
public class NvSnifferListElement
{

    /**
     * Typed as Object so elements of any class can be chained; callers cast what they read.
     */
    private Object next;                        // Pointer to next list element
    private NvSnifferListHdr hdr;               // Header of the list this element belongs to

    /**
     * No args constructor
     */
    public NvSnifferListElement()
    {
        this.next = null;
        this.hdr = null;
    }   // End of constructor 
    
    /**
     * Constructor taking a reference (to a list header or sentinal)
     * as an argument.
     *
     * @param hdr The value to be assigned to the hdr in this object
     */
    public NvSnifferListElement(NvSnifferListHdr hdr)
    {
        this.next = null;
        // This only records the owning header. It does not link the element into that list or
        // change the list's count.
        this.hdr = hdr;
    }   // End of constructor
    
    /**
     * Returns the current hdr for this element (ie generally a list sentinal).
     *
     * @return hdr the current hdr of the list element
     */
    public NvSnifferListHdr getHdr()
    {
        return (hdr);
    }   // End of getHdr
    
    /**
     * Returns the current next element
     *
     * @return this.next - the next element
     */
    public Object getNext()
    {
        return (next);
    }   // End of getNext


    /**
     * Sets a new hdr
     *
     * @param hdr the new list header for this element
     */
    public void setHdr(NvSnifferListHdr hdr)
    {
        this.hdr = hdr;
    }   // End of setHdr


    /**
     * Sets a new next
     *
     * @param next the new next reference
     */
    public void setNext(Object next)
    {
        this.next = next;
    }   // End of setNext

}   // End of class
