/*
 * Reads the HTTP service test properties file into a map from service type to ServiceEntry, which
 * holds the header name to inspect and the values to look for in it. The constructor loads the
 * file at once, so each new reader reflects the file as it is on disk at that moment.
 * getHeaderField and getMatchValues then answer lookups from the map. Keys take the form
 * SERVICE.HeaderField and SERVICE.MatchValues, and the file's location depends on the operating
 * system.
 */
package com.syrerio.netview.httpServiceTests;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.PropertyConfigurator;

class HttpServicePropertiesReader
{
	static final NvLogger LOG = new NvLogger(HttpServicePropertiesReader.class);

	/**
	 * Expected second dot-separated part of a property key; compared exactly, so case must match.
	 */
	static final String HEADER_FIELD = "HeaderField";
	static final String MATCH_VALUES = "MatchValues";

	/**
	 * Service type to ServiceEntry; an entry exists only for services with at least one key naming
	 * HeaderField or MatchValues.
	 */
	private HashMap serviceQueryProperties;

	private String serviceType;

	/** HttpServicePropertiesReader constructor; loads the properties file.
	 */
	HttpServicePropertiesReader()
	{
		NvTrace trace = new NvTrace("HttpServicePropertiesReader");
		LOG.entry(trace);

		serviceQueryProperties = new HashMap();
		load();

		LOG.exit(trace);
	}

	/** Get header field value for the specific service type .
	 * @param serviceType
	 */
	String getHeaderField(String serviceType)
	{
		NvTrace trace = new NvTrace("getHeaderField", new Object[] {serviceType});
		LOG.entry(trace);

		LOG.exit(trace);

		// Lookup is by exact service type string; an unknown type gives null.
		ServiceEntry entry = (ServiceEntry) serviceQueryProperties.get(serviceType);
		return (null == entry) ? null : entry.headerField;
	 }

	 /** Get match value for the specific service type .
	  * @param serviceType
	  */
	 String[] getMatchValues(String serviceType)
	 {
		NvTrace trace = new NvTrace("getMatchValues", new Object[] {serviceType});
		LOG.entry(trace);

		LOG.exit(trace);

		// Returns the array held by the entry itself, or null when the service is unknown or its
		// MatchValues yielded no values.
		ServiceEntry entry = (ServiceEntry) serviceQueryProperties.get(serviceType);
		return (null == entry) ? null : entry.matchValues;
	 }

    /** Load HTTP test properties from a well-known location.
     */
    private void load()
	{
		NvTrace trace = new NvTrace("load");
		LOG.entry(trace);

		String httpTestPropertiesFilename = getHttpTestPropertiesFilename();

		// Parsing the contents of the properties file

		Properties serviceProperties = new Properties();

		try
		{
            // A missing file raises FileNotFoundException, handled below ahead of the general
            // IOException handler because it is a subclass; the map then stays empty.
            FileInputStream in = new FileInputStream(httpTestPropertiesFilename);
            try
            {
                serviceProperties.load(in);
            }
            finally
            {
                // Closing in finally releases the file even when Properties.load throws.
                in.close();
            }

			String property = null;

			StringTokenizer st = null;

			Enumeration props = serviceProperties.propertyNames();
			while (props.hasMoreElements() != false)
			{
				try
				{
					property = (String) props.nextElement();

					// Key "web.HeaderField" splits into service "web" and prop "HeaderField";
					// parts after a second dot are ignored. A key without a dot makes the second
					// nextToken throw, which the catch below logs before moving to the next key.
					st = new StringTokenizer(property,".");

					String service = st.nextToken();
					String prop = st.nextToken();

					LOG.trace(trace,"Service="+service+" serviceKey="+prop);
					LOG.trace(trace," property="+serviceProperties.getProperty(property));

                    // Flag error if not expected service properties key
                    if (prop.compareTo(HEADER_FIELD) !=0 && prop.compareTo(MATCH_VALUES) !=0)
					{
                        LOG.trace(trace, "Error in configuration file with line beginning with " + property+"."+
                                                                        "Expecting SERVICETYPE.HeaderField= VALUE or SERVICETYPE.MatchValues=Value" );
						continue;
					}

					ServiceEntry SEntry = null;
                    if (serviceQueryProperties.containsKey(service))
					{
						SEntry = (ServiceEntry) serviceQueryProperties.get(service);
						LOG.trace(trace,"got entry for service="+service+" entry="+SEntry);
					}
                    else
					{
						SEntry = new ServiceEntry();
						serviceQueryProperties.put(service,SEntry);
						LOG.trace(trace,"new entry for service="+service);
					}

                    if (prop.compareTo(HEADER_FIELD) ==0)
					{
                        SEntry.headerField = serviceProperties.getProperty(property);
                        if (null==SEntry.headerField)
						{
                            LOG.trace(trace,HEADER_FIELD +" not set in configuration file with line beginning with " + property+".");
						}
					}
                    else if (prop.compareTo(MATCH_VALUES) ==0)
					{
                        String matchStr = serviceProperties.getProperty(property);
                        if (null==matchStr)
                        {
                            LOG.trace(trace,"MatchValue not set in configuration file with line beginning with " + property+".");
                                continue;
                        }
                        else
                        {
                            // The boolean result is not used; a value with no tokens leaves the
                            // entry's matchValues as they were.
                            parseMatchValues(matchStr,SEntry);
                        }
                    }	
				}
				catch (NoSuchElementException nse)
				{
					LOG.trace(trace,"Caught unexpected exception:"+nse);
                    LOG.trace(trace,"Error in configuration file with line beginning with "+property+"."+
                                                    "Expecting SERVICETYPE.HeaderField= VALUE or SERVICETYPE.MatchValues=Value" );
					// Continue with next line of file
				}
			}
        }
        catch (FileNotFoundException fne)
                {
				LOG.trace(trace,"A properties file "+httpTestPropertiesFilename+
                                          " was expected and not found. One or more HTTP Query tests may not function properly");
         }            
        catch (IOException ioe)
        {
			LOG.trace(trace,"An unexpected exception occured:"+ioe);
        }

		LOG.exit(trace);
    }


    /** Parse Match values from a MatchValue string into individual values, storing values in ServiceEntry object
     * @param matchValuesStr
     *      List of comma-separated values to match in HTTP response.
     * @param SEntry
     *      ServiceEntry object to store values in
     * @return boolean
     *      returns true if strings successfully parsed, false if not.
     */
    private boolean parseMatchValues(String matchValuesStr, ServiceEntry SEntry)
    {
        NvTrace trace = new NvTrace("parseMatchValues", new Object[] {matchValuesStr, SEntry});
		LOG.entry(trace);

        boolean result = false;

        ArrayList matchValues = new ArrayList();

        // Splits on commas and trims each part: "Apache, IIS ,nginx" gives Apache, IIS and nginx.
        // StringTokenizer drops empty parts, so "a,,b" gives two values, but a part of only spaces
        // becomes an empty string, whose pattern ^.*.*$ later matches any header value.
        StringTokenizer st = new StringTokenizer(matchValuesStr,",");
        String item = null;
        while (st.hasMoreTokens())
        {
            try
            {
                item = st.nextToken();

                if (st!=null)
                {
                    matchValues.add( item.trim() );
                }
            }catch (NoSuchElementException nse)
            {
                LOG.trace(trace,nse);
            }
        }

        // Only a non-empty list replaces SEntry.matchValues; otherwise the entry keeps its
        // previous array and false is returned.
        int count = matchValues.size();
        if (count > 0)
        {
            result = true;
            SEntry.matchValues = new String[count];
            for (int i = 0; i < count; i++)
            {
                SEntry.matchValues[i] = (String) matchValues.get(i);
            }
        }

        LOG.exit(trace);
        
        return result;
    }

    /** Determine filename of httpQuery properties file based on platform.
     * <br>
     * @return String       Filename of httpQuery properties file to read. Defaults to HttpServiceQuery.properties.
     */
    private String getHttpTestPropertiesFilename()
    {
        NvTrace trace = new NvTrace("getHttpTestPropertiesFilename");
        LOG.entry(trace);

        String httpTestPropertiesFilename = File.separator +
					"usr" + File.separator +
					"OV" + File.separator +
					"conf" + File.separator +
					"HttpServiceQuery.properties";

		if (System.getProperty("os.name").startsWith("Windows"))
		{
			// On Windows, prepend NV_DRIVE if it exists.
			String nvDrive = System.getProperty("NV_DRIVE");
			if (null != nvDrive)
			{
				httpTestPropertiesFilename = nvDrive + httpTestPropertiesFilename;
			}

		}

		LOG.exit(trace);

		return httpTestPropertiesFilename;
	}

	public String toString()
	{
		NvTrace trace = new NvTrace("toString");
		LOG.entry(trace);

		StringBuffer sb = new StringBuffer("HttpServicePropertiesReader\n");

		// Lists each service name followed by its entry's own string form; an empty map prints
		// Empty.
		Set serviceNames = serviceQueryProperties.keySet();
		if (null==serviceNames || serviceNames.isEmpty())
		{
			sb.append("Empty");
		}
		else
		{
			Iterator it = serviceNames.iterator();
			try
			{
				Object var = null;
				String serviceName = null;
				while (it.hasNext() != false)
				{
					var = it.next();
					serviceName = (String) var;

					sb.append(serviceName).append(":\n");
					var = serviceQueryProperties.get(serviceName);
					sb.append((ServiceEntry) var).append("\n");
				}
			}
			catch (NoSuchElementException nse)
			{
				LOG.trace(trace,"Caught unexpected exception:"+nse);
			}
		}

		LOG.exit(trace);

		return sb.toString();
	}

	/**
	 * Diagnostic entry point: args[0] is a log4j configuration file, after which the properties
	 * file is loaded and its contents traced.
	 */
	public static void main(String[] args)
	{
		PropertyConfigurator.configure(args[0]);
		NvTrace trace = new NvTrace("main", new Object[] {args});

		LOG.entry(trace);

		HttpServicePropertiesReader htpr = new HttpServicePropertiesReader();

		LOG.trace(trace,"htpr =\n"+htpr);

		LOG.exit(trace);
	}
}
