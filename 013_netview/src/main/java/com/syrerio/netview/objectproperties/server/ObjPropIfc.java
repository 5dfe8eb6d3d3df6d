/*
 * Holds the properties of one network interface of a node, filled in by GetObjPropOtherCmd, and
 * renders them as an interface-info XML fragment.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.xml.XMLBuffer;

public class ObjPropIfc implements ObjectPropertiesConstants
{
    private String description = null;
    private String ipStatus = null;
    private String ipAddress = null;
    private String subnetMask = null;
    private String linkAddress = null;
    private String interfaceType = null;
    /**
     * Stays false unless setParentNetworkUnreachable is called; GetObjPropOtherCmd sets it from
     * the batched isUnreachable lookup.
     */
    private boolean isParentNetworkUnreachable;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String str)
    {
        description = str;
    }

    public String getIpStatus()
    {
        return ipStatus;
    }

    public void setIpStatus(String str)
    {
        ipStatus = str;
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    public void setIpAddress(String str)
    {
        ipAddress = str;
    }

    public String getSubnetMask()
    {
        return subnetMask;
    }

    public void setSubnetMask(String str)
    {
        subnetMask = str;
    }

    public String getLinkAddress()
    {
        return linkAddress;
    }

    public void setLinkAddress(String str)
    {
        linkAddress = str;
    }

    public String getInterfaceType()
    {
        return interfaceType;
    }

    public void setInterfaceType(String str)
    {
        interfaceType = str;
    }

    public boolean isParentNetworkUnreachable()
    {
        return isParentNetworkUnreachable;
    }

    public void setParentNetworkUnreachable(boolean b)
    {
        isParentNetworkUnreachable = b;
    }

    /**
     * Writes the children in a fixed order: description, status, ip-address, network-mask,
     * link-address, interface-type and is-parent-network-unreachable. ipStatus is written as
     * status and subnetMask as network-mask. The free-text values go through appendTextElement,
     * while status, type and the flag go through appendElement.
     */
    public String toXML()
    {
        XMLBuffer buff = new XMLBuffer();
        buff.appendStartTag("interface-info");
        buff.appendTextElement("description", description);
        buff.appendElement("status", ipStatus);
        buff.appendTextElement("ip-address", ipAddress);
        buff.appendTextElement("network-mask", subnetMask);
        buff.appendTextElement("link-address", linkAddress);
        buff.appendElement("interface-type", interfaceType);
        buff.appendElement("is-parent-network-unreachable",
                isParentNetworkUnreachable);
        buff.appendEndTag("interface-info");
        return buff.toString();
    }
}
