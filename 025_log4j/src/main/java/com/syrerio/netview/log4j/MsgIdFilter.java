/*
 * Decides whether a log4j event passes, based on the message ID at the start of its text. The ID
 * is matched against whitespace-separated patterns in which '*' stands for any run of characters,
 * and the mode says whether a match blocks the event or is the only way through. An optional
 * repeat time then drops events whose ID already passed within that many milliseconds. The last
 * passing time for each ID is kept in a table for the filter's whole life.
 */
package com.syrerio.netview.log4j;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class MsgIdFilter
  extends Filter
{
  /**
   * Last time each message ID passed the repeat check, keyed by ID. It is only written when an
   * event passes, so suppressed repeats do not extend the window.
   */
  private Hashtable msgIdTimes = new Hashtable();

  public static final String WILDCARD = "*";
  /**
   * With the default BLOCK mode, these two patterns deny events whose ID ends in W or I.
   */
  public static final Vector DEFAULT_MSGIDS = getMsgIdVector("*W *I");

  public static final String CFG_FILTER_MODE = "mode";
  public static final String CFG_FILTER_MSG_IDS = "msgIds";

  public static final String CFG_FILTER_MODE_BLOCK = "BLOCK";
  public static final String CFG_FILTER_MODE_PASSTHRU = "PASSTHRU";

  public static final String CFG_FILTER_MSGID_INTERVAL = "msgIdRepeatTime";

  public static final String DEFAULT_MODE = CFG_FILTER_MODE_BLOCK;
  public static final long DEFAULT_REPEAT_TIME = 0;

  private String mode = DEFAULT_MODE;
  private Vector msgIds = DEFAULT_MSGIDS;
  private long msgIdRepeatTime = DEFAULT_REPEAT_TIME;

  public int decide(LoggingEvent event)
  {
    LogLog.debug("in MsgIdFilter.decide");
    // Only NEUTRAL or DENY is ever returned, never ACCEPT, so later filters in the chain still
    // decide on passing events.
    int ret = NEUTRAL;

    if (event != null) {
      // Events without an NvMessage yield "" and texts without a valid ID yield null. Null never
      // matches, and "" matches only a pattern made solely of '*'.
      String msgId = LogXmlLayout.getMsgID(event);

      boolean msgIdMatch = matchMsgId(msgIds, msgId);
      boolean isBlocked = mode.equals(CFG_FILTER_MODE_BLOCK);

      // In PASSTHRU mode anything that does not match is denied, including events with no ID.
      if (isBlocked && msgIdMatch
        || !isBlocked && !msgIdMatch)
        ret = DENY;

      // Example with a repeat time of 1000: an ID that passed at 5000 is denied at 5800, and
      // passes at 6000 because 5000 + 1000 > 6000 is false, which then records 6000.
      if (msgId != null && !msgId.equals("") && 
        msgIdRepeatTime > 0 && ret != DENY) {
          long time = event.timeStamp;
          Long last = (Long)msgIdTimes.get(msgId);
          if (last != null && last.longValue() + msgIdRepeatTime > time)
            ret = DENY;
          else
            msgIdTimes.put(msgId, new Long(time));
      }
    }
    else
      ret = DENY;

    LogLog.debug("decide return=" + ret);
    return ret;
  }


  /**
   * Returns true as soon as any pattern matches; a null list or ID gives false.
   */
  public static boolean matchMsgId(Vector pats, String msgId)
  {
    boolean matchResult = false;
    if (pats != null && msgId != null) {
      for (Enumeration e = pats.elements();
        e.hasMoreElements() && matchResult == false;)
        if (patternMatch((String)e.nextElement(), msgId))
          matchResult = true;
    }
    return matchResult;
  }


  public static boolean patternMatch(String pat, String msgId)
  {
    boolean matchResult = true;
    boolean firstToken = true;
    int index = 0;

    if (pat != null && msgId != null) {
      // Stars are kept as tokens. A leading literal must be a prefix, or the whole ID if it is the
      // only token. Middle literals are searched from where the last match ended, and a trailing
      // literal must be a suffix that does not overlap text already matched.
      StringTokenizer st = new StringTokenizer(pat, "*", true);
      while (st.hasMoreTokens() && matchResult == true) {
        String tk = st.nextToken();
        if (!tk.equals(WILDCARD)) {
          if (firstToken == true)  //starts at beginning
            if ((msgId.startsWith(tk) && st.hasMoreTokens()) || //match
              (msgId.equals(tk) && !st.hasMoreTokens())
              ) // exact match
              index += tk.length();
            else
              matchResult = false;
          else {
            // Example: "AB*B" against "AB" consumes up to index 2, but the trailing "B" would
            // start at 1, which is before 2, so the result is -1. Against "ABCB" it starts at 3
            // and ends at the length.
            index = st.hasMoreTokens() ? msgId.indexOf(tk, index)
              : (msgId.endsWith(tk) && msgId.length() - tk.length() >= index
                ? msgId.length() - tk.length() : -1);
            if (index != -1) {  //found
              index += tk.length();
              if (!st.hasMoreTokens()) //check if more on end
                if (index != msgId.length())
                  matchResult = false;
            }
            else
              matchResult = false;
          }
        }
        // Cleared even when the first token is a star, so in "*W" the literal is treated as a
        // later token.
        if (firstToken == true)
          firstToken = false;
      }
    }
    else
      matchResult = false;

    return matchResult;
  }


  /**
   * @return The filter mode.
  **/
  public final String getMode()
  {
    return mode;
  }


  /**
   * Set the filter mode.
   *
   * @param filterMode One of CFG_FILTER_MODE_BLOCK 
   * {@link #CFG_FILTER_MODE_BLOCK CFG_FILTER_MODE_BLOCK} 
   * or CFG_FILTER_MODE_PASSTHRU 
   * {@link #CFG_FILTER_MODE_PASSTHRU CFG_FILTER_MODE_PASSTHRU}.
  **/
  public final void setMode(String filterMode)
  {
    // The comparison is exact and case-sensitive; any other value keeps the current mode.
    if (filterMode != null && (filterMode.equals(CFG_FILTER_MODE_BLOCK)
      || filterMode.equals(CFG_FILTER_MODE_PASSTHRU)))
      mode = filterMode;
    else
      LogLog.error("Tried to set invalid mode mode");
  }


  /**
   * @return The message ID patterns.
  **/
  public String getMsgIds()
  {
    return msgIds.toString();
  }


  /**
   * Set the msgIds list.
  **/
  public final void setMsgIds(String msgIdList)
  {
    // Replaces the whole list; a blank string gives an empty list, which matches nothing.
    if (msgIdList != null)
      msgIds = getMsgIdVector(msgIdList);
    else
      LogLog.error("Tried to set null parameter: " + CFG_FILTER_MSG_IDS);
  }


  /**
   * @return the time between repeated logging for any one particular event.
  **/
  public long getMsgIdRepeatTime()
  {
    return msgIdRepeatTime;
  }


  /**
   * Set the repeat time for any particular message.
   *
   * @param time the time between repeated logging for any one particular event.
  **/
  public void setMsgIdRepeatTime(long time)
  {
    // Zero turns repeat suppression off.
    if (time >= 0)
      msgIdRepeatTime = time;
    else
      LogLog.error("Tried to set negative parameter: " +
        CFG_FILTER_MSGID_INTERVAL);
  }


  /**
   * Splits on whitespace, so "*W  *I" gives the two patterns "*W" and "*I".
   */
  public static Vector getMsgIdVector(String msgIdList)
  {
    Vector v = new Vector();

    if (msgIdList != null) {
      StringTokenizer st = new StringTokenizer(msgIdList);
      while (st.hasMoreTokens())
        v.add(st.nextToken());
    }

    return v;
  }
}
