/* Stand-in for the event delivery's original event: its text and the location it came from. */
package com.syrerio.tec.event_delivery.correlator;

public class EDOriginal {
    /** The event in TEC text form. */
    public final String text;
    /** The endpoint location the event came from (null for events received by the engine itself). */
    public final String lcfLocation;

    public EDOriginal(String text, String lcfLocation) {
        this.text = text;
        this.lcfLocation = lcfLocation;
    }
}
