/* Stand-in for the JDM EUI read-only text widget of a MIB value. */
package ibm.nways.jdm.eui;

import javax.swing.JTextField;

public class StringInputRO extends JTextField implements JDMInput
{
    public StringInputRO()
    {
        setEditable(false);
    }

    public void setValue(Object value)
    {
        setText(String.valueOf(value));
        setCaretPosition(0);
    }
}
