/* Stand-in for the framework directory: logs in to the TME host of the thread's ORB and hands out its server node. */
package com.syrerio.framework.tas;

import com.syrerio.framework.runtime.ExCommFailure;
import com.syrerio.framework.runtime.Orb;

import org.omg.CORBA.portable.ObjectImpl;

public class Dir {

    private final ObjectImpl serverNode;

    private Dir(final Orb orb) {
        serverNode = new ObjectImpl() {
            public String[] _ids() {
                return new String[] { "IDL:tas/ServerNode:1.0" };
            }
        };
        serverNode._set_delegate(orb.getDelegate());
    }

    /** Throws ExNoPermission when the login is refused and ExCommFailure when the host is down. */
    public static Dir getDir() {
        Orb orb = Orb.currentOrb();
        if (orb.getDelegate().invoke("login", "") == null) throw new ExCommFailure("login");
        return new Dir(orb);
    }

    public org.omg.CORBA.Object getServerNode() {
        return serverNode;
    }
}
