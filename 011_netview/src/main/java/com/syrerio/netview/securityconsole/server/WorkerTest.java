/*
 * Runs a file-checking worker twice. First it blocks on the worker's result in the main thread and
 * prints the result code, the value and any error messages. Then it shows a second worker inside a
 * WorkerUI panel in a frame, where the user starts it with the Start button. Closing the window
 * exits the process.
 */
package com.syrerio.netview.securityconsole.server;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class WorkerTest
{
	public static void main(String[] args) 
	{
		String laf = UIManager.getCrossPlatformLookAndFeelClassName();
		try
		{
			UIManager.setLookAndFeel(laf);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Stops with status 1 if the look and feel cannot be applied.
			System.exit(1);
		}

		final JFrame frame = new JFrame("Worker Test");
		frame.addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			}
		);
		try
		{
			IWorker fileChecker = new FileCheckerWorker("Check Files");
			fileChecker.execute();

			// wait synchronously for the result
			WorkerValue wv = (WorkerValue)fileChecker.get();

			String summary = wv.getResultCode();
			
			System.out.println(summary);
			System.out.println(wv.toString());
			// The value is cast to a List whose entries are cast to FileCheckerError. Any other
			// type throws ClassCastException, which is caught below.
			List l = (List)wv.getValue();
			if(l.size() > 0)
			{
				for(Iterator it=l.iterator(); it.hasNext(); )
				{
					FileCheckerError fce = (FileCheckerError)it.next();
					System.out.println(fce.getMessage());
				}
			}
			
			Container contentPane = frame.getContentPane();

			IWorker otherWorker = new FileCheckerWorker("Check Config Files");
			// The WorkerUI constructor registers the panel as this worker's listener, so progress
			// and the final result appear in the panel.
			final WorkerUI ui = new WorkerUI(otherWorker);

			contentPane.add(ui);
			frame.pack();
			frame.show();

			// give the start button the focus once the frame is shown
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						ui.getStartButton().requestFocus();
					}
				}
			);
		}
		catch(Exception e)
		{
			// Any failure here, including one from get or the casts, is only printed, so the frame
			// may never be shown.
			e.printStackTrace();
		}
	}
}
