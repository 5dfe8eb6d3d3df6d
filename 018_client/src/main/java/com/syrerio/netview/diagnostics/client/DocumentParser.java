package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.diagnostics.DiagnosticsConstants;
import com.syrerio.netview.util.XMLReaderFactory;
import com.syrerio.netview.xml.sax.helpers.ErrorHandlerImpl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * Examines a Stream of XML content.
 */

public class DocumentParser extends HandlerBase implements DiagnosticsConstants {

//***********************************************************************
//  CLASS ATTRIBUTES
//***********************************************************************

  static private ErrorHandlerImpl errorHandler = new ErrorHandlerImpl();
  
//***********************************************************************
//  INSTANCE ATTRIBUTES
//***********************************************************************

  private StringBuffer elementBuffer;
  /**
   * Holds the cell texts of the row being parsed. A new vector is started at each row element.
   */
  private Vector cellVector;

  // Stores the value of an io attribute
  private String ioAttributeValue;

  // For conveying information as SAX parser progresses
  private IDiagnosticsInputHandler diagnosticsInputHandler;

//***********************************************************************
//  CONSTRUCTORS
//***********************************************************************

  /**
   * @param inputHandler_ the IDiagnosticsInputHandler interface to use with
   * this DocumentParser implementation
   *
   */
  DocumentParser(IDiagnosticsInputHandler inputHandler_) {
    diagnosticsInputHandler = inputHandler_;
  }

//***********************************************************************
//  FUNCTIONS
//***********************************************************************

  public static void doParse(InputStream inputStream_, IDiagnosticsInputHandler inputHandler_) {
    try {

      // Wrap an InputSource whose character encoding is UTF8
      InputStreamReader inputStreamReader = new InputStreamReader(inputStream_, "UTF8");
      InputSource inputSource = new InputSource(inputStreamReader);

      // Create self for supplying to SAX parser
      DocumentParser stringParser = new DocumentParser(inputHandler_);

      // Control aspects of the parse using XMLReaderAdapter
      XMLReader XMLReader = XMLReaderFactory.createXMLReader();
      // The adapter feeds SAX2 reader events to the SAX1 HandlerBase callbacks used below, such as
      // startElement with an AttributeList.
      XMLReaderAdapter xmlReaderAdapter = new XMLReaderAdapter(XMLReader);
      xmlReaderAdapter.setDocumentHandler(stringParser);
      xmlReaderAdapter.setErrorHandler(stringParser);

      // Never fetch external entities or DTDs
      xmlReaderAdapter.setEntityResolver(
        (publicId, systemId) -> new InputSource(new StringReader("")));

      // Do the parse
      xmlReaderAdapter.parse(inputSource);
    }
    catch (Exception cause) {
      // Print the exception so users can see the cause
      cause.printStackTrace(System.err);
    }
  }


  /**
   * Receive notification of the beginning of the document.
   */
  public void startDocument() { }


  /**
   * Receive notification of the end of a document.
   */
  public void endDocument() {
   // On success this is where the input handler learns the input has ended. It runs on the parsing
   // thread.
   diagnosticsInputHandler.inputHasCompleted();
  }


  /**
   * Receive notification of the start of an element.
   *
   * Switch on the elementName arg ('line', 'row', or 'cell') to set up
   * working variables.
   *
   * @param elementName
   * @param attrs
   */
  public void startElement(String elementName, AttributeList attrs) {
    // Overwritten at every start tag. A line's io value is only the one read at endElement if no
    // element starts inside that line.
    ioAttributeValue = attrs.getValue("io");

    if (elementName.equals("line")) {
      // Line and cell both reuse elementBuffer. Text is collected into whichever of them was
      // started last.
      elementBuffer = new StringBuffer();
    }
    else if (elementName.equals("cell")) {
      elementBuffer = new StringBuffer();
    }
    else if (elementName.equals("row")) {
      cellVector = new Vector();
    }
  }


  /**
   * Receive notification of the end of an element.
   *
   * @param elementName
   */
  public void endElement(String elementName) {

    if (elementName.equals("line")) {
      boolean isStderrLine = ((ioAttributeValue != null) && (ioAttributeValue.equals("stderr")))
        ? true : false;
      diagnosticsInputHandler.addInputLine(elementBuffer.toString(), isStderrLine);
    }
    else if (elementName.equals("cell")) {
      cellVector.addElement(elementBuffer.toString());
    }
    else if (elementName.equals("row")) {
      // Copies the cells into an array in document order. The first row delivered is treated by
      // the handler as the column headers.
      String cellValues[] = new String[cellVector.size()];
      for (int i = 0; i < cellValues.length; i++) {
        cellValues[i] = (String) cellVector.elementAt(i);
      }
      diagnosticsInputHandler.addInputRow(cellValues);
    }
  }


  /**
   * Receive notification of character data inside an element.
   *
   * @param ch The characters.
   * @param start The start position in the character array.
   * @param length The number of characters to use from the character array.
   */
  public void characters(char ch[], int start, int length) {
    if (elementBuffer != null) {
      elementBuffer.append(ch, start, length);
    }
  }


  /**
   * Called internally by the SAX parser
   */
  public void warning(SAXParseException ex) {
    // One static error handler is shared by all parses.
    errorHandler.warning(ex);
  }


  /**
   * Called internally by the SAX parser
   */
  public void error(SAXParseException ex) {
    errorHandler.error(ex);
  }


  /**
   * Called internally by the SAX parser
   */
  public void fatalError(SAXParseException ex) throws SAXException {
    errorHandler.fatalError(ex);
  }

} /***** End of Class: DocumentParser *****/
