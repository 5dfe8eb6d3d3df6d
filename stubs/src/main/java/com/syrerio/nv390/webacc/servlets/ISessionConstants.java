/* Stand-in for the web application's session constants (none used). */
package com.syrerio.nv390.webacc.servlets;

public interface ISessionConstants
{
}
