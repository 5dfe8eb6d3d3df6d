package com.syrerio.netview.xml.jdom.xhtml;

import org.jdom.Element;

/**
 * An XHTML link element to a CSS style sheet.
 */
public class StyleLink extends Element
{
    public StyleLink(String href) {
        super("link");
        setAttribute("rel", "stylesheet");
        setAttribute("type", "text/css");
        setAttribute("href", href);
    }
}
