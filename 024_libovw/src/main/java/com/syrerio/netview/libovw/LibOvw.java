/*
 * Client for a text protocol that talks to a map and object-database server over one TCP socket.
 * InitSession connects and sends the application name. After that, each public OVw method builds a
 * request string (client id, a request code, then arguments), sends it behind a four-byte decimal
 * length, and reads the reply on the same socket. Replies are decoded by readOneInt (ten-byte
 * decimal integers) and readLenAndBytes (a length, then that many bytes, possibly in chunks), and
 * the reconstruct and untokenise helpers split the bodies on "|" or "," into OVw data objects.
 * Requests and replies share the streams without locking, so calls must run one at a time, and
 * only after InitSession has succeeded.
 */
package com.syrerio.netview.libovw;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * One instance holds one server session. InitSession fills its socket, stream and client id
 * fields, and the request methods then read them. Because each method writes a request and then
 * reads its reply on those unsynchronized streams, callers on several threads must serialize their
 * calls themselves.
 */
public class LibOvw {

  /**
   * Width of the fixed integer field in replies. readOneInt reads the same ten bytes by a literal
   * rather than through this constant, so the two values must be changed together.
   */
  static final int INTEGER_BUF_SIZE = 10;
  /**
   * Main separator, both in requests and in reply bodies split by StringTokenizer. The tokenizer
   * treats consecutive separators as one and drops empty fields, so a value that is empty or
   * contains "|" shifts the fields after it.
   */
  static final String FIELD_SEP = new String("|");
  /**
   * Separates a serialized object id list from the map info in the highlight and action requests.
   */
  static final String NESTED_FIELD_SEP = new String("`");
  /**
   * Holds two delimiter characters; a StringTokenizer built with it splits on either a comma or a
   * backquote.
   */
  static final String NESTED_OR_COMMA_FIELD_SEP = new String(",`");
  /**
   * Delimiter set that splits on either a comma or "|".
   */
  static final String FIELD_SEP_OR_COMMA = new String(",|");

  /**
   * Request codes. A request method writes one of these as the second space-separated token, right
   * after clientID. They are fixed protocol numbers, not derived from one another, and changing
   * one changes what the server is asked to do.
   */
  static final int _MSG_OVW_IDBFIELDNAMETOFIELDID	 = 2035;
  static final int _MSG_OVW_IDBLISTFIELDS		 = 2030;
  static final int _MSG_OVW_GETMAPINFO			 = 230;
  /**
   * Used only by OVwAddCallback, which reads no reply after sending it.
   */
  static final int _MSG_OVW_CALL_ME_BACK                 = 4242;

  static final int _MSG_OVW_IDBGETENUMVALUE		 = 2050;
  static final int _MSG_OVW_BEGINMAPSYNC		 = 25;
  static final int _MSG_OVW_ENDMAPSYNC			 = 125;
  static final int _MSG_OVW_GETSUBMAPINFO		 = 305;
  static final int _MSG_OVW_SETBACKGROUNDGRAPHIC	 = 445;
  static final int _MSG_OVW_DISPLAYSUBMAP		 = 115;
  static final int _MSG_OVW_LISTSUBMAPS			 = 330;
  static final int _MSG_OVW_ACKMAPCLOSE			 = 590;
  static final int _MSG_OVW_DBCREATEOBJECTBYSELECTIONNAME	 = 2195;
  static final int _MSG_OVW_GETOBJECTINFO		 = 290;
  static final int _MSG_OVW_IDBDELETEOBJECT              = 2135;
  static final int _MSG_OVW_IDBINIT		         = 2000;
  static final int _MSG_OVW_IDBDONE		         = 2005;
  static final int _MSG_OVW_SETSTATUSONOBJECT		 = 494;
  static final int _MSG_OVW_GETSYMBOLSBYOBJECT		 = 315;
  static final int _MSG_OVW_IDBSELECTIONNAMETOOBJECTID	 = 2150;
  static final int _MSG_OVW_IDBOBJECTIDTOSELECTIONNAME	 = 2155;

  /**
   * Used by OVwBusy, which sends it with map info, flags and message joined by commas.
   */
  static final int _MSG_OVW_BUSY =              42;
  static final int _MSG_OVW_DBSETFIELDBOOLEANVALUE	=     2235;
  static final int _MSG_OVW_DBSETFIELDENUMBYNAME	=     2250;
  static final int _MSG_OVW_DBSETFIELDINTEGERVALUE	=     2230;
  static final int _MSG_OVW_DBSETFIELDSTRINGVALUE	=     2240;
  static final int _MSG_OVW_CREATECONNSYMBOL		=       43;
  /**
   * Used by OVwError. OVwCreateConnSymbolByName sends it to fetch an error code after a zero
   * reply.
   */
  static final int _MSG_OVW_ERROR                       =         1;
  static final int _MSG_OVW_DELETESYMBOL		=       104;
  static final int _MSG_OVW_IDBLISTOBJECTSBYFIELDVALUE	=     2120;
  static final int _MSG_OVW_IDBGETFIELDVALUES	        =     2105;
  static final int _MSG_OVW_LISTSYMBOLS			=       340;
  static final int _MSG_OVW_DBUNSETFIELDVALUE	        =     2270;
  static final int _MSG_OVW_CREATESYMBOLS		=        70;
  static final int _MSG_OVW_CLEARBACKGROUNDGRAPHIC	=        35;
  static final int _MSG_OVW_COUNTOBJECTSBYFIELDID	=        36;
  static final int _MSG_OVW_SETSYMBOLAPP                =       520;
  static final int _MSG_OVW_CLEARSYMBOLAPP              =       522;
  static final int _MSG_OVW_IDBFIELDIDTOFIELDNAME	=      2040;
  static final int _MSG_OVW_IDBGETENUMCONSTANTS         =     2045;
  static final int _MSG_OVW_IDBGETENUMNAME              =      2055;
  static final int _MSG_OVW_IDBGETFIELDBOOLEANVALUE	=     2075;
  static final int _MSG_OVW_IDBGETFIELDINTEGERVALUE	=     2070;
  static final int _MSG_OVW_IDBGETFIELDENUMBYVALUE	=     2085;
  static final int _MSG_OVW_IDBGETFIELDENUMBYNAME	=     2090;
  static final int _MSG_OVW_IDBGETFIELDSTRINGVALUE	=     2080;
  static final int _MSG_OVW_IDBGETFIELDINFO	        =     2025;
  static final int _MSG_OVW_IDBGETFIELDVALUE	        =     2060;
  static final int _MSG_OVW_IDBGETCAPABILITYFIELDVALUES =     2095;
  static final int _MSG_OVW_IDBGETFIELDVALUESBYOBJECTS  =     2130;
  static final int _MSG_OVW_IDBGETNAMEFIELDVALUES	=     2100;
  static final int _MSG_OVW_IDBGETUNIQOBJECTNAME	=     2265;
  static final int _MSG_OVW_IDBHOSTNAMETOOBJECTID	=     2160;
  static final int _MSG_OVW_IDBOBJECTIDTOHOSTNAME	=     2165;
  static final int _MSG_OVW_DBCREATEFIELD               =     2205;
  static final int _MSG_OVW_DBDELETEFIELD               =     2210;
  static final int _MSG_OVW_DBSETFIELDENUMBYVALUE	=     2245;
  static final int _MSG_OVW_CREATESUBMAP		=       65;
  static final int _MSG_OVW_DELETESUBMAP                =      100;
  static final int _MSG_OVW_CREATESYMBOL		=       71;
  static final int _MSG_OVW_SETSYMBOLTYPE		=      535;
  static final int _MSG_OVW_LISTOBJECTSONMAP		=      325;
  static final int _MSG_OVW_GETSYMBOLINFO		=      310;
  static final int _MSG_OVW_CREATESYMBOLBYSELECTIONNAME	=       72;
  static final int _MSG_OVW_CREATESYMBOLBYHOSTNAME      =       73;
  static final int _MSG_OVW_DBCREATEOBJECTBYHOSTNAME	=     2200;
  static final int _MSG_OVW_DBCREATEOBJECT		=     2190;
  static final int _MSG_OVW_DBSETENUMCONSTANTS          =     2215;
  static final int _MSG_OVW_DBAPPENDENUMCONSTANTS       =     2220;
  static final int _MSG_OVW_IDBLISTOBJECTSBYFIELDVALUES =     2125;
  static final int _MSG_OVW_ALERTMSG                    =       15;
  static final int _MSG_OVW_CREATECONNSYMBOLBYNAME	=      44;
  static final int _MSG_OVW_IDBNAMETOOBJECTID		= 2110;
  static final int _MSG_OVW_DBSETFIELDVALUE		= 2225;
  static final int _MSG_OVW_DBSETHOSTNAME		= 2260;
  static final int _MSG_OVW_DBSETSELECTIONNAME		= 2255;
  static final int _MSG_OVW_DBUNSETFIELDVALUES		= 2271;
  static final int _MSG_OVW_DELETESYMBOLS		= 105;
  static final int _MSG_OVW_GETAPPNAME			= 180;
  static final int _MSG_OVW_GETCONNSYMBOL		= 205;
  static final int _MSG_OVW_GETSELECTIONS               = 300;
  static final int _MSG_OVW_SETSYMBOLSTATUSSOURCE	= 530;
  static final int _MSG_OVW_SETSYMBOLPOSITION		= 525;
  static final int _MSG_OVW_SETSYMBOLLABEL		= 515;
  static final int _MSG_OVW_SETSYMBOLBEHAVIOR		= 485;
  static final int _MSG_OVW_SETSUBMAPTITLE		= 505;
  static final int _MSG_OVW_SETSTATUSONOBJECTS		= 495;
  static final int _MSG_OVW_SETSTATUSONSYMBOLS		= 500;
  /**
   * Used by OVwSetStatusOnSymbol for a single symbol; OVwSetStatusOnSymbols sends its list under
   * the separate code below.
   */
  static final int _MSG_OVW_SETSTATUSONSYMBOL		= 5500;
  static final int _MSG_OVW_LISTSYMBOLTYPES		= 345;
  static final int _MSG_OVW_LISTSYMBOLTYPECAPS		= 335;
  /**
   * Single-object highlight, used by OVwHighlightObject; the list form uses
   * _MSG_OVW_HIGHLIGHTOBJECTS.
   */
  static final int _MSG_OVW_HIGHLIGHTOBJECT		= 5320;
  static final int _MSG_OVW_HIGHLIGHTOBJECTS		= 320;
  static final int _MSG_OVW_SETAPPCONFIGVALUES		= 410;
  static final int _MSG_OVW_GETAPPCONFIGVALUES		= 165;
  /**
   * Used by OVwErrorMsg to turn an error code into text.
   */
  static final int _MSG_OVW_ERRORMSG			= 5555;
  static final int _MSG_OVW_DOACTION			= 620;
  static final int _MSG_OVW_CHECKACTION			= 615;

  //OVW protocol stuff
  public static final int ovwAlertDebug		= (1 << 1);
  /**
   * Alert levels are single bits (2, 4, 8, 16, 32), so they can be combined with |. OVwAlertMsg
   * sends alertType as a plain decimal without checking it, so ovwAlertError goes out as "16".
   */
  public static final int ovwAlertInfo		= (1 << 2);
  public static final int ovwAlertWarning	= (1 << 3);
  public static final int ovwAlertError		= (1 << 4);
  public static final int ovwAlertDisaster	= (1 << 5);

  /**
   * Zero used as a wildcard submap type.
   */
  public static final int ovwAnySubmapType            = 0;

  // Field type flags for ovwFieldInfo_t list_flags
  // NetView  ovwApi.h
  public static final int ovwAllFields                = 0x0000;
  /**
   * List-field flags are separate bits and may be OR-ed together. ovwAllFields is zero and sets
   * none of them.
   */
  public static final int ovwListField                = 0x0001;
  public static final int ovwNameField                = 0x0002;
  public static final int ovwCapabilityField          = 0x0004;
  public static final int ovwLocateField              = 0x0008;
  public static final int ovwGeneralField             = 0x0010;
  /**
   * Zero stands for "no submap" and "no object". OVwDbHostnameToObjectId and OVwDbNameToObjectId
   * also return 0 when sending fails.
   */
  public static final int ovwNullSubmapId             = 0;
  public static final int ovwNullObjectId             = 0;

  /**
   * More zero placeholders, for submap creation arguments that are not set.
   */
  public static final int ovwNoChildSubmap = 0;
  public static final int ovwNoParentObject = 0;
  public static final int ovwNoSubmapType = 0;
  public static final int ovwNoSubmapFlags= 0;

  /**
   * Field type codes that readOneFieldValue switches on. A reply whose type is outside 1 to 4
   * leaves every value member of the OVwFieldValue unset.
   */
  public static final int ovwIntField                 = 0x1;
  public static final int ovwBooleanField             = 0x2;
  public static final int ovwStringField              = 0x3;
  public static final int ovwEnumField                = 0x4;

  public static final int ovwNullFieldId              = 0;

  /**
   * Submap policy values; OVwCreateSubmap passes submapPolicy through unchanged.
   */
  public static final int ovwSharedSubmap            = 0x1;
  public static final int ovwExclusiveSumap         = 0x2;

  /**
   * Layout styles, passed unchanged as OVwCreateSubmap's layoutStyle. The numbers are not in
   * declaration order: tree is 7 and multiple-connection is 6.
   */
  public static final int ovwNoLayout                = 0x0;
  public static final int ovwPointToPointLayout      = 0x1;
  public static final int ovwRowColumnLayout         = 0x2;
  public static final int ovwBusLayout               = 0x3;
  public static final int ovwStarLayout              = 0x4;
  public static final int ovwRingLayout              = 0x5;
  public static final int ovwTreeLayout              = 0x7;
  public static final int ovwMultipleConnLayout      = 0x6;

  /**
   * Base added to the port offset in OVwInitSession's "host:n" argument, so "host:3" connects to
   * port 7003.
   */
  public static final int wellKnownPort = 7000;
  /**
   * Static and not final, so it can be reassigned at run time.
   */
  public static int ovwNullSymbolId = 0;
  /**
   * Copies ovwNullSymbolId's value (0) once, at class initialization; later changes to
   * ovwNullSymbolId do not reach this field.
   */
  public static int ovwSubmapBackbone = ovwNullSymbolId;
  /**
   * Created by the first successful OVwAddCallback. Stays null until then, and is reset to null if
   * sending the registration fails.
   */
  OVwCallbackListenerThread callbackListener = null;

  /**
   * log4j category shared by all instances and the static helpers; most tracing goes out at debug
   * level.
   */
  static Category cat = Category.getInstance(LibOvw.class.getName());

  /**
   * Created by InitSession on the socket's input. readNBytes polls it with available() and then
   * reads from it.
   */
  BufferedInputStream istream = null;
  /**
   * Buffered, so each request method must flush after writing, or the request can stay in the
   * buffer while the reply read waits.
   */
  BufferedOutputStream ostream = null;
  /**
   * Set by InitSession and closed by OVwDone. Nulled on failed connects so no half-open socket is
   * kept.
   */
  Socket ovw_socket = null;
  /**
   * Set true by InitSession when the server accepts the application name, and false when it
   * refuses.
   */
  boolean is_connected = false;
  /**
   * Starts at 42 and is replaced by the socket's remote port on connect. It is the first token of
   * each request string.
   */
  int clientID = 42;

  /**
   * Opens the connection and performs the handshake. The application name is written as raw bytes
   * with no length header, and the server answers with one ten-byte integer in which 0 means the
   * application was started. Returns 0 on success and -1 on refusal or on any I/O failure; in both
   * failure cases the socket field ends up null.
   */
  int InitSession(java.lang.String host, int port, java.lang.String appName) {
    int theStatus = 0;
    Socket opened = null;
    cat.debug("got to connectSession " + host + ", port:" + port);
    try {
      // getByName accepts a host name or a literal address. An unknown host raises an IOException
      // subclass, which the catch below handles.
      InetAddress addr = InetAddress.getByName(host);

      ovw_socket = new Socket(addr, port);
      // Keeps a reference so the catch block can close a socket that connected before a later step
      // failed.
      opened = ovw_socket;
      cat.debug("connected to server");
      istream = new BufferedInputStream(ovw_socket.getInputStream());
      ostream = new BufferedOutputStream(ovw_socket.getOutputStream());
      // Socket.getPort is the remote port, so connecting to port 7003 makes clientID 7003 for all
      // later requests.
      clientID = ovw_socket.getPort();
      //send initialization request
      ostream.write(appName.getBytes(), 0, appName.length());
      ostream.flush();
      // readOneInt gives -1 when the reply cannot be read, which lands in the refusal branch
      // below.
      int startupStatus = readOneInt();
      if (startupStatus == 0) {
	is_connected = true;
	return theStatus;
      }
      cat.error("Server cannot start application: " + appName);
      theStatus = -1;
      is_connected = false;
      // Closing a socket's stream also closes the socket, so nulling ovw_socket afterwards leaves
      // no open connection behind.
      istream.close();
      istream = null;
      ostream.close();
      ostream = null;
      ovw_socket = null;
    }
    catch (IOException e) {
      cat.error("Error in NetView JOVw client: " + e);
      theStatus = -1;
      // opened is still null when name resolution or connect failed, and then there is nothing to
      // close.
      if (opened != null) {
	try {
	  opened.close();
	}
	catch (IOException e2) {
	}
	ovw_socket = null;
      }
    }
    return theStatus;
  }

  /**
   * serverNameAndPort must look like "host:n", where n is an offset added to wellKnownPort;
   * "mapserver:2" connects to port 7002. A missing ":n" part throws NoSuchElementException and a
   * non-numeric n throws NumberFormatException out of this method, since neither is caught here.
   * Otherwise it returns InitSession's 0 or -1.
   */
  public int OVwInitSession(java.lang.String appName, java.lang.String serverNameAndPort) {
    cat.debug("Got to InitSession(String, String), appName: " + appName + ", serverNameAndPort: " + serverNameAndPort);
    StringTokenizer nameAndPort = new StringTokenizer(serverNameAndPort, ":");
    String myHostName = nameAndPort.nextToken();
    int myPort = Integer.parseInt(nameAndPort.nextToken());
    myPort = myPort + wellKnownPort;
    return InitSession(myHostName,  myPort, appName);
  }

  /**
   * Map info and graphic id are joined by a comma rather than a space. Returns the server's reply
   * integer, -1 when the send throws, or -1 from readOneInt when the reply cannot be read.
   */
  public int OVwClearBackgroundGraphic(OVwMapInfo mapInfo, int graphicId) {
    String mesgString;
    String theMesg = null;


    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_CLEARBACKGROUNDGRAPHIC+ " " + serializeMapInfo(mapInfo) + "," + graphicId);
      // The header is the decimal character count plus padding, cut to four bytes; a 37-character
      // request sends "37  ". The count must stay below 10000 to fit. Because it counts characters
      // while getBytes uses the platform charset, the request text must be one byte per character.
      // Most request methods below repeat this framing.
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      // Writes mesgString.length() bytes of the encoded array, which matches the header under the
      // single-byte assumption.
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      // Without this flush the request could stay in ostream's buffer while readOneInt blocks
      // waiting for a reply.
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwClearBackgroundGraphic got exception " + e);
      return -1;
    }

    // The reply is read outside the try block: readOneInt catches its own errors and returns -1,
    // so nothing is thrown here.
    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;
   }

  /**
   * Purely local: no request is sent, and the copy comes from OVwMapInfo's copy constructor.
   */
  public OVwMapInfo OVwCopyMapInfo(OVwMapInfo srcMapInfo) {
     return new OVwMapInfo(srcMapInfo);
  }

  /**
   * The reply integer is the count itself. -1 covers both a failed send and an unreadable reply.
   */
  public int OVwCountObjectsByFieldId(int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
      mesgString = new String(clientID + " " +_MSG_OVW_COUNTOBJECTSBYFIELDID + " " + fieldId);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwCountObjectsByFieldId got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;

  }
  /**
   * A null map info or a symbol id of zero or below returns -1 before anything is written. On the
   * wire the symbol id comes before the map info, separated by a space.
   */
  public int OVwSetSymbolApp(OVwMapInfo mapInfo, int symbolId) {
    String mesgString;
    String theMesg = null;

    if (mapInfo == null || symbolId <= 0) {
      return -1;
    }
    try {
	mesgString = new String(clientID + " " +_MSG_OVW_SETSYMBOLAPP + " " + symbolId + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetSymbolApp got exception " + e);
      return -1;
    }
    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;

  }

  /**
   * Same argument checks and layout as OVwSetSymbolApp, under the clear-symbol-app request code.
   */
  public int OVwClearSymbolApp(OVwMapInfo mapInfo, int symbolId) {
    String theMesg = null;
    String mesgString;

    if (mapInfo == null || symbolId <= 0) {
      return -1;
    }

    try {
	mesgString = new String(clientID + " " +_MSG_OVW_CLEARSYMBOLAPP + " " + symbolId + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwClearSymbolApp got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;
  }

  /**
   * The reply starts with a status. 0 means there is no name and the method returns null; any
   * other value, including -1 from a failed read, is followed by a length-prefixed name read
   * through readLenAndBytes.
   */
  public String OVwDbFieldIdToFieldName(int fieldId) {
    String theMesg = null;
    String mesgString;

    // Field ids of zero or below are never sent; null comes back at once.
    if (fieldId <= 0) {
      return null;
    }

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBFIELDIDTOFIELDNAME + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbFieldIdToFieldName got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }
    byte [] bytes = readLenAndBytes();
    // The bytes are decoded with the platform default charset.
    return new String(bytes);
  }

  /**
   * A zero status gives null. Otherwise the body text goes to
   * OVwEnumConstants.reconstructFromString, which defines its format.
   */
  public OVwEnumConstants OVwDbGetEnumConstants(int fieldId) {

    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETENUMCONSTANTS + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetEnumConstants got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    byte [] bytes = readLenAndBytes();
    OVwEnumConstants enumConsts = OVwEnumConstants.reconstructFromString(new String(bytes));
    return enumConsts;
  }

  /**
   * Sends the field id and enum id separated by a space. The reply is handled like
   * OVwDbFieldIdToFieldName: status 0 gives null, otherwise a length-prefixed name follows.
   */
  public String OVwDbGetEnumName(int fieldId, int enumId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETENUMNAME + " " + fieldId + " " + enumId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetEnumName got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbGetEnumName got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }
    byte [] bytes = readLenAndBytes();
    return new String(bytes);
  }
  /**
   * The reply integer carries the value: exactly 1 gives true. A 0, a -1 from a failed read, or
   * any other number gives false, and so does a failed send.
   */
  public boolean OVwDbGetFieldBooleanValue(int objectId, int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDBOOLEANVALUE + " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldBooleanValue got exception " + e);
      return false;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbGetFieldBooleanValue got status " + aStatus);
    return (aStatus == 1);
  }

  /**
   * The reply integer is returned as the field value with no separate status. A failed send
   * returns 0 and an unreadable reply returns -1, the same numbers as stored values 0 and -1.
   */
  public int OVwDbGetFieldIntegerValue(int objectId, int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDINTEGERVALUE + " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldIntegerValue got exception " + e);
      return 0;
    }

    int integerValue = readOneInt();
    cat.debug("OVwDbGetFieldIntegerValue got status " + integerValue);
    return integerValue;

  }

  /**
   * Like OVwDbGetFieldIntegerValue: the reply integer is the enum's numeric value, with 0 for a
   * failed send.
   */
  public int OVwDbGetFieldEnumByValue(int objectId, int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDENUMBYVALUE + " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldEnumByValue got exception " + e);
      return 0;
    }

    int integerValue = readOneInt();
    cat.debug("OVwDbGetFieldEnumByValue got status " + integerValue);
    return integerValue;
  }

  /**
   * Returns the enum's name for the object's field: status 0 gives null, otherwise a
   * length-prefixed name is read.
   */
  public String OVwDbGetFieldEnumByName(int objectId, int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDENUMBYNAME + " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldEnumByName got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbGetFieldEnumByName got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    byte [] bytes = readLenAndBytes();
    return new String(bytes);
  }

  /**
   * Status 0 gives null. A zero-length body gives an empty string, because readLenAndBytes returns
   * an empty array for length 0.
   */
  public String OVwDbGetFieldStringValue(int objectId, int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDSTRINGVALUE + " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldStringValue got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbGetFieldStringValue got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    byte [] bytes = readLenAndBytes();
    return new String(bytes);

  }

  /**
   * After a non-zero status, the body text is parsed by
   * OVwFieldInfo.reconstructFieldInfoFromString, whose format lives in that class.
   */
  public OVwFieldInfo OVwDbGetFieldInfo(int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDINFO + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldInfo got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbGetFieldInfo got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    byte [] bytes = readLenAndBytes();
    OVwFieldInfo fi = OVwFieldInfo.reconstructFieldInfoFromString(new String(bytes));
    return fi;
  }

  /**
   * After a non-zero status the value follows in readOneFieldValue's layout (list flag, type,
   * modified flag, then the body), not as a single length-prefixed string.
   */
  public OVwFieldValue OVwDbGetFieldValue(int objectId, int fieldId) {
    String mesgString;
    String theMesg = null;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDVALUE+ " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();

    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldValue got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbGetFieldValue got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    OVwFieldValue fv = new OVwFieldValue();
    readOneFieldValue(fv);
    return fv;
  }

  /**
   * The reply begins with a binding count instead of a status, and zero gives null. Each binding
   * is then a field id integer followed by one value in readOneFieldValue's layout, read in order.
   * A parse exception anywhere in the loop is caught and gives null.
   */
  public OVwFieldBindList OVwDbGetCapabilityFieldValues(int objectId) {
    String mesgString;
    String theMesg = null;

    cat.debug("OVwDbGetCapabilityFieldValues for objID " + objectId);
    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETCAPABILITYFIELDVALUES+ " " + objectId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();

	int countBindings = readOneInt();
	// A -1 from a failed read is not zero, so it reaches the array allocation. The negative size
	// throws there, and the catch below turns that into null.
	if (countBindings == 0)
	  return null;

	OVwFieldBindList fbl = new OVwFieldBindList();
	fbl.count = countBindings;
	fbl.fields = new OVwFieldBinding[fbl.count];

	for (int i = 0; i < fbl.count; i++) {
	  fbl.fields[i] = new OVwFieldBinding();
	  fbl.fields[i].field_val = new OVwFieldValue();
	  fbl.fields[i].field_id = readOneInt();
	  readOneFieldValue(fbl.fields[i].field_val);
	}

	return fbl;
      }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("Exception OVwDbGetCapabilityFieldValues " + e);
      return null;
    }

  }

  /**
   * The arguments after the request code are "|"-separated: flags, the character length of the
   * serialized id list, then the list itself. With clientID 7003, flags 0 and a 9-character list,
   * the request is "7003 2130|0|9|" followed by the list.
   */
  public OVwObjectFieldList OVwDbGetFieldValuesByObjects(OVwObjectIdList objIDs, int fieldFlags) {
    String mesgString;
    String theMesg = null;

    try {
      String strOfObjectIDs = objIDs.serializeObjectIdList();
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDVALUESBYOBJECTS+ FIELD_SEP + fieldFlags + FIELD_SEP + strOfObjectIDs.length() + FIELD_SEP + strOfObjectIDs);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetFieldValuesByObjects got exception " + e);
      return null;
    }
    // This reply has no status integer in front. reconstructObjectFieldList reads the count and
    // entries directly, and stops at the first exception, leaving later entries null.
    OVwObjectFieldList thisList = new OVwObjectFieldList();
    reconstructObjectFieldList(thisList);
    return thisList;
  }

  /**
   * Same reply layout as OVwDbGetCapabilityFieldValues (count, then a field id and value per
   * binding), but keyed by a name field id instead of an object id.
   */
  public OVwFieldBindList OVwDbGetNameFieldValues(int nameFieldId) {
    String mesgString;
    String theMesg = null;

    cat.debug("OVwDbGetNameFieldValues for objID " + nameFieldId);
    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETNAMEFIELDVALUES+ " " + nameFieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();

	int countBindings = readOneInt();
	if (countBindings == 0)
	  return null;

	OVwFieldBindList fbl = new OVwFieldBindList();
	fbl.count = countBindings;
	fbl.fields = new OVwFieldBinding[fbl.count];

	for (int i = 0; i < fbl.count; i++) {
	  fbl.fields[i] = new OVwFieldBinding();
	  fbl.fields[i].field_val = new OVwFieldValue();
	  fbl.fields[i].field_id = readOneInt();
	  readOneFieldValue(fbl.fields[i].field_val);
	}

	return fbl;
      }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("Exception OVwDbGetNameFieldValues " + e);
      return null;
    }

  }

	/**
	 * Sends the scope object id and base name separated by spaces. Status 0 gives null, otherwise
	 * the unique name follows as a length-prefixed body.
	 */
	public String OVwDbGetUniqObjectName(int scopeObject, String baseName) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETUNIQOBJECTNAME + " " + scopeObject + " " + baseName);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbGetUniqObjectName got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    byte [] bytes = readLenAndBytes();
    return new String(bytes);

	}

  /**
   * The reply integer is the object id. A failed send returns 0 (ovwNullObjectId); an unreadable
   * reply comes back as -1 from readOneInt.
   */
  public int OVwDbHostnameToObjectId(java.lang.String hostName) {
    String theMesg = null;
    String mesgString;

    try {
      //<msgid> <hostname>
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBHOSTNAMETOOBJECTID + " " + hostName);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
      int objID = readOneInt();
      return objID;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return 0;
    }
  }

  /**
   * Status 0 gives null, otherwise the host name follows as a length-prefixed body.
   */
  public String OVwDbObjectIdToHostname(int objectId) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBOBJECTIDTOHOSTNAME + " " + objectId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbObjectIdToHostname got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 0) {
      return null;
    }

    byte []  bytes = readLenAndBytes();
    return new String(bytes);

  }

  /**
   * Sends type and flags before the name. The reply integer is the new field id, or -1 when the
   * send fails.
   */
  public int OVwDbCreateField(java.lang.String fieldName, int fieldType, int fieldFlags){
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBCREATEFIELD + " " + fieldType + " " + fieldFlags + " " + fieldName);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbCreateField got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbCreateField got fieldId " + aStatus);
    return aStatus;

  }

  /**
   * Returns the server's reply integer, or -1 when the send fails.
   */
  public int OVwDbDeleteField(int fieldId){
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBDELETEFIELD + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbDeleteField got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbDeleteField got status " + aStatus);
    return aStatus;

  }

  /**
   * Object id, field id and enum value go space-separated. Returns the reply integer, or -1 when
   * the send fails.
   */
  public int OVwDbSetFieldEnumByValue(int objectId, int fieldId, int enumId) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETFIELDENUMBYVALUE + " " + objectId + " " + fieldId + " " + enumId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetFieldEnumByValue got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbSetFieldEnumByValue got status " + aStatus);

    return aStatus;
  }

  /**
   * The wire order differs from the parameter order: parent, type, layout style, policy, layoutOn,
   * then the name. The name is followed by "|" and the serialized map info. The reply integer is
   * the new submap id, or -1 when the send fails.
   */
  public int OVwCreateSubmap(OVwMapInfo currMapInfo, int parentObjectId,
			     int submapType, int layoutStyle, java.lang.String submapName,
			     int submapPolicy, int layoutOn) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " +_MSG_OVW_CREATESUBMAP + " " + parentObjectId + " " + submapType + " " + layoutStyle +
			      " " + submapPolicy + " " + layoutOn + " " + submapName + FIELD_SEP + serializeMapInfo(currMapInfo));
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwCreateSubmap got exception " + e);
      return -1;
    }

    int newSubmapId = readOneInt();
    cat.debug("OVwCreateSubmap got status " + newSubmapId);
    return newSubmapId;
  }
  /**
   * Submap id first, then the map info. Returns the reply integer, or -1 when the send fails.
   */
  public int OVwDeleteSubmap(OVwMapInfo currMapInfo, int mapID) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " +_MSG_OVW_DELETESUBMAP + " " + mapID + " " + serializeMapInfo(currMapInfo));
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwCreateSubmap got exception " + e);
      return -1;
    }

    int delStatus = readOneInt();
    cat.debug("OVwDeleteSubmap got status " + delStatus);
    return delStatus;
  }

  /**
   * After the request code come the map info, a literal "|", and then object id, submap id,
   * behavior, hidden and status source, space-separated; label, symbol type and position text
   * follow, joined by "|". The header counts encoded bytes, so a label with multi-byte characters
   * keeps header and body in step. The reply integer is the new symbol id.
   */
  public int OVwCreateSymbol(OVwMapInfo mapInfo, int objectId, int submapId,
                             java.lang.String label, java.lang.String symbol_type, int behavior,
                             int hidden, OVwSymbolPosition symbol_pos, int status_source) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_CREATESYMBOL+ " " + serializeMapInfo(mapInfo) + "|" + objectId + " " + submapId + " " +
			 behavior + " " + hidden + " " + status_source
			 + " " + label + FIELD_SEP + symbol_type + FIELD_SEP + symbol_pos.toString());

      byte [] mesgBytes = mesgString.getBytes();
      theMesg = (new Integer(mesgBytes.length).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgBytes, 0, mesgBytes.length);
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwCreateSymbol got exception " + e);
      return -1;
    }

    int aSymbolID = readOneInt();
    cat.debug("got status " + aSymbolID);
    return aSymbolID;
  }

  /**
   * Framed like OVwCreateSymbol, but the numeric run is submap id, status source, behavior,
   * hidden. The selection name comes next, then label, type and position joined by "|". The header
   * also counts encoded bytes.
   */
  public int OVwCreateSymbolBySelectionName(OVwMapInfo mapInfo, int submapId,  java.lang.String selectionName, java.lang.String label, java.lang.String symbol_type, int behavior,
					    int hidden, OVwSymbolPosition symbol_pos, int status_source) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " +_MSG_OVW_CREATESYMBOLBYSELECTIONNAME + " " + serializeMapInfo(mapInfo) + "|" + submapId + " " +
			 status_source + " " + behavior
			 + " " + hidden + " " + selectionName + FIELD_SEP + label + FIELD_SEP + symbol_type + FIELD_SEP + symbol_pos.toString());

      theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwCreateSymbolBySelectionName got exception " + e);
      return -1;
    }

    int aSymbolID = readOneInt();
    cat.debug("got status " + aSymbolID);
    return aSymbolID;
  }

  /**
   * Same layout as OVwCreateSymbolBySelectionName, with the host name where the selection name
   * would be.
   */
  public int OVwCreateSymbolByHostname(OVwMapInfo mapInfo, int submapId,  java.lang.String hostname, java.lang.String label, java.lang.String symbol_type, int behavior,
				       int hidden, OVwSymbolPosition symbol_pos, int status_source) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " +_MSG_OVW_CREATESYMBOLBYHOSTNAME + " " + serializeMapInfo(mapInfo) + "|" + submapId + " " +
			 status_source + " " + behavior
			 + " " + hidden + " " + hostname + FIELD_SEP + label + FIELD_SEP + symbol_type + FIELD_SEP + symbol_pos.toString());

      theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwCreateSymbolByHostname got exception " + e);
      return -1;
    }

    int aSymbolID = readOneInt();
    cat.debug("got status " + aSymbolID);
    return aSymbolID;
  }

  /**
   * The host name is the last token. The reply integer is returned as is, and -1 covers a failed
   * send or read.
   */
  public int OVwDbCreateObjectByHostname(java.lang.String hostName) {
    String theMesg = null;
    String mesgString;

    try {
      //<msgid> <hostname>
      mesgString = new String(clientID + " " + this._MSG_OVW_DBCREATEOBJECTBYHOSTNAME + " " + hostName);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
      int status = readOneInt();
      cat.debug("got status " + status);
      return status;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return -1;
    }
  }

  /**
   * Takes one OVwFieldBinding and sends its toString form. A null argument returns -1 without any
   * I/O. The reply integer is returned unchanged.
   */
  public int OVwDbCreateObject(OVwFieldBinding fieldBindList) {
    if (fieldBindList == null) {
      cat.warn("fieldBindList is null, turning null OVwObjectIdList");
      return -1;
    }
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_DBCREATEOBJECT + " " + fieldBindList.toString());
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbCreateObject got exception " + e);
      return -1;
    }


    return readOneInt();
  }

  /**
   * The constants travel in their toString form after the field id. A null enumConsts throws
   * inside the try block and yields -1.
   */
  public int OVwDbSetEnumConstants(int fieldId,  OVwEnumConstants enumConsts) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_DBSETENUMCONSTANTS + " " + fieldId + " " + enumConsts.toString());
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbSetEnumConstants got exception " + e);
      return -1;
    }

    int status = readOneInt();
    cat.debug("got status " + status);
    return status;
  }

  /**
   * Same layout as OVwDbSetEnumConstants, under the append request code.
   */
  public int OVwDbAppendEnumConstants(int fieldId,  OVwEnumConstants enumConsts) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_DBAPPENDENUMCONSTANTS + " " + fieldId + " " + enumConsts.toString());
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbAppendEnumConstants got exception " + e);
      return -1;
    }

    int status = readOneInt();
    cat.debug("got status " + status);
    return status;
  }

  /**
   * A negative reply is an error code, thrown with its sign flipped: -3 becomes code 3, and a
   * failed read's -1 becomes 1. Zero gives null. A positive reply is followed by the
   * count-and-list layout read by reconstructObjectIdList. There is no throws clause, so
   * LibOvwException has to be an unchecked exception for this to compile.
   */
  public OVwObjectIdList OVwDbListObjectsByFieldValues(OVwFieldBindList fieldBindList) {
    if (fieldBindList == null) {
      cat.warn("fieldBindList is null, turning null OVwObjectIdList");
      return null;
    }
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBLISTOBJECTSBYFIELDVALUES + " " + fieldBindList.toString());
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbListObjectsByFieldValues got exception " + e);
      return null;
    }

    int countObjs = readOneInt();

    cat.debug("got status " + countObjs);
    if (countObjs < 0)
      throw new LibOvwException(-countObjs);

    if (countObjs == 0)
      return null;

    return reconstructObjectIdList();

  }

  /**
   * Sends alertType as a decimal, then the message text. Returns the reply integer, or -1 when the
   * send fails.
   */
  public int OVwAlertMsg(int alertType, java.lang.String mesg) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_ALERTMSG + " " + alertType + " " + mesg);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbSetEnumConstants got exception " + e);
      return -1;
    }

    int status = readOneInt();
    cat.debug("got status " + status);
    return status;

  }

  /**
   * After the request code come the endpoints, label|type|plane, hidden and behavior, then map
   * info and "|" with the field bindings' toString. A zero reply counts as failure: OVwError
   * fetches the server's error code, which is thrown unchanged rather than negated. Other replies,
   * including -1 from a failed read, are returned.
   */
  public int OVwCreateConnSymbolByName(OVwMapInfo mapInfo, OVwFieldBinding obj_field_bindings, int endpoint1, int endpoint2,
                                       String label, String symbol_type, int plane, int hidden, int behavior) throws LibOvwException{
    String theMesg = null;
    String mesgString;
    try {
      String objectCreateFieldBindings = (new String(" " + endpoint1 + " " + endpoint2 + " " + label + FIELD_SEP + symbol_type + FIELD_SEP + plane + " " +
			 hidden + " " + behavior
                        + " " + serializeMapInfo(mapInfo) + FIELD_SEP + obj_field_bindings.toString()));
      // objectCreateFieldBindings starts with a space, so joining it straight to the code still
      // keeps the tokens apart.
      mesgString = new String(clientID + " " + this._MSG_OVW_CREATECONNSYMBOLBYNAME + objectCreateFieldBindings);
      theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("OVwDisplaySubmap got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 0) {
      // OVwError makes a second full round trip on the same socket before the exception is thrown,
      // so the connection is back in request-and-reply step afterwards.
      aStatus = OVwError();
      throw new LibOvwException(aStatus);
    }

    return aStatus;

  }

  /**
   * The name is the last token. The reply integer is the object id; a failed send gives 0.
   */
  public int OVwDbNameToObjectId(int scopeObjectId, java.lang.String name ) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBNAMETOOBJECTID + " " + scopeObjectId + " " + name);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
      int objID = readOneInt();
      return objID;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return 0;
    }
  }

  /**
   * The value travels in its toString form. Only a reply of exactly -1 throws, as
   * LibOvwException(1); other negative replies are returned unchanged.
   */
  public int OVwDbSetFieldValue(int objectId, int fieldId, OVwFieldValue value) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETFIELDVALUE + " " + objectId + " " + fieldId + " " + value.toString());
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbSetFieldValue got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    if (aStatus == -1)
      throw new LibOvwException(-aStatus);

    return aStatus;
  }

  /**
   * A failed send throws LibOvwException(0) instead of returning a code. A negative reply throws
   * with its sign flipped, and zero or positive replies are returned.
   */
  public int OVwDbSetHostname(int objectId, String hostname) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETHOSTNAME + " " + objectId + " " + hostname);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbSetHostname got exception " + e);
      throw new LibOvwException(0);
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbSetHostname got status " + aStatus);
    if (aStatus < 0)
      throw new LibOvwException(-aStatus);

    return aStatus;
  }

  /**
   * Same error handling as OVwDbSetHostname, with the selection name as the last token.
   */
  public int OVwDbSetSelectionName(int objectId, String selection_name) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETSELECTIONNAME + " " + objectId + " " + selection_name);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbSetSelectionName got exception " + e);
      throw new LibOvwException(0);
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbSetSelectionName got status " + aStatus);
    if (aStatus < 0)
      throw new LibOvwException(-aStatus);

    return aStatus;
  }

  /**
   * The id list travels in its toString form. A failed send throws code 0, and a negative reply
   * throws with its sign flipped.
   */
  public int OVwDbUnsetFieldValues(int objectId, OVwFieldIdList fIDlist) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBUNSETFIELDVALUES + " " + objectId + " " + fIDlist.toString());
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbUnsetFieldValues got exception " + e);
      throw new LibOvwException(0);
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbUnsetFieldValues got status " + aStatus);
    if (aStatus < 0)
      throw new LibOvwException(-aStatus);

    return aStatus;
  }

  /**
   * Map info, then "|" and the symbol id list's toString. Errors are handled as in
   * OVwDbUnsetFieldValues.
   */
  public int OVwDeleteSymbols(OVwMapInfo mapInfo, OVwSymbolIdList symbolIDlist) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DELETESYMBOLS + " " + serializeMapInfo(mapInfo) + FIELD_SEP + symbolIDlist.toString());
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDeleteSymbols got exception " + e);
      throw new LibOvwException(0);
    }

    int aStatus = readOneInt();
    cat.debug("OVwDeleteSymbols got status " + aStatus);
    if (aStatus < 0)
      throw new LibOvwException(-aStatus);

    return aStatus;
  }

  /**
   * Success here is a status of exactly 1, after which the name follows as a length-prefixed body.
   * Any other status gives null.
   */
  public String OVwGetAppName() {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_GETAPPNAME);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwGetAppName got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 1) {
      byte [] bytes = readLenAndBytes();
      return new String(bytes);
    }
    return null;
  }

  /**
   * Endpoint ids come before the map info. A status of exactly 1 is followed by one body split on
   * "|" by reconstructSymbolInfo. A parse error there leaves the fields read so far, and the
   * object is still returned.
   */
  public OVwSymbolInfo OVwGetConnSymbol(OVwMapInfo mapInfo, int endpoint1Id, int endpoint2Id) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_GETCONNSYMBOL + " " + endpoint1Id + " " + endpoint2Id + " " +  serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwGetConnSymbol got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    if (aStatus == 1) {
      byte [] bytes = readLenAndBytes();
      String tlvString = new String(bytes);
      OVwSymbolInfo aSymbol = new OVwSymbolInfo();
      reconstructSymbolInfo(new StringTokenizer(new String(tlvString), FIELD_SEP), aSymbol);
      return aSymbol;
    }
    return null;
  }

  /**
   * The filter text comes before the map info. A zero reply gives null; otherwise a second count
   * and a comma-separated body follow, read by readObjectIdList.
   */
  public OVwObjectIdList OVwGetSelections(OVwMapInfo mapInfo,  java.lang.String objectSelectionFilter) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_GETSELECTIONS + " " + objectSelectionFilter + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwGetSelections got exception " + e);
      return null;
    }

    int nObjects = readOneInt();
    cat.debug("got status " + nObjects);
    if (nObjects == 0)
      return null;

    return readObjectIdList();
  }

  /**
   * Reads a count integer. Zero gives an empty list with null ids, and no body is read. Otherwise
   * one length-prefixed body of comma-separated ids is read and exactly count of them are parsed:
   * count 3 with body "12,34,56" gives ids 12, 34 and 56. Too few tokens or a non-number gives
   * null, and extra tokens are ignored.
   */
  private OVwObjectIdList readObjectIdList() {
    OVwObjectIdList objectIdListStruct = new OVwObjectIdList();
    objectIdListStruct.count = readOneInt();
    if (objectIdListStruct.count == 0) {
      objectIdListStruct.object_ids = null;
      return objectIdListStruct;
    }

    objectIdListStruct.object_ids = new int[objectIdListStruct.count];

    byte [] bytes = readLenAndBytes();
    String objectIdListString = new String(bytes);
    StringTokenizer objectIdListTokenizer = new StringTokenizer(objectIdListString, ",");
    try {
      for (int i = 0; i < objectIdListStruct.count; i++)
	objectIdListStruct.object_ids[i] = (Integer.parseInt(objectIdListTokenizer.nextToken()));
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("error reconstructing object id list " + e);
      return null;
    }
    return objectIdListStruct;

  }
  /**
   * Closing the socket also closes both streams taken from it. This needs a socket from a
   * successful InitSession, and it returns 0 once the close succeeds.
   */
  public int OVwDone() {
    try {
      cat.debug("got to OVwDone, closing and nulling socket");
      ovw_socket.close();
      ovw_socket = null;
      return 0;
    }
    catch (java.io.IOException e) {
      cat.error("exception while calling OVwDone " + e);
      return -1;
    }
  }

  /**
   * No status integer here: the reply is a length-prefixed body passed to reconstructFieldList,
   * which may read more bodies when the first runs out of tokens. An exception anywhere in sending
   * or parsing gives null.
   */
  public OVwFieldList OVwDbListFields(int req_type) {
    String theMesg = null;
    String mesgString;
    cat.debug("got to OVwDbListFields");
    try {
      //<msgid> <req_type>
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBLISTFIELDS + " " + req_type);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
      cat.debug("sent request to the server");
      byte [] bytes = readLenAndBytes();
	return reconstructFieldList(bytes);
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("Error sending to server socket " + e);
      return null;
    }
  }

  /**
   * boolVal is sent as the int given, with no conversion. Returns the reply integer, or -1 when
   * the send fails.
   */
  public int OVwDbSetFieldBooleanValue(int objectId, int fieldId, int boolVal) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETFIELDBOOLEANVALUE + " " + objectId + " " + fieldId + " " + boolVal);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetFieldBooleanValue got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbSetFieldBooleanValue got status " + aStatus);
    return aStatus;

  }

  /**
   * Object id and field id only. Returns the reply integer, or -1 when the send fails.
   */
  public int OVwDbUnsetFieldValue(int objectId, int fieldId) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBUNSETFIELDVALUE + " " + objectId + " " + fieldId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbUnsetFieldValue got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbUnsetFieldValue got status " + aStatus);
    return aStatus;

  }

  /**
   * The enum name is the last token. Returns the reply integer, or -1 when the send fails.
   */
  public int OVwDbSetFieldEnumByName(int objectId, int fieldId, java.lang.String enumString) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETFIELDENUMBYNAME + " " + objectId + " " + fieldId + " " + enumString);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetFieldEnumByName got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbSetFieldEnumByName got status " + aStatus);
    return aStatus;

  }

  /**
   * The value travels as a decimal after the object and field ids. Returns the reply integer, or
   * -1 when the send fails.
   */
  public int OVwDbSetFieldIntegerValue(int objectId, int fieldId, int intVal) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETFIELDINTEGERVALUE + " " + objectId + " " + fieldId + " " + intVal);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetFieldIntegerValue got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("OVwDbSetFieldIntegerValue got status " + aStatus);
    return aStatus;

  }

  /**
   * The string value is the last token of the request. The initial -1 is replaced by the reply
   * integer once the send succeeds.
   */
  public int OVwDbSetFieldStringValue(int objectId, int fieldId, java.lang.String stringVal) {
    int aStatus = -1;
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DBSETFIELDSTRINGVALUE + " " + objectId + " " + fieldId + " " + stringVal);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetFieldStringValue got exception " + e);
      return -1;
    }

    aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;
  }

   /**
    * Submap id and both endpoints come first, then label|type|plane, hidden, behavior and the map
    * info. The header counts encoded bytes. The reply integer is returned without further checks.
    */
   public int OVwCreateConnSymbol(OVwMapInfo mapInfo, int submapId, int endpoint1, int endpoint2,
                                  java.lang.String label, java.lang.String symbol_type, int plane, int hidden, int behavior) {

    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_CREATECONNSYMBOL + " " + submapId + " " + endpoint1 + " " + endpoint2 + " " + label + FIELD_SEP + symbol_type + FIELD_SEP + plane + " " + hidden + " " + behavior + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("OVwDisplaySubmap got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);

    return aStatus;

  }

  /**
   * The reply is a status, with zero giving null, followed by a submap count. A positive count is
   * followed by one "|"-separated body of nine fields per submap, parsed by reconstructSubmapList.
   * A count of zero or less yields a list carrying that count and null submaps.
   */
  public OVwSubmapList OVwListSubmaps(OVwMapInfo mapInfo, java.lang.String searchString,  int  absoluteOrRecursive,  OVwFieldBindList fieldsForFilter) {
    String theMesg = null;
    String mesgString;

    try {
	//<msgid> <scope>|<name>|<mapinfo>|<filterlen>|<filter>
	String fieldsForFilterString = null;
	// A null filter is sent as "0". Its length of 1 still goes in front, so the request ends
	// "|1|0".
	if (fieldsForFilter == null)
	  fieldsForFilterString = new String("0");
	else
	  fieldsForFilterString = fieldsForFilter.toString();
	mesgString = new String(clientID + " " + this._MSG_OVW_LISTSUBMAPS + " " + absoluteOrRecursive + FIELD_SEP + searchString + FIELD_SEP + serializeMapInfo(mapInfo) + FIELD_SEP + fieldsForFilterString.length() + FIELD_SEP + fieldsForFilterString);

	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
	cat.debug("sent " + mesgString);

    }
    catch (Exception e) {
      cat.error("OVwDisplaySubmap got exception " + e);
      return null;
    }

    int countSubmaps = readOneInt();
    cat.debug("got status " + countSubmaps);
    if (countSubmaps == 0)
      return null;

    int count = readOneInt();
    OVwSubmapList aList = new OVwSubmapList();
    aList.count = count;
    cat.debug("got a list of " + count + " submaps");
    if (count > 0) {
      byte [] bytes = readLenAndBytes();
      reconstructSubmapList(count, aList, new String(bytes));
    }
    else {
      aList.submaps = null;
    }

    return aList;
  }

    /**
     * Allocates count entries and fills them from one shared tokenizer, nine tokens per submap, in
     * reconstructSubMapInfo's order. A failed record is logged, and the loop goes on with the same
     * tokenizer.
     */
    public static void reconstructSubmapList(int count, OVwSubmapList aList, String stringData) {
      aList.submaps = new OVwSubmapInfo[count];
      cat.debug("read " + stringData.length() + " bytes of submapList");
      StringTokenizer submapTokenizer = new StringTokenizer(new String(stringData), FIELD_SEP);
      for (int i = 0; i < count; i++) {
	aList.submaps[i] = new OVwSubmapInfo();
	if (reconstructSubMapInfo(aList.submaps[i], submapTokenizer) == -1)
	  cat.error("failure reconstructing submap " + i);
      }

    }

  /**
   * Takes a single binding. The reply layout matches OVwGetSelections: a non-zero count, then a
   * second count and a comma-separated body, parsed inline. Unlike OVwDbListObjectsByFieldValues,
   * a negative first value does not throw; it goes on to read the second count.
   */
  public OVwObjectIdList OVwDbListObjectsByFieldValue(OVwFieldBinding fieldBindList) {
    if (fieldBindList == null) {
      cat.warn("fieldBindList is null, turning null OVwObjectIdList");
      return null;
    }
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBLISTOBJECTSBYFIELDVALUE + " " + fieldBindList.toString());
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbListObjectsByFieldValue got exception " + e);
      return null;
    }

    int countObjs = readOneInt();

    cat.debug("got status " + countObjs);
    if (countObjs == 0)
      return null;

    OVwObjectIdList resultList = new OVwObjectIdList();
    resultList.count = readOneInt();
    if (resultList.count == 0) {
      resultList.object_ids = null;
      return resultList;
    }

    resultList.object_ids = new int[resultList.count];

    byte [] bytes = readLenAndBytes();
    String objectIdListString = new String(bytes);
    StringTokenizer objectIdListTokenizer = new StringTokenizer(objectIdListString, ",");
    try {
      for (int i = 0; i < resultList.count; i++)
	resultList.object_ids[i] = (Integer.parseInt(objectIdListTokenizer.nextToken()));
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("error reconstructing object id list " + e);
      return null;
    }
    return resultList;

  }

  /**
   * Symbol id before map info. Returns the reply integer, or -1 when the send fails.
   */
  public int OVwDeleteSymbol(OVwMapInfo mapInfo , int symbolId) {
    int aStatus = -1;
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DELETESYMBOL + " " + symbolId + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDeleteSymbol got exception " + e);
      return -1;
    }

    aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;

  }

  /**
   * Submap id before map info. Returns the reply integer, or -1 when the send fails.
   */
  public int OVwDisplaySubmap(OVwMapInfo mapInfo, int submapId) {
    int aStatus = -1;
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_DISPLAYSUBMAP + " " + submapId + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDisplaySubmap got exception " + e);
      return -1;
    }

    aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;
  }

  /**
   * Sends only the client id and code; the reply integer is the server's current error code.
   * OVwCreateConnSymbolByName relies on this after a zero reply.
   */
  public  int OVwError() {
    int aStatus = -1;
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_ERROR);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwError got exception " + e);
      return -1;
    }

    aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;

  }

  /**
   * Map info, flags and message are joined by commas after one space. With clientID 7003 and flags
   * 1, the request is "7003 42 <mapinfo>,1,<message>".
   */
  public int OVwBusy(OVwMapInfo mapInfo, String busyMsg, int flags) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_BUSY + " " + serializeMapInfo(mapInfo) + "," + flags + "," + busyMsg);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwBusy got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;
  }

  /**
   * Map info, submap id and resource name are joined by commas, as in OVwBusy.
   */
  public int OVwSetBackgroundGraphic(OVwMapInfo mapInfo, int submapId, java.lang.String graphic_resource_name) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_SETBACKGROUNDGRAPHIC + " " + serializeMapInfo(mapInfo) + "," + submapId + "," + graphic_resource_name);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetBackgroundGraphic got exception " + e);
      return -1;
    }

    int aStatus = readOneInt();
    cat.debug("got status " + aStatus);
    return aStatus;

  }

  /**
   * The reply integer is the field id. A failed send gives 0, which equals ovwNullFieldId.
   */
  public int OVwDbFieldNameToFieldId(java.lang.String  fieldName) {
    String theMesg = null;
    String mesgString;

    try {
      //<msgid> <fieldname>
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBFIELDNAMETOFIELDID + " " + fieldName);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
      int objID = readOneInt();
      return objID;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return 0;
    }
  }

  /**
   * Success here is a status of 0, the reverse of the lookups above. The body holds four
   * space-separated fields that reconstructMapInfo reads: name, creation time, last-closed time
   * and root submap id. Any other status is logged and gives null.
   */
  public OVwMapInfo OVwGetMapInfo() {
    String theMesg = null;
    String mesgString;

    try {
      // The trailing space is part of the request and is counted in the header.
      mesgString = new String(clientID + " " + this._MSG_OVW_GETMAPINFO + " ");
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
      int status = readOneInt();
      if (status == 0) {
	byte [] bytes = readLenAndBytes();
	return reconstructMapInfo(new String(bytes));
      }
      cat.error("getMapInfo failed");
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return null;
    }
    return null;
  }

  /**
   * Object id, then the enum name. The reply integer is the enum index, and -1 comes back when
   * sending fails.
   */
  public int OVwDbGetEnumValue(int objectId, java.lang.String enumString) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETENUMVALUE + " " + objectId + " " + enumString);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
      int enumIndex = readOneInt();
      cat.debug("got enum index " + enumIndex);
      return enumIndex;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return -1;
    }
  }

  /**
   * autoAck comes before the map info. Returns the reply integer, or -1 on a send failure.
   */
  public int OVwAckMapClose(OVwMapInfo mapInfo, int autoAck) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_ACKMAPCLOSE + " " + autoAck + " " + serializeMapInfo(mapInfo));
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
      int status = readOneInt();
      cat.debug("got status " + status);
      return status;
    }
    catch (Exception e) {
      cat.error("caught exception doing ack map close " + e);
      return -1;
    }

  }

  /**
   * Object id, new status, then map info. Returns the reply integer, or -1 on a send failure.
   */
  public int OVwSetStatusOnObject(OVwMapInfo mapInfo, int objectId, int newStatus){
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_SETSTATUSONOBJECT + " " + objectId + " " + newStatus + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int status = readOneInt();
	cat.debug("got status " + status);
	return status;
    }
    catch (Exception e) {
      cat.error("got exception setting status on object " + e);
      return -1;
    }
  }

  /**
   * A zero status gives null. Otherwise the body is six "|"-separated integers read by
   * reconstructObjInfo: "12|0|1|2|2|0" gives object 12, child submap 0, one symbol, statuses 2 and
   * 2, and scope 0.
   */
  public OVwObjectInfo OVwGetObjectInfo(OVwMapInfo mapInfo, int objectId) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_GETOBJECTINFO + " " + objectId + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int objStatus = readOneInt();
	cat.debug("got status " + objStatus);
	if (objStatus == 0) {
	  cat.error("got no object info back");
	  return null;
	}

	OVwObjectInfo obj = reconstructObjInfo(new String(readLenAndBytes()));
	cat.debug("get an object info back, now reconstruct it");
	return obj;
    }
    catch (Exception e) {
      cat.error("exception in get object info " + e);
      return null;
    }
  }

  /**
   * A zero status gives null. Otherwise a count follows, and the array is sized before
   * reconstructSymbolList reads one body holding that many symbols in reconstructSymbolInfo's
   * token order.
   */
  public OVwSymbolList OVwGetSymbolsByObject(OVwMapInfo mapInfo, int objectId) {
    StringBuffer theMesg = new StringBuffer();
    String mesgString;
    try {
	theMesg.append(clientID);
	theMesg.append(" ");
	theMesg.append(_MSG_OVW_GETSYMBOLSBYOBJECT);
	theMesg.append(" ");
	theMesg.append(objectId);
	theMesg.append(" ");
	theMesg.append(serializeMapInfo(mapInfo));
	mesgString = new String(theMesg);
	// The buffer is reused to hold the padded length header.
	theMesg = new StringBuffer(new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.toString().getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int goodAttempt = readOneInt();
	if (goodAttempt == 0) {
	  cat.error("error getting symbols by object");
	  return null;
	}

	OVwSymbolList symbols = new OVwSymbolList();
	symbols.count = readOneInt();
	symbols.symbols = new OVwSymbolInfo[symbols.count];
	reconstructSymbolList(symbols);

	return symbols;
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("Exception deleting object " + e);
      return null;
    }
  }

  /**
   * Same reply layout as OVwDbGetCapabilityFieldValues: a binding count (zero gives null), then a
   * field id and one field value per binding.
   */
  public OVwFieldBindList OVwDbGetFieldValues(int objectId) {
    String theMesg = null;
    String mesgString;

    cat.debug("OVwDbGetFieldValues for objID " + objectId);
    try {
	//<msgid> <objectid>
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBGETFIELDVALUES+ " " + objectId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();

	int countBindings = readOneInt();
	if (countBindings == 0)
	  return null;

	OVwFieldBindList fbl = new OVwFieldBindList();
	fbl.count = countBindings;
	fbl.fields = new OVwFieldBinding[fbl.count];

	for (int i = 0; i < fbl.count; i++) {
	  fbl.fields[i] = new OVwFieldBinding();
	  fbl.fields[i].field_val = new OVwFieldValue();
	  fbl.fields[i].field_id = readOneInt();
	  readOneFieldValue(fbl.fields[i].field_val);
	}

	return fbl;
      }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("Exception OVwDbGetFieldValues " + e);
      return null;
    }

  }

  /**
   * Reads three integers first: the list flag (exactly 1 means list), the field type, and the
   * modified flag (exactly 1 means modified). A non-list value is one length-prefixed body: flag
   * 0, type 1, flag 0 and body "42" give int_val 42. A list adds a count before one "|"-separated
   * body. Parse failures throw to the caller.
   */
  public void readOneFieldValue(OVwFieldValue fv) {
    fv.is_list = (readOneInt() == 1);
    fv.field_type = readOneInt();
    fv.modified = (readOneInt() == 1);

    if (fv.is_list) {
      int fvCount = readOneInt();
      byte [] bytes = readLenAndBytes();
      String fvStr = new String(bytes);
      cat.debug("fv str is " + fvStr);
      fv.list_val = new OVwListFieldValue();
      fv.list_val.count = fvCount;
      fv.list_val.list = new OVwListFieldEntry[fvCount];
      // The tokenizer drops empty elements, so the count matches the tokens only when no element
      // is empty or contains "|".
      StringTokenizer values = new StringTokenizer(fvStr, FIELD_SEP);

      for (int i = 0; i < fvCount; i++) {
	fv.list_val.list[i] = new OVwListFieldEntry();
	String thisElement = values.nextToken();
	cat.debug("in list fv, thisElement is " + thisElement + " and fvStr is " + fvStr);
	switch(fv.field_type) {
	  case ovwBooleanField:
	    // Boolean(String) is true only for "true", ignoring case; a body of "1" gives false.
	    fv.list_val.list[i].bool_val = new Boolean(thisElement);
	    break;
	  case ovwIntField:
	    fv.list_val.list[i].int_val =  Integer.parseInt(thisElement);
	    break;
	  case ovwStringField:
	    fv.list_val.list[i].string_val = new String(thisElement);
	    break;
	  case ovwEnumField:
	    fv.list_val.list[i].enum_val = Integer.parseInt(thisElement);
	    break;
	}
      }
    }
    else {
      // An empty body reaches parseInt for integer and enum types and throws NumberFormatException
      // there.
      byte [] bytes = readLenAndBytes();
      String fvStr = new String(bytes);
      cat.debug("nonlist fv is " + fvStr);
      switch(fv.field_type) {
	case ovwBooleanField:
	  fv.bool_val = new Boolean(fvStr);
	  break;
	case ovwIntField:
	  fv.int_val =  Integer.parseInt(fvStr);
	  break;
	case ovwStringField:
	  fv.string_val = fvStr;
	  break;
	case ovwEnumField:
	  fv.enum_val = Integer.parseInt(fvStr);
	  break;
      }
    }
 }

  /**
   * Returns the reply integer, or -1 when the send throws.
   */
  public int OVwDbDeleteObject(int objectId) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_IDBDELETEOBJECT+ " " + objectId);
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int deleteStatus = readOneInt();
	return deleteStatus;
    }
    catch (Exception e) {
      cat.error("Exception deleting object " + e);
      return -1;
    }
  }

  /**
   * A zero status gives null. Otherwise one body of nine "|"-separated fields is decoded into the
   * submap; decode errors are logged and the partly filled submap is returned.
   */
  public OVwSubmapInfo OVwGetSubmapInfo(OVwMapInfo mapInfo, int submapId) {
    String theMesg = null;
    String mesgString;

    try {
      //<msgid> <submap_id> <mapinfo>
      mesgString = new String(clientID + " " + this._MSG_OVW_GETSUBMAPINFO + " " + submapId + " " + serializeMapInfo(mapInfo));
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
      int status = readOneInt();
      cat.debug("got status " + status);
      if (status == 0) {
	cat.error("got no submapInfo back");
	return null;
      }

      OVwSubmapInfo submap = new OVwSubmapInfo();
      cat.debug("getSubMapInfo succeeded, now read results");
      byte [] bytes = readLenAndBytes();
      try {
	String mapInfoString2 = new String(bytes);
	cat.debug("read " + mapInfoString2);
	reconstructSubMapInfo(submap,  new StringTokenizer(mapInfoString2, FIELD_SEP));
      }
      catch (Exception e) {
	cat.error("error decoding mapinfo " + e);
      }
      return submap;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return null;
    }
  }

  /**
   * The selection name is the last token. The reply integer is returned, or -1 on a send failure.
   */
  public int OVwDbCreateObjectBySelectionName(java.lang.String selectionName) {
    String theMesg = null;
    String mesgString;

    try {
      //<msgid> <selectionname>
      mesgString = new String(clientID + " " + this._MSG_OVW_DBCREATEOBJECTBYSELECTIONNAME + " " + selectionName);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
      int status = readOneInt();
      cat.debug("got status " + status);
      return status;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return -1;
    }

  }

  /**
   * Sends only the map info. Returns the reply integer, or -1 on a send failure.
   */
  public int OVwBeginMapSync(OVwMapInfo mapInfo) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_BEGINMAPSYNC + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int status = readOneInt();
	cat.debug("got status " + status);
	return status;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return -1;
    }
  }

  /**
   * Same request shape as OVwBeginMapSync, under the end-sync code.
   */
  public int OVwEndMapSync(OVwMapInfo mapInfo) {
    String theMesg = null;
    String mesgString;

    try {
	mesgString = new String(clientID + " " + this._MSG_OVW_ENDMAPSYNC + " " + serializeMapInfo(mapInfo));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int status = readOneInt();
	cat.debug("got status " + status);
	return status;
    }
    catch (Exception e) {
      cat.error("Error sending to server socket " + e);
      return -1;
    }
  }

  /**
   * Only the first call does anything. It creates the listener thread with the mask and callback,
   * takes the port it listens on, and tells the server that port and the event mask. No reply is
   * read for this request. Later calls return 0 without using their mask or callback.
   */
  public int OVwAddCallback(long eventMask, ICallback eventCB) throws LibOvwException {
    if (callbackListener == null) {

      callbackListener = new OVwCallbackListenerThread(eventMask, eventCB);
      // The port must be known before the request is built, because it is sent to the server.
      int doorknockListeningPort = callbackListener.getServerPort();

      try {
	// tell the server which port to call back on and which events to send
	String stringMask = buildMaskString(eventMask);
	StringBuffer makeDoorKnockString = new StringBuffer();
	makeDoorKnockString.append(clientID);
	makeDoorKnockString.append(" ");
	makeDoorKnockString.append(_MSG_OVW_CALL_ME_BACK);
	makeDoorKnockString.append(" ");
	makeDoorKnockString.append(doorknockListeningPort);
        makeDoorKnockString.append(" ");
	makeDoorKnockString.append(stringMask);

	String mesgString = new String(makeDoorKnockString);
	cat.debug("OVwAddCallback() about to send to nv app " + mesgString);
	String theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes(), 0, mesgString.length());
	ostream.flush();

	// The thread is started after the request has been flushed.
	callbackListener.start();
      }
      catch (Exception e) {
	cat.error("Error sending cb doorknock to server socket " + e);
	// Cleared so that a later call can try again; the thread was never started.
	callbackListener = null;
	return -1;
      }
    }
    return 0;
  }

  // one "0" or "1" per event bit, for the lowest 42 bits of the mask
  public String buildMaskString(long eventMask) {
    // Logs at info level, once for the mask and once per bit.
    cat.info("building mask for " + eventMask);
    long aMask = 1;
    StringBuffer stringMask = new StringBuffer();
    for (int i = 0; i < 42; i++) {
      // Bits 42 and up of eventMask are not sent. Each of the 42 entries is "0" or "1" followed by
      // a space, 84 characters in all.
      long thisBit = ((eventMask & (aMask << i)) == 0) ? 0 : 1;
      cat.info("mask at position " + i + " is " + thisBit);
      stringMask.append(thisBit);
      stringMask.append(" ");
    }
    String real = new String(stringMask);
    return real;
  }

  /**
   * The reply integer is the object id, and -1 comes back when sending fails.
   */
  public int OVwDbSelectionNameToObjectId(java.lang.String selection_name) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBSELECTIONNAMETOOBJECTID + " " + selection_name);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(),0,mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDbSelectionNameToObjectId got an exception " + e);
      return -1;
    }
    int  status = readOneInt();
    cat.debug("Got status "+status);
    return status;
  }

  /**
   * A failed send returns an empty string, while a zero status returns null. Otherwise the
   * selection name follows as a length-prefixed body.
   */
  public String OVwDbObjectIdToSelectionName(int objID) {
    String theMesg = null;
    String mesgString;

    try {
      mesgString = new String(clientID + " " + this._MSG_OVW_IDBOBJECTIDTOSELECTIONNAME + " " + objID);
      theMesg = (new Integer(mesgString.length()).toString() + "    ");
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(),0,mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwDBObjectIdToSelectionName got an exception " + e);
      return "";
    }
    String selectionName = null;

    int  status = readOneInt();
    if (status == 0)
      selectionName = null;
    else {
      byte [] bytes = readLenAndBytes();
      selectionName = new String(bytes);
      cat.debug("Read " + selectionName);
    }
    return selectionName;
  }

  /**
   * A zero status gives null. Otherwise a count follows, the array is sized, and
   * reconstructSymbolList reads one body; a -1 from that parse also gives null.
   */
  public OVwSymbolList OVwListSymbols (OVwMapInfo mapInfo_p, int submap_id,  int scope, java.lang.String headers) {
    String theMesg = null;
    String mesgString;
    try {
	//<msgid> <submap_id> <scope> <headers> <ovwmapinfo>
	mesgString = new String(clientID + " " + this._MSG_OVW_LISTSYMBOLS+ " " + submap_id + " " + scope + " " + headers + " " + serializeMapInfo(mapInfo_p));
	theMesg = (new Integer(mesgString.length()).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
	int  status = readOneInt();
	cat.debug("Got status "+status);
	if (status == 0) {
	  cat.error("Error listing symbols by map.");
	  return null;
	}

	OVwSymbolList theSymbolList = new OVwSymbolList();
	theSymbolList.count = readOneInt();
	theSymbolList.symbols = new OVwSymbolInfo[theSymbolList.count];
	if (reconstructSymbolList(theSymbolList) != -1)
	  return theSymbolList;
	cat.error("failure reconstructing SymbolList");
	return null;
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("OVwListSymbols got an exception " + e);
      return null;
    }
  }

  /**
   * The map info, the byte length of the symbol list and the list are joined by colons. The header
   * counts bytes. A reply of 1 becomes 0; any other reply becomes -1.
   */
  public int OVwCreateSymbols(OVwMapInfo mapInfo_p, OVwSymbolCreateList symbolInfoList) {
    String theMesg = null;
    String mesgString;

    try {
      String symbolList = serializeSymbolCreateList(symbolInfoList);
	//<msgid> <ovwmapinfo> <symbolcreatelistlen> <symbolcreatelist>
	mesgString = new String(clientID + " " + this._MSG_OVW_CREATESYMBOLS + " " + serializeMapInfo(mapInfo_p) + ":" + symbolList.getBytes().length + ":" + symbolList);
	theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
	ostream.write(theMesg.getBytes(), 0, 4);
	ostream.write(mesgString.getBytes());
	ostream.flush();
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("OVwCreateSymbols() got an exception " + e);
      return -1;
    }
    int  status = readOneInt();
    cat.debug("OVwCreateSymbols() received status " + status);
    return (status == 1 ? 0 : -1);
  }

  /**
   * Fields are "|"-separated: symbol id, type string, setType, map info. The request is built
   * outside the try block, so a null map info throws NullPointerException out of the method. A
   * negative reply throws with its sign flipped.
   */
  public int OVwSetSymbolType(OVwMapInfo mapInfo, int symbolId, String typeString, int setType) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSYMBOLTYPE);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(FIELD_SEP);
    symbolString.append(typeString);
    symbolString.append(FIELD_SEP);
    symbolString.append(setType);
    symbolString.append(FIELD_SEP);
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetSymbolType() got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    cat.debug("Got status: " + antwoord);
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }


  /**
   * A negative reply throws with its sign flipped. Otherwise, zero included, a length-prefixed
   * body is read and split on "|" into the symbol's fields.
   */
  public OVwSymbolInfo OVwGetSymbolInfo(OVwMapInfo mapInfo, int symbolId) throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_GETSYMBOLINFO);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(" ");
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwGetSymbolInfo() got exception " + e);
      return null;
    }

    int antwoord = readOneInt();
    cat.debug("Got status: " + antwoord);
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);
    byte [] bytes = readLenAndBytes();
    String symbolStr = new String(bytes);
    OVwSymbolInfo symbolInfo = new OVwSymbolInfo();
    reconstructSymbolInfo(new StringTokenizer(new String(symbolStr), FIELD_SEP), symbolInfo);
    return symbolInfo;
  }

  /**
   * A null map info returns null without any I/O. The request is map info, then "|" and either "0"
   * or the key fields' length and text. Only a reply of exactly 1 produces a list; any other reply
   * returns null and reads nothing more.
   */
  public OVwObjectList OVwListObjectsOnMap(OVwMapInfo mapInfo, OVwFieldBindList listKeyFields) throws LibOvwException {

    StringBuffer theMesg = new StringBuffer();;
    String mesgString;
    OVwObjectList objectList = null;
    if (mapInfo == null)
      return objectList;

    theMesg.append(clientID);
    theMesg.append(" ");
    theMesg.append(_MSG_OVW_LISTOBJECTSONMAP);
    theMesg.append(" ");
    theMesg.append(serializeMapInfo(mapInfo));
    theMesg.append(FIELD_SEP);
    if (listKeyFields == null) {
      // "0" is written with no separator after it, while the non-null branch writes a length, "|",
      // and the text.
      theMesg.append("0");
    }
    else {
      String fieldBindString = listKeyFields.toString();
      theMesg.append(fieldBindString.length());
      theMesg.append(FIELD_SEP);
      theMesg.append(fieldBindString);
    }
    mesgString = new String(theMesg);
    theMesg = new StringBuffer();
    theMesg.append(new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.toString().getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwListObjectsOnMap() got exception " + e);
      return null;
    }

    int antwoord = readOneInt();
    cat.debug("Got status: " + antwoord);
    if (antwoord == 1) {
      objectList = new OVwObjectList();
      objectList.count = readOneInt();
      if (objectList.count > 0) {
	objectList.objects = new OVwObjectInfo[objectList.count];
	// reconstructObjectList reads one body and fills the pre-sized array from it.
	reconstructObjectList(objectList);
      }
      else
	objectList.objects = null;
    }
    return objectList;
  }

  /**
   * Symbol id, status source and map info are space-separated. A negative reply throws with its
   * sign flipped.
   */
  public int OVwSetSymbolStatusSource(OVwMapInfo mapInfo,  int symbolId,
                                      int statusSource) throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSYMBOLSTATUSSOURCE);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(" ");
    symbolString.append(statusSource);
    symbolString.append(" ");
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetStatusSource got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    cat.debug("Got status " + antwoord);
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * The position is appended through its toString, after "|" and before a space and the map info.
   * A negative reply throws with its sign flipped.
   */
  public int OVwSetSymbolPosition(OVwMapInfo mapInfo, int symbolId, OVwSymbolPosition pPosition) throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSYMBOLPOSITION);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(FIELD_SEP);
    symbolString.append(pPosition);
    symbolString.append(" ");
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetSymbolPosition got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    cat.debug("Got status " + antwoord);
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * Symbol id, label and map info are separated by "|". The header counts encoded bytes, so labels
   * with multi-byte characters stay in step.
   */
  public int OVwSetSymbolLabel(OVwMapInfo mapInfo, int symbolId, String pLabel)  throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSYMBOLLABEL);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(FIELD_SEP);
    symbolString.append(pLabel);
    symbolString.append(FIELD_SEP);
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.getBytes().length).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetSymbolLabel() got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    cat.debug("Got status " + antwoord);
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;

  }

  /**
   * Nulls are sent as the text "null". The object id list is followed by three "|" before the map
   * info. A negative reply throws with its sign flipped.
   */
  public int OVwSetSymbolBehavior(OVwMapInfo mapInfo,  int symbolId,
                                  int newBehavior, String newLabel, String newSymbolType, OVwObjectIdList setToSymbolList) throws LibOvwException {

    String mesgString;
    String theMesg = null;

    StringBuffer symbolString = new StringBuffer();

    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSYMBOLBEHAVIOR);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(" ");
    symbolString.append(newBehavior);
    symbolString.append(" ");
    symbolString.append((newLabel == null ? "null" : newLabel));
    symbolString.append(FIELD_SEP);
    symbolString.append((newSymbolType == null ? "null" : newSymbolType));
    symbolString.append(FIELD_SEP);
    // A null list goes out as "0|", a zero count plus separator.
    symbolString.append((setToSymbolList == null ?  ("0" + FIELD_SEP) : setToSymbolList.serializeObjectIdList()));
    symbolString.append(FIELD_SEP);
    symbolString.append(FIELD_SEP);
    symbolString.append(FIELD_SEP);
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * Uses the submap-title request code; submap id, name and map info are "|"-separated.
   */
  public int OVwSetSubmapName(OVwMapInfo mapInfo,  int submapId,  String name)  throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSUBMAPTITLE);
    symbolString.append(" ");
    symbolString.append(submapId);
    symbolString.append(FIELD_SEP);
    symbolString.append(name);
    symbolString.append(FIELD_SEP);
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.error("OVwSetSubmapName() got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    cat.debug("Got status " + antwoord);
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * Symbol id, new status and map info go space-separated. A negative reply throws with its sign
   * flipped.
   */
  public int OVwSetStatusOnSymbol(OVwMapInfo mapInfo,  int symbolId, int newStatus) throws LibOvwException {
    StringBuffer symbolString = new StringBuffer();
    String mesgString;
    String theMesg = null;

    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSTATUSONSYMBOL);
    symbolString.append(" ");
    symbolString.append(symbolId);
    symbolString.append(" ");
    symbolString.append(newStatus);
    symbolString.append(" ");
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception: " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * The status list travels in its toString form before the map info. A null list or null map info
   * throws NullPointerException out of the method, since both are used before the try block.
   */
  public int OVwSetStatusOnSymbols(OVwMapInfo mapInfo, OVwSymbolStatusList symbolStatusList) throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSTATUSONSYMBOLS);
    symbolString.append(" ");
    symbolString.append(symbolStatusList.toString());
    symbolString.append(" ");
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }


  /**
   * Same layout and error handling as OVwSetStatusOnSymbols, carrying object statuses.
   */
  public int OVwSetStatusOnObjects(OVwMapInfo mapInfo, OVwObjectStatusList objectStatusList) throws LibOvwException {

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();
    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_SETSTATUSONOBJECTS);
    symbolString.append(" ");
    symbolString.append(objectStatusList.toString());
    symbolString.append(" ");
    symbolString.append(serializeMapInfo(mapInfo));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * A negative reply throws with its sign flipped. Otherwise one body follows with a count and
   * that many type names, all "|"-separated.
   */
  public OVwSymbolTypeList OVwListSymbolTypes() throws LibOvwException {
    int theCount = 0;
    OVwSymbolTypeList symbol_types = null;

    String mesgString;
    String theMesg = null;
    StringBuffer symbolString = new StringBuffer();

    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_LISTSYMBOLTYPES);
    symbolString.append(" ");
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    if (aStatus < 0)
      throw new LibOvwException(-aStatus);

    byte [] bytes = readLenAndBytes();
    String symbolTypeString = new String(bytes);

    StringTokenizer symbolTypes = new StringTokenizer(symbolTypeString, FIELD_SEP);
    // "2|typeA|typeB" gives a count of 2 and both names. A count of zero leaves sym_types null.
    theCount = Integer.parseInt(symbolTypes.nextToken().trim());
    symbol_types = new OVwSymbolTypeList();
    symbol_types.count = theCount;
    if (theCount > 0) {
      symbol_types.sym_types = new String[symbol_types.count];
      for (int i = 0; i < theCount; i++)
	symbol_types.sym_types[i] = new String(symbolTypes.nextToken());
    }
    return symbol_types;
  }

  /**
   * A null type is sent as "null". A negative status throws with its sign flipped. Otherwise a
   * count follows, then a field id and one field value per binding.
   */
  public OVwFieldBindList OVwListSymbolTypeCaps(String theType) throws LibOvwException {
    OVwFieldBindList fbl = new OVwFieldBindList();
    StringBuffer symbolString = new StringBuffer();

    String mesgString;
    String theMesg = null;

    symbolString.append(clientID);
    symbolString.append(" ");
    symbolString.append(_MSG_OVW_LISTSYMBOLTYPECAPS);
    symbolString.append(" ");
    symbolString.append((theType == null ? "null" : theType));
    mesgString = new String(symbolString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return null;
    }

    int aStatus = readOneInt();
    if (aStatus < 0)
      throw new LibOvwException(-aStatus);

    fbl.count = readOneInt();
    fbl.fields = new OVwFieldBinding[fbl.count];
    for (int i = 0; i < fbl.count; i++) {
      fbl.fields[i] = new OVwFieldBinding();
      fbl.fields[i].field_val = new OVwFieldValue();
      fbl.fields[i].field_id = readOneInt();
      readOneFieldValue(fbl.fields[i].field_val);
    }

    return fbl;
  }

  /**
   * The flag is appended as "true" or "false". A negative reply throws with its sign flipped, and
   * a failed send returns -1 without logging.
   */
  public int OVwHighlightObject(OVwMapInfo mapInfo, int oid, boolean highlightFlag) throws LibOvwException {
    StringBuffer theMesg = new StringBuffer();;
    String mesgString;

    theMesg.append(clientID);
    theMesg.append(" ");
    theMesg.append(_MSG_OVW_HIGHLIGHTOBJECT);
    theMesg.append(" ");
    theMesg.append(oid);
    theMesg.append(" ");
    theMesg.append(highlightFlag);
    theMesg.append(" ");
    theMesg.append(serializeMapInfo(mapInfo));
    mesgString = new String(theMesg);
    theMesg = new StringBuffer();
    theMesg.append(new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.toString().getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * The ids are sent as "null" or in serialized form, then "`", then map info or "null". A
   * negative reply throws with its sign flipped.
   */
  public int OVwHighlightObjects(OVwMapInfo mapInfo, OVwObjectIdList oids, boolean highlightFlag) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer requestString = new StringBuffer();
    requestString.append(clientID);
    requestString.append(" ");
    requestString.append(_MSG_OVW_HIGHLIGHTOBJECTS);
    requestString.append(" ");
    requestString.append(highlightFlag);

    requestString.append(" ");
    if (oids == null)
      requestString.append("null");
    else
      requestString.append(oids.serializeObjectIdList());
    requestString.append(NESTED_FIELD_SEP);
    if (mapInfo == null)
      requestString.append("null");
    else
      requestString.append(serializeMapInfo(mapInfo));
    mesgString = new String(requestString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }

  /**
   * Map info, "|" and the bindings' toString form, with "null" for a missing part. A negative
   * reply throws with its sign flipped.
   */
  public int OVwSetAppConfigValues(OVwMapInfo mapInfo, OVwFieldBindList fbl) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer requestString = new StringBuffer();
    requestString.append(clientID);
    requestString.append(" ");
    requestString.append(_MSG_OVW_SETAPPCONFIGVALUES);
    requestString.append(" ");
    if (mapInfo == null)
      requestString.append("null");
    else
      requestString.append(serializeMapInfo(mapInfo));
    requestString.append(FIELD_SEP);
    if (fbl == null)
      requestString.append("null");
    else
      requestString.append(fbl.toString());
    mesgString = new String(requestString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    return antwoord;
  }
  /**
   * The reply integer is both the status and the count: a negative value throws with its sign
   * flipped, and otherwise that many bindings follow, each a field id and one field value.
   */
  public OVwFieldBindList OVwGetAppConfigValues(OVwMapInfo mapInfo, String appName) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer requestString = new StringBuffer();
    requestString.append(clientID);
    requestString.append(" ");
    requestString.append(_MSG_OVW_GETAPPCONFIGVALUES);
    requestString.append(" ");
    requestString.append(appName);

    requestString.append(FIELD_SEP);
    requestString.append(serializeMapInfo(mapInfo));
    mesgString = new String(requestString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Caught exception " + e);
      return null;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    OVwFieldBindList fbl = new OVwFieldBindList();
    fbl.count = antwoord;
    fbl.fields = new OVwFieldBinding[fbl.count];
    for (int i = 0; i < fbl.count; i++) {
      fbl.fields[i] = new OVwFieldBinding();
      fbl.fields[i].field_val = new OVwFieldValue();
      fbl.fields[i].field_id = readOneInt();
      readOneFieldValue(fbl.fields[i].field_val);
    }
    return fbl;
  }
  /**
   * A negative reply throws with its sign flipped. Otherwise the message text follows as a
   * length-prefixed body.
   */
  public String OVwErrorMsg(int errCode) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer requestString = new StringBuffer();
    requestString.append(clientID);
    requestString.append(" ");
    requestString.append(_MSG_OVW_ERRORMSG);
    requestString.append(" ");
    requestString.append(errCode);
    mesgString = new String(requestString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Caught exception " + e);
      return null;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);

    byte [] bytes = readLenAndBytes();
    return new String(bytes);
  }

  /**
   * Action name, argument, flags and the symbol id list are "|"-separated, then "`" and the map
   * info. symbols and mapInfo must be non-null, because both are used before the try block.
   */
  public int OVwDoAction(String actionName, String argument, OVwObjectIdList symbols, OVwMapInfo mapInfo, int flags) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer requestString = new StringBuffer();
    requestString.append(clientID);
    requestString.append(" ");
    requestString.append(_MSG_OVW_DOACTION);
    requestString.append(" ");
    requestString.append(actionName);
    requestString.append(FIELD_SEP);
    requestString.append(argument);
    requestString.append(FIELD_SEP);
    requestString.append(flags);
    requestString.append(FIELD_SEP);
    requestString.append(symbols.serializeObjectIdList());
    requestString.append(NESTED_FIELD_SEP);
    requestString.append(serializeMapInfo(mapInfo));
    mesgString = new String(requestString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    if (antwoord < 0)
      throw new LibOvwException(-antwoord);
    // The reply carries two integers: the status checked above, then this result, which is what
    // the method returns.
    antwoord = readOneInt();
    return antwoord;
  }

  /**
   * Same request layout as OVwDoAction, but only one reply integer is read and returned, and a
   * negative one is not thrown.
   */
  public int OVwCheckAction(String actionName, String argument, OVwObjectIdList symbols, OVwMapInfo mapInfo, int flags) throws LibOvwException {
    String mesgString;
    String theMesg = null;
    StringBuffer requestString = new StringBuffer();
    requestString.append(clientID);
    requestString.append(" ");
    requestString.append(_MSG_OVW_CHECKACTION);
    requestString.append(" ");
    requestString.append(actionName);
    requestString.append(FIELD_SEP);
    requestString.append(argument);
    requestString.append(FIELD_SEP);
    requestString.append(flags);
    requestString.append(FIELD_SEP);
    requestString.append(symbols.serializeObjectIdList());
    requestString.append(NESTED_FIELD_SEP);
    requestString.append(serializeMapInfo(mapInfo));
    mesgString = new String(requestString);
    theMesg = (new Integer(mesgString.length()).toString() + "    ");
    try {
      ostream.write(theMesg.getBytes(), 0, 4);
      ostream.write(mesgString.getBytes(), 0, mesgString.length());
      ostream.flush();
    }
    catch (Exception e) {
      cat.debug("Got exception " + e);
      return -1;
    }

    int antwoord = readOneInt();
    return antwoord;
  }

  /**
   * Reads one length-prefixed body and passes the full string and a shared "|" tokenizer to
   * OVwObjectInfo.reconstructObjectInfo once per object. An exception is logged and stops the
   * loop, so the remaining entries stay null.
   */
  private void reconstructObjectList(OVwObjectList objectList) {
    try {
      byte [] bytes = readLenAndBytes();

	String objectListString = new String(bytes);
	StringTokenizer objectInfos = new StringTokenizer(new String(objectListString), FIELD_SEP);

	for (int i = 0; i < objectList.count; i++) {
	  objectList.objects[i] = new OVwObjectInfo();
	  // Replaces the object created on the line above with the one the parser returns.
	  objectList.objects[i] = OVwObjectInfo.reconstructObjectInfo(objectListString, objectInfos);
	}
    }
    catch (Exception e) {
      cat.error("error in reconstructObjectList " + e);
    }
  }

  /**
   * Nothing to release here: this returns 0 without any I/O, as do the other free methods below.
   */
  public int OVwFreeSubmapLIst(OVwSubmapList aList) {
    return 0;
  }

  public int OVwFreeMapInfo(OVwMapInfo mapInfo) {
    return 0;
  }

  public int OVwDbFreeFieldList(OVwFieldList fieldList) {
    return 0;
  }

  /**
   * Reads the same count-then-comma-list layout as readObjectIdList, and shares its results for
   * zero counts, short lists and bad numbers.
   */
  public OVwObjectIdList reconstructObjectIdList() {
    OVwObjectIdList objectIdListStruct = new OVwObjectIdList();
    objectIdListStruct.count = readOneInt();
    if (objectIdListStruct.count == 0) {
      objectIdListStruct.object_ids = null;
      return objectIdListStruct;
    }

    objectIdListStruct.object_ids = new int[objectIdListStruct.count];

    byte [] bytes = readLenAndBytes();
    String objectIdListString = new String(bytes);
    StringTokenizer objectIdListTokenizer = new StringTokenizer(objectIdListString, ",");
    try {
      for (int i = 0; i < objectIdListStruct.count; i++)
	objectIdListStruct.object_ids[i] = (Integer.parseInt(objectIdListTokenizer.nextToken()));
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("error reconstructing object id list " + e);
      return null;
    }
    return objectIdListStruct;

  }

  /**
   * The first comma token is the count, so "3,12,34,56" gives three ids. An empty string throws
   * NoSuchElementException out of the method, because the count is read outside the try block.
   */
  public static OVwObjectIdList reconstructObjectIdList(String objectIdListString) {
    OVwObjectIdList objectIdListStruct = new OVwObjectIdList();
    StringTokenizer objectIdListTokenizer = new StringTokenizer(objectIdListString, ",");
    objectIdListStruct.count = (Integer.parseInt(objectIdListTokenizer.nextToken()));
    cat.info("restructing objectIdList with " + objectIdListStruct.count + " members");
    if (objectIdListStruct.count == 0) {
      objectIdListStruct.object_ids = null;
      return objectIdListStruct;
    }

    objectIdListStruct.object_ids = new int[objectIdListStruct.count];
    try {
      for (int i = 0; i < objectIdListStruct.count; i++)
	objectIdListStruct.object_ids[i] = (Integer.parseInt(objectIdListTokenizer.nextToken()));
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("error reconstructing object id list " + e);
      return null;
    }
    return objectIdListStruct;

  }

  /**
   * Expects four space-separated fields: "mymap 100 200 5" gives name "mymap", creation time 100,
   * last-closed time 200 and root submap 5. A missing or bad field is logged, and the fields
   * parsed before it are kept.
   */
  public static OVwMapInfo reconstructMapInfo(String mapInfoString) {
    OVwMapInfo newMapInfo = new OVwMapInfo();
    try {
      StringTokenizer mapInfoFields = new StringTokenizer(new String(mapInfoString), " ");
      newMapInfo.map_name = mapInfoFields.nextToken().trim();
      newMapInfo.creation_time = Integer.parseInt(mapInfoFields.nextToken().trim());
      newMapInfo.last_closed_time = Integer.parseInt(mapInfoFields.nextToken().trim());
      newMapInfo.root_submap_id = Integer.parseInt(mapInfoFields.nextToken().trim());
      cat.debug("mapInfo: " + newMapInfo.map_name);
    }
    catch (Exception e) {
      cat.error("error decoding mapinfo " + e);
    }
    return newMapInfo;
  }

  /**
   * Parses one "|"-separated object record through untokeniseObjectInfo.
   */
  OVwObjectInfo reconstructObjInfo(String stringData) {
    OVwObjectInfo obj = new OVwObjectInfo();
    untokeniseObjectInfo(obj, new StringTokenizer(stringData, FIELD_SEP));
    return obj;
  }

  /**
   * The first token is the object count, and then six tokens per object follow on the same
   * tokenizer. A non-numeric count throws to the caller.
   */
  static void reconstructObjList(OVwObjectList objList, StringTokenizer objTokenizer) {
    objList.count = Integer.parseInt(objTokenizer.nextToken().trim());
    cat.debug("reconstructObjList for " + objList.count + " objects");
    objList.objects = new OVwObjectInfo[objList.count];
    for (int i = 0; i < objList.count; i++) {
      objList.objects[i] = new OVwObjectInfo();
      untokeniseObjectInfo(objList.objects[i], objTokenizer);
    }

  }

  /**
   * Reads six integer tokens in order: object id, child submap, symbol count, object status,
   * compound status and scope. Errors are logged and swallowed, so the caller goes on with the
   * fields parsed so far.
   */
  static void untokeniseObjectInfo(OVwObjectInfo objInfo, StringTokenizer tokens) {
    // The check only logs; parsing still runs and stops at the first missing token.
    if (tokens.countTokens() < 6)
      cat.error("not enough tokens left for untokeniseObjectInfo");
    try {
      objInfo.object_id = Integer.parseInt(tokens.nextToken().trim());
      objInfo.child_submap_id = Integer.parseInt(tokens.nextToken().trim());
      objInfo.num_symbols = Integer.parseInt(tokens.nextToken().trim());
      objInfo.object_status = Integer.parseInt(tokens.nextToken().trim());
      objInfo.compound_status = Integer.parseInt(tokens.nextToken().trim());
      objInfo.op_scope = Integer.parseInt(tokens.nextToken().trim());
    }
    catch (Exception e) {
      cat.error("error in untokeniseObjectInfo " + e);
    }
    return;
  }

  /**
   * Five space-separated fields: name, permissions, creation time, last-closed time and root
   * submap, for example "mymap 1 100 200 5". reconstructMapInfo reads the four without
   * permissions. A null mapInfo throws NullPointerException.
   */
  String serializeMapInfo(OVwMapInfo mapInfo) {
    String mapInfoString = new String(mapInfo.map_name + " " + mapInfo.permissions + " " + mapInfo.creation_time + " " +
				      mapInfo.last_closed_time + " " + mapInfo.root_submap_id);
    cat.debug("serializeMapInfo: " + mapInfoString);
    return mapInfoString;

  }

  /**
   * The wire form is the list's toString, logged at debug level.
   */
  String serializeSymbolCreateList(OVwSymbolCreateList symbolInfoList) {
    String symbolListString = new String(symbolInfoList.toString());
    cat.debug("Serialize symbol create list: " + symbolListString);
    return symbolListString;

  }

  /**
   * Reads nine tokens in order: app name, background graphic, layoutOn, layout style, parent
   * object, submap id, name, policy and type, all trimmed. Returns -1 after logging on the first
   * error and 0 when all nine parse.
   */
  static int reconstructSubMapInfo(OVwSubmapInfo subMapInfo, StringTokenizer submapTokens) {
    try {
      subMapInfo.app_name = submapTokens.nextToken().trim();
      subMapInfo.bg_graphics = submapTokens.nextToken().trim();
      subMapInfo.layout_on = Integer.parseInt(submapTokens.nextToken().trim());
      subMapInfo.layout_style = Integer.parseInt(submapTokens.nextToken().trim());
      subMapInfo.parent_object_id = Integer.parseInt(submapTokens.nextToken().trim());
      subMapInfo.submap_id = Integer.parseInt(submapTokens.nextToken().trim());
      subMapInfo.submap_name = submapTokens.nextToken().trim();
      subMapInfo.submap_policy = Integer.parseInt(submapTokens.nextToken().trim());
      subMapInfo.submap_type = Integer.parseInt(submapTokens.nextToken().trim());
    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("Error in reconstructSubMapInfo with " + submapTokens.countTokens() + " remaining:" + e);
      return -1;
    }
    return 0;
  }

  /**
   * The wire form is the create info's toString, logged at debug level.
   */
  String serializeSymbolCreateInfo(OVwSymbolCreateInfo symbolInfo) {
    String symbolString = new String(symbolInfo.toString());
    cat.debug("Serialize symbol create info: " + symbolString);
    return symbolString;
  }

  /**
   * Reads exactly ten bytes and parses them as a trimmed decimal, so "        42" gives 42. A read
   * failure or a non-number returns -1.
   */
  int readOneInt() {
    // This array is replaced by readNBytes' result before it is used.
    byte [] bytes = new byte[11];
    try {
      bytes = readNBytes(10);
      String countString = new String(bytes);
      cat.debug("readOneInt read:" + countString + ".");
      return Integer.parseInt(countString.trim());
    }
    catch (Exception e) {
      cat.error("readOneInt threw " + e);
    }
    return -1;
  }

  // a negative length means the data comes in chunks, each preceded by its
  // length; a negative chunk length means more chunks follow
  byte[] readLenAndBytes() {
    // A positive length is one block read directly: 5 followed by "hello" gives those five bytes.
    // Zero gives an empty array without reading.
    int len = readOneInt();
    if (len > 0) {
      cat.debug("reading " + len + " bytes all at once");
      return readNBytes(len);
    }
    if (len == 0) {
      cat.debug("asked to read 0 bytes, just returning");
      return new byte[0];
    }
    // With -300, chunks of -200 and then 100 read 200 bytes, see that more follow, and then read
    // the last 100. The total is only logged.
    len = -len;
    cat.info("reading " + len + " bytes in chunks");
    StringBuffer allTogether = new StringBuffer();
    int nextClip = 0;
    do {
      nextClip = readOneInt();
      cat.info("about to read another " + nextClip + " bytes");
      // The sign of a chunk length only marks whether more chunks follow; the magnitude is the
      // size to read. A failed chunk read ends the loop with what has been gathered so far.
      byte [] bytes = readNBytes((nextClip >= 0 ? nextClip : -nextClip));
      if (bytes == null)
	break;
      // Chunks are decoded and joined as text, then encoded again with the platform charset on
      // return.
      allTogether.append(new String(bytes));
    } while (nextClip < 0);

    cat.info("finished reading chunky read, got " + allTogether.length() + " total bytes");
    String reply = new String(allTogether);
    return reply.getBytes();
  }

  /**
   * Waits for nBytes to be buffered, then reads until the array is full. It returns null for a
   * negative count, a short read at end of stream, or an exception.
   */
  byte [] readNBytes(int nBytes) {
    if (nBytes < 0) {
      cat.error("invalid byte count " + nBytes);
      return null;
    }
    try {
      int attempts = 1;
      // Polls up to 19 times, sleeping 75, 150 and so on up to 1425 ms, about 14.25 seconds in
      // all. After that it goes on to the blocking read anyway.
      while (attempts < 20) {
	int available = istream.available();
	if (available >= nBytes)
	  break;
	int sleepInterval = (attempts++) * 75;
	cat.info("only " + available + " bytes available, sleeping for " + sleepInterval + " ms");
	Thread.sleep(sleepInterval);
      }
      // size the buffer by the announced count and read until it is full
      byte [] retBytes = new byte[nBytes];
      int actually_read = 0;
      while (actually_read < nBytes) {
	// read may return fewer bytes than asked; the loop continues until the count is met or read
	// returns -1 at end of stream.
	int got = istream.read(retBytes, actually_read, nBytes - actually_read);
	if (got < 0)
	  break;
	actually_read += got;
      }
      if (actually_read != nBytes) {
	cat.error("wanted " + nBytes + " bytes but only read " + actually_read + " bytes");
	return null;
      }

      // Logs at info level for reads over 100 bytes or when at least two sleeps were needed.
      if (nBytes > 100 || attempts > 2)
	cat.info("read " + nBytes + " bytes successfully");
      return retBytes;
    }
    catch (Exception e) {
      cat.error("error reading results " + e);
    }
    return null;
  }

  /**
   * The body begins with a count token, followed by four tokens per field: id, type, flags and
   * name. "1|10|3|0|name" gives one string field with id 10, flags 0 and name "name".
   */
  OVwFieldList reconstructFieldList(byte[] fieldListRaw) {
    cat.debug("got to reconstructFieldList");
    StringTokenizer fieldTokens = new StringTokenizer(new String(fieldListRaw), FIELD_SEP);
    OVwFieldList fieldList = new OVwFieldList();
    // A non-numeric or missing count throws to OVwDbListFields, which returns null.
    fieldList.count = Integer.parseInt(fieldTokens.nextToken().trim());
    fieldList.field_list = new OVwFieldInfo[fieldList.count];
    cat.debug("there are " + fieldList.count + " fields in this list");
    for (int i = 0; i < fieldList.count; i++) {
      try {
	String fieldIdStr = fieldTokens.nextToken().trim();
	String fieldTypeStr = fieldTokens.nextToken().trim();
	String fieldFlagsStr = fieldTokens.nextToken().trim();
	String nameStr = fieldTokens.nextToken().trim();
	cat.debug("processed field " + i + " " + nameStr + " fid:" + fieldIdStr + " type:" + fieldTypeStr + " flags:" + fieldFlagsStr);
	fieldList.field_list[i] = new OVwFieldInfo();
	fieldList.field_list[i].field_id = Integer.parseInt(fieldIdStr);
	fieldList.field_list[i].field_type = Integer.parseInt(fieldTypeStr);
	fieldList.field_list[i].field_flags = Integer.parseInt(fieldFlagsStr);
	fieldList.field_list[i].field_name = nameStr;
      }
      catch (NoSuchElementException e1) {
	cat.debug("Error in reconstructFieldList " + e1);
	try {
	  // out of tokens: read the next block and retry this field
	  byte [] bytes = readLenAndBytes();
	  String remainder = new String(bytes);
	  fieldTokens = null;
	  fieldTokens = new StringTokenizer(remainder, FIELD_SEP);
	  // Decrementing i makes the loop retry the same field index with the new block.
	  i--;
	}
	catch (Exception e2) {
	  cat.error("error during retry " + e2);
	  e2.printStackTrace();
	}
      }
    }

    return fieldList;
  }

 /**
  * Splits stringData on "|" and fills slist.symbols, which the caller must have sized, one symbol
  * at a time. Returns -1 at the first symbol that fails, leaving later slots null.
  */
 public static int reconstructSymbolListCommon(OVwSymbolList slist, String stringData) {
    StringTokenizer symbolTokens = new StringTokenizer(stringData, FIELD_SEP);
   for (int q = 0; q < slist.count; q++) {
      slist.symbols[q] = new OVwSymbolInfo();
      if (reconstructSymbolInfo(symbolTokens, slist.symbols[q]) == -1)
	return -1;
    }
    return 0;
  }

  //assumes that the caller has already instantiated slist.symbols
  public static int reconstructSymbolList(OVwSymbolList slist, StringTokenizer symList) {
    // Shares the caller's tokenizer, so after return it sits just past the last symbol read.
    for (int q = 0; q < slist.count; q++) {
      slist.symbols[q] = new OVwSymbolInfo();
      if (reconstructSymbolInfo(symList, slist.symbols[q]) == -1)
	return -1;
    }
    return 0;
  }
  /**
   * Reads one length-prefixed body from the socket and parses it with reconstructSymbolListCommon.
   */
  int reconstructSymbolList(OVwSymbolList slist) {
    byte [] bytes = readLenAndBytes();
    return reconstructSymbolListCommon(slist, new String(bytes));
  }
 /**
  * Parses a string already in hand, using the same path as the socket-reading variant.
  */
 public static int reconstructSymbolList(OVwSymbolList slist,  String stringData) {
   return reconstructSymbolListCommon(slist, stringData);
 }
  /**
   * Reads a count, then one object id per entry. A positive id is followed by a field value; a
   * zero or negative id means no value, and its sign is flipped, so -17 gives object 17 with a
   * null value. Returns 1 on success, or 0 after logging an exception.
   */
  int reconstructObjectFieldList(OVwObjectFieldList objFields) {
    objFields.count = readOneInt();
    objFields.objects = new OVwObjectField[objFields.count];
    try {
      for (int i = 0; i < objFields.count; i++) {
	objFields.objects[i] = new OVwObjectField();
	objFields.objects[i].object_id = readOneInt();
	if (objFields.objects[i].object_id > 0) {
	  objFields.objects[i].field_value = new OVwFieldValue();
	  readOneFieldValue(objFields.objects[i].field_value);
	}
	else {  //return object without field value
	  objFields.objects[i].object_id = -objFields.objects[i].object_id;
	  objFields.objects[i].field_value = null;
	}
      }
    }
    catch (Exception e) {
      cat.error("reconstructObjectFieldList caught " + e);
      return 0;
    }
    return 1;
  }

  /**
   * Six integer tokens in order: placement, x, y, width, height and the preceding symbol. Parse
   * errors throw to reconstructSymbolInfo.
   */
  static void untokenizeSymbolPosition(OVwSymbolPosition pos, StringTokenizer st) {
    pos.placement = Integer.parseInt(st.nextToken().trim());
    pos.x = Integer.parseInt(st.nextToken().trim());
    pos.y  = Integer.parseInt(st.nextToken().trim());
    pos.width= Integer.parseInt(st.nextToken().trim());
    pos.height = Integer.parseInt(st.nextToken().trim());
    pos.pred_symbol = Integer.parseInt(st.nextToken().trim());
  }

  /**
   * Consumes 24 tokens plus one per application name: ids, six object fields, label, status
   * source, plane, hidden, type, six position fields, two endpoints, the meta-connection flag (1
   * means true), behavior and the app count. Returns 0, or -1 after logging.
   */
  public static int reconstructSymbolInfo(StringTokenizer symbolTokens, OVwSymbolInfo aSymbol) {
    try {
      aSymbol.symbol_id = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.submap_id = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.object = new OVwObjectInfo();
      untokeniseObjectInfo(aSymbol.object, symbolTokens);
      // The label and symbol type are not trimmed, so surrounding spaces are kept.
      aSymbol.symbol_label = symbolTokens.nextToken();
      aSymbol.status_source = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.plane = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.hidden = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.symbol_type = symbolTokens.nextToken();
      aSymbol.position = new OVwSymbolPosition();
      untokenizeSymbolPosition(aSymbol.position, symbolTokens);
      aSymbol.endpoint1_id = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.endpoint2_id = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.is_meta_conn = (Integer.parseInt(symbolTokens.nextToken().trim()) == 1);
      aSymbol.behavior = Integer.parseInt(symbolTokens.nextToken().trim());
      aSymbol.apps = new StringVectorParm();
      untokenizeSymbolApps(aSymbol.apps, symbolTokens);

    }
    catch (Exception e) {
      e.printStackTrace();
      cat.error("exception reconstructing symbol info " + e);
      return -1;
    }
    return 0;
  }
  /**
   * The first token is the app count, then that many names, each stored untrimmed.
   */
  private static void untokenizeSymbolApps(StringVectorParm apps, StringTokenizer appTokenizer) {
    int appcount = 0;
    appcount = Integer.parseInt(appTokenizer.nextToken().trim());
    apps.count = appcount;
    apps.strings = new String[appcount];
    for (int i = 0; i < appcount; i++) {
      apps.strings[i] = new String(appTokenizer.nextToken());
    }
  }
}
