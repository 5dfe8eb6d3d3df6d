/*
 * Implements every ICallback method with an empty body, so a subclass overrides only the events it
 * cares about and all others are ignored. No state is kept and no parameter is read, so null
 * arguments pass through these bodies harmlessly; handling them is up to the overriding subclass.
 * Overrides are matched by exact name and parameter types, and none of these methods carry
 * @Override, so a subclass method with a misspelled name or a different parameter type compiles as
 * a separate method that is never reached through ICallback.
 */
package com.syrerio.netview.libovw;

/**
 * Concrete implementation of ICallback that implements all of the
 * callbacks with empty bodies, so that classes can extend this
 * class and override only those methods in which they are interested.
 */
public class OVwEventAdapter implements ICallback
{
    /**
     * Discards relock; a subclass must override this to react to the end of the session.
     */
    public void OVwEndSessionCB(boolean relock) {}

    /**
     * Ignores the map info; selection changes have no effect unless a subclass overrides this.
     */
    public void OVwSelectListChangeCB(OVwMapInfo mapinfo) {}

    /**
     * fblist is neither read nor modified here.
     */
    public void OVwMapOpenCB(OVwMapInfo mapinfo, OVwFieldBindList fblist) {}

    public void OVwMapCloseCB(OVwMapInfo mapinfo, int flags) {}

    /**
     * Ignores fblist entirely; an override is the only place its bindings can be examined.
     */
    public void OVwQueryAppConfigCB(OVwMapInfo mapinfo, OVwFieldBindList fblist) {}

    public void OVwConfirmAppConfigCB(OVwMapInfo mapinfo, OVwFieldBindList fblist) {}

    /**
     * Both describe callbacks ignore the object and its bindings.
     */
    public void OVwQueryDescribeCB(OVwMapInfo mapinfo, 
                                    OVwObjectInfo object, 
                                    OVwFieldBindList fblist) {}

    public void OVwConfirmDescribeCB(OVwMapInfo mapinfo,
                                      OVwObjectInfo object, 
                                      OVwFieldBindList fblist) {}

    /**
     * Both symbolfields and objectfields are ignored here; override to inspect the separate symbol
     * and object bindings.
     */
    public void OVwQueryAddSymbolCB(OVwMapInfo mapinfo, 
                                     OVwSubmapInfo submapinfo, 
                                     OVwFieldBindList symbolfields, 
                                     OVwFieldBindList objectfields) {}

    public void OVwConfirmAddSymbolCB(OVwMapInfo mapinfo, 
                                       OVwSymbolInfo symbolinfo,
                                       OVwFieldBindList symbolfields,
                                       OVwFieldBindList objectfields) {}

    /**
     * The two endpoint objects and both field lists go unused; the connect query and its
     * confirmation must each be overridden on their own.
     */
    public void OVwQueryConnectSymbolsCB(OVwMapInfo mapinfo,
                                          OVwSubmapInfo submapinfo,
                                          OVwObjectInfo endpoint1,
                                          OVwObjectInfo endpoint2,
                                          OVwFieldBindList symbolfields,
                                          OVwFieldBindList objectfields) {}

    public void OVwConfirmConnectSymbolsCB(OVwMapInfo mapinfo,
                                            OVwSymbolInfo connector,
                                            OVwObjectInfo endpoint1,
                                            OVwObjectInfo endpoint2,
                                            OVwFieldBindList symbolfields,
                                            OVwFieldBindList objectfields) {}

    /**
     * Does nothing with the verify list, which is left exactly as received.
     */
    public void OVwQueryDeleteSymbolsCB(OVwMapInfo mapinfo,
                                         OVwSymbolVerifyList symbolList) {}

    /**
     * From this method through OVwConfirmCapabilityChangeCB, each list-taking confirmation ignores
     * its whole list, so no element is visited.
     */
    public void OVwConfirmDeleteSymbolsCB(OVwMapInfo mapinfo,
                                           OVwSymbolList symbolList) {}

    public void OVwConfirmDeleteObjectsCB(OVwMapInfo mapinfo,
                                           OVwObjectList objectList) {}

    public void OVwConfirmDeleteSubmapsCB(OVwMapInfo mapinfo,
                                           OVwSubmapList submapList) {}

    public void OVwConfirmCreateSymbolsCB(OVwMapInfo mapinfo,
                                           OVwSymbolList symbolList) {}

    public void OVwConfirmCreateObjectsCB(OVwMapInfo mapinfo,
                                           OVwObjectList objectList) {}

    public void OVwConfirmCreateSubmapsCB(OVwMapInfo mapinfo,
                                           OVwSubmapList submapList) {}

    public void OVwConfirmMoveSymbolCB(OVwMapInfo mapinfo,
                                        OVwSymbolInfo symbolInfo) {}

    public void OVwConfirmManageObjectsCB(OVwMapInfo mapinfo,
                                           OVwObjectList objectList) {}

    public void OVwConfirmUnmanageObjectsCB(OVwMapInfo mapinfo,
                                             OVwObjectList objectList) {}

    public void OVwConfirmHideSymbolsCB(OVwMapInfo mapinfo,
                                         OVwSymbolList symbolList) {}

    public void OVwConfirmUnhideSymbolsCB(OVwMapInfo mapinfo,
                                           OVwSymbolList symbolList) {}

    public void OVwConfirmSymbolStatusCB(OVwMapInfo mapinfo,
                                          OVwSymbolList symbolList) {}

    public void OVwConfirmObjectStatusCB(OVwMapInfo mapinfo,
                                          OVwObjectList objectList) {}

    public void OVwConfirmCompoundStatusCB(OVwMapInfo mapinfo,
                                            OVwObjectList objectList) {}

    public void OVwConfirmCapabilityChangeCB(OVwMapInfo mapinfo,
                                              OVwObjectList objectList) {}

    /**
     * Ignores both the symbol and the newly created submap.
     */
    public void OVwUserSubmapCreateCB(OVwMapInfo mapinfo,
                                       OVwSymbolInfo symbol,
                                       OVwSubmapInfo submap) {}

    /**
     * Opening and closing submaps are separate callbacks; overriding only one leaves the other as
     * a no-op.
     */
    public void OVwSubmapOpenCB(OVwMapInfo mapinfo,
                                 OVwSubmapInfo submapinfo) {}

    public void OVwSubmapCloseCB(OVwMapInfo mapinfo,
                                  OVwSubmapInfo submapinfo) {}

    /**
     * The five arguments must keep this order and these types (map, submap, symbol1, symbol2,
     * connector) for a subclass override to match.
     */
    public void OVwConfirmCreateMetaConnectionCB(OVwMapInfo mapinfo,
                                            OVwSubmapInfo submapinfo, 
                                            OVwSymbolInfo symbol1,
                                            OVwSymbolInfo symbol2,
                                            OVwSymbolInfo connector) {}

    public void OVwConfirmAcknowledgeObjectsCB(OVwMapInfo mapinfo,
                                                OVwObjectList objectList) {}

    /**
     * An override must spell the name Unacknowledg exactly as here, or it will not replace this
     * empty body.
     */
    public void OVwConfirmUnacknowledgObjectsCB(OVwMapInfo mapinfo,
                                                 OVwObjectList objectList) {}

    public void OVwConfirmExplodeObjectCB(OVwMapInfo mapinfo,
                                           OVwObjectInfo object) {}

    /**
     * Parameters are old map, then new map, then the id list; an override must keep this order of
     * the two OVwMapInfo arguments.
     */
    public void OVwMapCopyCB(OVwMapInfo oldmapinfo,
                              OVwMapInfo newmapinfo,
                              OVwObjectIdList objectIdList) {}

    public void OVwMapDeleteCB(OVwMapInfo mapinfo,
                                OVwObjectIdList objectIdList) {}
 
    /**
     * This single-submap query is separate from the list-based OVwConfirmDeleteSubmapsCB above.
     */
    public void OVwQueryDeleteSubmapCB(OVwMapInfo mapinfo,
                                        OVwSubmapInfo submapinfo) {}

    /**
     * The boolean state is ignored along with the symbol.
     */
    public void OVwSymbolNormalizeChangeCB(OVwMapInfo mapinfo,
                                            OVwSymbolInfo symbol,
                                            boolean state) {}

    /**
     * The last callback, whose name matches the highest mask, ovwSubmapAutoLayoutChange.
     */
    public void OVwSubmapAutoLayoutChangeCB(OVwMapInfo mapinfo,
                                             OVwSubmapInfo submapinfo) {}


}
