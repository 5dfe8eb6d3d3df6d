package com.syrerio.netview.launch.client;

import com.syrerio.netview.launch.Launcher;
import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;

/**
 * Defines the dialog for locating which NetView servers manage a target node
 * given by hostname or IP address. The selected result can be applied to the
 * Launch Pane.
 *
 * @see Launcher
 * @see LaunchPane
 * @see LocateTable
 * @see FoundResultsTableModel
 */
class Locate extends JPanel implements LaunchResourceBundle.Keys {
	private HostnameOrIPAddressComboBox hostnameOrIPAddressField;
	private JButton findButton;
	private LocateTable table;
	FoundResultsTableModel foundResultsTableModel;
	private JButton okButton;
	private JButton applyButton;
	private JButton closeButton;
	LaunchPane launchPane;
	Launcher launcher;
	JDialog dialog;
	private static final long RESOLVE_TARGET_TIMEOUT_IN_MILLIS = 1000L * 30;
	/**
	 * Stays null until it is loaded by setProperties or computed in createDialog; after that,
	 * every move or resize of the dialog updates it.
	 */
	Rectangle currentBounds;
	static final String BOUNDS_PROPERTY_NAME = "locateBounds";
	static final String COLUMN_WIDTHS_PROPERTY_NAME = "locateColumnWidths";
	/** Counts the finds started, on the event thread; only the latest one adds rows. */
	private int finds;

	Locate(LaunchPane launchPane, Launcher launcher) {
		super(new BorderLayout());
		this.launchPane = launchPane;
		this.launcher = launcher;
		//
		// Upper frame
		//
		this.findButton = new JButton(LaunchResourceBundle.getLocalizedString
				("com.syrerio.netview.launch.client.find"));
		LaunchResourceBundle.setMnemonicFor(findButton, "com.syrerio.netview.launch.client.find");
		//
		// Editable combo box
		//
		hostnameOrIPAddressField = new HostnameOrIPAddressComboBox(findButton);
		// Starts disabled. The combo box receives the button so that its own code can control it.
		this.findButton.setEnabled(false);
		this.findButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//
				// Add this item to the top of the list and select it.
				//
				hostnameOrIPAddressField.promoteCurrentTextIntoAnItem();
				performFind();
			}
		});
		//
		// Locate table
		//
		foundResultsTableModel = new FoundResultsTableModel();
		UilDefaultSFTableModel sftm = new UilDefaultSFTableModel(
				foundResultsTableModel);
		// Needed to translate sorted row indices back to the original entries
		foundResultsTableModel.setSFTableModel(sftm);
		this.okButton = new JButton(LaunchResourceBundle.getLocalizedString
				("com.syrerio.netview.launch.client.ok"));
		LaunchResourceBundle.setMnemonicFor(okButton, "com.syrerio.netview.launch.client.ok");
		// OK and Apply stay disabled until LocateTable sees a selected row.
		this.okButton.setEnabled(false);
		this.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySelectedEntry();
				close();
			}
		});
		this.applyButton = new JButton(LaunchResourceBundle.getLocalizedString
				("com.syrerio.netview.launch.client.apply"));
		LaunchResourceBundle.setMnemonicFor(applyButton, "com.syrerio.netview.launch.client.apply");
		this.applyButton.setEnabled(false);
		this.applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySelectedEntry();
			}
		});
		this.closeButton = new JButton(LaunchResourceBundle.getLocalizedString
				("com.syrerio.netview.launch.client.close"));
		LaunchResourceBundle.setMnemonicFor(closeButton, "com.syrerio.netview.launch.client.close");
		//
		// Create the table after the okButton and applyButton so that they
		// aren't null.
		//
		table = new LocateTable(this, sftm, okButton, applyButton);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		UilButtonPanel buttonPanel = new UilButtonPanel(0);
		buttonPanel.add(okButton);
		buttonPanel.add(applyButton);
		buttonPanel.add(closeButton);
		UilLabelledComponent hostnameOrIPAddressFieldLabelled =
				createLabeledComponent
						(hostnameOrIPAddressField,
								"com.syrerio.netview.launch.client.hostnameoripaddress");
		JPanel topPart = new JPanel();
		topPart.setLayout(new BoxLayout(topPart, BoxLayout.X_AXIS));
		topPart.add(hostnameOrIPAddressFieldLabelled);
		topPart.add(Box.createHorizontalStrut(10));
		topPart.add(findButton);
		topPart.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		//
		// Assemble dialog
		//
		JScrollPane scrollPane = new JScrollPane(table);
		add(topPart, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// pack in createDialog uses this size, and the centring there is based on it.
		setPreferredSize(new Dimension(400, 300));
	}

	/**
	 * Does nothing when no row is selected. The selected row is a view index, and getRow
	 * translates it through the sort model.
	 */
	private void applySelectedEntry() {
		int selectedRow = table.getSelectedRow();
		if (-1 != selectedRow) {
			FoundResultsTableModel.Entry row =
					foundResultsTableModel.getRow(selectedRow);
			this.launchPane.setHostname(row.getServerHostname());
			this.launchPane.setTargetNode(row.getResolvedHostname());
		}
	}

	/**
	 * Opens the Locate dialog.
	 */
	public void open() {
		// createDialog must have run first; until then dialog is null.
		this.dialog.setVisible(true);
		this.hostnameOrIPAddressField.requestFocus();
	}

	/**
	 * Hides the Locate dialog.
	 */
	public void close() {
		this.dialog.setVisible(false);
	}

	/**
	 * Creates a labeled component within UilLabelledComponent from the component
	 * and a string. The string is a key into the properties file which contains
	 * the label for the field.
	 *
	 * @param component the component to be labeled
	 * @param propertyName a string that is a key into the ResourceBundle indexing
	 * into the name of the component.
	 * @return the UilLabelledComponent that has mnemonic support.
	 */
	private UilLabelledComponent createLabeledComponent(JComponent component,
			String propertyName) {
		String label = LaunchResourceBundle.getLocalizedString(propertyName);
		UilLabelledComponent uilLabeledComponent =
				new UilLabelledComponent(label, component);
		LaunchResourceBundle.setMnemonicFor(uilLabeledComponent, propertyName);
		return uilLabeledComponent;
	}

	/**
	 * Queries in a background thread which NetView servers manage the node
	 * represented by the entered hostname or IP address string. The results
	 * are added to the {@link LocateTable}.
	 */
	private void performFind() {
		if (LOG.isDebugEnabled()) {
			String msg = "Entering performFind()";
			LOG.debug(msg);
		}
		// Clearing the selection first disables OK and Apply before the rows disappear.
		table.clearSelection();
		foundResultsTableModel.clear();
		//
		// Contact the NetView server and find which NetView servers manage the
		// target node which has the desired hostname or IP address.
		//
		final String ipaddressOrHostnameOrMacAddress =
				(String) hostnameOrIPAddressField.getEditor().getItem();
		// The lookup runs off the calling thread. Its rows are added, and table events are fired, on
		// the event thread, and only while no later find has started.
		final int find = ++finds;
		Thread t = new Thread() {
			public void run() {
				String target;
				NetViewSession nvSession = null;

				try {
					// The lookup is attempted only when the launcher recorded no client creation
					// exception; otherwise the user gets a generic error.
					if (null == launcher.sapi4ClientCreationException) {
						target = ipaddressOrHostnameOrMacAddress;
						nvSession = launcher.locateManagingNetViews(target,
								true /* useServicePort */);
						LOG.debug("after contacting servicePort");
						List hostnames = nvSession.getProps
								(NetViewSession.DISTRIBUTED_NETVIEW_SERVERS);
						List ports = nvSession.getProps
								(NetViewSession.DISTRIBUTED_NETVIEW_SERVER_PORT_NUMBERS);
						// A size mismatch is reported, but processing continues with the shorter
						// list. For example, 3 hostnames and 2 ports give 2 rows.
						if (hostnames.size() != ports.size()) {
							String info = "Inconsistent data " +
										"received while " +
										"contacting NetView servers";
							String msg = info + "\n[" +
										 "contactedServer=\"" + target + "\"; " +
										 "hostnames=\"" + hostnames + "\"; " +
										 "ports=\"" + ports + "\"]";
							LOG.error(msg);
							NetViewUtil.showError(msg);
						}
						int maxSize = Math.min(hostnames.size(), ports.size());
						for (int i = 0; i < maxSize; i++) {
							// Every row gets the same target node string, read from a single
							// session property.
							final String targetNode = nvSession.getPropertyString
									(NetViewSession.DISTRIBUTED_NODE_NAMES_PROPERTY_NAME);
							final String hostname = (String) hostnames.get(i);
							final int port = ((Integer) ports.get(i)).intValue();
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (find == finds) {
										foundResultsTableModel.addRow(hostname, port, targetNode);
									}
								}
							});
						}
					} else {
						//
						// On error let's prompt the user that we couldn't connect.
						//
						NetViewUtil.showError(LaunchResourceBundle.getLocalizedString
								("com.syrerio.netview.launch.client.failedtoresolveservers"));
					}
				} catch (NetViewException e) {
					if (LOG.isDebugEnabled()) {
						LOG.debug(e.getMessage(), e);
					}
				}
				LOG.debug("returning");
			}
		};
		t.start();
	}

	/**
	 * Obtain the properties so that they may be saved.
	 *
	 * @param properties the properties object to be annotated.
	 * @return the annotated properties object.
	 */
	public Properties getProperties(Properties properties) {
		// Column widths are always written; bounds are written only once they are known.
		properties.setProperty(COLUMN_WIDTHS_PROPERTY_NAME,
				table.getColumnWidthObserver().getColumnWidthsAsPropertyValue());
		if (null != this.currentBounds) {
			properties.setProperty(BOUNDS_PROPERTY_NAME,
					BoundsProperty.getBoundsAsPropertyValue
							(this.currentBounds));
		}
		return properties;
	}

	/**
	 * Load the properties from a file.
	 *
	 * @param properties the properties object already loaded from a property file.
	 * @return the properties object so that any unknown properties may be picked
	 * up by other callers.
	 */
	public Properties setProperties(Properties properties) {
		// Missing properties leave the current state unchanged. Loaded bounds take effect only if
		// createDialog runs afterwards.
		String boundsProperty =
				properties.getProperty(BOUNDS_PROPERTY_NAME);
		String columnWidthsProperty =
				properties.getProperty(COLUMN_WIDTHS_PROPERTY_NAME);
		if (null != boundsProperty) {
			this.currentBounds =
					BoundsProperty.getBoundsFromPropertyValue(boundsProperty);
		}
		if (null != columnWidthsProperty) {
			table.getColumnWidthObserver().setColumnWidthsFromPropertyValue
					(columnWidthsProperty);
		}
		return properties;
	}

	/**
	 * Causes the root to update the properties file.
	 */
	public void updatePropertiesFile() {
		this.launchPane.updatePropertiesFile();
	}

	public JDialog createDialog(Frame parent) {
		String title = LaunchResourceBundle.getLocalizedString
				("com.syrerio.netview.launch.client.locatetarget");
		// The dialog is non-modal, so the launch pane stays usable while it is open.
		dialog = new JDialog(parent, title, false /* modal */);
		JPanel contentPane = (JPanel) dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		// pack lays the panel out, so getWidth and getHeight below return real sizes rather than
		// 0.
		dialog.pack();
		// Pressing Enter anywhere in the dialog activates OK.
		dialog.getRootPane().setDefaultButton(this.okButton);
		if (null == currentBounds) {
			int dialogWidth = dialog.getWidth();
			int dialogHeight = dialog.getHeight();
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension screenSize = tk.getScreenSize();
			int x = (screenSize.width - dialogWidth) / 2; /* center horizontally */
			// For example, a 1280x1024 screen and a 400x300 panel give x=440 and y=362.
			int y = (screenSize.height - dialogHeight) / 2; /* center vertically */
			currentBounds = new Rectangle(x, y, dialogWidth, dialogHeight);
			dialog.setBounds(currentBounds);
		} else {
			dialog.setBounds(currentBounds);
		}
		// Hiding rather than disposing keeps the dialog and its results for the next open().
		dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		// Every move or resize event stores the bounds and rewrites the properties file.
		dialog.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				currentBounds = ((JDialog) e.getSource()).getBounds();
				updatePropertiesFile();
			}

			public void componentMoved(ComponentEvent e) {
				currentBounds = ((JDialog) e.getSource()).getBounds();
				updatePropertiesFile();
			}

		});
		return dialog;
	}

	//
	// The following static items are to allow log4j to work properly.
	//
	final static Category LOG = Category.getInstance(classForName
			("com.syrerio.netview.launch.client.Locate").getName());

	static Class classForName(String clsName) {
		try {
			return Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
