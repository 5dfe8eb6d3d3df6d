package com.syrerio.netview.servlet.http;

import com.syrerio.netview.util.URLUTF8Converter;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * A <code>UTF8Decoder</code> modifies an <code>HttpServletRequest</code> by
 * decoding the URL-encoded UTF-8 values of specified fields. 
 * 
 */
public class UTF8Decoder
implements IRequestEditor {
  static final Category LOG =
      Category.getInstance(UTF8Decoder.class.getName());
  /**
   * Must be set before edit is called, or edit throws NullPointerException.
   */
  private String[] utf8Fields = null;

  public UTF8Decoder() {
  }

  /**
   * gets the java parameter <code>String</code> names whose values represent URL-encoded UTF-8 strings.
   *
   * @return the java parameter names whose values represent URL-encoded UTF-8 strings.
   *
   */
  public String[] getUTF8Fields() {
    return this.utf8Fields;
  }

  /**
   * gets an element of the java paramter <code>String</code> names whose values represent URL-encoded UTF-8 strings.
   *
   * @param _index the array index of the requested element.
   *
   * @return an element of the java parameter names whose values represent URL-encoded UTF-8 strings.
   *
   */
  public String getUTF8Fields(int _index) {
    return this.utf8Fields[_index];
  }

  /**
   * sets the java paramter <code>String</code> names whose values represent URL-encoded UTF-8 strings.
   *
   * @param _value the java parameter <code>String</code> names whose values represent URL-encoded UTF-8 strings.
   *
   */
  public void setUTF8Fields(String[] _value) {
    this.utf8Fields = _value;
  }

  /**
   * sets an element of the java paramter <code>String</code> names whose values represent URL-encoded UTF-8 strings.
   *
   * @param _index the array index of the item to set.
   * @param _value the java parameter name whose value is a URL-encoded UTF-8 string.
   *
   */
  public void setUTF8Fields(int _index, String _value) {
    this.utf8Fields[_index] = _value;
  }

  /**
   * decodes the values of the specified URL-encoded UTF-8 java parameter names in the <code>HttpServlet</code> request.
   *
   * @param _request the <code>HttpServletRequestWrapper</code>.
   *
   * @return HTTP error or HTTP ok to indicate whether further processing of the request should be done. 
   *
   */
  public int edit(HttpServletRequestWrapper _request) {
    int result = HttpServletResponse.SC_OK;

    // result never leaves SC_OK here, so every listed field is processed.
    for (int index = 0; index < this.utf8Fields.length && HttpServletResponse.SC_OK == result; ++index) {
      String field = _request.getParameter(this.utf8Fields[index]);

      if (null != field) {
        // Decodes once per edit call; listing this editor twice would decode an already-decoded
        // value again.
        String newField = URLUTF8Converter.decode(field);

        if (LOG.isDebugEnabled()) {
          LOG.debug("changing `" + this.utf8Fields[index] + "' old value `" + field + "' new value `" + newField + "'");
        }
        // Only the value returned by getParameter is decoded. Later editors and getQueryString see
        // the decoded value.
        _request.setParameter(this.utf8Fields[index], newField);
      }
    }
    if (LOG.isDebugEnabled()) {
      LOG.debug("edit returning `" + result + "'");
    }
    return result;
  }

}
