package com.syrerio.netview.xml;

/**
 * Builds an XML document as text. Element text and attribute values are
 * escaped; append() adds text as it is.
 */
public class XMLBuffer
{
    private final StringBuffer buffer = new StringBuffer();

    public void append(String s) {
        buffer.append(s);
    }

    public void appendXMLDecl() {
        buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
    }

    public void appendStartTag(String name) {
        buffer.append('<').append(name).append('>');
    }

    public void appendEndTag(String name) {
        buffer.append("</").append(name).append('>');
    }

    /** Appends &lt;name&gt;text&lt;/name&gt;, or an empty element when text is null. */
    public void appendTextElement(String name, String text) {
        if (null == text) {
            buffer.append('<').append(name).append("/>");
            return;
        }
        appendStartTag(name);
        buffer.append(escape(text));
        appendEndTag(name);
    }

    /** Appends &lt;name a="v" ...&gt;text&lt;/name&gt; with the properties as attributes. */
    public void appendTextElement(String name, java.util.Properties attributes, String text) {
        buffer.append('<').append(name);
        for (java.util.Enumeration e = attributes.propertyNames(); e.hasMoreElements(); ) {
            String a = (String)e.nextElement();
            buffer.append(' ').append(a).append("=\"").append(escape(attributes.getProperty(a))).append('"');
        }
        buffer.append('>').append(escape(String.valueOf(text)));
        appendEndTag(name);
    }

    public void appendElement(String name, String value) {
        appendTextElement(name, value);
    }

    public void appendElement(String name, boolean value) {
        appendTextElement(name, String.valueOf(value));
    }

    public void appendElement(String name, int value) {
        appendTextElement(name, String.valueOf(value));
    }

    /** Appends an empty element whose attributes are given as name, value, name, value, ... */
    public void appendEmptyElement(String name, String[] attributes) {
        buffer.append('<').append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2)
            buffer.append(' ').append(attributes[i]).append("=\"").append(escape(String.valueOf(attributes[i + 1]))).append('"');
        buffer.append("/>");
    }

    public String toString() {
        return buffer.toString();
    }

    /** Replaces the characters XML reserves by their entity references. */
    public static String escape(String s) {
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
