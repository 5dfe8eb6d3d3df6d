/*
 * Builds the outer page of the RAS console as an HTML frameset. The constructor records whether a
 * banner is wanted and then builds the layout: a fixed-height banner frame loading banner.jsp on
 * top when requested, and always a RasPage frame beneath it. The banner flag must be set before
 * buildAndAddFrameSet runs, because the layout reads it only once, during construction; calling
 * setBanner afterwards leaves the built frameset unchanged.
 */
package com.syrerio.netview.ras;

import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.syrerio.nv390.nls.RasResBundle;
import com.syrerio.nv390.util.IUserConstants;

import javax.servlet.http.HttpServletRequest;

/**
* Frameset page holding an optional banner frame and the RAS page frame.
*/
public class RasFrameSetPage extends WPage implements IUserConstants, RASITraceEvent {
  
  private static final String CLASSNAME = RasFrameSetPage.class.getName();
  
  public static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");

  WFramesetLayout frameSetLayout_ = null;
  WFrame bannerFrame_ = null;
  WFrame rasFrame_ = null;
  
  boolean isBanner_ = false;

  private static final String FRAMESET_BORDER_VALUE = "0"; 

  private static final String BANNER_FRAME_ROW_VALUE = "55";
  private static final String RAS_FRAME_ROW_VALUE = "*";
  private static final String BANNER_JSP_URL = "banner.jsp";

  public RasFrameSetPage(HttpServletRequest request) {
    this(request,false);
  }

  public RasFrameSetPage(HttpServletRequest request,boolean isBanner) {
    super();
    if (trcLogger.isLoggable(TYPE_OBJ_CREATE)) {
      trcLogger.trace(
        TYPE_OBJ_CREATE,
        CLASSNAME,
        "RasFrameSet(HttpServletRequest,HttpServletResponseString,String)", ": The constructor.");
    }
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(
        TYPE_ENTRY_EXIT,
        CLASSNAME,
        "RasFrameSet(HttpServletRequest,HttpServletResponseString,String)");
    }

    setBanner(isBanner);

    buildAndAddFrameSet(request);

    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(
        TYPE_ENTRY_EXIT,
        CLASSNAME,
        "RasFrameSet(HttpServletRequest,HttpServletResponseString,String)");
    }
  }

  private void buildAndAddFrameSet(HttpServletRequest request) {
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(TYPE_ENTRY_EXIT,
                      CLASSNAME, "buildAndAddFrameSet()");
    }
    
    // The browser title is looked up for the request locale, so the page language follows the
    // client.
    this.setTitle(RasResBundle.getNLS(request.getLocale(),"BROWSER_TITLE_RAS"));

    frameSetLayout_ = new WFramesetLayout();
    frameSetLayout_.setFrameBorder(FRAMESET_BORDER_VALUE);

    if (isBanner() == true) {
      // Each addRow is paired with an add in the same order, so the first row value "55" belongs
      // to the banner frame and the "*" row, which takes the remaining height, belongs to the RAS
      // frame.
      frameSetLayout_.addRow(BANNER_FRAME_ROW_VALUE);
      bannerFrame_ = new WFrame(BANNER_JSP_URL);
      bannerFrame_.setResizable(false);
      bannerFrame_.setScrollable(false);
      frameSetLayout_.add(bannerFrame_);
    }

    frameSetLayout_.addRow(RAS_FRAME_ROW_VALUE);
    // The RasPage is built now, inside this constructor, so its request-dependent content is fixed
    // when the frameset is created.
    rasFrame_ = new WFrame(new RasPage(request));
    frameSetLayout_.add(rasFrame_);
    //
    // Add FrameSet to the Page.
    //
    add(frameSetLayout_);
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(TYPE_ENTRY_EXIT,
                     CLASSNAME, "buildAndAddFrameSet()");
    }
  }

  public boolean isBanner() {
    return isBanner_;
  }
  public void setBanner(boolean isBanner) {
    this.isBanner_ = isBanner;
  }
}
