/*
 * Read-only text area that fetches one URL on its own worker thread and shows the response as
 * lines. run() issues a GET through HTTPHelper; on 200 it passes the stream and this handler to
 * DocumentParser.doParse. Any other response code or an IOException queues a localized message to
 * the shared message area followed by completion. addInputLine and inputHasCompleted re-post
 * themselves to the event dispatch thread when called from elsewhere, so all Swing changes and the
 * call to PropertyPane.transactionHasCompleted happen there in posting order. Nothing is fetched
 * until openDataFetching is called.
 */
package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * A text area that launches HTTP calls and parses the streamed data
 * received over the HTTP connection on a separate thread.
 */
class ThreadedTextArea
  extends JTextArea
  implements Runnable, IDiagnosticsInputHandler
{
  private PropertyPane propertyPane;
  private JTextArea stderrTextArea;
  private Thread thread;
  private URL url;
  private String objectName;
  /**
   * These first-line flags suppress the newline that would otherwise precede the first line
   * appended to each area.
   */
  private boolean isStderrFirstLine;
  private boolean isStdoutFirstLine;
  /**
   * Written on the worker thread and read later inside the queued Runnable.
   */
  private String errorMessage;

  static final org.apache.log4j.Category LOG = org.apache.log4j.Category.
    getInstance( ThreadedTextArea.class.getName());
/**
 * ThreadedTextArea public constructor
 */
public ThreadedTextArea( PropertyPane propertyPane, URL url,
			 JTextArea stderrTextArea, String objectName )
  {
    // Ten rows preferred; width comes from the text.
    super( 10, 0);

    if (LOG.isDebugEnabled()) {
      LOG.debug( "\nconstructor url: "+url);
    }

    this.propertyPane = propertyPane;
    this.url = url;
    this.stderrTextArea = stderrTextArea;
    this.objectName = objectName;

    setEditable( false);
  }

public void openDataFetching()
  {
    if (LOG.isDebugEnabled()) {
      LOG.debug( "\nopenDataFetching ");
    }

    // Reset before the thread starts so the new fetch's first line gets no leading newline.
    isStdoutFirstLine = true;
    isStderrFirstLine = true;

    // A new thread is started on every call; earlier ones are neither joined nor stopped.
    thread = new Thread( this);
    thread.start();
  }

public void closeDataFetching()
  {
  }

public void addInputLine( String line, boolean isStderr)
  {
    if (LOG.isDebugEnabled()) {
	LOG.debug( "Entering addInputLine(\n line: " + line + "\n isStderrLine: " + isStderr + ")");
    }
    if ( !SwingUtilities.isEventDispatchThread()) {
      // Final copies are needed because the anonymous Runnable may only capture final locals.
      final String queuedLine = line;
      final boolean queuedIsStderr = isStderr;
      SwingUtilities.invokeLater( new Runnable() {
          public void run() {
            addInputLine( queuedLine, queuedIsStderr);
          }
        });
      return;
    }
    if ( isStderr) {
      if ( isStderrFirstLine) {
        isStderrFirstLine = false;
      } else {
        stderrTextArea.append( "\n");
      }

      stderrTextArea.append( line);
      // Moving the caret to the end scrolls the message area to the newest message.
      stderrTextArea.setCaretPosition( stderrTextArea.getDocument().getLength());
    } else {
      if ( isStdoutFirstLine) {
        isStdoutFirstLine = false;
      } else {
        append( "\n");
      }

      append( line);

      // Set the caret to the beginning of the last line.

      try {
        // Placing the caret at the start of the last line scrolls down without scrolling right;
        // for text "a\nbc" the last line is 1, starting at offset 2.
        setCaretPosition( getLineStartOffset( getLineCount() - 1));
      } catch ( BadLocationException exception) {
        // Falls back to the document end if the offset is rejected.
        setCaretPosition( getDocument().getLength());
      }
    }
  } // addInputLine()

public void addInputRow( String[] rows)
  {
  }

public void inputHasCompleted()
  {
    // Queued behind the lines the parser added, so completion follows them on the event thread.
    if ( !SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater( new Runnable() {
          public void run() {
            inputHasCompleted();
          }
        });
      return;
    }
    // Always runs on the event dispatch thread here.
    propertyPane.transactionHasCompleted();
  } // inputHasCompleted()

/**
 * Part of the Runnable interface; fetches the data from the HTTP server on its
 * own thread and reports any failure on the GUI thread.
 */
public void run()
  {
    try {
      boolean error = false;
      HTTPHelper helper = new HTTPHelper( url);
      if (LOG.isDebugEnabled()) {
	LOG.debug( "run(), objectName=" + objectName + ", URL=" + url);
      }
      
      int responseCode = helper.doGet();
      if (LOG.isDebugEnabled()) {
	LOG.debug( "run(), HTTPHelper.doget(), responseCode=" + responseCode);
      }
      
      // Only a 200 response is parsed; every other code becomes an error message.
      if ( responseCode==HttpURLConnection.HTTP_OK )
	{
	  DocumentParser.doParse( helper.getInputStream(), this);
        }
      else if ( responseCode==HttpURLConnection.HTTP_INTERNAL_ERROR )  // 500
	{
	  errorMessage = UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.scinternalservererror");
	  error = true;
        }
      else if ( responseCode==HttpURLConnection.HTTP_NO_CONTENT )  // 204
	{
	  // The 204 and 404 messages are both filled with the object name and the current user name.
	  errorMessage = ResourceBundleHelper.format
	    ( UIResourceBundle.class.getName(),
	      "com.syrerio.netview.client.scnocontent",
	      new String[] { objectName, NetView.getUserName() });
	  error = true;
        }
      else if ( responseCode==HttpURLConnection.HTTP_NOT_FOUND )  // 404
	{
	  errorMessage = ResourceBundleHelper.format
	    ( UIResourceBundle.class.getName(),
	      "com.syrerio.netview.client.scnotfound",
	      new String[] { objectName, NetView.getUserName() });
	  error = true;
        }
      else
	{
	  // For example, a 403 produces the failure text, the error word and "403", joined by spaces.
	  errorMessage = DiagnosticsResourceBundle.getLocalizedString( "com.syrerio.netview.unspecifiedfailure")
	    + " "
	    + UIResourceBundle.getLocalizedString( "com.syrerio.netview.client.error")
	    + " "
	    + responseCode;
	  error = true;
	}
        // Both calls run inside this event-thread Runnable, so neither needs to re-post, and the
        // error line always precedes completion.
        if ( error) {
	  SwingUtilities.invokeLater( new Runnable() {
	      public void run() {
		addInputLine( errorMessage, true);
		inputHasCompleted();
	      }
	    });
        }
    } catch ( IOException exception) {
      // Failures in doGet, getInputStream or parsing all end here with one generic message.
      LOG.error("run", exception );
      errorMessage = DiagnosticsResourceBundle.getLocalizedString( "com.syrerio.netview.unspecifiedfailure");

      SwingUtilities.invokeLater( new Runnable() {
              public void run() {
                addInputLine( errorMessage, true);
                inputHasCompleted();
              }
            });
    } // end catch
  } // end run()
}
