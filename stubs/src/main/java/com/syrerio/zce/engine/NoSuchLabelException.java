/* Stand-in for the state correlation engine's error for an event attribute that is not set. */
package com.syrerio.zce.engine;

public class NoSuchLabelException extends Exception {
    public NoSuchLabelException(String label) {
        super(label);
    }
}
