/* Stand-in for the WCL rendered output. */
package com.ibm.psw.wcl.core.renderer.output;

public interface IOutput
{
}
