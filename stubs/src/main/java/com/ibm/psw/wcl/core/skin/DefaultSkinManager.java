/* Stand-in for the WCL skin manager (one plain skin here). */
package com.ibm.psw.wcl.core.skin;

public class DefaultSkinManager
{
}
