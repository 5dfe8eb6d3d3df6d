/* Stand-in for the JDM polling interval: only named as a type by its callers. */
package ibm.nways.jdm.snmp;

public class PollingInterval
{
}
