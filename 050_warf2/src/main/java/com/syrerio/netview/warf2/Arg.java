package com.syrerio.netview.warf2;

import java.util.List;
import java.util.Vector;

/**
 * An argument of a WARF action's callback: its Java type, its text in the WARF file, its value,
 * and the parts (String and Var items, or the members of an Array) it is evaluated from.
 */
public abstract class Arg
{
    Class type = null;
    String text = null;
    Object value = null;
    List list = new Vector();

    /**
     * @return the value to pass to the callback when action fires
     */
    public abstract Object eval(WARFAction action) throws WARFException;
}
