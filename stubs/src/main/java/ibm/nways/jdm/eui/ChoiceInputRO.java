/* Stand-in for the JDM EUI read-only widget of an enumerated MIB value: "name(value)". */
package ibm.nways.jdm.eui;

public class ChoiceInputRO extends StringInputRO implements JDMChoice
{
    private String[] choices = new String[0];
    private int[] values = new int[0];

    public void initJDMChoices(String[] choices, int[] values, Object unused)
    {
        this.choices = choices;
        this.values = values;
    }

    public void setValue(Object value)
    {
        for (int i = 0; i < values.length; i++)
            if (value instanceof Number && ((Number)value).intValue() == values[i]) {
                super.setValue(choices[i] + "(" + values[i] + ")");
                return;
            }
        super.setValue(value);
    }
}
