/*
 * Orders EndpointInfo objects by their IP address for sorting, using the Collator given at
 * construction. compare casts both arguments to EndpointInfo and turns each address into a sort
 * string through DottedNumber.getSortValue. The collator then compares those two strings, and its
 * sign is returned unchanged. Both the constructor and compare trace entry and exit through the
 * shared static LOG.
 */
package com.syrerio.netview.itm.itmquery;

import com.syrerio.netview.client.DottedNumber;
import com.syrerio.netview.itm.EndpointInfo;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.text.Collator;
import java.util.Comparator;

class EndpointInfoIpAddressComparator implements Comparator
{
    /**
     * Decides how the derived sort strings are ordered; it is set once by the constructor and used
     * on every compare call.
     */
    private Collator collator;

    EndpointInfoIpAddressComparator(Collator collator)
    {
        Object[] args = { collator };
        NvTrace t = new NvTrace("EndpointInfoIpAddressComparator", args);
        LOG.entry(t);
        this.collator = collator;
        LOG.exit(t);        
    }

    private String getSortValue(EndpointInfo endpointInfo) 
    {
        return DottedNumber.getSortValue(endpointInfo.getIpAddress());
    }
    
    public int compare(Object o1, Object o2) 
    {
        Object[] args = { o1, o2 };
        NvTrace t = new NvTrace("compare", args);
        LOG.entry(t);
        EndpointInfo endpointInfo1 = (EndpointInfo) o1;
        EndpointInfo endpointInfo2 = (EndpointInfo) o2;
        // The comparison runs on the strings from DottedNumber, not on the raw addresses, so the
        // resulting order depends on how that helper builds them.
        int result = collator.compare(getSortValue(endpointInfo1), getSortValue(endpointInfo2));
        LOG.exit(t, result);
        return result;
    }
    
    //----------------------------------------------------------------------
    // Logging
    //----------------------------------------------------------------------    
    static final NvLogger LOG = new NvLogger(EndpointInfoIpAddressComparator.class);        
}
