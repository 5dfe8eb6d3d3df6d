/* Stand-in for the state correlation engine's event persistence: the events held until an action ends them. */
package com.syrerio.zce.persistence;

import com.syrerio.zce.engine.Event;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class PHandler {
    private static final Set<Event> held = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Event, Boolean>()));

    /** The engine holds each event it receives. */
    public static void addEvent(Event event) {
        held.add(event);
    }

    /** A terminal action is done with the event: it is no longer held. */
    public static void removeEvent_termAction(Event event) {
        held.remove(event);
    }
}
