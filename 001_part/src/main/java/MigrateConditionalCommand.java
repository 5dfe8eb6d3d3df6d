/**
 * A limitation on the whole file: its string must exist (1) or must not exist (2) anywhere in
 * the file. MigrateFile shows it every line of the file before any command is applied.
 * <pre>&lt;condition check="exist" string="----- Changes to Migrate Testing:" /&gt;</pre>
 */
public class MigrateConditionalCommand extends MigrateCommand implements MigrateLimitationConfirmable
{
	public static final int EXIST = 1;
	public static final int NOT_EXIST = 2;

	private int state;
	private boolean found = false;

	/**
	 * @param string the text to look for in the file
	 * @param state 1 = exist, 2 = not_exist
	 */
	public MigrateConditionalCommand(String string, int state)
	{
		fragment = string;
		this.state = state;
	}

	/** Notes whether the string stands in this line of the file. */
	public MigrateStatusEvent perform(String currentLine)
	{
		if (indexOfFragmentInString(fragment, currentLine)!=-1) found = true;
		return new MigrateStatusEvent(found, currentLine);
	}

	public boolean hasBeenConfirmed() { return state==NOT_EXIST ? !found : found; }

	public void reset() { found = false; }
}
