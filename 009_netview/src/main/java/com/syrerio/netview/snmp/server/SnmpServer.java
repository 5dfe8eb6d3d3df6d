package com.syrerio.netview.snmp.server;

import com.syrerio.netview.pollingparameters.client.PollingParametersClient;
import com.syrerio.netview.util.InetService;

import ibm.nways.jdm.snmp.SnmpV1API;

import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * The snmpserver: runs the MIB, SNMP and command services and serves them over RMI on the port of
 * the "snmpserver" service (10010 when the services file has none). Start:
 * <code>SnmpServer [log4j.properties]</code>.
 */
public class SnmpServer implements SnmpServerRemoteInterface
{
    static final Category log = Category.getInstance(SnmpServer.class.getName());

    /** The services, in start order. */
    static final String[] MODULES = {
        "com.syrerio.netview.snmp.modules.mibservice.server.MibServer",
        "com.syrerio.netview.snmp.modules.snmpservice.server.SnmpService",
        "com.syrerio.netview.snmp.modules.commandservice.CommandService",
    };

    private static PollingParametersClient pollingParametersClient = new PollingParametersClient(true);

    /** The running server and its registry: RMI holds exported objects only weakly while no client holds them. */
    private static SnmpServer running;
    static Registry registry;

    private final Map modules = new LinkedHashMap();

    /** The read community and other SNMP settings of a node, from the NetView SNMP configuration. */
    public static PollingParametersClient getPollingParametersClient()
    {
        return pollingParametersClient;
    }

    public static int getPort()
    {
        int port = InetService.getServicePort("snmpserver");
        return 0 == port ? 10010 : port;
    }

    /** A service of the running snmpserver, by its registry name. */
    public static Remote lookup(String name) throws Exception
    {
        return Naming.lookup("rmi://localhost:" + getPort() + "/" + name);
    }

    /** Creates the registry, binds this server, then starts the services (each binds itself). */
    public void start(int port) throws Exception
    {
        SnmpV1API.initialize(88000);
        running = this;
        registry = LocateRegistry.createRegistry(port);
        registry.rebind("SnmpServer", UnicastRemoteObject.exportObject(this, 0));
        for (int i = 0; i < MODULES.length; i++) {
            ServerModule module = (ServerModule)Class.forName(MODULES[i]).newInstance();
            modules.put(module.getName(), module);
            if (module instanceof Remote)
                UnicastRemoteObject.exportObject((Remote)module, 0);
        }
        for (int i = 0; i < MODULES.length; i++)
            ((ServerModule)modules.values().toArray()[i]).start();
        log.info("snmpserver listening on port " + port);
    }

    public void shutdown() throws Exception
    {
        Object[] all = modules.values().toArray();
        for (int i = all.length - 1; i >= 0; i--) {
            ((ServerModule)all[i]).stop();
            if (all[i] instanceof Remote)
                UnicastRemoteObject.unexportObject((Remote)all[i], true);
        }
        UnicastRemoteObject.unexportObject(this, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }

    private ServerModule module(String name) throws RemoteException
    {
        ServerModule m = (ServerModule)modules.get(name);
        if (null == m) throw new RemoteException("No service " + name);
        return m;
    }

    public ServerModuleStatus getStatus(String serviceName) throws RemoteException
    {
        return new ServerModuleStatus(module(serviceName).getStatus());
    }

    public void stopService(String serviceName) throws RemoteException
    {
        module(serviceName).stop();
    }

    public void startService(String serviceName) throws RemoteException
    {
        module(serviceName).start();
    }

    public void refreshService(String serviceName) throws RemoteException
    {
        module(serviceName).refresh();
    }

    public Vector listServices()
    {
        return new Vector(modules.keySet());
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length > 0) PropertyConfigurator.configure(args[0]);
        else BasicConfigurator.configure();
        new SnmpServer().start(getPort());
    }
}
