package com.syrerio.netview.log4j;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.helpers.ISO8601DateFormat;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

import com.syrerio.netview.xml.XMLBuffer;

/**
 *	<p>
 *		This layout outputs events in XML format.
 *	</p>
**/
public class LogXmlLayout 
  extends Layout
{
  // The initial buffer's capacity
  protected final int BUF_SIZE = 256;
  // The max buffer's capacity
  protected final int MAX_CAPACITY = 1024;
  private static final int MAX_MSG_ID_LEN = 10;
  private static final int MIN_MSG_ID_LEN = 8;

  /**
   * Read once when the class loads, so a later TimeZone.setDefault does not change the zone used
   * for times and for the zone name.
   */
  private static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getDefault();

  // The time field position
  private static FieldPosition fieldPosition = new FieldPosition(0);

  private StringBuffer sbuf = new StringBuffer(BUF_SIZE);

  public String productId = "";
  public String component = "";
  public String productInstance = "";


  /**
   *  Does not do anything as options become effective
  **/
  public void activateOptions()
  {
  }


  /**
   *  Formats the event.
  **/
  public String format(LoggingEvent event)
  {
	// The buffer is reused across calls. Once an event has grown it past MAX_CAPACITY, a fresh
	// BUF_SIZE buffer replaces it, so one large event does not keep its memory.
	if (sbuf.capacity() > MAX_CAPACITY)
	  sbuf = new StringBuffer(BUF_SIZE);
	else
	  sbuf.setLength(0);
	// A failure while formatting is reported through LogLog and not passed to the appender. The
	// text appended before the failure is still returned.
	try {
	  // INFO, WARN, ERROR and FATAL events are written as messages.
	  if(event.getLevel().isGreaterOrEqual(Level.INFO)) {
		// Events at INFO or above whose message is not an NvMessage produce an empty string.
		if(event.getMessage() instanceof NvMessage) {
		  NvMessage info = (NvMessage) event.getMessage();
		  String catalog = info.getCatalog();
		  String msgKey = info.getMsgKey();
		  Object[] params = info.getParams();
		  String logText = event.getRenderedMessage();
		  // <Message Id="MsgId" Severity="Severity_Text">
		  sbuf.append("<Message Id=\"");
		  // The ID is cut from the rendered text, not taken from the message key.
		  sbuf.append(getMsgID(logText));
		  sbuf.append("\" Severity=\"");
		  sbuf.append(event.getLevel().toString());
		  sbuf.append("\">");
		  sbuf.append(LINE_SEP);
		  // <Time Millis="1234567">YYYY-MM-DD hh:mm:ss TZ</Time>
		  sbuf.append("<Time Millis=\"");
		  sbuf.append(event.timeStamp);
		  sbuf.append("\">");
		  sbuf.append(getTimeStr(event.timeStamp));
		  sbuf.append("</Time>");
		  sbuf.append(LINE_SEP);
		  // <LogText><![CDATA[...]]></LogText>
		  sbuf.append("<LogText><![CDATA[");
		  sbuf.append(String.valueOf(logText).replace("]]>", "]]]]><![CDATA[>"));
		  sbuf.append("]]></LogText>");
		  sbuf.append(LINE_SEP);
		  // <TranslationInfo Type="Java" Catalog="catalog" MsgKey="key">
		  sbuf.append("<TranslationInfo Type=\"Java\" Catalog=\"");
		  sbuf.append(escapeXml(catalog));
		  sbuf.append("\" MsgKey=\"");
		  sbuf.append(escapeXml(msgKey));
		  sbuf.append("\">");
		  // A null parameter array gives an empty TranslationInfo element.
		  if(params != null) {
			for(int i=0; i<params.length; i++) {
			  sbuf.append("<Param>");
			  sbuf.append(escapeXml(params[i]));
			  sbuf.append("</Param>");
			}
		  }
		  sbuf.append("</TranslationInfo>");
		  sbuf.append(LINE_SEP);
		  // <Exception>ThrowableInformation</Exception>
		  appendThrowable(event.getThrowableStrRep(), sbuf);
		  sbuf.append("</Message>");
		  sbuf.append(LINE_SEP);
		}
	  }
	  // Lower levels are written as traces.
	  else {
		// Lower-level events likewise produce output only when the message is an NvTrace.
		if(event.getMessage() instanceof NvTrace) {
		  NvTrace trace = (NvTrace) event.getMessage();
		  // <Trace Level="TraceLevel">
		  sbuf.append("<Trace Level=\"");
		  sbuf.append(event.getLevel().toString());
		  sbuf.append("\">");
		  sbuf.append(LINE_SEP);
		  // <Time Millis="1234567">YYYY-MM-DD hh:mm:ss TZ</Time>
		  sbuf.append("<Time Millis=\"");
		  sbuf.append(event.timeStamp);
		  sbuf.append("\">");
		  sbuf.append(getTimeStr(event.timeStamp));
		  sbuf.append("</Time>");
		  sbuf.append(LINE_SEP);
		  // <LogText><![CDATA[...]]></LogText>
		  sbuf.append("<LogText><![CDATA[");
		  sbuf.append(String.valueOf(event.getRenderedMessage()).replace("]]>", "]]]]><![CDATA[>"));
		  sbuf.append("]]></LogText>");
		  sbuf.append(LINE_SEP);
		  // <Source FileName="LoggerName" Method="MethodName"/>
		  sbuf.append("<Source FileName=\"");
		  sbuf.append(event.getLoggerName());
		  sbuf.append("\" Method=\"");
		  sbuf.append(trace.getMethodName());
		  sbuf.append("\"/>");
		  sbuf.append(LINE_SEP);
		  // <Thread>thread-1</Thread>
		  sbuf.append("<Thread>");
		  sbuf.append(event.getThreadName());
		  sbuf.append("</Thread>");
		  sbuf.append(LINE_SEP);
		  // <Exception>ThrowableInformation</Exception>
		  String[] s = event.getThrowableStrRep();
		  if(s != null)
			appendThrowable(s, sbuf);
		  sbuf.append("</Trace>");
		  sbuf.append(LINE_SEP);
		}
	  }
	}
	catch(Exception e) {
	  LogLog.error("Error when formatting the event.", e);
	}
	return sbuf.toString();
  }


  /**
   *  Returns the header with the host name and the configured
   *  product properties that are not empty.
  **/
  public String getHeader()
  {
	String str = null;
	StringBuffer buf = new StringBuffer();
	// <Server>ServerName</Server>
	str = getHostName();
	// Each element is written only when its value is non-empty. The product values are trimmed
	// first, and an unknown host gives an empty name.
	if(str.length() > 0) {
	  buf.append("<Server>");
	  buf.append(str);
	  buf.append("</Server>");
	  buf.append(LINE_SEP);
	}
	// <ProductId>Config property "productId"</ProductId>
	str = getProductId();
	if(str.length() > 0) {
	  buf.append("<ProductId>");
	  buf.append(str);
	  buf.append("</ProductId>");
	  buf.append(LINE_SEP);
	}
	// <Component>Config property "component"</Component>
	str = getComponent();
	if(str.length() > 0) {
	  buf.append("<Component>");
	  buf.append(str);
	  buf.append("</Component>");
	  buf.append(LINE_SEP);
	}
	// <ProductInstance>Config property "productInstance"</ProductInstance>
	str = getProductInstance();
	if(str.length() > 0) {
	  buf.append("<ProductInstance>");
	  buf.append(str);
	  buf.append("</ProductInstance>");
	  buf.append(LINE_SEP);
	}
	return buf.toString();
  }


  public String getFooter()
  {
	return "";
  }


  /**
   *  This layout writes the throwable itself.
  **/
  public boolean ignoresThrowable()
  {
	// With false, appenders leave the throwable to this layout and do not print it themselves.
	return false;
  }

  /**
   *  Returns the text of the value with XML special characters replaced by entities.
  **/
  private static String escapeXml(Object value)
  {
	return XMLBuffer.escape(String.valueOf(value));
  }

  /**
   *  Returns the message ID at the start of the text, or null if the
   *  text does not start with one.
   *  A message ID is 8 to 10 letters and digits: a capital A-J, two more
   *  capitals, further letters and digits, ending in one of the level
   *  letters 'IWEADF'.
  **/

  public static String getMsgID(String log)
  {
	String result = null;
	// Null and texts shorter than MIN_MSG_ID_LEN chars have no ID.
	if (log == null || log.length() < MIN_MSG_ID_LEN) {
	  return result;
	}

	// Copy message ID chars to array of chars and determine the types;
	// type 1 = capital A-Z, 2 = lower case a-z, 4 = digit 0-9
	char[] ic = new char[MAX_MSG_ID_LEN];
	// Slots past the end of the text, or from the first other character on, stay '\0' with type 0
	// and so fail every check below.
	int[] ct = new int[MAX_MSG_ID_LEN];
	char c;
	boolean badMsgId = false;
	for (int i=0; (i < log.length()) && 
		 (i < MAX_MSG_ID_LEN) && (badMsgId == false); i++) {
	  c = log.charAt(i);
	  if (c >= 'A' && c <= 'Z') {
		ic[i] = c;
		ct[i] = 1;
	  } else if (c >= 'a' && c <= 'z') {
		ic[i] = c;
		ct[i] = 2;
	  } else if (c >= '0' && c <= '9') { 
		ic[i] = c;
		ct[i] = 4;
	  } else {            // Neither letter nor digit
		badMsgId = true;
	  }
	}

	// Verify type of characters of msg ID; the last one must be one
	// of the level letters 'IWEADF'.
	if (ic[0] >= 'A' && ic[0] <= 'J') {    // 1st must be a capital A - J
	  if ((ct[1] != 1) || (ct[2] != 1))
	    return result;

	  // After the three capitals, these checks accept up to three letters and then an unbroken run
	  // of at least three digits that reaches the level letter, 8 to 10 chars in all.
	  if (ct[3] == 4 && (ct[4] != 4 || ct[5] != 4)) return result;
	  if (ct[4] == 4 && ct[5] != 4) return result;
	  if (ct[6] != 4) return result;
        
	  // the digits must be followed by the level letter
	  if (ct[4] != 4 && ct[7] != 4) return result;
        if (ct[5] != 4 && ct[8] != 4) return result;

        // "ABCD123E" gives 8 chars, "ABC12345E" gives 9 and "ABC123456W" gives 10. Text after the
        // ID is ignored.
        if(ct[7] != 4) {
          if (("IWEADF".indexOf(ic[7]) != -1))
                result = new String(ic, 0, 8);
          else 
                return result;
        } else {
           if(ct[8] != 4) {
             if (("IWEADF".indexOf(ic[8]) != -1))
                   result = new String(ic, 0, 9);
             else 
                   return result;
			} else {
               // if final character is level 
			   if (("IWEADF".indexOf(ic[9]) != -1))
                 result = new String(ic, 0, 10);
               else 
                  return result;
             }
		  }
		}
	return result;
  }

  /**
   * Non-NvMessage events give "" while an NvMessage without an ID gives null, and the two match
   * differently in MsgIdFilter.
   */
  public static String getMsgID(LoggingEvent event) {
    if(event.getMessage() instanceof NvMessage) {
      return getMsgID(event.getRenderedMessage());
    } else {
      return "";
    }
  }

  /**
   *  Returns a time string.
  **/
  public static String getTimeStr(long time)
  {
	StringBuffer timeBuf = new StringBuffer();
	DateFormat dateFormat = 
        new ISO8601DateFormat(DEFAULT_TIME_ZONE);
	timeBuf = dateFormat.format(new Date(time), timeBuf, fieldPosition);
	timeBuf.append(" ");
	// getDisplayName(false, ...) always gives the standard-time short name, also for times in
	// daylight saving.
	timeBuf.append(DEFAULT_TIME_ZONE.getDisplayName(false, TimeZone.SHORT));
	return timeBuf.toString();
  }

  /**
   * Extracts the date string(YYYY-MM-DD) from time in milliseconds
   */
  public static String getDate(long time){
    StringBuffer timeBuf = new StringBuffer(); 
    DateFormat dateFormat = 
        new ISO8601DateFormat(DEFAULT_TIME_ZONE);
    timeBuf = dateFormat.format(new Date(time), timeBuf, fieldPosition);
    try{
        // The first ten chars of the ISO 8601 text are the date, yyyy-MM-dd; shorter output gives
        // null.
        return timeBuf.substring(0, 10);
    }catch(StringIndexOutOfBoundsException sioob){
        return null;
    }
  }  


  /**
   *  This method is called by the default implementation of the
   *  {@link #format format()}.
   *
   *  @param s String[] the throwableInformation from the LoggingEvent
   *  @param sbuf The StringBuffer to append to
  **/
  void appendThrowable(String[] s, StringBuffer sbuf)
  {
	if(s != null) {
	  int len = s.length;
	  // An empty array writes no Exception element at all.
	  if(len == 0) return;
	  sbuf.append("<Exception>");
	  sbuf.append(escapeXml(s[0]));
	  sbuf.append(LINE_SEP);
	  for(int i = 1; i < len; i++) {
		sbuf.append(escapeXml(s[i]));
		sbuf.append(LINE_SEP);
	  }
	  sbuf.append("</Exception>");
	  sbuf.append(LINE_SEP);
	}
  }
  

  /**
   * Gets the config property productId.
  **/
  public String getProductId()
  {
	// Trimmed so that a blank value counts as empty and is left out of the header.
	return productId.trim();
  }


  /**
   * Sets the config property productId.
  **/
  public void setProductId(String Id)
  {
	productId = Id;
  }


  /**
   * Gets the config property component.
  **/
  public String getComponent()
  {
	return component.trim();
  }


  /**
   * Sets the config property component.
  **/
  public void setComponent(String comp)
  {
	component = comp;
  }


  /**
   * Gets the config property productInstance.
  **/
  public String getProductInstance()
  {
	return productInstance.trim();
  }


  /**
   * Sets the config property productInstance.
  **/
  public void setProductInstance(String instance)
  {
	productInstance = instance;
  }

  /**
   * Gets the local host name, or an empty string if it is unknown.
  **/
  public String getHostName()
  {
	String hostName = "";
	try {
	  // Looked up on every getHeader call; a failure is logged and leaves the name empty.
	  hostName = InetAddress.getLocalHost().getHostName();
	}
	catch(UnknownHostException E) {
	  LogLog.error(
		"Could not get local host name", E);
	}	
	return hostName;
  }
}
