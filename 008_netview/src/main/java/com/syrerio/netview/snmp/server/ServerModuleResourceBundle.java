package com.syrerio.netview.snmp.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.util.ListResourceBundle;

/**
 * English (base) texts of the SNMP server service module; the _ja, _ko and _zh_CN bundles hold
 * the same keys.
 */
public class ServerModuleResourceBundle extends ListResourceBundle
{
 final static String CLASS_NAME = ServerModuleResourceBundle.class.getName();

 public static interface Keys
 {
  static final String NAMESPACE = "com.syrerio.netview";
  static final String DESCRIPTION = NAMESPACE + ".description";
  static final String STATUS_UP = NAMESPACE + ".status_up";
  static final String STATUS_DOWN = NAMESPACE + ".status_down";
  static final String STATUS_INIT = NAMESPACE + ".status_init";
 }

 public Object[][] getContents()
 {
  return contents;
 }

 public static String getLocalizedString(String key)
 {
  return ResourceBundleHelper.getString(CLASS_NAME, key);
 }

 static final Object[][] contents =
 {
  { Keys.DESCRIPTION, "SNMP Server Service Module" },
  { Keys.STATUS_UP, "The service is running" },
  { Keys.STATUS_DOWN, "The service is stopped" },
  { Keys.STATUS_INIT, "The service is initializing" },
 };
}
