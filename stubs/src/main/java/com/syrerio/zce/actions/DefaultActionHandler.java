/* Stand-in for the state correlation engine's action base class: parsed for a rule, handed events, forwarding them on. */
package com.syrerio.zce.actions;

import com.syrerio.zce.IRule;
import com.syrerio.zce.ParserException;
import com.syrerio.zce.engine.Engine;
import com.syrerio.zce.engine.Event;
import com.syrerio.zce.engine.EventList;

public abstract class DefaultActionHandler {
    /** Sets the action up for a rule; the engine hands its events to what this returns. */
    public abstract Object doParse(IRule rule, String actionId) throws ParserException;

    public abstract void processEvent(Event event) throws Exception;

    public abstract void processEvents(EventList events) throws Exception;

    /** Hands the event on to the engine's delivery. */
    protected void forward(Event event) throws Exception {
        Engine.forward(event);
    }
}
