package com.syrerio.netview.maptree.servlet;

import com.syrerio.netview.maptree.MapTreeProtocol;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.Writer;

/**
 * A connection to the map server for one property-set request, so that it can run long and be
 * canceled without holding up the map's shared connection.
 */
class EphemeralMapConnection extends SyncMapConnection
{
    /**
     * Tells the server the connection is closing, and closes it.
     */
    public void close()
    {
        close(true);
    }

    /**
     * Asks the server to stop sending cell data; it answers with -1 in place of the next row.
     */
    public synchronized void cancel()
    {
        try
        {
            output.writeInt(200);
            output.flush();
        }
        catch (IOException e)
        {
            LOG.error("cancel", e);
        }
    }

    /**
     * Writes the cells of the property set for the symbols (and their objects; 0 lets the server
     * look the object up): a PropertySetCellData element with a Row per symbol holding its
     * SymbolId, ObjectId and a Cell per column. A restricted user gets only the rows of symbols
     * he has been sent; a canceled request ends after the rows sent so far.
     */
    public void getPropertySetCellData(Writer writer, boolean isScopeUnrestricted,
                                       ClientMapConnection clientMapConnection, int propertySetIndex,
                                       int submapId, int[] symbolIds, int[] objectIds)
        throws IOException
    {
        int[] symbols = new int[symbolIds.length];
        int[] objects = new int[symbolIds.length];
        int count = 0;
        for (int i = 0; i < symbolIds.length; i++)
        {
            if (isScopeUnrestricted
                || (null != clientMapConnection && clientMapConnection.isSymbolIdInCache(symbolIds[i])))
            {
                symbols[count] = symbolIds[i];
                objects[count] = (null != objectIds && i < objectIds.length) ? objectIds[i] : 0;
                count++;
            }
        }
        synchronized (this)
        {
            output.writeInt(42);
            output.writeInt(propertySetIndex);
            output.writeInt(submapId);
            output.writeInt(count);
            for (int i = 0; i < count; i++)
            {
                output.writeInt(symbols[i]);
                output.writeInt(objects[i]);
            }
            output.flush();
        }
        writer.write("<PropertySetCellData>");
        for (int i = 0; i < count; i++)
        {
            int cellCount = input.readInt();
            if (-1 == cellCount)
            {
                break;
            }
            String[] cells = MapTreeProtocol.receiveStrings(input, cellCount);
            XMLBuffer row = new XMLBuffer();
            row.appendStartTag("Row");
            row.appendElement("SymbolId", symbols[i]);
            row.appendElement("ObjectId", objects[i]);
            for (int j = 0; j < cells.length; j++)
            {
                row.appendTextElement("Cell", cells[j]);
            }
            row.appendEndTag("Row");
            writer.write(row.toString());
        }
        writer.write("</PropertySetCellData>");
        writer.flush();
    }
}
