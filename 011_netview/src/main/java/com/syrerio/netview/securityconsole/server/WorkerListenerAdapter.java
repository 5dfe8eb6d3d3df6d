/*
 * Turns WorkerListener calls into updates of a JProgressBar and an optional JLabel, and makes sure
 * every Swing change happens on the event dispatch thread. Each update method first checks the
 * current thread. Off the dispatch thread, it queues a Runnable that calls the same method again,
 * and that second call takes the direct branch. Queued updates run in the order they were posted.
 * When debug logging is on, status updates are logged through a shared log4j Category. User
 * prompts are answered true without asking, and finished does nothing.
 */
package com.syrerio.netview.securityconsole.server;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;

public class WorkerListenerAdapter implements WorkerListener
{
	/**
	 * Assigned once in the static initializer at the end of the class.
	 */
	static final Category LOG;
	private JProgressBar progressBar = null;
	/**
	 * When this is null, updateStatus(int, String) shows the text in the progress bar's own string
	 * instead.
	 */
	private JLabel statusField = null;

	public WorkerListenerAdapter()
	{
	}
	public WorkerListenerAdapter(JProgressBar progressBar)
	{
		this(progressBar, null);
	}
	/**
	 * Provides a controller glue from the model to the
	 * UI components that depict the associated model's
	 * properties.
	 */
	public WorkerListenerAdapter(JProgressBar progressBar, JLabel statusField)
	{
		this.progressBar = progressBar;
		this.statusField = statusField;
	}
	/* (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.WorkerListener#setUpperBound(int)
	 */
	public void setUpperBound(final int hi)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			progressBar.setMaximum(hi);
		}
		else
		{
			// Re-enters this method on the dispatch thread, where the first branch sets the
			// maximum.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						setUpperBound(hi);
					}
				}
			);
		}

	}
	/* (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.WorkerListener#setLowerBound(int)
	 */
	public void setLowerBound(final int lo)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			progressBar.setMinimum(lo);
		}
		else
		{
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						setLowerBound(lo);
					}
				}
			);
		}
	}
	/* (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.WorkerListener#updateStatus(int)
	 */
	public void updateStatus(final int status)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			if(LOG.isDebugEnabled())
			{
				LOG.debug("setting progress bar value=" + status);
			}
			progressBar.setValue(status);
		}
		else
		{
			// Calls this method again on the dispatch thread, where the first branch applies the
			// value and logs it.
			Runnable r = new Runnable()
				{
					public void run()
					{
						updateStatus(status);
					}
				};
			if(LOG.isDebugEnabled())
			{
				LOG.debug("invokeLater updateStatus(" + status + ")");
			}
			SwingUtilities.invokeLater(r);
		}
	}
	/* (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.WorkerListener#updateStatus(int, java.lang.String)
	 */
	public void updateStatus(final int status, final String text)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			if(LOG.isDebugEnabled())
			{
				LOG.debug("setting progress bar value=" + status + 
					" text=`" + text + "'");		
			}
			progressBar.setValue(status);
			// With no label supplied, the text is shown in the progress bar itself.
			if(null == statusField)
			{
				progressBar.setString(text);
			}
			else
			{
				statusField.setText(text);
			}
		}
		else
		{
			Runnable r = 
				new Runnable()
				{
					public void run()
					{
						updateStatus(status, text);
					}
				};
			if(LOG.isDebugEnabled())
			{
				LOG.debug("invokeLater updateStatus(" + status + ", " + text + ")");
			}
			SwingUtilities.invokeLater(r);
		}
	}
	/* (non-Javadoc)
	 * @see com.syrerio.netview.securityconsole.server.WorkerListener#waitForUserResponse(java.lang.String)
	 */
	public boolean waitForUserResponse(String message) throws InterruptedException
	{
		// No dialog is shown. True is the first-choice answer, so a worker carries on as if the
		// user had chosen to continue.
		return true;
	}
	public void finished()
	{
	}
	static 
	{
		LOG = Category.getInstance(WorkerListenerAdapter.class.getName());
	}
}
