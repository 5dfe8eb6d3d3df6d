/* Stand-in for the state correlation engine's batch of events. */
package com.syrerio.zce.engine;

import java.util.ArrayList;

public class EventList extends ArrayList<Event> {
}
