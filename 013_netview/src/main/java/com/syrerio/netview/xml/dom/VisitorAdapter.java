package com.syrerio.netview.xml.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Visitor of a DOM tree whose visit methods do nothing; subclasses override
 * the ones they need.
 */
public class VisitorAdapter
{
    public void visitDocumentPre(Document document) throws Exception {
    }

    public void visitDocumentPost(Document document) throws Exception {
    }

    public void visitElementPre(Element element) throws Exception {
    }

    public void visitElementPost(Element element) throws Exception {
    }
}
