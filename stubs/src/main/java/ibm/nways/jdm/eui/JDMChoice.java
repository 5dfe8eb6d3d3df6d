/* Stand-in for the JDM EUI widget of an enumerated MIB value: shows the name of the value. */
package ibm.nways.jdm.eui;

public interface JDMChoice extends JDMInput
{
    void initJDMChoices(String[] choices, int[] values, Object unused);
}
