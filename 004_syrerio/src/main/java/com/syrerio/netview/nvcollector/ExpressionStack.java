package com.syrerio.netview.nvcollector;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The current stack of items (mib variables, operators, etc)
 * that a Polling Expression consists of
 */
public class ExpressionStack implements Serializable {
  final static String COPYRIGHT =
    "Licensed Materials-Property of Acme, 5698-NVW\n\n" +
    "(C)Copyright Acme Corp 2006\n" +
    "(C)Copyright Acme Corporation 2006\n\n" +
    "All rights reserved\n\n" +
    "US Government Users Restricted Rights:\n" +
    "	Use, duplication, or disclosure restricted\n" +
    "	by GSA ADP Schedule Contract with Acme Corp";
  /**
   * Holds the expression in postfix order. Each element must be a MibVariable, an operator or
   * function name String, or a Float constant; any other non-null element ends in a
   * ClassCastException when the stack is printed, copied or turned into XML.
   */
  Vector theExpression = new Vector();
  public static final String Plus = "Plus";
  public static final String Minus = "Minus";
  public static final String Divide = "Divide";
  public static final String Multiply = "Multiply";
  public static final String Delta	= "Delta";
  public static final String Rate = "Rate";
  public static final String Sum = "Sum";
  public static final String SNMPDateAndTimeToSQLTimeStamp = "SNMPDateAndTimeToSQLTimeStamp";

	public void add (Object inOb)
	{
		theExpression.add (inOb);
	}

	public int size ()
	{
		return theExpression.size ();
	}
	/**
	 * Returns the live Vector, so changes made through it change this expression.
	 */
	public Vector getStack ()
	{
		return theExpression;
	}
	
	/** find the first instance definition (if any) that is used
	 * in various parts of this expression. This is used to 
	 * enhance the XML
	 * @return a parsedef instance definition or blank
	 */
	public String getParseDefInstance ()
	{
		boolean fnd = false;
		// Stays empty when the stack holds no MibVariable; only the first MibVariable found is
		// consulted.
		String rets = "";
		Enumeration e = theExpression.elements ();
		while (e.hasMoreElements ())
		{
			Object inOb = e.nextElement ();
			if (inOb instanceof MibVariable)
			{
				MibVariable mv = (MibVariable) inOb;
				rets = mv.getParseDefInstance ();
				break;
			}	
		}
		return rets;
	}

  /** generate the xml that represents this equation
   * @param instance this is the instance (if any) this equation should
   * be run over
   */
  
  public String generateXML (String instance)
  {
    String retStr = new String ("");
    retStr = retStr.concat ("<PostFixStack> ");
    
    Enumeration e = theExpression.elements ();
    while (e.hasMoreElements ())
    {
      Object inOb = e.nextElement ();
      if (inOb instanceof MibVariable)
      {
        MibVariable mv = (MibVariable)inOb;
        retStr = retStr.concat ("<MIBData" + " RootPartOfOID=\"" + 
                                mv.getRootPartOfOID () + "\" " +
                                "DataType=\"" + 
                                mv.getDataType () + "\" " +
                                "DB_ID=\"" +
                                mv.getUID () + "\" " +
                                "Name=\"" +
                                mv.getName () + "\" " +
                                "Instance=\"" +
                                instance + "\"/>\n");
      }
      else if (inOb instanceof String)
      {
        // The operator name itself becomes the element name, so Plus gives
        // "<Operator><Plus/></Operator>".
        retStr = retStr.concat ("<Operator><" + ((String)inOb) + "/></Operator>\n");
      }
      else
      {
        retStr = retStr.concat ("<Constant>" + ((Float)inOb).toString () + "</Constant>\n");
      }
    }
    retStr = retStr.concat ("</PostFixStack>\n");
    return retStr;
  }
	
	/** create a copy of this expression stack
	 * @return copied expression stack
	 */
	public ExpressionStack copy ()
	{
		ExpressionStack retStack = new ExpressionStack ();
    Enumeration e = theExpression.elements ();
    while (e.hasMoreElements ())
    {
      Object workOb = e.nextElement ();
      if (workOb instanceof MibVariable)
      {
        // MibVariables are copied through their own copy(), so the new stack does not share them
        // with this one.
        retStack.add  (((MibVariable)workOb).copy ());
      } 
      else if (workOb instanceof String)
      {
        retStack.add (new String ((String)workOb));
      } 
      else
      {
        retStack.add (new Float (((Float)workOb).floatValue ()));
      }
    }
		return retStack;
	}
	
  /** creates a readable infix expression from the postfix stack
   * for display purposes. Operands are pushed on a work stack,
   * binary operators combine the top two entries into a
   * parenthesized term and any other operator is shown as a
   * function applied to the top entry.
   */
  public String generateFormula ()
  {
    String outStr = "";
    String op1 = "";
    String op2 = "";
    String operator = "";
    String ws = "";
    String midStr = "";
    
    int opDex = -1;
    String[] ops = new String[50];
    
    Enumeration e = theExpression.elements ();
    while (e.hasMoreElements ())
    {
      boolean funcFlag = false;
      Object workOb = e.nextElement ();
      if (workOb instanceof MibVariable)
      {
        MibVariable mv = (MibVariable)workOb;
        ws = mv.getName ();
        if (ws == null || ws.length () == 0)
        {
          ws = mv.getRootPartOfOID ();
        }
        // Operands are pushed on a fixed work stack of 50 entries, so more than 50 operands
        // pending at once throws ArrayIndexOutOfBoundsException.
        ops[++opDex] = ws;
      }
      else if (workOb instanceof Float)
      {
        Float ft = (Float)workOb;
        ws = ft.toString ();
        ops[++opDex] = ws;
      }
      else if (workOb instanceof String)
      {
        String fst = (String)workOb;
        if (fst.equals (Plus))
        {
          ws = "+";
        }
        else if (fst.equals (Minus))
        {
          ws = "-";
        }
        else if (fst.equals (Multiply))
        {
          ws = "*";
        }
        else if (fst.equals (Divide))
        {
          ws = "/";
        }
        else
        {
          ws = fst;
          funcFlag = true;
        }
        if (funcFlag)
        {
          midStr = ws + "(" + ops[opDex--] + ")";
          ops[++opDex] = midStr;
        }
        else
        {
          // A binary operator needs two operands below it on the work stack; with fewer, the index
          // drops below zero and an exception is thrown.
          op2 = ops[opDex--];
          op1 = ops[opDex--];
          midStr = "(" + op1 + " " + ws + " " + op2 + ")";
          ops[++opDex] = midStr;
        }
      }
    }
    // the complete formula is left at the bottom of the work stack
    outStr = ops[0];
    
    return outStr;
  }

	/** Builds a "printable" version of the expression.
	 * @return String of the Expression
	 */
	public String toString ()
	{
		String retStr = new String ("");
		Enumeration e = theExpression.elements ();
		while (e.hasMoreElements ())
		{
			Object workOb = e.nextElement ();
			if (workOb instanceof MibVariable)
			{
				MibVariable mv = (MibVariable)workOb;
				if (mv.getName () != null && mv.getName ().length () > 0)
				{
					retStr = retStr.concat (mv.getName ());
				}
				else
				{
					retStr = retStr.concat (mv.getRootPartOfOID ());
				}
				retStr = retStr.concat (" ");
			} 
			else if (workOb instanceof String)
			{
				String ws = (String)workOb;
				if (ws.equals (Rate))
				{
					retStr = retStr.concat ("Rate()");
				}
				else if (ws.equals (Multiply))
				{
					retStr = retStr.concat ("*");
				}
				else if (ws.equals (Divide))
				{
					retStr = retStr.concat ("/");
				}
				else if (ws.equals (Plus))
				{
					retStr = retStr.concat ("+");
				}
				else if (ws.equals (Minus))
				{
					retStr = retStr.concat ("-");
				}
				else if (ws.equals (Delta))
				{
					retStr = retStr.concat ("Delta()");
				}
				else if (ws.equals (Sum))
				{
					retStr = retStr.concat ("Sum()");
				}
				else if ( ws.equals(SNMPDateAndTimeToSQLTimeStamp))
				{
					retStr = retStr.concat ( "SNMPDateAndTimeToSQLTimeStamp()");
				}
				// Operator names not listed above add only the separating space.
				retStr = retStr.concat (" ");
			}
			else
			{
				retStr = retStr.concat (((Float)workOb).toString ());
				retStr = retStr.concat (" ");
			}
		}
		return retStr;
	}
}
