package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The popup window from the Settings menu choice.  Responsible for
 * database connection setup, NetView port usage instructions, plus
 * some SNMP implementation info (timeout, retries, version #, comm)
 */
public class PollerGlobalSettings extends Window {

    /**
     * The rubber copyright stamp
     */
    static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor, 5698-NVW\n\n(C)Copyright Sample Vendor 2006\n(C)Copyright Sample Vendor 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Sample Vendor";

    /** The HTML help file we'll be looking at */
    private static final String helpFile = "settings_topic.html";

    private Text otherAsYetText;

    /** The password for the database connection */
    Text dbpassword;

    /** The user ID for the database connection */
    Text dbuser;

    /** The password for the SNMP connection */
    private Text snmppassword;

    /** The user ID for the SNMP connection */
    private Text snmpuser;

    /** General-purpose text field for text input parms */
    Text text;

    /** "THE" shell - not super* */
    private Shell theShell;

    /** The logger */
    CorporateLevelLogger log;

    /** The resource bundle */
    ResourceBundle resBun;

    /** The place where we squirrel away parms */
    Properties secProps;

    /** Use DB credentials from NetView */
    Button dbflag;

    /** Use SNMP credentials from NetView */
    Button snmpflag;

    /** Use poller port from NetView */
    Button portflag;

    /** Use DB credentials from config file */
    Button dbuserflag;

    /** Use SNMP credentials from config file */
    Button snmpuserflag;

    /** Use preset port # in config file */
    Button portuserflag;

    /** Use DHCP on this server */
    Button dhcp;

    /** db2 password */
    String db2pw;

    /** db2 user ID */
    String db2user;

    /** db2 port number */
    String db2port;

    /** snmp username if we're going to ever implement */
    String snmpusername;

    /** snmp password if we're going to ever implement */
    String snmppw;

    /** poller port number */
    String portn;

    /** snmp port number */
    String snmpportn;

    /** community name */
    String snmpcomm;

    /** # of retries */
    String snmpret;

    /** timeout value */
    String snmpt;

    /** version number */
    String snmpv;

    /** poller port from NetView flag */
    String pfnv;

    /** snmp info from NetView flag */
    String sfnv;

    /** db info from netview flag */
    String dfnv;

    /** dhcp flag -- use DHCP on this server or not? */
    String udhcp;

    /** Label for snmp port number */
    Label snmpportlab;

    /** Label for comm string */
    Label snmpcomml;

    /** Label for retries */
    Label snmpretl;

    /** Label for timeout */
    Label snmptl;

    /** Label for 'use dhcp' */
    Label snmpdhcp;

    /** Label for snmp version # */
    Label snmpver;

    /** Textfield for snmp port number */
    Text snmpporttext;

    /** Textfield for community name */
    Text snmpcommt;

    /** Textfield for # of retries */
    Text snmprett;

    /** Textfield for timeout value */
    Text snmptt;

    /** Textfield for db2 port number */
    Text db2porttext;

    /** Poller port comes from NetView?  Flag */
    boolean portfromnv;

    /** SNMP parms come from NetView? flag */
    boolean snmpfromnv;

    /** DB credentials come from NetView?  flag */
    boolean dbfromnv;

    /** should we use DHCP? flag */
    boolean usedhcp;

    /** possible versions for SNMP */
    Combo snmpcombo;

    /**
     * Constructor, which sets up all the constant logging infra
     * @param inShell enclosing shell
     */
    public PollerGlobalSettings(Shell inShell) {
        super(inShell);
        setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);

        log = PollerManager.getManager().getLogOb();
        resBun = PollerManager.getManager().getBun();

        // This is the manager's own Properties object, not a copy. The OK handler edits a copy and
        // applies it here only when every field is valid. Only saveProps writes them to disk.
        secProps = PollerManager.getManager().secProps;

        db2user = secProps.getProperty("nvcollector.database.user","db2admin");
        db2pw = secProps.getProperty("nvcollector.database.pw","");
        // Trimming first means a whitespace-only value counts as empty, so no decryption is tried
        // and the field starts blank.
        db2pw = db2pw.trim();
        // The stored password is encrypted. If decryption fails, the error is logged and shown,
        // and the dialog still opens with an empty password field.
        try { 
            if(db2pw.length() > 0) {
                db2pw = PollerGUIUtilities.decryptBuf(db2pw);
            }
        } catch (Exception e) {
            log.exception(Level.ERROR, this.getClass().getName(),"constructor", e , "Unable to decrypt database password");
            PollerManager.getManager().openError(this.getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("045E"), new Object[] {resBun.getString("PWCOLON")}));
            db2pw = "";
        }

        // Default database port if the key is absent, for example "50000".
        db2port = secProps.getProperty("nvcollector.database.port","50000");
        // An empty default means a missing key selects the preset-port radio button.
        pfnv = secProps.getProperty("nvcollector.port.frominet","");
        portn = secProps.getProperty("nvcollector.port.number","");
        snmpportn = 
            secProps.getProperty("nvcollector.snmp.portnumber",String.valueOf(PollingMasterConfiguration.snmpportdef));
        snmpt = 
            secProps.getProperty("nvcollector.snmp.timeout",String.valueOf(PollingMasterConfiguration.snmptimeoutdef));
        snmpret = 
            secProps.getProperty("nvcollector.snmp.retries",String.valueOf(PollingMasterConfiguration.snmpretriesdef));
        snmpcomm = secProps.getProperty("nvcollector.snmp.communityname",PollingMasterConfiguration.snmpcomdef);
        snmpv = secProps.getProperty("nvcollector.snmp.version",String.valueOf(PollingMasterConfiguration.snmpversiondef));

        // dbfromnv starts false. The OK handler checks it before anything else.
        dbfromnv = false;
        // Only "Y" or "YES", in any case, selects the NetView port. Anything else, including
        // empty, selects the preset port. The OK handler writes "Y" or "N" back.
        if(pfnv.equalsIgnoreCase("Y") || pfnv.equalsIgnoreCase("YES")) {
            portfromnv = true;
        } else {
            portfromnv = false;
        }
    }

    /**
     * The parent has two columns. The database group and the port group sit side by side, the SNMP
     * group spans both columns, and Cancel and OK share the last row.
     */
    protected Control createContents(Composite parent) {

        /*
         * Set up the initial stuff
         */
        theShell = this.getShell();
        theShell.setText(resBun.getString("SET1"));
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);

        /*
         * Menu with help
         */
        Menu menuBar = new Menu(theShell, SWT.BAR);
        theShell.setMenuBar(menuBar);
        MenuItem helpMenuItem = new MenuItem(menuBar, SWT.NONE);
        helpMenuItem.setText(resBun.getString("HMENU"));
        helpMenuItem.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                PollerManager.getManager().showHelp(helpFile);
            }
        });


        /*
         * Database credentials section
         */
        Group dbSection = new Group(parent, SWT.NONE);
        GridLayout aLayout = new GridLayout();
        aLayout.numColumns = 2;
        dbSection.setLayout(aLayout);
        dbSection.setText(resBun.getString("DBSECCRED"));

        Label dbuserlabel = new Label(dbSection, SWT.NONE);
        dbuserlabel.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
        dbuserlabel.setText(resBun.getString("USEUSERNAME"));
        dbuser = new Text(dbSection,SWT.BORDER);
        // Width hint of 103 pixels. A height of -1 means SWT's default height.
        dbuser.setLayoutData(new GridData(103, -1));
        dbuser.setText(db2user);

        Label dbpwlabel = new Label(dbSection, SWT.NONE);
        dbpwlabel.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
        dbpwlabel.setText(resBun.getString("PWCOLON"));
        dbpassword = new Text(dbSection, SWT.PASSWORD);
        dbpassword.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false));
        dbpassword.setText(db2pw);

        Label db2portlabel = new Label(dbSection, SWT.NONE);
        db2portlabel.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
        db2portlabel.setText(resBun.getString("DB2PORT"));
        db2porttext = new Text(dbSection, SWT.BORDER);
        db2porttext.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false));
        db2porttext.setText(db2port);

        /*
         * Port info section
         */
        Group topSection = new Group(parent,SWT.NONE);
        topSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
        GridLayout littleLayout = new GridLayout();
        littleLayout.numColumns = 2;
        topSection.setLayout(littleLayout);
        topSection.setText(resBun.getString("POLLPORT"));

        /* Use port info from NetView */
        portflag = new Button(topSection,SWT.RADIO);
        // Both radio buttons share topSection, so SWT keeps them mutually exclusive. Initialising
        // them from portfromnv makes exactly one start selected.
        portflag.setSelection(portfromnv);
        portflag.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 2, 1));
        portflag.setText(resBun.getString("OBTAINETC"));

        /* Use preset port */
        portuserflag = new Button(topSection,SWT.RADIO);
        portuserflag.setText(resBun.getString("USEPORT"));
        portuserflag.setSelection(!portfromnv);

        // The field stays editable whichever radio is chosen. Its text is read only when the
        // preset-port radio is selected.
        text = new Text(topSection,SWT.BORDER);
        GridData myGridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
        myGridData.widthHint = 44;
        text.setLayoutData(myGridData);
        text.setText(portn);

        /*
         * SNMP Implementation section
         */
        Group midSection = new Group(parent, SWT.NONE);
        midSection.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, true, false, 2, 1));
        GridLayout aLayout2 = new GridLayout();
        aLayout2.numColumns = 2;
        midSection.setLayout(aLayout2);
        midSection.setText(resBun.getString("SNMPGRPTITLE"));

        snmpcomml = new Label(midSection, SWT.NONE);
        snmpcomml.setText(resBun.getString("COMMNAME"));
        snmpcommt = new Text(midSection,SWT.BORDER);
        snmpcommt.setLayoutData(new GridData(105, -1));
        snmpcommt.setText(snmpcomm);

        snmpportlab = new Label(midSection, SWT.NONE);
        snmpportlab.setText(resBun.getString("SNMPPORTN"));
        snmpporttext = new Text(midSection, SWT.BORDER);
        snmpporttext.setLayoutData(new GridData(105, -1));
        snmpporttext.setText(snmpportn);

        snmptl = new Label(midSection, SWT.NONE);
        snmptl.setText(resBun.getString("TIMEOUT"));
        snmptt = new Text(midSection, SWT.BORDER);
        snmptt.setLayoutData(new GridData(105, -1));
        snmptt.setText(snmpt);

        snmpretl = new Label(midSection, SWT.NONE);
        snmpretl.setText(resBun.getString("RETRIES"));
        snmprett = new Text(midSection, SWT.BORDER);
        snmprett.setLayoutData(new GridData(105, -1));
        snmprett.setText(snmpret);

        snmpver = new Label(midSection, SWT.NONE);
        snmpver.setText(resBun.getString("SNMPVER"));
        // READ_ONLY limits the version to the listed items. setText selects the stored value only
        // when it matches one of them.
        snmpcombo = new Combo(midSection, SWT.READ_ONLY );
        String items[] = {"1","2"};
        snmpcombo.setItems(items);
        snmpcombo.setText(snmpv);


        /*
         * Okay/cancel buttons
         */
        Button cancelButton = new Button(parent, SWT.NONE);
        cancelButton.setText(resBun.getString("CANCEL"));
        cancelButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // Cancel closes without touching secProps.
                close();
            }
        });

        Button okButton = new Button(parent, SWT.NONE);
        okButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
        okButton.setText(resBun.getString("OK"));
        okButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // Edits go to a working copy that replaces the shared settings only when all fields are valid.
                Properties secProps = (Properties) PollerGlobalSettings.this.secProps.clone();
                // When this flag is set, saving stops before any key is written.
                if(dbfromnv) {
                    PollerManager.getManager().openError(getShell(), "Input error", "Database credentials from NetView not yet implemented.  Please enter database credentials.");
                    return;
                }

                /* Check the user ID entered for the DB */
                String db2user = dbuser.getText().trim();
                String dbpw = dbpassword.getText().trim();

                if(db2user.length() == 0) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("014E"), new Object[] {resBun.getString("USEUSERNAME")}));
                    return;
                }
                if(dbpw.length() == 0) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("014E"), new Object[] {resBun.getString("PWCOLON")}));
                    return;
                }

                // The user ID is stored before encryption is tried. An encryption failure returns
                // with the new user ID only in the working copy, which is discarded.
                secProps.setProperty("nvcollector.database.user", db2user);
                try {
                    // The password is stored encrypted, the counterpart of decryptBuf in the
                    // constructor.
                    dbpw = PollerGUIUtilities.encryptBuf(dbpw); 
                } catch(Exception ee) {
                    log.exception(Level.ERROR,this.getClass().getName(),"okwidgetselected",ee,"Unable to encrypt database password");
                    PollerManager.getManager().openError(getShell(), resBun.getString("OPERR"), MessageFormat.format(resBun.getString("044E"), new Object[] {resBun.getString("PWCOLON")}));
                    return;
                }

                secProps.setProperty("nvcollector.database.pw", dbpw);

                /* Branch here to save NV-from values/user values */
                if(portuserflag.getSelection()) {   
                    /* check to make sure that the user-preset port number is okay */
                    try {
                        // The value is stored as re-formatted by parseInt, so " 0080 " becomes
                        // "80". Only integer form is checked here.
                        int portnum = Integer.parseInt(text.getText().trim());
                        secProps.setProperty("nvcollector.port.frominet", "N");
                        secProps.setProperty("nvcollector.port.number", String.valueOf(portnum));
                    } catch (Exception ee) {
                        PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("015E"), new Object[] {resBun.getString("USEPORT")}));
                        return;
                    }
                } else {
                    // Only the flag is written, so the previous port.number stays stored for when
                    // the preset option is chosen again.
                    secProps.setProperty("nvcollector.port.frominet", "Y");
                }

                /* now, the SNMP parms */
                int snmpportnum;
                try {
                    snmpportnum = Integer.parseInt(snmpporttext.getText().trim());
                    secProps.setProperty("nvcollector.snmp.portnumber", String.valueOf(snmpportnum));
                } catch (Exception ee) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("015E"), new Object[] {resBun.getString("SNMPPORTN")}));
                    return;
                }

                int snmpretries;
                try {
                    // Any integer is accepted here, including zero.
                    snmpretries = Integer.parseInt(snmprett.getText().trim());
                    secProps.setProperty("nvcollector.snmp.retries", String.valueOf(snmpretries));
                } catch (Exception ee) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("015E"), new Object[] {resBun.getString("RETRIES")}));
                    return;
                }
                
                int snmptimeout;
                try {
                    snmptimeout = Integer.parseInt(snmptt.getText().trim());
                    // The timeout must be positive. Zero, negative and non-numeric input give the
                    // same message.
                    if(snmptimeout <= 0) {
                        PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("015E"), new Object[] {resBun.getString("TIMEOUT")}));
                        return;
                    } else {
                        secProps.setProperty("nvcollector.snmp.timeout", String.valueOf(snmptimeout));
                    }
                } catch (Exception ee) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("015E"), new Object[] {resBun.getString("TIMEOUT")}));
                    return;
                }
                
                // The community name must be non-blank and is stored trimmed.
                if(snmpcommt.getText().trim().length() == 0) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("014E"), new Object[] {resBun.getString("COMMNAME")}));
                    return;
                }
                
                secProps.setProperty("nvcollector.snmp.communityname", snmpcommt.getText().trim());
                if(snmpcombo.getText().length() == 0) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("014E"), new Object[] {resBun.getString("SNMPVER")}));
                    return;
                }
                secProps.setProperty("nvcollector.snmp.version", snmpcombo.getText());
                
                /* db2 port#... */
                try {
                    // The port is parsed only to check it. The trimmed text is stored as entered,
                    // so "050000" is kept as typed, unlike the other ports.
                    Integer.parseInt(db2porttext.getText().trim());
                    secProps.setProperty("nvcollector.database.port", db2porttext.getText().trim());
                } catch(Exception ee) {
                    PollerManager.getManager().openError(getShell(), resBun.getString("INPUTERR"), MessageFormat.format(resBun.getString("015E"), new Object[] {resBun.getString("DB2PORT")}));
                    return;
                } 
                
               
                /* save this to the master list via side effect */
                PollingGUIParameters pp = new PollingGUIParameters();
                pp.setOptType(1);
                pp.setCommName(snmpcommt.getText().trim());
                pp.setTimeout(snmptimeout);
                pp.setRetries(snmpretries);
                pp.setPort(snmpportnum);
                // The combo offers only "1" and "2".
                pp.setVersion(Integer.parseInt(snmpcombo.getText()));
                PollerManager.getManager().getMasterConfig().setParms(pp);

                /* save to disk */
                PollerGlobalSettings.this.secProps.putAll(secProps);
                PollerManager.getManager().saveProps(PollerGlobalSettings.this.secProps);

                close();
            }
        });
        // All groups and buttons were added directly to parent, so it is returned as the contents.
        return parent;
    }
}
