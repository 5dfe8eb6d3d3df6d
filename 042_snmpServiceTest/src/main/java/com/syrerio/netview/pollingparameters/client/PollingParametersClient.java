package com.syrerio.netview.pollingparameters.client;

import com.syrerio.netview.pollingparameters.PollingParameters;
import com.syrerio.netview.pollingparameters.server.OVsnmpconf;

/**
 * Looks up the SNMP polling parameters (read community, version, timeout, retries) NetView holds
 * for a node, from its SNMP configuration. With useCache false every lookup rereads the
 * configuration, so changes to it show at once.
 */
public class PollingParametersClient
{
  private final boolean useCache;
  private OVsnmpconf conf;

  public PollingParametersClient(boolean useCache)
  {
    this.useCache = useCache;
  }

  /**
   * The parameters for the node with this host name or IP address; null when the configuration
   * can't be read.
   */
  public synchronized PollingParameters getParameters(String hostname, String ipAddress)
  {
    try {
      if (conf == null) conf = new OVsnmpconf();
      else if (!useCache) conf.clearCache();
      return conf.getParameters(hostname, ipAddress);
    }
    catch (java.io.IOException e) {
      return null;
    }
  }
}
