/* Stand-in for the state correlation engine's event: a class name, attributes in order, and the original event. */
package com.syrerio.zce.engine;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    /** The event class. */
    public String type;
    /** The rule that last handled the event. */
    public String lastRule;
    /** What the event was received as (an EDOriginal) and is delivered as when forwarded. */
    public Object original;

    private final Map<String, String> items = new LinkedHashMap<String, String>();

    public boolean hasAttribute(String label) {
        return items.containsKey(label);
    }

    public String getString(String label) throws NoSuchLabelException {
        String value = items.get(label);
        if (value == null)
            throw new NoSuchLabelException(label);
        return value;
    }

    public void putItem(String label, String value) {
        items.put(label, value);
    }

    public Enumeration getAllLabels() {
        return Collections.enumeration(items.keySet());
    }

    public String toString() {
        return type + items;
    }
}
