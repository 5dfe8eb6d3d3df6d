package com.syrerio.netview.client;

import com.syrerio.netview.ua.HelpServiceManager;
import com.syrerio.netview.ua.NetViewAssistantBar;

import java.awt.BorderLayout;
import java.awt.event.ComponentListener;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.apache.log4j.Category;

/**
 * Very simplistic frame and panel logic.
 */
public class DefaultFrameFactory implements FrameFactory {

    /**
     * Debug output here and in DefaultInternalFrameListener goes through this category.
     */
    private static final Category LOG = Category.getInstance(DefaultFrameFactory.class.getName());

	private String helpID = null;
    private JDesktopPane desktopPane = null;
	private CloseAction closeAction = null;
	private CloseAllAction closeAllAction = null;
    private boolean resizable = true;
    private boolean closable  = true;
    private boolean maximizable = true;
    private boolean iconifiable = true;

	/**
	 * New frames cascade over a grid: rowCounter yields 0..9 and columnCounter 0..4, because
	 * Counter.next wraps only after reaching max.
	 */
	private Counter columnCounter = new Counter(4);
	private Counter rowCounter    = new Counter(9);
	private TitleFactory titleFactory = new TitleFactory();

	/**
	 * @param dp The JDesktopPane that contains the frames added by this class
	 * @param ca The CloseAction registered with each new frame
	 * @param caa The CloseAllAction registered with each new frame
	 * @param resizable Should the JInternalFrames added to dp be made resizable
	 * @param closable  Should the JInternalFrames added to dp be made closable
	 * @param maximizable Should the JInternalFrames added to dp be made maximizable
	 * @param iconifiable Should the JInternalFrames added to dp be made iconifiable
     */
     public DefaultFrameFactory(JDesktopPane dp, CloseAction ca, CloseAllAction caa,
                                boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        this.desktopPane  = dp;
        this.closeAction  = ca;
        this.closeAllAction = caa;
        this.resizable    = resizable;
        this.closable     = closable;
        this.maximizable  = maximizable;
        this.iconifiable  = iconifiable;
    }

   /**
     * Returns the JDesktopPane.
     */
    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

   /**
     * Sets the JDesktopPane.
     */
    public void setDesktopPane( JDesktopPane desktopPane ) {
        this.desktopPane = desktopPane;
    }

    // From interface FrameFactory

    /**
     * Add a JComponent to the JDesktopPane in a JInternalFrame, added to the
     * DEFAULT_LAYER of the JDesktopPane, with an appropriate title.
     */
     public JInternalFrame addFrame(JComponent pane, String frameName) {
    	return addFrame(pane, frameName, HelpServiceManager.getDefaultHelpID() );
    }

     public JInternalFrame addFrame(JComponent pane, String frameName, String id) {

		String title = titleFactory.createTitle(frameName);
		// Only the id from the most recent call is kept.
		this.helpID = id;
        JInternalFrame jif = new JInternalFrame(title, resizable, closable, maximizable, iconifiable);
		JPanel containerPanel = new JPanel(new BorderLayout() );

		// A pane that already carries an assistant tool bar gets one more button on it. Otherwise
		// a new bar is placed above the pane.
		JToolBar pToolBar =  NetViewAssistantBar.getContainerToolBar(pane);
		if (null == pToolBar) {
			// Panel does not have an assistant tool bar yet
 			 // Create assistant & add
			containerPanel.add(NetViewAssistantBar.createAssistantToolBar(id), BorderLayout.NORTH);
		}
		else {
			// Panel has a tool bar already
			// Add an AssistantButton for the current contentPane
			NetViewAssistantBar.addAssistantButtonToToolBar(pToolBar,id);
		}
		containerPanel.add(pane, BorderLayout.CENTER);

        jif.getContentPane().add(containerPanel);
        // Packing before placement sizes the frame from the preferred sizes of the tool bar and
        // the pane.
        jif.pack();
        // For row 3 and column 1 the frame goes to x = 60 + 80 = 140, y = 60. At row 9 and column
        // 0 it goes to (180, 180); the next frame wraps to row 0 of column 1 at (80, 0).
        jif.setLocation((20 * rowCounter.value()) + (80 * columnCounter.value()), 20 * rowCounter.value());
        desktopPane.add(jif, JDesktopPane.DEFAULT_LAYER);
        // Each frame gets both vetoable listeners, so either action can veto or respond to a
        // property change such as closing.
        jif.addVetoableChangeListener(closeAction);
        jif.addVetoableChangeListener(closeAllAction);

		// hook up ComponentListener and InternalFrameListener
		// to the JInternalFrame (if the JComponent implements them)
		if (pane instanceof ComponentListener) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("adding " + pane.getClass().getName() + " as a ComponentListener");
		}
			jif.addComponentListener((ComponentListener) pane);
		}
		if (pane instanceof InternalFrameListener) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("adding " + pane.getClass().getName() + " as a InternalFrameListener");
		}
			jif.addInternalFrameListener((InternalFrameListener) pane);
		}

        // The pane's listeners are attached before this call, so they receive the first shown and
        // opened events.
        jif.setVisible(true);
        jif.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jif.addInternalFrameListener(new DefaultInternalFrameListener());
		// Activate the newly created frame
        ((DesktopManager)getDesktopPane().getDesktopManager()).activateFrame(jif);
        // The counters advance only after the frame is placed. The column moves on only when the
        // row wraps back to 0.
        rowCounter.next();
        if (rowCounter.value() == 0) {
            columnCounter.next();
        }

		return jif;
	}

	class DefaultInternalFrameListener implements InternalFrameListener {
		public void internalFrameActivated(InternalFrameEvent e) {
			LOG.debug("internalFrameActivated");
		}
		public void internalFrameClosed(InternalFrameEvent e) {
			LOG.debug("internalFrameClosed");
		}
		public void internalFrameClosing(InternalFrameEvent e) {
			LOG.debug("internalFrameClosing");
		}
		public void internalFrameDeactivated(InternalFrameEvent e) {
			LOG.debug("internalFrameDeactivated");
		}
		public void internalFrameDeiconified(InternalFrameEvent e) {
			LOG.debug("internalFrameDeiconified");
		}
		public void internalFrameIconified(InternalFrameEvent e) {
			LOG.debug("internalFrameIconified");
		}
		public void internalFrameOpened(InternalFrameEvent e) {
			LOG.debug("internalFrameOpened");
		}
	}

	// Multiple instances of the same object get a sequence number for the title

    class TitleFactory {

        private Hashtable tbl = new Hashtable();

        public TitleFactory() {}

        public String createTitle(String name) {
            Integer i = null;
            String ret = null;

            i = (Integer) tbl.get(name);
            if (null == i) {
                i = new Integer(1);
                ret = name;
            } else {
                i = new Integer(i.intValue() + 1);
                ret = name + ' ' + i.toString();
            }

            tbl.put(name, i);

            return ret;
        }
    }


    /**
     * Cycles through 0..max inclusive, giving max + 1 positions. The no-argument form wraps at
     * Integer.MAX_VALUE, so the count never overflows.
     */
    class Counter {

        private int count = 0;
        private final int max;

        public Counter() {
            max = Integer.MAX_VALUE;
        }

        public Counter(int max) {
            this.max = max;
        } 

        /** Returns the current value of this Counter. */
        public final int value () {
            return count;
        }

        /** Moves this Counter to the next value.  */
        public final void next () {
            if (count < max) {
                count++;
            } else {
                count = 0;
            }
        }

        public final void reset () {
            count = 0;
        }
    }
}
