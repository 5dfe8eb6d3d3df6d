/*
 * Builds a Swing panel for general event filter criteria and turns its state into one query-style
 * filter string. The constructor lays out up to three sections: after and before date-and-time
 * rows (only when tess.getServerType() is false), a node-name list with an entry field and Add and
 * Remove buttons, and a description field. The checkbox listener switches each section's inputs on
 * and off with its checkbox, and the node listeners keep the list, the entry field and the Remove
 * button in step. getGeneralFilterString reads the ticked sections and joins their parts with "&",
 * while save and restore copy widget state into the *_value fields and back, so a caller can
 * snapshot the panel and later undo edits.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilDateField;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;
import com.syrerio.pfdk.uil.util.UilTimeField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Category;

/**
 * Every widget is created in a field initializer, so all of them exist before the constructor
 * places them in layouts and attaches listeners.
 */
public class FilterGeneralPane extends JPanel{
    // Parent pointer
    private EventBrowser tess;
        
    // Enables or disables the dependent fields when a checkbox changes state
    class CheckBoxListener implements ItemListener {        
        /**
         * Sources are matched by reference against the checkbox fields, and an event from any
         * other source is ignored. The after and before boxes only reach this method when
         * getServerType() was false in the constructor, because only then are they registered.
         */
        public void itemStateChanged (final ItemEvent event) {
            // Determine which checkbox was clicked on, based on 
            // the source component.
                ItemSelectable source = event.getItemSelectable();
                
            if (source == eventsAfterCheckBox) {
                // ItemEvent reports either SELECTED or DESELECTED, so the else branch handles a
                // box that has just been ticked.
                if (event.getStateChange() == ItemEvent.DESELECTED) {
                    eventsAfterDate.setEnabled (false);
                    eventsAfterTime.setEnabled (false);
                }
                else {
                    eventsAfterDate.setEnabled (true);
                    eventsAfterTime.setEnabled (true);
                }
            } 
            else if (source == eventsBeforeCheckBox) {
                if (event.getStateChange() == ItemEvent.DESELECTED) {
                    eventsBeforeDate.setEnabled (false);
                    eventsBeforeTime.setEnabled (false);
                }
                else {
                    eventsBeforeDate.setEnabled (true);
                    eventsBeforeTime.setEnabled (true);
                }
            } 
            else if (source == eventsForNodesCheckBox) {
                if (event.getStateChange() == ItemEvent.DESELECTED) {
                    addEventsForNodes.setEnabled (false);
                    eventsForNodesList.setEnabled (false);
                    nodeAddButton.setEnabled  (false);
                    nodeRemoveButton.setEnabled  (false);
                }
                else {
                    // The name field itself is never switched here; the labelled wrapper around it
                    // is enabled or disabled together with the list and the buttons.
                    eventsForNodesList.setEnabled (true);
                    addEventsForNodes.setEnabled (true);
                    nodeAddButton.setEnabled  (true);
                    // Remove stays disabled on an empty list because there is nothing to remove.
                    // With entries present it is enabled even if no row is selected, which is
                    // acceptable because the remove handler checks index >= 0 before removing.
                    if (listModel.getSize() != 0) {
                        nodeRemoveButton.setEnabled  (true);
                    }
                    // Focus moves to the name field so the user can type a node name and press
                    // Enter to add it at once.
                    nodeFilterTextField.requestFocus ();
                }
            }
            else if (source == evtsWithDescCheckBox) {
                // The description field is the only control this checkbox governs, and ticking the
                // box also puts the cursor in it.
                if (event.getStateChange() == ItemEvent.DESELECTED) {
                    eventDescTextField.setEnabled (false);
                }
                else {
                    eventDescTextField.setEnabled (true);
                    eventDescTextField.requestFocus();
                }
            }
        }
    }
        
    // Values remembered by save() and put back by restore()
    boolean                                                 eventsAfterCheckBox_value                                                                                                               = false;
    /**
     * The Date snapshots stay null until save() runs, and restore() substitutes the current time
     * for any null. Restoring before a first save therefore leaves every checkbox cleared and both
     * date/time pairs at the moment of the call.
     */
    Date                                                            afterDate_value                                                                                                                  = null;
    Date                                                            afterTime_value                                                                                                                  = null;
    boolean                                                 eventsBeforeCheckBox_value                                                                                                              = false;
    Date                                                            beforeDate_value                                                                                                                 = null;
    Date                                                            beforeTime_value                                                                                                                 = null;
    boolean                                                 eventsForNodesCheckBox_value                                                                                                    = false;
    /**
     * Text that was in the node entry field at the last save(), written back by restore().
     */
    String                                                  nodeFilterTextField_value 					  	  									 = "";
    /**
     * Array copy of the node list taken by listModel.toArray() in save(). It stays null until
     * then, and restore() treats null as an empty list.
     */
    Object[]                                                        eventsForNodes_value                                                                                                    = null;
    boolean                                                 evtsWithDescCheckBox_value                                                                                                              = false;
    /**
     * Description text at the last save(), put back verbatim by restore() whether or not its
     * checkbox was ticked.
     */
    String                                                  descToFilterOn                                                                                                       = "";

    /**
     * This field must stay declared above the four date and time fields, because field
     * initializers run in textual order and those fields pass intlPrefs_ to their constructors.
     */
    private IntlPreferences  intlPrefs_ = IntlPreferencesImpl.getDefault ();
    /**
     * Each after/before moment is split across a date field and a time field.
     * getGeneralFilterString takes year, month and day from the date field, and hour and minute
     * from the time field.
     */
    private        UilDateField             eventsAfterDate                                                                                                                                 = new UilDateField(intlPrefs_);
    private        UilTimeField             eventsAfterTime                                                                                                                         = new UilTimeField(intlPrefs_);
    private        UilDateField             eventsBeforeDate                                                                                                                                = new UilDateField(intlPrefs_);
    private        UilTimeField             eventsBeforeTime                                                                                                                        = new UilTimeField(intlPrefs_);
    /**
     * The single store of node names. The action listener edits it, getGeneralFilterString reads
     * it through the list's model, and save/restore copy it out and back in.
     */
    private DefaultListModel                listModel                                                                                                                                                       = new DefaultListModel();
    private JList                                   eventsForNodesList                                                                                                                              = new JList(listModel);
    /**
     * Entry field for a node name. It also shows the selected row, because the selection listener
     * copies the selected value into it.
     */
    private JTextField                              nodeFilterTextField                                                                                                                             = new JTextField (60);
    /**
     * The constructor and the checkbox listener enable and disable this labelled wrapper, not
     * nodeFilterTextField itself.
     */
    private UilLabelledComponent    addEventsForNodes                                                                                                                       = new UilLabelledComponent (TessResourceBundle.getLocalizedString
                                                                                                                                                                                                                                                            ("com.syrerio.netview.tess.client.name"), nodeFilterTextField);
    private JButton                                 nodeRemoveButton                                                                                                                                = new JButton();
    private JButton                                 nodeAddButton                                                                                                                                   = new JButton();
    private JTextField                              eventDescTextField                                                                                                                              = new JTextField ();
    /**
     * Checkbox labels come from TessResourceBundle keys, and the constructor reuses the same keys
     * to assign mnemonics.
     */
    private JCheckBox                               eventsAfterCheckBox                                                                                                                             = new JCheckBox (TessResourceBundle.getLocalizedString
                                                                                                                                                                                                                                                                                                                ("com.syrerio.netview.tess.client.eventsafter"));
    private JCheckBox                               eventsBeforeCheckBox                                                                                                            = new JCheckBox (TessResourceBundle.getLocalizedString 
                                                                                                                                                                                                                                                            ("com.syrerio.netview.tess.client.eventsbefore"));
    private JCheckBox                               eventsForNodesCheckBox                                                                                                          = new JCheckBox (TessResourceBundle.getLocalizedString 
                                                                                                                                                                                                                                                    ("com.syrerio.netview.tess.client.eventsfornodes"));
    private JCheckBox                               evtsWithDescCheckBox                                                                                                                            = new JCheckBox (TessResourceBundle.getLocalizedString 
                                                                                                                                                                                                                                                    ("com.syrerio.netview.tess.client.eventswithdescription"));

    /**
     * Constructor for this class
     * @param tess pointer back to the daddy.
     */
    public FilterGeneralPane (final EventBrowser tess) {
        // Take down the daddy
        this.tess = tess;
        
        // Use the BorderLayout for self
        setLayout (new BorderLayout());

        // An empty border is needed here.
        setBorder(BorderFactory.createEmptyBorder (10, 10, 10, 10));

        // The top portion is for events after/before.
        JPanel eventTimesPanel = new JPanel();
        
        // Only do this if this is a local filter
        if (!tess.getServerType()) {
               // The after and before rows go into a grid bag on eventTimesPanel. When
               // getServerType() is true this whole block is skipped, the panel stays empty and is
               // never added, and the after/before checkboxes get no listener.
               eventTimesPanel.setLayout (new GridBagLayout());
    
               // We are going to use a grid layout
               UilGridBagHelper gbh = new UilGridBagHelper(eventTimesPanel);
               
               //Here we set the mnemonic for the check boxes
               TessResourceBundle.setMnemonicFor(eventsAfterCheckBox, 
                                                                                                                                                       "com.syrerio.netview.tess.client.eventsafter");
               TessResourceBundle.setMnemonicFor(eventsBeforeCheckBox, 
                                                                                                                                                       "com.syrerio.netview.tess.client.eventsbefore");
    
               // Limit the selectable years on the date fields
               eventsAfterDate.setYearRange(1900, 2100);  
               eventsBeforeDate.setYearRange(1900, 2100);  
               // Initially we disable the two dates 
               eventsAfterDate.setEnabled (false);
               // The four date/time inputs start disabled to match their unticked checkboxes, and
               // the checkbox listener enables them when a box is ticked.
               eventsAfterTime.setEnabled (false);
               eventsBeforeDate.setEnabled (false);
               eventsBeforeTime.setEnabled (false);        
    
               // Add the check box for eventsAfter and give it focus 
               gbh.addItem(eventsAfterCheckBox); 
        
               // Gives focus to the first check box          
               eventsAfterCheckBox.requestFocus();
    
                // Add the date and time field after the check box
               gbh.addItem(eventsAfterDate);
               // Row one holds the after checkbox, date and time. nextRow then starts row two, so
               // the before trio lines up in the same columns.
               gbh.addItem(eventsAfterTime);
    
               //Move to next row
               gbh.nextRow();
    
               // Add the check box for eventsBefore  
               gbh.addItem(eventsBeforeCheckBox);
               gbh.addItem(eventsBeforeDate);
               gbh.addItem(eventsBeforeTime);
        }
        
        // Now we add the middle panel 
        TessResourceBundle.setMnemonicFor(eventsForNodesCheckBox, 
                                                                                       "com.syrerio.netview.tess.client.eventsfornodes");

        // The node list sits in a scroll pane and allows only one selected row. The remove handler
        // relies on this, since it removes just getSelectedIndex().
        JScrollPane filterListScrollPane = new JScrollPane();
        eventsForNodesList.setSelectionMode( 
                           ListSelectionModel.SINGLE_SELECTION);
        filterListScrollPane.getViewport().add (eventsForNodesList); 
       
       // The mnemonic for the name entry uses the same resource key as its label.
       TessResourceBundle.setMnemonicFor(addEventsForNodes,
           "com.syrerio.netview.tess.client.name"); 

       // Initialize buttons
       nodeRemoveButton.setText(TessResourceBundle.getLocalizedString(
                                           "com.syrerio.netview.tess.client.remove"));
       TessResourceBundle.setMnemonicFor(nodeRemoveButton,                              "com.syrerio.netview.tess.client.remove");
       nodeAddButton.setText(TessResourceBundle.getLocalizedString(
                                                "com.syrerio.netview.tess.client.add"));
       TessResourceBundle.setMnemonicFor(nodeAddButton,                               "com.syrerio.netview.tess.client.add");                                      

        // Initialize to the disabled state
       addEventsForNodes.setEnabled(false);
       // The node section starts fully disabled to match the unticked eventsForNodesCheckBox,
       // which itself stays active so the user can turn the section on.
       eventsForNodesList.setEnabled(false);
       nodeAddButton.setEnabled(false);
       nodeRemoveButton.setEnabled(false);
            
       // Provide some support for the buttons
       Dimension minSize = new Dimension(8, 8);
       Dimension prefSize = new Dimension(8, 8);
       Dimension maxSize = new Dimension(8, 8);
       // A fixed 8-by-8 filler goes on the North side of theButtonPane2, so the buttons start 8
       // pixels below the top of the east column.
       Box.Filler sizer = new Box.Filler(minSize, prefSize, maxSize);
      
       // And a button panel for the east side of the panel
       UilButtonPanel theButtonPanel = 
                 new UilButtonPanel(1);
       int sSize = theButtonPanel.getSpacerSize();
       // The button panel's spacer size is halved with integer division (10 becomes 5, 11 also
       // becomes 5). The halved value is reused below as the bottom border of the name field, so
       // both gaps come from the same number.
       sSize /= 2;
       theButtonPanel.setSpacerSize(sSize);
        
       // Add in the appropriate sub-components
       theButtonPanel.add(nodeAddButton);
       theButtonPanel.add(nodeRemoveButton);
       
       // theButtonPane2 wraps the button panel in a BorderLayout so the filler can sit above it.
       JPanel theButtonPane2 = new JPanel();
       theButtonPane2.setLayout(new BorderLayout());
       theButtonPane2.add(theButtonPanel, "Center");
       theButtonPane2.add(sizer, "North");
       
       // Set up a general panel for the middle
       JPanel middlePanel = new JPanel();
       middlePanel.setLayout(new BorderLayout());
       // The labelled name field gets a bottom gap of sSize and sits above the scrolling list.
       // nodeFilterPane then stacks the checkbox on top, puts that pair in the centre and the
       // buttons on the east.
       addEventsForNodes.setBorder(BorderFactory.createEmptyBorder(0, 0, 
                                                                                                                        sSize, 0));
       middlePanel.add(addEventsForNodes, "North");
       middlePanel.add(filterListScrollPane, "Center");
       
       JPanel nodeFilterPane = new JPanel();
       nodeFilterPane.setLayout(new BorderLayout());
       nodeFilterPane.add(eventsForNodesCheckBox, "North");
       nodeFilterPane.add(middlePanel, "Center");
       // Now install the button panel
       nodeFilterPane.add (theButtonPane2, "East");
       
       // Now add the listeners for the node sub-pane
       nodeTextActionListener nodeListener = new nodeTextActionListener();
       // One action listener serves Enter in the name field, the Add button and the Remove button,
       // and tells them apart by event source.
       nodeFilterTextField.addActionListener(nodeListener);
       nodeAddButton.addActionListener(nodeListener);
       nodeRemoveButton.addActionListener(nodeListener);

       nodeListSelectionListener nodeSelectionListener = new
                 nodeListSelectionListener();
       // The selection listener keeps the Remove button and the name field in step with the
       // selected row.
       eventsForNodesList.addListSelectionListener(nodeSelectionListener);


        // The description section is a two-row grid, with the checkbox in the first row and the
        // text field in the second.
        JPanel eventDescPanel = new JPanel();
        eventDescPanel.setLayout (new GridBagLayout());

        // We are going to use a grid layout
        UilGridBagHelper gbh2 = new UilGridBagHelper(eventDescPanel);                              
        TessResourceBundle.setMnemonicFor(evtsWithDescCheckBox, 
                                                                                       "com.syrerio.netview.tess.client.eventswithdescription");
        gbh2.addItem (evtsWithDescCheckBox);
        // Add the text field under the description check box
        gbh2.nextRow();
        gbh2.addItem (eventDescTextField);
        // The field starts disabled to match the unticked description checkbox.
        eventDescTextField.setEnabled(false);
        
        // Build the total panel
        if (!tess.getServerType()) {
               // The time panel is added only under the same test that filled it. Nodes take the
               // centre of this BorderLayout and the description the bottom.
               add (eventTimesPanel, BorderLayout.NORTH);
        }
        add (nodeFilterPane, BorderLayout.CENTER);
        add (eventDescPanel, BorderLayout.SOUTH);
        
        // get a listener for event checkboxes and hook it up
        CheckBoxListener checkBoxListener = new CheckBoxListener();
        // Listener registration follows the same getServerType() test as the layout, so the after
        // and before boxes only get the listener when they are on screen.
        if (!tess.getServerType()) {
               eventsBeforeCheckBox.addItemListener (checkBoxListener);
               eventsAfterCheckBox.addItemListener  (checkBoxListener); 
        }
        eventsForNodesCheckBox.addItemListener (checkBoxListener);
        evtsWithDescCheckBox.addItemListener (checkBoxListener);
               
        // Setting both the preferred and the minimum size to 475 by 375 keeps the layout from
        // shrinking the panel below that size.
        Dimension panelSize = new Dimension (475, 375);

        setPreferredSize (panelSize);
        setMinimumSize (panelSize);
    }
        
    /**
     * This method generates a single string that can be used to filter
     * the current set of events based on the criteria set forth in this
     * panel.  Note that if the string is empty, there are no criteria.
     * 
     * @return The filtering string.
     */
    public String getGeneralFilterString () {
        // The result has the form after=YYYY-MM-DD HH:MM:00&before=YYYY-MM-DD
        // HH:MM:00&node=n1+n2&description=text. Each part appears only when its checkbox is
        // ticked. sep1, sep2 and sep3 become "&" only when an earlier part already exists, so the
        // string never begins with "&". With nothing ticked the result is the empty string.
        String filterString = new String ("");
        String sep1 = new String ("");
        String sep2 = new String ("");
        String temp = new String ("");
        String sep3 = new String ("");
        // The description is read once here, and its part is skipped when this text is empty even
        // if the checkbox is ticked.
        String descStr = eventDescTextField.getText();

        // Look to see if we have events after
        if (eventsAfterCheckBox.isSelected()) {
            // A single Calendar, using the default zone and locale, is filled from the date field
            // and later refilled from the time field. Each setTime replaces the whole moment, so
            // year, month and day must be read before the switch.
            Date afterDate = eventsAfterDate.getTime();
            Calendar cal = Calendar.getInstance ();
            cal.setTime (afterDate);
            
            // Initialize the strings to empty
            String monthString = new String ("");
            String dateString = new String ("");
            String yearString = new String ("");
           
            // Month and day are padded to two digits
            int monthField = cal.get (Calendar.MONTH);
            // Calendar.MONTH counts from 0, so January arrives as 0 and ends up as "01" after the
            // increment and padding, while December arrives as 11 and becomes "12".
            monthField ++;
            if (monthField < 10) {
                monthString = "0" + ((Integer)monthField).toString();
            }
            else {
                monthString = ((Integer)monthField).toString();
            }
            // The day of the month runs from 1 to 31 and is padded the same way, so the 5th
            // becomes "05".
            int dateField = cal.get (Calendar.DATE);
            if (dateField < 10) {
                dateString = "0" + ((Integer)dateField).toString();
            }
            else {
                dateString = ((Integer)dateField).toString();
            }
            int yearField = cal.get (Calendar.YEAR);
            // The year is written without padding, unlike the month and day.
            yearString = ((Integer)yearField).toString();
            
            
            // This is the distinct portion of the time
            String timeString = null;
            cal.setTime (eventsAfterTime.getTime());
            // Calendar.HOUR is the 12-hour value from 0 to 11, and the PM adjustment turns it into
            // 0 to 23. For example, 3:07 PM reads HOUR 3, adds 12 and gives "15:07:00"; 12:30 AM
            // reads HOUR 0 and gives "00:30:00"; 12:30 PM reads HOUR 0, adds 12 and gives
            // "12:30:00".
            int hourField = cal.get (Calendar.HOUR);
            int minField = cal.get (Calendar.MINUTE);
            String hourString = new String ("");
            String minString = new String ("");
            if (cal.get(Calendar.AM_PM) == Calendar.PM) {
                hourField += 12;
            }

            // Form the strings
            if (hourField < 10) {
                // Hours and minutes are padded to two digits in the same way as the month and day.
                hourString = "0" + ((Integer)hourField).toString();
            }
            else {
                hourString = ((Integer)hourField).toString();
            }
            if (minField < 10) {
                minString = "0" + ((Integer)minField).toString();
            }
            else {
                minString = ((Integer)minField).toString();
            }
            
            // NOTE:  The seconds are never applied to the filter!
            timeString = hourString;
            timeString += ":";
            timeString += minString;
            timeString += ":00";

            // Combine all the pieces to form the after string
            filterString = new String ("after=");
            // Example: month index 2, day 7 and 9:05 PM give after=YYYY-03-07 21:05:00, where YYYY
            // is the unpadded year. The space between date and time is inserted as is, with no
            // encoding.
            filterString += yearString;
            filterString += "-";
            filterString += monthString;
            filterString += "-";
            filterString += dateString;
            filterString += " ";
            filterString += timeString;
        }
        
        // Look to see if we have events before
        if (eventsBeforeCheckBox.isSelected()) {
            // The before part repeats the after formatting step for step, using the before date
            // and time fields, and is built in temp before being appended.
            Date beforeDate = eventsBeforeDate.getTime();
            Calendar cal = Calendar.getInstance ();
            cal.setTime (beforeDate);
            
            // Initialize the strings to empty
            String monthString = new String ("");
            String dateString = new String ("");
            String yearString = new String ("");
           
            // Month and day are padded to two digits
            int monthField = cal.get (Calendar.MONTH);
            monthField ++;
            if (monthField < 10) {
                monthString = "0" + ((Integer)monthField).toString();
            }
            else {
                monthString = ((Integer)monthField).toString();
            }
            int dateField = cal.get (Calendar.DATE);
            if (dateField < 10) {
                dateString = "0" + ((Integer)dateField).toString();
            }
            else {
                dateString = ((Integer)dateField).toString();
            }
            int yearField = cal.get (Calendar.YEAR);
            yearString = ((Integer)yearField).toString();
            
            
            // This is the distinct portion of the time
            String timeString = null;
            cal.setTime (eventsBeforeTime.getTime());
            int hourField = cal.get (Calendar.HOUR);
            int minField = cal.get (Calendar.MINUTE);
            String hourString = new String ("");
            String minString = new String ("");
            if (cal.get(Calendar.AM_PM) == Calendar.PM) {
                hourField += 12;
            }

            // Form the strings
            if (hourField < 10) {
                hourString = "0" + ((Integer)hourField).toString();
            }
            else {
                hourString = ((Integer)hourField).toString();
            }
            if (minField < 10) {
                minString = "0" + ((Integer)minField).toString();
            }
            else {
                minString = ((Integer)minField).toString();
            }
            
            // NOTE:  The seconds are never applied to the filter!
            timeString = hourString;
            timeString += ":";
            timeString += minString;
            timeString += ":00";

            // Combine all the pieces to form the before string
            temp = new String ("before=");
            temp += yearString;
            temp += "-";
            temp += monthString;
            temp += "-";
            temp += dateString;
            temp += " ";
            temp += timeString;
            
            // Decide whether the and and ampersand
            if (filterString.length() > 0) {
                // sep1 is "&" only when the after part was written, so a before part on its own
                // starts the string with no separator.
                sep1 = "&";
            }
            
            // Combine the strings
            filterString += sep1;
            filterString += temp;
        }
        
        // Look to see if we have node checked
        if (eventsForNodesCheckBox.isSelected()) {               
                // Names are read through eventsForNodesList.getModel(), which is listModel. The
                // first name gets the node= prefix and each later one is joined with "+", so [x,
                // y, z] becomes node=x+y+z after each name has passed through
                // URLUTF8Converter.encode. An empty list leaves workingString empty.
                String workingString = "";
            for (int i = 0; i < eventsForNodesList.getModel().getSize(); i++) {
                if (i == 0) {
                    workingString = new String ("node=" + 
                   com.syrerio.netview.util.URLUTF8Converter.encode ((String) eventsForNodesList.getModel().
                                                                                                                                       getElementAt (i)));
                }
                else {
                    workingString += ("+" + 
             com.syrerio.netview.util.URLUTF8Converter.encode ((String) eventsForNodesList.getModel().
                                                                                                                                       getElementAt (i)));

                }
                // Each node name is logged at debug level as it is before encoding, and the guard
                // skips the extra model lookup when debug is off.
                if (LOG.isDebugEnabled()) {
                    LOG.debug(eventsForNodesList.getModel().getElementAt (i));
                }
            }

            // See if we need to apply an "and"
            if (filterString.length() > 0) {
                // As with the before part, "&" is added only when some earlier part is already in
                // filterString.
                sep2 = "&";
            }
            filterString += sep2;
            filterString += workingString;
        }
        
        // Check for a description filter string
        if (evtsWithDescCheckBox.isSelected() && descStr.length() > 0) {
            // The description is always the final part. temp is reused from the before section and
            // overwritten here, and the whole text is passed to URLUTF8Converter.encode as a
            // single value.
            if (filterString.length() > 0) {
                sep3 = "&";
            }
            temp = new String ("description=");
        
            // URL-encode the description
            temp += com.syrerio.netview.util.URLUTF8Converter.encode (
                                                                                                                                       descStr);
            // Add new string on
            filterString += sep3;
            filterString += temp;
        }
        // Return the final string
        return (filterString);
    }

    /**
     * Used to remember the right things for later.
     */
    public void save () {
        // Just jot down all the values.
        eventsAfterCheckBox_value                        = eventsAfterCheckBox.isSelected();
        // Each call overwrites the previous snapshot with the current widget state. Date and time
        // are stored separately, as their widgets hold them. The list is copied to an array, so
        // later Add and Remove edits do not change what restore() puts back.
        afterDate_value                                                        = eventsAfterDate.getTime();
        afterTime_value                                                        = eventsAfterTime.getTime();
        eventsBeforeCheckBox_value                        = eventsBeforeCheckBox.isSelected();
        beforeDate_value                                        = eventsBeforeDate.getTime();
        beforeTime_value                                        = eventsBeforeTime.getTime();
        eventsForNodesCheckBox_value                = eventsForNodesCheckBox.isSelected();
        nodeFilterTextField_value                        = nodeFilterTextField.getText();
        eventsForNodes_value                                = listModel.toArray();
        evtsWithDescCheckBox_value                        = evtsWithDescCheckBox.isSelected();
        descToFilterOn                                                = eventDescTextField.getText();
    }
        
    /**
     * Used to restore all data to the right state based on the last set
     * made to the data.
     */
    public void restore () {
        // Just redo all the values.
        eventsAfterCheckBox.setSelected(eventsAfterCheckBox_value);
        
        // Check for a null date
        if (afterDate_value != null) {
            // When setSelected changes a checkbox's state it fires the CheckBoxListener, so the
            // dependent fields are enabled or disabled to match. Each date and time widget then
            // gets its saved value, or the current moment when no snapshot exists yet.
            eventsAfterDate.setTime(afterDate_value);
        }
        else {
            // new Date() is the current moment, so a panel that was never saved shows the present
            // date here and the present time in the matching time field.
            eventsAfterDate.setTime (new Date());
        }
        
        // Check for a null time stored
        if (afterTime_value != null) {
            eventsAfterTime.setTime(afterTime_value);
        }
        else {
            eventsAfterTime.setTime (new Date());
        }
            
        // Restore the before checkbox
        eventsBeforeCheckBox.setSelected(eventsBeforeCheckBox_value);
        
        // Check to see if there is a null date
        if (beforeDate_value != null) {
            eventsBeforeDate.setTime(beforeDate_value);
        }
        else {
            eventsBeforeDate.setTime (new Date());
        }
        
        // Check to see if there is a null time
        if (beforeTime_value != null) {
            eventsBeforeTime.setTime(beforeTime_value);
        }
        else {
            eventsBeforeTime.setTime (new Date());
        }
            
        // The listener fired by this checkbox decides Remove's state from the list size at this
        // moment, before the list is refilled below.
        eventsForNodesCheckBox.setSelected(eventsForNodesCheckBox_value);
        nodeFilterTextField.setText(nodeFilterTextField_value);
        // The list is emptied and rebuilt in the saved order. A null snapshot leaves it empty.
        listModel.removeAllElements();
        if (eventsForNodes_value != null) {
            for (int i = 0; i < eventsForNodes_value.length; i++) {
                listModel.add (i, eventsForNodes_value[i]);
            }
        }
        // The description text is put back even when its checkbox is restored unticked. The field
        // then stays filled but disabled.
        evtsWithDescCheckBox.setSelected(evtsWithDescCheckBox_value);
        eventDescTextField.setText (descToFilterOn);

    }
        
	// Logger for this class
	final static Category LOG = Category.getInstance(FilterGeneralPane.class.getName());

    /**
     * Class event listener for the list selection changes
     */
    class nodeListSelectionListener implements ListSelectionListener {           
        
        /**
         * Handles a selection made by the user on the node list.
         * @param e The event!
         */
        public void valueChanged(final ListSelectionEvent e) {
            // getValueIsAdjusting is true while a mouse drag is still moving the selection, so
            // only the final event of a gesture is handled.
            if (!e.getValueIsAdjusting()) {
                // An index of -1 means no row is selected, so there is nothing to remove and the
                // entry field is cleared.
                if (eventsForNodesList.getSelectedIndex() == -1) {
                    // NO selection!
                    nodeRemoveButton.setEnabled (false);
                    nodeFilterTextField.setText ("");
                }
                else {
                    // OK, a valid selection, so enable the remove button
                    nodeRemoveButton.setEnabled (true);
                    
                    // Garner the value and put in the text box.
                    String strObject = eventsForNodesList.getSelectedValue().toString();
                    // The selected entry is copied into the name field. Pressing Enter or Add
                    // right after a selection therefore appends a second copy of that name, since
                    // the list accepts duplicates.
                    nodeFilterTextField.setText (strObject);                       
                }
            }
        }
    }
    
    /** 
     * Class listener for text added to the text field
     */
    class nodeTextActionListener implements ActionListener {

        /**
         * Here is where we handle all the user's typing of node names
         * @param e The event!
         */
        public void actionPerformed (final ActionEvent e) {
            // Enter in the name field and a click on Add run identical steps. Each appends the
            // field's text, even when empty, selects the new last row, and selects all of the
            // field's text so the next keystrokes replace it. Selecting the row fires the
            // selection listener, which enables Remove and writes the same text back into the
            // field.
            Object source = e.getSource();
            if (source == nodeFilterTextField) {                
                // size is read before addElement, so it equals the index of the appended element.
                // With 2 rows, the new one lands at index 2.
                int size = listModel.getSize();
                listModel.addElement (nodeFilterTextField.getText());
                eventsForNodesList.setSelectedIndex(size);
                nodeFilterTextField.selectAll();

            } else if (source == nodeAddButton) {
                int size = listModel.getSize();
                listModel.addElement (nodeFilterTextField.getText());
                eventsForNodesList.setSelectedIndex(size);
                nodeFilterTextField.selectAll();
            } else if (source == nodeRemoveButton) {
                // Because of single selection, index is the one row to remove, or -1 when nothing
                // is selected, in which case the list is left unchanged.
                int index = eventsForNodesList.getSelectedIndex();
                if (index >= 0) {
                    listModel.remove(index);
                }
                int size = listModel.getSize();
                // An empty list leaves nothing to remove, so Remove is disabled and no row is
                // selected.
                if (size == 0) { 
                    nodeRemoveButton.setEnabled(false);
                } else {               // Select an index.
                    // After removal, the same index points to the row that followed. If the
                    // removed row was the last one, index equals the new size and steps back by
                    // one. Example: with [a, b, c], removing c at index 2 leaves size 2, so index
                    // becomes 1 and b is selected; removing a at index 0 instead selects b at its
                    // new index 0.
                    if (index == listModel.getSize()) {
                           index--;
                    }                
                    eventsForNodesList.setSelectedIndex(index);
                }
            }
        }
    }        
}
