/*
 * Builds the event filter dialog: a property-sheet tree with General, Traps and Other nodes, each
 * showing its own filter pane, plus OK, Apply, Reset and Cancel buttons. The constructor adds one
 * sheet per option array through addTreeSelections, which asks getFilterPanel to create the
 * matching pane and remember its sheet. getDialog lazily wraps this panel in a non-modal dialog.
 * The button handler joins the three panes' filter strings in filter, hands the result to the
 * event browser, and on success makes each pane save its state, while Reset and Cancel make them
 * restore it. closeDialog and the buttons expect getDialog to have run first.
 */
package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.ua.NetViewAssistantBar;
import com.syrerio.pfdk.uil.propsheet.UilPropertiesPanel;
import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;
import com.syrerio.pfdk.uil.util.UilButtonPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.apache.log4j.Category;

// General class mainly creates a UilTreePropertiesPanel Tree and asks each
// class to supply the panel it wants drawn, then adds and displays it
class FilterTreePanel extends UilTreePropertiesPanel
                      implements TessResourceBundle.Keys {

    /**
     * tess and owner are per instance, so each FilterTreePanel keeps its own browser and owner
     * frame.
     */
    private EventBrowser tess;
    /**
     * Stays null until getDialog builds it, so closeDialog and the button handler depend on
     * getDialog having been called first.
     */
    private JDialog dialog = null;
    /**
     * Static, so every FilterTreePanel shares this counter; the constructor resets it to 0 and
     * leaves it at allOptions.length, which is 3, after adding the nodes.
     */
    private static int generalNodeOptionIndex;  // this represents index for GENERAL Node
    private static int specificOptionIndex;
    private Frame owner;
    /**
     * All three panes are created by getFilterPanel during construction; filter, saveFilters and
     * resetFilters call into each of them.
     */
    private FilterGeneralPane filterGeneral;
    private FilterOtherPane filterOther;
    private FilterTrapPane filterTrap;
    private UilPropertySheet generalUPS;
    private UilPropertySheet trapUPS;
    private UilPropertySheet otherUPS;
    /**
     * Holds the sheet last selected in the tree, kept up to date by the selection listener; it
     * starts as the General sheet.
     */
    private UilPropertySheet currentUPS;
    private JButton okButton = new JButton();
    private JButton applyButton = new JButton();
    private JButton resetButton = new JButton();
    private JButton cancelButton = new JButton();



    /**
     * The first entry of each option array names its top node; with a single entry no separate
     * parent node is made, see addTreeSelections.
     */
    String [] generalOptions =
        {TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.general")};

    String [] trapOptions =
        {TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.traps")};

    String [] otherOptions =
        {TessResourceBundle.getLocalizedString("com.syrerio.netview.tess.client.other")};

    /**
     * The position of each array here becomes the propertySheetIndex that getFilterPanel switches
     * on: 0 General, 1 Traps, 2 Other.
     */
    String [] [] allOptions = {generalOptions, trapOptions, otherOptions};

    final static Category LOG = Category.getInstance(FilterTreePanel.class.getName());


    // Build all the options for each Node
    FilterTreePanel(Frame owner, EventBrowser eventBrowser) {
        this.owner = owner;
        this.tess = eventBrowser;
        getTree().setEditable(false);

        // Initalize generalNodeOptionIndex
        generalNodeOptionIndex = 0;

        // add all the Nodes to display with the children branches
        for ( int i = 0 ; i < allOptions.length ; i++) {
            // The running counter is passed as the sheet index, so array i gets index i.
            addTreeSelections(allOptions[i][0], allOptions[i], generalNodeOptionIndex);
            generalNodeOptionIndex++;
        }

        // The veto hook accepts every request; only the completed change is recorded.
        addSelectionChangeListener(new UilPropertiesPanel.SelectionChangeListener(){
            public void selectionChangeRequested(UilPropertiesPanel.SelectionEvent event)
                        throws UilPropertiesPanel.SelectionVetoException {
            }

            public void selectionChanged(UilPropertiesPanel.SelectionEvent event) {
                currentUPS = (UilPropertySheet)event.getTo();
            }
        });

    }

    // This routine builds the tree inside the selection pane
    // using the property sheet methods of the parent UilTreePropertiesPanel
    private void addTreeSelections (String generalNodeName,
                                    String specificNodeNames[],
                                    int    propertySheetIndex) {

        // The parent sheet is always built but only added to the tree when the array holds more
        // than one name.
        UilPropertySheet generalPS = new UilPropertySheet(generalNodeName, "", null);
        int specificNodeNamesArrayLength = specificNodeNames.length;
        for ( int i = 0 ; i < specificNodeNamesArrayLength ; i++) {
            if(specificNodeNamesArrayLength != 1) {
                // general Node exists because more specific options exist
                if ( i == 0) {
                    // do first time in only
                    addPropertySheet(null, generalPS, generalPS);
                }
            }
            UilPropertySheet specificsPS = new UilPropertySheet(specificNodeNames[i], "", null);
            // Every option array currently has length 1, so each sheet is added at the top level
            // of the tree.
            if(specificNodeNamesArrayLength == 1) {
                // no general Node exists because only 1 specific option exists
                addPropertySheet(null, specificsPS, specificsPS);
            }
            else {
                // general Node exists because more specific options exists
                addPropertySheet(generalPS, specificsPS, specificsPS);
            }
            specificsPS.getContentPane().setLayout(new BorderLayout());
            // getFilterPanel returns null for any index pair other than (0,0), (1,0) or (2,0).
            specificsPS.getContentPane().add(getFilterPanel(propertySheetIndex, i, specificsPS),
                                             BorderLayout.CENTER);
            expand(specificsPS, specificsPS);
        }
    }

    // Constructs filter string from the filter panes,
    // then calls tess methods to set the selected Filter String
   private boolean filter() {

        // Returns the answer of tess.setFilterString, which the OK and Apply handlers use to
        // decide whether to save pane state.
        String filterString;
        boolean firstInputPresent = false;
        String generFilt = filterGeneral.getGeneralFilterString();
        String otherFilt = filterOther.getOtherFilterString();
        String trapFilt = filterTrap.getTrapFilterString();

            // Build the filter string                                        
            filterString = new String("&doFilter=true");
            // Example: general "a=1", other "" and trap "t=2" give "&doFilter=true&a=1&t=2"; when
            // all three are empty only "&doFilter=true" is sent.
            if ( generFilt.length() > 0 ) {
               filterString += "&" + generFilt;
               firstInputPresent=true;
            }
            if ( otherFilt.length() > 0 ) {
               filterString += "&" + otherFilt;
               firstInputPresent=true;
            }                   
            if ( trapFilt.length() > 0 ) {
               filterString += "&" + trapFilt;
            }
            if(LOG.isDebugEnabled()) {
                LOG.debug("final filterString : " + filterString);
            }

            // Call tess methods to set the filter string
            return tess.setFilterString(filterString);
    }

    /**
     * Returns every pane to its last saved state; used by Reset and Cancel.
     */
    private void resetFilters(){
        filterGeneral.restore();
        filterTrap.restore();
        filterOther.restore();
    }

    /**
     * Records each pane's current settings as the state that resetFilters later restores; it runs
     * only after the browser accepted a filter.
     */
    private void saveFilters(){
        filterGeneral.save();
        filterTrap.save();
        filterOther.save();
    }

    /**
     * Creates the pane for a tree node and stores the node's sheet. Only the first name of each
     * array gets a pane: index 1 with name index 0 makes the trap pane and keeps its sheet in
     * trapUPS. The General sheet also becomes the current sheet.
     */
    private Component getFilterPanel (int propertySheetIndex,
                                      int specificsNodeNameIndex,
                                      UilPropertySheet propertySheet) {

        JPanel generalPanel = null;
        // For now Create nodes manually, add more dimensions to support more menus/panels

        if (propertySheetIndex == 0 && specificsNodeNameIndex == 0) {
            // generalFilter selected
            filterGeneral = new FilterGeneralPane(tess);
            generalPanel = filterGeneral;
            generalUPS = propertySheet;
            setCurrentUPS(generalUPS);
        }
        if (propertySheetIndex == 1 && specificsNodeNameIndex == 0) {
            // trapFilter selected
            filterTrap = new FilterTrapPane(tess);
            trapUPS = propertySheet;
            generalPanel = filterTrap;
        }
        if (propertySheetIndex == 2 && specificsNodeNameIndex == 0) {
            // otherFilter selected
            filterOther = new FilterOtherPane();
            otherUPS = propertySheet;
            generalPanel = filterOther;
        }
        return generalPanel;
    }

    /**
     * Records the sheet as generalUPS only when the component is the general pane; both index
     * arguments are ignored.
     */
    public void setPropSheetIndex (int propSheetIndex, int specificsIndex,
                                   UilPropertySheet filterProperySheet,
                                   Component filterJComponent ) {
        if (filterJComponent == filterGeneral) {
            generalUPS = filterProperySheet;
        }
    }

    public void setCurrentUPS(UilPropertySheet fpS) {
        currentUPS = fpS;
    }
    /**
     * The first call builds the dialog around this panel; later calls return the same instance.
     */
    public JDialog getDialog () {
       if (dialog == null) {
            createDialog(owner);
       }
       return dialog;
    }

    private void createDialog(Frame owner) {
        String title = TessResourceBundle.getLocalizedString
                                ("com.syrerio.netview.tess.client.display_name");

        // Non-modal, so the event browser stays usable while filters are edited.
        dialog = new JDialog(owner, title, false);  // create dialog, non-modal
        JPanel dialogPanel = (JPanel)dialog.getContentPane();
        dialogPanel.setLayout(new BorderLayout());

        JToolBar tb = NetViewAssistantBar.createAssistantToolBar("anm_wcev_dlg_eventfilter");

        // create buttons
        okButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.ok"));
        // Focus moves from OK to Apply, then to Reset, then to Cancel.
        okButton.setNextFocusableComponent(applyButton);
        applyButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.apply"));
        UIResourceBundle.setMnemonicFor(applyButton , "com.syrerio.netview.client.buttons.apply");
        applyButton.setNextFocusableComponent(resetButton);
        resetButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.reset"));
        UIResourceBundle.setMnemonicFor(resetButton , "com.syrerio.netview.client.buttons.reset");
        resetButton.setNextFocusableComponent(cancelButton);
        cancelButton.setText(UIResourceBundle.getLocalizedString("com.syrerio.netview.client.buttons.cancel"));
        UIResourceBundle.setMnemonicFor(cancelButton , "com.syrerio.netview.client.buttons.cancel");

        UilButtonPanel bp = new UilButtonPanel(SwingConstants.CENTER);
        bp.add(okButton);
        bp.add(applyButton);
        bp.add(resetButton);
        bp.add(cancelButton);

        dialogPanel.add(tb, BorderLayout.NORTH);
        // This panel itself is the dialog body, placed between the assistant toolbar and the
        // button row.
        dialogPanel.add(this, BorderLayout.CENTER);
        dialogPanel.add(bp, BorderLayout.SOUTH);

        // One listener serves all four buttons and tells them apart by the event source.
        SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
        applyButton.addActionListener(lSymAction);
        resetButton.addActionListener(lSymAction);
        cancelButton.addActionListener(lSymAction);

        dialog.pack();
        // Pressing Enter triggers OK, which applies the filter and closes the dialog.
        dialog.getRootPane().setDefaultButton(okButton);
        
        dialog.addWindowListener(new WindowAdapter() {
            boolean gotFocus = false;
        });


        // Center the dialog relative to the TESS panel
        dialog.setLocationRelativeTo(owner);


    } // end createDialog

    /**
     * Hides without disposing, so the next getDialog shows the same dialog with the panes as they
     * were left.
     */
    public void closeDialog() {
        dialog.setVisible(false);
    }
   /**
    * Writes the shared static counter, so the change is seen by every instance.
    */
   public void setgeneralNodeOptionIndex(int i) {
           generalNodeOptionIndex =  i;
    }

   public int getgeneralNodeOptionIndex() {
           return generalNodeOptionIndex;
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            // OK hides the dialog only when the browser accepted the filter; otherwise the dialog
            // stays open with the user's input.
            if (object == okButton) {
                boolean savedFilters = filter();
                if(savedFilters) {
                    closeDialog();
                    dialog.setVisible(false);
                    saveFilters();
                }
            }
            else if (object == applyButton) {
                // Apply keeps the dialog open and saves pane state only on success.
                boolean savedFilters = filter();
                if(savedFilters) {                	
                   saveFilters();
                }
            }
            else if (object == resetButton) {
                resetFilters();
            }
            else if (object == cancelButton) {
                // Cancel discards edits that were not applied by restoring the last saved state.
                closeDialog();
                dialog.setVisible(false);
                resetFilters();
            }
        }
    }

    /**
     * Loads a class by name and turns a missing class into an unchecked NoClassDefFoundError with
     * the same message.
     */
    static Class classForName(String className) {
        Class loadedClass;
        try {
            loadedClass = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }
}
