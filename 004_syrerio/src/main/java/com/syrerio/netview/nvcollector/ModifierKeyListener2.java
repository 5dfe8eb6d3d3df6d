package com.syrerio.netview.nvcollector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * This class keeps track of when the control or shift key is down. This it passes along to the target and expression selectors so that they can develop an incremental selection.
 */
class ModifierKeyListener2 extends KeyAdapter
{
    
    private final DataSelection dataSelection;
    
    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    ModifierKeyListener2(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }
    
    /**
     * The same key handling as ModifierKeyListener: pressing Ctrl or Shift sets that flag on both
     * the target and expression selectors together.
     */
    public void keyPressed(KeyEvent e)
    {
        if (e.keyCode == SWT.CONTROL)
        {
            dataSelection.targSelector.setCtlDown(true);
            dataSelection.expSelector.setCtlDown(true);
        }
        if (e.keyCode == SWT.SHIFT)
        {
            dataSelection.targSelector.setShiftDown(true);
            dataSelection.expSelector.setShiftDown(true);
        }
    }
    
    /**
     * A release clears only the matching flag on both selectors, so the other modifier stays down
     * until it is released too.
     */
    public void keyReleased(KeyEvent e)
    {
        if (e.keyCode == SWT.CONTROL)
        {
            dataSelection.targSelector.setCtlDown(false);
            dataSelection.expSelector.setCtlDown(false);
        }
        if (e.keyCode == SWT.SHIFT)
        {
            dataSelection.targSelector.setShiftDown(false);
            dataSelection.expSelector.setShiftDown(false);
        }
    }
    
}
