/* Stand-in for the JDM MIB parser's syntax error. */
package ibm.nways.jdm.mib;

public class ParseException extends Exception
{
    public ParseException(String message) { super(message); }
}
