/*
 * Hosts a Diagnostics bean in an applet: init() gives the content pane a BorderLayout and puts one
 * bean in its center. The bean gets the host passed to the constructor, or "localhost" when none
 * was given.
 */
package com.syrerio.netview.diagnostics.client;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JApplet;

public class DiagnosticsApplet extends JApplet  {

//***********************************************************************
//  INSTANCE VARIABLES
//***********************************************************************

  private String host_ = null;

//***********************************************************************
//  CONSTRUCTORS
//***********************************************************************

  public DiagnosticsApplet() {
    getRootPane().putClientProperty("defeatSystemEventQueueCheck",
				    Boolean.TRUE);
  }

  public DiagnosticsApplet(String host) {
     host_ = host;
  }

//***********************************************************************
//  OVERRIDDEN FUNCTIONS
//***********************************************************************

  public void init()
  {
    // Any exception while building the pane is printed and swallowed, so the applet stays up with
    // whatever was added before the failure.
    try  {
      Container contentPane = getContentPane();
      contentPane.setLayout(new BorderLayout());

  	  // Create this bean
      Diagnostics diagnostics = new Diagnostics();
  	  // Set the host name
      diagnostics.setHostName(host_ != null ? host_ : "localhost");

  	  contentPane.add(diagnostics, BorderLayout.CENTER);
    }
	catch(Exception e)  {
      e.printStackTrace();
    }
  }

}/*****  End of Class: DiagnosticsApplet                                *****/
