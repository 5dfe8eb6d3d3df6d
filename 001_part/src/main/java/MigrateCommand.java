import java.util.Iterator;
import java.util.LinkedList;

/**
 * Base for line-based commands; with a null fragment a command is never applicable, since the
 * search returns -1.
 */
public abstract class MigrateCommand
{
	String fragment = null;

	/** Searches for the currently-set fragment in the given line of text.
	 * @param y The fragment to search for
	 * @param x The line of text to search
	 * @return the index of <b>x</b> that needs to be changed; -1 if not found
	 */
	public int indexOfFragmentInString(String y, String x)
	{ 
		if (y==null || x==null) return -1;
		return x.indexOf(y);
	}

	/** The main search command. Locates the given text in the current line of text.
	 * @param x current line of text
	 * @return true if the current command can be applied
	 */
	public boolean isCommandApplicable(String x)
	{
		// The non-short-circuit & evaluates the limitations even when the fragment is absent.
		return indexOfFragmentInString(fragment, x)!=-1 & haveAllLimitationsBeenConfirmed();
	}

	private LinkedList limitations = new LinkedList();

	/** Add limitations
	 * @param x a Limitation(s)
	 */
	public void addLimitation(MigrateLimitationConfirmable x) { limitations.add(x); }
	/**
	 * This replaces the list with the caller's own list, so a later addLimitation adds into that
	 * list.
	 */
	public void addLimitations(LinkedList x) { limitations = x; }

	/** Gets if every limitation in this command has been satisfied or not.
	 * Any class can implement their own list of Limitations.
	 * @return true if all limitations have been satisfied
	 */
	public boolean haveAllLimitationsBeenConfirmed()
	{
		// With no limitations the result is true.
		boolean ok = true;
		for(Iterator i = limitations.iterator(); i.hasNext(); )
			if (!((MigrateLimitationConfirmable)i.next()).hasBeenConfirmed()) ok = false;
		return ok;
	}

	/** Performs the designated action in this class.
	 * This overridable method should set update the MigrateFile associated with it through
	 * a setter method (probably located in a different command) and return the appropriate confirmation
	 * @return a MigrateStatusEvent with the appropriate success or failure flag
	 */
	public abstract MigrateStatusEvent perform(String currentLine);
}
