package com.syrerio.netview.launch.client;

import com.syrerio.netview.ui.EditableComboBox;
import com.syrerio.pfdk.uil.util.UilButtonPanel;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.log4j.Category;

/**
 * The class that displays the Bookmarks Options dialog.
 * <p>
 * The Options class presents a dialog that allows the user to edit preferences
 * / options.
 */
class Options extends JPanel implements LaunchResourceBundle.Keys {
    /*
     * The entry fields for javaoptions and netviewclient options.
     */
    private EditableComboBox javaOptionsField;
    private EditableComboBox nvwcOptionsField;
    private JCheckBox doAutoCloseWebConsoles;
    private JCheckBox doUseShortnameForScriptURLColumnCells;
    private String currentJavaOptions;
    private String currentNVWCOptions;
    private boolean currentDoAutoCloseWebConsoles;
    private boolean currentDoUseShortnameForScriptURLColumnCells;
    /*
     * The buttons contained in the dialog
     */
    private JButton okButton;
    private JButton applyButton;
    private JButton cancelButton;
    /*
     * The bookmarks and launchpane objects that this Options object is
     * associated with
     */
    private LaunchPane launchPane;
    private Bookmarks bookmarks;
    /*
     * The dialog containing the components of this options object
     */
    private JDialog dialog;
    /*
     * The last known bounds of the dialog
     */
    Rectangle currentBounds;
    /*
     * The names of all the properties in the netview launcher / bookmarks
     * properties file
     */
    static final String BOUNDS_PROPERTY_NAME = "optionsBounds";
    static final String JAVA_OPTIONS_PROPERTY_NAME = "webConsoleJavaOptions";
    static final String NVWC_OPTIONS_PROPERTY_NAME = "webConsoleNVWCOptions";
    static final String AUTO_CLOSE_WEB_CONSOLES_PROPERTY_NAME = "autoCloseWebConsoles";
    static final String USE_SHORTNAMES_FOR_SCRIPT_URL_CELLS = "bookmarksUseShortnamesForScriptURLCells";

    /**
     * The LOG
     * 
     */
    static final Category LOG = Category.getInstance(Bookmarks.class.getName());

    /**
     * The Options constructor method. Initializes the components contained in
     * this Options object.
     * <p>
     */
    Options(LaunchPane lp, Bookmarks b) {
        super(new BorderLayout());
        launchPane = lp;
        bookmarks = b;
        // Defaults used by getProperties if it runs before any apply or setProperties.
        currentJavaOptions = "";
        currentNVWCOptions = "";
        currentDoAutoCloseWebConsoles = false;
        currentDoUseShortnameForScriptURLColumnCells = false;
        /* Create the preferences panel */
        String webConsoleTitle = LaunchResourceBundle
                .getLocalizedString("com.syrerio.netview.launch.client.webconsolelaunchsettings");
        String bookmarksTitle = LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.bookmarksettings");
        UilTitledPanel webConsoleLaunchPanel = new UilTitledPanel(webConsoleTitle, 0);
        javaOptionsField = new EditableComboBox();
        nvwcOptionsField = new EditableComboBox();
        UilLabelledComponent javaOptionsLabeledComponent = createLabeledComponent(javaOptionsField,
                "com.syrerio.netview.launch.client.javaoptions");
        UilLabelledComponent nvwcOptionsLabeledComponent = createLabeledComponent(nvwcOptionsField,
                "com.syrerio.netview.launch.client.netviewclientoptions");
        doAutoCloseWebConsoles = new JCheckBox(LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.automaticallyclosewebconsoleswhenlaucherisclosed"));
        UilGridBagHelper webConsoleLaunchHelper = new UilGridBagHelper(webConsoleLaunchPanel);
        webConsoleLaunchHelper.nextRow();
        webConsoleLaunchHelper.addItem(javaOptionsLabeledComponent);
        webConsoleLaunchHelper.nextRow();
        webConsoleLaunchHelper.addItem(nvwcOptionsLabeledComponent);
        webConsoleLaunchHelper.nextRow();
        webConsoleLaunchHelper.addItem(doAutoCloseWebConsoles);
        /* Now create the bookmarks panel */
        UilTitledPanel bookmarksPanel = new UilTitledPanel(bookmarksTitle, 0);
        /* doUseShortnameForScriptURLColumnCells carries its own label text */
        doUseShortnameForScriptURLColumnCells = new JCheckBox(LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.useashortpathnamewhendisplayingscripturl"));
        UilGridBagHelper bookmarksHelper = new UilGridBagHelper(bookmarksPanel);
        /* now add the checkbox on its own row */
        bookmarksHelper.nextRow();
        bookmarksHelper.addItem(doUseShortnameForScriptURLColumnCells);
        /* Create buttons: "OK", "Apply", "Cancel" */
        UilButtonPanel buttonPanel = new UilButtonPanel(0);
        okButton = createButton("com.syrerio.netview.launch.client.ok", true);
        applyButton = createButton("com.syrerio.netview.launch.client.apply", true);
        cancelButton = createButton("com.syrerio.netview.launch.client.cancel", true);
        buttonPanel.add(okButton);
        buttonPanel.add(applyButton);
        buttonPanel.add(cancelButton);
        /* Now add the panels and buttons */
        add(webConsoleLaunchPanel, BorderLayout.NORTH);
        add(bookmarksPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        /* Set the borders etc */
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The panel's preferred size also sets the centred dialog size in createDialog.
        setPreferredSize(new Dimension(500, 300));
        /* Let's add listeners for the button objects */
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Apply runs before close so OK persists the values even though the dialog is then
                // hidden.
                apply();
                close();
            }
        });
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel only hides the dialog: edited contents stay in the controls and the
                // current values are unchanged until the next Apply or OK.
                close();
            }
        });
    }

    private JButton createButton(String key, boolean enabled) {
        JButton button = new JButton();
        button.setText(LaunchResourceBundle.getLocalizedString(key));
        LaunchResourceBundle.setMnemonicFor(button, key);
        button.setEnabled(enabled);
        return button;
    }

    private UilLabelledComponent createLabeledComponent(JComponent comp, String key) {
        String labelString = LaunchResourceBundle.getLocalizedString(key);
        UilLabelledComponent labelledComponent = new UilLabelledComponent(labelString, comp);
        LaunchResourceBundle.setMnemonicFor(labelledComponent, key);
        return labelledComponent;
    }

    private void setCurrentFieldValues() {
        // Reads the editor text so typed but unselected entries are picked up.
        currentJavaOptions = (String) javaOptionsField.getEditor().getItem();
        currentNVWCOptions = (String) nvwcOptionsField.getEditor().getItem();
        currentDoAutoCloseWebConsoles = doAutoCloseWebConsoles.isSelected();
        currentDoUseShortnameForScriptURLColumnCells = doUseShortnameForScriptURLColumnCells.isSelected();
    }

    public void applyFields() {
        launchPane.setWebConsoleJavaOptions(currentJavaOptions);
        launchPane.setWebConsoleNVWCOptions(currentNVWCOptions);
        launchPane.setAutoCloseWebConsoles(currentDoAutoCloseWebConsoles);
        bookmarks.setScriptURLColumnUsesShortnames(currentDoUseShortnameForScriptURLColumnCells);
    }

    /**
     * Apply the current field values to the appropriate underlying fields
     */
    public void apply() {
        // Current values must be captured first: applyFields and getProperties read only them,
        // never the controls.
        setCurrentFieldValues();
        applyFields();
        // Persisted last, after the launch pane and bookmarks hold the new values.
        updatePropertiesFile();
    }

    /**
     * Display the dialog, as a top-level window...
     */
    public void open() {
        // Requires createDialog to have been called first; until then dialog is null.
        dialog.setVisible(true);
    }

    public void close() {
        dialog.setVisible(false);
    }

    /**
     * Write our setting to the container that is passed in: ie fill in the
     * appropriate props.
     */
    public Properties getProperties(Properties mainProperties) {
        if (null != currentBounds) {
            mainProperties.setProperty(BOUNDS_PROPERTY_NAME, BoundsProperty.getBoundsAsPropertyValue(currentBounds));
        }
        mainProperties.setProperty(JAVA_OPTIONS_PROPERTY_NAME, currentJavaOptions);
        mainProperties.setProperty(NVWC_OPTIONS_PROPERTY_NAME, currentNVWCOptions);
        // Stored as "true" or "false", which setProperties reads back with Boolean.valueOf.
        mainProperties.setProperty(AUTO_CLOSE_WEB_CONSOLES_PROPERTY_NAME, (currentDoAutoCloseWebConsoles ? Boolean.TRUE : Boolean.FALSE).toString());
        mainProperties.setProperty(USE_SHORTNAMES_FOR_SCRIPT_URL_CELLS, (currentDoUseShortnameForScriptURLColumnCells ? Boolean.TRUE
                : Boolean.FALSE).toString());
        return mainProperties;
    }

    /**
     * Set the current values of the state based upon the property file.
     */
    public Properties setProperties(Properties mainProperties) {
        String bounds = mainProperties.getProperty(BOUNDS_PROPERTY_NAME);
        String javaOptions = mainProperties.getProperty(JAVA_OPTIONS_PROPERTY_NAME);
        String nvwcOptions = mainProperties.getProperty(NVWC_OPTIONS_PROPERTY_NAME);
        String autoCloseWebConsoles = mainProperties.getProperty(AUTO_CLOSE_WEB_CONSOLES_PROPERTY_NAME);
        String useShortnamesForScriptURLValue = mainProperties.getProperty(USE_SHORTNAMES_FOR_SCRIPT_URL_CELLS);
        if (null != bounds) {
            currentBounds = BoundsProperty.getBoundsFromPropertyValue(bounds);
        }
        if (null != javaOptions) {
            javaOptionsField.getEditor().setItem(javaOptions);
        }
        if (null != nvwcOptions) {
            nvwcOptionsField.getEditor().setItem(nvwcOptions);
        }
        if (null != autoCloseWebConsoles) {
            // Boolean.valueOf gives true only for "true" in any case; any other stored text
            // unticks the box.
            doAutoCloseWebConsoles.setSelected(Boolean.valueOf(autoCloseWebConsoles).booleanValue());
        }
        if (null != useShortnamesForScriptURLValue) {
            doUseShortnameForScriptURLColumnCells.setSelected(Boolean.valueOf(useShortnamesForScriptURLValue).booleanValue());
        }
        /*
         * Now that the fields that _can_ be set on the panel have been set,
         * pick up the contents of the fields and set our "current" values.
         * Then, apply the "current" fields to... well, the to-be-applied fields...
         */
        setCurrentFieldValues();
        applyFields();
        return mainProperties;
    }

    /**
     * A call to our parent / container's update routine.
     */
    public void updatePropertiesFile() {
        launchPane.updatePropertiesFile();
    }

    public JDialog createDialog(Frame parentFrame) {
        String title = LaunchResourceBundle.getLocalizedString("com.syrerio.netview.launch.client.optionstitle");
        // Non-modal, so the launcher stays usable while the options are open.
        dialog = new JDialog(parentFrame, title, false);
        JPanel dialogContentsPanel = (JPanel) dialog.getContentPane();
        dialogContentsPanel.setLayout(new BorderLayout());
        dialogContentsPanel.add(this, BorderLayout.CENTER);
        dialog.pack();
        // Enter in the dialog acts as OK, applying and closing.
        dialog.getRootPane().setDefaultButton(okButton);
        /* Set position of the dialog; center it on the screen if no bounds are known */
        if (null == currentBounds) {
            int width = dialog.getWidth();
            int height = dialog.getHeight();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (screenSize.width - width) / 2;
            int y = (screenSize.height - height) / 2;
            currentBounds = new Rectangle(x, y, width, height);
            dialog.setBounds(currentBounds);
        }
        else {
            dialog.setBounds(currentBounds);
        }
        // Closing the window hides it like Cancel, so the same dialog can be shown again by
        // open().
        dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        // Added after the initial setBounds, so placing the dialog here does not itself trigger a
        // properties write.
        dialog.addComponentListener(new ComponentListener() {
            public void componentShown(ComponentEvent e) {
            }

            public void componentHidden(ComponentEvent e) {
            }

            // Every resize or move records the new bounds and rewrites the properties file, so the
            // last position survives a restart.
            public void componentResized(ComponentEvent e) {
                currentBounds = BoundsProperty.getBoundsFromComponent(dialog);
                updatePropertiesFile();
            }

            public void componentMoved(ComponentEvent e) {
                currentBounds = BoundsProperty.getBoundsFromComponent(dialog);
                updatePropertiesFile();
            }
        });
        return dialog;
    }
}
