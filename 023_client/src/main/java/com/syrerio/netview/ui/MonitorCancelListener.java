package com.syrerio.netview.ui;

/**
 * Told when the user cancels the operation a WellBehavedProgressMonitor shows.
 */
public interface MonitorCancelListener
{
    void canceled();
}
