package com.syrerio.netview.tdw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Category;

/**
 * The ErrorRecoverer loads the error logs of the earlier hours (those the ErrorLogFileFilter
 * accepts, such as the ones left while the daemon was down) into the database, and then
 * deletes them. TDWHelper does the same every hour for the log of the previous hour.
 */
public class ErrorRecoverer extends Thread
	{
	protected DbHelper dbHelper;

	static Category logger = Category.getInstance(ErrorRecoverer.class.getName());

	public ErrorRecoverer(DbHelper dbHelper)
		{
		this.dbHelper = dbHelper;
		}

	public void run()
		{
		File[] errorLogs = new File(DbHelper.LOG_DIR).listFiles(new ErrorLogFileFilter());
		for (int i = 0; errorLogs != null && i < errorLogs.length; i++)
			{
			try
				{
				BufferedReader br = new BufferedReader(new FileReader(errorLogs[i]));
				try
					{
					for (String line = br.readLine(); line != null; line = br.readLine())
						dbHelper.persistRecord(line, true);
					}
				finally
					{
					br.close();
					}
				errorLogs[i].delete();
				}
			catch (IOException e)
				{
				logger.error(TDWResourceBundle.getLocalizedString("com.syrerio.netview.tdw.file_error") + e, e);
				}
			}
		}
	}
