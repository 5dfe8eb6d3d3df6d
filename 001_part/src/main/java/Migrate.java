import java.util.Vector;

import org.apache.log4j.Category;

/** 
 * This class migrates configuration files to new formats and adapts
 * them to changes in the system.
 * This program reads an XML file to map out the migration steps. For
 * detailed information on the XML file format, see the MigrateXMLParser JavaDoc.
 * 
 * @see MigrateXMLParser
 */

public class Migrate
{
	/**
	 * The log category is named after MigrateFile, so its log4j settings apply here.
	 */
	static final Category LOG = Category.getInstance( MigrateFile.class );

	/** String representation of the drive letter to migrate.*/
	private String drive = "";
	private Vector files = new Vector(); // of String

	/**
	 * Performs a simple check on the filename to see if it is an XML file.
	 * @param x a file name
	 * @return true if the filename contains 'XML' and false if it does not contain 'XML'
	 */
	public boolean isXMLFile(String x)
	{
		// Check for extension
		if (x.toUpperCase().indexOf("XML")==-1)
			return false;
		// Any name containing "XML" in any case passes, for example "xmldir/a.txt"; the extension
		// is not checked.
		return true;
	}

	/** This adds a file to the migration schedule.
	 * @param newFile a path/filename of the configuration file to migrate
	 */
	public void addXMLFile(String newFile)
	{
		// Add a file if it's an XML file
		if (!isXMLFile(newFile))
		{
			System.out.println("The string " + newFile + " does not end in .xml, so it is not recognized as an XML file.");
			return;
		}
		files.add(newFile);
	}
	/** Removes a file from the migration schedule.
	 * @param oldFile a path/filename of the configuration file
	 */
	public void removeXMLFile(String oldFile)
	{
		files.remove(oldFile);
	}

	/** Indicates where all the migration files are located.
	 * @param x drive letter where the configuration file is located <b>including the colon</b>
	 */
	public void setDrive(String x)
	{
		drive = x;
		// "C" becomes "C:", while "C:" is kept unchanged.
		if (x.indexOf(":")==-1) drive = drive + ":";
	}

	/** Gets the drive where the migration file will be looked for.
	 * @return the drive letter (with colon)
	 */
	public String getDrive() { return drive; }

	/** Performs all the migration steps.
	 * This acts as a wrapper for MigrateXMLParser.
	 */
	public void perform()
	{
		Vector v;
		// The list is copied under its lock, so the loop runs over a snapshot even if files
		// changes during it.
		synchronized(files)
		{
			v = (Vector)files.clone();
		}
		for (int i=0;i<v.size();i++)
		{
			String xf = (String)v.elementAt(i);
			MigrateXMLParser xmlfile = new MigrateXMLParser(drive, xf);
			try
			{
				// Each file is parsed on its own; a failure is logged and the remaining files are
				// still migrated.
				xmlfile.parse();
			}
			catch (Exception ex) 
			{
				LOG.error(ex);
			}
		}
	}

	/** Main method for the Migrate command-line tool.
	 * @param args standard input from command line
	 */
	public static void main(String[] args)
	{
		Migrate main = new Migrate();
		// A help flag anywhere prints usage and stops before any migration.
		for (int i=0;i<args.length;i++)
			if (args[i].equalsIgnoreCase("-h") || args[i].equalsIgnoreCase("-help") || args[i].equalsIgnoreCase("-?") || 
				args[i].equalsIgnoreCase("/h") || args[i].equalsIgnoreCase("/help") || args[i].equalsIgnoreCase("/?"))
		{
			// Format: java -cp .;jdom.jar;xml.jar Migrate [drive_letter] file.xml [more xml files]
			System.out.println("Migrate");
			System.out.println("A highly configurable tool for handling migrations");
			System.out.println("");
			System.out.println("Format: java -cp .;jdom.jar;xml.jar Migrate [drive_letter] file.xml [more xml files]");
			System.out.println("");
			System.out.println("For more help with Migrate, read instructions_for_migrate.html or the Migrate JavaDoc");
			return;
		}

		// Every non-XML argument sets the drive, so the last one wins.
		for (int i=0;i<args.length;i++)
		{
			if (main.isXMLFile(args[i]))
				main.addXMLFile(args[i]);
			else
				main.setDrive(args[i]);
		}
		main.perform();
	}
}
