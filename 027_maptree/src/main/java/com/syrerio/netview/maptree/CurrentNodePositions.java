package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

import java.util.List;

/**
 * The positions of a submap's node symbols, with the submap's layout appearance count.
 */
public class CurrentNodePositions
{
    public static class SymbolPosition
    {
        private final int symbolId;
        private final int x;
        private final int y;
        private final int placementType;

        public SymbolPosition(int symbolId, int x, int y, int placementType)
        {
            this.symbolId = symbolId;
            this.x = x;
            this.y = y;
            this.placementType = placementType;
        }
    }

    private final int hierarchyMode;
    private final List positions;

    /**
     * @param hierarchyMode the submap's layout appearance count; -1 for an unknown submap
     * @param positions the SymbolPositions
     */
    public CurrentNodePositions(int hierarchyMode, List positions)
    {
        this.hierarchyMode = hierarchyMode;
        this.positions = positions;
    }

    public String toXML()
    {
        XMLBuffer xmlBuf = new XMLBuffer();
        xmlBuf.appendStartTag("CurrentNodePositions");
        xmlBuf.appendElement("HierarchyMode", hierarchyMode);
        for (int i = 0; i < positions.size(); i++)
        {
            SymbolPosition p = (SymbolPosition) positions.get(i);
            xmlBuf.appendEmptyElement("SymbolPosition", new String[] {
                "symbolId", String.valueOf(p.symbolId), "x", String.valueOf(p.x),
                "y", String.valueOf(p.y), "placementType", String.valueOf(p.placementType) });
        }
        xmlBuf.appendEndTag("CurrentNodePositions");
        return xmlBuf.toString();
    }
}
