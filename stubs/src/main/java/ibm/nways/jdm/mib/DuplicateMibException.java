/* Stand-in for the JDM MIB parser's error for a module that is already loaded. */
package ibm.nways.jdm.mib;

public class DuplicateMibException extends ParseException
{
    public DuplicateMibException(String message) { super(message); }
}
