/* Stand-in for the WCL markup kinds a renderer is registered for. */
package com.ibm.psw.wcl.core.renderer;

public class RendererInfo
{
    public static final int HTML_ALL = 1;
    public static final int XHTML_ALL = 2;
}
