/* Stand-in for the JDM MIB parser's character stream: the input a parser reads from. */
package ibm.nways.jdm.mib;

import java.io.InputStream;

public class EBCDICorASCII_CharStream
{
    final InputStream in;

    public EBCDICorASCII_CharStream(InputStream in, int line, int column) { this.in = in; }
}
