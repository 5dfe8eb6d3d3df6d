package com.syrerio.netview.tess.server;

import com.syrerio.netview.xml.XMLBuffer;

import java.util.StringTokenizer;

/**
 * One event read by a trapListener from the rectrap output. A new event (msgType 1) comes as a
 * header line "1 category severity numVarBinds source yyyy-mm-dd hh:mm:ss agentIPAddr sysUptime
 * nvcorrdEventID sysObjectID", a description line "hostname text" (hostname &lt;none&gt; when the
 * event concerns no node) and the enterprise string "enterprise generic specific". A resolve
 * (msgType 2) only names the nvcorrd ID of the event it resolves.
 */
public class EventRecord
{
	public long eventID;
	public int msgType;
	public int severity;
	public int category;
	public String hostname = "<none>";
	public String description = "";
	public String enterprise = "";
	public long generic;
	public long specific;
	public long nvcorrdEventID;
	String timestamp = "";
	char source;

	public EventRecord(int msgType, int category, int severity, int numVarBinds, char source,
	                   String timestamp, long eventID, long agentIPAddr, long sysUptime,
	                   long nvcorrdEventID, String sysObjectID, String hostAndDescription,
	                   String enterpriseString)
	{
		this(msgType, eventID, nvcorrdEventID);
		this.category = category;
		this.severity = severity;
		this.source = source;
		this.timestamp = timestamp;
		String line = hostAndDescription.trim();
		int space = line.indexOf(' ');
		hostname = space < 0 ? line : line.substring(0, space);
		description = space < 0 ? "" : line.substring(space + 1).trim();
		StringTokenizer st = new StringTokenizer(enterpriseString);
		if (st.hasMoreTokens())
			enterprise = st.nextToken();
		if (st.hasMoreTokens())
			generic = Long.parseLong(st.nextToken());
		if (st.hasMoreTokens())
			specific = Long.parseLong(st.nextToken());
	}

	public EventRecord(int msgType, long eventID, long nvcorrdEventID)
	{
		this.msgType = msgType;
		this.eventID = eventID;
		this.nvcorrdEventID = nvcorrdEventID;
	}

	/**
	 * The tableRow element the event browser reads: a resolve carries only its type and the
	 * nvcorrd ID of the event to remove.
	 */
	public String getXML()
	{
		XMLBuffer xml = new XMLBuffer();
		if (msgType == 2)
			xml.appendEmptyElement("tableRow", new String[] {"msgType", "2",
				"eventNumber", String.valueOf(eventID), "nvcorrdEventId", String.valueOf(nvcorrdEventID)});
		else
			xml.appendEmptyElement("tableRow", new String[] {"msgType", String.valueOf(msgType),
				"timestamp", timestamp, "nodeName", hostname, "description", description,
				"enterprise", enterprise, "specific", String.valueOf(specific),
				"generic", String.valueOf(generic), "severity", String.valueOf(severity),
				"category", String.valueOf(category), "source", String.valueOf(source),
				"eventNumber", String.valueOf(eventID), "nvcorrdEventId", String.valueOf(nvcorrdEventID)});
		return xml.toString();
	}
}
