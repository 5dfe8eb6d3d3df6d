/*
 * Migrates a web application's configuration files from an earlier release, chosen by a version
 * string. main turns the arguments into a version and an install root, and perform builds the file
 * paths from them. perform then runs a fixed sequence of steps for that version: XSLT rewrites of
 * web.xml, Actions.xml and MenuBar.xml, text substitutions through MigrateFile, and role
 * regeneration. The path fields are set by perform and read by roleGen, so roleGen only works
 * after perform has assigned them.
 */
import com.syrerio.netview.warf2.RoleGenerator;
import com.syrerio.netview.warf2.RoleGeneratorAdapter;
import com.syrerio.netview.xml.ContentEditorException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedList;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

/**
 * MigrateWebFiles transforms XML files with XSLT stylesheets based upon
 * the previous installation. It also generates new
 * role files.
 */
public class MigrateWebFiles {

	/**
	 * Shared logger; every failure in the steps below is logged here and not rethrown, so later
	 * steps still run.
	 */
	static final Category LOG = Category.getInstance(MigrateWebFiles.class.getName());

	/**
	 * Install root plus the fixed web application path, ending in a separator; assigned in
	 * perform.
	 */
	static String baseDirStr = null;
	/**
	 * Directory that holds Actions.xml and the role directories, ending in a separator; roleGen
	 * reads it.
	 */
	static String warfDirStr = null;
	static String templateDirStr = null;
	
	/**
	 * Transforms xmlFile in place with the given stylesheet.
	 * 
	 * @param xmlFile XML file to transform
	 * @param xslFile XSLT file used to transform xmlFile
	 */
	public static void transform(String xmlFile, String xslFile) {
		if (LOG.isDebugEnabled())
			LOG.debug("migrating " + xmlFile);
		
		OutputStream transformerWriter = null;
		Reader transformerReader = null;
		InputStreamReader transformerStyleReader = null;
		
		try {
			// First create the transformer factory
			TransformerFactory factory
			  = TransformerFactory.newInstance();
			
			// Then create the XSLT Transformer Stylesheet to use
			InputStream s_xslStream = 
				MigrateWebFiles.class.getResourceAsStream(xslFile);
			// The stylesheet is loaded as a classpath resource relative to this class and decoded
			// as UTF-8.
			transformerStyleReader = new InputStreamReader(s_xslStream, "UTF-8");
			
			StreamSource xslStream = new StreamSource(transformerStyleReader);
			Templates transformation
			  = factory.newTemplates(xslStream);
			
			Transformer xslTransformer = transformation.newTransformer();
			
			// XML file to be transformed
			File   inFile   = new File(xmlFile);
			// Transformations are always done to new file
			String outFileStr = xmlFile + ".new";
			// Output goes to a sibling file, so "Actions.xml" is first written as
			// "Actions.xml.new".
			File   outFile   = new File(outFileStr);
			
			transformerReader = new InputStreamReader(new FileInputStream(inFile), "UTF8");
			Source src				 = EnableSSL.source(transformerReader);
			transformerWriter		 = new FileOutputStream(outFile);
			Result res               = new StreamResult(transformerWriter);

			xslTransformer.transform(src, res);
			
			// Both streams are closed before the delete and rename, so neither file is still held
			// open. Closing them again in finally does no harm.
			transformerWriter.close();
			transformerReader.close();
			
			// Rename .xml.new to .xml
			inFile.delete();

			// The original has already been deleted at this point, so if the rename fails, the
			// result survives only under the ".new" name.
			if( !outFile.renameTo(inFile) ) {
				LOG.error("Can not rename " + outFileStr + " to " + xmlFile);
			}
		} catch(TransformerFactoryConfigurationError error) {
			LOG.error(error.getMessage());
		} catch (TransformerConfigurationException e) {
			LOG.error(e);
		} catch (IOException e) {
			LOG.error(e);
		} catch (TransformerException e) {
			LOG.error(e);
		} finally {
			// Runs on every path and closes whatever was opened before an exception, including the
			// stylesheet reader, which the try block never closes.
			try {
				if (transformerWriter != null)
					transformerWriter.close();
				if (transformerReader != null)
					transformerReader.close();
				if (transformerStyleReader != null)
					transformerStyleReader.close();
			} catch (Exception e) {
				LOG.error(e);
			}
		}

	}

	/**
	 * Generates all the role files
	 * 
	 */
	public static void roleGen() {
		RoleGenerator roles = null;
		
		// warfDirStr already ends with a separator, so the stylesheet name is appended directly.
		String xslFile = warfDirStr + "RoleEditor.xsl";
		try {
			roles = new RoleGenerator(xslFile);
		} catch (ContentEditorException e) {
			LOG.error("Can't create RoleGenerator --" + e);
			return;
		}
		
		// Add event listeners
		roles.addObserver (new RoleGeneratorAdapter());
		// Roles are read from and written to paths set up here; the names of the role directories
		// are added below.
		roles.setBaseDir(new File(warfDirStr));
		roles.setSrcDir(new File("Templates"));
		roles.setDestDir(new File("."));
			
        // We need to generate all the roles.
        File warfDir = new File(warfDirStr);
		// list() gives plain names in no guaranteed order, so roles are added in whatever order
		// the file system returns them.
		String [] roleDirs = warfDir.list();
		
		for( int i = 0; i < roleDirs.length; ++i ) {
			
			// "Templates" is the source directory set above, not a role, so it is excluded.
			if( roleDirs[i].equals("Templates") )
				continue;
			
			String roleDirStr = warfDirStr + File.separator + roleDirs[i];
			File roleDir = new File(roleDirStr);
			
			// Skip files here because all our roles are directories.
			if( roleDir.isDirectory() ) {
				if (LOG.isDebugEnabled())
					LOG.debug("adding role "+roleDirs[i]+" to the list of roles to be re-generated");
				// Only directories become roles; plain files in the directory are skipped by the
				// check above.
				roles.addRole(roleDirs[i]);
			}
		}
		
		// Create all the .xsl files
		roles.execute();
	}
	
	
	/**
	 * Replace string CDATA_START_TAG with <code><![CDATA[</code>
	 * Replace string CDATA_END_TAG with <code>]]></code>
	 * 
	 * @param xmlFile
	 */
	public static void cdataSubstitute(String xmlFile) {
		
		// Replace all CDATA_START_TAG and CDATA_END_TAG tags with
		// <![CDATA[ and ]]> respectively
		
		if (LOG.isDebugEnabled())
			LOG.debug("final cleanup to " + xmlFile);
		
		// Worked example: "<CDATA_START_TAG/>x<CDATA_END_TAG/>" becomes "<![CDATA[x]]>". In
		// perform this runs after the web.xml stylesheet, turning the placeholder elements into
		// real CDATA delimiters.
		MigrateFile mf = new MigrateFile(xmlFile);
		
		mf.addReplaceCommand
		   ("<CDATA_START_TAG/>",
		   "<![CDATA["); 
		
		mf.addReplaceCommand
		   ("<CDATA_END_TAG/>",
		   "]]>");
		// Both replacements are registered first and are applied together by migrate().
		mf.setRemoveBackupWhenFinished(true);
		mf.migrate();
	}
	
	/**
	 * locale.language and locale.country substitution
	 * 
	 * @param xmlFile
	 */
	
	public static void change_zh_TW_to_en_US(String xmlFile) {
		
		// A zh_TW server locale is switched to en_US; so is every locale
		// whose language is not ja, ko or zh.
        
        // Replace only the "server_locale.getCountry());" with the new logic in the
        // if condition.
        final String oldString = "server_locale.getCountry());";
        // Script text written into the file. Language and country are compared in all four upper
        // and lower case spellings, so "ZH"/"Tw" maps to en/US. Any language other than ja, ko or
        // zh also maps to en/US.
        final String newString = "var language = server_locale.getLanguage();"
            + " var country  = server_locale.getCountry();"
            + " if ((language == \"zh\") || (language == \"zH\") ||"    
            + " (language == \"Zh\") || (language == \"ZH\")) {"        
            + " if ((country == \"tw\") || (country == \"tW\") ||"      
            + " (country == \"Tw\") || (country == \"TW\")) {"          
            + " properties.put(\"locale.language\", \"en\");"                    
            + " properties.put(\"locale.country\", \"US\");" 
            + " }" + " }" 
            + " if (!((language == \"ja\") || (language == \"jA\") || "
            + "(language == \"Ja\") || (language == \"JA\"))) {"       
            + " if (!((language == \"ko\") || (language == \"kO\") || "
            + "(language == \"Ko\") || (language == \"KO\"))) {"       
            + " if (!((language == \"zh\") || (language == \"zH\") || "
            + "(language == \"Zh\") || (language == \"ZH\"))) {"       
            + " properties.put(\"locale.language\", \"en\");"            
            + " properties.put(\"locale.country\", \"US\");"     
            + " }}}";
		// The condition text is the first properties.put that the inserted script contains; it is
		// passed as the only entry of the conditional list on the insert below.
		MigrateConditionalCommand conditional = new MigrateConditionalCommand("properties.put(\"locale.language\", \"en\")",2);
		LinkedList conditionals = new LinkedList();
		conditionals.add(conditional);
		MigrateFile mf = new MigrateFile(xmlFile);
		// The anchor "server_locale.getCountry());" is passed twice along with the new script,
		// then migrate() rewrites the file.
		mf.addInsertCommand(conditionals, oldString, oldString, newString, 1);
		mf.setRemoveBackupWhenFinished(true);
		mf.migrate();
	}
	
	
	/**
	 * Process the user defined actions xml files, all but Actions.xml
	 * 
	 * @param warfDir
	 */
	public static void migrateAnyActionsXMLFiles(String warfDir) {
		
		// Rename the access levels in every .xml file except Actions.xml
		if (LOG.isDebugEnabled())
			LOG.debug("migrate user defined actions xml files in " + warfDir
					+ " if there is any");
		MigrateFile mf;
		File f = new File(warfDir);
		String files[] = f.list();
		String xmlFile = null;
		// warfDir must end with a separator because names are appended directly; perform passes
		// warfDirStr, which does.
		for (int i=0; i<files.length; i++) {
			xmlFile = files[i];
			// Actions.xml is skipped because perform handles it with its own stylesheet.
			if (xmlFile.equals("Actions.xml"))
				continue;
			if (xmlFile.endsWith(".xml")) {
				if (LOG.isDebugEnabled())
					LOG.debug("migrating " + xmlFile);
				mf = new MigrateFile(warfDir + xmlFile);
				// Access level names lose their space: "Relaxed Access" becomes "RelaxedAccess"
				// and "Limited Access" becomes "LimitedAccess".
				mf.addReplaceCommand
				   ("Relaxed Access",
				   "RelaxedAccess"
				);
				
				mf.addReplaceCommand
				   ("Limited Access",
				   "LimitedAccess"
				);
				mf.setRemoveBackupWhenFinished(true);
				mf.migrate();
			}
			
		}
	}
	
	/**
	 * Perform the transformations and other miscellaneous modifications
	 * 
	 * @param version
	 * @param installDir
	 */
	public static void perform(String version, String installDir) {
		
		// A fixed five-level path is appended to installDir. With an empty installDir the result
		// starts with a separator, so it resolves from the root of the current drive.
		baseDirStr = installDir + 
		   File.separator +
		   "usr" +
		   File.separator +
		   "OV" +
		   File.separator +
		   "www" +
		   File.separator +
		   "webapps" +
		   File.separator +
		   "netview" +
		   File.separator;

		
		warfDirStr = baseDirStr + 
		   "warf" +
		   File.separator;
        
        String xmlFile = warfDirStr + 
           "Actions.xml";
        String xmlWebFile = baseDirStr + "WEB-INF" + File.separator+ "web.xml";
        
        String menubarXmlFile = warfDirStr +
        	"Templates" + File.separator + "WebConsole" + File.separator + "MenuBar.xml";

        // The version must match one of these strings exactly; any other value, 715_FP1 aside,
        // changes no file. In each branch the web.xml transform comes before cdataSubstitute,
        // whose placeholders the transform output carries. roleGen always runs last, after
        // warfDirStr is set.
        if (version.equals("712")) {
        	transform(xmlWebFile,"migrate_web_712.xsl");
            transform(xmlFile,"migrate_actions_712.xsl");
            cdataSubstitute(xmlWebFile);
            migrateAnyActionsXMLFiles(warfDirStr);
            roleGen();
        } else if (version.equals("713")) {
        	// For 713, the locale script is inserted into Actions.xml before that file's
        	// stylesheet transform runs.
        	change_zh_TW_to_en_US(xmlFile);
    	    transform(xmlWebFile,"migrate_web_713.xsl");
        	transform(xmlFile,"migrate_actions_713.xsl");
        	cdataSubstitute(xmlWebFile);
            roleGen();        	
        } else if (version.equals("714")) {
        	transform(xmlWebFile,"migrate_web_714.xsl");
            transform(xmlFile,"migrate_actions_714.xsl");
        	cdataSubstitute(xmlWebFile);
        	roleGen();        	
        } else if (version.equals("714_FP2")) {
        	transform(xmlWebFile,"migrate_web_714_FP2.xsl");
        	cdataSubstitute(xmlWebFile);      	
        } else if (version.equals("714_JRE131")) {
        	transform(xmlWebFile,"migrate_web_714_JRE131.xsl");
        	cdataSubstitute(xmlWebFile);      	
        } else if (version.equals("714_JRE142")) {
        	transform(xmlWebFile,"migrate_web_714_JRE142.xsl");
        	cdataSubstitute(xmlWebFile);      	
        } else if (version.equals("81")) {
        	transform(xmlWebFile,"migrate_web_81.xsl");
            transform(xmlFile,"migrate_actions_81.xsl");
            transform(menubarXmlFile,"migrate_menubar_81.xsl");
        	cdataSubstitute(xmlWebFile);
        } else if (version.equals("715_FP1")) {
            transform(xmlFile, "migrate_actions_715_FP1.xsl");
        }
	}
	
	/**
	 * First Argument - version
	 * Second Argument - installdir home directory
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		
		// Logging is configured from a properties resource next to this class before any log call.
		PropertyConfigurator.configure(MigrateWebFiles.class.getResource("log4j.properties"));

		// With no version argument, the program exits without touching any file.
		if(args.length == 0|| args[0] == null ) {
			if (LOG.isDebugEnabled())
				LOG.debug("missing arguments, exit");
			return;
		}
		String version = args[0]; 	
		String installdir = "";
		if (args.length > 1 && args[1] != null) {
			// A drive letter without a colon gets one appended, so "C" becomes "C:", while "C:" or
			// "C:\x" is used unchanged. A missing second argument leaves installdir empty.
			if (args[1].indexOf(":") == -1)
				installdir = args[1] + ":";
		    else
		        installdir = args[1];		
		}
		perform(version, installdir);
	}
	
}
