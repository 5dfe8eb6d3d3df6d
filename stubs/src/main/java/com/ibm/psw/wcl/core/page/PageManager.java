/* Stand-in for the WCL page manager: keeps the pages shown, by id, for their later requests. */
package com.ibm.psw.wcl.core.page;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.ibm.psw.wcl.core.WPage;

public class PageManager
{
    private static final String PAGES = PageManager.class.getName() + ".pages";

    private final String scope;
    private final Map pages = new HashMap();

    /** Scope "s" keeps each session's pages in that session, any other one pages of all sessions here. */
    public PageManager(String scope, boolean cache, boolean persist)
    {
        this.scope = scope;
    }

    public synchronized void savePage(HttpServletRequest request, WPage page)
    {
        pages(request).put(page.getId(), page);
    }

    public synchronized WPage getPage(HttpServletRequest request, String id)
    {
        return (WPage) pages(request).get(id);
    }

    private Map pages(HttpServletRequest request)
    {
        if (!"s".equals(scope))
            return pages;
        HttpSession session = request.getSession();
        Map map = (Map) session.getAttribute(PAGES);
        if (null == map)
            session.setAttribute(PAGES, map = new HashMap());
        return map;
    }
}
