package com.syrerio.netview.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The UserPreferencesServlet is used to get and set preferences for
 * the current userid.
 *
 */
public class UserPreferencesServlet extends NetViewHttpServlet
{

    //////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Cached Class object for this class, resolved lazily by name.
     */
    static Class userPreferencesServletClass;

    /**
     * The log4j category
     */
    static final org.apache.log4j.Category LOG =
        org.apache.log4j.Category.getInstance((userPreferencesServletClass == null ? (userPreferencesServletClass = classForName("com.syrerio.netview.server.UserPreferencesServlet")) : userPreferencesServletClass).getName());




    //////////////////////////////////////////////////////////////////
    //
    // Public Servlet Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Get the Servlet Information.
     * @return The servlet information string.
     */

    public String getServletInfo()
    {
        return "Gets and sets preferences for the current user.";
    }


    /**
     * init - initialize this servlet on startup.
     * @param config The ServletConfig object used to initialize servlet.
     * @exception ServletException If any errors are encountered.
     */

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
    }



    //////////////////////////////////////////////////////////////////
    //
    // Private Utility Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Tries to get the user preferences file for a specific user.
     * @param request The HttpServletRequest used to identify the
     *        current userid.
     */

    private String getPropertiesFilename(HttpServletRequest request)
    {
        // When the request carries no authenticated user, an empty name is returned rather than
        // null.
        String phyFile = "";
        String user = request.getRemoteUser();
        if (null != user)
        {
            // There is one file per user under properties/ in the web application, so user admin
            // maps to properties/admin.properties.
            phyFile = getServletContext().getRealPath(
                "properties/" + user + ".properties");
        }
        return phyFile;
    }



    //////////////////////////////////////////////////////////////////
    //
    // Public Methods
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Gets the user preferences and copies them to the output stream
     * over the HttpServletResponse.
     * @param request The HttpServletRequest.
     * @param response The HttpServletResponse to write out to.
     */

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletOutputStream responseOut =  response.getOutputStream();
        response.setContentType("text/plain");
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Sending properties to caller");
        }
        FileInputStream istream = null;
        Properties props = new Properties();
        // The global file is read on every GET, so edits to it take effect without a restart.
        String unreadgloblPhysicalFile = getServletContext().getRealPath("properties/global.prp");
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Sending global properties to caller");
        }
        try
        {
            istream = new FileInputStream(unreadgloblPhysicalFile);
        }
        catch (FileNotFoundException f)
        {
            // file not found, no need to do anything else here.
        }

        if (null != istream)
        {
            try
            {
                // Global defaults are loaded first so that the user file, loaded into the same
                // Properties below, replaces any key the two share. A read error keeps whatever
                // pairs were loaded before it.
                props.load(istream);
            }
            catch (IOException e)
            {
                // ok to ignore
            }
            istream.close();
        }
        // Try to open the file.
        String phyFile = getPropertiesFilename(request);
        istream = null;
        try
        {
            // With no remote user the name is empty, which makes opening throw
            // FileNotFoundException, so only the global preferences are returned.
            istream = new FileInputStream(phyFile);
        }
        catch (FileNotFoundException f)
        {
            // file not found, no need to do anything else here.
        }

        // If not null, load the user properties on top of the global ones.
        if (null != istream)
        {
            try
            {
                // Keys from the user file override global values of the same name, and keys found
                // only in the global file are kept.
                props.load(istream);

            }
            catch (IOException e)
            {
                // ok to ignore
            }
            istream.close();
        }

        // The reply starts with the comment lines that store writes, followed by one key=value
        // line per property in no fixed order.
        DataOutputStream dataOutput = new DataOutputStream(responseOut);
        // Write the properties in the response stream.
        props.store(dataOutput,"");
        dataOutput.flush();
        dataOutput.close();
    }


    /**
     * Gets the user preferences that were passed in the HttpServletRequest
     * and copies them to the properties file for the specific user.
     *
     * @param request The HttpServletRequest.
     * @param response The HttpServletResponse to write out to.
     */

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Build full path for properties
        String phyFile = getPropertiesFilename(request);

        // Get the user supplied properties.
        DataInputStream requestInput = new DataInputStream(request.getInputStream());
        // OK, so load em.

        Properties props = new Properties();
        // The whole request body is parsed as a properties file. A body with no pairs leaves props
        // empty, and the user's file is then rewritten with only the header.
        props.load(requestInput);
        FileOutputStream outputStream = null;
        // Try to open the file.
        try
        {
            // Opening replaces any existing file. With no remote user the name is empty and
            // opening throws FileNotFoundException, so the posted preferences are not saved and
            // the caller receives an error response.
            outputStream = new FileOutputStream(phyFile);
        }
        catch (FileNotFoundException f)
        {
	    // File not found.
            LOG.error("Cannot write user preferences to " + phyFile, f);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                "User preferences could not be saved.");
            return;
        }

        // If not null, (i.e. have an open file) we can write out the properties.
        if (outputStream != null)
        {
            // store em.
            props.store(outputStream,
			        "-----------------------------------------------------------------------\n" +
			        "# This is a machine-generated file that stores user preferences\n" +
			        "# for the Tivoli NetView Web Console.\n" +
			        "#-----------------------------------------------------------------------\n" +
			        "#-----------------------------------------------------------------------\n" +
			        "# User preferences for " + request.getRemoteUser() + "\n" +
			        "#-----------------------------------------------------------------------");


            // flush and close.
            outputStream.flush();
            outputStream.close();
        }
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
    	    // The checked ClassNotFoundException is turned into an error so this can be called
    	    // from the static initializer of LOG. A missing class then fails class initialization.
    	    return Class.forName(className);
    	}
    	 catch(ClassNotFoundException ex)
    	{
            throw new NoClassDefFoundError(ex.getMessage());
    	}
    }	
 



}
