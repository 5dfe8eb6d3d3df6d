package com.syrerio.netview.maptree.client;

/**
 * A view of a submap (the topology or a property-set table), told of the changes of the submap it
 * shows.
 */
public interface ISubmapViewListener
{
    void submapAutoLayoutHasChanged(SubmapInfo submapInfo);

    void submapReachabilityHasChanged();

    void symbolStatusHasChanged(MapSymbol mapSymbol);

    void symbolNormalizeStateHasChanged(MapTreeSymbol mapTreeSymbol);

    void symbolHasMoved(MapTreeSymbol mapTreeSymbol);

    void symbolHasBeenCreated(MapSymbol mapSymbol);

    void symbolHasBeenDeleted(MapSymbol mapSymbol);

    void symbolsHaveBeenRepositioned();

    void symbolVisiblityFilterHasChanged();

    void innerShapesHaveBeenFilledIn();
}
