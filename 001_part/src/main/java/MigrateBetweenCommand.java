/**
 * A limitation to the lines between a start and a stop marker (1 = between), or to the lines
 * outside them (2 = not_between). The line holding the start marker through the line holding the
 * stop marker count as between; MigrateFile shows it each line before the commands are applied.
 * <pre>&lt;between check="between" start="# Added by Migrate tool" stop="# End additions by Migrate tool" /&gt;</pre>
 */
public class MigrateBetweenCommand extends MigrateCommand implements MigrateLimitationConfirmable
{
	public static final int BETWEEN = 1;
	public static final int NOT_BETWEEN = 2;

	private String stop;
	private int state;
	private boolean inside = false;
	private boolean leaving = false;

	public MigrateBetweenCommand(String start, String stop)
	{
		this(start, stop, BETWEEN);
	}

	/**
	 * @param start the marker that opens the block
	 * @param stop the marker that closes the block
	 * @param state 1 = between, 2 = not_between
	 */
	public MigrateBetweenCommand(String start, String stop, int state)
	{
		fragment = start;
		this.stop = stop;
		this.state = state;
	}

	/** Follows the file to this line: enters the block at the start marker, leaves it after the stop marker. */
	public MigrateStatusEvent perform(String currentLine)
	{
		if (leaving) inside = leaving = false;
		String rest = currentLine;
		int i = indexOfFragmentInString(fragment, currentLine);
		if (!inside && i!=-1)
		{
			inside = true;
			// a stop marker on the same line counts only after the start marker
			rest = currentLine.substring(i + fragment.length());
		}
		if (inside && indexOfFragmentInString(stop, rest)!=-1) leaving = true;
		return new MigrateStatusEvent(inside, currentLine);
	}

	public boolean hasBeenConfirmed() { return state==NOT_BETWEEN ? !inside : inside; }

	public void reset() { inside = leaving = false; }
}
