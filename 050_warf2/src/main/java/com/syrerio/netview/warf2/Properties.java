package com.syrerio.netview.warf2;

import java.util.Vector;

/**
 * The properties of a WARF property sheet, in document order: for each, the name shown, the
 * value, whether it may be edited ("edit"), its type ("boolean", "int", "string", "enum") and
 * its field name.
 */
public class Properties
{
    private final Vector displayNames = new Vector();
    private final Vector values = new Vector();
    private final Vector editables = new Vector();
    private final Vector types = new Vector();
    private final Vector names = new Vector();

    public void add(String displayName, Object value, String edit, String type, String name)
    {
        displayNames.add(displayName);
        values.add(value);
        editables.add(Boolean.valueOf("edit".equals(edit)));
        types.add(type);
        names.add(name);
    }

    public String[] getDisplayNames()
    {
        return (String[]) displayNames.toArray(new String[displayNames.size()]);
    }

    public Object[] getValues()
    {
        return values.toArray();
    }

    public Boolean[] getEditables()
    {
        return (Boolean[]) editables.toArray(new Boolean[editables.size()]);
    }

    public String[] getTypes()
    {
        return (String[]) types.toArray(new String[types.size()]);
    }

    public String[] getNames()
    {
        return (String[]) names.toArray(new String[names.size()]);
    }
}
