/*
 * Combines the named, undoable command, the composite command and the threaded command into one
 * worker contract, adding a worker listener and bound-property listeners. The nested PropertyName
 * constants name the properties listeners can subscribe to, and ResultCode holds the outcome
 * strings.
 */
package com.syrerio.netview.securityconsole.server;

import java.beans.PropertyChangeListener;

public interface IWorker extends ICommand, IMacroCommand, IThreadedCommand {

    // setters
    void setWorkerListener(WorkerListener wl);

    void addPropertyChangeListener(PropertyChangeListener pcl);
    
    void addPropertyChangeListener(String propertyName, PropertyChangeListener pcl);

    void removePropertyChangeListener(PropertyChangeListener pcl);

    void removePropertyChangeListener(String propertyName, PropertyChangeListener pcl);

    interface PropertyName {

        String EXECUTABLE = "executable";
        String UNDOABLE = "undoable";
    }

    interface ResultCode {

        String CANCELLED = "Cancelled";
        String DONE = "Done";
        String ERROR = "Error";
        String INTERRUPTED = "Interrupted";
    }
}
