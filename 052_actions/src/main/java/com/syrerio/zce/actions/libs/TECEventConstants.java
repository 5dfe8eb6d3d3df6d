package com.syrerio.zce.actions.libs;

/**
 * This interface contains the string constants used in the TEC events.
 */
interface TECEventConstants {
  String TEC_ITS_NODE_STATUS             = "TEC_ITS_NODE_STATUS";
  String TEC_ITS_ROUTER_STATUS           = "TEC_ITS_ROUTER_STATUS";
  String TEC_ITS_NODE_SERVICE_IMPACT     = "TEC_ITS_NODE_SERVICE_IMPACT";
  String TEC_ITS_SUBNET_CONNECTIVITY     = "TEC_ITS_SUBNET_CONNECTIVITY";
  String TEC_ITS_SUBNET_SERVICE_IMPACT   = "TEC_ITS_SUBNET_SERVICE_IMPACT";

  /**
   * These are category slot values. genEvents uses 99 for services seen as high severity and 98
   * for the rest.
   */
  String CATEGORY_ITM                    = "99";
  String CATEGORY_SERMON                 = "98";

  // System line separator string
  String LS                              = System.getProperty("line.separator");
}
