/*
 * Renders a remote command's result as a diagnostics XML document in the inherited buffer. A
 * TableData result becomes one row per vector, with vector 0 as the column header, then a status
 * line. Any other result class gives an empty table and a wrong-class line.
 */
package com.syrerio.netview.snmp.modules.commandservice.servlet;

import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.snmp.modules.commandservice.RemoteCommandInterface;
import com.syrerio.netview.util.TableData;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Category;

class SnmpServiceCommand
    extends AbstractCommandServiceCmd
    implements DiagnosticsConstants, CommandServiceServletResourceBundle.Keys
{
  static final Category log =
      Category.getInstance(
      SnmpServiceCommand.class.getName());
  /**
   * Constructor SnmpServiceCommand.
   *
   * @param rci the remote command interface to run against
   */
  SnmpServiceCommand(RemoteCommandInterface rci)
  {
    super(rci);
  }
  /**
   * Runs the command and renders the returned table data as diagnostics XML.
   *
   * @return the XML document as a String
   */
  public String execute(String[] args, String[] types, String className)
      throws RemoteException
  {
    if (log.isDebugEnabled()) log.debug("Entered execute()");
    // Runs before anything is appended, so the branch below reads dataObj and dataClassName only
    // after it.
    super.preexecute(args, types, className);

    if (isValidate()) xmlbuf.append(DOCTYPE);
    xmlbuf.appendStartTag("diagnostics");
    xmlbuf.appendStartTag("table-results");
    // Exact name match, so a subclass of TableData takes the wrong-class branch.
    if ("com.syrerio.netview.util.TableData".equals(dataClassName)) {
      TableData td = (TableData)dataObj;
      appendColHeader(td.get(0));
      for (int i = 1; i < td.rowSize(); i++) {
        appendRow(td.get(i));
      }
      if (log.isDebugEnabled())
        log.debug("td.rowSize()=" + td.rowSize());
      // Closed before the status so text-results sits beside table-results inside diagnostics.
      xmlbuf.appendEndTag("table-results");
      // Row 0 is the header, so a size of 1 means no data rows; a size of 3 gives two rows and the
      // done message.
      if (td.rowSize() == 1)
        appendError(localizedString("com.syrerio.netview.no_data"));
      else
        appendError(localizedString("com.syrerio.netview.done"));
    } else {
      xmlbuf.appendEndTag("table-results");
      appendError(localizedString("com.syrerio.netview.wrong_class"));
    }
    xmlbuf.appendEndTag("diagnostics");
    return xmlbuf.toString();
  }
  // subclasses may override
  protected void appendColHeader(Vector v)
  {
    // table-result element assumed already open
    appendRow(v);
  }
  protected void appendRow(Vector v)
  {
    xmlbuf.appendStartTag("row");
    for (int i = 0; i < v.size(); i++)
      xmlbuf.appendTextElement("cell", (String)v.elementAt(i));
    xmlbuf.appendEndTag("row");
    if (isDebug()) xmlbuf.append("<br>");
  }
  protected void appendString(String s)
  {
    xmlbuf.appendStartTag("row");
    xmlbuf.appendTextElement("cell", s);
    xmlbuf.appendEndTag("row");
    if (isDebug()) xmlbuf.append("<br>");
  }
  protected void appendError(String msg)
  {
    // All status messages, including the success one, go out as a line marked with io set to
    // stderr.
    xmlbuf.appendStartTag("text-results");
    Properties props = new Properties();
    props.setProperty("io", "stderr");
    xmlbuf.appendTextElement("line", props, msg);
    xmlbuf.appendEndTag("text-results");
  }
  protected String localizedString(String key)
  {
    return CommandServiceServletResourceBundle.getLocalizedString(key);
  }
}
