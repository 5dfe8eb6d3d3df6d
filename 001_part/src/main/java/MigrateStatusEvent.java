/**
 * The result of a MigrateCommand performed on a line: the success or failure flag and the text
 * that takes the place of the line (several lines after an insert, null when the line is deleted).
 */
public class MigrateStatusEvent
{
	private boolean success;
	private String line;

	public MigrateStatusEvent(boolean success, String line)
	{
		this.success = success;
		this.line = line;
	}

	/** @return true if the command changed or confirmed the line */
	public boolean isSuccessful() { return success; }

	/** @return the text that replaces the current line, or null if it is removed */
	public String getLine() { return line; }
}
