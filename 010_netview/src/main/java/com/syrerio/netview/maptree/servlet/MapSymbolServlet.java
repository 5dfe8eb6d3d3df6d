/*
 * Serves data to the applet that draws map-tree symbols, choosing its reply by the "request"
 * parameter. "outershapes" returns an XML document wrapping every cached outer shape in a
 * mapsymbol element, while "innershape" and "innershapes" write binary inner-shape data sized by
 * the symbolradius parameter. Outer shapes are parsed from files once and held in a static Vector
 * shared by all requests, and both inner-shape branches load that cache before calling
 * InnerShape.getInnerShape. POST is handled exactly like GET.
 */
package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.maptree.MapSymbolConstants;
import com.syrerio.netview.maptree.server.InnerShape;
import com.syrerio.netview.maptree.server.OuterShape;
import com.syrerio.netview.maptree.server.ShapeReader;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * The HttpServlet implementation for the sending data
 * used by the Java applet used to draw the symbols for the map tree.
 * <p/>
 */
public class MapSymbolServlet extends NetViewHttpServlet implements MapSymbolConstants {

    /**
     * Cache of parsed outer shapes, shared by every request; it stays null until the first call to
     * getOuterShapes.
     */
    private static Vector outerShapes = null;

    static final Category LOG = Category.getInstance(MapSymbolServlet.class.getName());

    public String getServletInfo() {
        return "Sends data for drawing the inner and outer shapes for symbols.";
    }

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    private static Vector getOuterShapes() {
        // Parsing happens only on the first call; if the parser returns null, the field stays null
        // and the next call parses again.
        if (outerShapes == null) {
            // Load the outer shapes
            ShapeReader reader = new ShapeReader();
            outerShapes = reader.parseOuterShapesFromFiles();
        }
        return outerShapes;
    }


    /**
     * @throws javax.servlet.ServletException Any servlet specific problem
     * @throws java.io.IOException            Any communication problems
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {
        ServletOutputStream sos = res.getOutputStream();
        // A null or unrecognised value matches no branch, so the response is left with an empty
        // body.
        String request = req.getParameter("request");

        if (LOG.isDebugEnabled())
            LOG.debug("Entering doGet\n request: " + request);

        if (request != null) {
            if (request.equals("outershapes")) {
                res.setContentType("text/plain");
                // The XML is written as UTF-8 text through this writer, although the content type
                // is text/plain.
                OutputStreamWriter out =
                        new OutputStreamWriter(sos, "UTF8");

                XMLBuffer buffer = new XMLBuffer();
                buffer.appendXMLDecl();

                buffer.appendStartTag("mapsymbol");

                Vector v = getOuterShapes();
                // The null check covers a cache that failed to load; in that case the reply is
                // just an empty mapsymbol element after the XML declaration.
                for (int i = 0; v != null && i < v.size(); i++) {
                    OuterShape shape = (OuterShape) v.elementAt(i);
                    // Each shape appends its own markup inside the mapsymbol element, in the order
                    // the parser returned them.
                    shape.addToDocument(buffer);
                }

                buffer.appendEndTag("mapsymbol");

                // The whole document is built in memory first, then written once; the flush is
                // needed because the writer buffers encoded text that would otherwise not reach
                // the servlet stream.
                out.write(buffer.toString());
                out.flush();
                return;
            } else if (request.equals("innershape")) {
                res.setContentType("application/octet-stream");
                String symbolClass = req.getParameter("symbolclass");
                String symbolType = req.getParameter("symboltype");
                String symbolRadiusStr = req.getParameter("symbolradius");

                int symbolRadius;
                // A missing radius defaults to 0; a value such as "12" becomes 12, while a
                // non-numeric value makes parseInt throw NumberFormatException out of doGet.
                if (symbolRadiusStr == null)
                    symbolRadius = 0;
                else
                    symbolRadius = Integer.parseInt(symbolRadiusStr);

                if (LOG.isDebugEnabled())
                    LOG.debug("Handling innershape request\n symbolClass: " + symbolClass
                            + "\n symbolType: " + symbolType + "\n symbolRadius: " + symbolRadiusStr);

                // Load the outer shapes if they haven't been loaded
                getOuterShapes();
                // If no shape matches the class and type, nothing is written and the caller gets
                // an empty octet-stream body.
                InnerShape shape = InnerShape.getInnerShape(symbolClass,
                        symbolType);
                if (shape !=null){
                    if (LOG.isDebugEnabled())LOG.debug("Sending innershape to caller");                  
                    DataOutputStream out = new DataOutputStream(sos);
                    shape.sendToClient(out, symbolRadius);
                    out.flush();
                    // Closing the data stream also closes the servlet output stream, which ends
                    // the response.
                    out.close();
                }
            } else if (request.equals("innershapes")) {
                res.setContentType("application/octet-stream");
                String symbolRadiusStr = req.getParameter("symbolradius");

                int symbolRadius;
                if (symbolRadiusStr == null)
                    symbolRadius = 0;
                else
                    symbolRadius = Integer.parseInt(symbolRadiusStr);

                if (LOG.isDebugEnabled())
                    LOG.debug("Handling innershapes request\n symbolRadius: " + symbolRadiusStr);

                // Load the outer shapes if they haven't been loaded
                getOuterShapes();

                // Get the symbols informations
                String[] symbolInfo = req.getParameterValues("innershape");

                // Without at least one innershape value, only a warning is logged and the body
                // stays empty.
                if ((null != symbolInfo) &&
                        (symbolInfo.length > 0)) {
                    // One stream carries every shape, so the replies are concatenated in the order
                    // the parameters were given.
                    DataOutputStream out = new DataOutputStream(sos);
                    // Loop through all the inner shapes that they
                    // requested and deliver them to the browser.                 
                    for (int counter = 0; counter < symbolInfo.length; counter++) {
                        String symbolName = symbolInfo[counter];
                        if (LOG.isDebugEnabled())
                            LOG.debug("Received request for innershape for " + symbolName);
                        // Entries have the form "symbolClass:symbolType"
                        int offset = symbolName.indexOf(':');
                        // Entries with no colon are skipped silently. The split is at the first
                        // colon, so "a:b" gives class "a" and type "b", and "a:b:c" gives class
                        // "a" and type "b:c".
                        if (offset >= 0) {
                            // Look up the inner shapes           					
                            InnerShape shape = InnerShape.getInnerShape(
                                    symbolName.substring(0, offset),
                                    symbolName.substring(offset + 1));
                            // Unknown pairs are skipped with nothing written in their place, so
                            // the client may receive fewer shapes than it asked for.
                            if (shape != null) {
                                shape.sendToClient(out, symbolRadius);
                                if (LOG.isDebugEnabled())
                                    LOG.debug("Sent back innershape for " + symbolName);
                            }
                        }
                    }
                    out.flush();
                    out.close();
                } else {
                    LOG.warn("The innershapes request to the MapSymbol servlet " +
                            "contained no symbol information.");
                }
            }
        }
    }

    /**
     * @throws javax.servlet.ServletException Any application specific problem
     * @throws java.io.IOException            Any communication problems
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // POST parameters are read through the same getParameter calls, so both methods behave
        // identically.
        doGet(req, res);
    }
}
