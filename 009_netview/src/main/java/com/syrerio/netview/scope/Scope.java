package com.syrerio.netview.scope;

import java.security.Principal;
import java.util.List;

/**
 * A named scope: the networks and locations whose objects a user may see.
 */
public interface Scope extends Principal {

    public List getNetworkSelectionNames();

    public List getLocationSelectionNames();

    public String toXML();
}
