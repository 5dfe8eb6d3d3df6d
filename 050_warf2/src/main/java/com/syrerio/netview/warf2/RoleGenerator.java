package com.syrerio.netview.warf2;

import com.syrerio.io.FilenameExtensionFilter;
import com.syrerio.netview.util.Command;
import com.syrerio.netview.xml.ContentEditor;
import com.syrerio.netview.xml.ContentEditorException;
import com.syrerio.netview.xml.ContentEditorIfc;
import com.syrerio.netview.xml.ContentEditorObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.OutputKeys;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * The <code>RoleGenerator</code> class generates role-specific
 * variations on NetView workplaces (<i>i.e.</i>, WARF files).
 *
 * Given a directory containing one or more general purpose
 * workplaces, including view fragments, the role generator
 * will duplicate each file and tailor the duplicate to one
 * or more roles.
 *
 * An event-driven interface is supported, in which
 * {@link RoleGeneratorObserver observers} may register to
 * receive messages sent during execution of <code>RoleGenerator</code>.
 *
 * <p>
 * The <code>execute()</code> method may be run repeatedly.
 * For example,</p>
 * <pre>
 * RoleGenerator rolegen = new RoleGenerator();
 * rolegen.setBaseDir( basedir );
 * rolegen.setDestDir( destdir );
 * rolegen.addRole( roleA );
 * rolegen.addRole( roleB );
 * rolegen.addRole( roleC );
 * rolegen.execute();
 * Iterator i = rolegen.getObservers().iterator();
 * while ( i.hasNext() )
 * {
 *     if this observer is not a RoleGenerator...
 *     {
 *         rolegen.removeObserver(
 *             (RoleGeneratorObserver)i.next() );
 *     }
 * }
 * rolegen.setBaseDir( basedir );
 * rolegen.setDestDir( destdir );
 * rolegen.addRole( roleD );
 * rolegen.addRole( roleE );
 * rolegen.addRole( roleF );
 * rolegen.execute();
 * ...
 * </pre> 
 *
 */
public class RoleGenerator implements Command, ContentEditorObserver
{
    /**
     * Class logger.
     *
     */
    static final Category LOG = Category.getInstance( RoleGenerator.class.getName() );

    /**
     * The <code>NEWLINE</code> property indicates the expected line
     * terminator convention of the operating system hosting the
     * Java virtual machine.  This is used to insert line breaks in
     * multi-line message text.
     *
     */
    static final String NEWLINE = System.getProperty( "line.separator" );

    /**
     * The namespace for all RoleGenerator properties is
     * the fully qualified name of the class.
     *
     */
    public static final String NAMESPACE = RoleGenerator.class.getName();

    /**
     * Java system property name that identifies the
     * base directory.
     *
     */
    public static final String BASEDIR_PROPERTY_NAME = NAMESPACE + ".basedir";

    /**
     * Java system property name that identifies the
     * source directory.
     *
     */
    public static final String SRCDIR_PROPERTY_NAME = NAMESPACE + ".srcdir";

    /**
     * Java system property name that identifies the
     * destination directory.
     *
     */
    public static final String DESTDIR_PROPERTY_NAME = NAMESPACE + ".destdir";

    /**
     * Java system property name that identifies the
     * directory containing stylesheets.
     *
     */
    public static final String STYLEDIR_PROPERTY_NAME = NAMESPACE + ".styledir";
    

    /**
     * The name of the associated stylesheet file, found in
     * the {@link #STYLEDIR stylesheet directory}.
     *
     */
    static final String STYLESHEET = "RoleEditor.xsl";

    /**
     * Default base directory.
     *
     */
    static final File BASEDIR   = new File( System.getProperty( BASEDIR_PROPERTY_NAME, System.getProperty( "user.dir" ) ) );

    /**
     * Default source directory.
     *
     */
    static final File SRCDIR    = new File( System.getProperty( SRCDIR_PROPERTY_NAME, BASEDIR.getPath() ) );

    /**
     * Default destination directory.
     *
     */
    static final File DESTDIR    = new File( System.getProperty( DESTDIR_PROPERTY_NAME, BASEDIR.getPath() ) );

    /**
     * Default directory containing XSL transformations.
     *
     */
    static final File STYLEDIR    = new File( System.getProperty( STYLEDIR_PROPERTY_NAME, BASEDIR.getPath() ) );

    /**
     * A <code>Vector</code> of {@link RoleGeneratorObserver observers}.
     *
     */
    private Vector observers = new Vector( 3 );

    /**
     * RoleEditor used to substitute <code>Role</code>, <code>view</code>,
     * and <code>tag</code> values; and to remove unused views, tags, and
     * elements.
     *
     */
    private ContentEditorIfc editor1 = null;

    /**
     * ContentEditor compiled using the stylesheet, used to change the
     * target version-specific namespace to the new
     * xmlns="http://www.ibm.com/tivoli/netview/form".
     *
     */
    private ContentEditorIfc editor2 = null;

    /**
     * ContentEditor used to render formatted output.
     *
     */
    private ContentEditorIfc editor3 = null;

    /**
     * The base directory.
     *
     */
    private File baseDir  = BASEDIR;

    /**
     * The source directory.
     *
     */
    private File srcDir  = SRCDIR;

    /**
     * The destination directory.
     *
     */
    private File destDir  = DESTDIR;

    /**
     * A <code>Set</code> of roles.
     *
     */
    private Set roles = new HashSet( 7 );

    /**
     * Role currently being processed (or 'null').
     *
     */
    private String role = null;

    /**
     * Input file currently being processed (or 'null').
     *
     */
    private File srcFile = null;

    /**
     * Output file currently being processed (or 'null').
     *
     */
    private File destFile = null;

    /**
     * {@link Reader Reader} for the input file currently being processed,
     * or 'null'.
     *
     */
    private Reader reader = null;

    /**
     * {@link Writer Writer} for the output file currently being processed,
     * or 'null'.
     *
     */
    private Writer writer = null;


    /**
     * Short command-line option indicating help text is requested.
     *
     */
    static final String HELP_FLAG = "h";

    /**
     * Long command-line option indicating help text is requested.
     *
     */
    static final String HELP_LONG_FLAG = "help";

    /**
     * Long command-line option to obtain base directory location.
     *
     */
    static final String BASEDIR_LONG_OPTION = "basedir";

    /**
     * Long command-line option to obtain source directory location.
     *
     */
    static final String SRCDIR_LONG_OPTION = "srcdir";

    /**
     * Long command-line option to obtain destination directory location.
     *
     */
    static final String DESTDIR_LONG_OPTION = "destdir";

    /**
     * Long command-line option identifying comma separated list of roles.
     *
     */
    static final String ROLES_LONG_OPTION = "roles";

    /**
     * Long command-line option to obtain log4j configuration filename.
     *
     */
    static final String LOG4J_LONG_OPTION = "logconfig";

    /**
     * Long command-line option identifying custom internal observer.
     *
     */
    static final String OBSERVER_LONG_OPTION = "observer";

    /**
     * Short command-line flags.
     * Used at command-line to give instructions about which
     * short flags to support.
     *
     */
    static final String FLAGS = HELP_FLAG;

    /**
     * Short command-line flags that require arguments.
     * Used at command-line to give instructions about which
     * short options to support.
     * Options will be treated as requiring an argument.
     *
     */
    static final String OPTIONS = "";

    /**
     * Long form flags, for instance "help".
     * Used at command-line to give instructions about which
     * long flags to support.
     *
     */
    static final String[] LONG_FLAGS =
    {
        HELP_LONG_FLAG,
    };

    /**
     * Long form options, for instance "roles".
     * Used at command-line to give instructions about which
     * long options to support.
     *
     */
    static final String[] LONG_OPTIONS =
    {
        BASEDIR_LONG_OPTION,
        SRCDIR_LONG_OPTION,
        DESTDIR_LONG_OPTION,
        ROLES_LONG_OPTION,
        LOG4J_LONG_OPTION,
        OBSERVER_LONG_OPTION,
    };

    /**
     * Usage message displayed whenever command-line parsing encounters an error
     * or the presence of <code>-h</code> or <code>--help</code> on the
     * command-line.
     *
     */
    static final String USAGE =
        "Usage: java " + NAMESPACE + "\n" +
        " --" + ROLES_LONG_OPTION + " roles [-" + HELP_FLAG + " | --" + HELP_LONG_FLAG + "] [--" + BASEDIR_LONG_OPTION + " base_dir] [--" + SRCDIR_LONG_OPTION + " source_dir] [--" + DESTDIR_LONG_OPTION + " dest_dir] [--" + LOG4J_LONG_OPTION + " log4j_config_file] [--" + OBSERVER_LONG_OPTION + " " + NAMESPACE + "Observer_impl" + "\n" + "\n" +
        "  --" + ROLES_LONG_OPTION + "        comma separated list of roles" + "\n" +
        "  -" + HELP_FLAG + ", --" + HELP_LONG_FLAG + "     display this help and exit" + "\n" +
        "  --" + BASEDIR_LONG_OPTION + "      base directory" + "\n" +
        "  --" + SRCDIR_LONG_OPTION + "       source directory" + "\n" +
        "  --" + DESTDIR_LONG_OPTION + "      destination directory" + "\n" +
        "  --" + LOG4J_LONG_OPTION + "    name of log4j configuration file" + "\n" +
        "  --" + OBSERVER_LONG_OPTION + "     name of class that implements " + NAMESPACE + "Observer" + "\n";


    /**
     * Default public constructor.
     *
     */
    public RoleGenerator() throws ContentEditorException
    {
        // STYLEDIR is fixed when the class loads, from the styledir system property, and falls
        // back to the base directory default.
        this( new File( STYLEDIR, STYLESHEET ) );
    }

    /**
     * Constructor -- overriding internal stylesheet.
     *
     *
     * @param stylesheet
     * the name of a stylesheet to use for converting version-specific
     * namespace to <code>http://www.ibm.com/tivoli/netview/form</code>
     * namespace
     */
    public RoleGenerator( String stylesheet ) throws ContentEditorException
    {
        this( new File( stylesheet ) );
    }
   
    /**
     * Constructor -- overriding builtin stylesheet.
     *
     * @param stylesheet
     * the name of a stylesheet to use for converting version-specific
     * namespace to <code>http://www.ibm.com/tivoli/netview/form</code>
     * namespace
     */
    public RoleGenerator( File stylesheet ) throws ContentEditorException
    {
        // editor1
        ContentEditorIfc editor = new RoleEditor();
        // The static default is used here, not the instance field, because the field's value is
        // not yet in effect for the editor; setBaseDir overrides this value.
        editor.setParameter( "basedir", BASEDIR );

        // All three editors report errors back to this object. That lets a failure in any stage
        // close the current file and reach the RoleGeneratorObservers.
        editor.addObserver( this );
        setEditor1( editor );

        // editor2
        editor = new ContentEditor( stylesheet );
        editor.addObserver( this );
        setEditor2( editor );

        // editor3
        editor = new ContentEditor();
        // Only the final editor is told to produce indented XML output.
        editor.setOutputProperty( OutputKeys.INDENT, "yes"  );
        editor.setOutputProperty( OutputKeys.METHOD, "xml"  );
        editor.addObserver( this );
        setEditor3( editor );

        // The check avoids building debug strings when debug logging is off.
        if ( LOG.isDebugEnabled() )
        {
            LOG.debug( "initial basedir    `" + BASEDIR.getPath() + "'" );
            LOG.debug( "initial srcdir     `" + SRCDIR.getPath() + "'" );
            LOG.debug( "initial destdir    `" + DESTDIR.getPath() + "'" );
            LOG.debug( "initial stylesheet `" + stylesheet.getPath() + "'" );
        }
    }

    /**
     * Adds a {@link RoleGeneratorObserver}.
     *
     * @param observer
     * the <code>RoleGeneratorObserver</code> to add
     */
    public void addObserver( RoleGeneratorObserver observer )
    {
        // Vector allows duplicates, so the same observer added twice is notified twice;
        // removeElement removes only the first occurrence.
        observers.addElement( observer );
    }

    /**
     * Removes a {@link RoleGeneratorObserver}.
     *
     * @param observer
     * the <code>RoleGeneratorObserver</code> to remove
     *
     * @return
     * 'true' if the observer was removed,
     * 'false' otherwise
     */
    public boolean removeObserver( RoleGeneratorObserver observer )
    {
        return
            observers.removeElement( observer );
    }

    /**
     * Returns a <code>Vector</code> containing the
     * currently registered RoleGeneratorObservers.
     *
     * @return
     * a <code>Vector</code> of <code>RoleGeneratorObserver</code>s
     */
    public Vector getObservers()
    {
        // The live Vector is returned, not a copy. Changes made through it affect later
        // notifications.
        return observers;
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#before()} method.
     *
     */
    protected void fireBefore()
    {
        // The size is re-read on every pass. An observer added during a notification is called in
        // the same round, and a removal shifts later observers down one index.
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).before();
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#after()} method.
     *
     */
    protected void fireAfter()
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).after();
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#beforeRole(String)} method.
     *
     * @param role
     * the role for which output is being processed 
     */
    protected void fireBeforeRole( String role )
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).beforeRole( role );
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#afterRole(String)} method.
     *
     * @param role
     * the role for which output has been processed 
     */
    protected void fireAfterRole( String role )
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).afterRole( role );
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#beforeFile(String,File,File)} method.
     *
     * @param role
     * the role for which output is being processed 
     *
     * @param src
     * the file which formed the basis for that role's output file
     *
     * @param dest
     * the output file to be written
     */
    protected void fireBeforeFile( String role, File src, File dest )
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).beforeFile( role, src, dest );
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#afterFile(String,File,File)} method.
     *
     * @param role
     * the role for which output has been processed 
     *
     * @param src
     * the file which formed the basis for that role's output file
     *
     * @param dest
     * the output file that has been written
     */
    protected void fireAfterFile( String role, File src, File dest )
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).afterFile( role, src, dest );
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#mkdir(File)} method.
     *
     * @param dir
     * the directory that has been created
     */
    protected void fireMkdir( File dir )
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).mkdir( dir );
        }
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#error(String,File,File,String,Throwable)}
     * method.
     *
     * @param role
     * the role for which output is being processed 
     *
     * @param src
     * the file which formed the basis for that role's output file
     *
     * @param dest
     * the output file to be written
     *
     * @param message
     * error message provided by application
     */
    protected void fireError( String role, File src, File dest, String message )
    {
        // This passes a null cause; the overload below passes a null message.
        fireError( role, src, dest, message, null );
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#error(String,File,File,String,Throwable)}
     * method.
     *
     * @param role
     * the role for which output is being processed 
     *
     * @param src
     * the file which formed the basis for that role's output file
     *
     * @param dest
     * the output file to be written
     *
     * @param cause
     * a Throwable to help describe the cause of the error
     */
    protected void fireError( String role, File src, File dest, Throwable cause )
    {
        fireError( role, src, dest, null, cause );
    }

    /**
     * Messages all registered {@link RoleGeneratorObserver}s
     * {@link RoleGeneratorObserver#error(String,File,File,String,Throwable)}
     * method.
     *
     * @param role
     * the role for which output is being processed 
     *
     * @param src
     * the file which formed the basis for that role's output file
     *
     * @param dest
     * the output file to be written
     *
     * @param message
     * error message provided by application
     *
     * @param cause
     * a Throwable to help describe the cause of the error, or 'null'
     */
    protected void fireError( String role, File src, File dest, String message, Throwable cause )
    {
        for ( int i=0; i<observers.size(); i++ )
        {
            ((RoleGeneratorObserver)observers.elementAt( i )).error( role, src, dest, message, cause );
        }
    }

    /**
     * Returns a reference to the {@link ContentEditor} used for editing roles, views, tags,
     * but not namespace.
     *
     * @return
     * a reference to the first <code>ContentEditor</code>
     */
    public final ContentEditorIfc getEditor1()
    {
        return editor1;
    }

    /**
     * Sets the {@link ContentEditor} used for editing roles, views, tags,
     * but not namespace.
     *
     * @param editor
     * a reference to the first <code>ContentEditor</code>
     */
    public final void setEditor1( ContentEditorIfc editor )
    {
        this.editor1 = editor;
    }

    /**
     * Returns a reference to the {@link ContentEditor} used for editing namespace,
     * but not roles, views, or tags.
     *
     * @return
     * a reference to the second <code>ContentEditor</code>
     */
    public final ContentEditorIfc getEditor2()
    {
        return editor2;
    }

    /**
     * Sets the {@link ContentEditor} used for editing namespace,
     * but not roles, views, or tags.
     *
     * @param editor
     * a reference to the second <code>ContentEditor</code>
     */
    public final void setEditor2( ContentEditorIfc editor )
    {
        this.editor2 = editor;
    }

    /**
     * Returns a reference to the {@link ContentEditor} used for rendering pretty output.
     *
     * @return
     * a reference to the third <code>ContentEditor</code>
     */
    public final ContentEditorIfc getEditor3()
    {
        return editor3;
    }

    /**
     * Sets the {@link ContentEditor} used for rendering pretty output.
     *
     * @param editor
     * a reference to the third <code>ContentEditor</code>
     */
    public final void setEditor3( ContentEditorIfc editor )
    {
        this.editor3 = editor;
    }

    /**
     * Returns the base directory.
     *
     */
    public File getBaseDir()
    {
        return baseDir;
    }

    /**
     * Sets the base directory.
     *
     */
    public void setBaseDir( File baseDir )
    {
        // Relative source and destination paths are resolved when they are set, not when they are
        // used. Set the base directory first; changing it later does not move directories that are
        // already resolved.
        this.baseDir = baseDir;

        // Editor1 must be set before this is called. The constructor sets editor1 with the static
        // default base directory, and this line replaces that value.
        getEditor1().setParameter( "basedir", baseDir );
    }

    /**
     * Returns the source directory.
     *
     */
    public File getSrcDir()
    {
        return srcDir;
    }

    /**
     * Sets the source directory.
     *
     * If the
     * specified directory is a relative path, it is
     * relative to the {@link #getBaseDir() base directory}.
     *
     */
    public void setSrcDir( File srcDir )
    {
        if ( srcDir.isAbsolute() )
        {
            this.srcDir  = srcDir;
        }
        else
        {
            // With a base directory of /work, a relative "warf" resolves to /work/warf.
            this.srcDir  = new File( getBaseDir(), srcDir.getPath() );
        }
    }

    /**
     * Gets the destination directory.
     *
     */
    public File getDestDir()
    {
        return destDir;
    }

    /**
     * Sets the destination directory, creating it if it does not exist.
     *
     * If the
     * specified directory is a relative path, it is
     * relative to the {@link #getBaseDir() base directory}.
     *
     */
    public void setDestDir( File destDir )
    {
        if ( destDir.isAbsolute() )
        {
            this.destDir  = destDir;
        }
        else
        {
            this.destDir  = new File( getBaseDir(), destDir.getPath() );
        }

        // The directory is created as soon as it is set, even if the run later stops because of
        // argument errors.
        if ( !this.destDir.exists() )
        {
            if ( this.destDir.mkdirs() )
            {
                LOG.debug( "created `" + this.destDir.getPath() + "'" );
            }
            else
            {
                // A failure to create the directory is only logged. Writes into it later fail one
                // by one and are reported through fireError.
                LOG.error( "unable to create `" + this.destDir.getPath() + "'" );
            }
        }
    }

    /**
     * Adds a <code>role</code> to a list of roles.
     *
     */
    public void addRole( String role )
    {
        // Roles are kept in a HashSet. Duplicates collapse to one, processing order is
        // unspecified, and roles are never removed, so a later execute also processes every role
        // added before it.
        roles.add( role );
    }

    /**
     * Returns an <code>Iterator</code> over the <code>Set</code>
     * of roles added using the {@link #addRole( String ) addRole}
     * method.
     *
     */
    public Iterator roleIterator()
    {
        return roles.iterator();
    }

    /**
     * Performs whatever minor pre-run initializations are necessary.
     *
     * The default implementation does nothing.
     *
     */
    public void before()
    {
    }

    /**
     * Performs whatever minor post-run processing is necessary.
     *
     * The default implementation does nothing.
     *
     */
    public void after()
    {
    }

    /* (non-Javadoc)
     * @see com.syrerio.netview.xml.ContentEditorObserver#error(java.lang.String)
     */
    public void error( String message )
    {
        LOG.error( "error -- " + message );

        // The editors call back here when they fail, so the open file streams are released right
        // away. Observers are then notified with whichever role and files are current, or nulls
        // outside process.
        closeReaderAndWriter();
        
        fireError( getRole(), getSrcFile(), getDestFile(), message );
    }

    /* (non-Javadoc)
     * @see com.syrerio.netview.xml.ContentEditorObserver#error(java.lang.Throwable)
     */
    public void error( Throwable cause )
    {
        LOG.error( "error -- " + cause );
        
        closeReaderAndWriter();

        fireError( getRole(), getSrcFile(), getDestFile(), cause );
    }

    /* (non-Javadoc)
     * @see com.syrerio.netview.xml.ContentEditorObserver#error(java.lang.String,java.lang.Throwable)
     */
    public void error( String message, Throwable cause )
    {
        LOG.error( "error -- " + message + " -- " + cause );
        
        closeReaderAndWriter();

        fireError( getRole(), getSrcFile(), getDestFile(), message, cause );
    }

    /**
     * The main engine of the role generator.
     *
     * <pre>
     * RoleGenerator rolegen = new RoleGenerator();
     * rolegen.setBaseDir( basedir );
     * rolegen.setDestDir( destdir );
     * rolegen.addRole( roleA );
     * rolegen.addRole( roleB );
     * rolegen.execute();
     * </pre> 
     *
     */
    public void execute()
    {
        if ( LOG.isDebugEnabled() )
        {
            LOG.debug( "execute basedir  `" + getBaseDir().getPath() + "'" );
            LOG.debug( "execute srcdir   `" + getSrcDir().getPath() + "'" );
            LOG.debug( "execute destdir  `" + getDestDir().getPath() + "'" );
        }

        // Before and after bracket the whole run, even when no roles are set.
        fireBefore();

        // for each role...
        Iterator i = roleIterator();
        while ( i.hasNext() )
        {
            process( (String)i.next() );
        }

        fireAfter();
    }

    /**
     * Generates specific output files for a <code>role</code>.
     *
     * @param role
     * the role for which output files should be generated 
     */
    private void process( String role )
    {
        fireBeforeRole( role );

        // Only files accepted by the xml extension filter are processed.
        FilenameExtensionFilter warfFilter = new FilenameExtensionFilter( "xml" );

        // mkdir creates only the last path level, so the destination directory must already exist.
        // mkdir returns false when the directory is already there, so observers hear only about
        // directories newly made.
        File roleDir = new File( getDestDir(), role );
        if ( roleDir.mkdir() ) fireMkdir( roleDir );
        
        // listFiles returns null when the source path is not a directory or cannot be read. In
        // that case the role gets no files, but fireAfterRole still runs.
        File[] moduleDirs = getSrcDir().listFiles();
        if ( null != moduleDirs )
        {
            for ( int moduleDirCount=0; moduleDirCount<moduleDirs.length; moduleDirCount++ )
            {
                // Only the immediate subdirectories of the source directory count as modules.
                // Plain files directly under it are skipped, and there is no deeper recursion.
                if ( moduleDirs[moduleDirCount].isDirectory() )
                {
                    String moduleName = moduleDirs[moduleDirCount].getName();
                    File moduleDestDir = new File( roleDir, moduleName );
                    if ( moduleDestDir.mkdir() ) fireMkdir( moduleDestDir );

                    File[] warfFiles = moduleDirs[moduleDirCount].listFiles( warfFilter );
                    for ( int f=0; null != warfFiles && f < warfFiles.length; f++ )
                    {
                        String filename = warfFiles[f].getName();

                        // Output mirrors the input layout under a directory per role. For role
                        // "ops", srcdir/alarms/a.xml becomes destdir/ops/alarms/a.xml.
                        File destFile = new File( moduleDestDir, filename );

                        process( role, warfFiles[f], destFile );
                    }
                }
            }
        }
        else
        {
            // not a directory
            LOG.error( "the path `" + getSrcDir().getPath() + "' does not denote a directory" );
        }

        fireAfterRole( role );
    }

    private String getRole()
    {
        return role;
    }
    
    private void setRole( String role )
    {
        this.role = role;
    }
    
    private File getSrcFile()
    {
        return srcFile;
    }
    
    private void setSrcFile( File srcFile )
    {
        this.srcFile = srcFile;
    }
    
    private File getDestFile()
    {
        return destFile;
    }
    
    private void setDestFile( File destFile )
    {
        this.destFile = destFile;
    }
    
    private Reader getReader()
    {
        return reader;
    }
    
    private void setReader( Reader reader )
    {
        this.reader = reader;
    }
    
    private Writer getWriter()
    {
        return writer;
    }
    
    private void setWriter( Writer writer )
    {
        this.writer = writer;
    }
    
    /**
     * Closes the reader and writer of the file currently being processed,
     * if they are open.
     *
     */
    private void closeReaderAndWriter()
    {
        try
        {
            Reader reader = getReader();
            if ( null != reader )
            {
                reader.close();
                LOG.debug( "closed input file `" + getSrcFile().getPath() + "'" );
            }
        }
        catch ( IOException ioe )
        {
            LOG.error( "failed to close input file `" + getSrcFile().getPath() + "'" );
        }

        try
        {
            Writer writer = getWriter();
            if ( null != writer )
            {
                writer.close();
                LOG.debug( "closed output file `" + getDestFile().getPath() + "'" );
            }
        }
        catch ( IOException ioe )
        {
            LOG.error( "failed to close output file `" + getDestFile().getPath() + "'" );
        }
    }

    /**
     * Generates a specific output file for a <code>role</code>.
     *
     * @param role
     * the role for which the <code>destFile</code> should be generated 
     *
     * @param srcFile
     * the warf file which will be the basis for the <code>role</code>'s output file
     *
     * @param destFile
     * the output file to be written
     */
    private void process( String role, File srcFile, File destFile )
    {
        // The current role, source file and destination file are kept in fields because the editor
        // error callbacks receive only a message or a cause. These fields are how those callbacks
        // name the failing file. The finally block resets them, so an error reported outside a
        // file carries nulls.
        setRole( role );
        setSrcFile( srcFile );
        setDestFile( destFile );

        fireBeforeFile( role, srcFile, destFile );

        Reader reader = null;
        Writer writer = null;

        try
        {
            // The role parameter is set again for every file, so editor1 always edits for the role
            // being processed.
            getEditor1().setParameter( "role", role );

            // Input is always decoded as UTF-8 and output is always encoded as UTF-8, whatever the
            // platform default charset is.
            reader = new InputStreamReader( new FileInputStream( srcFile ), "UTF8" );
            setReader( reader );
            // send the input to the editor
            reader = getEditor3().edit( getEditor2().edit( getEditor1().edit( reader ) ) );

            int len = -1;
            // Output is copied in chunks of up to 4096 characters; len holds the count actually
            // read.
            char[] cbuf = new char[1024*4];
            // The output file is opened only after the editing chain has returned. If an edit
            // throws, the existing destination file is left as it was.
            writer = new OutputStreamWriter( new FileOutputStream( destFile ), "UTF8" );
            setWriter( writer );

            // pass what comes from the editor to the output
            while ( ( len = reader.read( cbuf, 0, cbuf.length ) ) != -1 )
            {
                writer.write( cbuf, 0, len );
            }
            // Flushed here so encoded bytes reach the file before observers are told of
            // completion.
            writer.flush();
        }
        catch ( FileNotFoundException fnfe )
        {
            // FileNotFoundException is a subclass of IOException, so it must be caught first; in
            // the other order this handler could never be reached. Every handler reports the error
            // and returns, so execute goes on with the next file.
            LOG.error( "file not found -- " + fnfe );
            
            fireError( role, srcFile, destFile, fnfe );
        }
        catch ( IOException ioe )
        {
            LOG.error( "i/o error -- " + ioe );
            
            fireError( role, srcFile, destFile, ioe );
        }
        catch ( Exception e )
        {
            // Runtime exceptions from the editors also land here. They are reported per file
            // instead of ending the whole run.
            LOG.error( "error -- " + e );
            
            fireError( role, srcFile, destFile, e );
        }
        finally
        {
            // This fires on success and on failure alike, and before the streams are closed. On
            // the success path the writer has been flushed but is still open when observers are
            // told.
            fireAfterFile( role, srcFile, destFile );

            closeReaderAndWriter();

            setRole( null );
            setSrcFile( null );
            setDestFile( null );
            setReader( null );
            setWriter( null );
        }
    }

    /**
     * Runs the role generator as a standalone application.
     *
     */
    public static void main( String[] args )
    {
		// INFO is the default priority until a logging configuration file, if one is given,
		// replaces it.
		LOG.setPriority( Priority.INFO );

        RoleGenerator rolegen = null;
        try
        {
            rolegen = new RoleGenerator();
        }
        catch ( ContentEditorException cee )
        {
            // exit never returns, so rolegen and params are non-null past their try blocks.
            exit( 1, "failed to instantiate RoleGenerator -- " + cee );
        }

	    Commandline params = null;

        // Set up the command-line parser and parse the command-line
	    try
	    {
            params = new Commandline( args, FLAGS, OPTIONS, LONG_FLAGS, LONG_OPTIONS );
	    }
	    catch ( Exception e )
	    {   
            exit( 1, e.getMessage() + NEWLINE + NEWLINE + USAGE );
	    }   

        // Check for the following flags because these flags do not require
        // an argument
        if ( params.hasOption( HELP_FLAG ) || params.hasOption( HELP_LONG_FLAG ) )
        {
            // Help exits with status 0, but exit still logs the usage at error level.
            exit( 0, USAGE );
        }

        // check for option
        if ( params.hasOption( LOG4J_LONG_OPTION ) )
        {
            // this value should be the name of a file, like "log.props";
            // if this name refers to a file relative to the current
            // working directory, specify a "./log.props" (or whatever
            // is appropriate for your operating system)
            PropertyConfigurator.configure( params.getOption( LOG4J_LONG_OPTION ) );
        }

        LOG.info( "entering main" );

        // check for custom observer
        if ( params.hasOption( OBSERVER_LONG_OPTION ) )
        {
            String observerClass = params.getOption( OBSERVER_LONG_OPTION );
            try
            {
                // The class must implement RoleGeneratorObserver and have a public no-argument
                // constructor. A wrong type surfaces as a ClassCastException, which is caught
                // here.
                rolegen.addObserver( (RoleGeneratorObserver)Class.forName( observerClass ).newInstance() );
            }
            catch ( Exception e )
            {
                // this is not fatal
                LOG.error( "failed to instantiate RoleGeneratorObserver `" + observerClass + "' -- " + e );
            }
        }

        int numberOfErrors = 0;

        // see if the command-line includes basedir 
        if ( params.hasOption( BASEDIR_LONG_OPTION ) )
        {
            String baseDir = params.getOption( BASEDIR_LONG_OPTION );
            // Basedir must be applied before srcdir and destdir, because those resolve relative
            // paths against it at set time.
            rolegen.setBaseDir( new File( baseDir ) );
        }

        // see if the command-line includes srcdir
        if ( params.hasOption( SRCDIR_LONG_OPTION ) )
        {
            String srcDir = params.getOption( SRCDIR_LONG_OPTION );
            rolegen.setSrcDir( new File( srcDir ) );
        }

        // see if the command-line includes destdir
        if ( params.hasOption( DESTDIR_LONG_OPTION ) )
        {
            String destDir = params.getOption( DESTDIR_LONG_OPTION );
            rolegen.setDestDir( new File( destDir ) );
        }

        // decode any requested roles
        if ( params.hasOption( ROLES_LONG_OPTION ) )
        {
            String rawRolesList = params.getOption( ROLES_LONG_OPTION );

            // the input should be a comma-separated list of roles
            StringTokenizer roleTokenizer = new StringTokenizer( rawRolesList, "," );
            if ( roleTokenizer.countTokens() > 0 )
            {
                while ( roleTokenizer.hasMoreTokens() )
                {
                    rolegen.addRole( roleTokenizer.nextToken() );
                }
            }
            else
            {
                numberOfErrors++;
                LOG.error( "roles attribute must contain at least one role" );
            }
        }
        else
        {
            numberOfErrors++;

            LOG.error( "roles attribute is required" );
        }

        // bail now if there are errors
        if ( numberOfErrors == 0 )
        {
            LOG.info( "Running RoleGenerator..." );

            // run the role generator
            rolegen.execute();

            LOG.info( "RoleGenerator done." );
        }
        else
        {
            String errorSuffix = null;
            // This picks the plural form, for example "1 error, check log" versus "2 errors, check
            // log".
            if ( numberOfErrors > 1 )
            {
                errorSuffix = " errors, check log";
            }
            else
            {
                errorSuffix = " error, check log";
            }
            exit( 1, numberOfErrors + errorSuffix );
        }
    }

    /**
     * Logs the exit status and message, then exits the program.
     *
     * @param status
     * the exit status
     *
     * @param msg
     * the message to log
     */
    private static void exit( int status, String msg )
    {
        // Every exit is logged at error level, including the status 0 help exit.
        LOG.error( "exit status = " + status + NEWLINE + NEWLINE + msg );

	    System.exit( status );
    }

}
