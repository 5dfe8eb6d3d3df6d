/*
 * Runs a sequence of simple commands as one macro command while reporting progress, completion and
 * a result value through an optional WorkerListener. execute walks a snapshot of the sub-command
 * list and spreads the progress range from the lower to the upper bound evenly over the
 * sub-commands. It checks for thread interruption after each one and records Done, Interrupted or
 * Error as its value. Changes to the executable and undoable flags fire property change events to
 * registered listeners.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Vector;

/**
 * Command pattern base class for user requested actions.
 *
 */
public class Command implements ICommand, IMacroCommand, IValue {

    /**
     * Receiver for progress and completion; every forwarding method does nothing when it is null.
     */
    protected WorkerListener listener = null;
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private boolean executable = true;
    private boolean undoable = false;
    private String name = null;
    /**
     * Sub-commands in run order; Vector synchronises on itself, which commandIterator and clone
     * also lock.
     */
    protected Vector commands = new Vector();
    /**
     * Progress range, 0 to 100 by default.
     */
    private int hi = 100;
    private int lo = 0;
    private Object value = null;

    public Command() {
        super();
    }

    public final void setWorkerListener(WorkerListener listener) {
        this.listener = listener;
    }

    public final void addPropertyChangeListener(PropertyChangeListener p) {
        changeSupport.addPropertyChangeListener(p);
    }

    public final void addPropertyChangeListener(String s, PropertyChangeListener p) {
        changeSupport.addPropertyChangeListener(s, p);
    }

    public final void removePropertyChangeListener(PropertyChangeListener p) {
        changeSupport.removePropertyChangeListener(p);
    }

    public final void removePropertyChangeListener(String s, PropertyChangeListener p) {
        changeSupport.removePropertyChangeListener(s, p);
    }

    //
    // Methods implementing the ICommand interface.
    //
    public boolean isExecutable() {
        return executable;
    }

    /**
     * Example with bounds 0 and 100 and three sub-commands: increment 33, remainder 1, so status
     * goes 0, 33, 66, 99 and then 100. With no sub-commands the division throws
     * ArithmeticException, which the generic catch turns into status 0 and value Error.
     */
    public void execute() throws IllegalStateException {
        if (this.isExecutable()) {
            try {
                int lo = getLowerBound();
                int hi = getUpperBound();
                int size = commands.size();
                int increment = (hi - lo) / size;
                int remainder = (hi - lo) % size;
                int count = lo;
                updateStatus(count);
                for (Iterator e = commandIterator(); e.hasNext();) {
                    ISimpleCommand cmd = (ISimpleCommand) e.next();
                    cmd.execute();
                    // Thread.interrupted clears the flag; the check happens only between
                    // sub-commands, so a running one finishes first.
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    count += increment;
                    updateStatus(count);
                }
                if (remainder > 0) {
                    updateStatus(count + remainder);
                }
                setValue("Done");

            } catch (InterruptedException e) {
                updateStatus(0);
                setValue("Interrupted");
            } catch (Exception e) {
                updateStatus(0);
                setValue("Error");

            } finally {
                // The listener is told finished whatever the outcome.
                finished();
            }
        } else {
            String message = ResourceBundleHelper.format(
                SecurityConsoleResourceBundle.CLASS_NAME,
                "com.syrerio.netview.security.server.excCommandCannotBeExecuted",
                new String[] { getName() });
            throw new IllegalStateException(message);
        }
    }

    public boolean isUndoable() {
        return undoable;
    }

    /**
     * Only rejects the call when undo is not allowed; for undoable commands this method undoes
     * nothing.
     */
    public void undo() throws Exception {
        if (!isUndoable()) {
            String message = ResourceBundleHelper.format(
                SecurityConsoleResourceBundle.CLASS_NAME,
                "com.syrerio.netview.security.server.excCommandCannotBeUndone",
                new String[] { getName() });
            throw new IllegalStateException(message);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Shares the listener and makes a shallow copy of the sub-command list; name, bounds, flags
     * and value start from defaults in the copy.
     */
    public Object clone() {
        Command cmd = new Command();
        cmd.listener = this.listener;
        synchronized (commands) {
            cmd.commands = (Vector) this.commands.clone();
        }
        return cmd;
    }

    //
    // Assessor methods.
    //
    protected void setExecutable(boolean b) {
        boolean oldValue = executable;
        executable = b;
        // PropertyChangeSupport skips the event when the old and new values are equal.
        changeSupport.firePropertyChange("executable", oldValue, b);
    }

    protected void setUndoable(boolean b) {
        boolean oldValue = undoable;
        undoable = b;
        changeSupport.firePropertyChange("undoable", oldValue, b);
    }

    //
    // Methods related to the IMacroCommand interface.
    //
    public boolean add(ISimpleCommand cmd) {
        return commands.add(cmd);
    }

    public boolean remove(ISimpleCommand cmd) {
        return commands.remove(cmd);
    }

    /**
     * Returns an iterator over a copy, so adding or removing sub-commands during a run does not
     * disturb it.
     */
    public Iterator commandIterator() {
        Vector v = null;
        synchronized (commands) {
            v = (Vector) commands.clone();
        }
        return v.iterator();
    }

    //
    // Progress status methods.
    //
    public int getUpperBound() {
        return this.hi;
    }

    public int getLowerBound() {
        return this.lo;
    }

    public void setUpperBound(int i) {
        this.hi = i;
        if (null != listener) {
            listener.setUpperBound(i);
        }
    }

    public void setLowerBound(int i) {
        this.lo = i;
        if (null != listener) {
            listener.setLowerBound(i);
        }
        
    }

    public void updateStatus(int i) {
        if (null != listener) {
            listener.updateStatus(i);
        }
    }

    public void updateStatus(int i, String s) {
        if (null != listener) {
            listener.updateStatus(i, s);
        }
    }

    /**
     * Without a listener there is nobody to ask, so the answer is false.
     */
    public boolean waitForUserResponse(String s) throws InterruptedException {
        if (null != listener) {
            return listener.waitForUserResponse(s);
        } else {
            return false;
        }
    }

    public void finished() {
        if (null != listener) {
            listener.finished();
        }
    }

    // IValue interface.
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
