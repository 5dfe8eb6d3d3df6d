/* Stand-in for the WebSphere admin client factory: hands out a client of this server's in-memory admin service. */
package com.ibm.websphere.management;

import java.util.Properties;

import com.ibm.websphere.management.exception.ConnectorException;

public class AdminClientFactory
{
    /** Only a SOAP connector with a valid port of this host is served. */
    public static AdminClient createAdminClient(Properties props) throws ConnectorException
    {
        if (!"SOAP".equals(props.getProperty("type")))
            throw new ConnectorException("Connector type not supported: " + props.getProperty("type"));
        String host = props.getProperty("host");
        if (!"localhost".equals(host) && !"127.0.0.1".equals(host))
            throw new ConnectorException("Not this host: " + host);
        try
        {
            Integer.parseInt(props.getProperty("port"));
        }
        catch (NumberFormatException e)
        {
            throw new ConnectorException("Invalid port: " + props.getProperty("port"));
        }
        return AdminClient.local;
    }
}
