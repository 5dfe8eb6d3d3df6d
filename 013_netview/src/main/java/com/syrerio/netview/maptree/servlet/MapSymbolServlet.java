/*
 * Sends symbol drawing data, chosen by the request parameter. Outer shapes go out as one XML
 * document, and inner shapes go out as binary records. Outer shapes are parsed once when the class
 * loads and are shared by all requests. Inner shapes are looked up per class and type through
 * InnerShape, and each shape writes itself to a DataOutputStream at the requested radius. A
 * request value that matches none of the three kinds gets an empty body, and POST is handled as
 * GET.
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
import org.apache.log4j.NDC;

public class MapSymbolServlet extends NetViewHttpServlet implements MapSymbolConstants
{
   /**
    * Parsed from files once, at class load, and read by every outershapes request.
    */
   private static Vector OUTER_SHAPES = ShapeReader.parseOuterShapesFromFiles();

   public String getServletInfo()
   {
      return "Sends data for drawing the inner and outer shapes for symbols.";
   }

   public void init(ServletConfig config) throws ServletException
   {
      super.init(config);
   }

   public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
      // Tags the log context with user@host; the finally block pops it even when writing fails.
      NDC.push(request.getUserPrincipal().getName() + "@" + request.getRemoteHost());
      try {
      ServletOutputStream out = response.getOutputStream();
      String req = request.getParameter("request");
      if (LOG.isDebugEnabled()) {
         LOG.debug("Entering doGet" +
                   "\n request: " + req);
      }
      if (null != req)
      {
         // Wraps every outer shape in a single mapsymbol element after the XML declaration, in the
         // order the shapes were parsed.
         if (req.equals("outershapes"))
         {
            response.setContentType("text/plain");
            OutputStreamWriter oswriter = new OutputStreamWriter(out, "UTF8");
            XMLBuffer xmlDoc =  new XMLBuffer();
            xmlDoc.appendXMLDecl();
            xmlDoc.appendStartTag("mapsymbol");
            for (int i=0; i<OUTER_SHAPES.size(); i++)
            {
               ((OuterShape) OUTER_SHAPES.elementAt(i)).addToDocument(xmlDoc);
            }
            xmlDoc.appendEndTag("mapsymbol");
            oswriter.write(xmlDoc.toString());
            oswriter.flush();
         }
         else if (req.equals("innershape"))
         {
            response.setContentType("application/octet-stream");
            String symbolClass = request.getParameter("symbolclass");
            String symbolType = request.getParameter("symboltype");
            String _symbolRadius = request.getParameter("symbolradius");
            // A missing symbolradius means radius 0; a non-numeric one makes Integer.parseInt
            // throw NumberFormatException.
            int symbolRadius = (_symbolRadius == null) ? 0 :
                                                         Integer.parseInt(_symbolRadius);
            if (LOG.isDebugEnabled()) {
               LOG.debug("Handling innershape request" +
                         "\n symbolClass: " + symbolClass +
                         "\n symbolType: " + symbolType +
                         "\n symbolRadius: " + _symbolRadius );
            }
            InnerShape innerShape = InnerShape.getInnerShape(symbolClass, symbolType);
            // When no shape matches the class and type, nothing is written and the body stays
            // empty.
            if (null != innerShape)
            {
               if (LOG.isDebugEnabled()) {
                  LOG.debug("Sending innershape to caller");
               }
               DataOutputStream data_out = new DataOutputStream(out);
               innerShape.sendToClient(data_out, symbolRadius);
               data_out.flush();
               data_out.close();
            }
         }
         else if (req.equals("innershapes"))
         {
            response.setContentType("application/octet-stream");
            String _symbolRadius = request.getParameter("symbolradius");
            int symbolRadius = (_symbolRadius == null) ? 0 :
                                                         Integer.parseInt(_symbolRadius);
            if (LOG.isDebugEnabled()) {
               LOG.debug("Handling innershapes request" +
                         "\n symbolRadius: " + _symbolRadius );
            }
            // Each innershape value names one shape, and their records are written back to back,
            // in request order, on one stream.
            String[] symbolShapeInfo = request.getParameterValues("innershape");
            if (null != symbolShapeInfo && symbolShapeInfo.length > 0)
            {
               DataOutputStream data_out = new DataOutputStream(out);
               for (int i=0; i<symbolShapeInfo.length; i++)
               {
                  String currSymbol = symbolShapeInfo[i];
                  if (LOG.isDebugEnabled()) {
                     LOG.debug("Received request for innershape for " + currSymbol);
                  }
                  // entries have the form "class:type"; others are skipped
                  int sep = currSymbol.indexOf(':');
                  // Splits at the first colon only, so a:b:c gives class a and type b:c; a value
                  // without a colon is skipped without a warning.
                  if (sep >= 0)
                  {
                     String symbolClass = currSymbol.substring(0,sep);
                     String symbolType = currSymbol.substring(sep+1);
                     InnerShape innerShape = InnerShape.getInnerShape(symbolClass, symbolType);
                     if (null != innerShape)
                     {
                        innerShape.sendToClient(data_out, symbolRadius);
                        if (LOG.isDebugEnabled()) {
                           LOG.debug("Sent back innershape for " + currSymbol);
                        }
                     }
                     else
                     {
                        // A shape that is not found is only logged and yields no record, so the
                        // reply can hold fewer records than were requested.
                        LOG.warn("Could not get innershape graphics for innerShapeString:\"" + currSymbol + "\"");
                     }
                  }
               }
               data_out.flush();
               data_out.close();
            }
            else // error
            {
               LOG.warn("The innershapes request to the MapSymbol servlet contained no symbol information.");
            }
         }
      }
      } finally {
         NDC.pop();
      }
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
   {
      doGet(request, response);
   }

   /**
    * Logger for request tracing and for warnings about missing shapes.
    */
   static final Category LOG = Category.getInstance(MapSymbolServlet.class.getName());
}
