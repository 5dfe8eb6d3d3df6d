/* Stand-in for the WCL facade: answers the requests under its action path from the pages saved in its page manager. */
package com.ibm.psw.wcl.core;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.psw.wcl.core.page.PageException;
import com.ibm.psw.wcl.core.page.PageManager;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.core.trigger.RequestNotHandledException;
import com.ibm.psw.wcl.core.trigger.TriggerException;

/**
 * A request under the action path names a saved page ("action path" + page id): its form values go
 * to the page's components, then the command it submitted fires, and the page is shown again. The
 * managers are found by scope ("a": servlet context, "s": session) and attribute name; only the
 * page manager is used here.
 */
public class WclFacade
{
    private final String actionPath;
    private final String pmScope;
    private final String pmKey;

    public WclFacade(String actionPath, String tmScope, String tmKey, String rfScope, String rfKey,
        String smScope, String smKey, String rlmScope, String rlmKey, String pmScope, String pmKey,
        String frmScope, String frmKey, String otherScope, String otherKey)
    {
        this.actionPath = actionPath;
        this.pmScope = pmScope;
        this.pmKey = pmKey;
    }

    public RenderingContext createRenderingContext(HttpServletRequest request, HttpServletResponse response,
        ServletContext servletContext)
    {
        return new RenderingContext(request, response, servletContext, actionPath);
    }

    public TriggerContext createTriggerContext(HttpServletRequest request, ServletContext servletContext)
    {
        return new TriggerContext(request, servletContext);
    }

    public boolean canHandleRequest(TriggerContext context)
    {
        return path(context.request).startsWith(actionPath);
    }

    public IResult handleRequest(TriggerContext context, final RenderingContext renderingContext)
        throws TriggerException, RequestNotHandledException
    {
        String pageId = path(context.request).substring(actionPath.length());
        PageManager pageManager = pageManager(context.request, context.servletContext);
        final WPage page = null == pageManager ? null : pageManager.getPage(context.request, pageId);
        if (null == page)
            throw new RequestNotHandledException("No page " + pageId);
        List components = new ArrayList();
        collect(page, components);
        for (int i = 0; i < components.size(); i++)
            ((WComponent) components.get(i)).readState(context);
        for (int i = 0; i < components.size(); i++)
            ((WComponent) components.get(i)).fire(context);
        return new IResult()
        {
            public boolean isResponseHandled()
            {
                return false;
            }

            public IOutput getOutput(RenderingContext context) throws RendererException
            {
                return page.getOutput(context);
            }

            public Object getComponent()
            {
                return page;
            }
        };
    }

    public void saveAllPages(RenderingContext context) throws PageException
    {
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        PageManager pageManager = pageManager(request, context.servletContext);
        if (null == pageManager)
            throw new PageException("No page manager " + pmKey);
        for (int i = 0; i < context.pages.size(); i++)
            pageManager.savePage(request, (WPage) context.pages.get(i));
    }

    private static String path(HttpServletRequest request)
    {
        return request.getServletPath() + (null == request.getPathInfo() ? "" : request.getPathInfo());
    }

    private PageManager pageManager(HttpServletRequest request, ServletContext servletContext)
    {
        return (PageManager) ("a".equals(pmScope) ? servletContext.getAttribute(pmKey)
            : request.getSession().getAttribute(pmKey));
    }

    private static void collect(WComponent component, List all)
    {
        all.add(component);
        for (int i = 0; i < component.getChildren().size(); i++)
            collect((WComponent) component.getChildren().get(i), all);
    }
}
