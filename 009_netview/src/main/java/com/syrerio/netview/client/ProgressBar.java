/*
 * Shows a bordered panel with two text labels and a progress bar, and drives the bar's value as
 * work items finish. createDialog must run first, because it builds the labels and the bar and
 * stores the frame; until then setText, setPackageText, setBarSize, targetFinished, setVisible and
 * close would throw NullPointerException. targetStarted updates the lower label, and each
 * targetFinished call moves the bar one step.
 */
package com.syrerio.netview.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Category;

public class ProgressBar extends JPanel {

	static final Category LOG = Category.getInstance(ProgressBar.class.getName());
	
	/**
	 * Set only by createDialog. setVisible and close act on this frame, not on the panel.
	 */
	private JFrame frame;
	private JLabel downloadTextField;
	private JLabel packageTextField;
	private JProgressBar progressBar;
	/**
	 * Running count shown on the bar. incrementProgressBar keeps it within the bar's range by
	 * wrapping around max.
	 */
	private int total = 0;
	private int max   = 10;

	/**
	 * ProgressBar constructor.
	 *
	 */
	public ProgressBar() {
		super(new BorderLayout());
		if (LOG.isDebugEnabled()){
			LOG.debug("entering  constructor()");
		}
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		if (LOG.isDebugEnabled()){
			LOG.debug("exit  constructor()");
		}
	}

	/**
	 * Lays out the progress display and centers the given frame on the screen.
	 *
	 */
	void createDialog(JFrame f) {
		if (LOG.isDebugEnabled()){
			LOG.debug("entering  createDialog()");
		}
		// We need to keep track of the frame so we can close it if necessary
		frame = f;

		JLabel progressLabel = new JLabel();

		progressLabel.setBorder( BorderFactory.createLineBorder( Color.black, 1));
		packageTextField = new JLabel( "Instaling....", JLabel.CENTER);
		packageTextField.setFont(new Font ("Sans-Serif", Font.PLAIN, 12)); 
		packageTextField.setBorder( BorderFactory.createEtchedBorder());

		downloadTextField = new JLabel( "Downloading....", JLabel.CENTER);
		downloadTextField.setFont(new Font ("Sans-Serif", Font.PLAIN, 12)); 
		downloadTextField.setBorder( BorderFactory.createEtchedBorder());
		
		// The bar spans 0 to max, which starts at 10 until setBarSize changes it.
		progressBar = new JProgressBar(0, max);
		progressBar.setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		add(packageTextField, BorderLayout.NORTH);
		add(downloadTextField, BorderLayout.CENTER);
		add(progressBar, BorderLayout.SOUTH);

		// Calculate the location of the dialog (center of screen)
		int w = 350;
		// Worked example: on a 1920x1080 screen, xpos = (1920 - 350) / 2 = 785 and ypos = (1080 -
		// 250) / 2 = 415.
		int h = 250;
		Dimension size = new Dimension(w, h);
		setPreferredSize(size);
		setMinimumSize(size);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int xpos = (screenSize.width - w)/2;
		int ypos = (screenSize.height - h)/2;
		frame.setBounds(xpos, ypos, w, h);
		if (LOG.isDebugEnabled()){
			LOG.debug("exit  createDialog()");
		}
	}

    /**
     * Set the size of the progress bar
     */
    public void setBarSize(int newMax) {
		if (LOG.isDebugEnabled()){
			LOG.debug("enter  setBarSize(int) " + newMax );
		}
        // Turns on the bar's painted string, so from here on the bar also shows its progress as
        // text. total is not reset here.
        this.max = newMax;
        progressBar.setMaximum(max);
        progressBar.setStringPainted(true);
		if (LOG.isDebugEnabled()){
			LOG.debug("exit setBarSize()");
		}
    }

	/**
	 * Display the specified text on the dialog.
	 *
	 * @param message	A string containing the text to be displayed.
	 */
	public void setText(String message) {
		downloadTextField.setText(message);
	}

	public void setPackageText(String pkg) {
		packageTextField.setText(pkg);
	}

	private void incrementProgressBar(int count) {
		total += count;
		// Wraps rather than clamps. With max 10 and total 9, adding 3 gives 12, which wraps to 2.
		// A total exactly equal to max stays at max.
		while (total > max) {
			total -= max;
		}
		progressBar.setValue(total);
	}

	public void targetStarted(String text) {
		setText(text);
	}

	public void targetFinished() {
		incrementProgressBar(1);
	}

	/**
	 * Overrides the panel's own visibility so that showing or hiding acts on the frame given to
	 * createDialog.
	 */
	public void setVisible(boolean b) {
		frame.setVisible(b);
	}

	public void close() {
		if (LOG.isDebugEnabled()){
			LOG.debug("enter close()");
		}
		// Hides the frame and then disposes it, which releases its native resources.
		frame.setVisible(false);
		frame.dispose();
		if (LOG.isDebugEnabled()){
			LOG.debug("exit close()");
		}
	}

}
