package com.syrerio.netview.eventchannel;

import com.syrerio.netview.xml.XMLBuffer;

/**
 * An event sent to the web console clients: the channel its listeners are registered on, its type
 * within that channel and its content as XML.
 */
public class DistributedEvent implements DistributedEventsConstants
{
    private String channel;
    private int type;
    private String content;

    public DistributedEvent(String channel, int type, String content)
    {
        this.channel = channel;
        this.type = type;
        this.content = content;
    }

    public String getChannel()
    {
        return channel;
    }

    public int getType()
    {
        return type;
    }

    public String getContent()
    {
        return content;
    }

    public void appendXML(XMLBuffer xmlBuf)
    {
        xmlBuf.append("<" + DISTRIBUTED_EVENT_TAG + " " + CHANNEL_ATTRIBUTE + "='" + channel + "' "
                      + TYPE_ATTRIBUTE + "='" + type + "'>");
        xmlBuf.append(content);
        xmlBuf.appendEndTag(DISTRIBUTED_EVENT_TAG);
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        appendXML(xmlBuf);
        return xmlBuf.toString();
    }

    public String toString()
    {
        return "DistributedEvent channel:" + channel + " type:" + type;
    }
}
