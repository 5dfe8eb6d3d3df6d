package com.syrerio.netview.nvcollector;

/**
 *
 *  This object is used to pass information to the data selection table
 *  about how the table is to be modified. 
 */
public class DataSortInfo {
	
	/*
	 *  CONSTANT DEFINITIONS
	 */
    
	static final String COPYRIGHT = 
        ("Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n" +
         "(C)Copyright Sample Vendor 2006\n" +
         "(C)Copyright Sample Vendor 2006\n\n" +
         "All rights reserved\n\n" +
         "US Government Users Restricted Rights:\n" +
         "\tUse, duplication, or disclosure restricted\n" +
         "\tby GSA ADP Schedule Contract with Sample Vendor"); 
	
	

	/*
	 * FIELD DEFINITIONS
	 */
	
	public Boolean sort;
	public Boolean filter;
	public Boolean ascending;
	public Boolean descending;
	public String op;
	public String value;
	public int rc=0;
	
	
    /*
	 * Constructors 
	 */
	
	public DataSortInfo() {
		// This form leaves every Boolean field, op and value null, and rc at 0. Unboxing a null
		// flag throws NullPointerException.
		super();
	}

    public DataSortInfo(boolean insort,
                        boolean infilter,
                        boolean inascending,
                        boolean indescending,
                        String inop,
                        String invalue) {
        super();
        
        // Each flag is boxed here, so none of the four is null after this constructor. op and
        // value are kept exactly as passed, null included.
        sort = new Boolean(insort);
        filter = new Boolean(infilter);
        ascending = new Boolean(inascending);
        descending = new Boolean(indescending);
        op = inop;
        value = invalue;
    }
    
    /*
	 * 
	 * METHOD DEFINITIONS
	 */
	
	/**
	 * 
	 * @return the return code
	 */
	public int getRC() {return rc;}
	
	/**
	 * 
	 * @param inrc the return code
	 */
	public void setRC(int inrc) {rc = inrc;}
	
}
