package com.syrerio.zce.actions.util;

import java.util.EventObject;

/**
 * Describes one stage of an HTTP connection: before the connection is
 * attempted, after it was made (with the server's response code), or
 * when it failed (with the exception raised).
 */
public class HttpEvent extends EventObject {

  /**
   * The type is not checked against these values; any other number is reported as "unknown type".
   */
  public static final int BEFORE_CONNECT = 1;
  public static final int AFTER_CONNECT = 2;
  public static final int CONNECT_ERROR = 3;

  private int type = 0;
  private long id = 0;
  private String path = null;
  /**
   * Marks a response code that was never given; only the five-argument int constructor sets one.
   */
  private static final int UNINITIALIZED = 999;
  private int code = UNINITIALIZED;
  /**
   * Stays null unless the exception constructor is used, and a null exception may be passed there.
   */
  private Exception exception = null;


  /**
   * Constructs a new HttpEvent object.
   *
   * @param source The object the event originated from ( this ).
   * @param type The type of event ( one of BEFORE_CONNECT, AFTER_CONNECT,
   *   or CONNECT_ERROR).
   * @param id A unique identifier for the connection ( be careful about
   *   reusing the same connection object across multiple web server
   *   reads ).
   * @param path The path for this connection.
   */
  public HttpEvent( Object source, int type, long id, String path ) {

    // All setters are private, so an event cannot change after construction.
    super( source );
    setType( type );
    setConnectionId( id );
    setPath( path );


  } // Constructor



  /**
   * Constructs a new HttpEvent object with status information.
   *
   * @param source The object the event originated from ( this ).
   * @param type The type of event ( one of BEFORE_CONNECT, AFTER_CONNECT,
   *   or CONNECT_ERROR).
   * @param id A unique identifier for the connection ( be careful about
   *   reusing the same connection object across multiple web server
   *   reads ).
   * @param path The path for this connection.
   * @param code The response code from this connection.
   */
  public HttpEvent( Object source, int type, long id, String path, int code ) {

    this( source, type, id, path );
    setResponseCode( code );

  } // Constructor


  /**
   * Constructs a new HttpEvent object with error information.
   *
   * @param source The object the event originated from ( this ).
   * @param type The type of event ( one of BEFORE_CONNECT, AFTER_CONNECT,
   *   or CONNECT_ERROR).
   * @param id A unique identifier for the connection ( be careful about
   *   reusing the same connection object across multiple web server
   *   reads ).
   * @param path The path for this connection.
   * @param exception The exception raised by this connection.
   */
  public HttpEvent( Object source, int type, long id, String path, Exception exception ) {

    this( source, type, id, path );
    setException( exception );

  } // Constructor


  public int getType() {

    return type;

  } // getType


  private void setType( int type ) {

    this.type = type;

  } // setType

  public String getTypeAsString() {

    String result = null;

    switch( getType() ) {

    case BEFORE_CONNECT:

      result = "BEFORE_CONNECT";
      break;

    case AFTER_CONNECT:

      result = "AFTER_CONNECT";
      break;

    case CONNECT_ERROR:

      result = "CONNECT_ERROR";
      break;

    default:

      result = "unknown type";
      break;
    }

    return( result );

  } // getTypeAsString



  public long getConnectionId() {

    return id;

  } // getConnectionId()


  private void setConnectionId( long id ) {

    this.id = id;

  } // setConnectionId()


  public String getPath() {

    return path;

  } // getPath()


  private void setPath( String path ) {

    this.path = path;

  } // setPath()


  public int getResponseCode() {

    return code;

  } // getResponseCode()


  private void setResponseCode( int code ) {

    this.code = code;

  } // setResponseCode()


  public Exception getException() {

    return( exception );

  } // getException()


  private void setException( Exception e ) {

    exception = e;

  } // setException()

  /**
   * Gives type:id:path, then ":code" for AFTER_CONNECT or ":message" for CONNECT_ERROR, e.g.
   * "AFTER_CONNECT:7:/index.html:200".
   */
  public String toString() {

    StringBuffer result = new StringBuffer();

    result.append( getTypeAsString() );
    result.append( ":" );
    result.append( getConnectionId() );
    result.append( ":" );
    result.append( getPath() );

    if ( AFTER_CONNECT == getType() ) {

      result.append( ":" );
      // A real code of 999 is indistinguishable from the unset marker and also prints "?".
      if ( UNINITIALIZED != getResponseCode() )  {

	result.append( getResponseCode() );
      } else {

	result.append( "?" );
      }
    } else if ( CONNECT_ERROR == getType() ) {

      result.append( ":" );
      if ( null != getException() )  {

	// The exception's message may itself be null, which is appended as "null".
	result.append( getException().getMessage() );
      } else {

	result.append( "?" );
      }

    }

    return( result.toString() );

  } // toString


} // HttpEvent
