/*
 * Checks whether a host runs a given HTTP service by sending a request to each configured port and
 * looking for a response header whose value matches one of the service's patterns.
 * nvDiscoverService, and nvCheckServiceStatus through it, first calls init, which parses the port
 * list and service type and loads the header name and match values through
 * HttpServicePropertiesReader. init compiles those values into patterns and parses only on its
 * first call per instance. Ports are then tried one by one through httpServiceTest, which retries
 * tryHttpRequest; tryHttpRequest connects through NonBlockingSocket and tests header lines with
 * isMatch. Results are the status codes 2 (normal) and 4 (critical).
 */
package com.syrerio.netview.httpServiceTests;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

public class HttpDiscoveryMonitor
{
    static final NvLogger LOG = new NvLogger(HttpDiscoveryMonitor.class);

    /**
     * Status codes returned to the caller: 2 when a matching header was seen, 4 otherwise,
     * including every configuration or network failure.
     */
    private static final int SERVMON_NORMAL_STATUS      = 2;
    private static final int SERVMON_CRITICAL_STATUS    = 4;

    /**
     * initialized holds the outcome of the single configuration pass; doneInit records that the
     * pass has run, so later calls to init return the stored outcome whatever configuration string
     * they pass.
     */
    private boolean initialized;
    private boolean doneInit;

    /**
     * Lock object for init; it is a fresh per-instance Boolean, so it serializes init only among
     * callers sharing this monitor.
     */
    private Boolean sync = new Boolean (true);

    private String headerField ;
    private String[] matchValues;

    /**
     * One compiled pattern per entry of matchValues, at the same index; a slot stays null when its
     * value fails to compile, and isMatch skips it.
     */
    private Pattern[] matchPatterns;
    /**
     * Ports to probe, in configuration order, filled by init from every token except the last.
     */
    private int[] ports;
    /**
     * Used both as the connect limit passed to NonBlockingSocket.makeSocket and, with
     * SOCKET_TIMEOUT, as the read limit on the socket, in milliseconds.
     */
    static final int CONNECTION_TIMEOUT = 5 * 1000; // 5 seconds
    static final int SOCKET_TIMEOUT = 10 * 1000; // 10 seconds
    /**
     * HTTP/1.0 request for the root path; the trailing blank line ends the request headers so the
     * server can answer.
     */
    static final String DEFAULT_REQUEST = "GET / HTTP/1.0\n" +
                                                                                                              "\n"; 

    /**
     * Request text sent by tryHttpRequest on each attempt; subclasses can replace it through
     * setHttpRequest.
     */
    private String httpRequest = DEFAULT_REQUEST;
    
    public HttpDiscoveryMonitor()
    {
        doneInit = false;
        initialized = false;
    }

    /**
     * Parses serviceConfigData such as "80 8080 web": every token but the last is a port and the
     * last names the service type looked up in the properties file. Returns true only when at
     * least two tokens were given, every port parsed and match values exist for that service.
     */
    private boolean init(String serviceConfigData)
    {
        NvTrace trace = new NvTrace("init",new Object[]{serviceConfigData});

        LOG.entry(trace);
                
        synchronized( sync )
        {
            if (!doneInit)
            {
                initialized = false;

                if (serviceConfigData==null)
                {
                    LOG.trace(trace,
                    "Expecting at least a port and service type in the servmon config file for this service. Discovery pass will exit.");
                }
                else
                {
                // Space is the only delimiter; StringTokenizer skips runs of spaces, so "80  web"
                // yields two tokens.
                StringTokenizer st = new StringTokenizer(serviceConfigData," ");
                String token = null;

                ArrayList serviceTokens = new ArrayList();
            
                while (st.hasMoreTokens())
                {
                    try
                    {
                        token = st.nextToken();
                    
                        if (token!=null)
                        {
                            serviceTokens.add( token.trim() );
                        }
                    }catch (NoSuchElementException nse)
                    {
                        LOG.trace(trace,nse);
                    }
                }

                    int count = serviceTokens.size();

                    if (count < 2)
                    {
                        LOG.trace(trace,
                        "Expecting at least a port and Service type in the servmon config file. Discovery pass for this service will fail." );
                    }
                    else
                    {
                        /** get service type from last token
                        */
                        String service = (String) serviceTokens.get(count - 1);

                        LOG.trace(trace,"Initalizing Http service test for "+service+" service.");

                        // A new reader loads the properties file from disk here; an unknown
                        // service type gives null for both header field and match values.
                        HttpServicePropertiesReader htpr = new HttpServicePropertiesReader();

                        headerField = htpr.getHeaderField( service );
                        matchValues = htpr.getMatchValues( service );

						PatternCompiler pc = new Perl5Compiler();

						// Sized to matchValues so isMatch can index both arrays together; zero
						// length when the service has no match values.
						matchPatterns = new Pattern[(null == matchValues) ? 0 : matchValues.length];
						for (int i=0; i<matchPatterns.length; i++)
						{
							try
							{
								// Method to search subject for pattern to anywhere in subject 
                            	StringBuffer buf = new StringBuffer ("^.*").append(matchValues[i]).append(".*$");
                            	LOG.trace(trace,"pattern ("+i+")="+buf);

                            	// Wrapping the value in ^.* and .*$ lets it match anywhere in the
                            	// header value: value Apache becomes ^.*Apache.*$, which with
                            	// CASE_INSENSITIVE_MASK matches "apache/2.4". The value is
                            	// inserted as a regular expression, so characters such as . or (
                            	// keep their regex meaning.
                            	matchPatterns[i] = pc.compile(buf.toString(), Perl5Compiler.CASE_INSENSITIVE_MASK | Perl5Compiler.READ_ONLY_MASK);
							}
							catch (MalformedPatternException mpe)
							{
                        		// A value that does not compile leaves a null slot rather than
                        		// failing the whole pass.
                        		LOG.trace(trace,"Unexpected malformedException:"+mpe);
							}
						}

                        LOG.trace(trace,"Header field:"+headerField);

                        LOG.trace(trace,"GetMatchValues:");

                        if (null!=matchValues)
                        {
                            for (int i=0; i<matchValues.length; i++)
                            {
                                LOG.trace(trace,"match value="+matchValues[i]);
                            }
                        }

                        // Every token except the last is a port. A non-numeric token leaves
                        // initialized false, so nvDiscoverService returns critical.
                        ports = new int[count-1];

                        int portCount = 0;
                        try
                        {
                        for(int i=0; i<count-1; i++)
                        {
                            ports[i] = Integer.parseInt( ( String ) serviceTokens.get(i));

                            portCount++;

                            LOG.trace(trace,"port i="+i+":"+ports[i]);
                        }
                        }
                        catch (NumberFormatException nfe)
                        {
                            LOG.trace(trace,"Expecting numeric ports in the servmon config file. Discovery pass for this service will fail. "+nfe);
                            // Resetting to zero discards ports parsed before the bad token, so one
                            // non-numeric port fails the whole configuration.
                            portCount = 0;
                        }

                        // portCount equals count-1 when every port parsed, and 0 otherwise.
                        if (portCount>0 && null != matchValues)
                        {
                            initialized = true;
                        }
                    }
                }

                // Set on every path through the first call, including a null or short
                // configuration, so a failed setup is not retried by later calls on this instance.
                doneInit = true;
            }
        }

        LOG.exit(trace,initialized);

        return initialized;
    }

    /**
     * Makes one attempt against host:port and returns 2 as soon as a header line matches, else 4.
     * The first line read is the status line and is not tested; header lines are then checked
     * until a match, the blank line ending the headers, or end of stream. Connect timeout, read
     * timeout and refused connections are all logged and yield 4.
     */
    private int tryHttpRequest(String host, int port)
    {
        NvTrace trace = new NvTrace("tryHttpRequest",new Object[]{host,new Integer(port)});

        LOG.entry(trace);

        int result = SERVMON_CRITICAL_STATUS;

        BufferedReader in = null;
        PrintWriter out = null;
        Socket socket = null;

        try
        {
            socket = NonBlockingSocket.makeSocket(host, port, CONNECTION_TIMEOUT);
            // Read limit for each readLine, so a server that accepts but never answers is
            // abandoned after 10 seconds of silence.
            socket.setSoTimeout(SOCKET_TIMEOUT);
            InputStream is = socket.getInputStream();
            in = new BufferedReader( new InputStreamReader( is ) );
            OutputStream os = socket.getOutputStream();
            out = new PrintWriter(os);
            
            LOG.debug(trace,"Sending request...");
            out.print(getHttpRequest());
            // The flush is needed because PrintWriter buffers the request, and the server answers
            // only once the request arrives.
            out.flush();

            LOG.debug(trace,"Reading response...");
            String line = in.readLine();
            if (null != line)
            {
                boolean done = false;
                while (null != (line = in.readLine()) && !done)
                {
                    if ( isMatch(line) )
                    {
                        LOG.debug(trace,"Matched header.");
                        done = true;
                        result = SERVMON_NORMAL_STATUS;
                    }
                    else if ( isEmpty(line) )
                    {
                        LOG.debug(trace,"No more headers.");
                        done = true;
                    }
                }
            }
            LOG.debug(trace,"Done.");
        }
        catch (TimeoutException te)
        {
            LOG.trace(trace,te);
        }
        catch(SocketException se)
        {
            LOG.trace(trace, "Socket exception "+se);
        }
        catch (IOException e) 
        {
            LOG.trace(trace, "Network I/O error "+e);
        }
        finally
        {
            // Reader, writer and socket are closed on every path; each helper ignores null and
            // swallows IOException, so one failed close cannot stop the others.
            close(in);
            close(out);
            close(socket);
        }

        LOG.exit(trace,result);

        return(result);
    }

    /**
     * Calls tryHttpRequest up to four times, stopping at the first normal result. Pauses grow as
     * i*3000 ms, so retries follow waits of 3, 6 and 9 seconds, 18 seconds in all for a port that
     * never matches. An interrupt only cuts the current pause short.
     */
    private int httpServiceTest(String host, int port)
    {
        NvTrace trace = new NvTrace("httpServiceTest",new Object[]{host,new Integer(port)});

        LOG.entry(trace);
        
        int result = tryHttpRequest(host,port);
        
        for (int i=1; i<4; i++) // 3 retries
        {
            if (result==SERVMON_CRITICAL_STATUS)
            {
                try
                {
                    // sleep between retries
                    Thread.sleep(i*3000);
                }
                catch (InterruptedException ie)
                {
                    // nothing to do here
                }
                result = tryHttpRequest(host,port);
                if (result==SERVMON_NORMAL_STATUS)
                {
                    break;
                }
            }
            else
            {
                break;
            }
        }

        LOG.exit(trace,result);

        return result;
    }

    /**
     * Status-check entry point that runs the same discovery as nvDiscoverService; communityName
     * appears only in trace output on that path.
     */
    public int nvCheckServiceStatus(String host, String serviceConfigData, String[] communityName)
    {
        NvTrace trace = new NvTrace("nvCheckServiceStatus",new Object[]{host,serviceConfigData,communityName});

        LOG.entry(trace);

		LOG.exit(trace);

		return nvDiscoverService(host, serviceConfigData,communityName);
	}

    /**
     * Returns 4 without any network traffic when init fails. Otherwise ports are tried in order
     * until one returns 2; if none does, the last port's result, which is 4, is returned. With
     * ports 80 and 8080 and no match, each port costs four attempts plus the retry pauses.
     */
    public int nvDiscoverService(String host,String serviceConfigData, String[] communityName)
    {
        NvTrace trace = new NvTrace("nvDiscoverService",new Object[]{host,serviceConfigData,communityName});

        LOG.entry(trace);
        
        int result = SERVMON_CRITICAL_STATUS;

        if (init( serviceConfigData ))
        {
            boolean done = false;
            for (int i=0; !done && i<ports.length; i++ )
            {
                result = httpServiceTest(host, ports[i]);
                if (SERVMON_NORMAL_STATUS == result)
                {
                    done = true;
                }
            }
        }

        LOG.exit(trace,result);

        return result;
    }

    protected String getHttpRequest()
    {
        return this.httpRequest;
    }

    /**
     * tryHttpRequest reads the request through getHttpRequest on each attempt, so a new value
     * takes effect from the next attempt.
     */
    protected void setHttpRequest(String httpRequest)
    {
        this.httpRequest = httpRequest;
    }

    /**
     * Tests one response line. The line must begin with the configured header name followed
     * directly by a colon, compared case-sensitively, and the rest, trimmed, is searched with each
     * compiled pattern in turn. For header Server, the line "Server: Apache/2.4" gives the value
     * "Apache/2.4". Returns true at the first pattern that matches.
     */
    protected synchronized boolean isMatch(String line)
    {
        NvTrace trace = new NvTrace("isMatch",new Object[]{line});

        LOG.entry(trace);

        boolean result = false;

        String prefix = headerField + ":";
        if (line.startsWith(prefix))
        {
            String fieldValue = line.substring( prefix.length() ).trim();
            PatternMatcherInput input = new PatternMatcherInput( fieldValue );
            PatternMatcher m = new Perl5Matcher();

            // matchValues and matchPatterns are set together in init with equal length, so the
            // index is valid for both.
            for (int i=0; !result && i<matchValues.length; i++)
            {
                if (null != matchPatterns[i] && m.contains(input, matchPatterns[i]))
                {
                    LOG.debug(trace,"Matched!");
                    result = true;
                }
            }
        }

        LOG.exit(trace,result);

        return result;
    }

    private void close(Reader in)
    {
        try
        {
            if (null != in)
            {
                in.close();
            }
        }
        catch (IOException e) 
        {
            // eat this exception
        }
    }

    private void close(Socket socket)
    {
        try
        {
            if (null != socket)
            {
                socket.close();
            }
        }
        catch (IOException e) 
        {
            // eat this exception
        }
    }

    private void close(Writer out)
    {
        try
        {
            if (null != out)
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            // eat this exception
        }
    }

    /**
     * readLine strips the line terminator, so the blank line ending the HTTP headers arrives as an
     * empty string; null is treated as empty too.
     */
    private boolean isEmpty(String line)
    {
        return (null == line || 0 == line.length());
    }
    
}
