package com.syrerio.netview.launch.client;

import com.syrerio.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.pfdk.uil.sftable.UilSFTable;
import com.syrerio.pfdk.uil.util.UilButtonPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * The Bookmarks dialog: the servers, script URLs and target nodes the user bookmarked in the
 * Launch Pane. Launch starts the selected one as the pane's user, whose console asks for the
 * password. Bookmarks, bounds and column widths are kept in the pane's properties file.
 */
class Bookmarks extends JPanel implements LaunchResourceBundle.Keys, ColumnWidthObserver.ColumnWidthListener {
	static final String BOOKMARK_PROPERTY_NAME = "bookmark.";
	static final String BOUNDS_PROPERTY_NAME = "bookmarksBounds";
	static final String COLUMN_WIDTHS_PROPERTY_NAME = "bookmarksColumnWidths";

	private LaunchPane launchPane;
	/** Each bookmark is { hostname, Integer port, script URL, target node }. */
	private List bookmarks = new ArrayList();
	private boolean useShortnames;
	private AbstractTableModel model;
	private UilSFTable table;
	private UilDefaultSFTableModel sftm;
	private ColumnWidthObserver columnWidthObserver;
	private JButton launchButton;
	JDialog dialog;
	Rectangle currentBounds;

	Bookmarks(LaunchPane launchPane) {
		super(new BorderLayout());
		this.launchPane = launchPane;
		final String[] columns = { NAMESPACE + ".hostname", NAMESPACE + ".port", NAMESPACE + ".scripturl",
				NAMESPACE + ".targetnode" };
		model = new AbstractTableModel() {
			public int getColumnCount() {
				return columns.length;
			}

			public int getRowCount() {
				return bookmarks.size();
			}

			public String getColumnName(int column) {
				return LaunchResourceBundle.getLocalizedString(columns[column]);
			}

			public Object getValueAt(int row, int column) {
				Object value = ((Object[]) bookmarks.get(row))[column];
				String url = String.valueOf(value);
				// the short name of a script URL is its last path part
				if (2 == column && useShortnames && url.lastIndexOf('/') < url.length() - 1)
					return url.substring(url.lastIndexOf('/') + 1);
				return value;
			}
		};
		sftm = new UilDefaultSFTableModel(model);
		table = new UilSFTable(sftm);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		columnWidthObserver = new ColumnWidthObserver(table);
		columnWidthObserver.addColumnWidthListener(this);
		launchButton = createButton(NAMESPACE + ".apply");
		launchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (-1 != row) {
					Object[] b = (Object[]) bookmarks.get(sftm.getOriginalRowIndex(row));
					Bookmarks.this.launchPane.performLaunch((String) b[0], ((Integer) b[1]).intValue(),
							(String) b[2], (String) b[3], Bookmarks.this.launchPane.usernameField.getText(), "");
				}
			}
		});
		JButton closeButton = createButton(NAMESPACE + ".close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		});
		UilButtonPanel buttonPanel = new UilButtonPanel(0);
		buttonPanel.add(launchButton);
		buttonPanel.add(closeButton);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setPreferredSize(new Dimension(500, 300));
	}

	private JButton createButton(String key) {
		JButton button = new JButton(LaunchResourceBundle.getLocalizedString(key));
		LaunchResourceBundle.setMnemonicFor(button, key);
		return button;
	}

	/** Adds a bookmark and saves it at once. */
	public void addBookmark(String hostname, int port, String scriptURL, String targetNode) {
		bookmarks.add(new Object[] { hostname, new Integer(port), scriptURL, targetNode });
		model.fireTableDataChanged();
		launchPane.updatePropertiesFile();
	}

	public void setScriptURLColumnUsesShortnames(boolean useShortnames) {
		this.useShortnames = useShortnames;
		model.fireTableDataChanged();
	}

	public void columnWidthChanged(TableColumn column) {
		launchPane.updatePropertiesFile();
	}

	/** Writes each bookmark as bookmark.N=hostname;port;script URL;target node. */
	public Properties getProperties(Properties properties) {
		for (int i = 0; i < bookmarks.size(); i++) {
			Object[] b = (Object[]) bookmarks.get(i);
			properties.setProperty(BOOKMARK_PROPERTY_NAME + i, b[0] + ";" + b[1] + ";" + b[2] + ";" + b[3]);
		}
		properties.setProperty(COLUMN_WIDTHS_PROPERTY_NAME, columnWidthObserver.getColumnWidthsAsPropertyValue());
		if (null != currentBounds)
			properties.setProperty(BOUNDS_PROPERTY_NAME, BoundsProperty.getBoundsAsPropertyValue(currentBounds));
		return properties;
	}

	/** Reads bookmark.0, bookmark.1, ... up to the first missing or malformed one. */
	public Properties setProperties(Properties properties) {
		bookmarks.clear();
		for (String b; null != (b = properties.getProperty(BOOKMARK_PROPERTY_NAME + bookmarks.size())); ) {
			int first = b.indexOf(';'), second = b.indexOf(';', first + 1), last = b.lastIndexOf(';');
			try {
				bookmarks.add(new Object[] { b.substring(0, first), Integer.valueOf(b.substring(first + 1, second)),
						b.substring(second + 1, last), b.substring(last + 1) });
			} catch (RuntimeException e) {
				LOG.error("setProperties " + b, e);
				break;
			}
		}
		model.fireTableDataChanged();
		String columnWidths = properties.getProperty(COLUMN_WIDTHS_PROPERTY_NAME);
		if (null != columnWidths)
			columnWidthObserver.setColumnWidthsFromPropertyValue(columnWidths);
		String bounds = properties.getProperty(BOUNDS_PROPERTY_NAME);
		if (null != bounds)
			currentBounds = BoundsProperty.getBoundsFromPropertyValue(bounds);
		return properties;
	}

	public JDialog createDialog(Frame parent) {
		dialog = new JDialog(parent, LaunchResourceBundle.getLocalizedString(BOOKMARKS_TITLE), false);
		dialog.getContentPane().add(this, BorderLayout.CENTER);
		dialog.pack();
		if (null == currentBounds) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			currentBounds = new Rectangle((screenSize.width - dialog.getWidth()) / 2, (screenSize.height - dialog.getHeight()) / 2,
					dialog.getWidth(), dialog.getHeight());
		}
		dialog.setBounds(currentBounds);
		dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		dialog.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				currentBounds = dialog.getBounds();
				launchPane.updatePropertiesFile();
			}

			public void componentMoved(ComponentEvent e) {
				currentBounds = dialog.getBounds();
				launchPane.updatePropertiesFile();
			}
		});
		return dialog;
	}

	public void open() {
		dialog.setVisible(true);
	}

	static final org.apache.log4j.Category LOG = org.apache.log4j.Category.getInstance(Bookmarks.class.getName());
}
