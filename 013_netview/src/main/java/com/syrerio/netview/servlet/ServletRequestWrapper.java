package com.syrerio.netview.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;

/**
 * In addition to being a wrapper, this servlet request lets you override just
 * the parameters.  Getting and setting parameters in this wrapper does not 
 * affect the real request.
 */

public class ServletRequestWrapper implements ServletRequest
{

    //////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Cached Class object for this class, resolved lazily by name.
     */
    static Class servletRequestWrapperClass;

    /**
     * The log4j category.
     */
    static final org.apache.log4j.Category LOG =
        org.apache.log4j.Category.getInstance((servletRequestWrapperClass == null ? (servletRequestWrapperClass = classForName("com.syrerio.netview.servlet.ServletRequestWrapper")) : servletRequestWrapperClass).getName());





    //////////////////////////////////////////////////////////////////
    //
    // Instance Variables
    //
    //////////////////////////////////////////////////////////////////

    /**
     * A copy of all the request parameters.
     */

    private HashMap parameters = null;

    /**
     * The current ServletRequest.
     */

    private ServletRequest request = null;



    //////////////////////////////////////////////////////////////////
    //
    // Protected Constants
    //
    //////////////////////////////////////////////////////////////////

    /**
     * A String version of four spaces, useful for doing indents.
     */
    
    protected static final String INDENT = "    ";



    //////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Create the ServletRequestWrapper for the specified ServletRequest.
     *
     * @param request The ServletRequest which is going to be wrapped.
     */

    public ServletRequestWrapper(ServletRequest request)
    {
        // The request must be stored before the copy, because the copy reads parameters through
        // getServletRequest. A null request is refused here before any copy is attempted.
        setServletRequest(request);
        copyServletRequestParameters();
    }



    //////////////////////////////////////////////////////////////////
    //
    // Public Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Get the value of the specified attribute.
     *
     * @param name The name of the attribute.
     */

    public Object getAttribute(String name)
    {
        // Attribute reads go straight to the wrapped request, so they reflect changes made after
        // construction.
        return getServletRequest().getAttribute(name);
    }


    /**
     * Get the attribute names.
     *
     * @return An enumeration of the attribute names.
     */
    
    public Enumeration getAttributeNames()
    {
        return getServletRequest().getAttributeNames();
    }


    /**
     * Get the character encoding.
     *
     * @return The character encoding.
     */
    
    public String getCharacterEncoding()
    {
        return getServletRequest().getCharacterEncoding();
    }


    /**
     * Set the character encoding.
     *
     * @param env The character encoding.
     */
    
    public void setCharacterEncoding(String env) throws UnsupportedEncodingException
    {
        getServletRequest().setCharacterEncoding(env);
    }


    /**
     * Get the content length.
     *
     * @return The content length in bytes.
     */
    
    public int getContentLength()
    {
        return getServletRequest().getContentLength();
    }


    /**
     * Get the content type.
     *
     * @return The content type.
     */
    
    public String getContentType()
    {
        return getServletRequest().getContentType();
    }


    /**
     * Get a ServletInputStream for the request.
     *
     * @return The ServletInputStream for the request.
     * @exception IOException If an I/O error occurs.
     */
    
    public ServletInputStream getInputStream() throws IOException
    {
        return getServletRequest().getInputStream();
    }


    /**
     * Get the locale.
     *
     * @return The locale.
     */
    
    public Locale getLocale()
    {
        return getServletRequest().getLocale();
    }


    /**
     * Get the locales.
     *
     * @return An enumeration of the locales.
     */
    
    public Enumeration getLocales()
    {
        return getServletRequest().getLocales();
    }

    /**
     * Get the value of a request parameter from this wrapper.
     *
     * @param name The name of the parameter.
     * @return The value of the parameter.
     */
    public synchronized String getParameter(String name)
    {
        String retval = null;
        String values[] = (String[]) parameters.get(name);
        if (null != values)
        {
            // Only the first value is returned, so with values {"a","b"} the result is "a". A name
            // never copied or set gives null.
            retval = values[0];
        }
        return retval;
    }

    /**
     * Get the parameter names from this wrapper.
     *
     * @return The parameter names.
     */

    public Enumeration getParameterNames()
    {
        // The enumeration runs over the map's live key set and yields names in no particular
        // order. Adding a new name while a caller is still enumerating makes the next step throw
        // ConcurrentModificationException.
        return Collections.enumeration(parameters.keySet());
    }


    /**
     * Get the parameter values from this wrapper.
     *
     * @param name The name of the parameter whose values are sought.
     * @return The parameter values.
     */
    
    public String[] getParameterValues(String name)
    {
        return (String[]) parameters.get(name);
    }


    /**
     * Get the parameters of this wrapper.
     *
     * @return The parameter names mapped to their values.
     */
    
    public Map getParameterMap()
    {
        return Collections.unmodifiableMap(parameters);
    }


    /**
     * Set the value of the specified parameter.
     *
     * @param name The name of the parameter.
     * @param value The value of the parameter.
     */
    public synchronized void setParameter(String name, String value)
    {
        String[] values = new String[1];
        values[0] = value;
        // This replaces all earlier values for the name with a single one, in this wrapper only,
        // and the real request keeps its parameters.
        parameters.put(name, values);
    }

    /**
     * Set the value of the specified parameter.  Note, without passing
     * through this wrapper, the real request will not get updated with
     * this set.  To do that, get the ServletRequest wrapped by this object,
     * then do a get on each of the parameters in here and set them on the
     * real request.
     *
     * @param name The name of the parameter.
     * @param values The values of the parameter.
     */
    
    public void setParameterValues(String name, String[] values)
    {
        // The array is stored as given, so later changes the caller makes to it show through
        // getParameter and getParameterValues.
        parameters.put(name, values);
    }


    /**
     * Get the protocol.
     *
     * @return The protocol.
     */
    
    public String getProtocol()
    {
        return getServletRequest().getProtocol();
    }


    /**
     * Get a buffered reader.
     *
     * @return A buffered reader.
     * @exception IOException If an I/O error occurs.
     */
    
    public BufferedReader getReader() throws IOException
    {
        return getServletRequest().getReader();
    }


    /**
     * Get the real path.
     *
     * @param path The path to get.
     * @return The real path.
     */
    
    public String getRealPath(String path)
    {
        return getServletRequest().getRealPath(path);
    }


    /**
     * Get the remote address.
     *
     * @return The remote address.
     */
    
    public String getRemoteAddr()
    {
        return getServletRequest().getRemoteAddr();
    }


    /**
     * Get the remote host.
     *
     * @return The remote host.
     */
    
    public String getRemoteHost()
    {
        return getServletRequest().getRemoteHost();
    }


    /**
     * Get the request dispatcher.
     *
     * @param path The path to get the dispatcher for.
     * @return The request dispatcher.
     */
    
    public RequestDispatcher getRequestDispatcher(String path)
    {
        return getServletRequest().getRequestDispatcher(path);
    }


    /**
     * Get the scheme.
     *
     * @return The scheme.
     */
    
    public String getScheme()
    {
        return getServletRequest().getScheme();
    }


    /**
     * Get the server name.
     *
     * @return The server name.
     */
    
    public String getServerName()
    {
        return getServletRequest().getServerName();
    }


    /**
     * Get the server port.
     *
     * @return The server port.
     */
    
    public int getServerPort()
    {
        return getServletRequest().getServerPort();
    }


    /**
     * Is this a secure request?
     *
     * @return boolean flag indicating whether or not this is a secure request.
     */
    
    public boolean isSecure()
    {
        return getServletRequest().isSecure();
    }


    /**
     * Remove an attribute.
     *
     * @param name The name of the attribute to remove.
     */
    
    public void removeAttribute(String name)
    {
        getServletRequest().removeAttribute(name);
    }


    /**
     * Set an attribute.
     *
     * @param name The name of the attribute to set.
     * @param value The value of the attribute to set.
     */
    
    public void setAttribute(String name, Object value)
    {
        // Unlike parameters, attributes are not copied, so this changes the real request and every
        // holder of it sees the attribute.
        getServletRequest().setAttribute(name, value);
    }





    /**
     * Get the ServletRequest wrapped by this object.
     *
     * @return The ServletRequest wrapped by this object.
     */
    
    public ServletRequest getServletRequest()
    {
        return this.request;
    }


    /**
     * Set the ServletRequest to be wrapped by this object.
     *
     * @param request The ServletRequest to be wrapped.
     */
    
    public void setServletRequest(ServletRequest request)
    {
        // Every delegating method dereferences the stored request, so null is refused up front.
        if (request == null)
        {
            throw new IllegalArgumentException("Request cannot be null");
        }
        // Replacing the request does not refresh the parameters. They stay as copied from the
        // request given to the constructor, plus any set on this wrapper.
        this.request = request;
    }



    //////////////////////////////////////////////////////////////////
    //
    // Private Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Takes a snapshot of the parameters on the ServletRequest.
     * Future changes to the real request, if any, will not be
     * reflected in the parameters held by this wrapper.
     */

    private void copyServletRequestParameters()
    {
        // Parameter names present at construction are captured here, and names added to the real
        // request later are not seen. The 11 is only an initial capacity.
        parameters = new HashMap(11);
        Enumeration e = getServletRequest().getParameterNames();
        while (e.hasMoreElements())
        {
            String name = (String) e.nextElement();
            // All values are kept for each name, so getParameterValues returns the full list and
            // getParameter the first.
            String values[] = getServletRequest().getParameterValues(name);
            parameters.put(name, values);
        }
    }



    //////////////////////////////////////////////////////////////////
    //
    // Miscellaneous
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Builds a String containing the information contained on the ServletRequest.
     *
     * @return The String.
     */

    public String toString()
    {
        StringBuffer b = new StringBuffer();

        // Parameters are not listed, and the dump covers only the wrapped request's attributes and
        // connection details.
        b.append("Attributes        =" + dumpAttributes() + "\n");
        b.append("CharacterEncoding =" + getCharacterEncoding() + "\n");
        b.append("ContentLength     =" + Integer.toString(getContentLength()) + "\n");
        b.append("ContentType       =" + getContentType() + "\n");
        b.append("Locales           =" + dumpLocales() + "\n");
        b.append("Protocol          =" + getProtocol() + "\n");
        b.append("RemoteAddr        =" + getRemoteAddr() + "\n");
        b.append("RemoteHost        =" + getRemoteHost() + "\n");
        b.append("Scheme            =" + getScheme() + "\n");
        b.append("ServerName        =" + getServerName() + "\n");
        b.append("ServerPort        =" + Integer.toString(getServerPort()) + "\n");

        return b.toString();
    }


    /**
     * Dump the names and values of all the attributes on this ServletRequest.
     *
     * @return The String buffer.
     */

    private StringBuffer dumpAttributes()
    {
        StringBuffer b = new StringBuffer();
        Enumeration e = getAttributeNames();
        while (e.hasMoreElements())
        {
            String name = (String) e.nextElement();
            // Each attribute goes on its own line after INDENT, as "name=value". With no
            // attributes the Attributes entry stays empty.
            b.append("\n");
            b.append(INDENT);
            b.append(name);
            b.append("=");
            b.append(getAttribute(name));
        }
        return b;
    }


    /**
     * Dump the locales on this ServletRequest.
     *
     * @return The String buffer.
     */

    private StringBuffer dumpLocales()
    {
        StringBuffer b = new StringBuffer();
        Enumeration e = getLocales();
        // Locales are joined with ", ", for example "en_US, fr", and the first one is appended
        // without a separator.
        if (e.hasMoreElements())
        {
            Locale l = (Locale) e.nextElement();
            b.append(l);
            for (;e.hasMoreElements();)
            {
                l = (Locale) e.nextElement();
                b.append(", ");
                b.append(l);
            }
        }
        return b;
    }
    
    
        /**
     * Crreate a new Class object for the specified className.
     *
     * @param className String which contains the name of the class we want a
     *           class object for.
     * @return Class object for the requested className.
     */
    static Class classForName(String className)
    {
     	try
	{
	    // The checked ClassNotFoundException becomes an error so this can run inside the static
	    // initializer of LOG.
	    return Class.forName(className);
	}
        catch(ClassNotFoundException ex)
	{
            throw new NoClassDefFoundError(ex.getMessage());
	}
    }	


}
