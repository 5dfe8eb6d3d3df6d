/*
 * Builds the trace setup page as nested frames: a fixed-height banner row on top, and below it a
 * row split into a narrow link column and a wide work area. The constructor first works out the
 * base URL from the request, then buildAndAddFrameSet uses it to make the two links absolute. Both
 * links aim at the frame named by WORK_AREA_TARGET, which at first shows a RasPage. The browser
 * title and link labels come from RasResBundle in the request's locale.
 */
package com.syrerio.netview.ras;

import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.skins.base.BaseComponentStyleInfo;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.syrerio.nv390.nls.RasResBundle;
import com.syrerio.nv390.util.IUserConstants;

import javax.servlet.http.HttpServletRequest;

public class TraceFrameSetPage  extends WPage 
								implements IUserConstants, RASITraceEvent {
	private static final String CLASSNAME = TraceFrameSetPage.class.getName();
    	    
	/** The trace logger associated with this class. */
	public static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");
	        
    /**
     * Outer frameset with two rows: the banner frame, then navFrameSet_.
     */
    WFramesetLayout frameSetLayout_ = null ;
    
    /**
     * Inner frameset with two columns, the link page and the work area, placed as the outer
     * frameset's second row.
     */
    WFramesetLayout navFrameSet_ = null ;
    
    WFrame bannerFrame_ = null;
             
    WFrame rasFrame_ = null;
	    
    /**
     * Set in the constructor before buildAndAddFrameSet runs, because both hyperlinks prefix their
     * paths with it.
     */
    String baseUrl_ = null;
    
    private static final String FRAMESET_BORDER_VALUE = "0" ;
                                                            
    /**
     * Banner row height; the second row's "*" takes whatever height is left.
     */
    private static final String BANNER_FRAME_ROW_VALUE = "55" ;
                                                               
    private static final String RAS_FRAME_ROW_VALUE = "*" ;
	    
    private static final String BANNER_JSP_URL = "banner.jsp";
    
    private static final String PORTFOLIO_BG_COLOR = "#D1D9E8" ;
    
    /**
     * Used both as the hyperlink target and as the work area frame's name; the two must match for
     * the links to open inside the work area.
     */
    private static final String WORK_AREA_TARGET = "workarea";
    
    private static final String PORFOLIO_COLUMN_PERCENT = "20%";
    
    private static final String WORK_AREA_COLUMN_PERCENT = "80%"; 
    
    private static final String PROTOCOL = "http://";
    
    private static final String RAS_HYPERLINK = "/ras?nobanner=true";
    
    private static final String LOG4J_HYPERLINK = "/log4j";
    
    /*
     * Builds the trace frame set page for the given request.
     *
     */
    public TraceFrameSetPage( HttpServletRequest request ) {        
    	if (trcLogger.isLoggable(TYPE_OBJ_CREATE))
			trcLogger.trace(TYPE_OBJ_CREATE, CLASSNAME, "RasFrameSet(HttpServletRequest,HttpServletResponseString,String)", ": The constructor.");
    	if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "RasFrameSet(HttpServletRequest,HttpServletResponseString,String)");
    	
        String serverName = request.getServerName() ;
        String port = String.valueOf( request.getServerPort() );
        String contextRoot = request.getContextPath();
        
        baseUrl_ = PROTOCOL + serverName + ":" + port + contextRoot ;
                
        buildAndAddFrameSet( request );
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "RasFrameSet(HttpServletRequest,HttpServletResponseString,String)");
    }
    
    // build and add the frame set
    private void buildAndAddFrameSet( HttpServletRequest request ) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, "buildAndAddFrameSet()");
        
        String title = RasResBundle.getNLS( request.getLocale(), "BROWSER_TITLE_TRACE" );
        // set the browser title
        this.setTitle( title );
        // Each addRow or addColumn below is followed by the add of its frame, so sizes and frames
        // stay in the same order.
        frameSetLayout_ = new WFramesetLayout(); 
        navFrameSet_ = new WFramesetLayout() ;
        // no border
        frameSetLayout_.setFrameBorder( FRAMESET_BORDER_VALUE );
        navFrameSet_.setFrameBorder( FRAMESET_BORDER_VALUE ); 
        // add the banner as the first row
        frameSetLayout_.addRow( BANNER_FRAME_ROW_VALUE );
        
       
        // add the banner frame
        bannerFrame_ = new WFrame( BANNER_JSP_URL );        
        bannerFrame_.setResizable( false );
        bannerFrame_.setScrollable( false );
        frameSetLayout_.add( bannerFrame_ );
        
        // create an instance of the BaseComponentStyleInfo
        BaseComponentStyleInfo styleInfo = new BaseComponentStyleInfo();
        // Background colour for the link column page, given through a style entry keyed "page1".
        styleInfo.setStyleValue( "page1", "background-color", PORTFOLIO_BG_COLOR );
        
        WPage portFolioPage = new WPage();
        portFolioPage.setStyleInfo( styleInfo );
        
        String setupPageHyperLink = RasResBundle.getNLS( request.getLocale(), "TRACE_RAS_HYPERLINK" );
        // The trace setup link opens /ras with nobanner=true in the work area.
        WHyperlink firstHyperlink = new WHyperlink( baseUrl_ + RAS_HYPERLINK, setupPageHyperLink );
        firstHyperlink.setTarget( WORK_AREA_TARGET );
        
        String rasTracePageHyperLink = RasResBundle.getNLS( request.getLocale(), "TRACE_LOG4J_HYPERLINK" );
        WHyperlink secondHyperlink = new WHyperlink( baseUrl_ + LOG4J_HYPERLINK, rasTracePageHyperLink );
        secondHyperlink.setTarget( WORK_AREA_TARGET );
        
        WBoxLayout boxLayout = new WBoxLayout( "vertical" );
        boxLayout.add( firstHyperlink );
        boxLayout.add( secondHyperlink );
        portFolioPage.add( boxLayout );
                
        // add the first column
        navFrameSet_.addColumn( PORFOLIO_COLUMN_PERCENT );
        navFrameSet_.add( new WFrame( portFolioPage ) );
        
        // The work area starts out showing a RasPage built from the same request, and the links
        // later replace its content.
        WFrame workArea = new WFrame( new RasPage( request ) );
        workArea.setName( WORK_AREA_TARGET );
        
        // add the second column
        navFrameSet_.addColumn( WORK_AREA_COLUMN_PERCENT );
        navFrameSet_.add( workArea );
        
        // add the remaining frames as the second row
        frameSetLayout_.addRow( RAS_FRAME_ROW_VALUE );
        frameSetLayout_.add( navFrameSet_ );
        
        // Only the outer frameset is added to the page; the inner one is reached through it.
        this.add( frameSetLayout_);
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT))
			trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, "buildAndAddFrameSet()");
    }
}
