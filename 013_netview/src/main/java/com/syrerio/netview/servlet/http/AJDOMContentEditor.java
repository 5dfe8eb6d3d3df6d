package com.syrerio.netview.servlet.http;

import com.syrerio.netview.util.JDOMHelper;

import org.jdom.Element;

/**
 * Base of the content editors that work on a JDOM document: getHelper parses and writes it.
 */
public abstract class AJDOMContentEditor
extends AContentEditor {
  private Helper helper = new Helper();

  public AJDOMContentEditor() {
  }

  public AJDOMContentEditor(HttpServletRequestWrapper _request) {
    super(_request);
  }

  public Helper getHelper() {
    return this.helper;
  }

  public static class Helper
  extends JDOMHelper {

    /**
     * adds the text with its spaces made non-breaking, so a browser keeps it on one line.
     */
    public void addUnbreakableText(Element _element, String _text) {
      _element.addContent(_text.replace(' ', '\u00a0'));
    }
  }
}
