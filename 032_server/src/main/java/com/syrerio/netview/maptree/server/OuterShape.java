package com.syrerio.netview.maptree.server;

import com.syrerio.netview.xml.XMLBuffer;

/**
 * A symbol class: the outer shape its symbols are drawn in and the symbol types it has.
 */
public class OuterShape {

    private final String symbolClassName;
    private final String shape;
    private final String[] symbolTypeNames;

    OuterShape(String symbolClassName, String shape, String[] symbolTypeNames) {
        this.symbolClassName = symbolClassName;
        this.shape = shape;
        this.symbolTypeNames = symbolTypeNames;
    }

    /**
     * Appends a SymbolClass element with the class Name, its OuterShape and a SymbolType element
     * per type.
     */
    public void addToDocument(XMLBuffer xmlBuf) {
        xmlBuf.appendStartTag("SymbolClass");
        xmlBuf.appendTextElement("Name", symbolClassName);
        xmlBuf.appendTextElement("OuterShape", shape);
        for (int i = 0; i < symbolTypeNames.length; i++) {
            xmlBuf.appendTextElement("SymbolType", symbolTypeNames[i]);
        }
        xmlBuf.appendEndTag("SymbolClass");
    }
}
