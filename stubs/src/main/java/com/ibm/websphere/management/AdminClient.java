/* Stand-in for the WebSphere admin client: this server's TraceService MBean, its trace state held in memory. */
package com.ibm.websphere.management;

import java.util.HashSet;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

import com.ibm.websphere.management.exception.ConnectorException;

public class AdminClient
{
    static final AdminClient local = new AdminClient();

    private final ObjectName traceService;
    /** The trace specification last set, component=level=state clauses joined by ':'. */
    private String traceState = "*=info";

    private AdminClient()
    {
        try
        {
            traceService = new ObjectName("WebSphere:type=TraceService,process=server1,node=localhost");
        }
        catch (MalformedObjectNameException e)
        {
            throw new IllegalStateException(e.toString());
        }
    }

    public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException
    {
        Set names = new HashSet();
        if (name == null || name.apply(traceService))
            names.add(traceService);
        return names;
    }

    public synchronized Object invoke(ObjectName name, String operation, Object[] params, String[] signature)
        throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException
    {
        if (!traceService.equals(name))
            throw new InstanceNotFoundException(String.valueOf(name));
        if ("setTraceState".equals(operation) && params.length == 1 && params[0] instanceof String)
        {
            traceState = (String) params[0];
            return null;
        }
        throw new ReflectionException(new NoSuchMethodException(operation), "TraceService has no operation " + operation);
    }
}
