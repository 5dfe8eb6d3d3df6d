/*
 * Resolves a pair of path segments and a context name into an XML file under a configurable base
 * directory, and opens it for reading. getPath joins base, black and tool with the platform
 * separator. getFiles rejects any result whose canonical path leaves base, then yields a
 * directory's .xml entries or the path itself. getFile picks the entry named after the context,
 * and getReader opens it as UTF-8. initializeContentEditors reads the stylesheet and locale at
 * call time, so set those first.
 */
package com.syrerio.netview.warf2;

import com.syrerio.io.FilenameExtensionFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class WARFHelper
{
    static java.lang.Class helperClass;
    /**
     * The logger name comes from a cached lookup through classForName; a failed lookup becomes
     * NoClassDefFoundError while the class initializes.
     */
    static final org.apache.log4j.Category LOG = org.apache.log4j.Category.getInstance((helperClass == null ? (helperClass = classForName("com.syrerio.netview.warf2.WARFHelper")) : helperClass).getName());
    static final java.lang.String FS;
    public static final java.lang.String BASE = "/warf";
    public static final java.lang.String STYLESHEET = "/warf/OVwObjectFilter.xsl";
    private java.lang.String base;
    private java.lang.String stylesheet;
    private com.syrerio.netview.servlet.http.IContentEditor contextFilter;
    private java.util.Locale locale;
    private com.syrerio.netview.servlet.http.IContentEditor localizer;

    public WARFHelper()
    {
        base = "/warf";
        stylesheet = "/warf/OVwObjectFilter.xsl";
        contextFilter = null;
        locale = null;
        localizer = null;
    }

    public final java.lang.String getBase()
    {
        return base;
    }

    public final void setBase(java.lang.String base)
    {
        // Only one trailing separator is removed: with "/" as separator, "/warf/" becomes "/warf"
        // but "/warf//" becomes "/warf/". A null base throws NullPointerException.
        this.base = removeFileSeparatorFromTail(base);
    }

    private static java.lang.String removeFileSeparatorFromTail(java.lang.String base)
    {
        if(base.endsWith(FS))
            base = base.substring(0, base.length() - 1);
        return base;
    }

    public final java.lang.String getStylesheet()
    {
        return stylesheet;
    }

    public final void setStylesheet(java.lang.String stylesheet)
    {
        this.stylesheet = stylesheet;
    }

    public com.syrerio.netview.servlet.http.IContentEditor getContextFilter()
    {
        return contextFilter;
    }

    public void setContextFilter(com.syrerio.netview.servlet.http.IContentEditor contextFilter)
    {
        this.contextFilter = contextFilter;
    }

    public final java.util.Locale getLocale()
    {
        return locale;
    }

    public final void setLocale(java.util.Locale locale)
    {
        this.locale = locale;
    }

    public com.syrerio.netview.servlet.http.IContentEditor getLocalizer()
    {
        return localizer;
    }

    public void setLocalizer(com.syrerio.netview.servlet.http.IContentEditor localizer)
    {
        this.localizer = localizer;
    }

    /**
     * If the ContextFilter constructor throws, the error is only logged and localizer keeps its
     * previous value, because the Localizer line is never reached.
     */
    public void initializeContentEditors()
    {
        try
        {
            java.io.File stylesheetFile = new File(getStylesheet());
            contextFilter = new ContextFilter(this, stylesheetFile);
            localizer = new Localizer(getLocale());
        }
        catch(com.syrerio.netview.servlet.http.ContentHandlerException error)
        {
            LOG.error(error);
        }
    }

    /**
     * Returns null when the location is outside base, empty, unlistable or has no entry named
     * exactly context plus ".xml". If black/tool names a plain file, it can only match when its
     * own name is that.
     */
    public java.io.File getFile(java.lang.String black, java.lang.String tool, java.lang.String context)
    {
        java.io.File dir[] = getFiles(black, tool);
        if(null == dir || dir.length <= 0)
            return null;
        for(int i = 0; i < dir.length; i++)
        {
            java.io.File file = dir[i];
            if(file.getName().equals(new StringBuffer().append(context).append(".xml").toString()))
                return file;
        }

        return null;
    }

    public java.io.File[] getFiles(java.lang.String black, java.lang.String tool)
    {
        java.io.File location[] = null;
        java.lang.String pathname = getPath(black, tool).toString();
        java.io.File path = new File(pathname);
        if(!isWithinBase(path))
            return null;
        // A non-directory, including a path that does not exist, comes back as a one-element array
        // without any existence check.
        if(path.isDirectory())
            location = path.listFiles(new FilenameExtensionFilter("xml"));
        else
            location = (new File[] {
                path
            });
        return location;
    }

    /**
     * Canonical paths resolve ".." before the prefix test. With base "/warf", "/warf/a" passes,
     * "/warf/../etc" becomes "/etc" and fails, and "/warf2/x" fails because a separator is
     * appended to the base first. An IOException rejects the path.
     */
    private boolean isWithinBase(java.io.File path)
    {
        try
        {
            java.lang.String basePath = new File(new StringBuffer().append(getBase()).append(FS).toString()).getCanonicalPath();
            java.lang.String target = path.getCanonicalPath();
            // Base itself counts as inside; its canonical form normally has no trailing separator,
            // so it is compared before one is appended.
            if(target.equals(basePath))
                return true;
            if(!basePath.endsWith(FS))
                basePath = new StringBuffer().append(basePath).append(FS).toString();
            return target.startsWith(basePath);
        }
        catch(java.io.IOException error)
        {
            LOG.error(error);
            return false;
        }
    }

    /**
     * Returns null when nothing matches or the file cannot be opened; otherwise the caller must
     * close the reader, which also closes the file stream.
     */
    public java.io.Reader getReader(java.lang.String black, java.lang.String tool, java.lang.String context)
    {
        java.io.File file = getFile(black, tool, context);
        java.io.InputStreamReader reader = null;
        if(null == file)
            return reader;
        try
        {
            java.io.InputStream stream = new FileInputStream(file);
            reader = new InputStreamReader(stream, "UTF8");
        }
        catch(java.io.FileNotFoundException error)
        {
            LOG.error(error);
        }
        catch(java.io.UnsupportedEncodingException error)
        {
            LOG.error(error);
        }
        return reader;
    }

    /**
     * The segments are appended unchecked; containment is enforced later by isWithinBase, not
     * here.
     */
    protected final java.lang.StringBuffer getPath(java.lang.String black, java.lang.String tool)
    {
        java.lang.StringBuffer pathName = new StringBuffer();
        pathName.append(getBase());
        pathName.append(FS);
        pathName.append(black);
        pathName.append(FS);
        pathName.append(tool);
        return pathName;
    }

    /**
     * Context is appended as given, without the ".xml" suffix that getFile matches.
     */
    protected final java.lang.StringBuffer getPath(java.lang.String black, java.lang.String tool, java.lang.String context)
    {
        java.lang.StringBuffer pathName = getPath(black, tool);
        pathName.append(FS);
        pathName.append(context);
        return pathName;
    }

    /**
     * Wraps the checked ClassNotFoundException as an unchecked error so it can be called from
     * static field initializers.
     */
    static java.lang.Class classForName(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException failure)
        {
            throw new NoClassDefFoundError(failure.getMessage());
        }
    }

    static 
    {
        FS = java.io.File.separator;
    }

    /**
     * The stylesheet-driven editor built by initializeContentEditors. It registers "selectionName"
     * as an accepted input property and keeps the owning helper.
     */
    private static class ContextFilter extends com.syrerio.netview.servlet.http.XSLTContentEditor
    {

        private final WARFHelper warfHelper;

        public ContextFilter(WARFHelper helper, java.io.File stylesheet)
            throws com.syrerio.netview.servlet.http.ContentHandlerException
        {
            super(stylesheet);
            warfHelper = helper;
            addSupportedInputProperty("selectionName");
        }
    }

}
