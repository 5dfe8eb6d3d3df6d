/*
 * Displays one submap as a topology drawing inside a Swing panel, painting node, connection and
 * backbone symbols into an off-screen image that update copies to the screen. A Layout object
 * positions the symbols, and redraw paints them and records their hit areas in a SymbolFinder. The
 * mouse, key and focus handlers use those hit areas to set hot (hover), selected and focused
 * states, and they report clicks and double clicks to the registered ISymbolMouseListener objects.
 * Most submap and symbol change notifications go through SwingUtilities.invokeLater, so the
 * rebuild runs on the event thread. nodeSymbols is set to null to force a reload, and methods such
 * as redraw, selectAll and hideSelected expect it to be filled again before they run.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.fu.INetViewFU;
import com.syrerio.netview.maptree.client.IPopupMenuHelper;
import com.syrerio.netview.maptree.client.ISubmapPanel;
import com.syrerio.netview.maptree.client.ISubmapViewListener;
import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.InnerShape;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.PopupMenuHelper;
import com.syrerio.netview.maptree.client.SubmapInfo;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.apache.log4j.Category;

public class TopologyPanel extends JPanel 
    implements ISubmapViewListener, ISubmapPanel, IPopupMenuHelper{

    /**
     * Longest tooltip line before getLineWrappedTip breaks it; getToolTip applies it to
     * single-line values and to each line of multi-line values.
     */
    private final static int MAX_CHARS_PER_TIP_LINE = 40;


    private MapTreeClient mapTreeClient;
    private ISymbolTree symbolTree;
    protected SubmapInfo submapInfo;
    
    /**
     * Buffer that redraw paints into and update copies to the screen; drawToBufferedImage
     * recreates it whenever the panel size differs from imageSize.
     */
    protected Image offScreenImage;
    protected Graphics offScreenGraphics = null;
    /**
     * Size of offScreenImage, starting at 1x1 and replaced by the panel size when the buffer is
     * first built; the symbol finder and the layout use this same area.
     */
    protected Dimension imageSize;
    
    /**
     * When true, redraw paints a 2x magnified window around the mouse and takes hit areas from
     * that window instead of from the normal view.
     */
    boolean doShowMagnifier;
    Layout layout;
    
    /**
     * Last mouse position seen by mouseMoved; mouse exit sets both to -1, and redraw only paints
     * the magnifier while mouseX is above -1.
     */
    int mouseX, mouseY;

    /**
     * Node symbols being drawn; setting this to null forces a reload, and redraw, keyboard focus
     * and the selection methods read it, so it must be filled before they run.
     */
    protected Vector nodeSymbols = null;
    /**
     * Node symbols keyed by symbol id, rebuilt from nodeSymbols in setNodeSymbols and passed to
     * ConnectionSymbol.drawSymbols so connections can find their end nodes' symbols.
     */
    private SymbolHashtable nodeSymbolHashtable;
    Vector connectionSymbols;
    private SymbolHashtable connectionSymbolHashtable;
    /**
     * Hit-area index shared by hover, clicks, rubberband selection and keyboard navigation;
     * indexes below nodeSymbols.size() are nodes and higher ones are connections offset by that
     * count (see getSymbol).
     */
    protected SymbolFinder symbolFinder;
    /**
     * While this reports a drag in progress, update and repaint do nothing.
     */
    private RubberbandRectangle rubberbandRectangle;

    /**
     * Receivers of clear-all, node double-click and connection double-click events, notified in
     * the order they were added through addSymbolMouseListener.
     */
    Vector symbolMouseListeners;
    
    // mouseMoved
    Symbol lastHotSymbol;

    // for navigating with keyboard
    NodeSymbol lastFocusSymbol = null;

    /**
     * Set only in setSubmap, true for the multiple-connection layout style; it stays false until
     * the first setSubmap.
     */
    private boolean doDrawConnectionLabels;
    /**
     * When true, the next redraw refills the symbolFinder hit areas and then resets this to false;
     * layout refreshes, magnifier toggling and every mouse move with the magnifier on set it.
     */
    boolean doRedrawHotRegions;


    /**
     * Attribute name whose value getToolTip shows for the hovered node; null turns node tooltips
     * off in mouseMoved, and setToolTipType changes it.
     */
    String toolTipOvwdbFieldName;

    ToolTipManager tooltipManager = ToolTipManager.sharedInstance();

    
    
    /**
     * Handed to every Layout.newInstance call together with the submap.
     */
    private boolean isHoldingArea;

    static final Category LOG = Category.getInstance(TopologyPanel.class.getName());
    
    /**
     * A layout is created here only when submapInfo is non-null; otherwise setSubmap creates it
     * later, and redraw draws nothing until a layout exists.
     */
    public TopologyPanel(MapTreeClient mapTreeClient, SubmapInfo submapInfo, 
                         ISymbolTree symbolTree,
                         INetViewFU netviewFU,
                         boolean isHoldingArea) {

        tooltipManager.registerComponent(this);
	    tooltipManager.setEnabled(true);
	    // Keeps a tooltip up for 60000 ms (one minute); the manager is the shared ToolTipManager
	    // instance, so this delay applies to every component in the application.
	    tooltipManager.setDismissDelay(60000);
        
        // Default attribute shown in node tooltips until setToolTipType replaces it.
        toolTipOvwdbFieldName = "Selection Name"; // By Default

        this.mapTreeClient = mapTreeClient;
        this.doShowMagnifier = false;
        this.submapInfo = submapInfo;
        this.nodeSymbols = null;
        this.nodeSymbolHashtable = new SymbolHashtable();
        this.connectionSymbols = null;
        this.connectionSymbolHashtable = new SymbolHashtable();

        this.symbolTree = symbolTree;
        this.imageSize = new Dimension(1,1);
        
        this.isHoldingArea = isHoldingArea;
        if(submapInfo != null){
            layout = layout.newInstance(this, submapInfo, isHoldingArea);
            // Prepares inner shapes at size 10, the same value setSubmap uses when the layout
            // radius is below 10.
            submapInfo.ensureAllInnerShapesExist(10);
        }
        
        lastHotSymbol = null;
        doRedrawHotRegions = true;
        symbolFinder = new SymbolFinder();

        this.rubberbandRectangle = new RubberbandRectangle(this);
        rubberbandRectangle.setActive(true);

        // Gaining focus moves the keyboard focus to a first symbol through the HOME navigation;
        // losing focus removes the focus mark.
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                focusSymbol(KeyEvent.VK_HOME, false);
            }
            public void focusLost(FocusEvent e) {
                clearFocus();
            }
        });

        // respond to key events
        addKeyListener(new KeyAdapter() {
             // Keys are handled on release, and events another listener has already consumed are
             // ignored.
             public void keyReleased(KeyEvent e){
                if (e.isConsumed()) {
                    return;
                }
                switch(e.getKeyCode()) {

                case KeyEvent.VK_HOME:
                case KeyEvent.VK_END:
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                    // Arrow keys, HOME and END move the keyboard focus; with Shift held, the newly
                    // focused node is also selected, which extends the selection.
                    focusSymbol(e.getKeyCode(), e.isShiftDown());
                    break;
                case KeyEvent.VK_SPACE:

                    // Space selects the focused node: Ctrl toggles it, Shift adds it to the
                    // current selection, and with no modifier every listener clears first so the
                    // node becomes the only selection.
                    if (lastFocusSymbol != null) {
                        if (e.isControlDown()) {
                            lastFocusSymbol.toggleSelected();
                        }
                        else if (!e.isShiftDown()) {
                            // deselect all currently selected symbols
                            for (int i=0; i < symbolMouseListeners.size(); i++) {
                                ISymbolMouseListener listener = (ISymbolMouseListener) symbolMouseListeners.elementAt(i);
                                listener.clearAllSelections();
                            }
                            lastFocusSymbol.setSelected(true);
                        }
                        else {
                            lastFocusSymbol.setSelected(true);
                        }
                        redraw();
                        repaint();
                    }

                    break;
                case KeyEvent.VK_ENTER:
                    // Enter acts as a double click on the focused node and consumes the event;
                    // without a focused node it does nothing.
                    MapTreeSymbol focusedSymbol = getFocused();
                    if (focusedSymbol != null) {
                        for (int i=0; i < symbolMouseListeners.size(); i++) {
                            ISymbolMouseListener listener = (ISymbolMouseListener) symbolMouseListeners.elementAt(i);
                            listener.nodeDoubleClicked(focusedSymbol);
                        }
                        e.consume();
                    }
                }
            }
        });

        // respond to mouse movement
        symbolMouseListeners = new Vector();
        // Hover tracking keeps one hot symbol, the one under the mouse, and repaints only when it
        // changes or when the magnifier has to follow the mouse.
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                mouseX = e.getX();
                mouseY = e.getY();
                if(nodeSymbols == null) {
                    lastHotSymbol = null;
                }
                else{
                    if (doShowMagnifier){
                        // The magnified window moves with the mouse, so its hit areas must be
                        // rebuilt on the next redraw.
                        doRedrawHotRegions = true;
                    }
                    Symbol symbol = getHotSymbolAtMousePosition(mouseX, mouseY);
                    // The mouse has left the hot symbol, so the tooltip text and the hot mark are
                    // cleared.
                    if(symbol == null && lastHotSymbol != null) {
                        // we're not on a hot symbol any more, so toggle off the hot status
                        setToolTipText("");
                        tooltipManager.setEnabled(true);
                        lastHotSymbol.setHot(false);
                        lastHotSymbol = null;
                        redraw();
                        repaint();
                    }
                    else if(symbol != null && symbol != lastHotSymbol) {

                        // Only nodes set a tooltip; moving straight from a node onto a connection
                        // leaves the node's tooltip text in place.
                        if(symbol instanceof NodeSymbol) {
                            if (null != toolTipOvwdbFieldName) {
                                String tipText = getToolTip((NodeSymbol) symbol);
                                setToolTipText(tipText);
                            }
                        }


                        // toggle off the old hot symbol
                        if(lastHotSymbol != null) {
                            lastHotSymbol.setHot(false);
                        }
                        // toggle on the new hot symbol
                        symbol.setHot(true);
                        lastHotSymbol = symbol;
                        redraw();
                        repaint();
                    }
                    else if (doShowMagnifier){
                            redraw();
                            repaint();
                    }
                    lastHotSymbol = symbol;
                }
            }
        });
 
        // respond to mouse events
        addMouseListener(new MouseAdapter() {
            // Largest movement in pixels, between press and release or between two presses, that
            // still counts as a click; anything larger is treated as a drag.
            private int             hysteresis            = 10;
            // Longest time in ms between two presses for them to form a double click.
            private int             doubleClickTimeoutMillis              = 350;
            // Most recent press and the one before it; mouseReleased compares them to tell a
            // single click from a double click.
            private MouseEvent      mousePressedEvent;
            private MouseEvent      lastMousePressedEvent;

            // On exit the hot symbol is cleared and the mouse position is set to -1, so the
            // magnifier is not drawn while the mouse is outside the panel.
            public void mouseExited(MouseEvent e) {
                if (null != layout) {
                    if (lastHotSymbol != null) {
                        // blob is off while leaving panel
                        lastHotSymbol.setHot(false);
                        lastHotSymbol = null;
                    }
                    mouseX = -1;
                    mouseY = -1;
                    redraw();
                    repaint();
                }
            }

            // Presses are only recorded here; click handling waits for the release so the
            // press-to-release distance can be checked.
            public void mousePressed(MouseEvent e) {
                lastMousePressedEvent = mousePressedEvent;
                mousePressedEvent = e;
            }

            // Clicks are detected here rather than in mouseClicked, allowing up to hysteresis
            // pixels of jitter. Example: press (100,100) at t=0 and release (102,101) gives a
            // single click at (100,100); a press at (104,99) at t=300 is 4 px and 300 ms from the
            // first, so its release reports a double click at (100,100). The first press has
            // already produced a single click by then.
            public void mouseReleased(MouseEvent e) {
                if (null != mousePressedEvent
                    && hysteresis >= Math.abs(mousePressedEvent.getX() - e.getX())
                    && hysteresis >= Math.abs(mousePressedEvent.getY() - e.getY())) {
                    if (null != lastMousePressedEvent
                        && hysteresis >= Math.abs(mousePressedEvent.getX() - lastMousePressedEvent.getX())
                        && hysteresis >= Math.abs(mousePressedEvent.getY() - lastMousePressedEvent.getY())
                        && doubleClickTimeoutMillis >= mousePressedEvent.getWhen() - lastMousePressedEvent.getWhen()) {
                        sloppyMouseClicked(lastMousePressedEvent.getX(),
                                           lastMousePressedEvent.getY(),
                                           lastMousePressedEvent.isControlDown(),
                                           2);
                        // Both presses are dropped so a quick third press cannot pair with them
                        // into another double click.
                        lastMousePressedEvent = null;
                        mousePressedEvent = null;
                    }
                    else {
                        sloppyMouseClicked(mousePressedEvent.getX(),
                                           mousePressedEvent.getY(),
                                           mousePressedEvent.isControlDown(),
                                           1);
                    }
                }
                else {
                    // A drag breaks the click chain, so the next press cannot pair with an earlier
                    // one.
                    lastMousePressedEvent = null;
                }
            }
            
            
            // Resolves a click point by trying hit areas first and then connection line geometry;
            // on the background only a single click does anything, and it clears all selections.
            public void sloppyMouseClicked(int mouseX, int mouseY, boolean isControlDown, int clickCount) {


                Symbol symbol = null;
                // The click asks for keyboard focus so the arrow keys work on this panel
                // afterwards.
                requestFocus();

                symbol = getHotSymbolAtMousePosition(mouseX, mouseY);

                if (null == symbol) {
                    symbol = ConnectionSymbol.getConnectionAtPosition(connectionSymbols, mouseX, mouseY);
                }
                
                if (null != symbol) {
                    // A single click without Ctrl makes the symbol the only selection; with Ctrl
                    // it toggles the symbol within the current selection. A clicked node also
                    // becomes the keyboard focus.
                    if (clickCount == 1) {
                        if (!isControlDown) {
                            // clear all other selections
                            for (int i=0; i < symbolMouseListeners.size(); i++) {
                                ISymbolMouseListener listener = (ISymbolMouseListener) symbolMouseListeners.elementAt(i);
                                listener.clearAllSelections();
                            }
                            // set this symbol as the ONLY selection
                            symbol.setSelected(true);
                        } else {
                            // just toggle the state of the clicked symbol
                            symbol.toggleSelected();
                        }
                        if (symbol instanceof NodeSymbol) {
                            focusSymbol((NodeSymbol)symbol);
                        }
                        redraw();
                        repaint();
                    } 
                    else if (clickCount == 2) {
                        // A double click goes to the listeners as a node or a connection event;
                        // the selection stays as the preceding single click left it.
                        if (symbol instanceof NodeSymbol) {
                            for(int i=0; i<symbolMouseListeners.size(); i++) {
                                ISymbolMouseListener listener = (ISymbolMouseListener)
                                    symbolMouseListeners.elementAt(i);
                                listener.nodeDoubleClicked(((NodeSymbol)symbol).getMapTreeSymbol());
                            }
                        } else {
                            for(int i=0; i<symbolMouseListeners.size(); i++) {
                                ISymbolMouseListener listener = (ISymbolMouseListener)
                                    symbolMouseListeners.elementAt(i);
                                listener.connectionDoubleClicked(((ConnectionSymbol)symbol).getMapConnectionSymbol());
                            }
                        }
                    }
                } 
                // user clicked the background so clear all the current selections
                else {
                    // using a clickCount to determine if the mouse has been
                    // double clicked or not!
                    if(clickCount == 1) {
                        for(int i=0; i < symbolMouseListeners.size(); i++) {
                            ISymbolMouseListener listener = (ISymbolMouseListener)
                                symbolMouseListeners.elementAt(i);
                            listener.clearAllSelections();
                        }
                        redraw();
                        repaint();
                    }
                }
            }
        });
    }

    /**
     * The panel takes focus by traversal only once node symbols are loaded and there is at least
     * one.
     */
    public boolean isFocusTraversable(){
	    return (nodeSymbols != null && nodeSymbols.size() > 0);
    }
    
    /**
     * Builds an HTML table tooltip with one smaller-font row per newline-separated line, and
     * splits lines longer than maxChars into extra rows through getLineWrappedTip. StringTokenizer
     * skips empty tokens, so blank lines produce no rows.
     */
    private String getMultiLineTip(String str, int maxChars) {
        java.util.StringTokenizer tok1 = new java.util.StringTokenizer(str, "\n");
        StringBuffer tipBufTwo = new StringBuffer();
        tipBufTwo.append("<html>");
        tipBufTwo.append("<table cellpadding=0 cellspacing=0>");
        while (tok1.hasMoreTokens()) {
            String oneLine = tok1.nextToken();
            if (oneLine.length() > maxChars) {
                String twoLine = getLineWrappedTip(oneLine, maxChars);
                java.util.StringTokenizer tok2 = new StringTokenizer(twoLine, "\n");
                while (tok2.hasMoreTokens()) {
                    tipBufTwo.append("<tr><td><font size='-1'>");
                    tipBufTwo.append(tok2.nextToken());
                    tipBufTwo.append("</font></td></tr>");
                }
            } else {
                tipBufTwo.append("<tr><td><font size='-1'>");
                tipBufTwo.append(oneLine);
                tipBufTwo.append("</font></td></tr>");
            }
        }
        tipBufTwo.append("</table>");
        tipBufTwo.append("</html>");

        return tipBufTwo.toString();
    }

    
    /**
     * Splits the trimmed text into newline-separated pieces, breaking at the last space at or
     * before startPos+maxChars and cutting hard when there is no such space. Example: with
     * maxChars 40 and 100 characters whose last early space is at 35, the first piece is
     * characters 0 to 34 and the next scan starts at 35. Once maxChars or fewer characters remain,
     * the rest is taken whole. Each piece is trimmed, so the space at a break disappears.
     */
    private String getLineWrappedTip(String str, int maxChars) {
        StringBuffer tipBuf = new StringBuffer();
        String tmp = str;
        String tmpTwo = tmp.trim();
        int tmpLen = tmpTwo.length();
        int index = 0;
        int startPos = 0;
        while (true) {
            // The loop ends when a piece has reached the end; empty or all-space input returns an
            // empty string.
            if (startPos == tmpLen) {
                break;
            }
            // Capping the index at tmpLen-1 keeps charAt below inside the string.
            index = Math.min( startPos + maxChars, (tmpLen-1));

            if (index - startPos == maxChars) {
                while (tmpTwo.charAt(index) != ' ') {
                    index--;
                    // No space was found after startPos, so the piece is cut hard at maxChars
                    // characters; index always ends above startPos, so each pass moves forward.
                    if (index <= startPos) {
                        index = startPos + maxChars;
                        break;
                    }
                }
            } else {
                // The rest fits within maxChars and is taken whole.
                index = tmpLen;
            }
            
            if (startPos > 0) {
                tipBuf.append("\n");
            }
            tipBuf.append(tmpTwo.substring(startPos, index).trim());
            startPos = index;
        }

        return tipBuf.toString();
    }
        

    /**
     * Reads the configured attribute from the node and formats it. Values with newlines, or longer
     * than MAX_CHARS_PER_TIP_LINE, become an HTML multi-row tip. TRUE and FALSE values of the two
     * SNMP flag attributes become localized words. A null or empty value becomes the localized
     * no-value text. With no attribute configured, it returns an empty string.
     */
    final String getToolTip(NodeSymbol symbol) {
        String str = null;
        if (null == toolTipOvwdbFieldName) {
            str = "";
        }
        else {
            str = symbol.getAttribute(toolTipOvwdbFieldName);
            // See if multi-line and if so
            // set up an HTML-fied tooltip with one table row per line...
            if (null != str && -1 != str.indexOf('\n')) {
                String tmp = getMultiLineTip(str, MAX_CHARS_PER_TIP_LINE);
                str = tmp;
            }
            // Not multi-line as is, but is it too long?
            else if (null != str && str.length() > MAX_CHARS_PER_TIP_LINE) {
                // make it multi-line
                String tmp = getLineWrappedTip(str, MAX_CHARS_PER_TIP_LINE);
                // now use that to make an HTML-fied tooltip with one table row per line...
                str = getMultiLineTip(tmp, MAX_CHARS_PER_TIP_LINE);
            }
                
            // These comparisons use the text after formatting, so they match only values that were
            // short and single-line, which TRUE and FALSE are.
            if(toolTipOvwdbFieldName.equals("isSNMPProxied") 
               || toolTipOvwdbFieldName.equals("isSNMPSupported")) {
                if(str != null) {
                    if(str.equals("TRUE")) {
                        str = TopologyResourceBundle.getLocalizedString("com.syrerio.netview.true");
                    }
                    else if(str.equals("FALSE")) {
                        str = TopologyResourceBundle.getLocalizedString("com.syrerio.netview.false");
                    }
                }
            }
            if(str == null || str.length() == 0) {
                str = TopologyResourceBundle.getLocalizedString("com.syrerio.netview.novalue");
            }
        }
        return str;
    }
    
    /**
     * Maps a symbolFinder index to a symbol: indexes below the node count are nodes, and larger
     * ones index connectionSymbols after subtracting that count. Example: with 12 nodes, index 14
     * is connectionSymbols element 2. Returns null for -1 or when nodes are not loaded.
     */
    private Symbol getSymbol(int symbolIndex) {
        Symbol symbol = null;
        if(nodeSymbols != null && symbolIndex != -1) {
            if(symbolIndex < nodeSymbols.size()) {
                symbol = (Symbol)nodeSymbols.elementAt(symbolIndex);
            }
            else{
                // one of the connection symbols has been selected
                symbolIndex -= nodeSymbols.size();
                symbol = (Symbol)connectionSymbols.elementAt(symbolIndex);
            }
        }
        return symbol;
    }

    /**
     * Returns the node or connection whose recorded hit area contains the point, or null; the
     * areas are those recorded by the last redraw that rebuilt the finder.
     */
    final Symbol getHotSymbolAtMousePosition(int mouseX, int mouseY) {
        // see if anything is under the current mouse position
        int symbolIndex = symbolFinder.getHotIndexAtMousePosition(mouseX, mouseY);
        Symbol symbol = null;
        if (symbolIndex != -1) {
            symbol = getSymbol(symbolIndex);
        }
        return symbol;
    }

    /**
     * Adds the helper's popup mouse adapter as one more mouse listener; a null helper is ignored.
     */
    public void setPopupMenuHelper(PopupMenuHelper popupMenuHelper){

        if(popupMenuHelper != null){
            addMouseListener(popupMenuHelper.getPopupMenuMouseAdapter(this));
        }
    }
    
    /**
     * Finds the symbol under a popup trigger the same way clicks do, hit areas first and then
     * connection geometry; returns null over the background.
     */
    public MapSymbol getClickedMapSymbol(MouseEvent e){
        MapSymbol mapSymbol = null;
        // Need to see if the popup was triggered by selecting over top of a connection or node and then
        // pick the appropriate menu
        Symbol symbol = getHotSymbolAtMousePosition(e.getX(), e.getY());
        if (null != symbol) {
            if(symbol instanceof NodeSymbol) {
                mapSymbol = ((NodeSymbol)symbol).getMapTreeSymbol();
            }
            else {
                mapSymbol = ((ConnectionSymbol)symbol).getMapConnectionSymbol();
            }
        }
        else {
            symbol = ConnectionSymbol.getConnectionAtPosition(connectionSymbols, e.getX(), e.getY());
            if (null != symbol) {
                mapSymbol = ((ConnectionSymbol)symbol).getMapConnectionSymbol();
            }
        }
        return mapSymbol;
    }
    /**
     * Turns the finder's hit indexes inside the rectangle into symbols and casts each one to
     * NodeSymbol, so the finder must return node indexes only here.
     */
    public NodeSymbol [] getHotNodeSymbolsInRubberbandRect(Rectangle rubberbandRectangle) {
        Vector indexes = symbolFinder.getHotIndexesInRubberbandRect(rubberbandRectangle);
        NodeSymbol [] nodeSymbolsTempArray = new NodeSymbol[indexes.size()];
        for(int i=0; i<nodeSymbolsTempArray.length; i++) {
            nodeSymbolsTempArray[i] = (NodeSymbol)getSymbol(((Integer)indexes.elementAt(i)).intValue());
        }
        return nodeSymbolsTempArray;
    }

    public Vector getNodeSymbols() {
	    return this.nodeSymbols;
    }
    /**
     * Looks the node up by the id that resetSymbolHashtable stored, Symbol.getSymbolId.
     */
    public NodeSymbol getNodeSymbol(int objectId) {
	    return((NodeSymbol)this.nodeSymbolHashtable.get(objectId));
    }

    /**
     * Wraps each visible map connection in a new ConnectionSymbol; the list is cloned first so the
     * loop walks a copy.
     */
    public Vector createConnectionSymbols() {
        Vector mapConnSymbols = (Vector)submapInfo.getVisibleMapConnectionSymbols().clone();
        Vector connSymbols = new Vector();
        int numMapConnSymbols = mapConnSymbols.size();
        for(int i=0; i<numMapConnSymbols; i++){
            MapConnectionSymbol mapConnSymbol = (MapConnectionSymbol) mapConnSymbols.elementAt(i);
            connSymbols.addElement(new ConnectionSymbol(mapConnSymbol));
        }
        return connSymbols;
    }

    /**
     * Empties the table and re-adds each symbol under its getSymbolId, so the table holds exactly
     * the symbols in the vector.
     */
    private void resetSymbolHashtable(Vector symbols, SymbolHashtable symbolHashtable){
        symbolHashtable.clear();
        int count = symbols.size();
        for(int i=0; i<count; i++){
            Symbol symbol = (Symbol) symbols.elementAt(i);
            symbolHashtable.add(symbol.getSymbolId(), symbol);
        }
    }

    /**
     *
     * @param nodeSymbols The nodeSymbols to set.
     */
    public void setNodeSymbols(Vector nodeSymbols) {
        // Nodes are stored and connections rebuilt together, so both hashtables and the node-count
        // offset used by getSymbol match the current lists.
        this.nodeSymbols = nodeSymbols;
	    connectionSymbols = createConnectionSymbols();

        resetSymbolHashtable(nodeSymbols, nodeSymbolHashtable);
        resetSymbolHashtable(connectionSymbols, connectionSymbolHashtable);
	}


    /**
     * Switches this panel over to showing the given SubmapInfo object.
     */
    public void setSubmap(SubmapInfo submapInfo, boolean clearSelections) {
        
        // hide the ToolTip with the current element in it
        setToolTipText("");
 
        // clear selection in current topology
        if(clearSelections) {
            // Selections of the previous submap are cleared while its symbols are still
            // referenced; nodeSymbols is dropped further down.
            if(nodeSymbols != null)
                clearAllSelections();
        }
        
        // identify the current layout
        Layout oldLayout = layout;

        // set the global reference to the new submap
        this.submapInfo = submapInfo;

        // Connection labels are drawn only for the multiple-connection layout style.
        doDrawConnectionLabels = (submapInfo.getLayoutStyle() == SubmapInfo.MULTIPLE_CONNECTION_LAYOUT);

        // get a new layout
        layout = layout.newInstance(this, submapInfo, isHoldingArea);

        // force the node symbols to be reloaded
        nodeSymbols = null;
 
 	    // set the currently hot (under mouse) symbol to null
 	    lastHotSymbol = null;
            
        // switch off 'hot' focus for the last symbol
        if (lastFocusSymbol != null) {
            // The focus mark belongs to a symbol of the old submap, so it is removed.
            lastFocusSymbol.setFocused(false);
        }
        lastFocusSymbol = null;

        // Node positions are refreshed before the layout below uses them.
        submapInfo.refreshCurrentNodePositionsIfNeeded(this);

        // only refresh if there was a layout before
        if(oldLayout != null) {
            // Only a switch that replaces an existing layout lays out and repaints here.
            refreshContents();
            
            if(layout.getSymbolRadius() < 10){
                // When the layout's radius is below 10, inner shapes are still prepared at size
                // 10.
                submapInfo.ensureAllInnerShapesExist(10);
            }
            
            repaint();
        }

	//-------------------------------------------------
	// Reset keyboard focus 
	//-------------------------------------------------
	
	    if(hasFocus())
	        focusSymbol(KeyEvent.VK_HOME, false);
    }
    
    /**
     * Each added listener receives every later event, in the order listeners were added.
     */
    public void addSymbolMouseListener(ISymbolMouseListener listener) {
        symbolMouseListeners.addElement(listener);
    }

    /**
     * Applies a finished rubberband selection. Without Ctrl, the selection is cleared first, so
     * each node inside ends up selected. With Ctrl, each node inside is toggled, adding unselected
     * nodes and removing selected ones.
     */
    public void rectangleHasBeenDragged(Rectangle dragRectangle, boolean isControlDown) {
        if (!isControlDown) {
            //deselect all
            for(int i=0; i < symbolMouseListeners.size(); i++) {
                ISymbolMouseListener listener = (ISymbolMouseListener)
                    symbolMouseListeners.elementAt(i);
                listener.clearAllSelections();
            }
        }
        NodeSymbol [] nodeSymbolsArray = getHotNodeSymbolsInRubberbandRect(dragRectangle);
        for(int i=0; i<nodeSymbolsArray.length; i++) {
            nodeSymbolsArray[i].toggleSelected();
        }
        redraw();
        repaint();
    }

    /**
     * Clears the shared OVwSelectList and every loaded node and connection; the open and close
     * batch calls bracket the per-symbol clearing of each kind.
     */
    public void clearAllSelections() {
        OVwSelectList.getInstance().clear();
        
        if(nodeSymbols != null) {
            NodeSymbol.openBatchClearingOperation();

            for(int i=0; i<nodeSymbols.size(); i++) {
                ((NodeSymbol)nodeSymbols.elementAt(i)).setSelected(false);
            }
            NodeSymbol.closeBatchClearingOperation();
            
        }
        if(connectionSymbols != null) {
            ConnectionSymbol.openBatchClearingOperation();

            for(int i=0; i<connectionSymbols.size(); i++) {
                ((ConnectionSymbol)connectionSymbols.elementAt(i)).setSelected(false);
            }
            ConnectionSymbol.closeBatchClearingOperation();
        }
        
        // In the two client modes tested here, the shared select list is cleared once more, after
        // the per-symbol clearing.
        if (NetViewBase.isNetViewClient() || NetViewBase.isFUGUI()){
            OVwSelectList selectList = OVwSelectList.getInstance();
            selectList.clear();
        }
    }

    /**
     * Draws a two-pixel frame just outside the given rectangle: the outermost ring is always
     * black, and doInnerDoubleEdge swaps gray and white between the inner ring and the outer left
     * and top edges.
     */
    private void drawMagnifierBorder(Rectangle currentHotRegion, boolean doInnerDoubleEdge) {
        // draw the magnifier border overlay
        // innermost inner double border
        offScreenGraphics.setColor(doInnerDoubleEdge ? Color.gray : Color.white);
        offScreenGraphics.drawRect(
            (currentHotRegion.x-1), 
            (currentHotRegion.y-1),
            (currentHotRegion.width+1),
            (currentHotRegion.height+1));
        // outermost border
        offScreenGraphics.setColor(Color.black);
        offScreenGraphics.drawRect(
            (currentHotRegion.x-2), 
            (currentHotRegion.y-2), 
            (currentHotRegion.width+3),
            (currentHotRegion.height+3));
        // outer double border            
        offScreenGraphics.setColor(doInnerDoubleEdge ? Color.white : Color.gray);
        // inner edge on left side
        offScreenGraphics.drawLine(
            (currentHotRegion.x-1), 
            (currentHotRegion.y-1), 
            (currentHotRegion.x-1), 
            (currentHotRegion.y+ currentHotRegion.height-1));
        // outer edge on left side
        offScreenGraphics.drawLine(
            (currentHotRegion.x-2), 
            (currentHotRegion.y-2), 
            (currentHotRegion.x-2), 
            (currentHotRegion.y+ currentHotRegion.height));
        // inner edge on top side
        offScreenGraphics.drawLine(
            (currentHotRegion.x-1), 
            (currentHotRegion.y-1), 
            (currentHotRegion.x+ currentHotRegion.width), 
            (currentHotRegion.y-1));
        // outer edge on top side
        offScreenGraphics.drawLine(
            (currentHotRegion.x-1), 
            (currentHotRegion.y-2), 
            (currentHotRegion.x+ currentHotRegion.width+1),
            (currentHotRegion.y-2));
    }
    
    
    /**
     * Draws a one-pixel 3D outline in white and light gray: raised puts white on top and left, and
     * otherwise light gray goes there with white on the bottom and right, which gives a sunken
     * look.
     */
    public void myDraw3DRect(Graphics g, int x, int y, int width, int height, boolean raised){
        Color brighter = Color.white;
        Color darker = Color.lightGray;

	    g.setColor(raised ? brighter : darker);

	    // Draw top and left lines (will be one pixel wide)
	    g.drawLine(x, y, x, y + height);
	    g.drawLine(x + 1, y, x + width - 1, y);

	    g.setColor(raised ? darker : brighter);
	// Draw the bottom and right lines (will be one pixel wide)
	    g.drawLine(x + 1, y + height, x + width, y + height);
	    g.drawLine(x + width, y, x + width, y + height - 1);

    }

    /**
     * Repaints the whole off-screen image: background, three sunken bevels, connections, backbone
     * and nodes, then the magnifier window if it is on. It does not touch the screen, so callers
     * follow it with repaint. It does nothing until both the buffer and a layout exist, and
     * nodeSymbols must be non-null because its size is read.
     */
    protected void redraw(){  
        if (offScreenGraphics != null && layout != null) {
            boolean inUnreachableNetwork = submapInfo.isInUnreachableNetwork();

            // make sure that the SymbolFinder is in reset Mode
            if (doRedrawHotRegions) {
                // clear out the current SymbolFinder
                symbolFinder.openHotRegionAdditions();
            }

            Rectangle screenBoundsRectangle = new Rectangle(imageSize.width, imageSize.height);


            // draw three such recangle-3D-rects around the edges:
            offScreenGraphics.setColor(Color.lightGray);
            offScreenGraphics.fillRect(0,0, getWidth(),getHeight());
            
            int w = getWidth();
            int h = getHeight();
            
            // Each bevel is inset one pixel further and two pixels smaller: (1,1,w-1,h-1),
            // (2,2,w-3,h-3), (3,3,w-5,h-5).
            myDraw3DRect(offScreenGraphics, 1, 1, w-1, h-1, false);
            myDraw3DRect(offScreenGraphics, 2, 2, w-3, h-3, false);
            myDraw3DRect(offScreenGraphics, 3, 3, w-5, h-5, false);

            // get the current scale factor of the current layout
            double xScale = layout.getXScale();
            double yScale = layout.getYScale();
            int xOffset = layout.getXOffset();
            int yOffset = layout.getYOffset();
            int symbolRadius = layout.getSymbolRadius();

            boolean baseRowLayout;
            // The base-row flag is passed on to NodeSymbol.drawSymbols.
            if(layout.isBaseRowLayout(layout)){
                baseRowLayout = true;
            }else{
                baseRowLayout = false;
            }


            int backboneConnectorHeight = 0;
            Backbone backbone = layout.getBackbone();
            if(backbone != null) {
                // The connector height depends on radius, scale and offset, so the magnified pass
                // below computes it again.
                backboneConnectorHeight = backbone.getSymbolBackboneConnectorHeight(nodeSymbols, symbolRadius, xScale, yScale, xOffset, yOffset);
            }

            // The normal view is drawn at offset 0,0. The finder is passed only when the magnifier
            // is off; with it on, hit areas come from the magnified pass, so clicks match what is
            // shown under the mouse. The node count is passed along, in line with getSymbol
            // treating higher indexes as connections.
            ConnectionSymbol.drawSymbols(
                connectionSymbols,
                nodeSymbols, 
                nodeSymbolHashtable,
                this, 
                offScreenGraphics, 
                screenBoundsRectangle, 
                symbolRadius,
                xScale,
                yScale,
                0,
                0,
                doDrawConnectionLabels,
                true,
                (doShowMagnifier ? null : symbolFinder),
                nodeSymbols.size(),
                backboneConnectorHeight,
                inUnreachableNetwork);

                // draw the backbone under (behind) the nodes
                if (backbone != null) {
                    backbone.draw(this, offScreenGraphics, nodeSymbols, symbolRadius, xScale, yScale, 0, 0, inUnreachableNetwork);
                }

                NodeSymbol.drawSymbols(
                    nodeSymbols, 
                    this,
                    offScreenGraphics, 
                    screenBoundsRectangle, 
                    symbolRadius, 
                    xScale,
                    yScale,
                    0,
                    0,
                    true,
                    (doShowMagnifier ? null : symbolFinder), baseRowLayout);                        

                // Example: with an 800x600 image and the mouse at (400,300), fillWidth is 200 and
                // fillHeight is 150, so the window is (200,150,400,300). That is half the image in
                // each direction, centered on the mouse, drawn at twice the scale.
                if (doShowMagnifier && mouseX > -1) {
                    
                    double zoom = 2.0;
                    
                    xScale = xScale * zoom;
                    int fillWidth = (imageSize.width / 4);
                    yScale = yScale * zoom;
                    int fillHeight = (imageSize.height / 4);
            
                    // The offsets are the negative mouse position. Example: a radius of 15 doubles
                    // to 30, 5 over the limit of 25, so a mouse at (400,300) gives offsets
                    // (-395,-295).
                    xOffset = -mouseX;
                    yOffset = -mouseY;
                    symbolRadius = symbolRadius * 2;
                    
                    // When the doubled symbol size exceeds 25, shift the offsets
                    // by the excess amount
                    
                    final int maxDesiredSymbolSize = 25;
                    
                    if (symbolRadius > maxDesiredSymbolSize){
                        int moveValue = symbolRadius - maxDesiredSymbolSize;
                        xOffset = xOffset + moveValue;
                        yOffset = yOffset + moveValue;
                    }
                    
                    if (backbone != null) {
                        backboneConnectorHeight = backbone.getSymbolBackboneConnectorHeight(nodeSymbols, symbolRadius, xScale, yScale, xOffset, yOffset);
                    }
            
                    // reset the currentHotRegion to be centered at the mouse position and 
                    // extending from the center of the current mouse position
                    screenBoundsRectangle.setBounds(
                        mouseX-(fillWidth), 
                        mouseY-(fillHeight), 
                        (fillWidth*2),
                        (fillHeight*2));
                        
                    // Inner shapes are prepared for the doubled radius before anything is drawn at
                    // that size.
                    submapInfo.ensureAllInnerShapesExist(symbolRadius);
            
                    // fill the main region with the lightGray background color
                    offScreenGraphics.setColor(Color.lightGray);
                    offScreenGraphics.fillRect(
                        screenBoundsRectangle.x,
                        screenBoundsRectangle.y,
                        screenBoundsRectangle.width+1,
                        screenBoundsRectangle.height+1);

                    // draw the magnifier border overlay
                    drawMagnifierBorder(screenBoundsRectangle, true);
                    
                    // clip the magnifier region
                    offScreenGraphics.setClip(
                        screenBoundsRectangle.x,
                        screenBoundsRectangle.y,
                        screenBoundsRectangle.width,
                        screenBoundsRectangle.height);

                    // now draw magnified symbols in the magnifier area

                    ConnectionSymbol.drawSymbols(
                        connectionSymbols,
                        nodeSymbols, 
                        nodeSymbolHashtable,
                        this, 
                        offScreenGraphics, 
                        screenBoundsRectangle, 
                        symbolRadius,
                        xScale,
                        yScale,
                        xOffset,
                        yOffset,
                        doDrawConnectionLabels,
                        false,
                        symbolFinder,
                        nodeSymbols.size(),
                        backboneConnectorHeight,
                        inUnreachableNetwork);

                    // The finder is always passed in this pass, and mouseMoved sets
                    // doRedrawHotRegions on every move while the magnifier is on, so these areas
                    // are refreshed as the window follows the mouse.
                    NodeSymbol.drawSymbols(
                        nodeSymbols, 
                        TopologyPanel.this,
                        offScreenGraphics, 
                        screenBoundsRectangle, 
                        symbolRadius, 
                        xScale,
                        yScale,
                        xOffset,
                        yOffset,
                        false,
                        symbolFinder,
                        baseRowLayout);                        


                    // Draw the backbone after the nodes if backbone exists
                    if (backbone != null) {
                        // In the magnifier the backbone is drawn after the nodes, while in the
                        // normal view it is drawn before them.
                        backbone.draw(this, offScreenGraphics, nodeSymbols, symbolRadius, xScale, yScale, xOffset, yOffset, inUnreachableNetwork);
                    }                       

                    // Restoring the clip to the full image keeps later drawing from being confined
                    // to the magnifier window.
                    offScreenGraphics.setClip(0,0, imageSize.width, imageSize.height);
                }
                // After closing the additions and resetting the flag, later redraws keep these hit
                // areas until something sets doRedrawHotRegions again.
                if (doRedrawHotRegions) {
                    // finished redrawing the hot regions - revert back to non-reset mode
                    symbolFinder.closeHotRegionAdditions();
                    doRedrawHotRegions = false;
                }
            }
    }
    
    
    /**
     * paint goes straight to update, so the panel shows only the off-screen image and Swing's
     * usual painting of border and children is skipped.
     */
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Lays the symbols out for the current image size, marks the hit areas for rebuilding and asks
     * the layout to redraw; with no layout it does nothing.
     */
    private void refreshContents() {
        if (null != layout) {
            layout.doLayout(imageSize.width, imageSize.height);
            this.doRedrawHotRegions = true;
            layout.redraw();
        }
    }
    
    /**
     * Disposes the old Graphics, creates an image of the new size, gives the finder the same size
     * and lays everything out again.
     */
    private void drawToBufferedImage(Dimension newImageSize) {
        if(offScreenGraphics != null){
            offScreenGraphics.dispose();
        }
        this.offScreenImage = createImage(newImageSize.width, newImageSize.height);
        this.imageSize = newImageSize;
        symbolFinder.setSize(this, this.imageSize);
        this.offScreenGraphics = offScreenImage.getGraphics();
        refreshContents();
    }

    /**
     * While a rubberband drag is in progress, the screen is left alone. A size change, or the
     * first call when no buffer exists, rebuilds the buffer before it is copied to the screen.
     */
    public void update(Graphics g) {
        if(g != null && !rubberbandRectangle.isDragging()) {
            Dimension panelSize = getSize();

            if(offScreenImage == null ||
                imageSize.width != panelSize.width ||
                imageSize.height != panelSize.height) {

                drawToBufferedImage(panelSize);

            }
            g.drawImage(offScreenImage, 0, 0, this);
        }

    }
    
    /**
     * Repaints are suppressed during a rubberband drag; the null check covers calls made before
     * the constructor creates the rubberband rectangle.
     */
    public void repaint() {
        if (rubberbandRectangle == null || !rubberbandRectangle.isDragging()) {
            super.repaint();
        }
    }

    /**
     * this should only be called when the symbols have already been stripped of
     * invisible map symbols inside the SubmapInfo so that the layout routine
     * knows this!
     **/
    public void symbolVisiblityFilterHasChanged() {
        setToolTipText("");
        // Dropping nodeSymbols makes the layout load the filtered symbols; unlike doRedraw, this
        // runs at once on the calling thread.
        nodeSymbols = null;
        lastHotSymbol = null;
        refreshContents();
        repaint();
    }

    /**
     * Only sets the flags; the change shows on the next redraw.
     */
    public void showMagnifier(boolean isOn) {
        doRedrawHotRegions = true;
        doShowMagnifier = isOn;
    }
    
    /**
     * Returns the map symbol behind the keyboard-focused node, or null when nothing has focus.
     */
    public MapTreeSymbol getFocused() {
        MapTreeSymbol focusSymbol = null;
        if (lastFocusSymbol != null) {
            focusSymbol = lastFocusSymbol.getMapTreeSymbol();
        }
        return focusSymbol;
    }
    
    /**
     * Hides and deselects every selected node, then reloads the view; nodeSymbols must be loaded.
     */
    public void hideSelected() {
        setToolTipText("");
        
        for(int i=0; i<nodeSymbols.size(); i++) {
            NodeSymbol nodeSymbol = (NodeSymbol)nodeSymbols.elementAt(i);
	        if(nodeSymbol.isSelected()) {
				nodeSymbol.setHidden(true);
				nodeSymbol.setSelected(false);
			}
        }
        doRedraw();
    }

    
    /**
     * Hides every node that is not selected; the selected nodes stay visible and selected.
     */
    public void hideUnselected() {
        
        setToolTipText("");
        
        for(int i=0; i<nodeSymbols.size(); i++) {
            NodeSymbol nodeSymbol = (NodeSymbol)nodeSymbols.elementAt(i);
	        if(! nodeSymbol.isSelected()) {
				nodeSymbol.setHidden(true);
				nodeSymbol.setSelected(false);
			}
        }
        doRedraw();
    }


    /**
     * Flips the selection of every loaded node; connections are left as they are.
     */
    public void invertSelection() {
        for(int i=0; i<nodeSymbols.size(); i++) {
            NodeSymbol nodeSymbol = (NodeSymbol)nodeSymbols.elementAt(i);
	        nodeSymbol.toggleSelected();
        }
        doRedraw();
    }

    
    /**
     * Unhiding is done on the submap data, and doRedraw then reloads the symbols.
     */
    public void unhideAll() {
        
        setToolTipText("");
        
        submapInfo.unhideAllHiddenSymbols();
        doRedraw();
    }
    

    /**
     * Selects every loaded node; connections are not selected.
     */
    public void selectAll() {
        for(int i=0; i<nodeSymbols.size(); i++) {
            NodeSymbol nodeSymbol = (NodeSymbol)nodeSymbols.elementAt(i);
	        nodeSymbol.setSelected(true);
        }
        doRedraw();
    }

    /**
     * Does nothing while nodes are not loaded.
     */
    public void deselectAll() {
        if(null != nodeSymbols) {
            clearAllSelections();
            doRedraw();
        }
    }

    /**
     * Moves the focus mark to the given node, or only clears it when the node is null, then
     * repaints.
     */
    public void focusSymbol(NodeSymbol symbolToFocus) {
        if (lastFocusSymbol != null) {
            lastFocusSymbol.setFocused(false);
            lastFocusSymbol = null;
        }
        if (symbolToFocus != null) {
            symbolToFocus.setFocused(true);
            lastFocusSymbol = symbolToFocus;
        }
        redraw();
        repaint();
    }

    /**
     * Asks the finder for the next icon hit area from the focused node's center, or from (0,0)
     * when nothing has focus. LEFT and UP pass true as the first flag, UP and DOWN pass true as
     * the second. HOME and other keys search from the origin, and END from (-1,-1). If nothing is
     * found the focus stays put; with no focus at all, the first node is taken.
     */
    public void focusSymbol(int keyCode, boolean isShiftDown) {
        int symbolIndex = 0;
        NodeSymbol focusSymbol = null;
        Point reference;
        int currentHotIndex;
        if (lastFocusSymbol == null) {
            reference = new Point(0,0);
            currentHotIndex = -1;
        }
        else {
            reference = lastFocusSymbol.getCenter();
            // The focused node's finder index is passed so the search knows which node it starts
            // from.
            currentHotIndex = symbolFinder.getHotIndexAtMousePosition(reference.x, reference.y, SymbolFinder.ICON_TYPE);
        }
        switch(keyCode) {
        case KeyEvent.VK_END:
            symbolIndex = symbolFinder.getNextHotIndexFromPosition(-1,-1,-1,SymbolFinder.ICON_TYPE,true,false);
            break;
        case KeyEvent.VK_LEFT:
            // get previous neighbor (same row, based on X)
            // these are the coordinates of the last symbol with the keyboard
            symbolIndex = symbolFinder.getNextHotIndexFromPosition(reference.x, reference.y, currentHotIndex, SymbolFinder.ICON_TYPE, true,false);
            break;
        case KeyEvent.VK_RIGHT:
            // get next neighbor
            symbolIndex = symbolFinder.getNextHotIndexFromPosition(reference.x, reference.y, currentHotIndex, SymbolFinder.ICON_TYPE,false,false);
            break;
        case KeyEvent.VK_UP:
            // get above neighbor
            symbolIndex = symbolFinder.getNextHotIndexFromPosition(reference.x, reference.y, currentHotIndex, SymbolFinder.ICON_TYPE,true,true);
            break;
        case KeyEvent.VK_DOWN:
            // get below neighbor
            symbolIndex = symbolFinder.getNextHotIndexFromPosition(reference.x, reference.y, currentHotIndex, SymbolFinder.ICON_TYPE,false,true);
            break;
        default:
            // HOME and anything else start from the origin
            symbolIndex = symbolFinder.getNextHotIndexFromPosition(0,0,-1,SymbolFinder.ICON_TYPE,false,false);
            break;
        }
        
        focusSymbol = lastFocusSymbol;
        if (symbolIndex != -1) {
            focusSymbol = (NodeSymbol) getSymbol(symbolIndex);
        }
        // Falls back to the first node when the search found nothing and no node had focus.
        if (focusSymbol == null && nodeSymbols != null && nodeSymbols.size() > 0) {
            // nothing is currently left or right of the current symbol
            focusSymbol = (NodeSymbol) nodeSymbols.elementAt(0);
        }
        
        if (lastFocusSymbol != null) {
            lastFocusSymbol.setFocused(false);
            lastFocusSymbol = null;
        }
        if (focusSymbol != null) {
            focusSymbol.setFocused(true);
            lastFocusSymbol = focusSymbol;
            // Shift adds the newly focused node to the selection without clearing the others.
            if (isShiftDown) {
                focusSymbol.setSelected(true);
            }
        }
        
        // The view is redrawn only when some node ends up focused.
        if (null != focusSymbol) {
            redraw();
            repaint();
        }
    }

    /**
     * Clear focus-highlight on any symbol in this TopologyPanel
     */
    public void clearFocus() {
        if (lastFocusSymbol != null) {
            lastFocusSymbol.setFocused(false);
        }
        lastFocusSymbol = null;
        redraw();
        repaint();
    }

    /**
     * Without loaded nodes, the object id goes straight into the shared select list. Otherwise
     * refreshSelection is called on the first node wrapping this exact MapTreeSymbol (compared by
     * identity), and the view reloads.
     */
    public void highlightSymbol(MapTreeSymbol mapTreeSymbol) {
        if(null == nodeSymbols) {
            OVwObjectId objectId = OVwObjectId.createInstance(mapTreeSymbol.getObjectId());
            OVwSelectList selectList = OVwSelectList.getInstance();
            selectList.add(objectId);
        }
        else {
            for(int i=0; i<nodeSymbols.size(); i++) {
                NodeSymbol nodeSymbol = (NodeSymbol)nodeSymbols.elementAt(i);
                if(nodeSymbol.getMapTreeSymbol() == mapTreeSymbol) {
                    nodeSymbol.refreshSelection();
                    break;
                }
            }
            doRedraw();
        }
    }

    /**
     * Selects the map connection whose object id equals mapId and deselects every other one;
     * connectionSymbols must be loaded.
     */
    public void highlightConnectionIfPossible(int mapId) {
        for(int i=0; i<connectionSymbols.size(); i++){
            ConnectionSymbol connectionSymbol = (ConnectionSymbol)connectionSymbols.elementAt(i);
            if(connectionSymbol.getObjectId() == mapId){
                connectionSymbol.getMapConnectionSymbol().setSelected(true);
            } else {
                connectionSymbol.getMapConnectionSymbol().setSelected(false);
            }
        }
        doRedraw();
    }

    /**
     * A status change only lays out and repaints on the event thread; unlike doRedraw it keeps
     * nodeSymbols.
     */
    public void symbolStatusHasChanged(final MapSymbol mapSymbol) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                refreshContents();
                repaint();
            }
        });
    }

    /**
     * Same deferred relayout as symbolStatusHasChanged, keeping the loaded symbols.
     */
    public void symbolNormalizeStateHasChanged(MapTreeSymbol mapSymbol) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                refreshContents();
                repaint();
            }
        });
    }

    /**
     * Deferred full reload used after hiding, selection and map changes: dropping nodeSymbols and
     * the hot symbol makes the layout supply fresh symbols. Each call queues its own reload.
     */
    public void doRedraw() {
        // force the node symbols to be reloaded on the event thread
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                nodeSymbols = null;
                // set the currently hot (under mouse) symbol to null
                lastHotSymbol = null;
                refreshContents();
                repaint();
            }
        });
    }
    
    /**
     * The deleted symbol is hidden locally. Positions are fetched again when auto layout is off or
     * the layout takes positions from the server, before the deferred reload.
     */
    public void symbolHasBeenDeleted(MapSymbol mapSymbol) {
        mapSymbol.setHidden(true);
        
        if (! submapInfo.isAutoLayoutEnabled() 
            || layout.dependsOnServerForSymbolPositions()) {
            submapInfo.refreshCurrentNodePositionsIfNeeded(this);
        }
        doRedraw();
    }
    
    public void symbolHasBeenCreated(MapSymbol mapSymbol) {        
        // Positions are refreshed under the same condition as for deletion before the view
        // reloads.
        if (! submapInfo.isAutoLayoutEnabled()
            || layout.dependsOnServerForSymbolPositions()) {
            submapInfo.refreshCurrentNodePositionsIfNeeded(this);
        }
        
        doRedraw();
    }
    
    public void symbolHasMoved(MapTreeSymbol mapSymbol) {
        
        // A moved symbol follows the same refresh rule as creation and deletion.
        if (! submapInfo.isAutoLayoutEnabled()
            ||layout.dependsOnServerForSymbolPositions()) {
            submapInfo.refreshCurrentNodePositionsIfNeeded(this);
        }        
        
        doRedraw();
        
    }

    public void submapAutoLayoutHasChanged(SubmapInfo submapInfo) {
    }

    /**
     * Same deferred reload as doRedraw.
     */
    public void symbolsHaveBeenRepositioned() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // force the node symbols to be reloaded
                nodeSymbols = null;
                // set the currently hot (under mouse) symbol to null
                lastHotSymbol = null;
                refreshContents();
                repaint();
            }
        });
    }

    /**
     * redraw reads reachability through isInUnreachableNetwork, so repainting without a new layout
     * is enough.
     */
    public void submapReachabilityHasChanged() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                redraw();
                repaint();
            }
        });
    }

    /**
     * Inner-shape updates only need the buffer repainted, with no new layout.
     */
    public void innerShapeHasBeenFilledIn(InnerShape innerShape) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                redraw();
                repaint();
            }
        });
    }

    public void innerShapesHaveBeenFilledIn() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                redraw();
                repaint();
            }
        });
    }


    /**
     * Takes effect the next time the hot node changes; null turns node tooltips off.
     */
    public void setToolTipType(String fieldName) {
        toolTipOvwdbFieldName = fieldName;
    }

    /**
     * Releases the off-screen Graphics when the panel is garbage collected; the JVM does not
     * guarantee that finalize runs.
     */
    public void finalize() {
        if (offScreenGraphics != null) {
            offScreenGraphics.dispose();
            offScreenGraphics = null;
        }
    }
}
