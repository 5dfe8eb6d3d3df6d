package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.client.ClosableFrame;
import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.util.UilButtonPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableModel;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/*
 * This class describes the default view for the Server Status application
 */
public class OVStatus extends JPanel	implements PropertyChangeListener
{

	private String protocol = null;
	private String host = null;
	private Integer port = null;
	static final String SERVLET_PATH = "/netview/ServerStatus";

	private JScrollPane scrollPane = null;
	JTable table = null;

	/**
	Create a default OVStatus.

	Initially the protocol, host and port are null (so we 
	don't even try to connect).
	<p>
	You can set the host and port explicitly with {@link #setHostName} and {@link #setPort},
	respectively.
	*/

	public OVStatus()
	{
		setLayout(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		table = new UilSFTable();

		scrollPane = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(580, 200));
		add(scrollPane, BorderLayout.CENTER);

		// set focus on the table object so that arrowing in it
		// causes it to scroll.
		table.requestFocus();

		UilButtonPanel buttonPanel = new UilButtonPanel(0);
			JButton button = new JButton();
			String invokeString = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.refresh");
				button.setText(invokeString);
				button.setToolTipText(invokeString);
				UIResourceBundle.setMnemonicFor(button, "com.syrerio.netview.client.buttons.refresh");
				button.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						refresh();
					}
				});
				buttonPanel.add(button);
			button = new JButton();
			invokeString = UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.close");
				button.setText(invokeString);
				button.setToolTipText(invokeString);
				UIResourceBundle.setMnemonicFor(button, "com.syrerio.netview.client.menu.file.close");
				button.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						try
						{
							// Outside a JInternalFrame the Close button does nothing. A vetoed
							// close is ignored and leaves the frame open.
							JInternalFrame frame = getInternalFrame();
							if (null != frame)
							{
								frame.setClosed(true);
							}
						}
						catch (PropertyVetoException e) {}
					}
				});
				buttonPanel.add(button);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Walks up the parent chain to the nearest enclosing JInternalFrame. Returns null when there
	 * is none, as when shown in a top-level frame from main.
	 */
	private JInternalFrame getInternalFrame()
	{
		Container conatiner;
		for 
			(	conatiner = getParent();
				null != conatiner && !(conatiner instanceof JInternalFrame);
				conatiner = conatiner.getParent()
			)
			;
		return (JInternalFrame) conatiner;
	}

	/**
	Whenever the host name, port, or both change,
	change our properties to match and ask for refresh.
	*/
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Other property names are ignored. The new value must have the type cast to here, or a
		// ClassCastException is thrown.
		if (evt.getPropertyName().equals("HostName"))
		{
			setHostName((String)evt.getNewValue());
		}
		else if (evt.getPropertyName().equals("Port"))
		{
			setPort((Integer)evt.getNewValue());
		}
		else if (evt.getPropertyName().equals("HostNameAndPort"))
		{
			setHostNameAndPort((ServerHostInfo)evt.getNewValue());
		}
	}

	public String getProtocol() { return protocol; }
	/**
	 * Set the <code>protocol</code> property and refresh.
	 */
	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
		// The refresh is queued on the event thread, so this setter may be called from any thread.
		// Each setter queues its own refresh, so setting the host and then the port fetches twice.
		SwingUtilities.invokeLater
		(
			new Runnable()
			{
				public void run()
				{
					refresh();
				}
			}
		);
	}

	public String getHostName() { return host; }
	/**
	 * Set the <code>hostName</code> property and refresh.
	 * @param hostName the name of the host to connect to.
	 */
	public void setHostName(final String hostName)
	{
		host = hostName;
		SwingUtilities.invokeLater
		(
			new Runnable()
			{
				public void run()
				{
					refresh();
				}
			}
		);
	}
	public Integer getPort() { return port; }
	/**
	Set the <code>port</code> property and then refresh.
	*/
	public void setPort(final Integer port)
	{
		this.port = port;
		SwingUtilities.invokeLater
		(
			new Runnable()
			{
				public void run()
				{
					refresh();
				}
			}
		);
	}

	/**
	 * Set the protocol, hostName and port properties in a single
	 * method call.
	 *
	 * @param hostInfo the wrapper of the server protocol, host name and port.
	 */
	public void setHostNameAndPort(ServerHostInfo hostInfo)
	{
		// Sets all three fields before queuing a single refresh, unlike calling the separate
		// setters in turn.
		protocol = hostInfo.getProtocol();
		host = hostInfo.getHostname();
		port = new Integer(hostInfo.getPort());
		SwingUtilities.invokeLater
		(
			new Runnable()
			{
				public void run()
				{
					refresh();
				}
			}
		);
	}

	/**
	Get a table model matching the data found on the server.
	We return null if fetching fails for any reason.
	*/
	final TableModel createTableModel()
	{
		OVStatusTableModel m = null;

		try
		{
			// Runs on the background thread started by refresh. Any non-200 status or any
			// exception yields null, and a non-200 status is not logged.
			HTTPHelper helper = new HTTPHelper(getProtocol(), getHostName(), getPort(), SERVLET_PATH);
			int status = helper.doGet();
			if (HttpURLConnection.HTTP_OK == status)
			{
				Object fetchedObject = helper.getContent();
				if (fetchedObject instanceof Document)
				{
					m = new OVStatusTableModel((Document)fetchedObject);
				}
				else if (fetchedObject instanceof InputStream)
				{
					m = new OVStatusTableModel(new InputSource((InputStream)fetchedObject));
				}
				else if (fetchedObject instanceof Reader)
				{
					m = new OVStatusTableModel(new InputSource((Reader)fetchedObject));
				}
				else throw new Exception("expected Document, InputStream, or Reader -- got `" + fetchedObject + "'");
			}
		}
		catch (MalformedURLException ex) { ex.printStackTrace(); }

		catch (IOException ioex)
		{
			ioex.printStackTrace();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return m;
	}

	/**
	Fetch the server status in a background thread and show it in the table.
	*/
	public void refresh()
	{
		// Runs on the caller's thread. The button and the setters' queued tasks call refresh on
		// the event thread.
		showWaitCursor();
		Thread t = new Thread()
		{
			public void run()
			{
				// The fetch runs off the event thread so the UI stays responsive. Only the table
				// update below goes back onto the event thread.
				final TableModel m = createTableModel();
				if (null != m)
				{
					SwingUtilities.invokeLater
					(
						new Runnable()
						{
							public void run()
							{
								JTable t = getTable();
								// A fresh column model is installed before setModel, so the
								// columns JTable creates from the new model land in cm and can be
								// sized below.
								DefaultTableColumnModel cm = new DefaultTableColumnModel();
								t.setColumnModel(cm);
								t.setModel(m);
								// Without AUTO_RESIZE_OFF the table would stretch the columns and
								// override these widths. They total 575 pixels, inside the
								// 580-pixel viewport.
								t.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
								// Indexes 0 to 5 follow the six columns OVStatusTableModel always
								// creates, in order: name, behavior, state, pid, last-message,
								// exit-status. Columns from unknown tags come after them and keep
								// default widths.
								cm.getColumn(0).setPreferredWidth(75);
								cm.getColumn(1).setPreferredWidth(150);
								cm.getColumn(2).setPreferredWidth(100);
								// hide the process id column
								cm.getColumn(3).setPreferredWidth(0);
								// Min and max must also be 0, so the user cannot drag the hidden
								// column open again.
								cm.getColumn(3).setMinWidth(0);
								cm.getColumn(3).setMaxWidth(0);
								cm.getColumn(4).setPreferredWidth(175);
								cm.getColumn(5).setPreferredWidth(75);
								validate();
								requestDefaultFocus();
								hideWaitCursor();
							}
						}
					);
				}
				else
				{
					// On failure only the cursor is reset, and the table keeps its previous
					// contents.
					hideWaitCursorInSwing();
				}

			}
		};
		// Nothing orders overlapping refreshes. Each starts its own thread, and the last fetch to
		// finish sets the table.
		t.start();

	}
	public void showWaitCursor()
	{
		scrollPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	public void hideWaitCursor()
	{
		scrollPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * For callers off the event thread, such as a failed fetch.
	 */
	public void hideWaitCursorInSwing()
	{
		SwingUtilities.invokeLater(new Runnable() { public void run() { hideWaitCursor(); } });
	}
	private JTable getTable() { return table; }
	private void setTable(JTable v) { table = v; }

	// for testing
	public static void main(String[] args)
	{
		OVStatus p = new OVStatus();
		p.setHostNameAndPort(new ServerHostInfo("http", "localhost", new Integer(8080)));
		ClosableFrame f = new ClosableFrame("Server Status");
		f.setSize(650, 250);
		f.getContentPane().add(p, BorderLayout.CENTER);
		f.setVisible(true);
	}
}
