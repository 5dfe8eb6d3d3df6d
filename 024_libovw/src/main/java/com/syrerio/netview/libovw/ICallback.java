/*
 * Declares the receiver for OVw events: an implementor supplies one void method per event, and the
 * 40 methods line up by name and order with the 40 single-bit masks in OVwEvents (bits 1 to 40).
 * Every method except OVwEndSessionCB takes the current OVwMapInfo first; OVwMapCopyCB takes an
 * old and a new one. After that come event-specific data such as OVwFieldBindList bindings or
 * lists of symbols, objects or submaps. All methods return void, so an implementation reports
 * nothing back through a return value; OVwEventAdapter gives empty bodies for implementors that
 * want only some events.
 */
package com.syrerio.netview.libovw;

/**
 * This interface represents a set of callback methods, one for each
 * OVw event that can be delivered to an application.
 */
public interface ICallback
{
    /**
     * The only callback with no OVwMapInfo argument; it carries just the relock flag.
     */
    public void OVwEndSessionCB( boolean relock);

    /**
     * Receives only the map info; no list of selected items is passed as a parameter.
     */
    public void OVwSelectListChangeCB( OVwMapInfo mapinfo);

    /**
     * fblist is an OVwFieldBindList, whose count, not the length of its fields array, gives how
     * many bindings are valid.
     */
    public void OVwMapOpenCB( OVwMapInfo mapinfo, OVwFieldBindList fblist);

    public void OVwMapCloseCB( OVwMapInfo mapinfo, int flags);

    /**
     * The query and confirm variants of app configuration take identical parameters and differ
     * only by the event they correspond to, ovwQueryAppConfigChange or ovwConfirmAppConfigChange.
     */
    public void OVwQueryAppConfigCB( OVwMapInfo mapinfo, OVwFieldBindList fblist);

    public void OVwConfirmAppConfigCB( OVwMapInfo mapinfo, OVwFieldBindList fblist);

    /**
     * Like the app-config pair, the describe query and confirm take the same three parameters,
     * here adding the OVwObjectInfo of the object being described.
     */
    public void OVwQueryDescribeCB( OVwMapInfo mapinfo, 
                                    OVwObjectInfo object, 
                                    OVwFieldBindList fblist);

    public void OVwConfirmDescribeCB( OVwMapInfo mapinfo,
                                      OVwObjectInfo object, 
                                      OVwFieldBindList fblist);

    /**
     * The query variant receives the target submap, while OVwConfirmAddSymbolCB receives the
     * resulting OVwSymbolInfo in that position; both carry separate field lists for the symbol and
     * for the object.
     */
    public void OVwQueryAddSymbolCB( OVwMapInfo mapinfo, 
                                     OVwSubmapInfo submapinfo, 
                                     OVwFieldBindList symbolfields, 
                                     OVwFieldBindList objectfields);

    public void OVwConfirmAddSymbolCB( OVwMapInfo mapinfo, 
                                       OVwSymbolInfo symbolinfo,
                                       OVwFieldBindList symbolfields,
                                       OVwFieldBindList objectfields);

    /**
     * Endpoints arrive as OVwObjectInfo here, whereas OVwConfirmCreateMetaConnectionCB receives
     * its two ends as OVwSymbolInfo.
     */
    public void OVwQueryConnectSymbolsCB( OVwMapInfo mapinfo,
                                          OVwSubmapInfo submapinfo,
                                          OVwObjectInfo endpoint1,
                                          OVwObjectInfo endpoint2,
                                          OVwFieldBindList symbolfields,
                                          OVwFieldBindList objectfields);

    public void OVwConfirmConnectSymbolsCB( OVwMapInfo mapinfo,
                                            OVwSymbolInfo connector,
                                            OVwObjectInfo endpoint1,
                                            OVwObjectInfo endpoint2,
                                            OVwFieldBindList symbolfields,
                                            OVwFieldBindList objectfields);

    /**
     * The query variant takes an OVwSymbolVerifyList, while the confirm variant below takes a
     * plain OVwSymbolList.
     */
    public void OVwQueryDeleteSymbolsCB( OVwMapInfo mapinfo,
                                         OVwSymbolVerifyList symbolList);

    public void OVwConfirmDeleteSymbolsCB( OVwMapInfo mapinfo,
                                           OVwSymbolList symbolList);

    public void OVwConfirmDeleteObjectsCB( OVwMapInfo mapinfo,
                                           OVwObjectList objectList);

    public void OVwConfirmDeleteSubmapsCB( OVwMapInfo mapinfo,
                                           OVwSubmapList submapList);

    public void OVwConfirmCreateSymbolsCB( OVwMapInfo mapinfo,
                                           OVwSymbolList symbolList);

    public void OVwConfirmCreateObjectsCB( OVwMapInfo mapinfo,
                                           OVwObjectList objectList);

    public void OVwConfirmCreateSubmapsCB( OVwMapInfo mapinfo,
                                           OVwSubmapList submapList);

    public void OVwConfirmMoveSymbolCB( OVwMapInfo mapinfo,
                                        OVwSymbolInfo symbolInfo);

    public void OVwConfirmManageObjectsCB( OVwMapInfo mapinfo,
                                           OVwObjectList objectList);

    public void OVwConfirmUnmanageObjectsCB( OVwMapInfo mapinfo,
                                             OVwObjectList objectList);

    public void OVwConfirmHideSymbolsCB( OVwMapInfo mapinfo,
                                         OVwSymbolList symbolList);

    public void OVwConfirmUnhideSymbolsCB( OVwMapInfo mapinfo,
                                           OVwSymbolList symbolList);

    public void OVwConfirmSymbolStatusCB( OVwMapInfo mapinfo,
                                          OVwSymbolList symbolList);

    public void OVwConfirmObjectStatusCB( OVwMapInfo mapinfo,
                                          OVwObjectList objectList);

    public void OVwConfirmCompoundStatusCB( OVwMapInfo mapinfo,
                                            OVwObjectList objectList);

    /**
     * This confirm callback and the status callbacks above it each pass a whole list, so one call
     * can cover several objects or symbols.
     */
    public void OVwConfirmCapabilityChangeCB( OVwMapInfo mapinfo,
                                              OVwObjectList objectList);

    public void OVwUserSubmapCreateCB( OVwMapInfo mapinfo,
                                       OVwSymbolInfo symbol,
                                       OVwSubmapInfo submap);

    public void OVwSubmapOpenCB( OVwMapInfo mapinfo,
                                 OVwSubmapInfo submapinfo);

    public void OVwSubmapCloseCB( OVwMapInfo mapinfo,
                                  OVwSubmapInfo submapinfo);

    /**
     * Parameters come in this fixed order: map, submap, first symbol, second symbol, then the
     * connector symbol.
     */
    public void OVwConfirmCreateMetaConnectionCB( 
                                            OVwMapInfo mapinfo,
                                            OVwSubmapInfo submapinfo, 
                                            OVwSymbolInfo symbol1,
                                            OVwSymbolInfo symbol2,
                                            OVwSymbolInfo connector);

    public void OVwConfirmAcknowledgeObjectsCB( OVwMapInfo mapinfo,
                                                OVwObjectList objectList);

    /**
     * Implementations must use this exact spelling, Unacknowledg, for an override to match; the
     * corresponding mask constant is ovwConfirmUnacknowledgeObjects.
     */
    public void OVwConfirmUnacknowledgObjectsCB( OVwMapInfo mapinfo,
                                                 OVwObjectList objectList);

    public void OVwConfirmExplodeObjectCB( OVwMapInfo mapinfo,
                                           OVwObjectInfo object);

    /**
     * The only callback taking two map infos, old first and new second, together with an
     * OVwObjectIdList.
     */
    public void OVwMapCopyCB( OVwMapInfo oldmapinfo,
                              OVwMapInfo newmapinfo,
                              OVwObjectIdList objectIdList);

    public void OVwMapDeleteCB( OVwMapInfo mapinfo,
                                OVwObjectIdList objectIdList);
 
    /**
     * Unlike the plural OVwConfirmDeleteSubmapsCB, this query is given a single OVwSubmapInfo
     * rather than a list.
     */
    public void OVwQueryDeleteSubmapCB( OVwMapInfo mapinfo,
                                        OVwSubmapInfo submapinfo);

    /**
     * state is a plain boolean passed alongside the affected symbol.
     */
    public void OVwSymbolNormalizeChangeCB( OVwMapInfo mapinfo,
                                            OVwSymbolInfo symbol,
                                            boolean state);

    public void OVwSubmapAutoLayoutChangeCB( OVwMapInfo mapinfo,
                                             OVwSubmapInfo submapinfo);

}
