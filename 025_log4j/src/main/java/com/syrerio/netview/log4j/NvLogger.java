/*
 * Wraps a log4j Logger so that callers log traces through a reusable NvTrace and log messages as
 * keys into a bundle. Trace calls fill the given NvTrace with a text and a type (0 entry, 1 exit,
 * 2 free text), log it at an NvLevel, then clear it. The error, info and warn calls wrap the key
 * and parameters in a new NvMessage whose catalog is the bundle class given at construction or per
 * call. Trace calls pass FQCN so that log4j reports the caller, not this wrapper, as the source
 * location.
 */
package com.syrerio.netview.log4j;

import org.apache.log4j.Logger;

public class NvLogger
{
	/**
	 * Set through loadClass while the class is being set up. nvLoggerClass has no initializer, so
	 * the value stored here is kept.
	 */
	static String FQCN = ((NvLogger.nvLoggerClass == null) ?
    (NvLogger.nvLoggerClass = loadClass("com.syrerio.netview.log4j.NvLogger"))
    : NvLogger.nvLoggerClass).getName() + ".";

	private Logger logger = null;

	/**
	 * Null when a constructor without a bundle class was used; the one-argument and two-argument
	 * message calls then build an NvMessage with no catalog.
	 */
	private Class bundleClass = null;

	static Class nvLoggerClass;


  public NvLogger(String name)
  {
	  setLogger(Logger.getLogger(name));
  }


  public NvLogger(String name, Class bundleClass)
	{
	  this(name);
    setBundleClass(bundleClass);
	}


  public NvLogger(Class clazz)
	{
	  setLogger(Logger.getLogger(clazz));
	}


  public NvLogger(Class clazz, Class bundleClass)
	{
    this(clazz);
	  setBundleClass(bundleClass);
	}

	private Logger getLogger() { return(logger); }
  private void setLogger(Logger logger) { this.logger = logger; }

  private void setBundleClass(Class bundleClass) { this.bundleClass = bundleClass; }
	private Class getBundleClass() { return(bundleClass); }

  public void debug(NvTrace trace, String s) { debug(trace, s, null); }
  public void debug(NvTrace trace, Throwable t) { debug(trace, "", t); }
  /**
   * Logs at NvLevel.DEBUG, whose int equals log4j's DEBUG, so isDebugEnabled tells whether this
   * call can be output.
   */
  public void debug(NvTrace trace, String s, Throwable t)
  {
		trace.setMsg(s);
		trace.setTraceType(2);
		getLogger().log(FQCN, NvLevel.DEBUG, trace, t);
		// Clearing after logging resets the shared trace, so the next call starts from only the
		// fields it sets.
		trace.clear();
  }
	

  public void entry(NvTrace trace)
  {
		trace.setTraceType(0);
		getLogger().log(FQCN, NvLevel.TRACE_MID, trace, null);
		trace.clear();
	}



	public void error(String msgKey) {
	  NvMessage message = new NvMessage(getBundleClass(), msgKey, null);
		getLogger().error(message);
	}
  public void error(String msgKey, Object[] params) {
	  NvMessage message = new NvMessage(getBundleClass(), msgKey, params);
		getLogger().error(message);
	}
  public void error(String msgKey, Object[] params, Class bundleClass) {
	  NvMessage message = new NvMessage(bundleClass, msgKey, params);
		getLogger().error(message);
	}


	/**
	 * Without a value the exit text is "void". The overloads render primitives with their
	 * wrapper's toString, and a null Object as "null".
	 */
	public void exit(NvTrace trace) { exit(trace, "void"); }
  public void exit(NvTrace trace, boolean value) 
  { exit_(trace, new Boolean(value).toString()); }
  public void exit(NvTrace trace, byte value)
  { exit_(trace, Byte.toString(value)); }
  public void exit(NvTrace trace, char value)
  { exit_(trace, new Character(value).toString()); }
	public void exit(NvTrace trace, double value)
  { exit_(trace, Double.toString(value)); }
	public void exit(NvTrace trace, float value)
  { exit_(trace, Float.toString(value)); }
	public void exit(NvTrace trace, int value)
  { exit_(trace, Integer.toString(value)); }
  public void exit(NvTrace trace, long value)
  { exit_(trace, Long.toString(value)); }
	public void exit(NvTrace trace, Object value)
  { exit_(trace, (null == value) ? "null" : value.toString()); }
  public void exit(NvTrace trace, String value)
  { exit_(trace, value); }
  public void exit(NvTrace trace, short value)
  { exit_(trace, Short.toString(value)); }
  private void exit_(NvTrace trace, String value)
	{
		trace.setTraceType(1);
		trace.setMsg(value);
		getLogger().log(FQCN, NvLevel.TRACE_MID, trace, null);
		trace.clear();
	}


	public void info(String msgKey) {
	  NvMessage message = new NvMessage(getBundleClass(), msgKey, null);
		getLogger().info(message);
	}
  public void info(String msgKey, Object[] params) {
	  NvMessage message = new NvMessage(getBundleClass(), msgKey, params);
		getLogger().info(message);
	}
  public void info(String msgKey, Object[] params, Class bundleClass) {
	  NvMessage message = new NvMessage(bundleClass, msgKey, params);
		getLogger().info(message);
	}


	public boolean isDebugEnabled() { return(getLogger().isDebugEnabled()); }
	public boolean isInfoEnabled() { return(getLogger().isInfoEnabled()); }
	/**
	 * TRACE_MIN is DEBUG_INT + 2, the highest of the three NvLevel values, so this is true
	 * whenever any of them could be output.
	 */
	public boolean isTraceEnabled()
  { return(getLogger().isEnabledFor(NvLevel.TRACE_MIN)); }



	public void trace(NvTrace trace, String s) { trace(trace, s, null); }
  public void trace(NvTrace trace, Throwable t) { trace(trace, "", t); }
	public void trace(NvTrace trace, String s, Throwable t)
	{
		trace.setMsg(s);
		trace.setTraceType(2);
		getLogger().log(FQCN, NvLevel.TRACE_MIN, trace, t);
		trace.clear();
	}



	public void warn(String msgKey) {
	  NvMessage message = new NvMessage(getBundleClass(), msgKey, null);
		getLogger().warn(message);
	}
  public void warn(String msgKey, Object[] params) {
	  NvMessage message = new NvMessage(getBundleClass(), msgKey, params);
		getLogger().warn(message);
	}
  public void warn(String msgKey, Object[] params, Class bundleClass) {
	  NvMessage message = new NvMessage(bundleClass, msgKey, params);
		getLogger().warn(message);
	}

	static Class loadClass(String s)
	{
  	try {
  		return Class.forName(s);
  	}
  	catch(ClassNotFoundException classnotfoundexception) {
			// A missing class surfaces as an Error during class setup instead of a checked
			// exception.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
  	}
	}
}
