package com.syrerio.netview.securityconsole.server;

/**
 * Method signatures that must be implemented in order
 * to provide a convenient means for implementations of
 * {@link IWorker IWorker} to communicate with the
 * user.
 */
public interface WorkerListener
{
	/**
	 * Set upper bound for progress bar
	 * @param hi upper bound of progress bar
	 */
	public void setUpperBound(int hi);
	/**
	 * Set lower bound for progress bar
	 * @param lo lower bound of progress bar
	 */
	public void setLowerBound(int lo);
	/**
	 * Update status label for either a WorkerUI or any other
	 * user interface representing or representative of a Worker.
	 */
	public void updateStatus(int status);
	/**
	 * Update status label for either a WorkerUI or any other
	 * user interface representing or representative of a Worker.
	 */
	public void updateStatus(int status, String message);
	/**
	 * Display the specified message to the user.  This may be an
	 * advisory message used to simply inform the user of a 
	 * particular event or may contain other information to which
	 * a user response is anticipated.  The 
	 * response to input from the user should be returned by this
	 * message.
	 * @param message the message to be displayed to the user.
	 * @return The response, if any (depending on the actual
	 * implementation).  In general, true will signal a first choice
	 * response (such as confirming a yes/no dialog or sending a 
	 * "Continue" response in the case of a dialog presenting
	 * "Continue" and "Cancel" buttons. 
	 */
	public boolean waitForUserResponse(String message) throws InterruptedException;
	/**
	 * Called from an instance of {@link IWorker Worker} when 
	 * all of the processing for this Worker has been completed.
	 */
	public void finished();
}
