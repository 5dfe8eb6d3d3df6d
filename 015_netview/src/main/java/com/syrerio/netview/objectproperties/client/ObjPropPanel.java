package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.util.URLUTF8Converter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;
import org.w3c.dom.Document;

/**
 * The pane of one page of Object Properties. The General page has a pane of its own
 * (ObjPropGeneral); any other page shows the XHTML page the ObjectProperties servlet makes for
 * the option and the object.
 */
public class ObjPropPanel extends JPanel implements Runnable
{
	protected ObjectProperties objectProperties;

	private String option;

	private JEditorPane page;

	static final Category LOG = Category.getInstance(ObjPropPanel.class.getName());

	public ObjPropPanel(ObjectProperties objectProperties)
	{
		this.objectProperties = objectProperties;
	}

	ObjPropPanel(ObjectProperties objectProperties, String option)
	{
		this(objectProperties);
		this.option = option;
		page = new JEditorPane();
		page.setEditable(false);
		page.setContentType("text/html");
		setLayout(new BorderLayout());
		add(new JScrollPane(page), BorderLayout.CENTER);
	}

	/**
	 * The pane for the property sheet with the given key.
	 */
	public static ObjPropPanel createPropertyPane(String key, ObjectProperties objectProperties)
	{
		if ("General".equals(key))
		{
			return new ObjPropGeneral(objectProperties);
		}
		return new ObjPropPanel(objectProperties, key);
	}

	public String getOption()
	{
		return option;
	}

	public MapSymbol getMapSymbol()
	{
		return objectProperties.getMapSymbol();
	}

	/**
	 * Gets the page's content on a thread of its own; refreshControls shows it.
	 */
	public void performTest()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		new Thread(this).start();
	}

	/**
	 * Called on the event thread once the content is shown: the page's sheet is no longer busy.
	 */
	protected void refreshControls()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		objectProperties.setStatus(getOption(), true);
	}

	/**
	 * The XML document of a reply: none for 204 (the object is out of the user's scope).
	 *
	 * @throws IOException for any other status than 200 and 204
	 */
	protected Document getContent(int httpCode, HTTPHelper httpHelper) throws IOException
	{
		if (HttpURLConnection.HTTP_NO_CONTENT == httpCode)
		{
			return null;
		}
		if (HttpURLConnection.HTTP_OK != httpCode)
		{
			throw new IOException("HTTP status " + httpCode);
		}
		return (Document) httpHelper.getContent();
	}

	public void run()
	{
		try
		{
			URL url = new URL(objectProperties.getProtocol(), objectProperties.getHostName(),
				objectProperties.getPort().intValue(), "/netview/ObjectProperties/html/exec/"
				+ getOption() + "?node1=" + URLUTF8Converter.encode(getMapSymbol().getLabel()));
			HTTPHelper httpHelper = new HTTPHelper(url);
			int httpCode = httpHelper.doGet();
			if (HttpURLConnection.HTTP_OK != httpCode)
			{
				throw new IOException("HTTP status " + httpCode);
			}
			// the HTML kit shows an XML declaration as text
			final String html = httpHelper.getTextContent().replaceFirst("^<\\?xml[^>]*\\?>", "");
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					page.setText(html);
					page.setCaretPosition(0);
					refreshControls();
				}
			});
		}
		catch (IOException e)
		{
			LOG.error("IOException when retrieving the " + getOption() + " object properties", e);
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					objectProperties.setStatus(getOption(), true);
					JOptionPane.showMessageDialog(ObjPropPanel.this,
						ObjectPropertiesResourceBundle.getLocalizedString("com.syrerio.netview.notnodefound"),
						UIResourceBundle.getLocalizedString("com.syrerio.netview.client.error"),
						JOptionPane.ERROR_MESSAGE);
				}
			});
		}
	}
}
