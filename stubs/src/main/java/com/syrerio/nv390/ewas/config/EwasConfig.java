/* Stand-in for the embedded WebSphere configuration: the admin SOAP port, set by the system property ewas.soapPort. */
package com.syrerio.nv390.ewas.config;

public class EwasConfig
{
    public static String getSoapPort()
    {
        return System.getProperty("ewas.soapPort", "10880");
    }
}
