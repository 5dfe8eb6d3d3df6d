/*
 * Orders ItmServerInfoConfigurator.ServerEntry objects by the text each returns from
 * getHostnameOrIpAddress, compared with the Collator supplied at construction. compare casts both
 * arguments, gets the two strings and returns the collator's result with its sign unchanged. No
 * conversion like the one in the IP comparator is applied, so address text is ordered by the
 * collator's string rules. Entry and exit of each call are traced through the static LOG.
 */
package com.syrerio.netview.itm.itmquery;

import com.syrerio.netview.itm.ItmServerInfoConfigurator;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.text.Collator;
import java.util.Comparator;

class ServerEntryHostnameComparator implements Comparator {
    
	/**
	 * Set once in the constructor; it fixes the ordering rules for every comparison this instance
	 * makes.
	 */
	private Collator collator;

    ServerEntryHostnameComparator(Collator collator) {
        Object[] args = { collator };
        NvTrace t = new NvTrace("ServerEntryHostnameComparator", args);
        LOG.entry(t);
        this.collator = collator;
        LOG.exit(t);        
    }

    private String getSortValue(ItmServerInfoConfigurator.ServerEntry endpoint) {
        return endpoint.getHostnameOrIpAddress();
    }
    
    public int compare(Object o1, Object o2) {
        Object[] args = { o1, o2 };
        NvTrace t = new NvTrace("compare", args);
        LOG.entry(t);
        // Any argument that is not a ServerEntry fails this cast with a ClassCastException.
        ItmServerInfoConfigurator.ServerEntry endpoint1 = (ItmServerInfoConfigurator.ServerEntry) o1;
        ItmServerInfoConfigurator.ServerEntry endpoint2 = (ItmServerInfoConfigurator.ServerEntry) o2;
        int result = collator.compare(getSortValue(endpoint1), getSortValue(endpoint2));
        LOG.exit(t, result);
        return result;
    }
    
    //----------------------------------------------------------------------
    // Logging
    //----------------------------------------------------------------------    
    static final NvLogger LOG = new NvLogger(ServerEntryHostnameComparator.class);        
}
