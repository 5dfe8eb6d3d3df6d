/*
 * Serves the RAS console web pages through the WCL widget framework. init decides once, in the
 * static isBobCat_ flag read by RasPage, whether an Express product with a readable SOAP port is
 * present. Each GET or POST then reuses or creates a per-session WclFacade. Requests the facade
 * recognizes as widget actions are handed to it, and its result is written, redirected or only
 * traced; every other request renders a new RasFrameSetPage. After either branch the facade saves
 * all pages, and failures are traced and answered with HTTP 500 and a numbered RasServlet error
 * text.
 */
package com.syrerio.netview.ras;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.page.PageException;
import com.ibm.psw.wcl.core.page.PageManager;
import com.ibm.psw.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IDocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.skin.DefaultSkinManager;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.core.trigger.RequestNotHandledException;
import com.ibm.psw.wcl.core.trigger.TriggerException;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.product.WASProduct;
import com.syrerio.nv390.ewas.config.EwasConfig;
import com.syrerio.nv390.util.IUserConstants;
import com.syrerio.nv390.webacc.servlets.ISessionConstants;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet which handles the processing of the Cct Console requests.
 * 
 */
public class RasServlet extends HttpServlet implements IUserConstants, ISessionConstants,
    RASITraceEvent {

  private static final String CLASSNAME = RasPage.class.getName();

  private static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");

  /**
   * Session attribute name under which each session's WclFacade is cached, so the facade is built
   * only on the first request of a session.
   */
  private static final String RAS_SESSVAR_WCL_FACADE = "RAS_SESSVAR_WCL_FACADE";
  private static final String psWidgetURLpath = "/action/";

  private static final String CONSOLE_TM = "RASconsoleTM";

  private static final String CCT_RF = "RAScctRF";
  private static final String CCT_SM = "RAScctSM";
  private static final String CCT_RLM = "RAScctRLM";
  private static final String CCT_PM = "RAScctPM";
  private static final String CCT_FRM = "RAScctFRM";
  /**
   * Stays 10880 unless init parses a port from EwasConfig; a failed parse leaves the previous
   * value in place.
   */
  public static int soapConnectorPort = 10880;  // default is 10880 
                                                          // still may be changed

  // Handle all the WCL widgets from a single component
  private DefaultRendererFactory rf_ = new DefaultRendererFactory();

  /**
   * Static, so it is shared by every instance of this servlet and by RasPage; init overwrites it,
   * and the initial true holds only until init runs.
   */
  static boolean isBobCat_ = true; // assume the Express product resides running

  public final boolean inDevelopmentMode = false;

  /**
   * Lets the WCL facade handle widget requests; otherwise renders the RAS frameset page.
   * 
   * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME,
          "doGet(HttpServletRequest, HttpServletResponse)");
    }
    // Set before anything reads parameters, since the servlet API only applies the encoding to
    // parameters read afterwards; needBanner reads one later.
    request.setCharacterEncoding("UTF-8");
 
    HttpSession session = request.getSession(true);
 
    ServletContext servletContext = getServletContext();
  
    WclFacade wclFacade = (WclFacade) session.getAttribute(RAS_SESSVAR_WCL_FACADE);
    if (wclFacade == null) {
      // Locking on the context keeps the first requests of two sessions from both creating a
      // PageManager, and the check inside the lock makes registration happen once per context.
      synchronized (servletContext) {
      if (servletContext.getAttribute(CCT_PM) == null) {
        // Register a shared PageManager once per servlet context.
        // Do not enable cache in the constructor below
        servletContext.setAttribute(CCT_PM, new PageManager("s", false,
            false));
      }
      }

      // Unlike the page manager, these are set again each time a session builds its facade: a new
      // skin manager replaces the previous one, and the renderer factory is this servlet's own
      // rf_.
      servletContext.setAttribute(CCT_RF, rf_);
      servletContext.setAttribute(CCT_SM, new DefaultSkinManager());
   
      // Set up the WclFacade for this session.
      // Need the servletPath + /action/... for actions/widgets to work.
      String actionPath = request.getServletPath() + psWidgetURLpath;
     
      // The facade receives the action path that marks widget requests, for example "/ras/action/"
      // when the servlet path is "/ras", and the attribute names declared above, each preceded by
      // a one-letter code passed through unchanged.
      wclFacade = new WclFacade(actionPath, // the string to render to identify the req. as needing
                                            // processing wcl
          "s", CONSOLE_TM, "a", CCT_RF,
          "a", CCT_SM, "s", CCT_RLM,
          "a", CCT_PM, "s", CCT_FRM,
          null, null);

      session.setAttribute(RAS_SESSVAR_WCL_FACADE, wclFacade);
    }

    // Both contexts come from the same facade and are used below for handling and rendering; the
    // rendering context is also needed later for saveAllPages.
    RenderingContext context = wclFacade.createRenderingContext(request, response, servletContext);

    TriggerContext triggerContext = wclFacade.createTriggerContext(request, servletContext);

    // A request the facade recognizes as a widget action is handled here; any other request falls
    // through to the frameset page.
    if (wclFacade.canHandleRequest(triggerContext) == true) {
      try {
        IResult result = wclFacade.handleRequest(triggerContext, context);
        if (null != result) {
          try {
            // When the widget has not written the response itself, a document output is serialized
            // here, and any other output leads to a redirect to the result component's page.
            if (!result.isResponseHandled()) {
              IOutput output = result.getOutput(context);
              if (output instanceof IDocumentOutput) {
                response.setContentType("text/html; charset=UTF-8"); //use UTF-8
                PrintWriter writer = response.getWriter();
                response.setDateHeader("Expires", 0);
                response.setHeader("Pragma", "no-cache");
                response.setHeader("Cache-Control", "no-cache");

                ((IDocumentOutput) output).serializeDocument(writer);
              }
              else {
                // not a document: redirect to the page of the result's component
                response.sendRedirect(((WPage)result.getComponent()).getURL(context));
              }

            }
            else {
              // the response has already been written: only trace the output
              IOutput output = result.getOutput(context);
              if (output instanceof IDocumentOutput) {

                // The document is serialized to a string only so it can be traced; it is not
                // written to the response.
                String writeOutput = ((IDocumentOutput) output).serializeDocument();
                if (trcLogger.isLoggable(TYPE_MISC_DATA)) {
                  trcLogger.trace(TYPE_MISC_DATA,
                                  CLASSNAME,
                                  "doGet(HttpServletRequest, HttpServletResponse)",
                                  ": doGet:  What we did write is "+writeOutput);
                }
              }
              else
                if (trcLogger.isLoggable(TYPE_MISC_DATA)) {
                  trcLogger.trace(TYPE_MISC_DATA,
                        CLASSNAME,
                        "doGet(HttpServletRequest, HttpServletResponse)",
                        ": doGet:  While handling PS Widgets 'output' is not IDocumentOutput");
                }
            }

          } catch (IOException e) {
            trcLogger.exception(TYPE_ERROR_EXC,
                                CLASSNAME,
                                "doGet(HttpServletRequest, HttpServletResponse)",
                                e);
            trcLogger.stackTrace(TYPE_ERROR_EXC,
                                 CLASSNAME,
                                 "doGet(HttpServletRequest, HttpServletResponse)");
            // The IOException is rethrown to the container, so saveAllPages below is skipped on
            // this path.
            throw e;

          } catch (Exception e) {
            trcLogger.exception(TYPE_ERROR_EXC,
                                CLASSNAME,
                                "doGet(HttpServletRequest, HttpServletResponse)",
                                e);
            trcLogger.stackTrace(TYPE_ERROR_EXC,
                                 CLASSNAME,
                                 "doGet(HttpServletRequest, HttpServletResponse)");
            // Any other failure while writing becomes a 500 carrying "Error1" and the exception
            // message.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "RasServlet Error1 "
                + " " + e.getMessage());
          }
        } else
        {
          if (trcLogger.isLoggable(TYPE_MISC_DATA)) {
            trcLogger.trace(TYPE_MISC_DATA,
                            CLASSNAME,
                            "doGet(HttpServletRequest, HttpServletResponse)",
                            ": doGet:  No result returned from the trigger return bad HTTP response code");
          }
          // A null result from the facade is answered with a 500 carrying "Error2" rather than an
          // empty page.
          response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "RasServlet Error2");
        }
      } catch (TriggerException e1) {
        trcLogger.exception(TYPE_ERROR_EXC,
                            CLASSNAME,
                            "doGet(HttpServletRequest, HttpServletResponse)",
                            e1);
        trcLogger.stackTrace(TYPE_ERROR_EXC,
                             CLASSNAME,
                             "doGet(HttpServletRequest, HttpServletResponse)");

        // Trigger failures map to "Error3" and unhandled requests to "Error4", so the numbered
        // text tells which branch failed.
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "RasServlet Error3 "
            + " " + e1.getMessage());
      } catch (RequestNotHandledException e2) {
        trcLogger.exception(TYPE_ERROR_EXC,
                            CLASSNAME,
                            "doGet(HttpServletRequest, HttpServletResponse)",
                            e2);
        trcLogger.stackTrace(TYPE_ERROR_EXC,
                             CLASSNAME,
                             "doGet(HttpServletRequest, HttpServletResponse)");

        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "RasServlet Error4 "
            + " " + e2.getMessage());
      }
    } else // not a widget request: render the RAS frameset page
    {
      try {
        // A new frameset page is built for every non-widget request; needBanner turns the banner
        // off when a nobanner parameter is present.
        IOutput output = (new RasFrameSetPage(request,needBanner(request))).getOutput (context);
        if (output instanceof IDocumentOutput) {
          response.setContentType("text/html; charset=UTF-8");
          PrintWriter writer = response.getWriter();
          response.setDateHeader("Expires", 0);
          response.setHeader("Pragma", "no-cache");
          response.setHeader("Cache-Control", "no-cache");
          ((IDocumentOutput) output).serializeDocument(writer);
        } else {
          // An output that is not a document cannot be serialized, so the client gets a 500 with
          // SERVLET_ERR_WRONG_OUTPUT.
          response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
             "SERVLET_ERR_WRONG_OUTPUT");
        }
      } catch (RendererException re) {
        // A rendering failure is traced and answered with 500.
        trcLogger.exception(TYPE_ERROR_EXC,
                            CLASSNAME,
                            "doGet(HttpServletRequest, HttpServletResponse)",
                            re);
        trcLogger.stackTrace(TYPE_ERROR_EXC,
                             CLASSNAME,
                             "doGet(HttpServletRequest, HttpServletResponse)");
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "RasServlet Error5 "
            + " " + re.getMessage());
      }
    }

    // This runs after both the widget branch and the frameset branch, including after an error
    // already sent with sendError; only an escaping IOException skips it.
    try {
      // Saving all the pages persists the page for future use and to do post
      // processing
      wclFacade.saveAllPages(context);
    } catch (PageException pe) {
      // We will not send an error to the client here since we have almost
      // certainly already sent a response; the exception is only traced.
      trcLogger.exception(TYPE_ERROR_EXC,
                          CLASSNAME,
                          "doGet(HttpServletRequest, HttpServletResponse)",
                          pe);
      trcLogger.stackTrace(TYPE_ERROR_EXC,
                           CLASSNAME,
                           "doGet(HttpServletRequest, HttpServletResponse)");

    }
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(TYPE_ENTRY_EXIT,
                     CLASSNAME,
                     "doGet(HttpServletRequest, HttpServletResponse)");
    }
  }

  /**
   * Delegates to doGet.
   * 
   * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME,
          "doPost(HttpServletRequest,HttpServletResponse)");
    }

    // POST takes the same path as GET, including facade setup and page saving.
    doGet(request, response);
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME,
          "doPost(HttpServletRequest,HttpServletResponse)");
    }
  }

  private boolean needBanner(HttpServletRequest request) {
    boolean showBanner = true; // banner is displayed by default.
    // Any value counts, even an empty one: "?nobanner=" also hides the banner, since only a
    // missing parameter keeps it.
    if (request.getParameter("nobanner") != null) showBanner = false;
    return showBanner;
  }

  /**
   * Initializes the servlet: detects whether an Express product is present
   * and, if so, reads the SOAP connector port.
   * 
   * @see javax.servlet.GenericServlet#init(ServletConfig)
   *  
   */
  @Override
  public void init(ServletConfig config) throws ServletException {
    // super.init(config) runs first so that the servlet config and context are available for the
    // rest of this servlet.
    super.init(config);

    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME,
          "init( ServletConfig)");
    }

    WASProduct product = new WASProduct();
    // Either product name being present sets isBobCat_ to true; otherwise it is false, and RasPage
    // then shows only the message box.
    if (product.productPresent("embeddedEXPRESS") || product.productPresent("EXPRESS")) {
      // this is a BobCat - use SOAP connector
      isBobCat_ = true;
    } else {
      isBobCat_ = false;
    }

    // parse SOAP port if we are on Express
    if (isBobCat_) {
      try {
        // A port string that isn't an integer, or any exception from EwasConfig, prints the stack
        // trace and clears isBobCat_, so the console falls back to the message page while
        // soapConnectorPort keeps its prior value.
        soapConnectorPort = (Integer.parseInt(EwasConfig.getSoapPort()));
      } catch (Exception nfe) {
        nfe.printStackTrace();
        isBobCat_ = false;

      }
    }
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME,
          "init( ServletConfig)");
    }
  }

}
