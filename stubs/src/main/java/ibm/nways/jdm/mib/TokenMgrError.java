/* Stand-in for the JDM MIB parser's lexical error. */
package ibm.nways.jdm.mib;

public class TokenMgrError extends Error
{
    public TokenMgrError(String message) { super(message); }
}
