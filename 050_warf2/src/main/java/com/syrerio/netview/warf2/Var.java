package com.syrerio.netview.warf2;

/**
 * A variable of a WARF action's arguments, read when the action fires: OVwSelection is the name
 * of the first selected object, OVwSelections the names of all of them.
 */
public class Var extends Arg
{
    static final String SELECTION = "OVwSelection";
    static final String SELECTIONS = "OVwSelections";

    public Var(String name)
    {
        text = name.trim();
        type = SELECTIONS.equals(text) ? String[].class : String.class;
    }

    public Object eval(WARFAction action) throws WARFException
    {
        if (SELECTION.equals(text))
            value = action.getOVwSelection(0);
        else if (SELECTIONS.equals(text))
            value = action.getOVwSelection();
        else
            throw new WARFException("unknown variable `" + text + "'");
        return value;
    }

    public String toString()
    {
        return text;
    }
}
