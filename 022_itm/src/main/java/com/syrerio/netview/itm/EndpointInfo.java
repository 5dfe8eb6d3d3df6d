/*
 * Holds one endpoint's name, IP address and hostname, fixed at construction, plus a set of product
 * attribute names that grows through addProductAttribute. Callers then test membership with
 * isProductPresent or take every name as an array; the constructor, addProductAttribute and
 * isProductPresent trace entry and exit through the class logger.
 */
package com.syrerio.netview.itm;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.util.HashSet;

/**
 * Used to store information about a Tivoli Monitoring endpoint
 */
public
class EndpointInfo
{
    private String     endpointName;
    private String     ipAddress;
    private String     hostname;
    /**
     * Raw HashSet of String names, so adding the same name twice keeps one copy, and the order
     * that getProductAttributes returns is not defined.
     */
    private HashSet    products;         

    static final NvLogger LOG =
        new NvLogger (EndpointInfo.class);

    public 
    EndpointInfo(String endpointName, String ipAddress, String hostname) 
    {
        NvTrace t = new NvTrace("EndpointInfo", new Object [] { endpointName, 
                                                                ipAddress, 
                                                                hostname });
        LOG.entry(t);
        this.endpointName = endpointName;
        this.ipAddress    = ipAddress;
        this.hostname     = hostname;
        products          = new HashSet();
        LOG.exit(t);
    }

    public String
    getEndpointName()
    {
        return endpointName;
    }

    public String
    getIpAddress()
    {
        return ipAddress;
    }

    public String 
    getHostname()
    {
        return hostname;
    }

    public void
    addProductAttribute(String productAttributeName)
    {
        NvTrace t = new NvTrace("addProductAttribute", 
                                new Object [] { productAttributeName
                                });
        LOG.entry(t);

        products.add(productAttributeName);

        LOG.exit(t);
    }

    public boolean
    isProductPresent(String productName)
    {
        NvTrace t = new NvTrace("isProductPresent", 
                                new Object [] { productName
                                });
        LOG.entry(t);
        // The exit trace records the same membership result that is returned below.
        LOG.exit(t, products.contains(productName));

        return products.contains(productName);
    }

    public String []
    getProductAttributes()
    {
        String [] rc = null;
        // Always returns a non-null array: an empty set yields a zero-length array rather than
        // null.
        if (products.size() > 0) {
            rc = (String [])products.toArray(new String [products.size()]);
        }
        else {
            rc = new String [0];
        }

        return rc;
    }

}
