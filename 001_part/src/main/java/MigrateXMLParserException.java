/**
 * Thrown by MigrateXMLParser when the migration XML holds a malformed command.
 */
public class MigrateXMLParserException extends Exception
{
	public MigrateXMLParserException(String message)
	{
		super(message);
	}
}
