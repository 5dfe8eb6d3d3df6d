/**
 * A limitation of a MigrateCommand: the command is applied to a line only while every one of its
 * limitations has been confirmed.
 *
 * @see MigrateConditionalCommand
 * @see MigrateBetweenCommand
 */
public interface MigrateLimitationConfirmable
{
	/** @return true if this limitation is satisfied at the current line of the file */
	public boolean hasBeenConfirmed();

	/** Forgets all lines seen, before a file is migrated from its first line. */
	public void reset();
}
