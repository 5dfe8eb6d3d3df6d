/* Stand-in for the WCL rendered document. */
package com.ibm.psw.wcl.core.renderer.output;

import java.io.PrintWriter;

public interface IDocumentOutput extends IOutput
{
    void serializeDocument(PrintWriter writer);

    String serializeDocument();
}
