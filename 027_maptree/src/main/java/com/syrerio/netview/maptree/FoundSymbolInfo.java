package com.syrerio.netview.maptree;

import com.syrerio.netview.xml.XMLBuffer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One symbol found by a map search: where it is, what it stands for and its status.
 */
public class FoundSymbolInfo
{
    private String symbolLabel;
    private String submapName;
    private String objectSelectionName;
    private int objectId;
    private int symbolId;
    private int submapId;
    private String type;
    private String subtype;
    private int symbolStatus;

    public FoundSymbolInfo(String symbolLabel, String submapName, String objectSelectionName,
                           int objectId, int symbolId, int submapId,
                           String type, String subtype, int symbolStatus)
    {
        this.symbolLabel = symbolLabel;
        this.submapName = submapName;
        this.objectSelectionName = objectSelectionName;
        this.objectId = objectId;
        this.symbolId = symbolId;
        this.submapId = submapId;
        this.type = type;
        this.subtype = subtype;
        this.symbolStatus = symbolStatus;
    }

    FoundSymbolInfo(DataInputStream in) throws IOException
    {
        this(in.readUTF(), in.readUTF(), in.readUTF(), in.readInt(), in.readInt(), in.readInt(),
             in.readUTF(), in.readUTF(), in.readInt());
    }

    void sendToClient(DataOutputStream out) throws IOException
    {
        out.writeUTF(symbolLabel);
        out.writeUTF(submapName);
        out.writeUTF(objectSelectionName);
        out.writeInt(objectId);
        out.writeInt(symbolId);
        out.writeInt(submapId);
        out.writeUTF(type);
        out.writeUTF(subtype);
        out.writeInt(symbolStatus);
    }

    void appendXML(XMLBuffer xmlBuf)
    {
        xmlBuf.appendEmptyElement("FoundSymbol", new String[] {
            "symbolLabel", symbolLabel, "submapName", submapName,
            "objectSelectionName", objectSelectionName, "objectId", String.valueOf(objectId),
            "symbolId", String.valueOf(symbolId), "submapId", String.valueOf(submapId),
            "type", type, "subtype", subtype, "symbolStatus", String.valueOf(symbolStatus) });
    }

    public String getSymbolLabel() { return symbolLabel; }

    public String getSubmapName() { return submapName; }

    public String getObjectSelectionName() { return objectSelectionName; }

    public int getObjectId() { return objectId; }

    public int getSymbolId() { return symbolId; }

    public int getSubmapId() { return submapId; }

    public String getType() { return type; }

    public String getSubtype() { return subtype; }

    public int getSymbolStatus() { return symbolStatus; }
}
