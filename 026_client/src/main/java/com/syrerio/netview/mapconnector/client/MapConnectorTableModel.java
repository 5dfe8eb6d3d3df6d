/*
 * Builds a read-only Swing table from an XML document in which each child of the root element is
 * one row and each of that row's child elements is one cell, placed in the column for its tag
 * name. Cells are stored column by column: the constructor sets the row count first, then creates
 * three fixed columns, then fills cells and adds a column for any other tag it meets. The row
 * accessors read back fixed column indexes.
 */
package com.syrerio.netview.mapconnector.client;

import com.syrerio.netview.mapconnector.MapConnectorConstants;
import com.syrerio.netview.xml.XMLHelper;

import java.io.IOException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MapConnectorTableModel
	extends AbstractTableModel
	implements MapConnectorConstants
{
	/**
	 * Parallel vectors: index i gives the cell array, header and XML tag of column i, kept aligned
	 * by createColumn.
	 */
	private Vector column     = new Vector( 3 );
	private Vector columnName = new Vector( 3 );
	private int    rowCount   = 0;
	private Vector tagName     = new Vector( 4 );
	private String readWriteStringValue = null;

	public MapConnectorTableModel( InputSource is )
		throws IOException, SAXException
	{
		XMLHelper xmlHelper;
		Document doc;
		NodeList nodeList;
		Element e;
		NodeList elementChildNodes;
		int m, n;

		// Permissions cells hold this localized text, so isReadWrite compares against it.
		readWriteStringValue = MapConnectorResourceBundle.getLocalizedString( "readwrite" );

		xmlHelper = new XMLHelper();
		doc = xmlHelper.parse( is );
		nodeList = doc.getDocumentElement().getChildNodes();

		// Must come before any createColumn, since every column array is sized from the row count
		// and never grows.
		setRowCount( nodeList.getLength() );
		// Creation order fixes map-name, permissions and port at indexes 0, 1 and 2, which
		// getMapName, getPermissions and getPort rely on.
		createColumn( "map-name", MapConnectorResourceBundle.getLocalizedString( "com.syrerio.netview.mapname" ) );
		createColumn( "permissions", MapConnectorResourceBundle.getLocalizedString( "com.syrerio.netview.permissions" ) );
		createColumn( "port", MapConnectorResourceBundle.getLocalizedString( "com.syrerio.netview.port" ) );

		for( m = 0; m < getRowCount(); m++ ) {
			// Every child of the root, and of each row, is cast to Element.
			e = (Element) nodeList.item( m );
			elementChildNodes = e.getChildNodes();

			for( n = 0; n < elementChildNodes.getLength(); n++ ) {
				e = (Element) elementChildNodes.item( n );

				String sTagName = e.getTagName();
				Object[] objects = getColumn( sTagName );
				if( null == objects ) {
					// Headed by the raw tag. With rows for two maps where only the second has an
					// "owner" tag, column 3 is "owner" and row 0's cell stays null.
					objects = createColumn( sTagName );
					System.out.println( "OVStatusTableModel: unknown tag name `"  + sTagName + "'" );
				}

				String str = null;
				if( e.hasChildNodes() ) {
					str = ((CharacterData) e.getFirstChild()).getData();
					if( sTagName.equals( "permissions" )) {
						/* Convert the permission value to the localized string */
						str = MapConnectorResourceBundle.getLocalizedString( str.trim() );
					}
				} else {
					// An empty element gives an empty cell, not null.
					str = "";
				}
				objects[m] = str;
			}
		}
	}

	public int getPort( int row )
	{
		// parseInt throws NumberFormatException when the port cell is null or not numeric.
		return Integer.parseInt( (String)getValueAt( row, 2 ) );
	}

	public String getMapName( int row )
	{
		return (String)getValueAt( row, 0 );
	}

	public String getPermissions( int row )
	{
		return (String)getValueAt( row, 1 );
	}

	public boolean isReadWrite( int row )
	{
		return readWriteStringValue.equals( getPermissions( row ));
	}

	public int getColumnCount()
	{
		return column.size();
	}

	public int getRowCount()
	{
		return rowCount;
	}

	public String getColumnName( int columnIndex )
	{
		return (String)columnName.elementAt( columnIndex );
	}

	public Object getValueAt( int rowIndex, int columnIndex )
	{
		return ((Object[])column.elementAt( columnIndex ))[rowIndex];
	}

	private void setRowCount( int rc )
	{
		rowCount = rc;
	}

	private Object[] createColumn( String sTag )
	{
		return createColumn( sTag, sTag );
	}

	private Object[] createColumn( String sTag, String sColumnName )
	{
		tagName.addElement( sTag );
		columnName.addElement( sColumnName );

		Object[] objects = new Object[getRowCount()];
		column.addElement( objects );

		return objects;
	}

	private Object[] getColumn( String sTag )
	{
		// The tag's index in tagName is also its column index.
		int index = tagName.indexOf( sTag );
		Object[] objects = null;
		if( -1 != index ) {
			objects = (Object[]) column.elementAt( index );
		}
		return objects;
	}

	void dump()
	{
		// column names
		for( int n = 0; n < getColumnCount(); n++ ) {
			System.out.print( "`" + getColumnName( n ) + "'\t" );
		}
		System.out.println();

		// row values
		for( int m = 0; m < getRowCount(); m++ ) {
			for( int n = 0; n < getColumnCount(); n++ ) {
				System.out.print( "`" + getValueAt( m, n ) + "'\t" );
			}
			System.out.println();
		}
	}
}
