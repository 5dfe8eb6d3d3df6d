/*
 * Applet that hosts a single EventBrowser. The constructor creates the browser, and init adds it
 * and tries to switch to the system look and feel.
 */
package com.syrerio.netview.tess.client;

import java.applet.Applet;
import java.awt.BorderLayout;

import javax.swing.UIManager;

public class EventBrowserWrapper extends Applet
{
    EventBrowser browser;

	public EventBrowserWrapper()
	{
		browser = new EventBrowser();
	}

	public void init()
	{
		this.setLayout(new BorderLayout());
		this.add(browser);

        // A failed look-and-feel change only prints a message, and the applet keeps the current
        // look and feel.
        try {
	        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
          } catch (Exception e)
              {
               System.out.println("look and feel failure\n");
              }

	}
}
