package com.syrerio.netview.ovstatus.client;

import com.syrerio.netview.ovstatus.OVStatusConstants;
import com.syrerio.netview.xml.XMLHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Category;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class describes the table model for the 
 * default view of the ServerStatusServlet.
 *
 * @see OVStatus
 */

public class OVStatusTableModel	extends AbstractTableModel 
								implements 
									OVStatusConstants, 
									OVStatusResourceBundle.Keys
{
	static final Category LOG =
		Category.getInstance(OVStatusTableModel.class.getName());

	/**
	 * column, columnName and tagName are parallel: index i in each describes the same column.
	 * Every array in column has rowCount entries.
	 */
	private Vector column = new Vector(6);
	private Vector columnName = new Vector(6);
	private int rowCount = 0;
	private Vector tagName = new Vector(6);

	/**
	 * Construct a table data model from the server status XML
	 * read from the given <em>isource</em>.
	 *
	 * @throws IOException if there was a problem reading or parsing
	 * 	the XML document.
	 */
	public OVStatusTableModel(InputSource isource)
	throws IOException
	{
		super();
		init(isource);
	}

	public OVStatusTableModel(Document doc)
	{
		super();
		init(doc);
	}

	public void init(InputSource isource) 
	throws IOException
	{
		init((new XMLHelper()).parse(isource));
	}
	/**
	 * Initialize the data for this table
	 *
	 * @param doc the XML document
	 *        containing the server status data
	 */
	private void init(Document doc)
	{
		// Every Element child of the root counts as a row, and every Element child of a row as a
		// cell. Other nodes, such as indentation text, are skipped.
		Element rootElem = doc.getDocumentElement();
		NodeList rowList = rootElem.getChildNodes();
		Vector rows = new Vector();
		for (int i = 0; i < rowList.getLength(); i++)
		{
			if (rowList.item(i) instanceof Element)
			{
				rows.addElement(rowList.item(i));
			}
		}
		// Must come before createColumn, which sizes each column array from the row count.
		setRowCount(rows.size());
		// These six columns always come first and in this order, because OVStatus sizes and hides
		// them by index.
		createColumn("name", OVStatusResourceBundle.getLocalizedString(NAME_KEY));
		createColumn("behavior", OVStatusResourceBundle.getLocalizedString(BEHAVIOR_KEY));
		createColumn("state", OVStatusResourceBundle.getLocalizedString(STATE_KEY));
		createColumn("pid", OVStatusResourceBundle.getLocalizedString(PROCESS_ID_KEY));
		createColumn("last-message", OVStatusResourceBundle.getLocalizedString(LAST_MESSAGE_KEY));
		createColumn("exit-status", OVStatusResourceBundle.getLocalizedString(EXIT_STATUS_KEY));
		for (int rowNum = 0; rowNum < getRowCount(); rowNum++)
		{
			Element rowNode = (Element)rows.elementAt(rowNum);
			NodeList kidsOfRow = rowNode.getChildNodes();
			
			for (int m = 0; m < kidsOfRow.getLength(); m++)
			{
				if (!(kidsOfRow.item(m) instanceof Element))
				{
					continue;
				}
				Element e = (Element)kidsOfRow.item(m);
				String tag = e.getTagName();
				Object[] columnData = getColumn(tag);

				// An unknown tag gets a new column headed by the tag itself, appended after the
				// six. Earlier rows stay null there until fillEmptyCells runs.
				if (null == columnData)
				{
					columnData = createColumn(tag);
					if (LOG.isDebugEnabled()) LOG.debug("createTableModel unknown tag name `" + tag + "'");
				}

				Object cellValue = null;
				if (e.hasChildNodes())
				{
					// Only the first child's text is kept, and that child must be character data
					// such as Text or CDATA. An empty element gives "". A tag repeated within one
					// row overwrites the earlier cell.
					cellValue = ((CharacterData)e.getFirstChild()).getData();
				}
				else
				{
					cellValue = "";
				}
				columnData[rowNum] = cellValue;
			}
		}
		// Cells for tags a row omits become "", so getValueAt never returns null.
		fillEmptyCells();
	}

	private void fillEmptyCells()
	{
		for (int i = 0; i < column.size(); i++)
		{
			Object col[] = (Object[])column.elementAt(i);
			for (int m = 0; m < col.length; m++)
			{
				if (null == col[m])
				{
					col[m] = "";
				}
			}
		}
	}


	/**
	 * Returns the number of columns in the model. A JTable uses this method to determine
	 * how many columns it should create and display by default.
	 *
	 * @return the number of columns in the model.
	 * @see AbstractTableModel
	 */
	public int getColumnCount()
	{
		return column.size();
	}

	/**
	Returns the number of rows in the model. A JTable uses this method to determine how
	many rows it should display. This method should be quick, as it is called frequently
	during rendering.
	*/
	public int getRowCount()
	{
		return rowCount;
	}

	/**
	Returns the name of the column at <em>columnIndex</em>. This is used
	to initialize the column's header name.
	<em>columnIndex</em> is the index of the column being queried.
	*/
	public String getColumnName(int columnIndex)
	{
		return (String)columnName.elementAt(columnIndex);
	}

	/**
	Returns the value for the cell at <em>columnIndex</em> and <em>rowIndex</em>.
	
	@param rowIndex the row whose value is to be queried.
	@param columnIndex the column whose value is to be queried.
	*/
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object[] a = (Object[])column.elementAt(columnIndex);
		return a[rowIndex];
	}

	/**
	For debugging--load a test control file, dump the contents
	of the table's values.
	*/
	public static void main(String[] args)
	{
		String file = null;
		// With no argument, reads ovstatus.xml from the working directory.
		if (0 == args.length)
		{
			file = "ovstatus.xml";
		}
		else
		{
			file = args[0];
		}
		try
		{
			InputSource isource = new InputSource(new FileInputStream(file));
			(new OVStatusTableModel(isource)).dump();
		}
		catch (IOException ioex)
		{
			ioex.printStackTrace();
		}
	}

	private void setRowCount(int newCount)
	{
		rowCount = newCount;
	}

	private Object[] createColumn(String name)
	{
		return createColumn(name, name);
	}

	/**
	 * All three vectors are appended together to keep their indexes aligned.
	 */
	private Object[] createColumn(String tagName, String localizedColName)
	{
		// first, add the column names and tag names
		this.tagName.addElement(tagName);
		columnName.addElement(localizedColName);
		// now, create the data object
		Object[] a = new Object[getRowCount()];
		column.addElement(a);
		return a;
	}

	/**
	 * Matching is exact and case-sensitive; an unknown tag gives null.
	 */
	private Object[] getColumn(String tagName)
	{
		int index = this.tagName.indexOf(tagName);
		if (-1 != index)
		{
			return (Object[])column.elementAt(index);
		}
		else
		{
			return null;
		}
	}

	void dump()
	{
		for (int m = 0; m < getColumnCount(); m++)
		{
			System.out.print("`" + getColumnName(m) + "'\t");
		}
		System.out.println();
		for (int r = 0; r < getRowCount(); r++)
		{
			for (int c = 0; c < getColumnCount(); c++)
			{
				System.out.print("`" + getValueAt(r, c) + "'\t");
			}
			System.out.println();
		}
	}
}
