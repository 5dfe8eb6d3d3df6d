/* Stand-in for the JDM MIB module: its imports and the identifiers, types, objects and traps it defines. */
package ibm.nways.jdm.mib;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class MibModule
{
    public final String name;
    final String fileName;
    /** Imported symbol to the module it comes from. */
    final Map imports = new LinkedHashMap();
    /** Name to the components of its OID value ({ parent 1 }). */
    final Map oids = new LinkedHashMap();
    final Map types = new LinkedHashMap();
    final Map objects = new LinkedHashMap();
    final Map traps = new LinkedHashMap();

    MibModule(String name, String fileName)
    {
        this.name = name;
        this.fileName = fileName;
    }

    public Enumeration getTraps() { return Collections.enumeration(traps.keySet()); }

    public MibTrap getTrap(String name) { return (MibTrap)traps.get(name); }

    boolean defines(String symbol)
    {
        return oids.containsKey(symbol) || types.containsKey(symbol) || traps.containsKey(symbol);
    }
}
