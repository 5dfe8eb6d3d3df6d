/*
 * Builds the inner RAS page shown in the frameset's lower frame. When RasServlet's static
 * isBobCat_ flag is true, construction puts a RasTable inside a titled layout. When the flag is
 * false, it shows a message box carrying message CNM1240E for the request locale instead. That
 * flag is set in RasServlet.init, so the choice depends on what init found.
 */
package com.syrerio.netview.ras;

import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.syrerio.nv390.nls.RasResBundle;
import com.syrerio.nv390.util.IUserConstants;
import com.syrerio.nv390.util.MessageInfoUtil;
import com.syrerio.nv390.util.UIBuildLevel;

import javax.servlet.http.HttpServletRequest;

/**
* Collects one or more components and puts them into a WPage.
*/
public class RasPage extends WPage implements IUserConstants, RASITraceEvent {
  
  private static final String CLASSNAME = RasPage.class.getName();
  
  public static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");
  
  private String description_ = null;
  private WMessageBox mBox_ = null;   //for "bad version of WAS"
  private RasTable table_ = null;

  public RasPage(HttpServletRequest request ) {
    super();
    if (trcLogger.isLoggable(TYPE_OBJ_CREATE)) {
      trcLogger.trace(
        TYPE_OBJ_CREATE,
        CLASSNAME,
        "RasPage(HttpServletRequest,HttpServletResponseString,String)", ": The constructor.");
    }
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(
        TYPE_ENTRY_EXIT,
        CLASSNAME,
        "RasPage(HttpServletRequest,HttpServletResponseString,String)");
    }

    buildAndAddComponentsToEPage(request);
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(
        TYPE_ENTRY_EXIT,
        CLASSNAME,
        "RasPage(HttpServletRequest,HttpServletResponseString,String)");
    }
  }

  private void buildAndAddComponentsToEPage(HttpServletRequest request) {
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.entry(
        TYPE_ENTRY_EXIT,
        CLASSNAME,
        "buildAndAddComponentsToEPage()");
    }

    // The title description reads like " (z/NetView <release> - <build level>)  <localized
    // DESCRIPTION>", with the release constant and build level placed ahead of the localized text.
    description_ =
         " (z/NetView "+IUserConstants.SV_RELEASE + // SV-RELEASE
          " - "+UIBuildLevel.getUIBuildLevel() +")"+ // SV-LEVEL_CLAUSE
          "  " +
         RasResBundle.getNLS(request.getLocale(),"DESCRIPTION");
    WTitledLayout theTitledLayout = new WTitledLayout(
                                    RasResBundle.getNLS(
                                    request.getLocale(),
                                    "TITLE"), description_);

    WBoxLayout theBoxLayout = new WBoxLayout();

    // isBobCat_ is false when init found neither Express product or could not parse the SOAP port.
    if (RasServlet.isBobCat_) { // only if the Express product resides running ?
        //
        // Create component and add to layout
        //
      table_ = new RasTable(request);
      theBoxLayout.add(table_);
      // The titled layout is only added in this branch, so the message-box page carries neither
      // the title nor the description built above.
      theTitledLayout.add(theBoxLayout);
      add(theTitledLayout);
    } else {
      /******************/
      /* Message Box    */
      /******************/
      mBox_ = new WMessageBox();
      add(mBox_);
      // The message box is added to the page first and filled afterwards, with the message text
      // looked up for the request locale.
      mBox_.addMessage(MessageInfoUtil.getMsgInfo(request.getLocale(),
                                                  "CNM1240E", null, null));
    }
    if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
      trcLogger.exit(
        TYPE_ENTRY_EXIT,
        CLASSNAME,
        "buildAndAddComponentsToEPage()");
    }
  }
}
