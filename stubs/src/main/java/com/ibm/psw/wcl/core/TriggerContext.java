/* Stand-in for the WCL trigger context: a request that may act on a saved page. */
package com.ibm.psw.wcl.core;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class TriggerContext
{
    final HttpServletRequest request;
    final ServletContext servletContext;

    TriggerContext(HttpServletRequest request, ServletContext servletContext)
    {
        this.request = request;
        this.servletContext = servletContext;
    }

    public ServletRequest getRequest()
    {
        return request;
    }
}
