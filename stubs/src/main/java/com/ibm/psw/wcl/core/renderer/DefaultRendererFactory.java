/* Stand-in for the WCL renderer factory (the components render themselves here). */
package com.ibm.psw.wcl.core.renderer;

public class DefaultRendererFactory
{
}
