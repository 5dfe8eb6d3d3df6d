/* Stand-in for the JDM MIB object identifier of a named node: its name, module and dotted value. */
package ibm.nways.jdm.mib;

import java.io.Serializable;

public class MibOI implements Serializable
{
    public final String name;
    final String moduleName;
    String value;

    MibOI(String name, String moduleName, String value)
    {
        this.name = name;
        this.moduleName = moduleName;
        this.value = value;
    }

    public String getValue() { return value; }

    public String getModuleName() { return moduleName; }

    /** The dotted value. */
    public String toString() { return value; }
}
