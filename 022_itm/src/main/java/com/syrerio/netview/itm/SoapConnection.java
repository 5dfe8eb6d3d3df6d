/*
 * Sends one SOAP request over HTTP or HTTPS to a fixed path on a given host and port and hands
 * back the response stream. Calls are expected in order: construct (which builds the URL and, for
 * HTTPS, sets process-wide SSL settings), sendRequest to open a connection and post the XML,
 * getResponse to check the status and get the body, then closeInputStream or disconnect. Each
 * instance holds at most one current connection and one response stream, shared by these methods;
 * interrupt closes both at once.
 */
package com.syrerio.netview.itm;

import com.ibm.jsse2.IBMJSSEProvider2;
import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.rmi.server.ServerNotActiveException;
import java.security.Security;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class SoapConnection
{
	static final NvLogger LOG = new NvLogger(SoapConnection.soapConnectionClass == null ? (SoapConnection.soapConnectionClass = classForName("com.syrerio.netview.itm.SoapConnection")) : SoapConnection.soapConnectionClass);

	private HttpURLConnection httpConn;
	private URL soapURL;
	private URLConnection urlc;
	private InputStream iStream;

	private final static String HTTP_PROTOCOL = "http";
	private final static String HTTPS_PROTOCOL = "https";
	static Class soapConnectionClass;

    public SoapConnection(String protocolAndHostname, int port) throws MalformedURLException,Exception
	{
		NvTrace trace = new NvTrace("SoapConnection");
		if (LOG.isDebugEnabled())
		{
			LOG.entry(trace);
		}
		urlc = null;
		httpConn = null;

		StringBuffer soapURLBuf = new StringBuffer(protocolAndHostname);
		soapURLBuf.append(":");
		soapURLBuf.append(port);
		soapURLBuf.append("///cms/soap");
		soapURL = new URL(soapURLBuf.toString());

		// HTTPS setup runs when the string contains "https" anywhere, normally as its scheme.
		if (protocolAndHostname.indexOf(HTTPS_PROTOCOL) >= 0) {
			configureHttps();
		}

		iStream = null;
		if (LOG.isDebugEnabled())
		{
			LOG.exit(trace);
		}
	}

	public boolean sendRequest(String request) throws IOException
	{
		NvTrace trace = new NvTrace("sendRequest", new Object[] { request });
		if (LOG.isDebugEnabled())
		{
			LOG.entry(trace);
		}
		boolean rc = true;
		OutputStream soapOstream = null;
		OutputStreamWriter out = null;
		try
		{
			// Each request opens a new connection, and getResponse, disconnect and interrupt act
			// on the one stored here; the cast throws ClassCastException for a non-HTTP URL.
			urlc = soapURL.openConnection();
			httpConn = (HttpURLConnection)urlc;
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			httpConn.setUseCaches(false);
			httpConn.setRequestProperty("Method", "POST");
			httpConn.setRequestProperty("Content-Type", "text/xml");
			httpConn.setRequestProperty("InterfaceName", "CT_SOAP");
			httpConn.setRequestProperty("MessageType", "CALL");
			// This sets the real HTTP method; the "Method", "MethodName" and similar properties
			// are sent only as extra request headers.
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("MethodName", "CT_Get");
			httpConn.setRequestProperty("SOAPAction", "CT_Get");
			// Getting the output stream is what actually connects to the server.
			soapOstream = httpConn.getOutputStream();

			// Write SOAP request to server
			out = new OutputStreamWriter(soapOstream);
			out.write(request);
			out.flush();
			out.close();
		}
		catch (IOException ioe)
		{
			throw ioe;
		} 
		finally
		{
			if (out != null)
			{
				out.close();
			}
			if (soapOstream != null)
			{
				soapOstream.close();
			}
		}

		if (LOG.isDebugEnabled())
		{
			LOG.exit(trace);
		}
		// Always true when it returns; failures reach the caller only as IOException.
		return rc;
	}

	public void disconnect()
	{
		NvTrace trace = new NvTrace("disconnect");
		
		if (LOG.isDebugEnabled()) {
			LOG.entry(trace);
		}
		// The stream is drained and closed before the connection is dropped.
		closeInputStream();
		
		if (httpConn != null)
		{
			httpConn.disconnect();
			httpConn = null;
			urlc = null;
		}

		if (LOG.isDebugEnabled()) {
			LOG.exit(trace);
		}
	}

	public void closeInputStream()
	{
		NvTrace trace = new NvTrace("closeInputStream");
		if (LOG.isDebugEnabled()) {
			LOG.entry(trace);
		}
		try
		{
			if (iStream != null)
			{
				// Skipping past the available bytes drains the response before closing; any error
				// is ignored so disconnect still proceeds.
				iStream.skip(iStream.available() + 1);
				iStream.close();
			}
		} catch (Exception ee) {
		}

		iStream = null;
		
		if (LOG.isDebugEnabled()) {
			LOG.exit(trace);
		}
	}

	/**
	 * Unlike closeInputStream, this closes the stream without draining it first, then drops the
	 * connection.
	 */
	public void interrupt()
	{
		NvTrace trace = new NvTrace("interrupt");
		LOG.entry(trace);
		if (iStream != null)
		{
			try 
			{
				iStream.close();
				iStream = null;
			} catch (Exception e) {}
		}

		if (httpConn != null)
		{
			httpConn.disconnect();
			httpConn = null;
			urlc = null;
		}
		
		if (LOG.isDebugEnabled()) {
			LOG.exit(trace);
		}
	}

	public InputStream getResponse() throws ServerNotActiveException, MalformedURLException, UnknownHostException, IOException
	{
		NvTrace trace = new NvTrace("getResponse");
		if (LOG.isDebugEnabled()) {
			LOG.entry(trace);
		}
		if (httpConn != null)
		{
			int respCode;
			// Reading the code waits for the response: 200 returns the stream, 500 throws
			// ServerNotActiveException, and any other code, such as 404, throws IOException with
			// the server's message and the URL.
			if ((respCode = httpConn.getResponseCode()) != HttpURLConnection.HTTP_OK)
			{
				if (respCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
				{
					throw new ServerNotActiveException("Tivoli Enterprise Monitoring Server is not active.");
				}
				else
				{
					throw new IOException("Connection error: " + httpConn.getResponseMessage() + " on URL " + httpConn.getURL());
				}
			}
			iStream = httpConn.getInputStream();
			if (LOG.isDebugEnabled()) {
				LOG.exit(trace);
			}
			return iStream;
		}
		if (LOG.isDebugEnabled()) {
			LOG.exit(trace,null);
		}
		// Null when sendRequest has not run yet or after disconnect or interrupt.
		return null;
	}

	public int getResponseCode() throws IOException
	{
		// -1 signals that there is no current connection.
		int respCode = -1;
		if (httpConn != null)
		{
			respCode = httpConn.getResponseCode();
		}
		return respCode;
	}

	/**
	 * Every step here changes process-wide state: the security provider is added once by name, the
	 * handler package is prepended to java.protocol.handler.pkgs with "|" as separator, and the
	 * new socket factory becomes the default for all later HttpsURLConnection objects.
	 */
	private void configureHttps() throws MalformedURLException, Exception
	{
		NvTrace trace = new NvTrace("configureHttps");
		if (LOG.isDebugEnabled()) {
			LOG.entry(trace);
		}
		try
		{
			// l'url sara' una URL https
			// inizializzo il provider di IBM che gestisce l'um SSL
			// e lo aggiungo al set di security providers se non e' gia' presente
			if (Security.getProvider("com.ibm.jsse2.IBMJSSEProvider2") == null)
			{
				Security.addProvider(new IBMJSSEProvider2());
			}
	
			// System.getProperties returns the live property object, which setProperties then
			// installs again.
			Properties systemProps = System.getProperties();
	
			String handlerPkgs = System.getProperty("java.protocol.handler.pkgs");
			if (handlerPkgs == null)
			{
				systemProps.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.www2.protocol");
			}
			else
			{
				systemProps.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.www2.protocol" + "|" + handlerPkgs);
			}
			System.setProperties(systemProps);
	
			// inizializzo un contesto SSL
			SSLContext sscontext = SSLContext.getInstance("SSL");
			// il contesto SSL usa i TrustManager di default
			sscontext.init(null, null, null);
	
			// acquisisco una SSLSocketFactory dal contesto appena costruito
			SSLSocketFactory sslsocketfactory = sscontext.getSocketFactory();
	
			// imposto la ssl socket factory di default come quella appena costruita
			HttpsURLConnection.setDefaultSSLSocketFactory(sslsocketfactory);
		}
		catch (Exception e)
		{
			throw e;
		}
		if (LOG.isDebugEnabled()) {
			LOG.exit(trace);
		}
	}

	/**
	 * Same lookup helper as in the other classes, used by the static logger initializer.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
