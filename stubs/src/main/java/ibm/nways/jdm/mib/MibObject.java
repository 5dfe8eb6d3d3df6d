/* Stand-in for the JDM MIB object (OBJECT-TYPE): name, identifier, syntax, access and description. */
package ibm.nways.jdm.mib;

import java.io.Serializable;

public class MibObject implements Serializable
{
    public final String name;
    public final MibOI id;
    public MibType type;
    public final String access;
    public final String description;

    MibObject(String name, MibOI id, MibType type, String access, String description)
    {
        this.name = name;
        this.id = id;
        this.type = type;
        this.access = access;
        this.description = description;
    }

    public String toString() { return name; }
}
