/* Stand-in for the WCL rendering context: the request being answered and the pages rendered for it. */
package com.ibm.psw.wcl.core;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RenderingContext
{
    private final HttpServletRequest request;
    private final HttpServletResponse response;
    final ServletContext servletContext;
    private final String actionPath;
    final List pages = new ArrayList();

    RenderingContext(HttpServletRequest request, HttpServletResponse response, ServletContext servletContext, String actionPath)
    {
        this.request = request;
        this.response = response;
        this.servletContext = servletContext;
        this.actionPath = actionPath;
    }

    public ServletRequest getRequest()
    {
        return request;
    }

    void addPage(WPage page)
    {
        if (!pages.contains(page))
            pages.add(page);
    }

    String getActionURL(String pageId)
    {
        return response.encodeURL(request.getContextPath() + actionPath + pageId);
    }
}
