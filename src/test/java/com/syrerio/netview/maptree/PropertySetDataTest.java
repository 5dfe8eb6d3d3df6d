package com.syrerio.netview.maptree;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The cell data of a property set is handed on row by row, each row's cells in column order; an
 * empty cell stays in its place.
 */
public class PropertySetDataTest
{
    @Test
    public void handsOnEachRowWithItsCells() throws Exception
    {
        final List rows = new ArrayList();
        new PropertySetData(new IPropertySetData() {
            public void rowAdded(int symbolId, List cellData) {
                rows.add(symbolId + "=" + cellData);
            }
        }).doParse(new ByteArrayInputStream(("<?xml version='1.0' encoding='UTF-8'?><PropertySetCellData>"
            + "<Row><SymbolId>1005</SymbolId><ObjectId>101</ObjectId><Cell>node1.lab.example</Cell><Cell>Normal</Cell></Row>"
            + "<Row><SymbolId>1007</SymbolId><ObjectId>0</ObjectId><Cell/><Cell>{Timed Out}</Cell></Row>"
            + "</PropertySetCellData>").getBytes("UTF-8")));
        assertEquals("[1005=[node1.lab.example, Normal], 1007=[, {Timed Out}]]", rows.toString());
    }
}
