/* Stand-in for the WebSphere product information: the web server stands for an embedded Express server. */
package com.ibm.websphere.product;

public class WASProduct
{
    /** The product this server is installed as. */
    private static final String INSTALLED = "embeddedEXPRESS";

    public boolean productPresent(String productId)
    {
        return INSTALLED.equals(productId);
    }
}
