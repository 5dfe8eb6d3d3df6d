/*
 * Handles node/router status and subnet connectivity events by looking up the impacted services on
 * a pool thread and forwarding one derived service-impact event per service. doParse does its
 * setup once for all instances: it configures log4j, reads pool sizes from a properties file and
 * builds the static PooledExecutor. processEvent needs that pool, so doParse must run first. Each
 * event gets a fresh MyWorkerThread, whose queryDB fills that worker's own service collections
 * from ServiceImpact. genEvents then builds events through genTECEvent, which forwards them
 * through the synchronized myforward.
 */
package com.syrerio.zce.actions.libs;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;
import EDU.oswego.cs.dl.util.concurrent.Channel;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;
import EDU.oswego.cs.dl.util.concurrent.SynchronousChannel;

import com.syrerio.tec.event_delivery.TECEvent;
import com.syrerio.tec.event_delivery.correlator.EDOriginal;
import com.syrerio.zce.IRule;
import com.syrerio.zce.ParserException;
import com.syrerio.zce.actions.DefaultActionHandler;
import com.syrerio.zce.actions.util.ServiceImpact;
import com.syrerio.zce.engine.Event;
import com.syrerio.zce.engine.EventList;
import com.syrerio.zce.engine.NoSuchLabelException;
import com.syrerio.zce.persistence.PHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class ServicesQueryAction extends DefaultActionHandler {

  static final Category    LOG                   = Category.getInstance(ServicesQueryAction.class
                                                     .getName());

  public static final String FS                  = File.separator;
  public static final String LOG_FILE_NAME       = FS + "usr" + FS + "OV" + FS + "conf" + FS
                                                     + "sbc-log4j.properties";

  /**
   * Read by doParse for the four ZCE_ACTIONS_* pool settings; if it is missing or unreadable, the
   * defaults below stay in force.
   */
  public static final String DEFAULT_WAS_CONFIG_FILE = FS + "usr" + FS + "OV" + FS + "conf" + FS
                                                     + "nvexportd.properties";

  // Thread pool for processing events.
  protected static PooledExecutor pool           = null;

  /**
   * A value of 0 makes doParse use a SynchronousChannel (direct handoff); a positive value makes
   * it use a BoundedBuffer of that capacity.
   */
  protected static int bufferSize = 0;
  protected static int maxPoolSize = 1;
  protected static int minPoolSize = 1;
  /**
   * Keep-alive in milliseconds; 300000 is five minutes.
   */
  protected static int aliveTime = 300000;
  /**
   * Static guard, so only the first doParse call on any instance builds the pool.
   */
  protected static Boolean runOnce = Boolean.FALSE;

  /**
   * Does nothing beyond a debug log, so events are handled only one at a time through
   * processEvent.
   */
  public void processEvents(EventList objList) throws Exception {
    LOG.debug("==in processEvents");

  }

  public void processEvent(Event event) throws Exception {
    if (LOG.isDebugEnabled())
      LOG.debug("===in processEvent");

    // Because of waitWhenBlocked, this call blocks the caller while the pool is saturated. The
    // worker then runs on its own thread, so the removal below may happen before the worker
    // finishes.
    pool.execute(new MyWorkerThread(event));

    try {
      // A failure here is only logged, so the event already handed to the pool still runs.
      PHandler.removeEvent_termAction(event);
    } catch (Exception e) {
      LOG.error(e);
    }
  }

  public Object doParse(IRule rule, String actionId) throws ParserException {

    // Later calls return at once without rereading the properties or replacing the pool.
    synchronized (runOnce) {
      if (runOnce.equals(Boolean.TRUE))
        return this;
      runOnce = Boolean.TRUE;
    }

    try {
      // A missing or bad log4j file is only logged; setup continues.
      PropertyConfigurator.configure(LOG_FILE_NAME);
    } catch (Exception e) {
      LOG.error("Error finding file: " + LOG_FILE_NAME);
    }
    if (LOG.isDebugEnabled())
      LOG.debug("in doParse");

    try {
      FileInputStream inStream = new FileInputStream(DEFAULT_WAS_CONFIG_FILE);
      Properties props = new Properties();
      try {
        props.load(inStream);
      } finally {
        // Closing in finally releases the stream even when load throws.
        inStream.close();
      }
      try {
        // The keys are parsed in order, so a bad value stops the rest. For example, if MaxPoolSize
        // is "abc", bufferSize is already set, but maxPoolSize, minPoolSize and aliveTime keep
        // their prior values.
        bufferSize = Integer.parseInt(props.getProperty("ZCE_ACTIONS_BufferSize", "0"));
        maxPoolSize = Integer.parseInt(props.getProperty("ZCE_ACTIONS_MaxPoolSize", "1"));
        minPoolSize = Integer.parseInt(props.getProperty("ZCE_ACTIONS_MinPoolSize", "1"));
        aliveTime = Integer.parseInt(props.getProperty("ZCE_ACTIONS_KeepAliveTime", "300000"));

      } catch (NumberFormatException e1) {
        LOG.error(e1);
      }

    } catch (FileNotFoundException e) {
      LOG.error("Error finding file: " + DEFAULT_WAS_CONFIG_FILE);
    } catch (IOException e) {
      LOG.error("Error loading file: " + DEFAULT_WAS_CONFIG_FILE);
    }

    // create a pool with a bounded queue (none for a buffer size of 0) and configured sizes;
    // callers wait when the pool is saturated
    pool = new PooledExecutor(bufferSize > 0 ? (Channel)new BoundedBuffer(bufferSize)
        : new SynchronousChannel(), maxPoolSize);
    pool.setMinimumPoolSize(minPoolSize);
    pool.setKeepAliveTime(aliveTime);
    pool.waitWhenBlocked();

    LOG.info("ServiceQueryAction action loaded");

    return this;
  }

  /**
   * This method should only get called from MyWorkerThread.
   * 
   * @param event
   * @throws Exception
   */
  protected synchronized void myforward(Event event) throws Exception {
    super.forward(event);
  }

  /**
   * Builds a worker with no event attached; only main uses it.
   */
  private MyWorkerThread getMyWorkerThread() {
    return new MyWorkerThread();
  }

  /**
   * Test entry point
   * 
   * @param args
   */
  public static void main(String[] args) {
    System.out.println("in main");
    ServicesQueryAction sqa = new ServicesQueryAction();
    try {
      // Runs the same one-time setup as the engine does; the rule and action id are not read.
      sqa.doParse(null, null);
    } catch (Exception e) {
      System.out.println(e);
    }

    MyWorkerThread rw = sqa.getMyWorkerThread();

    // Runs the query and generation directly on the calling thread, bypassing the pool.
    rw.queryDB();
    rw.genEvents();

  }

  /**
   * Worker thread class that is put into the thread pool for processing.
   */
  class MyWorkerThread implements TECEventConstants, Runnable {
    final Category LOG          = Category.getInstance(MyWorkerThread.class.getName());

    /**
     * In genTECEvent, MessageFormat replaces {0} with the service name.
     */
    public static final String   TEC_ITS_SUBNET_SERVICE_IMPACT_EVENT_MSG = "The {0} service is unavailable on 1 or more servers in the affected subnet.";
    public static final String   TEC_ITS_NODE_SERVICE_IMPACT_EVENT_MSG = "The {0} service is unavailable.";

    private Event        event         = null;
    final static String  SINGLEQUOTE = "'";
    final static String  DOUBLEQUOTE = "\"";
    /**
     * Maps a service name to the HashSet of hostnames offering it; filled only for subnet events.
     */
    HashMap allServiceMap = new HashMap();
    /**
     * Services seen with high severity. genEvents tags these with CATEGORY_ITM and all others with
     * CATEGORY_SERMON.
     */
    HashSet ITMServiceSet = new HashSet();
    /**
     * All services of a node or router event; unused for subnet events.
     */
    HashSet allServiceSet = new HashSet();

    MyWorkerThread() {

    }

    /**
     * Constructor
     * 
     * @param event Event
     */
    MyWorkerThread(Event event) {
      this.event = event;
    }

    public void run() {
      // Events are generated only when the lookup found services and had the needed labels.
      if (queryDB())
        genEvents();
    }

    /**
     * Remove the quotes from a String argument and return the new String
     * 
     * @param attrValue the string to process
     * @return the processed string
     */
    public String removeQuotes(String attrValue) {
      // Only one matching outer pair is stripped. For example, "\"host1\"" becomes host1, 'a"
      // stays as it is, and a single character is never changed.
      if (attrValue != null && attrValue.length() > 1) {
        if ((attrValue.startsWith(DOUBLEQUOTE) && attrValue.endsWith(DOUBLEQUOTE))
            || (attrValue.startsWith(SINGLEQUOTE) && attrValue.endsWith(SINGLEQUOTE)))
          attrValue = attrValue.substring(1, attrValue.length() - 1);
      }
      return attrValue;
    }

    /**
     * Returns false when there are no matches or a label is missing. Other event types skip both
     * branches and return true with empty collections; genEvents then iterates an empty map and
     * emits nothing.
     */
    public boolean queryDB() {
      ServiceImpact.NodeServices ns = null;
      HashSet hs = null;
      HashSet high = null;
      HashSet low = null;
      ServiceImpact serviceImpact = new ServiceImpact();
      Collection c = null;
      Iterator it = null;

      try {
        if (event.type.equals(TECEventConstants.TEC_ITS_NODE_STATUS)
            || event.type.equals(TECEventConstants.TEC_ITS_ROUTER_STATUS)) {

          // A missing label throws NoSuchLabelException, which the catch below turns into false.
          String hostname = removeQuotes(event.getString("hostname").trim());
          String type = event.type;
          LOG.debug("event type is " + type + ", hostname =" + hostname);

          ns = serviceImpact.getNodeServices(hostname);

          if (null == ns) {
            LOG.debug("no services matched");
            return false;
          }

          high = ns.getHighSeverityServices();
          low = ns.getLowSeverityServices();
          if (high != null) {
            it = high.iterator();
            while (it.hasNext()) {
              String serviceName = (String)it.next();
              // A service in both the high and low sets ends up in ITMServiceSet, so it is tagged
              // ITM.
              allServiceSet.add(serviceName);
              ITMServiceSet.add(serviceName);
            }
          }
          if (low != null) {
            it = low.iterator();
            while (it.hasNext()) {
              String serviceName = (String)it.next();
              allServiceSet.add(serviceName);
            }
          }
        } else if (event.type.equals(TECEventConstants.TEC_ITS_SUBNET_CONNECTIVITY)) {
          String subnetAddr = removeQuotes(event.getString("subnetaddr").trim());
          LOG.debug("event type TEC_ITS_SUBNET_CONNECTIVITY, subnetaddr =" + subnetAddr);
          // Returns one NodeServices per impacted node in the subnet.
          c = serviceImpact.getImpactedNodeServicesForNetwork(subnetAddr);
          if (null == c) {
            LOG.debug("no services matched");
            return false;
          }
          LOG.debug("num of nodes returned: " + c.size());

          it = c.iterator();
          while (it.hasNext()) {
            ns = (ServiceImpact.NodeServices)it.next();
            high = ns.getHighSeverityServices();
            low = ns.getLowSeverityServices();
            if (high != null) {
              hs = high;
              Iterator tmpit = hs.iterator();
              while (tmpit.hasNext()) {
                String serviceName = (String)tmpit.next();
                // Groups hostnames per service across all nodes, so each service yields one subnet
                // event.
                recordService(ns.getHostname(), serviceName);
                ITMServiceSet.add(serviceName);
              }
            }
            if (low != null) {
              hs = low;
              Iterator tmpit = hs.iterator();
              while (tmpit.hasNext()) {
                String serviceName = (String)tmpit.next();
                recordService(ns.getHostname(), serviceName);
              }
            }
          }
        }
      } catch (NoSuchLabelException e) {
        LOG.debug(e);
        return false;
      }
      return true;
    }

    /**
     * Emits one derived event per distinct service. Node/router events give one event for each
     * entry of allServiceSet; subnet events give one for each key of allServiceMap.
     */
    public void genEvents() {
      String nodeList;
      String sourceID;
      StringBuffer sb = null;
      if (LOG.isDebugEnabled())
        LOG.debug("in genEvents: event.type=" + event.type);
      Set nodeSet = null;

      if (event.type.equals(TECEventConstants.TEC_ITS_NODE_STATUS)
          || event.type.equals(TECEventConstants.TEC_ITS_ROUTER_STATUS)) {
        Iterator it = allServiceSet.iterator();
        while (it.hasNext()) {
          String serviceName = (String)it.next();
          if (ITMServiceSet.contains(serviceName))
            sourceID = CATEGORY_ITM;
          else
            sourceID = CATEGORY_SERMON;

          try {
            // A null nodeList makes genTECEvent build the single-host form.
            genTECEvent(serviceName, null, sourceID, TECEventConstants.TEC_ITS_NODE_SERVICE_IMPACT);
          } catch (NoSuchLabelException e) {
            LOG.error(e);
          }
        }
      } else {
        Iterator it = allServiceMap.keySet().iterator();
        Iterator tmpit = null;
        while (it.hasNext()) {
          String serviceName = (String)it.next();

          // recordService never stores an empty set, so the loop below appends at least one entry
          // and a trailing comma.
          nodeSet = (HashSet)allServiceMap.get(serviceName);
          tmpit = nodeSet.iterator();
          if (ITMServiceSet.contains(serviceName))
            sourceID = CATEGORY_ITM;

          else
            sourceID = CATEGORY_SERMON;

          sb = new StringBuffer("[");
          while (tmpit.hasNext()) {
            sb.append(SINGLEQUOTE);
            sb.append(tmpit.next());
            sb.append(SINGLEQUOTE);
            sb.append(',');
          }

          // Drops that trailing comma. For example, hosts a and b give [ 'a','b', ], which becomes
          // ['a','b'].
          sb = sb.deleteCharAt(sb.length() - 1);
          sb.append("]");

          nodeList = sb.toString();
          try {
            genTECEvent(serviceName, nodeList, sourceID,
                TECEventConstants.TEC_ITS_SUBNET_SERVICE_IMPACT);
          } catch (NoSuchLabelException e) {
            LOG.error(e);
          }
        }
      }
    }

    /**
     * Builds the new Event's labels, copies each label into a slot of a TECEvent of the same
     * class, and stores that TECEvent's text as the new event's EDOriginal. The original reuses
     * the triggering event's lcfLocation, so the trigger's original must be an EDOriginal.
     */
    public void genTECEvent(String serviceName, String nodeList, String source,
        String newEventType) throws NoSuchLabelException {
      if (LOG.isDebugEnabled())
        LOG.debug("genTECEvent:serviceName=" + serviceName + ",nodeList=" + nodeList + ",source="
            + source + ",newEventType=" + newEventType);

      Object parms[] = { serviceName }; /*
                                         * 0 - service name
                                         */

      String msg = "";

      Event zce_new_event = new Event();
      zce_new_event.type = newEventType;

      // Carries the triggering event's lastRule onto the new event.
      zce_new_event.lastRule = event.lastRule;

      // A non-null nodeList selects the subnet form; otherwise the event names the single host.
      if (null != nodeList) {
        zce_new_event.putItem("nodelist", nodeList);
        msg = MessageFormat.format(TEC_ITS_SUBNET_SERVICE_IMPACT_EVENT_MSG, parms);
      } else {
        zce_new_event.putItem("hostname", removeQuotes(event.getString("hostname")));
        msg = MessageFormat.format(TEC_ITS_NODE_SERVICE_IMPACT_EVENT_MSG, parms);
      }
      // The message is stored wrapped in double quotes.
      zce_new_event.putItem("msg", "\"" + msg + "\"");
      zce_new_event.putItem("category", source);
      zce_new_event.putItem("sub_source", serviceName);
      try {
        // These copies stop at the first missing label. For example, if origin is absent, source
        // is kept but adapter_host and nvhostname are not copied; the error is only debug-logged.
        zce_new_event.putItem("source", event.getString("source"));
        zce_new_event.putItem("origin", event.getString("origin"));
        zce_new_event.putItem("adapter_host", event.getString("adapter_host"));
        zce_new_event.putItem("nvhostname", event.getString("nvhostname"));
      } catch (Exception e1) {
        if (LOG.isDebugEnabled())
          LOG.debug(e1);
      }

      TECEvent tecEvent = new TECEvent();
      tecEvent.setClassName(newEventType);
      Enumeration labels = zce_new_event.getAllLabels();

      while (labels.hasMoreElements()) {
        String label = (String)labels.nextElement();
        tecEvent.setSlot(label, zce_new_event.getString(label));
      }

      zce_new_event.original = new EDOriginal(tecEvent.toString(true),
          ((EDOriginal)event.original).lcfLocation);

      LOG.debug(zce_new_event.toString());

      try {
        // A failed forward is logged, so the remaining services are still processed.
        myforward(zce_new_event);
      } catch (Exception e) {
        LOG.error(e);
      }
    }

    /**
     * Adds hostname to the service's set, creating the set on first sight. For example, web on h1
     * then h2 gives {web -> {h1, h2}}.
     */
    private void recordService(String hostname, String service) {
      if (LOG.isDebugEnabled())
        LOG.debug("in recordServices: nodeName=" + hostname + ",serviceName=" + service);
      if (allServiceMap.containsKey(service)) {
        HashSet set = (HashSet)allServiceMap.get(service);
        if (!set.contains(hostname))
          set.add(hostname);
      } else {
        HashSet set = new HashSet();
        set.add(hostname);
        allServiceMap.put(service, set);
      }
    }
  }
}
