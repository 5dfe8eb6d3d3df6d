package com.syrerio.netview.warf2;

import com.syrerio.io.FilenameExtensionFilter;
import com.syrerio.netview.servlet.http.ContentHandlerException;
import com.syrerio.netview.servlet.http.IContentEditor;
import com.syrerio.netview.servlet.http.XSLTContentEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.apache.log4j.Category;

public class WARFHelper {

    //---------------------------------------------------------------------
    //## static constants here.

    static final Category LOG = Category.getInstance(WARFHelper.class.getName());

    /**
     * This is the platform separator, while BASE and STYLESHEET are built with a literal "/". On a
     * platform whose separator differs, a trailing "/" is not stripped by setBase.
     */
    static final String FS = File.separator;

    /** The default base directory for WARF files */
    public static final String BASE = "/warf";

    /** The default path of the context filter stylesheet */
    public static final String STYLESHEET = BASE+"/"+"OVwObjectFilter.xsl";

    //---------------------------------------------------------------------
    //## instance variables here.

    /** the path of base directory of WARF files (on the server) */
    private String base = BASE;

    /**
     * the XSL stylesheet that filters the view based on request
     * context
     */
    private String stylesheet = STYLESHEET;

    /**
     * context filter using the <code>selectionName</code> input
     * property
     */
    private IContentEditor contextFilter = null;

    /** the request locale */
    private Locale locale = null;

    /**
     * filter used to localize the content with the specified locale
     */
    private IContentEditor localizer = null;

    //---------------------------------------------------------------------
    //## instance variable access methods here.

    /**
     * Returns the path of base directory of the WARF files.
     *
     * @return the path of base directory of the WARF files.
     */
    public final String getBase() {
        return base;
    }

    /**
     * Sets the path of the base directory of the WARF files. This
     * method calls <code>removeFileSeparatorFromTail()</code> on the path
     * and saves the result.
     *
     * @param base the path of the base directory of the WARF files.
     */
    public final void setBase(String base) {
        this.base = removeFileSeparatorFromTail(base);
    }

    /**
     * Strips at most one trailing separator, so "/warf//" becomes "/warf/" where FS is "/". A null
     * path throws NullPointerException.
     */
    private static String removeFileSeparatorFromTail(String path) {
        // remove the file separator from the tail if there is one
        if(path.endsWith(FS)) {
            path = path.substring(0, path.length()-1);
        }
        return path;
    }

    /**
     * Returns the path of the stylesheet that does context filtering.
     *
     * @return the path of the stylesheet that does context filtering.
     */
    public final String getStylesheet() {
        return stylesheet;
    }

    /**
     * Sets the path of the stylesheet that does context filtering.
     *
     * @param stylesheet the path of the stylesheet that does context filtering.
     */
    public final void setStylesheet(String stylesheet) {
        this.stylesheet = stylesheet;
    }

    /**
     * Returns the XSL filter to apply to all WARF documents.
     *
     * @return the XSL filter to apply to all WARF documents.
     */
    public IContentEditor getContextFilter() {
        return contextFilter;
    }

    /**
     * Sets the XSL filter to apply to all WARF documents.
     *
     * @param contextFilter the XSL filter to apply to all WARF documents.
     */
    public void setContextFilter(IContentEditor contextFilter) {
        this.contextFilter = contextFilter;
    }

    /**
     * Returns the locale on which to localize all WARF files.
     *
     * @return the locale on which to localize all WARF files.
     */
    public final Locale getLocale() {
        return locale;
    }

    /**
     * Sets the locale on which to localize all WARF files.
     *
     * @param locale the locale on which to localize all WARF files.
     */
    public final void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Returns the localizer.
     *
     * @return the localizer.
     */
    public IContentEditor getLocalizer() {
        return localizer;
    }

    /**
     * Sets the localizer.
     *
     * @param localizer the localizer.
     */
    public void setLocalizer(IContentEditor localizer) {
        this.localizer = localizer;
    }

    /**
     * Create the context filter and localizer.
     */
    public void initializeContentEditors() {
            // The stylesheet path is not resolved against the base directory. A relative path is
            // resolved against the process working directory.
            try 
            {
                // file path for the cached XSL id filter
                File idFilterStyleSheet = new File(getStylesheet());
                // If a constructor throws, the error is only logged. Any editor not yet assigned
                // keeps its previous value, which is null before the first call.
                contextFilter = new ContextFilter(idFilterStyleSheet);
                // instantiate the content handler responsible for localizing
                localizer = new Localizer(getLocale());
            }catch(ContentHandlerException e) 
            {
                LOG.error(e);
            }
    }

    //---------------------------------------------------------------------
    //## instance methods section here.

    /**
     * Gets the file matching the specified path arguments.
     *
     * @return the file, or null if none matches.
     */
    public File getFile(String first, String second, String name)
    {
    	File[] files = getFiles(first, second);
    	// listFiles returns null if the directory cannot be read, and that case falls through to a
    	// null result.
    	if ((null != files) && (files.length > 0))
    	{
    		for (int i = 0; i < files.length; i++)
    		{
    			File file = files[i];
    			// make sure the filename (without extension) is
    			// the same as the given name
    			if (file.getName().equals(name + ".xml"))
    			{
     				// The comparison is exact and case-sensitive against name + ".xml". The first
     				// match in listing order wins.
     				return file;
    			}
    		}
    	}
    	return null;
    }

    /**
     * Gets the XML files in the directory named by the path arguments,
     * or the single file if the path is not a directory.
     *
     * @param first the first part of the path
     * @param second the second part of the path
     * @return the files.
     */
    public File[] getFiles(String first, String second)
    {
    	File[] files = null;

    	// With base "/warf", first "views" and second "admin", the path is "/warf/views/admin"
    	// where FS is "/".
    	String path = getPath(first, second).toString();
    	File file = new File(path);
    	if(file.isDirectory())
    	{
    		files = file.listFiles(new FilenameExtensionFilter("xml"));
    	}
    	else 
    	{
    		// Any non-directory path lands here, including one that does not exist. The array
    		// therefore always holds one entry, and getFile may return a file that is missing.
    		files = new File[] { file };
    	}
    	return files;
    }

    /**
     * Get the reader.
     */
    public Reader getReader(String first, String second, String name)
    {
    	File file = getFile(first, second, name);
    	InputStreamReader in = null;
    	// Returns null both when no file matches and when the file cannot be opened. Callers must
    	// check for null.
    	if (null == file)
    	{
    		return in;
    	}
    	// "UTF8" is a Java charset name for UTF-8. Open failures are logged rather than thrown.
    	try
    	{
    		in = new InputStreamReader(new FileInputStream(file), "UTF8");
    	}
    	catch(FileNotFoundException e)
    	{
    		LOG.error(e);
    	}
    	catch(UnsupportedEncodingException e)
    	{
    		LOG.error(e);
    	}
    	return in;
    }

    /**
     * Concatinates a multiple argument path.
     *
     * @return the path.
     */
    protected final StringBuffer getPath(String first, String second)
    {
    	StringBuffer path = new StringBuffer();
    	path.append(getBase());
    	path.append(FS);
    	path.append(first);
    	path.append(FS);
    	path.append(second);
    	return path;
    }

    /**
     * Concatinates a multiple argument path.
     *
     * @param last the last part of the file path.
     * @return the path.
     */
    protected final StringBuffer getPath(String first, String second, String last)
    {
    	// Builds base/first/second/last on top of the two-part path.
    	StringBuffer path = getPath(first, second);
    	path.append(FS);
    	path.append(last);
    	return path;
    }

    //---------------------------------------------------------------------
    //## inner classes

    private class ContextFilter extends XSLTContentEditor {
      public ContextFilter(File source) throws ContentHandlerException {
          super(source);
          // context parameter name
          addSupportedInputProperty("selectionName");
      }
    }

}
