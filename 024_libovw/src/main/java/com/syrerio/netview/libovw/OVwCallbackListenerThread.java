/*
 * Runs a background listener that binds a TCP server socket when constructed, then on its own
 * thread accepts one connection and decodes each incoming text line into a call on an ICallback.
 * The constructor reads the starting port from a properties file and tries successive ports until
 * a bind succeeds, so the final port is known (via getServerPort) before the thread is started. In
 * run, the first comma-separated field of every line is a bit index that becomes an event mask.
 * That mask picks one branch of a long if/else chain, which pulls the remaining fields in a fixed
 * order, rebuilds map, submap, symbol, object and field-bind structures through LibOvw and related
 * static helpers, and passes them to the matching callback method. The serverSocket and port
 * fields are set in the constructor and read by run. A null serverSocket means either that no bind
 * succeeded or that the session has ended.
 */
package com.syrerio.netview.libovw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * Because the class extends Thread, the creator calls start() and run executes on a separate
 * thread. Callback methods are therefore invoked on this thread, not the creator's. One instance
 * serves at most one connection, because run calls accept exactly once.
 */
public class OVwCallbackListenerThread
    extends Thread
{
	/**
	 * log4j Category named after this class. Progress messages go to info and decode failures to
	 * error. Each per-branch failure is also printed to standard error with printStackTrace.
	 */
	static Category logger = Category.getInstance(OVwCallbackListenerThread.class.getName());

	long ourEvents;

	/**
	 * Receives every decoded event. Each recognised opcode leads to exactly one method call on it,
	 * made from the listener thread.
	 */
	ICallback callback;

	/**
	 * Starts as the configured port and is incremented after each failed bind. After the
	 * constructor it holds either the bound port or the first port past the last one tried.
	 */
	int port;

	/**
	 * Bound in the constructor and consumed by run. It stays null if every bind attempt failed,
	 * and run resets it to null once the session ends.
	 */
	ServerSocket serverSocket;

	/**
	 * The single accepted connection. It is closed in run's finally block on every exit path.
	 */
	Socket clientSocket;

    /**
     * Binds the listening socket immediately, so the port can be queried before start(). A missing
     * or unreadable properties file is only logged. A non-numeric port value, however, escapes the
     * constructor as a NumberFormatException.
     */
    public OVwCallbackListenerThread(long events, ICallback cb)
    {
        ourEvents = events;
        callback = cb;
        // Starts empty, so any later lookup falls back to its default if loading fails.
        Properties props = new Properties();
        FileInputStream fis = null;
        try
        {
            // Absolute path at the filesystem root, resolved with File rather than through the
            // classpath.
            fis = new FileInputStream(new File("/libovw.properties"));
            props.load(fis);
        }
        catch(Exception ex)
        {
            // Catching Exception covers a missing file, a permission error and a malformed
            // properties stream alike. In each case props keeps whatever was loaded, usually
            // nothing, and the default port applies.
            logger.error("Unable to open properties file /libovw.properties");
        }
        finally
        {
            // Closing in finally releases the file handle whether or not load succeeded. A close
            // failure is swallowed, since the properties have already been read by then.
            if(fis != null)
                try { fis.close(); } catch(IOException ex) { }
        }
        // "7042" is used when the key is absent, including when the file could not be opened at
        // all.
        String intport = props.getProperty("nv_callback_port", "7042");
        // Integer.parseInt does not trim and accepts only an optional sign and decimal digits. A
        // value such as " 7042" or "70a2" throws here, uncaught.
        port = Integer.parseInt(intport);
        // try up to 20 successive ports until one can be bound
        int i = 0;
        // Each pass tries one port and stops at the first success. With the default 7042, if 7042
        // and 7043 are in use, the third pass binds 7044 and port stays 7044.
        do
        {
            // i counts failed attempts, so at most 20 binds run, covering ports start through
            // start+19. After 20 failures the loop exits with port at start+20 (7062 for the
            // default) and serverSocket still null.
            if(i >= 20)
                break;
            try
            {
                // The single-argument ServerSocket constructor binds on all local addresses. It
                // throws IOException when the port is in use, and IllegalArgumentException for a
                // port outside 0 to 65535.
                serverSocket = new ServerSocket(port);
                logger.info("back from new ServerSocket");
                // Leaving here, before the increment below, keeps port equal to the port that was
                // actually bound.
                break;
            }
            catch(Exception ex)
            {
                // Catching Exception, not just IOException, means an out-of-range port is also
                // just skipped. Starting from 65530, attempts 65530 to 65535 may bind, and from
                // 65536 on each attempt throws IllegalArgumentException until the 20-attempt limit
                // ends the loop.
                logger.error("failed to create cb server socket on port " + port + " " + ex);                
            }
            // Advance only after a failure, so the next pass tries the neighbouring port.
            port++;
            i++;
        } while(true);
    }

    /**
     * Returns the bound port when the constructor succeeded. When every attempt failed it returns
     * start+20, for example 7062 with the default setting, and run will exit without listening.
     */
    public int getServerPort()
    {
        return port;
    }

    /**
     * Reads a list length from value and checks it against the tokens still left in remaining.
     * Returning a count no larger than that bounds the array a caller allocates from it by what
     * the line actually contains. For example, "3" followed by two remaining tokens throws
     * IllegalArgumentException, while "2" with two remaining tokens returns 2.
     */
    private static int parseListCount(String value, StringTokenizer remaining)
    {
        // trim tolerates surrounding spaces. A non-numeric value throws NumberFormatException,
        // which callers catch in their per-branch handler just like the IllegalArgumentException
        // below.
        int count = Integer.parseInt(value.trim());
        // countTokens counts what remains without advancing the tokenizer, so the caller's
        // tokenizer stays positioned just after the count. A negative count is rejected, so the
        // array creation that follows cannot throw NegativeArraySizeException.
        if(count < 0 || count > remaining.countTokens())
            throw new IllegalArgumentException("invalid list count " + count);
        return count;
    }

    /**
     * Serves one connection until its input stream ends or an I/O error occurs, then closes the
     * listening socket. A line that fails to decode is logged and skipped, and the following lines
     * are still processed.
     */
    public void run()
    {
        // A failed bind in the constructor leaves nothing to accept on, so the thread ends at
        // once.
        if(serverSocket == null)
            return;
        try
        {
            // Blocks until a peer connects. Only this one connection is handled; later connections
            // are never accepted by this thread.
            clientSocket = serverSocket.accept();
            logger.info("back from accept");
            String str = null;
            clientSocket.getOutputStream();
            // InputStreamReader without a charset uses the platform default encoding. readLine
            // ends a line at \n, \r or \r\n and strips the terminator.
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            logger.info("about to readLine from socket first time");
            // Priming read. A null here or at the bottom of the loop means the peer closed its
            // side, which ends the loop.
            str = in.readLine();
            while(str != null) 
            {
                // A fresh tokenizer per line, initially splitting on commas. Branches that call
                // nextToken with a delimiter argument change its delimiter set for every later
                // nextToken() on the same line.
                StringTokenizer st = new StringTokenizer(str, ",");
                // the first field is a bit index; turn it into the event mask value
                long callbackOpcode;
                // A bad first field skips only the current line rather than ending the session.
                try
                {
                    callbackOpcode = Long.parseLong(st.nextToken().trim());
                }
                catch(RuntimeException ex)
                {
                    // RuntimeException covers NoSuchElementException, thrown when the line is
                    // empty or only commas, and NumberFormatException, thrown when the first field
                    // is not a decimal number.
                    logger.error("unable to read callback opcode " + ex);
                    // The next line must be read before continue. Otherwise the loop would re-test
                    // the same str and spin forever on one bad line.
                    str = in.readLine();
                    continue;
                }
                // Converts the transmitted bit index into a single-bit mask to compare with the
                // OVwEvents constants: "3" becomes 8 and "10" becomes 1024. Java masks a long
                // shift distance to its low six bits, so "64" yields 1 and "-1" yields 1L<<63.
                callbackOpcode = 1L << (int)callbackOpcode;
                // The logged value is the mask, not the index sent on the wire.
                logger.info("processing a callback:" + callbackOpcode + " length:" + str.length());
                // The chain compares the mask against each constant in turn, and the first equal
                // constant decides the branch. This branch reads no further fields and sits
                // outside any per-branch try. A runtime exception from OVwEndSessionCB therefore
                // leaves run entirely, though the finally block still closes the client socket.
                // Reading continues afterwards, so the session lasts until the stream closes.
                if(OVwEvents.ovwEndSession == callbackOpcode)
                {
                    logger.info("processing an EndSession callback");
                    // The literal true is the only argument this code passes.
                    callback.OVwEndSessionCB(true);
                } else
                if(OVwEvents.ovwMapClose == callbackOpcode)
                    try
                    {
                        // mapClose layout after the opcode: component id, an integer handed on as
                        // the second callback argument, then the map info field.
                        logger.info("processing a mapClose callback");
                        String tmp = st.nextToken();
                        // Integer.parseInt is the check here: a non-numeric component id raises
                        // NumberFormatException, which abandons this line through the catch below.
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        tmp = st.nextToken();
                        int ip = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        // Map info is handed over as the raw field string. Submap, object and
                        // symbol fields elsewhere are wrapped in a FIELD_SEP tokenizer before
                        // decoding.
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        callback.OVwMapCloseCB(rmapinfo, ip);
                    }
                    catch(Exception ex)
                    {
                        // The catch covers both argument decoding and the callback call itself,
                        // since both sit inside the try. An exception thrown by a callback
                        // implementation is therefore logged the same way and does not stop the
                        // loop. The same holds for every branch except EndSession.
                        logger.error("exception while building args for mapClose cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwSubmapOpen == callbackOpcode)
                    try
                    {
                        // submapOpen layout after the opcode: component id, map info, then one
                        // submap info field.
                        logger.info("processing a submapOpen callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String submapinfo = st.nextToken();
                        // The submap field is split again on FIELD_SEP, and reconstructSubMapInfo
                        // consumes its parts from this tokenizer into the freshly created
                        // smapinfo.
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        callback.OVwSubmapOpenCB(rmapinfo, smapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for submapOpen cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwSubmapClose == callbackOpcode)
                    try
                    {
                        // submapClose uses the same three-field layout as submapOpen and differs
                        // only in the callback it invokes.
                        logger.info("processing a submapClose callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String submapinfo = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        callback.OVwSubmapCloseCB(rmapinfo, smapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for submapClose cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmAcknowledgeObjects == callbackOpcode)
                    try
                    {
                        // Object-list layout after the opcode: component id, map info, then an
                        // object list field. The whole FIELD_SEP tokenizer goes to
                        // reconstructObjList, so any count it carries is read there, unlike the
                        // symbol-list branches, which read the count here.
                        logger.info("processing a ovwConfirmAcknowledgeObjects callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        // roblist is filled in place by the helper before being passed to the
                        // callback.
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmAcknowledgeObjectsCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmAcknowledgeObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmUnacknowledgeObjects == callbackOpcode)
                    try
                    {
                        // Same object-list layout as ovwConfirmAcknowledgeObjects, ending in
                        // OVwConfirmUnacknowledgObjectsCB (the callback name is used exactly as
                        // declared).
                        logger.info("processing a ovwConfirmUnacknowledgeObjects callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmUnacknowledgObjectsCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmUnacknowledgeObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmManageObjects == callbackOpcode)
                    try
                    {
                        // Same object-list layout; only the callback differs.
                        logger.info("processing a ovwConfirmManageObjects callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmManageObjectsCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmManageObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmUnmanageObjects == callbackOpcode)
                    try
                    {
                        // Same object-list layout; only the callback differs.
                        logger.info("processing a ovwConfirmUnmanageObjects callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmUnmanageObjectsCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmUnmanageObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmHideSymbols == callbackOpcode)
                    try
                    {
                        // Symbol-list layout after the opcode: component id, map info, then a
                        // symbol list field whose first FIELD_SEP part is the element count.
                        logger.info("processing a ovwConfirmHideSymbols callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwSymbolList rsymlist = new OVwSymbolList();
                        // The count token is taken off the nested tokenizer here, so
                        // reconstructSymbolList starts at the first symbol's data.
                        tmp = stobjlist.nextToken();
                        // For example, a symbol field whose parts are "2" followed by eight
                        // further parts gives count 2. A count of 9 would exceed the eight
                        // remaining parts and throw, abandoning the line.
                        rsymlist.count = parseListCount(tmp, stobjlist);
                        // The array is sized from the validated count before reconstructSymbolList
                        // runs, which is given the list with its symbols array already allocated.
                        rsymlist.symbols = new OVwSymbolInfo[rsymlist.count];
                        LibOvw.reconstructSymbolList(rsymlist, stobjlist);
                        callback.OVwConfirmHideSymbolsCB(rmapinfo, rsymlist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmHideSymbols " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmUnhideSymbols == callbackOpcode)
                    try
                    {
                        // Same symbol-list layout and count validation as ovwConfirmHideSymbols.
                        logger.info("processing a ovwConfirmUnhideSymbols callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwSymbolList rsymlist = new OVwSymbolList();
                        tmp = stobjlist.nextToken();
                        rsymlist.count = parseListCount(tmp, stobjlist);
                        rsymlist.symbols = new OVwSymbolInfo[rsymlist.count];
                        LibOvw.reconstructSymbolList(rsymlist, stobjlist);
                        callback.OVwConfirmUnhideSymbolsCB(rmapinfo, rsymlist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmUnhideSymbols " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmCreateSymbols == callbackOpcode)
                    try
                    {
                        // Same symbol-list layout and count validation as ovwConfirmHideSymbols.
                        logger.info("processing a ovwConfirmCreateSymbols callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwSymbolList rsymlist = new OVwSymbolList();
                        tmp = stobjlist.nextToken();
                        rsymlist.count = parseListCount(tmp, stobjlist);
                        rsymlist.symbols = new OVwSymbolInfo[rsymlist.count];
                        LibOvw.reconstructSymbolList(rsymlist, stobjlist);
                        callback.OVwConfirmCreateSymbolsCB(rmapinfo, rsymlist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmCreateSymbols " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmDeleteSymbols == callbackOpcode)
                	try
                    {
                	// Same symbol-list layout and count validation as ovwConfirmHideSymbols.
                	logger.info("processing a ovwConfirmDeleteSymbols callback");
                	String tmp = st.nextToken();
                	long intcomponentid = Integer.parseInt(tmp.trim());
                	String mapinfo = st.nextToken();
                	OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                	String objlist = st.nextToken();
                	StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                	OVwSymbolList rsymlist = new OVwSymbolList();
                	tmp = stobjlist.nextToken();
                	rsymlist.count = parseListCount(tmp, stobjlist);
                	rsymlist.symbols = new OVwSymbolInfo[rsymlist.count];
                	LibOvw.reconstructSymbolList(rsymlist, stobjlist);
                	callback.OVwConfirmDeleteSymbolsCB(rmapinfo, rsymlist);
                    }
                	catch(Exception ex)
                    {
                	logger.error("exception while building args for ovwConfirmDeleteSymbols " + ex);
                	ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmSymbolStatusChange == callbackOpcode)
                    try
                    {
                	// Same symbol-list layout and count validation, ending in
                	// OVwConfirmSymbolStatusCB.
                	logger.info("processing a ovwConfirmSymbolStatusChange callback");
                	String tmp = st.nextToken();
                	long intcomponentid = Integer.parseInt(tmp.trim());
                	String mapinfo = st.nextToken();
                	OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                	String objlist = st.nextToken();
                	StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                	OVwSymbolList rsymlist = new OVwSymbolList();
                	tmp = stobjlist.nextToken();
                	rsymlist.count = parseListCount(tmp, stobjlist);
                	rsymlist.symbols = new OVwSymbolInfo[rsymlist.count];
                	LibOvw.reconstructSymbolList(rsymlist, stobjlist);
                	callback.OVwConfirmSymbolStatusCB(rmapinfo, rsymlist);
                    }
                	catch(Exception ex)
                    {
                	logger.error("exception while building args for ovwConfirmSymbolStatusChange " + ex);
                	ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmObjectStatusChange == callbackOpcode)
                    try
                    {
                        // Object-list layout as in ovwConfirmAcknowledgeObjects, ending in
                        // OVwConfirmObjectStatusCB.
                        logger.info("processing a ovwConfirmObjectStatusChange callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmObjectStatusCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmObjectStatusChange cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmCompoundStatusChange == callbackOpcode)
                    try
                    {
                        // Object-list layout, ending in OVwConfirmCompoundStatusCB.
                        logger.info("processing a ovwConfirmCompoundStatusChange callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmCompoundStatusCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmCompoundStatusChange cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmCapabilityChange == callbackOpcode)
                    try
                    {
                        // Object-list layout, ending in OVwConfirmCapabilityChangeCB.
                        logger.info("processing a ovwConfirmCapabilityChange callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmCapabilityChangeCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmCapabilityChange cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmCreateObjects == callbackOpcode)
                    try
                    {
                        // Object-list layout, ending in OVwConfirmCreateObjectsCB.
                        logger.info("processing a ovwConfirmCreateObjects callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmCreateObjectsCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmCreateObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                   if(OVwEvents.ovwConfirmDeleteObjects == callbackOpcode)
                    try
                    {
                        // Object-list layout, ending in OVwConfirmDeleteObjectsCB.
                        logger.info("processing a ovwConfirmDeleteObjects callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String objlist = st.nextToken();
                        StringTokenizer stobjlist = new StringTokenizer(objlist, LibOvw.FIELD_SEP);
                        OVwObjectList roblist = new OVwObjectList();
                        LibOvw.reconstructObjList(roblist, stobjlist);
                        callback.OVwConfirmDeleteObjectsCB(rmapinfo, roblist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmDeleteObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwSelectListChange == callbackOpcode)
                    try
                    {
                        // Only the component id and map info are read. Any further fields on the
                        // line are left in the tokenizer and ignored.
                        logger.info("processing a ovwSelectListChange callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        callback.OVwSelectListChangeCB(rmapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwCoovwSelectListChangenfirmDeleteObjects cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwSubmapClose == callbackOpcode)
                    try
                    {
                        logger.info("processing a submapClose callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String submapinfo = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        callback.OVwSubmapCloseCB(rmapinfo, smapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for submapClose cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwSubmapAutoLayoutChange == callbackOpcode)
                    try
                    {
                        // Same submap layout as submapOpen: component id, map info, submap info.
                        logger.info("processing a submap autolayout change callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String submapinfo = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        callback.OVwSubmapAutoLayoutChangeCB(rmapinfo, smapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for autolayout change cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwQueryDeleteSubmap == callbackOpcode)
                    try
                    {
                        // Same submap layout as submapOpen, passed to OVwQueryDeleteSubmapCB.
                        logger.info("processing a ovwQueryDeleteSubmap callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String submapinfo = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        callback.OVwQueryDeleteSubmapCB(rmapinfo, smapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwQueryDeleteSubmap cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmExplodeObject == callbackOpcode)
                	try
                    {
                	// Layout after the opcode: component id, map info, then an object field. The
                	// third field, held in submapinfo, is decoded with untokeniseObjectInfo into
                	// an OVwObjectInfo, not into submap info.
                	logger.info("processing a ovwConfirmExplodeObject callback");
                	String tmp = st.nextToken();
                	long intcomponentid = Integer.parseInt(tmp.trim());
                	String mapinfo = st.nextToken();
                	OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                	String submapinfo = st.nextToken();
                	StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                	OVwObjectInfo oinfo = new OVwObjectInfo();
                	LibOvw.untokeniseObjectInfo(oinfo, stmapinfo);
                	callback.OVwConfirmExplodeObjectCB(rmapinfo, oinfo);
                    }
                	catch(Exception ex)
                    {
                	logger.error("exception while building args for ovwQueryDeleteSubmap cb " + ex);
                	ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmCreateMetaConnection == callbackOpcode)
                    try
                    {
                        // Layout after the opcode: component id and map info split on commas, then
                        // submap, two symbols and a third symbol field.
                        logger.info("processing a ovwConfirmCreateMetaConnection callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        // Passing a delimiter to nextToken replaces the tokenizer's delimiter set
                        // for the rest of this line. The four fields read from here on are
                        // therefore separated by NESTED_FIELD_SEP, not by commas.
                        String submapinfo = st.nextToken(LibOvw.NESTED_FIELD_SEP);
                        String sym1info = st.nextToken();
                        String sym2info = st.nextToken();
                        String cfbl = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        OVwSymbolInfo sym1 = new OVwSymbolInfo();
                        OVwSymbolInfo sym2 = new OVwSymbolInfo();
                        OVwSymbolInfo cont = new OVwSymbolInfo();
                        // Each of the three symbol fields gets its own FIELD_SEP tokenizer, so a
                        // malformed sym1 cannot shift the parsing of sym2 or cont.
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(sym1info, LibOvw.FIELD_SEP), sym1);
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(sym2info, LibOvw.FIELD_SEP), sym2);
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(cfbl, LibOvw.FIELD_SEP), cont);
                        // The symbol rebuilt from the cfbl field is passed as the last argument,
                        // after the two connected symbols.
                        callback.OVwConfirmCreateMetaConnectionCB(rmapinfo, smapinfo, sym1, sym2, cont);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmCreateMetaConnection cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwSymbolNormalizeChange == callbackOpcode)
                    try
                    {
                        // Layout after the opcode: component id, an integer flag, map info, then
                        // one symbol field.
                        logger.info("processing a ovwSymbolNormalizeChange callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        tmp = st.nextToken();
                        int isnormal = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String symbolinfo = st.nextToken();
                        OVwSymbolInfo sym = new OVwSymbolInfo();
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(symbolinfo, LibOvw.FIELD_SEP), sym);
                        // The flag is true only when the transmitted integer is exactly 1. Values
                        // such as 0, 2 or -1 all give false.
                        callback.OVwSymbolNormalizeChangeCB(rmapinfo, sym, isnormal == 1);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwSymbolNormalizeChange cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmMoveSymbol == callbackOpcode)
                    try
                    {
                        // Layout after the opcode: component id, map info, one symbol field
                        // decoded into a new OVwSymbolInfo.
                        logger.info("processing a ovwConfirmMoveSymbol callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String symbolinfo = st.nextToken();
                        OVwSymbolInfo sym = new OVwSymbolInfo();
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(symbolinfo, LibOvw.FIELD_SEP), sym);
                        callback.OVwConfirmMoveSymbolCB(rmapinfo, sym);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmMoveSymbol cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwUserSubmapCreate == callbackOpcode)
                    try
                    {
                        // Layout after the opcode: component id and map info on commas, then
                        // submap and symbol fields.
                        logger.info("processing a ovwUserSubmapCreate callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        // The delimiter switch persists, so ubx is the next
                        // NESTED_FIELD_SEP-separated field rather than the next comma field.
                        String submapinfo = st.nextToken(LibOvw.NESTED_FIELD_SEP);
                        String ubx = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(submapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo, stmapinfo);
                        OVwSymbolInfo symbol = new OVwSymbolInfo();
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(ubx, LibOvw.FIELD_SEP), symbol);
                        // The symbol is passed before the submap, the reverse of their order on
                        // the line.
                        callback.OVwUserSubmapCreateCB(rmapinfo, symbol, smapinfo);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwUserSubmapCreate cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmCreateSubmaps == callbackOpcode)
                    try
                    {
                        // Layout after the opcode: component id, map info, a submap count field,
                        // then the remaining submap data.
                        logger.info("processing a ovwConfirmCreateSubmaps callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        tmp = st.nextToken();
                        // The count comes from its own top-level field. It is stored as given,
                        // without the parseListCount range check, and passed to
                        // reconstructSubmapList alongside the raw data.
                        int submapcount = Integer.parseInt(tmp.trim());
                        OVwSubmapList submaplist = new OVwSubmapList();
                        submaplist.count = submapcount;
                        // The delimiter switches to NESTED_FIELD_SEP for this read, so submapdata
                        // runs until the next nested separator or the end of the line, and may
                        // contain commas.
                        String submapdata = st.nextToken(LibOvw.NESTED_FIELD_SEP);
                        // The helper receives the count, the list to fill and the unsplit data
                        // string, and does its own splitting.
                        LibOvw.reconstructSubmapList(submapcount, submaplist, submapdata);
                        callback.OVwConfirmCreateSubmapsCB(rmapinfo, submaplist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmCreateSubmaps cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmDeleteSubmaps == callbackOpcode)
                    try
                    {
                        // Same count-then-data layout as ovwConfirmCreateSubmaps, ending in
                        // OVwConfirmDeleteSubmapsCB.
                        logger.info("processing a ovwConfirmDeleteSubmaps callback");
                        String tmp = st.nextToken();
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        tmp = st.nextToken();
                        int submapcount = Integer.parseInt(tmp.trim());
                        OVwSubmapList submaplist = new OVwSubmapList();
                        submaplist.count = submapcount;
                        String submapdata = st.nextToken(LibOvw.NESTED_FIELD_SEP);
                        LibOvw.reconstructSubmapList(submapcount, submaplist, submapdata);
                        callback.OVwConfirmDeleteSubmapsCB(rmapinfo, submaplist);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmDeleteSubmaps cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwQueryAddSymbol == callbackOpcode)
                    try
                    {
                        // The very first argument read switches the delimiter set to
                        // NESTED_OR_COMMA_FIELD_SEP. Every following field on this line therefore
                        // ends at either kind of separator. Fields after the component id: map
                        // info, submap info, then two field bind lists.
                        logger.info("processing a ovwQueryAddSymbol callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String smapinfo = st.nextToken();
                        String smbinfo = st.nextToken();
                        String fbl = st.nextToken();
                        StringTokenizer stmapinfo = new StringTokenizer(smapinfo, LibOvw.FIELD_SEP);
                        OVwSubmapInfo smapinfo_r = new OVwSubmapInfo();
                        LibOvw.reconstructSubMapInfo(smapinfo_r, stmapinfo);
                        // Field bind lists are rebuilt by the static
                        // OVwFieldBindList.reconstructFBL from a FIELD_SEP tokenizer, which
                        // returns a new list rather than filling one passed in.
                        OVwFieldBindList smbinfo_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(smbinfo, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl, LibOvw.FIELD_SEP));
                        callback.OVwQueryAddSymbolCB(rmapinfo, smapinfo_r, smbinfo_r, fbl_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwQueryAddSymbol cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmAddSymbol == callbackOpcode)
                    try
                    {
                        // Same delimiter switch as ovwQueryAddSymbol. Here the third field is
                        // decoded as symbol info, followed by two field bind lists.
                        logger.info("processing a ovwConfirmAddSymbol callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        OVwMapInfo rmapinfo = LibOvw.reconstructMapInfo(mapinfo);
                        String sinfo = st.nextToken();
                        String smbinfo = st.nextToken();
                        String fbl = st.nextToken();
                        StringTokenizer stinfo = new StringTokenizer(sinfo, LibOvw.FIELD_SEP);
                        OVwSymbolInfo sym = new OVwSymbolInfo();
                        LibOvw.reconstructSymbolInfo(stinfo, sym);
                        OVwFieldBindList fbl_i = OVwFieldBindList.reconstructFBL(new StringTokenizer(smbinfo, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl, LibOvw.FIELD_SEP));
                        // The bind list from the smbinfo field comes before the one from the fbl
                        // field, matching their order on the line.
                        callback.OVwConfirmAddSymbolCB(rmapinfo, sym, fbl_i, fbl_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmAddSymbol cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwQueryConnectSymbols == callbackOpcode)
                    try
                    {
                        // All six string fields are pulled before any decoding. A line with too
                        // few fields therefore fails with NoSuchElementException before any
                        // structure is built.
                        logger.info("processing a ovwQueryConnectSymbols callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String smapinfo = st.nextToken();
                        String smb1info = st.nextToken();
                        String smb2info = st.nextToken();
                        String fbl1 = st.nextToken();
                        String fbl2 = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwSubmapInfo smapinfo_r = new OVwSubmapInfo();
                        // The submap field is decoded in place into smapinfo_r from its own
                        // FIELD_SEP tokenizer.
                        LibOvw.reconstructSubMapInfo(smapinfo_r, new StringTokenizer(smapinfo, LibOvw.FIELD_SEP));
                        OVwObjectInfo sym1 = new OVwObjectInfo();
                        OVwObjectInfo sym2 = new OVwObjectInfo();
                        // Both endpoint fields become OVwObjectInfo through untokeniseObjectInfo,
                        // each with an independent tokenizer.
                        LibOvw.untokeniseObjectInfo(sym1, new StringTokenizer(smb1info, LibOvw.FIELD_SEP));
                        LibOvw.untokeniseObjectInfo(sym2, new StringTokenizer(smb2info, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_1 = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl1, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_2 = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl2, LibOvw.FIELD_SEP));
                        // Argument order follows the line order: map, submap, the two objects,
                        // then the two bind lists.
                        callback.OVwQueryConnectSymbolsCB(mapinfo_r, smapinfo_r, sym1, sym2, fbl_1, fbl_2);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwQueryConnectSymbols cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmConnectSymbols == callbackOpcode)
                    try
                    {
                        // Same seven-field layout as ovwQueryConnectSymbols, with the same
                        // delimiter switch on the first read.
                        logger.info("processing a ovwConfirmConnectSymbols callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String smapinfo = st.nextToken();
                        String smb1info = st.nextToken();
                        String smb2info = st.nextToken();
                        String fbl1 = st.nextToken();
                        String fbl2 = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwSymbolInfo smapinfo_r = new OVwSymbolInfo();
                        // Unlike the query variant, the third field is decoded as symbol info with
                        // reconstructSymbolInfo, and that OVwSymbolInfo fills the second callback
                        // argument.
                        LibOvw.reconstructSymbolInfo(new StringTokenizer(smapinfo, LibOvw.FIELD_SEP), smapinfo_r);
                        OVwObjectInfo sym1 = new OVwObjectInfo();
                        OVwObjectInfo sym2 = new OVwObjectInfo();
                        LibOvw.untokeniseObjectInfo(sym1, new StringTokenizer(smb1info, LibOvw.FIELD_SEP));
                        LibOvw.untokeniseObjectInfo(sym2, new StringTokenizer(smb2info, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_1 = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl1, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_2 = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl2, LibOvw.FIELD_SEP));
                        callback.OVwConfirmConnectSymbolsCB(mapinfo_r, smapinfo_r, sym1, sym2, fbl_1, fbl_2);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmConnectSymbols cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwMapOpen == callbackOpcode)
                    try
                    {
                        // After the component id (read with the delimiter switch), only map info
                        // and one field bind list are expected.
                        logger.info("processing a ovwMapOpen callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String fbl = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwFieldBindList fbl_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl, LibOvw.FIELD_SEP));
                        callback.OVwMapOpenCB(mapinfo_r, fbl_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwMapOpen cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwQueryAppConfigChange == callbackOpcode)
                    try
                    {
                        // Same map-plus-bind-list layout as ovwMapOpen, ending in
                        // OVwQueryAppConfigCB.
                        logger.info("processing a ovwQueryAppConfig callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String fbl = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwFieldBindList fbl_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl, LibOvw.FIELD_SEP));
                        callback.OVwQueryAppConfigCB(mapinfo_r, fbl_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwQueryAppConfig cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwConfirmAppConfigChange == callbackOpcode)
                    try
                    {
                        // Same map-plus-bind-list layout, ending in OVwConfirmAppConfigCB.
                        logger.info("processing a ovwConfrimAppConfig callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String fbl = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwFieldBindList fbl_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl, LibOvw.FIELD_SEP));
                        callback.OVwConfirmAppConfigCB(mapinfo_r, fbl_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwConfirmAppConfig cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwQueryDescribeChange == callbackOpcode)
                    try
                    {
                        // After the component id: map info, an object field decoded with
                        // untokeniseObjectInfo, then a field bind list.
                        logger.info("processing a ovwQueryDescribeChange callback");
                        String tmp = st.nextToken(LibOvw.NESTED_OR_COMMA_FIELD_SEP);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String sinfo = st.nextToken();
                        String fbl = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwObjectInfo sym_r = new OVwObjectInfo();
                        LibOvw.untokeniseObjectInfo(sym_r, new StringTokenizer(sinfo, LibOvw.FIELD_SEP));
                        OVwFieldBindList fbl_r = OVwFieldBindList.reconstructFBL(new StringTokenizer(fbl, LibOvw.FIELD_SEP));
                        callback.OVwQueryDescribeCB(mapinfo_r, sym_r, fbl_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwQueryDescribeChange cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwMapCopy == callbackOpcode)
                    try
                    {
                        // Here the delimiter set switches to FIELD_SEP_OR_COMMA. Later fields end
                        // at either that separator or a comma.
                        logger.info("processing a ovwMapCopy callback");
                        String tmp = st.nextToken(LibOvw.FIELD_SEP_OR_COMMA);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String sminfo2 = st.nextToken();
                        String objlist = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        // The second structure is decoded with the same map-info routine as the
                        // first, so both callback arguments are OVwMapInfo.
                        OVwMapInfo sminfo2_r = LibOvw.reconstructMapInfo(sminfo2);
                        // The object id list is built directly from the raw field string, with no
                        // tokenizer made here.
                        OVwObjectIdList objlist_r = LibOvw.reconstructObjectIdList(objlist);
                        callback.OVwMapCopyCB(mapinfo_r, sminfo2_r, objlist_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwMapCopy cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwMapDelete == callbackOpcode)
                    try
                    {
                        // Same FIELD_SEP_OR_COMMA switch. After the component id come map info and
                        // an object id list built from its raw string.
                        logger.info("processing a ovwMapDelete callback");
                        String tmp = st.nextToken(LibOvw.FIELD_SEP_OR_COMMA);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String idlist = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwObjectIdList idlist_r = LibOvw.reconstructObjectIdList(idlist);
                        callback.OVwMapDeleteCB(mapinfo_r, idlist_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwMapDelete cb " + ex);
                        ex.printStackTrace();
                    }
                else
                if(OVwEvents.ovwQueryDeleteSymbols == callbackOpcode)
                    try
                    {
                        // Same FIELD_SEP_OR_COMMA switch. The third field is rebuilt by the static
                        // OVwSymbolVerifyList.reconstructSymbolVerifyList from its raw string.
                        logger.info("processing a ovwQueryDeleteSymbols callback");
                        String tmp = st.nextToken(LibOvw.FIELD_SEP_OR_COMMA);
                        long intcomponentid = Integer.parseInt(tmp.trim());
                        String mapinfo = st.nextToken();
                        String symlist = st.nextToken();
                        OVwMapInfo mapinfo_r = LibOvw.reconstructMapInfo(mapinfo);
                        OVwSymbolVerifyList symlist_r = OVwSymbolVerifyList.reconstructSymbolVerifyList(symlist);
                        callback.OVwQueryDeleteSymbolsCB(mapinfo_r, symlist_r);
                    }
                    catch(Exception ex)
                    {
                        logger.error("exception while building args for ovwQueryDeleteSymbols cb " + ex);
                        ex.printStackTrace();
                    }
                else
                {
                    // A mask that matches no branch is logged and the line is dropped. This
                    // includes masks from indices wrapped by the six-bit shift rule above.
                    logger.info("Received unhandled callback, opcode " + callbackOpcode);
                }
                // Advances to the next line. Each branch's catch completes normally, so this is
                // reached after every handled or failed line except when a runtime exception
                // leaves the EndSession branch.
                str = in.readLine();
            }
            // Reached when the peer closes its side. The listening socket is closed rather than
            // returned to accept, so this listener ends after its one session.
            serverSocket.close();
            // Resetting the field marks the listener as finished.
            serverSocket = null;
        }
        catch(IOException e)
        {
            // An IOException from accept or readLine ends the session; lines already dispatched
            // are not affected.
            logger.info("Error in SimpleWebServer: " + e);
            try
            {
                // Close failures are swallowed because the socket is being discarded either way.
                serverSocket.close();
            }
            catch(Exception ex) { }
            serverSocket = null;
        }
        finally
        {
            // Runs on normal end, on IOException and on a runtime exception escaping the loop. The
            // client connection is released in every case where it was accepted.
            if(clientSocket != null)
                try { clientSocket.close(); } catch(IOException ex) { }
        }
    }

}
