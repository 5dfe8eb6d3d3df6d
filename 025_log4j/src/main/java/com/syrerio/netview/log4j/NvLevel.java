package com.syrerio.netview.log4j;

import org.apache.log4j.Level;

public class NvLevel
  extends Level
{
	/**
	 * Log4j's DEBUG_INT is 10000, so MIN is 10002 and MID is 10001: both above DEBUG and below
	 * INFO, which makes LogXmlLayout write them as traces. A MIN threshold shows only MIN traces,
	 * MID adds MID ones, and MAX shows all three.
	 */
	public static final int TRACE_MIN_INT = Level.DEBUG_INT + 2;
	public static final int TRACE_MID_INT = Level.DEBUG_INT + 1;
	public static final int DEBUG_INT = Level.DEBUG_INT;

	public static final String TRACE_MIN_STR = "MIN";
	public static final String TRACE_MID_STR = "MID";
	public static final String DEBUG_STR = "MAX";

  public static final NvLevel TRACE_MIN = new NvLevel(
    TRACE_MIN_INT, TRACE_MIN_STR, 7);
  public static final NvLevel TRACE_MID = new NvLevel(
    TRACE_MID_INT, TRACE_MID_STR, 7);
  public static final NvLevel DEBUG = new NvLevel(
    DEBUG_INT, DEBUG_STR, 7);

	protected NvLevel(int level, String levelStr, int syslogEquivalent)
	{
		super(level, levelStr, syslogEquivalent);
	}
  

	/**
   * Convert the string passed as argument to a level. If the
   * conversion fails, then this method returns {@link #TRACE_MIN}.
	**/
	public static Level toLevel(String sArg)
	{
		return toLevel(sArg, TRACE_MIN);
	}

  /**
   * Convert the string passed as argument to a level. If the
   * conversion fails, then this method returns
   * the value specified by the second parameter.
  **/
	public static Level toLevel(String sArg, Level defaultLevel)
	{
		if(sArg == null)
		  return defaultLevel;

		// These names match in any case; other names go to log4j's own parsing with the same
		// default.
		String s = sArg.toUpperCase();

		if(s.equals(TRACE_MIN_STR))
		  return TRACE_MIN;
		if(s.equals(TRACE_MID_STR))
		  return TRACE_MID;
		if(s.equals(DEBUG_STR))
		  return DEBUG;

		return Level.toLevel(sArg, defaultLevel); 
	}

  /**
   * Convert an integer passed as argument to a level. If the
   * conversion fails, then this method returns {@link #TRACE_MIN}.
  **/
	public static Level toLevel(int i) throws IllegalArgumentException
	{
		// DEBUG_INT equals log4j's DEBUG_INT, so 10000 gives this class's "MAX" level. Unknown
		// values give TRACE_MIN.
		switch(i) {
			case TRACE_MIN_INT:
					return TRACE_MIN;
			case TRACE_MID_INT:
					return TRACE_MID;
			case DEBUG_INT:
					return DEBUG;

			default:
          return Level.toLevel(i, TRACE_MIN);
		}
	}
}
