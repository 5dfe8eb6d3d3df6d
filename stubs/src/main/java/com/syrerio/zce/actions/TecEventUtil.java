/* Stand-in for the state correlation engine's TEC forwarding helper: forwards an event as TEC text. */
package com.syrerio.zce.actions;

import com.syrerio.tec.event_delivery.TECEvent;
import com.syrerio.tec.event_delivery.correlator.EDOriginal;
import com.syrerio.zce.engine.Event;

import java.util.Enumeration;

public class TecEventUtil {
    /**
     * Writes the event's class and attributes as its TEC text, from the location of the event it
     * comes from, and forwards it through the handler.
     */
    public static void forwardTecEvent(DefaultActionHandler handler, Event event, Event from) throws Exception {
        TECEvent tec = new TECEvent();
        tec.setClassName(event.type);
        for (Enumeration labels = event.getAllLabels(); labels.hasMoreElements();) {
            String label = (String) labels.nextElement();
            tec.setSlot(label, event.getString(label));
        }
        event.original = new EDOriginal(tec.toString(true),
            from.original instanceof EDOriginal ? ((EDOriginal) from.original).lcfLocation : null);
        handler.forward(event);
    }
}
