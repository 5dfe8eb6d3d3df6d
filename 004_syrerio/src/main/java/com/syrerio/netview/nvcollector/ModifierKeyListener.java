package com.syrerio.netview.nvcollector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * This class keeps track of when the control or shift key is down. This it passes along to the target and expression selectors so that they can develop an incremental selection.
 */
class ModifierKeyListener extends KeyAdapter
{

    private final DataSelection dataSelection;

    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    ModifierKeyListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }

    /**
     * Both selectors always get the same Ctrl and Shift state, so multi-selection behaves alike in
     * the target and expression trees.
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
     * Each key is cleared only on its own release. Releasing Ctrl while Shift is held keeps Shift
     * set.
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
