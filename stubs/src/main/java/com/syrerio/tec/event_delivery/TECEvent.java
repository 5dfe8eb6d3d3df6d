/* Stand-in for the event delivery's TEC event: a class name and slots, written in TEC text form. */
package com.syrerio.tec.event_delivery;

import java.util.LinkedHashMap;
import java.util.Map;

public class TECEvent {
    private String className;
    private final Map<String, String> slots = new LinkedHashMap<String, String>();

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSlot(String name, String value) {
        slots.put(name, value);
    }

    /** CLASS;slot=value;...; with END after it when the event is complete. */
    public String toString(boolean complete) {
        StringBuffer b = new StringBuffer(className).append(';');
        for (Map.Entry<String, String> e : slots.entrySet())
            b.append(e.getKey()).append('=').append(e.getValue()).append(';');
        return complete ? b.append("END").toString() : b.toString();
    }
}
