package com.syrerio.netview.nvcollector;

import java.io.Serializable;

/* Class used to store MIB variable in a poller */
public class MibVariable implements java.io.Serializable
{

    static final String COPYRIGHT = "Licensed Materials-Property of IBM, 5698-NVW\n\n"+
		   "(C)Copyright IBM Corp 2006\n"+
		   "(C)Copyright IBM Corporation 2006\n\n"+
		   "All rights reserved\n\n"+
		   "US Government Users Restricted Rights:\n"+
		   "	Use, duplication, or disclosure restricted\n"+
		   "	by GSA ADP Schedule Contract with IBM Corp";
  
  String rootPartOfOID;
  String dataType;
  String name;
  String uid;

  public MibVariable() {
  }
 
  public MibVariable(String inType, String inRoot, String inName ) { 
    rootPartOfOID=inRoot;
    dataType=inType;
    name=inName;
  }
 
   /**
    * Looks up the root OID in the poller manager's OID tree and returns that node's instance. If
    * no node is found, it returns "*".
    */
   public String getParseDefInstance ( ) {
  	String rets = "*";
    TreeNode tn = PollerManager.getOids();
    TreeNode retNode;
    
    retNode=tn.findNodebyOID(rootPartOfOID);
    
    if ( retNode!=null) {
    	rets=retNode.getInstance();
    }

  	return rets;
  }
  
  public void setRootPartOfOID(String inR) 
  {
    rootPartOfOID=inR;
  }

  public String getRootPartOfOID()
  {
    return rootPartOfOID;
  }

  public void setDataType(String inR) 
  {
    dataType=inR;
  }

  public String getDataType()
  {
    return dataType;
  }

  public void setName(String inR) 
  {
    name=inR;
  }

  public String getName()
  {
    return name;
  }

  public void setUID(String inR) 
  {
    uid=inR;
  }

  public String getUID()
  {
    return uid;
  }

  /**
   * The OID, name and type are copied through new String(...), which throws NullPointerException
   * on a null argument, so they must be set before copy is called. The uid, which neither
   * constructor sets, is copied as it is and may be null.
   */
  public MibVariable copy() 
  {
    MibVariable retVar = new MibVariable(); 
    retVar.setRootPartOfOID(new String (rootPartOfOID));
    retVar.setName(new String (name));
    retVar.setDataType(new String(dataType));
    retVar.setUID(uid);
    
    return retVar;
  }
 
}
