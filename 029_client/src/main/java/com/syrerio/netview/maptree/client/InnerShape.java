package com.syrerio.netview.maptree.client;

import com.syrerio.netview.http.HTTPHelper;

import java.awt.Component;
import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * The picture drawn inside a symbol's outer shape for its symbol type, at each symbol radius it has
 * been fetched for from the web server's MapSymbol servlet. Nothing is drawn at a radius whose
 * picture is missing.
 */
public class InnerShape
{
    /** The size of the largest inner shape pictures. */
    private static final int MAX_INNER_SHAPE_DIAMETER = 32;

    private static final InnerShape GENERIC_INNER_SHAPE = new InnerShape("Generic");

    private static final Vector listeners = new Vector();

    private final String symbolTypeName;
    private OuterShape outerShape;
    private final Hashtable graphics = new Hashtable();

    static final Category LOG = Category.getInstance(InnerShape.class.getName());

    public InnerShape(String symbolTypeName)
    {
        this.symbolTypeName = symbolTypeName;
    }

    public static void addListener(InnerShapeEventListener listener)
    {
        listeners.addElement(listener);
    }

    public static InnerShape getGenericInnerShape()
    {
        return GENERIC_INNER_SHAPE;
    }

    public static int getMaxInnerShapeDiameter()
    {
        return MAX_INNER_SHAPE_DIAMETER;
    }

    void setAssociatedOuterShape(OuterShape outerShape)
    {
        this.outerShape = outerShape;
    }

    public boolean shapeExists(int radius)
    {
        return graphics.containsKey(new Integer(radius));
    }

    public void useMissingInnerShape(int radius)
    {
        graphics.remove(new Integer(radius));
    }

    public void draw(Component c, Graphics g, int x, int y, int radius)
    {
        InnerShapeGraphics innerShapeGraphics = (InnerShapeGraphics) graphics.get(new Integer(radius));
        if (null != innerShapeGraphics)
            innerShapeGraphics.draw(c, g, x, y, innerShapeGraphics.imageIconRadius);
    }

    /**
     * Fetches the pictures of the shapes at the radius in the background, then tells the listeners.
     */
    public static void createSymbolTypeGraphics(final Vector innerShapes, final int radius)
    {
        new Thread()
        {
            public void run()
            {
                try
                {
                    fetch(innerShapes, radius);
                }
                catch (IOException e)
                {
                    LOG.error("createSymbolTypeGraphics", e);
                }
                for (int i = 0; i < listeners.size(); i++)
                    ((InnerShapeEventListener) listeners.elementAt(i)).handleInnerShapeEvent();
            }
        }.start();
    }

    /**
     * The servlet sends, for each shape it has a picture of: the symbol class and type, the picture's
     * size, its transparency mask and its bitmap.
     */
    private static void fetch(Vector innerShapes, int radius) throws IOException
    {
        Hashtable shapesByName = new Hashtable();
        StringBuffer query = new StringBuffer("?request=innershapes&symbolradius=" + radius);
        for (int i = 0; i < innerShapes.size(); i++)
        {
            InnerShape innerShape = (InnerShape) innerShapes.elementAt(i);
            if (null != innerShape.outerShape)
            {
                String name = innerShape.outerShape.getSymbolClassName() + ":" + innerShape.symbolTypeName;
                shapesByName.put(name, innerShape);
                query.append("&innershape=").append(URLEncoder.encode(name, "UTF-8"));
            }
        }
        if (shapesByName.isEmpty() || null == OuterShapeInfo.mapSymbolServlet)
            return;
        HTTPHelper http = new HTTPHelper(new URL(OuterShapeInfo.mapSymbolServlet + query));
        http.doGet();
        DataInputStream in = new DataInputStream(http.getInputStream());
        try
        {
        while (true)
        {
            String name;
            try
            {
                name = in.readUTF();
            }
            catch (EOFException e)
            {
                break;
            }
            name += ":" + in.readUTF();
            in.readInt();
            TransparencyMask mask = new TransparencyMask(in, radius);
            InnerShapeGraphics innerShapeGraphics = new BMPInnerShapeGraphics(mask.getWidth(), mask.getHeight(),
                mask.getTransparencyMaskArray(), radius, in);
            InnerShape innerShape = (InnerShape) shapesByName.get(name);
            if (null != innerShape)
                innerShape.graphics.put(new Integer(radius), innerShapeGraphics);
        }
        }
        finally
        {
            in.close();
        }
    }
}
