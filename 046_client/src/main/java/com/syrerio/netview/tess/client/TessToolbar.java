/*
 * Builds the event browser's toolbar: four push buttons (filter, refresh, graph, details), a pause
 * toggle button, and a ruleset combo box, each forwarding user actions to the EventBrowser passed
 * to the constructor. All five buttons share one SymAction listener, which works out which button
 * was clicked by comparing the event source against the button fields and then calls the matching
 * browser method. The combo starts hidden and disabled; fillRulesetCombo must be called afterwards
 * to load its items, show it, and attach its selection listener. When that listener sees the
 * localized default ruleset item, it reports the ruleset as "forwardall.rs"; any other item is
 * passed on by its displayed name.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.ui.UIUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;

/**
 * This class provides a toolbar implementation for TESS.
 */
public class TessToolbar extends javax.swing.JToolBar
    implements UIResourceBundle.Keys
{
    /**
     * Receives every toolbar action; it is assigned once in the constructor, and every listener
     * dereferences it when it fires.
     */
    private EventBrowser browser = null;

    /**
     * A toggle button rather than a plain button, so its selected state can show whether the
     * browser is paused.
     */
    private javax.swing.JToggleButton pauseButton =
        new javax.swing.JToggleButton();
    private javax.swing.JButton filterButton = new javax.swing.JButton();
    private javax.swing.JButton refreshButton = new javax.swing.JButton();
    private javax.swing.JButton graphButton = new javax.swing.JButton();
    private javax.swing.JButton detailsButton = new javax.swing.JButton();
    static final org.apache.log4j.Category LOG =
        org.apache.log4j.Category.getInstance(
            TessToolbar.class.getName());
    /**
     * Created in a field initializer, so it exists before the constructor body runs and can be
     * configured and added to the toolbar there.
     */
    private javax.swing.JComboBox rulesetCombo = new JNVComboBox(this);

    /**
     * This is the JComboBox with a patch that pops the drop-down menu up
     * again whenever the combo box gains focus.
     *
     * See also method processFocusEvent() below.
     *
     */
    static class JNVComboBox extends JComboBox
    {
        private final TessToolbar owner;

        public JNVComboBox(TessToolbar owner)
        {
            super();
            this.owner = owner;
        }


        public JNVComboBox(TessToolbar owner, Object[] items)
        {
            super(items);
            this.owner = owner;
        }

        /**
         * Process a focus event.  This method is overridden to cause the
         * drop-down menu (if not visible) to pop up when a focus gained event
         * is received.
         * @param e the <code>FocusEvent</code>
         */
        protected void processFocusEvent( FocusEvent e )
        {
            super.processFocusEvent(e);
            // The superclass call runs first so normal focus handling is done before the popup
            // opens. The isPopupVisible check stops the popup from being reopened when focus
            // returns while it is already showing.
            if (e.getID() == FocusEvent.FOCUS_GAINED &&
                !isPopupVisible())
            {
                showPopup();
            }
        }
    }

    /**
     * Constructor.
     */
    public TessToolbar(EventBrowser browser)
    {
        super();
        this.browser = browser;
        setFloatable(false);
        setBorder(new javax.swing.border.EmptyBorder(4, 4, 4, 4));

        // Later applied as the preferred, minimum and maximum size of each button, so the
        // toolbar's layout neither stretches nor shrinks the 23x22 buttons.
        java.awt.Dimension buttonDimension = new java.awt.Dimension(23, 22);
        ImageIcon buttonIconImage;
        ImageIcon buttonRolloverIconImage;
        ImageIcon buttonPressedIconImage;
        ImageIcon buttonDisabledIconImage;
        String tip;

        // Define the pause button.
        buttonIconImage =
            new ImageIcon(UIUtilities.getImageData("images/TB_pause_24.gif"));
        buttonRolloverIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pause_mouseov_24.gif"));
        buttonPressedIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pause_pushed_24.gif"));
        buttonDisabledIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pause_unavail_24.gif"));
        tip = TessResourceBundle.getLocalizedString(
            "com.syrerio.netview.tess.client.pause_tip");

        setButtonAttributes(pauseButton, tip,
            buttonIconImage,
            buttonRolloverIconImage,
            buttonPressedIconImage,
            buttonDisabledIconImage,
            buttonDimension);

        // While the toggle is selected (paused) it shows the pressed image, so it looks held down;
        // hovering over it in that state shows the same rollover image as when it is not selected.
        pauseButton.setSelectedIcon(buttonPressedIconImage);
        pauseButton.setRolloverSelectedIcon(buttonRolloverIconImage);
        // JToggleButton.setSelected does not fire an ActionEvent, so this initial state does not
        // trigger togglePauseState.
        pauseButton.setSelected(false);
        add(pauseButton);
        addSeparator();

        // Define the filter button.
        buttonIconImage =
            new ImageIcon(UIUtilities.getImageData("images/TB_filter_24.gif"));
        buttonRolloverIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_filter_mouseov_24.gif"));
        buttonPressedIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_filter_pushed_24.gif"));
        buttonDisabledIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_filter_unavail_24.gif"));
        tip = TessResourceBundle.getLocalizedString(
            "com.syrerio.netview.tess.client.filter_tip");

        setButtonAttributes(filterButton, tip,
            buttonIconImage,
            buttonRolloverIconImage,
            buttonPressedIconImage,
            buttonDisabledIconImage,
            buttonDimension);

        add(filterButton);

        // Define the refresh button.
        buttonIconImage = new ImageIcon(UIUtilities.getImageData(
            "com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_24.gif"));
        // The refresh images are loaded from a different resource path than the other buttons'
        // images.
        buttonRolloverIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_mouseov_24.gif"));
        buttonPressedIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_pushed_24.gif"));
        buttonDisabledIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "com/syrerio/pfdk/uil/resources/icons/images/TB_refresh_unavail_24.gif"));
        tip = TessResourceBundle.getLocalizedString(
            "com.syrerio.netview.tess.client.refresh_tip");

        setButtonAttributes(refreshButton, tip,
            buttonIconImage,
            buttonRolloverIconImage,
            buttonPressedIconImage,
            buttonDisabledIconImage,
            buttonDimension);

        add(refreshButton);
        addSeparator();

        // Define the graph button.
        buttonIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pie_24.gif"));
        buttonRolloverIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pie_mouseov_24.gif"));
        buttonPressedIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pie_pushed_24.gif"));
        buttonDisabledIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_pie_unavail_24.gif"));
        tip = TessResourceBundle.getLocalizedString(
            "com.syrerio.netview.tess.client.graph_tip");

        setButtonAttributes(graphButton, tip,
            buttonIconImage,
            buttonRolloverIconImage,
            buttonPressedIconImage,
            buttonDisabledIconImage,
            buttonDimension);

        add(graphButton);

        // Define the detail button.
        buttonIconImage =
            new ImageIcon(UIUtilities.getImageData("images/TB_document_24.gif"));
        buttonRolloverIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_document_mouseov_24.gif"));
        buttonPressedIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_document_pushed_24.gif"));
        buttonDisabledIconImage =
            new ImageIcon(UIUtilities.getImageData(
                "images/TB_document_unavail_24.gif"));
        tip = TessResourceBundle.getLocalizedString(
            "com.syrerio.netview.tess.client.detail_tip");

        setButtonAttributes(detailsButton, tip,
            buttonIconImage,
            buttonRolloverIconImage,
            buttonPressedIconImage,
            buttonDisabledIconImage,
            buttonDimension);

        add(detailsButton);
        addSeparator();

        // The combo is hidden and disabled until fillRulesetCombo supplies items, so an empty
        // ruleset list is never shown or usable.
        rulesetCombo.setVisible(false);
        add(rulesetCombo);
        rulesetCombo.setEnabled(false);
        	
        // Add the actionPerformed handlers.
        SymAction lSymAction = new SymAction();
        pauseButton.addActionListener(lSymAction);
        filterButton.addActionListener(lSymAction);
        refreshButton.addActionListener(lSymAction);
        graphButton.addActionListener(lSymAction);
        detailsButton.addActionListener(lSymAction);
    }

    /**
     * Set the enabled state of the details button.
     * @param enabled  The new enabled state.
     */
    public void setDetailsEnabled(boolean enabled)
    {
        detailsButton.setEnabled(enabled);
    }

    /**
     * Set the pause state.
     * @param state  true=paused, false=not paused.
     */
    public void setPauseState(boolean state)
    {
        // Lets the browser bring the toggle in line with its own pause state; because setSelected
        // fires no ActionEvent, this does not call back into togglePauseState.
        pauseButton.setSelected(state);
    }

    /**
     * Fill the ruleset combo.
     */
    public void fillRulesetCombo(Vector items)
    {
        // Each item is added in order, so index i is the item's position in the combo. For
        // example, with items ["A", default, "B"] the default sits at i = 1 and gets selected. If
        // the default is absent, JComboBox selects the first added item and the browser's ruleset
        // name stays unchanged.
        for (int i = 0; i < items.size(); i++)
        {
            String item = (String)items.elementAt(i);
            rulesetCombo.addItem(item);
            if (item.equals(TessResourceBundle.getLocalizedString(
                "com.syrerio.netview.tess.client.def_ruleset_item")))
            {
                rulesetCombo.setSelectedIndex(i);
                // Sets the browser field directly instead of calling setRulesetName, matching the
                // name the combo listener maps the default item to.
                browser.rulesetName = "forwardall.rs";
            }
        }
        // JToolBar lays components out with BoxLayout, which respects maximum size; pinning all
        // three sizes to the preferred size keeps the combo from stretching across the rest of the
        // toolbar.
        Dimension d = rulesetCombo.getPreferredSize();
        rulesetCombo.setPreferredSize(d);
        rulesetCombo.setMinimumSize(d);
        rulesetCombo.setMaximumSize(d);
        rulesetCombo.setVisible(true);
        rulesetCombo.setEnabled(true);

        // The listener is attached only after filling, so the selection events raised by addItem
        // and setSelectedIndex above do not reach setRulesetName.
        rulesetCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Items come from the Vector of Strings passed to fillRulesetCombo, so the cast
                // holds for anything added here.
                String newRuleset = (String)((JComboBox)e.getSource()).
                    getSelectedItem();
                // The default item shows a localized label, but the browser is given the fixed
                // ruleset name "forwardall.rs" instead.
                if (newRuleset.equals(
                    TessResourceBundle.getLocalizedString(
                    "com.syrerio.netview.tess.client.def_ruleset_item")))
                {
                    browser.setRulesetName("forwardall.rs");
                }
                else
                {
                    browser.setRulesetName(newRuleset);
                }
            }
          }
        );
    }

    /**
     * Set button attributes.
     * @param button The button to modify.
     * @param tip  The tool tip text (also the button text if there is no icon).
     * @param icon The default icon.
     * @param rolloverIcon The icon to display when it's armed.
     * @param pressedIcon The pressed icon.
     * @param disabledIcon The disabled icon.
     * @param dim The width and height of the button.
     */
    private void setButtonAttributes(AbstractButton button,
                                     String tip,
                                     ImageIcon icon,
                                     ImageIcon rolloverIcon,
                                     ImageIcon pressedIcon,
                                     ImageIcon disabledIcon,
                                     Dimension dim)
    {
        // With no icon, the tip text becomes the button label so the button still shows something.
        if (null != icon)
        {
            button.setIcon(icon);
        }
        else
        {
            button.setText(tip);
        }

        if (null != rolloverIcon)
        {
            button.setRolloverIcon(rolloverIcon);
        }

        if (null != pressedIcon)
        {
            button.setPressedIcon(pressedIcon);
        }

        if (null != disabledIcon)
        {
            button.setDisabledIcon(disabledIcon);
        }

        // The tip is set in every case, so it shows on hover whether the button displays an icon
        // or text.
        button.setToolTipText(tip);
        button.setBorderPainted(true);
        button.setPreferredSize(dim);
        button.setMinimumSize(dim);
        button.setMaximumSize(dim);
    }

    /**
     * This is the innerclass to handle the actionListeners
     */
    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            // Buttons are matched by reference identity against the fields; any other source
            // matches none of the branches and is ignored.
            Object source = e.getSource();

            // The details branch reads browser.getSelectedRow() when the click happens, so the
            // dialog opens for whichever row is selected at that moment.
            if (source == TessToolbar.this.filterButton)
                browser.showFilterDlg();

            else if (source == TessToolbar.this.graphButton)
                browser.showGraphDlg();

            else if (source == TessToolbar.this.detailsButton)
                browser.showDetailsDlg(browser.getSelectedRow());

            else if (source == TessToolbar.this.pauseButton)
                browser.togglePauseState();

            else if (source == TessToolbar.this.refreshButton)
                browser.refresh();
        }
    }
}
