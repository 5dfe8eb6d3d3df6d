/* Stand-in for the JDM MIB syntax of an object: the type as written, its base syntax and its named numbers. */
package ibm.nways.jdm.mib;

import java.io.Serializable;

public class MibType implements Serializable
{
    public final String name;
    public final String base;
    MibValueSubtype valueSubtype;

    MibType(String name, String base, MibValueSubtype valueSubtype)
    {
        this.name = name;
        this.base = base;
        this.valueSubtype = valueSubtype;
    }

    /** The named numbers of an enumerated type, or null. */
    public MibValueSubtype getValueSubtype() { return valueSubtype; }

    public String toString() { return name; }
}
