/*
 * Collects the properties of one node for the "Other" page through setters and adders, then
 * serializes them in toXML as one other-page element. The scalar fields come first, then the XML
 * of each added interface in insertion order, then one service-info element per service of the
 * attached NodeServiceInfo, if one was attached. No value is checked: unset strings reach the
 * buffer as null and an unset isRouter as false.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.ovwdb2.server.NodeServiceInfo;
import com.syrerio.netview.xml.XMLBuffer;

import java.util.Iterator;
import java.util.Vector;

public class ObjPropOther implements ObjectPropertiesConstants
{
	private String hostName = null;
	public String getHostName() { return hostName; }
	public void setHostName (String hostName) { this.hostName = hostName; }


	private String ipStatus = null;
	public String getIpStatus() { return ipStatus; }
	public void setIpStatus (String ipStatus) { this.ipStatus = ipStatus; }

	private String layer2Status = null;
	public String getLayer2Status() { return layer2Status; }
	public void setLayer2Status (String layer2Status) { this.layer2Status = layer2Status; }

	private String description = null;
	public String getDescription() { return description; }
	public void setDescription (String description) { this.description = description; }

	private String location = null;
	public String getLocation() { return location; }
	public void setLocation (String location) { this.location = location; }

	private String objectId = null;
	public String getObjectId() { return objectId; }
	public void setObjectId (String objectId) { this.objectId = objectId; }

	private String contact = null;
	public String getContact() { return contact; }
        public void setContact (String contact) { this.contact = contact; }
	
	private boolean isRouter;
	public boolean isRouter() { return isRouter; }
	public void setRouter (boolean isRouter) { this.isRouter = isRouter; }
	
	/**
	 * Every element must be an ObjPropIfc because toXML casts each one. getInterfaces hands out
	 * this same Vector, so a caller that adds to it changes what toXML emits.
	 */
	Vector interfaces = new Vector();
	public void addInterface(ObjPropIfc iface)
		{ interfaces.addElement(iface); }
	public Vector getInterfaces() { return interfaces; }
	
	/**
	 * Only one service info is kept: a second call replaces the first rather than merging, and
	 * passing null drops the service elements from the output.
	 */
	NodeServiceInfo nodeServiceInfo = null;
	public void addNodeServiceInfo(NodeServiceInfo nodeServiceInfo)
		{ this.nodeServiceInfo = nodeServiceInfo; }

	public String toXML()
	{
		XMLBuffer xml = new XMLBuffer();
		// The order of these appends fixes the child order inside other-page, which any consumer
		// reading the page by position depends on.
		xml.appendStartTag("other-page");
		xml.appendTextElement("hostname", hostName);
		xml.appendElement("ip-status", ipStatus);
		xml.appendElement("layer2-status", layer2Status);
		xml.appendTextElement("description", description);
		xml.appendTextElement("location", location);
		xml.appendTextElement("oid", objectId);
		xml.appendTextElement("contact", contact);
		xml.appendElement("is-router", isRouter);
		// Each interface contributes its own complete XML fragment, written in the order
		// addInterface received it.
		for (int i = 0; i < interfaces.size(); i++)
		{
			ObjPropIfc iface = (ObjPropIfc) interfaces.elementAt(i);
			xml.append(iface.toXML());
		}
		if (null != nodeServiceInfo)
		{
			// One service-info element is written per service, in the iteration order of the
			// collection that getServices returns.
			Iterator i = nodeServiceInfo.getServices().iterator();
			while (i.hasNext()) 
			{
				NodeServiceInfo.Service s = (NodeServiceInfo.Service) i.next();
				xml.appendStartTag("service-info");
				xml.appendTextElement("service-name", s.getName());
				xml.appendElement("service-status", s.getStatus());
				xml.appendElement("service-downtime", s.getDownTime());
				xml.appendEndTag("service-info");
			}
		}
		xml.appendEndTag("other-page");
		return xml.toString();
	}
}
