/*
 * Adds a "fqhostname" label holding the unquoted hostname when the hostname looks fully qualified,
 * then forwards the event through TecEventUtil.forwardTecEvent. The forward happens whether or not
 * the label was added or an error occurred. doParse only configures log4j from a fixed path, and
 * processEvents only logs.
 */
package com.syrerio.zce.actions.libs;

import com.syrerio.zce.IRule;
import com.syrerio.zce.ParserException;
import com.syrerio.zce.actions.DefaultActionHandler;
import com.syrerio.zce.actions.TecEventUtil;
import com.syrerio.zce.engine.Event;
import com.syrerio.zce.engine.EventList;
import com.syrerio.zce.engine.NoSuchLabelException;

import java.io.File;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class fqAction extends DefaultActionHandler {

    static final Category LOG = Category.getInstance(fqAction.class.getName());

    public final static String FS	             = File.separator;
    public final static String LOG_FILE_NAME     = FS + "usr" + FS + "OV" + FS + "conf" + FS + "sbc-log4j.properties";

    static final char PERIOD = '.';
	final static String SINGLEQUOTE = "'";
	final static String DOUBLEQUOTE = "\"";
    
    /**
     * Remove the quotes from an argument and return the new string 
     * @param attrValue
     * @return string
     */
    public String removeQuotes(String attrValue){
        // Strips one matching outer pair of single or double quotes. Null and one-character values
        // are returned unchanged.
        if (attrValue != null && attrValue.length() > 1){
            if ( (attrValue.startsWith(DOUBLEQUOTE) && attrValue.endsWith(DOUBLEQUOTE)) || 
            	 (attrValue.startsWith(SINGLEQUOTE) && attrValue.endsWith(SINGLEQUOTE))){
            	attrValue = attrValue.substring(1, attrValue.length()-1);
            }
        }
        return attrValue;  
	}

	public void processEvents(EventList events) throws Exception
	{
		if(LOG.isDebugEnabled())
		LOG.debug("===in processEvents");
	}
	
	public void processEvent(Event event) throws Exception
	{ 
		if(LOG.isDebugEnabled())
		LOG.debug("===in processEvent");
		try
		{
            String hostname = null;
			// A null event, or one without a hostname label, leaves hostname null, so the check
			// below is skipped.
			if (event != null)
            {
                try
                {
                    if (event.hasAttribute("hostname"))
							hostname = event.getString("hostname");
                }
                catch(NoSuchLabelException e)
                {
                    LOG.error("no hostname slot for event --" + event, e);
                }
            }
            
          	// Null passes through unchanged.
          	hostname = removeQuotes(hostname);
		
			if(LOG.isDebugEnabled())
			LOG.debug("hostname="+hostname);
			
            if (hostname != null)
            {
			char[] chars = hostname.toCharArray();
			int hostlen = chars.length;
            if(hostlen > 0 && Character.isLetter(chars[0]))
            {
	              // Stopping at hostlen-1 keeps chars[i+1] in range; a period in the final
	              // position is never examined.
	              for (int i = 1;i < (hostlen-1); i++)
	              {
	                  if(PERIOD ==  chars[i])
	                  {
	                      if(Character.isLetter(chars[i+1]))
						  {
						  	if(LOG.isDebugEnabled())
							LOG.debug("It is a fqhostname");
	                      	// The first match suffices, so the loop ends here.
	                      	event.putItem("fqhostname",hostname);
	                      	break;
						  }
	                  }
	              }
       	       }
            }
		}
		catch (Exception e)
		{
			// Any exception is logged and the event is still forwarded below.
			LOG.error(e);
		}
		// The same event is passed both as the triggering event and as the event to forward.
		TecEventUtil.forwardTecEvent(this, event, event);
	}

	/**
	 * Reconfigures log4j on every call, because this class has no one-time guard.
	 */
	public Object doParse(IRule rule, String actionId) throws ParserException
	{
        try
        {
            PropertyConfigurator.configure(LOG_FILE_NAME);
        }
        catch(Exception e)
        {
            LOG.error("Error finding file: " + LOG_FILE_NAME);
        }
		LOG.info("fqHostname action loaded");

		return this;
	}
}
