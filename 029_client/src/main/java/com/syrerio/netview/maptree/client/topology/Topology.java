/*
 * Shows one submap of the topology in a 400 by 400 frame and lets the user drill down into it. The
 * constructor builds a TopologyPanel for the given submap, registers this frame as the panel's
 * symbol mouse listener and makes the frame visible. Double-clicking a node or a connection that
 * names a child submap asks the MapTreeClient for that submap and switches the panel to it, adding
 * the step to its history. Symbol creation and deletion notices are passed to the protected
 * addSymbol and removeSymbol methods on the Swing event thread.
 */
package com.syrerio.netview.maptree.client.topology;

import com.syrerio.netview.maptree.client.ISymbolTree;
import com.syrerio.netview.maptree.client.MapConnectionSymbol;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.netview.maptree.client.MapTreeSymbol;
import com.syrerio.netview.maptree.client.PopupMenuHelper;
import com.syrerio.netview.maptree.client.SubmapInfo;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A frame showing a topology panel
 */
public class Topology extends JFrame implements ISymbolMouseListener
{
    private TopologyPanel topologyPanel;
    private MapTreeClient mapTreeClient;


    public Topology(MapTreeClient                 mapTreeClient,
                    MapTreeSymbol                 mapTreeSymbol,
                    SubmapInfo                    submapInfo,
                    ISymbolTree                   symbolTree)
    {
        setSize(400, 400);

        this.mapTreeClient = mapTreeClient;

        topologyPanel = new TopologyPanel(mapTreeClient,submapInfo, symbolTree, null, false);
        // Registering this frame as the listener is what routes nodeDoubleClicked and
        // connectionDoubleClicked back here.
        topologyPanel.addSymbolMouseListener(this);
        getContentPane().add(topologyPanel);
        
        setVisible(true);
    }


    public void setPopupMenuHelper(PopupMenuHelper popupMenuHelper)
    {
        topologyPanel.setPopupMenuHelper(popupMenuHelper);
    }


	public void clearAllSelections()
    {
		topologyPanel.clearAllSelections();
	}
    

    public void nodeDoubleClicked(MapTreeSymbol mapTreeSymbol)
    {
        int childSubmapId = mapTreeSymbol.getChildSubmapId();
        // An id of 0 is skipped, and so is a null lookup result, so in either case the panel keeps
        // its current submap.
        if(childSubmapId != 0)
        {
            SubmapInfo childSubmap = mapTreeClient.getSubmapInfo(childSubmapId);
            if(childSubmap != null)
                topologyPanel.setSubmap(childSubmap,true);
        }
    }


    public void connectionDoubleClicked(MapConnectionSymbol mapConnectionSymbol)
    {
        int childSubmapId = mapConnectionSymbol.getChildSubmapId();
        if(childSubmapId != 0)
        {
            SubmapInfo childSubmap = mapTreeClient.getSubmapInfo(childSubmapId);
            if(childSubmap != null)
                topologyPanel.setSubmap(childSubmap,true);
        }
    }


    protected void setSymbolRadius(int symbolRadius)
    {
    }


    protected void addSymbol(MapTreeSymbol mapTreeSymbol)
    {
    }
    
    
    protected void removeSymbol(MapTreeSymbol mapTreeSymbol)
    {
    }


    public void symbolHasBeenCreated(final MapTreeSymbol mapTreeSymbol)
    {
        // invokeLater returns at once, and addSymbol runs later on the event dispatch thread, so
        // callers on other threads never touch the frame directly.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                addSymbol(mapTreeSymbol);
            }
        });
    }


    public void symbolHasBeenDeleted(final MapTreeSymbol mapTreeSymbol)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                removeSymbol(mapTreeSymbol);
            }
        });
    }

} // end of class Topology
