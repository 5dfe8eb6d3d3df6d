/*
 * Holds a name and a linked User; no methods use them.
 */
package com.syrerio.netview.securityconsole.server;

public class Person    {
    
    
    private String name;
    private User lnkUser;
    
    
}
