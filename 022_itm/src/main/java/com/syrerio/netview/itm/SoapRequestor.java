package com.syrerio.netview.itm;

import com.syrerio.netview.itm.l10n.ItmMessages;
import com.syrerio.netview.itm.l10n.ItmResourceBundle;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.rmi.server.ServerNotActiveException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.InputSource;

/**
 * <p>
 * Title: com.syrerio.netview.itm.SoapRequestor.java
 * </p>
 * <p>
 * Description: The SoapRequestor knows how to talk to an an ITM Server via
 * SOAP.
 * </p>
 * 
 * @see com.syrerio.netview.itm.IItmRequestor
 */
public class SoapRequestor implements IItmRequestor, ItmResourceBundle.Keys {

    /*
     * Static Constants
     */

    /**
     * SOAP Document Header
     */
    private static final String SOAP_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><SOAP-ENV:Body>";

    /**
     * SOAP Document Trailer
     */
    private static final String SOAP_TAIL = "</SOAP-ENV:Body></SOAP-ENV:Envelope>";

    private static final NvLogger LOG = new NvLogger(SoapRequestor.class, ItmMessages.class);

    /*
     * Instance variables
     */

    /**
     * Control flag to indicate the requestor has been initialized
     */
    private boolean initialized = false;

    /**
     * The connection used by this object
     */
    private SoapConnection conn = null;

    /*
     * Constructors
     */

    /**
     * Default SoapRequestor constructor
     */
    public SoapRequestor() {

        NvTrace trace = new NvTrace("SoapRequestor");
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace);
        }
    }

    /**
     * Public methods...
     */

    /**
     * 
     * @see com.syrerio.netview.itm.IItmRequestor#verifyAccountInfo(java.lang.String, int, java.lang.String,
     *      java.lang.String, java.lang.StringBuffer)
     */
    public boolean verifyAccountInfo(String serverHost, int serverPort, String login, String password,
            StringBuffer errorMessage) {

        // Only the login is traced, never the password.
        NvTrace trace = new NvTrace("verifyAccountInfo", new Object[] { login });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }
        // reset
        this.initialized = false;

        SoapConverter converter = new SoapConverter();
        String[] app = { "Name" };
        StringBuffer request = new StringBuffer();
        // Passed unchanged into the CT_Get body after the object element.
        request.append("<afilter>Host_Address;NE;Type;EQ;V;</afilter>");
        request.append("<attribute>Name</attribute>");

        try {
            int code = execute(serverHost, serverPort, login, password, request.toString(), app, converter);

            // Success needs HTTP 200 and no logon fault. A request that was never sent returns -1
            // and fails. Other fault kinds with a 200 still count as success.
            if (code == HttpURLConnection.HTTP_OK && (!converter.isLogonValidationError())) {
                this.initialized = true;
            } else {
                errorMessage.append(ItmResourceBundle
                        .getLocalizedString("com.syrerio.netview.itm.l10n.badusernameorpassword"));
                LOG.error("BAD_USERNAME_OR_PASSWORD_FOR_SERVER", new Object[] { serverHost });
            }
        } catch (ServerNotActiveException snae) {
            errorMessage.append(ItmResourceBundle
                    .getLocalizedString("com.syrerio.netview.itm.l10n.couldnotcontacttheserver"));
            LOG.error("COULD_NOT_CONTACT_ITM_SERVER", new Object[] { serverHost });
        } catch (Exception e) {
            errorMessage.append(ItmResourceBundle
                    .getLocalizedString("com.syrerio.netview.itm.l10n.couldnotcontacttheserver"));
            LOG.error("COULD_NOT_CONTACT_ITM_SERVER", new Object[] { serverHost });
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace, this.initialized);
        }

        return this.initialized;
    }

    /**
     * @see com.syrerio.netview.itm.IItmRequestor#disconnect()
     */
    public void disconnect() {
    }

    /**
     * @see com.syrerio.netview.itm.IItmRequestor#queryServerForEndpointInfos(java.lang.String, int, java.lang.String,
     *      java.lang.String, boolean)
     */
    public Collection queryServerForEndpointInfos(String serverHost, int serverPort, String login, String password,
            boolean pagedItmServer) {

        // The password is replaced by a placeholder in the trace.
        NvTrace trace = new NvTrace("queryServerForEndpointInfos", new Object[] { serverHost, new Integer(serverPort),
                login, "<password>", new Boolean(pagedItmServer) });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        StringBuffer request = new StringBuffer("<afilter>Host_Address;NE;Type;EQ;V;</afilter>");
        request.append("<attribute>Host_Address</attribute>");
        request.append("<attribute>Name</attribute>");
        String[] app = { "Host_Address", "Name" };

        SoapConverter converter = new SoapConverter();

        try {
            // The response code is ignored. Errors are only logged, and the method always returns
            // a list, empty when nothing could be read.
            execute(serverHost, serverPort, login, password, request.toString(), app, converter);

            if (converter.isLogonValidationError()) {
                LOG.error("BAD_USERNAME_OR_PASSWORD_FOR_SERVER", new Object[] { serverHost });
            }
        } catch (ServerNotActiveException snae) {
            LOG.error("COULD_NOT_CONTACT_ITM_SERVER", new Object[] { serverHost });
        } catch (Exception e) {
            LOG.error("UNSPECIFIED_ERROR_WHEN_ATTEMPTING_CONTACT_WITH_ITM_SERVER", new Object[] { serverHost });
        }

        Set endpointRecords = new HashSet();
        List endpoints = new ArrayList();

        // build a collection of endpoints using endpoint labels
        // return
        // label: <DN><Property>my dot domain name</Property>#Windows2000_ServerNT[my
        // domain name]<NM><Property>my netbios name</Property> (5.2)
        String[][] con = converter.getEndpointsInfo();
        // getEndpointsInfo is null when the response had no rows or was never parsed.
        int limit = (con == null) ? 0 : con.length;

        for (int i = 0; i < limit; i++) {

            // parse the name
            String label = con[i][0];

            if (label.startsWith("<DN>") && (!label.endsWith("</NM>"))) {
                continue;
            }

            // Labels of 14 characters or fewer are skipped.
            if ((label == null) || (label.length() <= 14)) {
                continue;
            }

            // Moves past ":#". If ":#" is absent, -1 + 2 makes the type start at index 1. For
            // "abc:#Type[x]" the type is substring(5, 9), which is "Type". A label with no "[" at
            // or after that start is skipped.
            int bracket = label.indexOf(":#");
            bracket++;
            bracket++;
            int bracket2 = label.indexOf("[");
            if (bracket2 < bracket) {
                continue;
            }
            String typeString = label.substring(bracket, bracket2);

            // Skips "NM>" after the bracket, then backs off "</" before the next "NM". In
            // "<NM>host</NM>", marker1 is 1 + 3 = 4 and marker2 is 10 - 2 = 8, giving "host".
            int marker1 = label.indexOf("NM", bracket2);
            marker1 += 3;
            int marker2 = label.indexOf("NM", marker1);
            marker2 -= 2;

            // check that there are boundaries
            if ((marker1 <= 10) || (marker2 <= 11)) {
                continue;
            }

            String name = label.substring(marker1, marker2);
            int IPAddressIdx = 1;
            String address = con[i][IPAddressIdx];
            // The name plus type key removes duplicates. The address from the first occurrence is
            // kept.
            if ((!endpointRecords.contains(name + typeString))) {
                endpoints.add(new EndpointInfo(address, typeString, name));
                endpointRecords.add(name + typeString);
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace, endpoints);
        }

        return endpoints;
    }

    /**
     * builds a CT_Get request for the managed systems, sends it to the server
     * and parses the response with the given converter
     * 
     * @param serverHost the hostname of the server to talk to
     * @param serverPort the port of the server to talk to
     * @param login the login that will be used for the contact
     * @param password the password that will be used for the given login
     * @param filter the filter that will be passed to TEMS
     * @param app the application that will be contacted
     * @param conv The converter used to parse the response
     * @return the response code of the server, or -1 if the request was not sent
     * @throws Exception Error connecting or parsing
     */
    private int execute(String serverHost, int serverPort, String login, String password, String filter, String[] app,
            SoapConverter conv) throws Exception {

        // Only the filter is traced, so the credentials built into the request stay out of the
        // log.
        NvTrace trace = new NvTrace("execute", new Object[] { filter });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        // Stays -1 when sendRequest reports failure.
        int respCode = -1;

        try {
            // build the request
            StringBuffer request = new StringBuffer();
            request.append(SOAP_HEAD);
            request.append("<CT_Get>");
            request.append("<userid>");
            // The credentials go into element text and are escaped so markup characters in them do
            // not change the document.
            request.append(escapeXml(login));
            request.append("</userid>");
            request.append("<password>");
            request.append(escapeXml(password));
            request.append("</password>");
            request.append("<object>ManagedSystem</object>");
            // The filter is not escaped. It must already be well-formed markup.
            request.append(filter);
            request.append("</CT_Get>");
            request.append(SOAP_TAIL);

            // The connection is created only on the first call. Later calls reuse it, so their
            // host and port arguments are not applied.
            if (conn == null) {
                conn = new SoapConnection(serverHost, serverPort);
            }
            boolean result = conn.sendRequest(request.toString());

            // if the connection succeeded
            if (result) {
                // get the return code
                respCode = conn.getResponseCode();
                // get the response
                InputStream respIn = conn.getResponse();
                // parse the response
                conv.parse(new InputSource(respIn));
                // close the input stream from the connection
                conn.closeInputStream();
            }
        } finally {
            // Runs on success and on failure, including when parsing throws before
            // closeInputStream.
            if (conn != null)
                conn.disconnect();
        }
        if (LOG.isDebugEnabled()) {
            LOG.exit(trace, respCode);
        }

        return respCode;
    }

    /**
     * escapes the XML markup characters of a value placed in the request
     * 
     * @param value the value to escape, may be null
     * @return the escaped value, or null for null
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // For example, "a<b&c" becomes "a&lt;b&amp;c".
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                escaped.append("&amp;");
                break;
            case '<':
                escaped.append("&lt;");
                break;
            case '>':
                escaped.append("&gt;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            case '\'':
                escaped.append("&apos;");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * static methods...
     */

    /**
     * @return always 0
     */
    public static int getIntPropertyValue(int defaultValue, String propertyName) {
        return 0;
    }

    /**
     * static factory methods...
     */

    /**
     * 
     * @param timeout timeout passed to the ItmRequestor
     * @param connRetryLimit number of connection retry attempts passed to the ItmRequestor
     * @param server Information about the ITM server
     * @return a SoapRequestor if the server address starts with "http", an ItmRequestor otherwise
     */
    public static IItmRequestor getItmRequestor(int timeout, int connRetryLimit,
            ItmServerInfoConfigurator.ServerEntry server) {

        NvTrace trace = new NvTrace("getItmRequestor", new Object[] { server });
        if (LOG.isDebugEnabled()) {
            LOG.entry(trace);
        }

        IItmRequestor req = null;

        // try to resolve the protocol.
        // Same as a case-sensitive startsWith("http"), so "https" addresses match and "HTTP" ones
        // do not. Timeout and retry limit apply only to ItmRequestor.
        if (server.getHostnameOrIpAddress().indexOf("http") == 0) {
            req = new SoapRequestor();
        } else {
            req = new ItmRequestor(timeout, connRetryLimit);
        }

        if (LOG.isDebugEnabled()) {
            LOG.exit(trace, req);
        }

        return req;
    }

}
