/* Stand-in for the WCL rendered document: HTML text. */
package com.ibm.psw.wcl.core.renderer.output;

import java.io.PrintWriter;

public class DocumentOutput implements IDocumentOutput
{
    private final String html;

    public DocumentOutput(String html)
    {
        this.html = html;
    }

    public void serializeDocument(PrintWriter writer)
    {
        writer.print(html);
        writer.flush();
    }

    public String serializeDocument()
    {
        return html;
    }
}
