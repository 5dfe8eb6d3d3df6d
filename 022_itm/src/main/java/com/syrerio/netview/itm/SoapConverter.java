package com.syrerio.netview.itm;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class operates as a filter to SAX to retrieve only specific information
 * of interest. <br>
 * This class does NOT store the entire xml document. At the end of a document,
 * all the information is stored in the following
 * <ul>
 * <li>{Attributes} a vector of Properties of name=value tag pairs can be saved
 * </li>
 * <li>{Attributes} A table of application information is saved</li>
 * <li>{Attributes} the fault node information is saved</li>
 * </ul>
 */
class SoapConverter extends DefaultHandler {

    /**
     * Shared by every instance; only the entry and exit traces of the parse callbacks go through
     * it.
     */
    static final NvLogger LOG = new NvLogger(SoapConverter.class);

    /*
     * expanded match document tags
     */

    private static final String FAULT_TAG = "SOAP-ENV:Fault";

    private static final String FAULTCODE_TAG = "faultcode";

    public static final String VERSION_MISMATCH_FAULTCODE = "SOAP-ENV:VersionMismatch";

    public static final String MUST_UNDERSTAND_FAULTCODE = "SOAP-ENV:MustUnderstand";

    public static final String CLIENT_FAULTCODE = "SOAP-ENV:Client";

    public static final String SERVER_FAULTCODE = "SOAP-ENV:Server";

    private static final String FAULTSTRING_TAG = "faultstring";

    private static final String DETAIL_TAG = "detail";

    private static final String LOGON_VALIDATION_FAILURE = "CMS logon validation failed.";

    private static final String MVS_LOGON_VALIDATION_FAILURE = "Unable to connect to CMS.";

    private static final String MISSING_VALIDATION_FAILURE = "Missing Userid or Password for CMS validation.";

    private static final String UAL_VALIDATION_FAILURE = "Hub User Access List Validation Failed.";

    // document attribute storage

    private Properties docAttributes;

    // key for the possible current fault node
    private String errorKey;

    // all rows of information
    private Vector allRows;

    // character data of the current element
    private String aValue;

    // current row of information
    private Vector aRow;

    private Vector columns = new Vector();

    private boolean columnNamesFound;

    private Exception lastError;

    /**
     * all of the endpointInfos, columns are endpoint label,type,tems
     */
    private String[][] endpointsInfo = null;

    /**
     * constructor
     */
    public SoapConverter() {
        // docAttributes holds fault values keyed by the element name as it appeared in the
        // response, for example "faultcode".
        docAttributes = new Properties();
        errorKey = null;
        allRows = null;
        aValue = null;
        aRow = null;
        columns = new Vector();
        columnNamesFound = false;
        lastError = null;
        endpointsInfo = null;
    }

    /**
     * parse the SOAP response document
     * 
     * @param is InputSource parse document
     * @throws SAXException any SAXException
     * @throws IOException any IOException
     */
    public void parse(InputSource is) throws SAXException, IOException, Exception {

        NvTrace trace = new NvTrace("parse", new Object[] { is });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        // make sure the doc attributes is initialized before parsing begins
        docAttributes.clear();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // SOAP messages carry no document type declaration
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser saxParser = factory.newSAXParser();
            saxParser.parse(is, this);
        } catch (SAXException sae) {
            throw sae;
        } catch (IOException ioe) {
            throw ioe;
        } catch (Exception e) {
            throw e;
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace);
        }
    }

    /**
     * get the last exception that happened if no exception returns null
     *
     * @return exception or null
     */
    public Exception getLastException() {
        // Holds only what reached warning, error or fatalError; exceptions thrown out of parse are
        // not stored here.
        return lastError;
    }

    /**
     * Invoked at the start of the parsing. Creates the row storage.
     * 
     * @see DefaultHandler#startDocument()
     */
    public void startDocument() {
        // Only the row list starts over here. columns and columnNamesFound keep their state from
        // an earlier parse with the same instance.
        allRows = new Vector();
    }

    /**
     * start tag found. Remembers fault tags, starts a new row at a ROW tag and
     * collects the column names from the first row.
     * 
     * @see DefaultHandler#startElement(String, String, String, Attributes)
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        NvTrace trace = new NvTrace("startElement", new Object[] { uri, localName, qName, attributes });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        // look for a set of tag names
        // for any that are found save the value of the tag
        if (qName.equalsIgnoreCase(FAULT_TAG) || qName.equalsIgnoreCase(FAULTCODE_TAG)
                || qName.equalsIgnoreCase(FAULTSTRING_TAG) || qName.equalsIgnoreCase(DETAIL_TAG)) {
            // Only the latest start tag counts. The match ignores case, and any other start tag
            // clears the key, so a value is saved only for text that follows one of these four
            // tags.
            errorKey = qName;
        } else {
            errorKey = null;
        }

        // ROW is matched case-sensitively, unlike the fault tags.
        if (qName.equals("ROW")) {
            // aRow is not cleared when a row ends, so later non-ROW elements still open a cell
            // value.
            aRow = new Vector();
        } else if (aRow != null) {
            // the aValue is the character data
            aValue = "";

            // if first row then add the column names
            if (!columnNamesFound) {
                // Names are taken only until the first ROW end tag. A first row holding
                // Host_Address then Name gives columns [Host_Address, Name].
                columns.addElement(qName);
            }
        }

        LOG.exit(trace);

    }

    /**
     * report the characters between begin and end tags used to fill in the
     * value
     * 
     * @see DefaultHandler#characters(char[], int, int)
     */
    public void characters(char[] data, int start, int length) {
        String inputString = new String(data, start, length);
        NvTrace trace = new NvTrace("characters", new Object[] { inputString });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        StringBuffer chars = new StringBuffer();

        for (int index = start; index < start + length; index++) {
            chars.append(data[index]);
        }

        // A parser may split one text run over several calls, so the pieces are appended. For
        // example "ab" then "c" gives "abc".
        if (aValue != null) {
            aValue = aValue + chars;
        } else {
            aValue = chars.toString();
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace);
        }

    }

    /**
     * end tag found. if the tag is one of the found then save value in
     * docAttributes
     * 
     * @param uri the namespace URL of the element
     * @param localName the local name of the element
     * @param qName the name of the element, including its namespace prefix.
     * @see DefaultHandler#endElement(String, String, String)
     */
    public void endElement(String uri, String localName, String qName) {
        NvTrace trace = new NvTrace("endElement", new Object[] { uri, localName, qName });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        // Closing the first row fixes the column names for the rest of the document.
        if (qName.equals("ROW")) {
            allRows.addElement(aRow);
            columnNamesFound = true;
        } else {

            // Once a row exists, startElement sets aValue to "" for every element, so an empty
            // cell still takes its slot and the columns stay aligned.
            if ((aValue != null) && (aRow != null)) {
                aRow.addElement(aValue.trim());
            }

            if ((errorKey != null) && (aValue != null)) {
                // Stored under the end tag name as written and trimmed. isLogonValidationError
                // looks keys up by their exact lowercase names.
                docAttributes.put(qName, aValue.trim());
            }

            // Cleared so the text of the next element does not start with this one's.
            aValue = null;
        }

        LOG.exit(trace);
    }

    /**
     * End of document, convert the contents to the return object
     */
    public void endDocument() {
        NvTrace trace = new NvTrace("endDocument");
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        // With no rows, endpointsInfo stays null rather than becoming an empty array.
        if (allRows != null && allRows.size() > 0) {

            int rows = allRows.size();
            // The width comes from the first row. Every later row needs at least that many cells,
            // or elementAt throws. Extra cells are dropped.
            int columnCount = ((Vector) allRows.elementAt(0)).size();

            // For example, 3 rows of 2 cells give String[3][2].
            endpointsInfo = new String[rows][columnCount];

            for (int row = 0; row < rows; row++) {
                Vector rowVec = (Vector) allRows.elementAt(row);
                for (int col = 0; col < columnCount; col++) {
                    Object cell = rowVec.elementAt(col);
                    if (cell instanceof String) {
                        endpointsInfo[row][col] = (String) cell;
                    } else {
                        endpointsInfo[row][col] = "";
                    }
                }
            }

            // save all the column names
            String[] names = new String[columns.size()];
            for (int col = 0; col < columns.size(); col++) {
                names[col] = (String) columns.elementAt(col);
            }

        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace);
        }
    }

    /**
     * @return information for each endpoint returned
     */
    public String[][] getEndpointsInfo() {
        return endpointsInfo;
    }

    /**
     * error in parsing
     * 
     * @param e parsing exception
     * 
     * @see DefaultHandler#warning(SAXParseException)
     */
    public void warning(SAXParseException e) {
        // All three levels only record the exception. The most recent report overwrites any
        // earlier one.
        lastError = e;

    }

    /**
     * error in parsing
     * 
     * @param e parsing exception
     * 
     * @see DefaultHandler#error(SAXParseException)
     */
    public void error(SAXParseException e) {
        lastError = e;
    }

    /**
     * error in parsing
     * 
     * @param e parsing exception
     * 
     * @see DefaultHandler#fatalError(SAXParseException)
     */
    public void fatalError(SAXParseException e) {
        lastError = e;
    }

    /**
     * @return true if error was logon validation failure false otherwise
     */
    public boolean isLogonValidationError() {
        NvTrace trace = new NvTrace("isLogonValidationError");
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        // Stays false when the response held no fault.
        boolean result = false;

        // check if the type is the "logon failed" type

        String faultCode = docAttributes.getProperty(FAULTCODE_TAG);

        // The faultcode must equal SOAP-ENV:Client, ignoring case. The faultstring must then equal
        // one of the four messages exactly, ignoring case and outer whitespace.
        if ((faultCode != null) && (faultCode.equalsIgnoreCase(CLIENT_FAULTCODE))) {
            String faultString = docAttributes.getProperty(FAULTSTRING_TAG);

            if ((faultString != null)
                    && (faultString.equalsIgnoreCase(LOGON_VALIDATION_FAILURE)
                            || faultString.equalsIgnoreCase(MVS_LOGON_VALIDATION_FAILURE)
                            || faultString.equalsIgnoreCase(MISSING_VALIDATION_FAILURE) || faultString
                            .equalsIgnoreCase(UAL_VALIDATION_FAILURE))) {
                result = true;
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace);
        }
        return result;
    }

}
