/* Stand-in for the event console server's state correlation engine: one rule handing the events it receives to one action. */
package com.syrerio.zce.engine;

import com.syrerio.tec.event_delivery.correlator.EDOriginal;
import com.syrerio.zce.IRule;
import com.syrerio.zce.actions.DefaultActionHandler;
import com.syrerio.zce.persistence.PHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Events come in TEC text form, CLASS;slot=value;...;END (values as sent, quotes kept). Start:
 * Engine &lt;action class&gt;, events one a line on standard input; it prints the TEC text of each
 * event the action forwards and ends once the input has ended and nothing was forwarded for
 * QUIET ms.
 */
public class Engine implements IRule {
    static final long QUIET = 2000;
    private static final BlockingQueue<Event> forwarded = new LinkedBlockingQueue<Event>();

    private final String id;
    private final DefaultActionHandler action;

    public Engine(String actionClass) throws Exception {
        id = actionClass.substring(actionClass.lastIndexOf('.') + 1);
        action = (DefaultActionHandler) ((DefaultActionHandler) Class.forName(actionClass).newInstance()).doParse(this, id);
    }

    /** Receives one event and hands it to the action. */
    public void receive(String text) throws Exception {
        List<String> parts = new ArrayList<String>();
        StringBuffer b = new StringBuffer();
        char quote = 0;
        for (char c : text.trim().toCharArray()) {
            if (quote == 0 && c == ';') {
                parts.add(b.toString());
                b.setLength(0);
                continue;
            }
            if (c == '\'' || c == '"')
                quote = quote == 0 ? c : quote == c ? 0 : quote;
            b.append(c);
        }
        parts.add(b.toString());
        Event event = new Event();
        event.type = parts.get(0).trim();
        for (String p : parts.subList(1, parts.size())) {
            int eq = p.indexOf('=');
            if (eq > 0)
                event.putItem(p.substring(0, eq).trim(), p.substring(eq + 1));
        }
        event.lastRule = id;
        event.original = new EDOriginal(text.trim(), null);
        PHandler.addEvent(event);
        action.processEvent(event);
    }

    /** Delivery: takes an event an action forwarded. */
    public static void forward(Event event) {
        forwarded.add(event);
    }

    /** The next event the actions forwarded, or null if none came within millis. */
    public static Event next(long millis) throws InterruptedException {
        return forwarded.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** What a forwarded event is delivered as. */
    public static String text(Event event) {
        return event.original instanceof EDOriginal ? ((EDOriginal) event.original).text : event.toString();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java com.syrerio.zce.engine.Engine <action class> < events");
            System.exit(1);
        }
        Engine engine = new Engine(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;)
            if (line.trim().length() > 0)
                engine.receive(line);
        for (Event e; (e = next(QUIET)) != null;)
            System.out.println(text(e));
        System.exit(0);
    }
}
