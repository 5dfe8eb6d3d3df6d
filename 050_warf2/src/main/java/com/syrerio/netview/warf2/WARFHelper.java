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

/**
 * Locates WARF UI definition files below a base directory and sets up the
 * content editors (context filter and localizer) used on them.
 */
public class WARFHelper {

    final static Category LOG =
            Category.getInstance(WARFHelper.class.getName());

    /**
     * A system independent File Separator helper property.
     */
    final static String FS = File.separator;

    public static final String BASE = "/warf";
    public static final String STYLESHEET = "/warf/OVwObjectFilter.xsl";

    public final String getBase() { return base; }

    /**
     * One trailing separator is removed so getPath does not double it: "/warf/" becomes "/warf".
     */
    public final void setBase(String str) { base = removeFileSeparatorFromTail(str); }

    /**
     * Strip file separator character from (the end of) the provided
     * pathname string <tt>str</tt> when necessary.
     */
    private static String removeFileSeparatorFromTail(String str) {
        if (str.endsWith(FS))
            str = str.substring(0, str.length() - 1);

        return str;
    }

    public final String getStylesheet() { return stylesheet; }

    public final void setStylesheet(String str) { stylesheet = str; }

    public IContentEditor getContextFilter() { return contextFilter; }

    public void setContextFilter(IContentEditor filter) { contextFilter = filter; }

    public final Locale getLocale() { return locale; }

    public final void setLocale(Locale lang) { locale = lang; }

    public IContentEditor getLocalizer() { return localizer; }

    public void setLocalizer(IContentEditor filter) { localizer = filter; }

    /**
     * If construction fails the error is only logged. The localizer is not created when the
     * context filter fails first.
     */
    public void initializeContentEditors() {
        try {
            File file = new File(getStylesheet());

            contextFilter = new ContextFilter(this, file);
            localizer = new Localizer(getLocale());

        } catch (ContentHandlerException e) {
            LOG.error(e);
        }
    }
    
    private static class ContextFilter extends XSLTContentEditor {
    	
    	private final WARFHelper helper;

        public ContextFilter(WARFHelper helper, File style) throws ContentHandlerException {
        	
            // Registers "selectionName" as an input property this editor accepts.
            super(style);
            
            this.helper = helper;
            
            // add supported property
            super.addSupportedInputProperty("selectionName");
        }
    }

    /**
     * Get the file named <tt>fileName</tt> from the provided subdirectories
     * specified by the path formed from concatenating <tt>str1</tt> and <tt>str2</tt>.
     *
     * @param str1 a <tt>String</tt>
     * @param str2 a <tt>String</tt>
     * @param fileName a <tt>String</tt>
     * @return <tt>fileName</tt> as a <tt>File</tt> when found.
     */
    public File getFile(String str1, String str2, String fileName) {
        // Matches fileName plus ".xml" exactly, case included. When the path is not a directory,
        // only that single file is checked.
        File file = null;
        final File[] files = getFiles(str1, str2);

        if (null != files && files.length > 0)
            for ( int i = 0; i < files.length; i++) {
                file = files[i];
                if ( file.getName().equals(fileName + ".xml"))
                    return file;
            }

        return null;
    }

    /**
     * Get an array of all user-defined UI definition files which reside in the
     * directory expressed in the concatenated path formed from <tt>base</tt>,
     * <tt>str1</tt> and <tt>str2</tt>.
     *
     * @param str1 a <tt>String</tt>
     * @param str2 a <tt>String</tt>
     * @return an array of user-defined UI definition files when present.
     */
    public File[] getFiles(String str1, String str2) {
        File[] files = null;
        String s = getPath(str1, str2).toString();
        File file = new File(s);

        // A directory yields its .xml files. Otherwise a one-element array holding the path is
        // returned, even if that path does not exist.
        if (file.isDirectory())
            files = file.listFiles(new FilenameExtensionFilter("xml"));
        else
            files = new File[] { file };

        return files;
    }

    /**
     * The file is read as UTF-8. The caller owns the returned reader and must close it. Null is
     * returned when no file matches or it cannot be opened.
     */
    public Reader getReader(String str1, String str2, String objectId) {
        File file = getFile(str1, str2, objectId);

        Reader reader = null;

        // no matching file, nothing to read
        if (null == file)
            return reader;

        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF8");
        } catch (FileNotFoundException e) {
            LOG.error(e);
        } catch (UnsupportedEncodingException e) {
            LOG.error(e);
        }

        return reader;
    }

    /**
     * Return the path formed from the base directory, <tt>str1</tt> and
     * <tt>str2</tt>.
     */
    protected final StringBuffer getPath(String str1, String str2) {

        // e.g. base "/warf" with "a" and "b" gives "/warf/a/b", using the platform separator.
        StringBuffer path = new StringBuffer();
        path.append(getBase());
        path.append(FS);
        path.append(str1);
        path.append(FS);
        path.append(str2);
        return path;
    }

    protected final StringBuffer getPath(String b, String name, String ext) {

        StringBuffer path = getPath(b, name);
        path.append(FS);
        path.append(ext);

        return path;
    }

    private String base = WARFHelper.BASE;
    private String stylesheet = WARFHelper.STYLESHEET;
    private IContentEditor contextFilter = null;
    private Locale locale = null;
    private IContentEditor localizer = null;
}
