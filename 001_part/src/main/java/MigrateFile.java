import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Category;

/**
 * A text file migrated line by line. The commands added to it (insert, add, replace, regular
 * expression replace, delete, verify) are applied to each line in the order they were added,
 * each one only where its limitations hold: conditions on the whole file, between markers on
 * the lines of a block. migrate() keeps the original file as "&lt;name&gt;.bak".
 *
 * @see MigrateXMLParser
 */
public class MigrateFile
{
	static final Category LOG = Category.getInstance( MigrateFile.class );

	static final String NEWLINE = System.getProperty( "line.separator" );

	/** Insert positions: before or after the reference, or on a line of its own before or after the line. */
	public static final int BEFORE = 0, AFTER = 1, BEFORE_LINE = 16, AFTER_LINE = 17;
	/** Add locations: top or bottom of the file. */
	public static final int TOP = 0, BOTTOM = 1;

	private String filename;
	private LinkedList commands = new LinkedList(); // of MigrateCommand, applied to each line
	private LinkedList adds = new LinkedList(); // of Add
	private LinkedList limitations = new LinkedList(); // of MigrateLimitationConfirmable
	private boolean removeBackup = false;

	/** @param filename the path of the file to migrate */
	public MigrateFile(String filename)
	{
		this.filename = filename;
	}

	/** @param x true to delete the backup once the file is migrated */
	public void setRemoveBackupWhenFinished(boolean x) { removeBackup = x; }

	private void addCommand(LinkedList list, MigrateCommand cmd, LinkedList limits)
	{
		if (limits!=null)
		{
			cmd.addLimitations(limits);
			for (Iterator i = limits.iterator(); i.hasNext(); )
			{
				Object l = i.next();
				if (!limitations.contains(l)) limitations.add(l);
			}
		}
		list.add(cmd);
	}

	/**
	 * Inserts text in each line holding the fragment.
	 * @param insert 0 = before the reference, 1 = after it, 16 = as a line before, 17 = as a line after
	 */
	public void addInsertCommand(LinkedList limits, String fragment, String reference, String newstring, int insert)
	{
		addCommand(commands, new Insert(fragment, reference, newstring, insert), limits);
	}

	/**
	 * Adds text as lines of their own.
	 * @param location 0 = at the top of the file, 1 = at the bottom
	 */
	public void addAddCommand(LinkedList limits, String newstring, int location)
	{
		addCommand(adds, new Add(newstring, location), limits);
	}

	/** Replaces every reference by the new text in each line holding the fragment. */
	public void addReplaceCommand(LinkedList limits, String fragment, String reference, String newstring)
	{
		addCommand(commands, new Replace(fragment, reference, newstring), limits);
	}

	/** Replaces every fragment by the new text in every line. */
	public void addReplaceCommand(String fragment, String newstring)
	{
		addReplaceCommand(null, fragment, fragment, newstring);
	}

	/** Replaces every match of a regular expression by the new text. */
	public void addReplaceCommand2(LinkedList limits, String regex, String newstring)
	{
		addCommand(commands, new RegexReplace(regex, newstring), limits);
	}

	/** Deletes the reference from each line holding the fragment; a line left blank is removed. */
	public void addDeleteCommand(LinkedList limits, String fragment, String reference)
	{
		addCommand(commands, new Delete(fragment, reference), limits);
	}

	/** Checks that the migrated file holds the fragment; an error is logged if it does not. */
	public void addVerifyCommand(LinkedList limits, String fragment)
	{
		addCommand(commands, new Verify(fragment), limits);
	}

	/** Applies all the commands to the file, keeping the original as a backup. */
	public void migrate()
	{
		File file = new File(filename);
		File backup = new File(filename + ".bak");
		LinkedList in = new LinkedList();
		try
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			try
			{
				for (String s = r.readLine(); s!=null; s = r.readLine()) in.add(s);
			}
			finally
			{
				r.close();
			}
		}
		catch (IOException e)
		{
			LOG.error("Can not read " + filename + " -- " + e);
			return;
		}

		for (Iterator i = limitations.iterator(); i.hasNext(); )
			((MigrateLimitationConfirmable)i.next()).reset();
		// conditions look at the whole file before any line is changed
		for (Iterator l = in.iterator(); l.hasNext(); )
		{
			String line = (String)l.next();
			for (Iterator i = limitations.iterator(); i.hasNext(); )
			{
				Object c = i.next();
				if (c instanceof MigrateConditionalCommand) ((MigrateCommand)c).perform(line);
			}
		}

		LinkedList out = new LinkedList();
		addLines(out, TOP);
		for (Iterator l = in.iterator(); l.hasNext(); )
		{
			String line = (String)l.next();
			for (Iterator i = limitations.iterator(); i.hasNext(); )
			{
				Object b = i.next();
				if (b instanceof MigrateBetweenCommand) ((MigrateCommand)b).perform(line);
			}
			for (Iterator i = commands.iterator(); line!=null && i.hasNext(); )
			{
				MigrateCommand cmd = (MigrateCommand)i.next();
				if (!cmd.isCommandApplicable(line)) continue;
				MigrateStatusEvent ev = cmd.perform(line);
				if (ev.isSuccessful()) line = ev.getLine();
			}
			if (line!=null) out.add(line);
		}
		addLines(out, BOTTOM);

		for (Iterator i = commands.iterator(); i.hasNext(); )
		{
			Object v = i.next();
			if (v instanceof Verify && !((Verify)v).verified)
				LOG.error("Verify failed: `" + ((Verify)v).fragment + "' not found in " + filename);
		}

		backup.delete();
		if (!file.renameTo(backup))
		{
			LOG.error("Can not rename " + filename + " to " + backup.getPath());
			return;
		}
		try
		{
			PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
			for (Iterator i = out.iterator(); i.hasNext(); ) w.println(i.next());
			w.close();
			if (w.checkError()) throw new IOException("write error");
		}
		catch (IOException e)
		{
			LOG.error("Can not write " + filename + ", the original is kept in " + backup.getPath() + " -- " + e);
			return;
		}
		if (removeBackup) backup.delete();
		if (LOG.isDebugEnabled()) LOG.debug("migrated " + filename);
	}

	private void addLines(LinkedList out, int location)
	{
		for (Iterator i = adds.iterator(); i.hasNext(); )
		{
			Add a = (Add)i.next();
			if (a.location!=location) continue;
			MigrateStatusEvent ev = a.perform(null);
			if (ev.isSuccessful()) out.add(ev.getLine());
		}
	}

	static class Insert extends MigrateCommand
	{
		String reference, text;
		int insert;

		Insert(String fragment, String reference, String text, int insert)
		{
			this.fragment = fragment; this.reference = reference; this.text = text; this.insert = insert;
		}

		public MigrateStatusEvent perform(String x)
		{
			if (insert==BEFORE_LINE) return new MigrateStatusEvent(true, text + NEWLINE + x);
			if (insert==AFTER_LINE) return new MigrateStatusEvent(true, x + NEWLINE + text);
			int i = indexOfFragmentInString(reference, x);
			if (i==-1) return new MigrateStatusEvent(false, x);
			if (insert==AFTER) i += reference.length();
			return new MigrateStatusEvent(true, x.substring(0, i) + text + x.substring(i));
		}
	}

	static class Add extends MigrateCommand
	{
		String text;
		int location;

		Add(String text, int location) { this.text = text; this.location = location; }

		/** @return the lines to add, if the limitations hold */
		public MigrateStatusEvent perform(String x)
		{
			return new MigrateStatusEvent(haveAllLimitationsBeenConfirmed(), text);
		}
	}

	static class Replace extends MigrateCommand
	{
		String reference, text;

		Replace(String fragment, String reference, String text)
		{
			this.fragment = fragment; this.reference = reference; this.text = text;
		}

		public MigrateStatusEvent perform(String x)
		{
			if (indexOfFragmentInString(reference, x)==-1) return new MigrateStatusEvent(false, x);
			return new MigrateStatusEvent(true, x.replace(reference, text));
		}
	}

	static class RegexReplace extends MigrateCommand
	{
		Pattern pattern;
		String text;

		RegexReplace(String regex, String text)
		{
			fragment = regex; pattern = Pattern.compile(regex); this.text = text;
		}

		/** The fragment is a regular expression here. */
		public int indexOfFragmentInString(String y, String x)
		{
			if (x==null) return -1;
			Matcher m = pattern.matcher(x);
			return m.find() ? m.start() : -1;
		}

		public MigrateStatusEvent perform(String x)
		{
			return new MigrateStatusEvent(true, pattern.matcher(x).replaceAll(Matcher.quoteReplacement(text)));
		}
	}

	static class Delete extends MigrateCommand
	{
		String reference;

		Delete(String fragment, String reference) { this.fragment = fragment; this.reference = reference; }

		public MigrateStatusEvent perform(String x)
		{
			if (indexOfFragmentInString(reference, x)==-1) return new MigrateStatusEvent(false, x);
			String rest = x.replace(reference, "");
			return new MigrateStatusEvent(true, rest.trim().length()==0 ? null : rest);
		}
	}

	static class Verify extends MigrateCommand
	{
		boolean verified = false;

		Verify(String fragment) { this.fragment = fragment; }

		public MigrateStatusEvent perform(String x)
		{
			verified = true;
			return new MigrateStatusEvent(true, x);
		}
	}
}
