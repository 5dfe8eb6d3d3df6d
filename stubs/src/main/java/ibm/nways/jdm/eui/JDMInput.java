/* Stand-in for the JDM EUI value widget: a component that shows a MIB value. */
package ibm.nways.jdm.eui;

public interface JDMInput
{
    void setValue(Object value);
}
