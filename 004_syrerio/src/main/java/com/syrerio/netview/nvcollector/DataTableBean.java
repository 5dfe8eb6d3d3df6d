package com.syrerio.netview.nvcollector;

/**
 *
 * The table display bean.
 *
 */
public class DataTableBean
{
  /*
   *  CONSTANT DEFINITIONS
   */
  
	static final String COPYRIGHT = 
        ("Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n" +
         "(C)Copyright Sample Vendor 2006\n" +
         "(C)Copyright Sample Vendor 2006\n\n" +
         "All rights reserved\n\n" +
         "US Government Users Restricted Rights:\n" +
         "\tUse, duplication, or disclosure restricted\n" +
         "\tby GSA ADP Schedule Contract with Sample Vendor"); 
	
  /*
   * FIELD DEFINITIONS
   */
  
  String time; // time of the measurement
  String config; // the configuration name
  /**
   * Target name. The export code fills it from the hostname column.
   */
  String target;
  /**
   * Expression name, filled from the expr_name column by the export code.
   */
  String expression;
  String instance; // the instance returned
  String value; // the value of measurement.
  PollingTargExpCombo ptec = null; // pointer back to the PollingTargExpCombo object
  
  /*
   * CONSTRUCTORS 
   */

  public DataTableBean()
  {
  }
  
  /**
   * Argument order is time, config, target, expression, instance, value. The export code passes
   * the hostname column as the target and expr_name as the expression. ptec stays null until
   * setPtec is called.
   */
  public DataTableBean(String intime,String inconfig,String intarget,String inexpression,String ininstance,String invalue)
  {
	  time=intime;
	  config=inconfig;
	  target=intarget;
	  expression=inexpression;
	  instance=ininstance;
	  value=invalue;
  }
  
  /**
   * Set the time of measurement
   */
  public void setTime(String instr) {time=instr;}
  /**
   * Get the time of measurement
   */
  public String getTime() {return time;}
  
  /**
   * Set the PollingTargExpCombo
   */
  public void setPtec(PollingTargExpCombo incombo) {ptec=incombo;}
  /**
   * Get the PollingTargExpCombo
   */
  public PollingTargExpCombo getPtec() {return ptec;}
  
  /**
   * Configuration name, the second column both in the table and in exported files.
   */
  public void setConfig(String instr) {config=instr;}
  public String getConfig() {return config;}
  
  /**
   * Set the target name
   */
  public void setTarget(String instr) {target = instr;}
  /**
   * Get the target name
   */
  public String getTarget() {return target;}
  
  /**
   * Set the expression name
   */
  public void setExpression(String instr) {expression=instr;}
  /**
   * Get the expression name
   */
  public String getExpression() {return expression;}
  
  /**
   * Set the instance name
   */
  public void setInstance(String instr) {instance=instr;}
  /**
   * Get the instance name
   */
  public String getInstance() {return instance;}
  
  /**
   * Set the measurement value
   */
  public void setValue(String instr) {value=instr;}
  /**
   * Get the measurement value
   */
  public String getValue() {return value;}

}
