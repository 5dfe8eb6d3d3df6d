package com.syrerio.netview.securityconsole.server;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The view component of an Implementation of
 * {@link IWorker IWorker}.
 * 
 * @see IWorker
 */
class WorkerUI extends JPanel implements WorkerListener
{
	// UI components	
	JProgressBar progressBar = new JProgressBar();
	JLabel statusField = new JLabel("Click Start to begin", JLabel.CENTER);
	JButton startButton = null;
	JButton interruptButton = null;
	JButton undoButton = null;
	IWorker worker = null;
	
	/**
	 * Listens to the start button.  Disables the start button
	 * while the corresponding Worker is running and enables the
	 * cancel button so the user can cancel the Worker's 
	 * operation if necessary.
	 */
	ActionListener startListener =
		new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				startButton.setEnabled(false);
				interruptButton.setEnabled(true);
				statusField.setText("Working...");
				// Each run uses a fresh copy. Because clone keeps the listener, progress and
				// completion still reach this panel.
				worker = (IWorker)worker.clone();
				worker.addPropertyChangeListener(undoableListener);
				try
				{
					worker.execute();
				}
				catch(Exception exc)
				{
					statusField.setText("Error");
				}
			}
		};

	/**
	 * Listens to the cancel (interrupt) button.  Disables the cancel button and interrupts the 
	 * Worker; {@link #finished()} enables the start button once the Worker has stopped, so the
	 * user can restart the Worker if necessary.
	 */
	ActionListener interruptListener =
		new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// interrupt the worker; finished() resets the UI
				interruptButton.setEnabled(false);
				// The worker itself stops only after its current command finishes, so Start stays
				// disabled until finished() runs: a second worker would share this panel.
				worker.interrupt();
			}
		};
		
	/**
	 * Listens to the undoable property of the model
	 * {@link IWorker IWorker} and responds by setting
	 * the enabled state of the undo button.
	 */
	PropertyChangeListener undoableListener = 
		new PropertyChangeListener()
		{
			/**
			 * Responds to property change events.
			 * @param p the PropertyChangeEvent containing data
			 * pertaining to the event.
			 */
			public void propertyChange(PropertyChangeEvent p)
			{
				if("undoable".equals(p.getPropertyName()))
				{
					// The boolean passed to firePropertyChange arrives wrapped as a Boolean.
					boolean mayUndo = ((Boolean)p.getNewValue()).booleanValue();
					undoButton.setEnabled(mayUndo);
				}
			}
		};
		
	/**
	 * Listens to the undo button.  Disables the buttons while the corresponding 
	 * Worker is undone and then enables the start button so the user can restart the Worker if necessary.
	 */
	ActionListener undoListener =
		new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// undo the worker and reset the UI
				startButton.setEnabled(false);
				interruptButton.setEnabled(false);
				undoButton.setEnabled(false);
				try
				{
					statusField.setText("Undoing...");
					// The undo runs on the event dispatch thread, so the panel does not respond
					// until it returns.
					worker.undo();
					statusField.setText("Undone");
				}
				catch(Exception exp)
				{
					statusField.setText("Undo Error");
				}
				startButton.setEnabled(true);
				undoButton.setEnabled(false);
			}
		};
	
	/*
	 * @return the start button for this object.
	 */
	JButton getStartButton()
	{
		return startButton;
	}

	/**
	 * Sets the upper bound of this WorkerUI to the 
	 * specified hi value
	 */
	public void setUpperBound(int hi)
	{
		// These touch the bar directly, with no thread hop, so they must be called on the event
		// dispatch thread.
		progressBar.setMaximum(hi);
	}
	/**
	 * Sets the lower bound of this WorkerUI to the 
	 * specified lo value
	 */
	public void setLowerBound(int lo)
	{
		progressBar.setMinimum(lo);
	}
	/**
	 * Sets the status of this Worker to the specified value
	 * @param status a number representation of this Worker's 
	 * status. The value must be within the range specified 
	 * by the upper and lower bounds assigned to this Worker.
	 */
	public void updateStatus(final int status)
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					progressBar.setValue(status);
				}
			}
		);
	}
	/**
	 * Sets the status of this Worker to the specified value
	 * @param status a number representation of this Worker's 
	 * status. The value must be within the range specified 
	 * by the upper and lower bounds assigned to this Worker.
	 * @param label a string representation of this Worker's 
	 * status.
	 */
	public void updateStatus(final int status, final String label)
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					progressBar.setValue(status);
					// The label goes into the bar's string; statusField is left unchanged here.
					progressBar.setString(label);
					progressBar.setStringPainted(true);
				}
			}
		);
	}
	/**
	 * Displays a Continue/Cancel dialog with the specified message.
	 */
	public boolean waitForUserResponse(String message) throws InterruptedException
	{
		class DoShowDialog implements Runnable
		{
			boolean proceedConfirmed = false;
			
			public void run()
			{
				Object[] options = { "Continue", "Cancel" };
				int result = 
					JOptionPane.showOptionDialog(
						WorkerUI.this, 
						message,
						"Worker",
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.QUESTION_MESSAGE,
						null,   //do not use a custom Icon
						options,//the titles of buttons
						"Continue"); //default button title
						
				// YES_OPTION matches the first option, "Continue". Cancel or closing the dialog
				// gives false.
				proceedConfirmed = (result == JOptionPane.YES_OPTION);
			}
		}
		DoShowDialog ds = new DoShowDialog();
		try
		{
			// invokeAndWait throws an Error on the event dispatch thread, so this method is only
			// for calls from the worker thread.
			SwingUtilities.invokeAndWait(ds);
		}
		catch(InvocationTargetException e)
		{
			// If the dialog code throws, the stack trace is printed and the answer stays false.
			e.printStackTrace();
		}
		return ds.proceedConfirmed;
	}
	public void finished()
	{
		startButton.setEnabled(true);
		interruptButton.setEnabled(false);
		// The status label shows the result of the current run, for example "Done" from the
		// default construct().
		statusField.setText(worker.get().toString());
	}
	/**
	 * Provides a controller glue from the model to the
	 * UI components that depict the associated model's
	 * properties.
	 */
	WorkerUI(IWorker worker)
	{
		this.worker = worker;
		// The panel becomes the worker's single listener, replacing any earlier one.
		this.worker.setWorkerListener(this);

		// set the titled border for this JPanel
		this.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), 
				worker.getName()));
		
		
		startButton = new JButton("Start");
		startButton.addActionListener(startListener);
		startButton.setEnabled(true); // not that it needs to be done
		interruptButton = new JButton("Cancel");
		interruptButton.addActionListener(interruptListener);
		interruptButton.setEnabled(false);
		undoButton = new JButton("Undo");
		undoButton.addActionListener(undoListener);
		undoButton.setEnabled(false);
		
		// This registration is on the worker given here; the copies made by Start do not carry it
		// over, so Start registers again on each copy.
		this.worker.addPropertyChangeListener(undoableListener);
		
		Border empty = BorderFactory.createEmptyBorder(0, 0, 5, 0);
		JComponent buttonPanel = new JPanel();
		buttonPanel.add(startButton);
		buttonPanel.add(interruptButton);
		buttonPanel.add(undoButton);
		buttonPanel.setBorder(empty);

		//Lay out the main panel.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		add(buttonPanel);
		add(progressBar);
		add(statusField);
		
		// Centers the label within the vertical BoxLayout.
		statusField.setAlignmentX(0.5F);
		
		Border oldBorder = progressBar.getBorder();
		// The same empty border adds a 5-pixel gap below the bar, outside its existing border.
		Border newBorder = BorderFactory.createCompoundBorder(empty, oldBorder);
		progressBar.setBorder(newBorder);
	}
}
