/*
 * Carries a message key, its optional parameters and a catalog, given as a name or a class, for
 * layouts to write as translation info.
 */
package com.syrerio.netview.log4j;

import java.io.Serializable;

public class NvMessage
  implements Serializable
{
    String catalog = null;
    Class catalogClass = null;
    String msgKey = null;
    Object[] params = null;


    public NvMessage(String catalog, String msgKey)
    {
	    this.catalog = catalog;
	    this.msgKey = msgKey;
    }


    public NvMessage(String catalog, String msgKey, Object[] params)
    {
	    this.catalog = catalog;
	    this.msgKey = msgKey;
	    this.params = params;
    }


    public NvMessage(Class catalogClass, String msgKey)
    {
	    this.catalogClass = catalogClass;
	    this.msgKey = msgKey;
    }


    public NvMessage(Class catalogClass, String msgKey, Object[] params)
    {
	    this.catalogClass = catalogClass;
	    this.msgKey = msgKey;
	    this.params = params;
    }

	
	  /**
	   * A catalog name set directly wins. Otherwise the class name is taken once and cached, and
	   * with neither set the result is null.
	   */
	  public String getCatalog() { 
      if (catalog == null && catalogClass != null)
        catalog = catalogClass.getName();
      return(catalog);
    }
    public Class getCatalogClass() { return(catalogClass); }
	  public String getMsgKey() { return(msgKey); }
	  public Object[] getParams() { return(params); }
}
