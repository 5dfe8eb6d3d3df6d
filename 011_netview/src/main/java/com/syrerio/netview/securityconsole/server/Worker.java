package com.syrerio.netview.securityconsole.server;

import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.netview.util.SwingWorker;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Vector;

/**
 * A Worker object performs an operation that runs in a background thread and
 * provides various methods to notify registered listeners of changes in the
 * operation's status.
 * <p>
 * Worker is a base class that implements most of the works for subclasses.
 * Subclasses should implement the {@link #construct()} method.
 */
public class Worker extends SwingWorker implements IWorker
{	
	/**
	 * Creates an instance of {@link Worker} with an 
	 * empty command collection.
	 */
	public Worker() { }
	/**
	 * Creates an instance of {@link Worker} with an 
	 * empty command collection.
	 * @param name the name of this job.
	 */
	public Worker(String name)
	{
		// The name is only stored here; this Worker starts with no commands, so construct() on it
		// ends in "Error" (see there).
		setName(name);
	}
	/**
	 * Creates an instance of {@link Worker} that 
	 * will execute a single command never undo it
	 * @param command the single command to be executed.
	 */
	public Worker(ISimpleCommand command)
	{
		// Only the command is added. The name stays null until setName is called.
		add(command);
	}
	
	/**
	 * Creates an instance of {@link Worker} that 
	 * will execute the commands contained in an {@link IMacroCommand}
	 * in order.
	 * @param command the macro command to execute.
	 */
	public Worker(IMacroCommand command)
	{
		// Commands are copied one by one, in the macro's iteration order. Later changes to the
		// macro do not reach this Worker.
		for(Iterator it=command.commandIterator(); it.hasNext(); )
		{
			// Every element of the macro must be an ISimpleCommand, or this cast throws
			// ClassCastException.
			add((ISimpleCommand)it.next());
		}
	}
	
	/**
	 * Creates an instance of {@link Worker} that 
	 * will execute a single command never undo it
	 * and will have the specified name.
	 * @param command the single command to be executed.
	 * @param name the name of this job.
	 */
	public Worker(String name, ISimpleCommand command)
	{
		// Commands are added first and the name set after. A subclass that overrides add or
		// setName sees them in that order.
		this(command);
		setName(name);
	}
	
	/**
	 * Creates an instance of {@link Worker} that 
	 * will execute the commands contained in an {@link IMacroCommand}
	 * in order and will have the specified name.
	 * @param command the macro command to execute.
	 * @param name the name of this job.
	 */
	public Worker(String name, IMacroCommand command)
	{
		this(command);
		setName(name);
	}
	
	/**
	 * Called when all work of this Worker is done.
	 * Notifies the listener, if any.
	 */
    public void finished()
    {
		// With no listener, completion is silent.
		if(null != listener)
		{
			listener.finished();
		}
	}
	
	/**
	 * Assigns the listener of this Worker.  This should be done before execute() is called.
	 * Only one listener is held per worker; setting a new one replaces the old one.
	 */
	public final void setWorkerListener(WorkerListener lis)
	{
		// Bounds already set are not replayed to the new listener. It only sees values set or
		// updated after this call.
		this.listener = lis;
	}
	/**
	 * Adds a property change listener for all properties.
	 * <p>
	 * Note: The method {@link #removePropertyChangeListener(PropertyChangeListener) removePropertyChangeListener(PropertyChangeListener)} 
	 * must be invoked with the same 
	 * PropertyListener argument to cause the PropertyChangeListener to be removed.
	 * </p>
	 * @param listener the PropertyChangeListener to be added.
	 */
	public final void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}
	
	/**
	 * Adds a property change listener for a specific property.
	 * <p>
	 * Note: The method {@link #removePropertyChangeListener(String, PropertyChangeListener) removePropertyChangeListener(String, PropertyChangeListener)} 
	 * must be invoked with the same PropertyListener argument and propertyName argument to cause
	 * the PropertyChangeListener to be removed.
	 * </p>
	 * @param propertyName the name of the property to listen on.
	 * @param listener the PropertyChangeListener to be added.
	 */
	public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}
	
	/**
	 * Removes a PropertyChangeListener.
	 * @see #addPropertyChangeListener(PropertyChangeListener)
	 * @param listener the PropertyChangeListener to be removed.
	 */
	public final void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(listener);
	}
	
	/**
	 * Removes a PropertyChangeListener.
	 * @see #addPropertyChangeListener(String, PropertyChangeListener)
	 * @param propertyName the name of the property to listen on.
	 * @param listener the PropertyChangeListener to be removed.
	 */
	public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.IWorker#isExecutable()
	 */
	public boolean isExecutable()
	{
		return executable;
	}
	
    /**
     * Start the background work thread and return.
     * @throws IllegalStateException if this Worker is not executable.
     * @see #isExecutable
     * @see #setExecutable
     * @overrides {@link SwingWorker#execute()}
     */
	public void execute() throws IllegalStateException
	{
		if(!isExecutable())
		{
			// The message is looked up by key and formatted with the job name. A null name is
			// passed through as is.
			String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCommandCannotBeExecuted", new String[]{ getName() } );
			throw new IllegalStateException(msg);
		}
		
		// The background thread is started only after the executable check has passed.
		super.execute();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.IWorker#isUndoable()
	 */
	public boolean isUndoable()
	{
		return undoable;
	}
	
	/**
	 * Undo the work this Worker performed.
	 * @overrides {@link IWorker#undo()}.  This default implementation
	 * only checks that this Worker is undoable and may be overridden
	 * by subclasses as necessary.
	 * @throws IllegalStateException if the work cannot be undone.
	 */
	public void undo() throws Exception
	{
		// This default undoes nothing. Even when undoable, it just returns normally.
		if(!isUndoable())
		{
			String msg = ResourceBundleHelper.format(SecurityConsoleResourceBundle.CLASS_NAME, "com.syrerio.netview.security.server.excCommandCannotBeUndone", new String[] { getName() } );
			
			throw new IllegalStateException(msg);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.IWorker#getName()
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Assign a name to this object.  This can be useful to identify this job to the user.
	 * @param name the name to assign to this object
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Copies the listener and commands of this {@link Worker} object into a new
	 * Worker.
	 */
	public Object clone()
	{
		// Only the listener and the command list carry over. Name, bounds, flags and property
		// change listeners start again at their defaults.
		Worker newWorker = new Worker();
		newWorker.listener = this.listener;
		synchronized(commands)
		{
			// This is a shallow copy: both Workers hold the same command objects in separate
			// Vectors.
			newWorker.commands = (Vector)commands.clone(); 
		}
		return newWorker;
	}
	
	/**
	 * Assign whether or not this Worker may be executed.  
	 * @param wasExecutable true if this Worker may be executed.
	 * @see #isExecutable
	 */
	protected void setExecutable(boolean wasExecutable)
	{
		boolean old = this.executable;
		this.executable = wasExecutable;
		// PropertyChangeSupport fires only when the old and new values differ, so setting the same
		// value notifies no one.
		changeSupport.firePropertyChange("executable", old, executable);
	}
	
	/**
	 * Assign whether or not this Worker may be undone.
	 * @param wasUndoable true if this worker may be undone.
	 * @see #isUndoable
	 */
	protected void setUndoable(boolean wasUndoable)
	{
		boolean old = this.undoable;
		this.undoable = wasUndoable;
		changeSupport.firePropertyChange("undoable", old, undoable);
	}
	/**
	 * Adds a command to the collection
	 * @param c the command to be added
	 * @return true if the collection changed.
	 */
	public boolean add(ISimpleCommand c)
	{
		// Duplicates are allowed; a command added twice runs twice.
		return commands.add(c);
	}
	
	/**
	 * Removes a command from the collection.
	 * @param c the command to be removed.
	 */
	public boolean remove(ISimpleCommand c)
	{
		// Only the first matching entry is removed.
		return commands.remove(c);
	}
	/**
	 * Returns an iterator for the collection of the commands that comprise
	 * this job.
	 * @return the iterator
	 */
	public Iterator commandIterator()
	{
		Iterator it = null;
		synchronized(commands)
		{
			// copy the vector, perform iterator creation atomically
			Vector v = (Vector)commands.clone();
			// The iterator walks the snapshot. Later add/remove calls do not affect it and cannot
			// cause a ConcurrentModificationException.
			it = v.iterator();
		}
		return it;
	}
	
	/** 
	 * The body of this Worker.  By default it iterates over
	 * the collection of commands, executing each command and
	 * incrementing the status between the lower and upper bounds.
	 * @return the status of the result of the work.  By default
	 * this will return a String signifying the result of the execution.
	 * @overrides {@link SwingWorker#construct()}
	 */
	public Object construct()
	{
		try
		{
			int lower = getLowerBound();
			int upper = getUpperBound();
			
			// With no commands, size is 0 and the division below throws ArithmeticException. The
			// general catch turns that into "Error".
			int size = commands.size();
			
			// compute the range to allot to each command
			int range = (upper-lower) / size;
			// add in any remainder as a bonus
			int bonus = (upper-lower) % size;
			
			// Example: bounds 0..100 and 3 commands give range 33 and bonus 1. The reported
			// statuses are 0, 33, 66, 99, then 100.
			int progress = lower;
			updateStatus(progress);
			
			for(Iterator it=commandIterator(); it.hasNext(); )
			{
				ISimpleCommand c = (ISimpleCommand)it.next();
				c.execute();
				// Interruption is checked only after a command completes. A running command is not
				// stopped by this check. Thread.interrupted also clears the flag.
				if(Thread.interrupted())
				{
					throw new InterruptedException();
				}
				progress += range;
				updateStatus(progress);
			}
			// A negative span gives a bonus of 0 or less, so the remainder step is then skipped.
			if(bonus > 0)
			{
				updateStatus(progress + bonus);
			}
			return "Done";
		}
		catch(InterruptedException e)
		{
			// On interruption or failure, progress is reset to 0 before the result string is
			// returned.
			updateStatus(0);
			return "Interrupted";
		}
		catch(Exception e)
		{
			updateStatus(0);
			return "Error";
		}
	}
	/**
	 * Returns the upper bound of this Worker
	 * @return the upper bound of this Worker
	 */
	public int getUpperBound()
	{
		return hi;
	}
	/**
	 * Returns the lower bound of this Worker
	 * @return the lower bound of this Worker
	 */
	public int getLowerBound()
	{
		return lo;
	}
	/**
	 * Sets the upper bound of this Worker
	 * @param newHi the upper bound of this Worker
	 */
	public void setUpperBound(int newHi)
	{
		this.hi = newHi;
		if(null != listener)
		{
			listener.setUpperBound(newHi);
		}
	}
	/**
	 * Sets the lower bound of this Worker
	 * @param newLo the new lower bound of the worker.
	 */
	public void setLowerBound(int newLo)
	{
		this.lo = newLo;
		if(null != listener)
		{
			listener.setLowerBound(newLo);
		}
	}
	/**
	 * Sets the status of this Worker to the specified value
	 * @param status a number representation of this Worker's 
	 * status. The value must be within the range specified 
	 * by the upper and lower bounds assigned to this Worker.
	 */
	public void updateStatus(int status)
	{
		if(null != listener)
		{
			listener.updateStatus(status);
		}
	}
	/**
	 * Sets the status of this Worker to the specified value
	 * @param status a number representation of this Worker's 
	 * status. The value must be within the range specified 
	 * by the upper and lower bounds assigned to this Worker.
	 * @param label a string representation of this Worker's 
	 * status.
	 */
	public void updateStatus(int status, String label)
	{
		if(null != listener)
		{
			listener.updateStatus(status, label);
		}
	}
	/**
	 * A Worker should not perform anything directly with
	 * any UI component as this may violate threading 
	 * requirements.  Instead, any necessary retrieving
	 * or setting of UI values should be performed through
	 * this method so that the official listener can perform
	 * thread-safe operations.  Returns false if no listener is set.
	 */
	public boolean waitForUserResponse(String message) throws InterruptedException
	{
		if(null != listener)
		{
			return listener.waitForUserResponse(message);
		}
		// Without a listener, the answer is treated as a refusal.
		return false;
	}

	/**
	 * Defaults: executable, not undoable, progress range 0..100.
	 */
	private boolean executable  = true;
	private boolean undoable    = false;

	private String name = null;
	
	private int lo = 0;
	private int hi = 100;
	
	protected WorkerListener listener = null;
	
	/**
	 * Access from different threads goes through this Vector. Iteration copies it under its own
	 * lock first.
	 */
	protected Vector commands         = new Vector();
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
}
