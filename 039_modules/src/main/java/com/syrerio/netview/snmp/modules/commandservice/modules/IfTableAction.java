/*
 * Turns one batch of rows from a one-shot SNMP poll of the interface table into IfEntry objects
 * and stores them in the shared map, keyed by interface index. The AbstractAction passed in
 * coordinates the work: the constructor registers with it, and handle first defers to its
 * baseHandle check. After storing the rows, handle bumps the done count and, once base reports
 * done, calls buildTable, all while holding base's lock.
 */
package com.syrerio.netview.snmp.modules.commandservice.modules;

import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.snmp.OneShotPollingAction;

import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Category;

    class IfTableAction implements OneShotPollingAction {
        static final Category log = Category.getInstance(IfTableAction.class.getName());
        protected AbstractAction base;
        /**
         * This must be a HashMap, because handle casts it on every put; any other type fails with
         * ClassCastException when the first row arrives.
         */
        protected Object data;

        public IfTableAction(AbstractAction base, Object dataobj) {
            this.base = base;
            this.data = dataobj;
            // Registration happens at construction time, before any poll result can reach handle.
            base.listenerAdded();
        }

        public void handle(Vector rowID, Vector newVals) {
            if (log.isDebugEnabled())
                log.debug("IfTableAction handle Entry.\n");
            // When baseHandle returns false, the rows are dropped and incDone is never reached for
            // this call.
            if (false == base.baseHandle(rowID, newVals)) {
                if (log.isDebugEnabled())
                    log.debug("IfTableAction handle already errors, return.\n");
                return;
            }

            if (log.isDebugEnabled()) {
                log.debug("IfTableAction::handle()");
                log.debug("rowIdentifiers.size()=" + rowID.size());
            }
            // The loop is bounded by rowID but reads newVals at the same index, so newVals needs
            // at least as many rows. Each row's columns follow the requested OID order: index,
            // description, admin status, oper status and physical address.
            for (int index=0; index < rowID.size(); ++index) {
                Vector v = (Vector) newVals.elementAt(index);
                int ifIndex = ((Integer)v.elementAt(0)).intValue();
                String ifDescr = new String(((OctetString)v.elementAt(1)).toDisplayString());
                int ifAdminStatus = ((Integer)v.elementAt(2)).intValue();
                int ifOperStatus = ((Integer)v.elementAt(3)).intValue();
                // The physical address is shown as "0x" followed by the OctetString's toString
                // form.
                String ifPhysAddr = new String("0x" + ((OctetString)v.elementAt(4)).toString());
                String ipStatus = null;
                // Admin status 1 defers to the oper status, so admin 1 with oper 2 gives the
                // ip_down string. Admin 2 gives admin-down whatever the oper status is. Other
                // admin values, or oper values outside 1 to 7, leave ipStatus null, and that null
                // is stored.
                switch (ifAdminStatus) {
                case 1: // admin up
                    switch (ifOperStatus) {
                    case 1: // oper up
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_up"));
                        break;
                    case 2: // oper down
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_down"));
                        break;
                    case 3: // testing
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_testing"));
                        break;
                    case 4: // unknown
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_unknown"));
                        break;
                    case 5: // dormant
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_dormant"));
                        break;
                    case 6: // not present
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_notpresent"));
                        break;
                    case 7: // lower layer
                        ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_lowerlayer"));
                        break;

                    }
                    break;
                case 2: // admin down
                    ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_admin_down"));
                    break;
                case 3: // admin testing
                    ipStatus = new String(CommandServiceModulesResourceBundle.getLocalizedString("com.syrerio.netview.ip_testing"));
                    break;
                }
                // A repeated ifIndex replaces the earlier entry in the map.
                IfEntry entry = new IfEntry();
                entry.ipStatus = ipStatus;
                entry.ifIndex = ifIndex;
                entry.physAddr = ifPhysAddr;
                entry.ifDescr = ifDescr;
                ((HashMap)data).put(new Integer(ifIndex), entry);
            }

            if (log.isDebugEnabled()) {
                log.debug("Data=" + (HashMap)data);
                log.debug("newVals=" + newVals + " rowID.size()=" + rowID.size());
            }
            // Incrementing and testing under one lock on base stops another action's handle from
            // running between incDone and isDone.
            synchronized (base) {
            base.incDone();
            if (base.isDone()) {
                if (log.isDebugEnabled())
                    log.debug("IfTableAction handle base done, right before buildTable.\n");
                base.buildTable();
                if (log.isDebugEnabled())
                    log.debug("IfTableAction handle base done, right after buildTable.\n");

            }
            }
            if (log.isDebugEnabled())
                log.debug("IfTableAction handle right before normal return.\n");
        }

        /**
         * PortAvail's table build reads these package-private fields, looking each entry up by the
         * ifIndex taken from bridge port entries; ifIndex stays -1 until handle sets it.
         */
        public class IfEntry {
            final Category log = Category.getInstance(IfEntry.class.getName());
            String ipStatus = null;
            String physAddr = null;
            String ifDescr = null;
            int ifIndex = -1;
            /**
             * This form appears in the debug dump of the whole map.
             */
            public String toString() {
                return(new String("IfEntry[ifIndex=" + ifIndex +
                                  ", ifDescr=" + ifDescr +
                                  ", physAddr=" + physAddr  +
                                  ", ipStatus=" + ipStatus + "]"));
            }
        }
    }
