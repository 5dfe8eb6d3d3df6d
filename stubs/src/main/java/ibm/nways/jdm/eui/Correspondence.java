/* Stand-in for the JDM EUI type-to-widget table: the widget class (in this package) for a MIB type. */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.mib.MibType;

public class Correspondence
{
    /** The simple name of the widget class; every mode gets the read-only widgets. */
    public static String euiClass(MibType type, int mode)
    {
        return null != type && null != type.getValueSubtype() ? "ChoiceInputRO" : "StringInputRO";
    }
}
