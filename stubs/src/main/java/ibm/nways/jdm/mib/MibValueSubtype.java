/* Stand-in for the JDM MIB named-number list of an enumerated type: name to Integer value. */
package ibm.nways.jdm.mib;

import java.util.Hashtable;

public class MibValueSubtype extends Hashtable
{
    public Object getValue(String name) { return get(name); }
}
