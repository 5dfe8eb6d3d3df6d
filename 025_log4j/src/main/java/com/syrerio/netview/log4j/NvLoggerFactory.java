/*
 * Gives log4j plain loggers by name through the standard Logger.getLogger lookup.
 */
package com.syrerio.netview.log4j;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class NvLoggerFactory
  implements LoggerFactory
{
	public Logger makeNewLoggerInstance(String name)
	{
		return Logger.getLogger(name);
	}
}
