/*
 * Answers event-viewer polling requests by writing event rows as XML into an XMLBuffer, wrapped in
 * a tess element. execute first decides whether the user sees every node (checkUserScope). On
 * Windows hosts it then queries an ODBC events table through one shared static connection:
 * createSQLFilterString builds the WHERE clause and getFirstRecordId picks the starting id. On
 * other hosts it reads per-ruleset in-memory caches fed by listener threads (getEventCache,
 * getEventsAfterIndexFromCache, filterUnixEvent). Both paths send only events after the client's
 * last id and close with a lastEventId element the client sends back next time. The static methods
 * that touch the connection or the cache list are synchronized on the class, so one request at a
 * time uses them.
 */
package com.syrerio.netview.tess.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.scope.webapp.ScopeManager;
import com.syrerio.netview.tess.TessConstants;
import com.syrerio.netview.xml.XMLBuffer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 *  TessCommand handles all the logic needed to communicate with the Events Database
 *
 * @see         TessServlet
 */
public class TessCommand implements TessConstants 
{
    /**
     * Shared by all requests to test whether an event's node lies in the requesting user's scope.
     */
    static ScopeManager scopeManager = ScopeManager.getInstance();

    /**
     * Fixed once at class load; chooses between the database path and the ruleset-cache path for
     * every request, and whether the static block connects.
     */
    static boolean os_nt = (System.getProperty("os.name")).startsWith("Windows");

    /**
     * How far back a first request (lastEventID of 0) reaches: getFirstRecordId positions the
     * start so that about this many of the newest matching events come back.
     */
    static int initialToDisplay = 100;
    /**
     * Caps the tableRow elements in one database-path response; rows dropped by the scope test do
     * not count toward it.
     */
    static int maxRecordsToShow = 100;
    /**
     * Upper bound on the number of entries in eventCaches; once reached, getEventCache refuses new
     * rulesets.
     */
    static int maxOpenRulesets = 5;
    /**
     * Idle time in milliseconds before another ruleset's cache is dropped in updateEventCacheDate;
     * 300000 ms is five minutes.
     */
    static int maxQueryDelay = 300000;

    /**
     * Role names that bypass scoping; while null, only a scope named ANY lifts the restriction in
     * checkUserScope.
     */
    static String[] noScopeList = null;

    /**
     * One RulesetEntry per open ruleset, read and changed under the class lock by getEventCache
     * and updateEventCacheDate.
     */
    static Vector eventCaches = new Vector(5);

    /**
     * The one connection all database requests share; null means unavailable, and the next request
     * tries setupDatabaseConnection again.
     */
    static Connection singleConnection = null;

    static final Category LOG = Category.getInstance(TessCommand.class.getName());

    /**
     * Connects at class load on Windows only; a failure just leaves the connection null for a lazy
     * retry on the next request.
     */
    static
    {
        if ( os_nt )
            setupDatabaseConnection();
    }

    static void setInitialToDisplay( int i )
    {
        initialToDisplay = i;
    }

    /**
     * On text that is not an integer the error is logged and the previous value stays, so "abc"
     * leaves initialToDisplay at its last value.
     */
    static void setInitialToDisplay( String s )
    {

        try
        {
            setInitialToDisplay( Integer.parseInt( s ) );
        }
        catch ( NumberFormatException e )
        {
            LOG.error( "Attempting to parse 'initialToDisplay' resulted in a NumberFormatException" );
        }
    }

    static int getInitialToDisplay()
    {
        return initialToDisplay;
    }

    static void setMaxRecordsToShow( int i )
    {
        maxRecordsToShow = i;
    }

    /**
     * Same parse-or-keep pattern: a bad string is logged and maxRecordsToShow is unchanged.
     */
    static void setMaxRecordsToShow( String s )
    {

        try
        {
            setMaxRecordsToShow( Integer.parseInt( s ) );
        }
        catch ( NumberFormatException e )
        {
            LOG.error( "Attempting to parse 'maxRecordsToShow' resulted in a NumberFormatException" );
        }
    }

    static int getMaxRecordsToShow()
    {
        return maxRecordsToShow;
    }

    static void setMaxOpenRulesets( int i )
    {
        maxOpenRulesets = i;
    }

    /**
     * A bad string is logged and the current limit stays in force.
     */
    static void setMaxOpenRulesets( String s )
    {

        try
        {
            setMaxOpenRulesets( Integer.parseInt( s ) );
        }
        catch ( NumberFormatException e )
        {
            LOG.error( "Attempting to parse 'maxOpenRulesets' resulted in a NumberFormatException" );
        }
    }

    static void setMaxQueryDelay( int i )
    {
        maxQueryDelay = i;
    }

    /**
     * A bad string is logged and the previous delay in milliseconds stays.
     */
    static void setMaxQueryDelay( String s )
    {

        try
        {
            setMaxQueryDelay( Integer.parseInt( s ) );
        }
        catch ( NumberFormatException e )
        {
            LOG.error( "Attempting to parse 'maxQueryDelay' resulted in a NumberFormatException" );
        }
    }

    static void setNoScopeList( String[] s )
    {
        noScopeList = s;
    }

    /**
     * A null string is logged and leaves any list already set in place, rather than clearing it.
     */
    static void setNoScopeList( String s )
    {

        if ( s == null )
        {
            LOG.error( "Attempting to parse 'noScoping' null value defined, scoping will apply to all Roles" );
            return;
        }

        // Tokens are trimmed, so "a, b" yields "a" and "b". An empty
        // string gives an empty list.
        StringTokenizer st = new StringTokenizer( s, "," );
        String scopelist[] = new String[st.countTokens()];

        for ( int i = 0; i < scopelist.length; i++)
        {
            scopelist[i] = st.nextToken().trim();
            if ( LOG.isDebugEnabled() )
                LOG.debug( "Scopelist " + i + " is " + scopelist[i] );
        }
        // The parsed array replaces the whole list; it is not merged with earlier entries.
        setNoScopeList( scopelist );
    }

    /**
     * Replaces the shared cache vector as a whole; entries of the previous vector are not touched
     * here.
     */
    static void setEventCaches( Vector ec )
    {
        eventCaches = ec;
    }

    /**
     * Loads the JDBC-ODBC bridge driver, then opens the data source. Either failure is only logged
     * and leaves singleConnection null, so callers must test for null afterwards instead of
     * catching an exception.
     */
    public synchronized static void setupDatabaseConnection()
    {
        try
        {
            Class.forName( "sun.jdbc.odbc.JdbcOdbcDriver" );
            if ( LOG.isDebugEnabled() )
                LOG.debug( "setupDatabaseConnection: loaded jdbc/odbc bridge driver" );
        }
        catch ( ClassNotFoundException e )
        {
            LOG.error( "setupDatabaseConnection: unable to connect to ODBC/JDBC database:\n " + e );
            singleConnection = null;
            return;
        }
        catch ( Exception e )
        {
            LOG.error( "setupDatabaseConnection: unable to connect to ODBC/JDBC database:\n " + e );
            singleConnection = null;
            return;
        }

        try
        {
            singleConnection = DriverManager.getConnection( "jdbc:odbc:tess_ds", "sa", "" );
        }
        catch ( java.sql.SQLException e )
        {
            LOG.error( "setupDatabaseConnection: failure establishing Event database connection:\n " + e );
            singleConnection = null;
        }
    }

    /**
     * Run after an SQL error: closes the shared connection and opens a fresh one. If reopening
     * fails the field becomes null, so the next getEventsNT or processDetailRequest call goes
     * through setupDatabaseConnection.
     */
    public synchronized static void recoverFromException()
    {

        try
        {
            singleConnection.close();
            singleConnection = DriverManager.getConnection( "jdbc:odbc:tess_ds", "sa", "" );
        }
        catch ( java.sql.SQLException e )
        {
            LOG.error( "fail to re-establish Event database connection:\n " + e );
            singleConnection = null;
        }
    }

    /**
     * Emits up to maxRecordsToShow in-scope events with ids above lastEventID, oldest first, then
     * a lastEventId element. Returns whether any row was written, or true when the database is
     * unreachable.
     */
    public synchronized static boolean getEventsNT( XMLBuffer xmlbuf, boolean filtered, long lastEventID, 
                    UserPrincipal userPrincipal, boolean unrestricted,
                    int[] severityFilter, int[] categoryFilter, String[] nodeFilter, String detailFilter,
                    String timeStampStart, String timeStampEnd, Vector trapFilters, boolean include )
    {

        // Builds readable filter lists only when debug logging is on, so normal requests skip the
        // string work.
        if ( LOG.isDebugEnabled() )
        {
            String severityList = null;
            if ( severityFilter != null )
                for ( int i = 0; i < severityFilter.length; i++ )
                    severityList = severityList + severityFilter[i] + "," ;
            String categoryList = null;
            if ( categoryFilter != null )
                for ( int i = 0; i < categoryFilter.length; i++ )
                    categoryList = categoryList + categoryFilter[i] + "," ;
            String nodeList = null;
            if ( nodeFilter != null )
                for ( int i = 0; i < nodeFilter.length; i++ )
                    nodeList = nodeList + nodeFilter[i] + "," ;
            LOG.debug( "Entering getEventsNT(\n filtered: " + filtered
                + "\n lastEventID: " + lastEventID
                + "\n userPrincipal: " + userPrincipal
                + "\n unrestricted: " + unrestricted
                + "\n nodeFilter: " + nodeList
                + "\n severityFilter: " + severityList
                + "\n categoryFilter: " + categoryList
                + ")" );
        }
        // Lazy reconnect: a connection lost earlier or never opened is retried on each request.
        if ( singleConnection == null )
            setupDatabaseConnection();
        if ( singleConnection == null )
        {
            LOG.error( "doGet error: unable to access Events Database" );
            xmlbuf.appendTextElement( "errorInfo", "no_db_access" );
            // Unreachable database is reported to the client through errorInfo; no rows and no
            // lastEventId follow.
            return true;
        }
        
        boolean got_recs = false;
        Statement stmt = null;
        ResultSet rs = null;
        String filterString;
        // Even an unfiltered query leaves out category 7, the same clause createSQLFilterString
        // uses when no category filter is given.
        if ( filtered )
            filterString =  createSQLFilterString( severityFilter, categoryFilter, nodeFilter, detailFilter,
                                                    timeStampStart, timeStampEnd, trapFilters, include  );
        else
            filterString = "NOT category = 7";
        String lastEventIDStr = Long.toString(lastEventID);
        try
        {
            stmt = singleConnection.createStatement();
            // An id of 0 marks a first request; the start is moved back so only the newest
            // initialToDisplay matching events are returned instead of the whole table.
            if ( lastEventIDStr.equals("0") )
                lastEventIDStr = getFirstRecordId( stmt, filtered, filterString );
            int recordCount = 0;
            String firstpart = new String( "SELECT time,node,description,severity,enterpriseOID,specific,generic,source,category,eventID FROM events WHERE eventID > " );
            String queryString = firstpart + lastEventIDStr;
            if ( filterString.length() > 0 )
            {
                queryString = queryString + " AND ";
                queryString = queryString + filterString;
            }
            // Ascending order makes the last emitted id the highest, which is what the client must
            // send back to continue without gaps or repeats.
            queryString = queryString + " ORDER BY eventID";
            if ( LOG.isDebugEnabled() )
                LOG.debug( "getEventsNT, lastEventIDStr/queryString: " + lastEventIDStr + "\n" + queryString );
            rs = stmt.executeQuery( queryString );
            // Stays -1 when no row passes the scope test, and that is what lastEventId reports
            // then.
            String eventID = "-1";
            while ( rs.next() &&  recordCount < maxRecordsToShow)
            {
                String timestamp = rs.getString( 1 );
                String nodeName = rs.getString( 2 );
                    boolean nodeInScope = false;
                // Unless the user is unrestricted, check whether the node is in the user's scope
                if ( ! unrestricted )
                {
                    if ( nodeName.equals("<none>") )
                        nodeInScope = false;
                    else
                        nodeInScope = scopeManager.isHostnameIPAddressOrNetworkInScope(userPrincipal,nodeName);  
                }
                 if ( unrestricted || nodeInScope )
                {
                    String description = rs.getString( 3 );
                    String severityname = rs.getString( 4 );
                    String enterpriseOID = rs.getString( 5 );
                    String specifc_str = rs.getString( 6 );
                    String generic_str = rs.getString( 7 );
                    String source = rs.getString( 8 );
                    String categoryName = rs.getString( 9 );
                    eventID = rs.getString( 10 );
                    if ( ! got_recs )
                        got_recs = true;
                    
                    // Each event becomes one empty tableRow element whose attributes carry the
                    // columns, with the event id as eventNumber.
                    xmlbuf.appendEmptyElement( "tableRow", 
                                                new String[] {"timestamp", timestamp, 
                                                                "nodeName", nodeName, 
                                                                "description", description,
                                                                    "enterprise", enterpriseOID,
                                                                    "specific", specifc_str, 
                                                                    "generic", generic_str,
                                                                    "severity", severityname,
                                                                    "category", categoryName,
                                                                    "source", source, 
                                                                    "eventNumber", eventID } );
                        xmlbuf.append(LS);
                    recordCount = recordCount + 1;
                    }
            }
            rs.close();
            stmt.close();
                // Written only on success, after all rows, so the client learns where to resume
                // polling.
                xmlbuf.appendTextElement( "lastEventId", eventID );
        }
        catch ( java.sql.SQLException e )
        {
            // On an SQL error the client gets errorInfo db_request_error instead of lastEventId,
            // the statement is closed, and the shared connection is rebuilt for the next caller.
            LOG.error( "Event Servlet, error in getEventsNT: \n " + e );
            xmlbuf.appendTextElement( "errorInfo", "db_request_error" );
            try
            {
                if ( rs != null )
                    rs.close();
                if ( stmt != null )
                    stmt.close();
            }
            catch ( java.sql.SQLException ssqle )
            {
                LOG.error( "failed to close resultset: \n" + ssqle );
            }
            recoverFromException();
        }
        return got_recs;
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal
    private static String escapeQuotes( String value )
    {
        if ( value == null )
            return value;
        return value.replace( "'", "''" );
    }


    /**
     * Returns a WHERE fragment whose clauses are joined by " and ", with first recording whether a
     * clause has been written yet. For nodes a and b, severities 1 and 3 and no other filters the
     * result is node IN ('a','b') and severity IN (1,3) and NOT category = 7.
     */
    static synchronized String createSQLFilterString( int[]severityFilter, int[] categoryFilter, 
                String[] nodeFilter, String detailFilter, String timeStampStart, String timeStampEnd,
                Vector trapFilters, boolean include )
    {
        if ( LOG.isDebugEnabled() )
            LOG.debug( "Entering createSQLFilterString()" );

        boolean first = true;
        StringBuffer sbuf = new StringBuffer();
        if ( nodeFilter != null )
        {
            first = false;
            sbuf.append( "node IN (" );
            for ( int i = 0; i < nodeFilter.length; i++ )
            {
                if ( i != 0 )
                    sbuf.append( "," );
                // Each node name is quoted as a literal after its single quotes are doubled.
                sbuf.append( "'" ).append( escapeQuotes( nodeFilter[i] ) ).append( "'" );
            }
            sbuf.append( ")" );
        }
        if ( detailFilter != null )
        {
            if ( first == false )
                sbuf.append( " and " );
            else
                first = false;
            sbuf.append( "description like '%" ).append( escapeQuotes( detailFilter ) ).append( "%'" );
        }
        if ( timeStampStart != null )
        {
            if ( first == false )
                sbuf.append( " and " );
            else
                first = false;
            // Timestamps go inside an ODBC {ts '...'} escape, and both bounds are exclusive.
            sbuf.append( "time > {ts '" ).append( escapeQuotes( timeStampStart ) ).append( "'}" );
        }
        if ( timeStampEnd != null )
        {
            if ( first == false )
                sbuf.append( " and " );
            else
                first = false;
            sbuf.append( "time < {ts '" ).append( escapeQuotes( timeStampEnd ) ).append( "'}" );
        }
        if ( severityFilter != null )
        {
            if ( first == false )
                sbuf.append( " and " );
            else
                first = false;
            // A non-null severity array must hold at least one value, since its first element is
            // read before the loop.
            sbuf.append( "severity IN (" ).append( severityFilter[0] );
            for ( int i = 1; i < severityFilter.length; i++ )
                sbuf.append( "," ).append( severityFilter[i] );
            sbuf.append( ")" );
        }

        // For efficiency, set first variable regardless of whether we are goint to append
        // the "and" string
        if ( first == false )
            sbuf.append( " and " );
        else
            first = false;

        // A category clause is always written, either the listed categories or the exclusion of
        // category 7, so the returned string is never empty. A non-null category array must also
        // be non-empty.
        if ( categoryFilter != null )
        {
            sbuf.append( "category IN (" ).append( categoryFilter[0] );
            for ( int i = 1; i < categoryFilter.length; i++ )
                sbuf.append( "," ).append( categoryFilter[i] );
            sbuf.append( ")" );
        }
        else
            sbuf.append( "NOT category = 7" );

        // Because the category clause is always present, first is false here and the trap group is
        // always joined with " and ". With include false the whole group is negated.
        if ( trapFilters != null && trapFilters.size() != 0 )
        {
            if ( first == false )
                sbuf.append( " and " );
            else first = false;
            if ( include == false )
                sbuf.append( " NOT " );
            // Example: records (E1, generic 2), (E1, generic 3), (E1, generic 6 specific 10), (E2,
            // generic 6 specific 5) give ((enterpriseOID like 'E1' and (generic IN (2,3) OR
            // specific IN (10))) OR (enterpriseOID like 'E2' and specific IN (5))).
            StringBuffer sb = new StringBuffer( "((" );
            String priorEnterprise = "";
            boolean gen_selector_used = false, spec_selector_used = false;
            for ( Enumeration e = trapFilters.elements() ; e.hasMoreElements() ; )
            {
                TessServlet.TrapFilterRecord f = (TessServlet.TrapFilterRecord)e.nextElement();
                // Grouping compares only with the previous record, so records of one enterprise
                // must be adjacent in trapFilters to share a group; a repeat after another
                // enterprise opens a new group.
                if ( f.enterprise.equals( priorEnterprise ) )
                {
                    // Generic values 0-5 are the standard SNMPv1 trap types and are matched by
                    // generic number. Generic 6 (enterprise-specific) is matched by its specific
                    // number. A generic value arriving after a specific list was opened starts a
                    // new group for the same enterprise.
                    if ( f.generic < 6 )
                    {
                        if ( spec_selector_used == true )
                        {
                            sb.append( gen_selector_used ? "))) OR (" : ")) OR (" );
                            sb.append( "enterpriseOID like '" ).append( escapeQuotes( f.enterprise ) );
                            sb.append( "' and (generic IN (" ).append( f.generic );
                            gen_selector_used = true;
                            spec_selector_used = false;
                        }
                        else
                            sb.append( "," ).append( f.generic );
                    }
                    else
                    {
                        // If we didn't open a specific parenthesis and the generic one is open
                        // open up the specific parenthesis
                        if ( spec_selector_used == false && gen_selector_used == true )
                        {
                            // Adds the specific list to the generic group already open, leaving
                            // one extra parenthesis to close when the group ends.
                            sb.append( ") OR specific IN (" ).append( f.specific );
                            spec_selector_used = true;
                        }
                            
                        // if specific paren is open - add to it
                        else if ( spec_selector_used == true )
                            sb.append( "," ).append( f.specific );
                    }
                }
                else
                {
                    // Close prior selectors if any
                    if ( priorEnterprise.length() > 0 )
                    {
                        if ( gen_selector_used == true )
                            sb.append( "))) OR (" );
                        else
                            sb.append( ")) OR (" );
                        gen_selector_used = false;
                        spec_selector_used = false;
                    }
                    sb.append( "enterpriseOID like '" ).append( escapeQuotes( f.enterprise ) );
                    if ( f.generic < 6 )
                    {
                        sb.append( "' and (generic IN (" ).append( f.generic );
                        gen_selector_used = true;
                    }
                    else
                    {
                        sb.append( "' and specific IN (" ).append( f.specific );
                        spec_selector_used = true;
                    }
                }
                priorEnterprise = f.enterprise;
            }
            // Closes the last group plus the two outer parentheses opened by "((", again with one
            // extra closer when a generic list was open.
            if ( gen_selector_used == true )
                sb.append( "))))" );
            else
                sb.append( ")))" );

            sbuf.append( sb.toString() );
        }
            
        if ( LOG.isDebugEnabled() )
            LOG.debug( "createSQLFilterString, Filter string:\n " + sbuf.toString() );
            
        return sbuf.toString();
    }


    /**
     * Returns the id to use as the exclusive lower bound for a first request, as a string, so the
     * following greater-than query yields about initialToDisplay rows. It uses the caller's
     * statement and leaves it open.
     */
    public synchronized static String getFirstRecordId( Statement stmt, boolean filtered, String filterString )
    {
        if ( LOG.isDebugEnabled() )
            LOG.debug( "Entering getFirstRecordId(\n filtered: " + filtered
                    + "\n FilterString: " + filterString
                    + ")" );

        String lastID = "0";
        String queryString = new String( "" );
        ResultSet rs = null;
        try
        {
            if ( filterString.length() > 0 )
            {
                // Newest matches first, so stepping down the results counts back from the latest
                // event.
                queryString = new String( "SELECT eventID FROM events WHERE " + filterString );
                queryString = queryString + " ORDER BY eventID DESC";
                if ( LOG.isDebugEnabled() )
                    LOG.debug( "getFirstrecordID query:\n" + queryString );
                try
                {
                    rs = stmt.executeQuery( queryString );
                    // Steps down the newest-first results initialToDisplay times, ending on the
                    // Nth newest match. One is subtracted so the caller's ids-greater-than
                    // query includes it, giving N rows.
                    for ( int records = TessCommand.getInitialToDisplay(); records > 0; records--)
                    {
                        rs.next();
                        lastID = rs.getString( 1 );
                    }
                    // Example: with initialToDisplay 100 and matches 500 down to 401, the loop
                    // ends on 401, giving 400, and the caller's query returns ids 401 to 500.
                    lastID = String.valueOf( Integer.parseInt( lastID ) - 1 );
                    rs.close();
                }
                catch ( java.sql.SQLException e )
                {
                    // Running past the last row while stepping raises SQLException here; that only
                    // means fewer matches than initialToDisplay exist.
                    if ( LOG.isDebugEnabled() )
                        LOG.debug( "getFirstRecordId, SQL Exception: \n " + e + "\n not an error, filter results in few records....");
                    try
                    {
                        // One is subtracted from the last id read so it is still included; with no
                        // rows at all "0" becomes "-1", which still admits every id.
                        lastID = String.valueOf( Integer.parseInt( lastID ) - 1 );
                    }
                    catch ( NumberFormatException nfe )
                    {
                        lastID = "0";
                        LOG.error( "" + nfe );
                    }
                    if ( rs != null )
                        rs.close(); 
                }
            }
            else
            {
                
                // With no filter the start is the highest id minus initialToDisplay; a maximum of
                // 1000 with 100 gives 900, so ids 901 to 1000 follow.
                queryString = new String( "SELECT max(eventID) FROM events" );
                if (LOG.isDebugEnabled())
                    LOG.debug( "getFirstRecordId, recordID query:" + queryString );
                rs = stmt.executeQuery( queryString );
                rs.next();
                lastID = rs.getString( 1 );
                lastID = String.valueOf( (Integer.parseInt( lastID )) - TessCommand.getInitialToDisplay() );
                rs.close();
            }
        }
        catch ( java.sql.SQLException e )
        {
            // Any other SQL failure returns whatever lastID held so far and rebuilds the shared
            // connection.
            LOG.error( "Event servlet: Error in getFirstRecordId, \n" + e
                    + "\n " + queryString );
            try
            {
                if ( rs != null )
                    rs.close();
            }
            catch ( java.sql.SQLException ssqle )
            {
                LOG.error( "failed to close resultset: \n" + ssqle );
            }
            recoverFromException();
        }
        return lastID;
    }

    /**
     * Sends cached events newer than lastEventID for one ruleset, applying the filters and the
     * scope test, then a lastEventId element. Returns whether anything was written. Time range
     * values are accepted but not used in this path.
     */
    public boolean getEventsUnix( XMLBuffer xmlbuf, TessServlet.RulesetEntry cache, boolean filtered, long lastEventID, 
                                    UserPrincipal userPrincipal, boolean unrestricted,
                                    int[] severityFilter, int[] categoryFilter, String[] nodeFilter, String detailFilter,
                                    String timeStampStart, String timeStampEnd, Vector trapFilters, boolean include )
    {

        if ( LOG.isDebugEnabled() )
            LOG.debug( "Entering getEventsUnix(\n xmlbuf: " +  xmlbuf
                    + "\n cache: " + cache
                    + "\n filtered: " + filtered
                    + "\n lastEventID: " + lastEventID
                    + "\n userPrincipal: " + userPrincipal
                    + "\n unrestricted: " + unrestricted
                    + ")" );

        boolean nodeInScope = true;
        boolean got_recs = false;
        
        // An empty cache returns false at once with no lastEventId element, so the client keeps
        // its previous id.
        int cacheSize = cache.eventList.unixEventCache.size();
        if (cacheSize == 0)
        {
            if ( LOG.isDebugEnabled() )
                LOG.debug( "getEventsUnix: No events in cache" );
            return got_recs;
        }
        
        // Null means the client already holds the newest cached event.
        Vector eventsToSend = getEventsAfterIndexFromCache( cache, lastEventID );
        if (eventsToSend == null)
        {
            if ( LOG.isDebugEnabled() )
                LOG.debug( "No events to get already retrieved " + lastEventID + "at index " + cacheSize );
            return got_recs;
        }

        try
        {
            long lastID = -1;

            for (Enumeration e = eventsToSend.elements(); e.hasMoreElements(); )
            {
                EventRecord event = (EventRecord)e.nextElement();
                // No filtering regarding resolutions events....
                if (event.msgType == 2)
                {
                    if ( LOG.isDebugEnabled() )
                        LOG.debug( "Sending resolved event: " + event.nvcorrdEventID );
                    xmlbuf.append(event.getXML());
                    xmlbuf.append(LS);
                    lastID = event.eventID;
                    if (! got_recs )
                        got_recs = true;
                }
                else
                {
                    // Immediately get rid of filtered events
                    if ( filtered && filterUnixEvent( event, severityFilter, categoryFilter, nodeFilter, detailFilter, trapFilters, include ) )
                        continue;

                    // Scope is reset for each event; this path uses the hostname-or-IP scope test
                    // of ScopeManager rather than the network-aware one used by the database path.
                    nodeInScope = false;
                    // Unless the user is unrestricted, check whether the host is in the user's scope
                    if ( ! unrestricted )
                    {
                        if ( event.hostname.equals("<none>") )
                            nodeInScope = false;
                        else
                            nodeInScope = scopeManager.isHostnameOrIPAddressInScope(userPrincipal,event.hostname);  
                    }    
                    if ( unrestricted || nodeInScope )
                    {
                        xmlbuf.append(event.getXML());
                        xmlbuf.append(LS);
                        lastID = event.eventID;
                        if ( got_recs == false )
                            got_recs = true;
                    }
                }
            }
            // Holds the id of the last event written, or -1 if none passed.
            xmlbuf.appendTextElement("lastEventId", String.valueOf(lastID));
        }
        catch (Exception e)
        {
            // Any exception is logged and swallowed: rows already appended stay in the buffer,
            // lastEventId is then missing, and the result reflects rows written so far.
            LOG.error( "Event Servlet, error in getEventsUnix: " + e );
        }
        return got_recs;
    }

    /**
     * Copies the cached events after lastEventID while holding the cache vector's lock, so the
     * caller can walk the copy while the listener keeps appending. Returns null when nothing is
     * new or the cache is empty.
     */
    private Vector getEventsAfterIndexFromCache( TessServlet.RulesetEntry cache, long lastEventID )
    {
        synchronized(cache.eventList.unixEventCache )
        {
            Vector eventsFromCache = null;
            int cacheSize = cache.eventList.unixEventCache.size();
            if (cacheSize > 0)
            {
                long cacheLastID = ((EventRecord)cache.eventList.unixEventCache.elementAt( cacheSize-1)).eventID;
                if ( LOG.isDebugEnabled() )
                    LOG.debug( "getEventsUnix with numRecs in cache: " + cacheSize +
                        "\n lastEventID is " + cacheLastID );

                // Compares with the newest cached id, so a client already at or beyond it gets
                // nothing.
                if ( cacheLastID <= lastEventID )
                    return null;
                else
                {
                    eventsFromCache = new Vector(cacheSize);
                    // The index is derived from ids, which assumes cached ids are consecutive:
                    // with the first cached id 100 and lastEventID 104, start is 5, the slot
                    // holding id 105.
                    int start = (int) (lastEventID - ((EventRecord)cache.eventList.unixEventCache.elementAt(0)).eventID +1);
                    // A lastEventID older than the whole cache gives a negative index; clamping to
                    // 0 sends everything cached.
                    if ( start < 0 )
                        start = 0;
                    if ( LOG.isDebugEnabled() )
                        LOG.debug( "getEventsFromCache starting from index: " + start );
                    for (int i = start; i < cacheSize; i ++)
                        eventsFromCache.addElement(cache.eventList.unixEventCache.elementAt(i));
                }
            }
            return eventsFromCache;
        }
    }
        
    /**
     * Returns true when the event must be dropped. Every filter given must match (severity,
     * category, exact node name, description substring, trap list), and a null filter is skipped.
     * trapFilters itself must not be null.
     */
    private boolean filterUnixEvent( EventRecord event, int [] severityFilter, int [] categoryFilter,
                                        String[] nodeFilter, String detailFilter, Vector trapFilters, boolean include )
    {
        boolean include_event = false;
        if ( severityFilter != null )
        {
            include_event = false;
            // The loop stops at the first match; no match in a given filter drops the event at
            // once, without checking later filters.
            for ( int i=0; i<severityFilter.length && include_event == false; i++)
            {
                if ( severityFilter[i] == event.severity )
                    include_event = true;
            }
            if ( include_event == false )
                return true;         
            else
                include_event = false;      
        }

        if ( categoryFilter != null )
        {
            include_event = false;
            for ( int i=0; i<categoryFilter.length && include_event == false; i++)
            {
                if ( categoryFilter[i] == event.category )
                    include_event = true;
            }
            if ( include_event == false )
                return true;
            else
                include_event = false;
        }

        if ( nodeFilter != null )
        {
            include_event = false;
            for ( int i=0; i<nodeFilter.length && include_event == false; i++)
            {
                if ( nodeFilter[i].equals( event.hostname ) )
                    include_event = true;
            }
            if (include_event == false)
                return true;
            else
                include_event = false;
        }

        // A case-sensitive substring test on the description, unlike the SQL LIKE used by the
        // database path.
        if ( detailFilter != null && event.description.indexOf( detailFilter ) == -1 )
        {
            return true;
        }

        // A trap record matches only when enterprise, generic and specific all equal the event's.
        // With include true an event matching no record is dropped; with include false an event
        // matching any record is dropped.
        if ( trapFilters.size() != 0 )
        {
            include_event = false;
            for (Enumeration e = trapFilters.elements(); e.hasMoreElements() && include_event == false ; )
            {
                TessServlet.TrapFilterRecord trap = (TessServlet.TrapFilterRecord)e.nextElement();
                if ( trap.enterprise.equals( event.enterprise) && 
                    trap.generic == event.generic &&
                    trap.specific == event.specific )
                    include_event = true;
            }
            if ( include == true && include_event == false )
                return true;
            if ( include == false && include_event == true )
                return true;
            include_event = false;
       }
 
       return false;  
    }

    /**
     * Returns true when the user sees all nodes: either the first scope is named ANY or the first
     * role is listed in noScopeList. Only index 0 of the scopes and roles is checked.
     */
    private boolean checkUserScope( UserPrincipal userPrincipal )
    {
        String scopeName = userPrincipal.getScope( 0 ).getName();
        String rolename = userPrincipal.getRole( 0 );
        if ( LOG.isDebugEnabled() )
            LOG.debug(  "checkUserScope, scopeName: " + scopeName + " rolename: " + rolename );
        boolean scoping_off = "ANY".equals( scopeName );
        if (scoping_off == false && noScopeList != null)
        {
            for (int i = 0; i<noScopeList.length && scoping_off == false; i++)
                if (noScopeList[i].equals( rolename ))
                    scoping_off = true;
        }
        return scoping_off;
    }

    /**
     * Writes the long description for one event inside its own tess element. It concatenates every
     * moreDescription row, falls back to the events table description, and sends a single space
     * when neither exists or the query fails.
     */
    static synchronized void processDetailRequest( XMLBuffer xmlbuf, String keyStr )
    {
        if ( LOG.isDebugEnabled() )
            LOG.debug( "Entering processDetailRequest(\n xmlbuf: " + xmlbuf
                    + "\n keyStr: " + keyStr
                    + ")" );

        String detailInfo = "";
        Statement stmt = null;
        ResultSet rs = null;
        
        xmlbuf.appendStartTag( "tess" );
        if (singleConnection == null)
            setupDatabaseConnection();
        if ( singleConnection == null )
        {
            LOG.error( "doGet error: unable to access Events Database" );
            xmlbuf.appendTextElement( "errorInfo", "no_db_access" );
            xmlbuf.appendEndTag( "tess" );
            return;
        }

        try
        {
            // The key is placed unquoted in the query, so only numeric ids are accepted
            if ( keyStr == null || ! keyStr.trim().matches( "-?\\d+" ) )
                throw new SQLException( "invalid event id: " + keyStr );
            stmt = singleConnection.createStatement();
            rs = stmt.executeQuery( new String( "SELECT moreDescription from moreDescription WHERE eventID = " + keyStr ) );
            // Rows for the same event are joined in the order the driver returns them, with no
            // separator.
            while ( rs.next() )
                detailInfo = detailInfo + rs.getString( 1 );
            if (detailInfo.length() == 0)
            {
                // Running a second query on the same statement closes the first result set under
                // JDBC rules, so rs now refers only to the fallback result.
                rs = stmt.executeQuery( new String( "SELECT description from events WHERE eventID = " + keyStr ) );
                if ( rs.next() )
                    detailInfo = rs.getString( 1 );
                else
                    detailInfo = " ";
            }
            rs.close();
            stmt.close();
        }
        catch ( java.sql.SQLException e )
        {
            // The client still receives a detailInfo element, holding a single space, so its reply
            // has the same shape on error.
            detailInfo = " ";
            LOG.error( "Unable to get detail description for event " + keyStr + ":\n " + e );
            try
            {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            }
            catch ( java.sql.SQLException ssqle )
            {
                LOG.error( "failed to close resultset: \n" + ssqle );
            }
            recoverFromException();
        }
        xmlbuf.appendStartTag( "detailInfo" );
        xmlbuf.appendTextElement( "description", detailInfo );
        xmlbuf.appendEndTag( "detailInfo" );
        xmlbuf.appendEndTag( "tess" );
    }

    /**
     * Returns the cache for a ruleset, creating it and starting its listener thread when absent
     * and under maxOpenRulesets. At the limit it returns null and writes the error code into sbuf
     * for execute to send.
     */
    private static synchronized TessServlet.RulesetEntry getEventCache( String ruleset, StringBuffer sbuf )
    {
        // check current list to see if cache already exists
        int i = 0;
        boolean foundCache = false;
        TessServlet.RulesetEntry reuse = null;
        while ( (i < eventCaches.size()) && foundCache == false )
        {
            reuse = (TessServlet.RulesetEntry)eventCaches.get( i );
            if (reuse.ruleset.equals( ruleset ))
            {
                foundCache = true;
                // Touching a found cache also expires other idle caches, so expiry happens only
                // when a request reuses an existing ruleset.
                updateEventCacheDate(reuse);
                if( LOG.isDebugEnabled() )
                    LOG.debug( "getEventCache: Found cache for ruleset: " + ruleset );
            }
            i++;
        }
        if (foundCache == false)
        {
            if (eventCaches.size() < maxOpenRulesets)
            {
                // The listener runs on its own thread and feeds the new entry's event list; it is
                // registered in eventCaches before the thread starts.
                trapListener tl = new trapListener( ruleset );
                reuse = new TessServlet.RulesetEntry( ruleset, tl );
                eventCaches.add(reuse);
                (new Thread( tl )).start();
            }
            else
            {
                LOG.error( "getEventCache: Maximum Open Ruleset Limit: " + maxOpenRulesets + " has been reached" );
                sbuf.append( "max_ruleset_limit" );
                reuse = null;
            }
        }
        return reuse;
    }
    /**
     * Stamps the requested cache with the current time and removes every other cache idle for at
     * least maxQueryDelay, telling its listener to stop.
     */
    private static synchronized void updateEventCacheDate(TessServlet.RulesetEntry requested_cache)
    {
        // Update requested list's lastaccess time
        Date curtime = new Date();
        requested_cache.lastAccessTime = curtime;

        for (int i=0; i<eventCaches.size(); i++)
        {
            TessServlet.RulesetEntry compare_cache = (TessServlet.RulesetEntry)eventCaches.get(i);
            if ( ! compare_cache.ruleset.equals( requested_cache.ruleset ) )
            {
                // Example: a cache last read at time T with maxQueryDelay 300000 expires once the
                // current time reaches T plus five minutes.
                Date timelimit = new Date( (compare_cache.lastAccessTime.getTime() + maxQueryDelay) );
                if (LOG.isDebugEnabled())
                    LOG.debug( "Ruleset " + compare_cache.ruleset
                    + " has timestamp " + compare_cache.lastAccessTime.toString()
                    + "\n time limit is " + timelimit.toString()
                    + " current time is " + curtime.toString() );
                if (curtime.compareTo(timelimit) >= 0)
                {
                    if (LOG.isDebugEnabled())
                        LOG.debug( "query time expired, deleting element at " + i +" ruleset " + compare_cache.ruleset);
                    // The flag asks that listener to stop; removing the entry also makes the next
                    // request for that ruleset create a fresh cache.
                    compare_cache.eventList.stopListening = true;
                    eventCaches.removeElementAt( i );
                    // Stepping back keeps the element that shifted into slot i from being skipped.
                    i--;
                }
            }
        }
    }

    /**
     * Handles one poll request: decides scope once, then dispatches by platform and wraps
     * whichever output in a tess element. Returns whether event rows were produced.
     */
    public boolean execute( XMLBuffer xmlbuf, 
                                boolean filtered, 
                                long lastEventID, 
                                UserPrincipal userPrincipal, 
                                int[] severityFilter, int[] categoryFilter, String[] nodeFilter, 
                                String detailFilter, String timeStampStart, String timeStampEnd, 
                                Vector trapFilters, boolean include, String ruleset )
    {
          // Stays true when the ruleset cache cannot be opened, so only the errorInfo element
          // signals that failure.
          boolean got_recs = true; // default value

          boolean unrestricted = checkUserScope( userPrincipal );
          xmlbuf.appendStartTag("tess");
          // See if we're on NT or UNIX
          if (os_nt)
              got_recs = getEventsNT( xmlbuf, filtered, lastEventID, userPrincipal, unrestricted, severityFilter, categoryFilter, nodeFilter, detailFilter, timeStampStart, timeStampEnd, trapFilters, include );
          else
          {
              StringBuffer errors = new StringBuffer();
              // With no ruleset named, requests share the forwardall.rs cache.
              if (ruleset == null)
                  ruleset = "forwardall.rs";
              TessServlet.RulesetEntry cache = getEventCache(ruleset, errors);
              if (cache != null)
                  got_recs = getEventsUnix( xmlbuf, cache, filtered, lastEventID, userPrincipal, unrestricted, severityFilter, categoryFilter, 
                                                nodeFilter, detailFilter, timeStampStart, timeStampEnd, trapFilters, include );
              else
              {
                  LOG.error( "doGet error:" + errors.toString() );
                  // The text collected by getEventCache, such as max_ruleset_limit, becomes the
                  // errorInfo content.
                  xmlbuf.appendTextElement( "errorInfo", errors.toString() );
              }
          }
          xmlbuf.appendEndTag("tess");
          LOG.debug( "send:"+xmlbuf.toString() );

          return got_recs;
    }
}
