package com.syrerio.netview.xml.jdom.xhtml;

import org.jdom.Element;

/**
 * An XHTML page that reports an error.
 */
public class ErrorPage extends StrictDocument
{
    public ErrorPage(Throwable error) {
        Element head = new Element("head");
        head.addContent(new Element("title").addContent("Error"));
        Element body = new Element("body");
        body.addContent(new Element("p").addContent(error.toString()));
        getRootElement().addContent(head).addContent(body);
    }
}
