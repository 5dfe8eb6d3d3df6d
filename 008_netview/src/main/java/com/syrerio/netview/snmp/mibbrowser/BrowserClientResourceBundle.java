/*
 * Supplies the English text for the MIB browser client as a standard list resource bundle, where
 * the contents array pairs each Keys constant with its display string or message pattern. A
 * separate mnemonics table maps the keys of buttons and labels to the letter used as their
 * keyboard shortcut. The static helpers take a key, add this class's fully qualified name (fixed
 * once in CLASS_NAME during class initialization) and pass both to ResourceBundleHelper or
 * MnemonicHelper. Adding a text means adding a constant to Keys, a pair to contents and, if it
 * labels a control, a mnemonics entry.
 */
package com.syrerio.netview.snmp.mibbrowser;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;


/**
 * As a ListResourceBundle subclass it only has to provide getContents; the inherited lookup builds
 * its key-to-value map from those pairs, so each key and value in contents must be non-null.
 */
public class BrowserClientResourceBundle
        extends ListResourceBundle {

    /**
     * Pairs may appear in any order, since lookup is by key. Entries containing {0}, {1} and {2}
     * are patterns that format fills from its argument array, e.g. CONNECT_ERROR_DIA takes three
     * arguments. The doubled apostrophe in the NOT_IN_SCOPE text follows MessageFormat quoting,
     * where '' prints one apostrophe; a lone one would begin a quoted section. REFRESH_BUTTON and
     * LOCATION_BUTTON both read "Refresh" but remain separate keys.
     */
    static final Object [] [] contents = {

	// static contents
	{Keys.BROWSER_TITLE, "MIB Browser"},

	{Keys.APPLY_BUTTON, "Apply"},
	{Keys.REFRESH_BUTTON, "Refresh"},
	{Keys.LOCATION_BUTTON, "Refresh"},
	{Keys.CANCEL_BUTTON, "Back"},
	{Keys.STOP_BUTTON, "Stop"},
  {Keys.STOPGRAPH_BUTTON, "Stop"},
  {Keys.RESTARTGRAPH_BUTTON, "Start"},
	{Keys.WALK_BUTTON, "Walk"},
	{Keys.VIEW_BUTTON, "View"},
	{Keys.GRAPH_BUTTON, "Graph"},
	{Keys.FILTER_BUTTON, "Filter"},
  {Keys.SELECTALLFILTER_BUTTON, "Select All"},
  {Keys.FILTERPANEL_TITLE, "Select {0} MIB Instances to Graph"},
  {Keys.FILTERTABLE_COLNAME, "MIB Instances"},
  {Keys.GRAPHCHOICETABLE_COLNAME, "Select the MIB to graph"},
	{Keys.OI_LABEL, "Object Identifier"},
	{Keys.NAME_LABEL, "Symbolic Name"},
	{Keys.VALUE_LABEL, "Value"},
	{Keys.TYPE_LABEL, "Base Syntax"},
	{Keys.ACCESS_LABEL, "Access"},
	{Keys.DESC_LABEL, "Description"},
	{Keys.START_APPLY_MSG, "Beginning the Apply operation ..."},
	{Keys.END_APPLY_MSG, "The Apply operation has completed."},
	{Keys.START_SEND_MSG, "Sending data to the server ..."},
	{Keys.END_SEND_MSG, "Response received ..."},
	{Keys.START_RESET_MSG, "Accessing the server for data ..."},
	{Keys.END_RESET_MSG, "The Refresh operation has completed."},
	{Keys.ACCESS_DATA_MSG, "Accessing the device for data ..."},
	{Keys.START_TABLE_GET_MSG, "Retrieving data for the table row ..."},
	{Keys.END_TABLE_GET_MSG, "The data has been retrieved ..."},
	{Keys.START_TABLE_FORMAT_MSG, "Formatting the table ..."},
	{Keys.END_TABLE_FORMAT_MSG, "The table is formatted."},
	{Keys.DEV_LABEL, "Developers"},
	{Keys.DATA_RECEIVE_ERROR, "An error occurred while receiving the data."},
	{Keys.METADATA_START, "Accessing the server for metadata, {0} items remaining ..."},
	{Keys.METADATA_END, "The metadata has been received."},
	{Keys.SORT_START, "Sorting items ..."},
	{Keys.SORT_END, "Sorting has completed."},
	{Keys.FOLDER_ADDITION_START, "Adding items to the navigation tree ..."},
	{Keys.FOLDER_ADDITION_END, "The folder expansion has completed."},
	{Keys.NO_SERVICE, "The Browser metadata service is not available on the server; try again in a moment."},
	{Keys.INSTRUCTION_LABEL, "Click on the table to edit a row."},
    {Keys.NAC_NODE, "Name or IP Address"},
	{Keys.NAC_READ_COMM, "Read Community Name"},
	{Keys.NAC_WRITE_COMM, "Write Community Name"},
	{Keys.NAC_USE_DEFAULT_READ, "Use Default"},
	{Keys.NAC_USE_DEFAULT_WRITE, "Use Default"},
	{Keys.END_OF_QUERY, "End of query"},
	{Keys.WALKING_SNMP_TREE, "Walking SNMP tree ..."},
	{Keys.WALK_DONE, "Walk complete."},
	{Keys.DISPLAY_NAME_KEY, "MIB Browser"},
	{Keys.SHORT_DESCRIPTION_KEY, "MIB Browser"},
    {Keys.TOOLS_SHORT_DESCRIPTION_KEY, "Tools..MIB Browser"},
    {Keys.OBJECT_SHORT_DESCRIPTION_KEY, "Object..MIB Browser"},
    {Keys.LONG_DESCRIPTION_KEY, "Browse MIBs for an SNMP node."},
    
    {Keys.NO_VALUES, "No values"},
    {Keys.PLEASE_WAIT_FOR_VALUES, "Please wait while data is being retrieved..."},
    {Keys.DONE,"Done"},

    
        {Keys.SCOPE_MESSAGE, "Scope Restriction"},
        {Keys.TARGET_NOT_FOUND,"The target hostname/IP address {0} was not found."},
        {Keys.NOT_IN_SCOPE,"The target hostname/IP address {0} was not found or is not within the user''s scope."},
        {Keys.CONNECT_ERROR_DIA, "The following error was encountered when trying to connect to the server:\n\n{0} {1}:{2}.\n\nPress OK to retry or Cancel to exit."},
        {Keys.CONNECT_ERROR_TITLE, "Error connecting to server"},
        
        {Keys.GRAPH_XAXIS_LABEL,"Time"},
        {Keys.ENTER_TARGET,"Please enter a target as a hostname or IP address."},
        {Keys.ENTER_COMMUNITY,"Please enter a Community Name."},
        {Keys.SESSION_ERROR,"\nEncountered an error while making  a connection to {0} \n\n {1}. \n\n Please re-enter the target."},
        {Keys.SNMPV1,"Version 1"},
        {Keys.SNMPV2,"Version 2"},
        {Keys.SNMPV3,"Version 3"},
        {Keys.SNMP_VER,"SNMP Version"},
        {Keys.NAC_USE_DEFAULT_SNMP,"Use Default"},
        {Keys.SNMPSERVER_ERROR,"The following error was encountered:\n\n{0}.  \n\n"},
        {Keys.CONNECT_ERROR_SIMPLE, "The following error was encountered when trying to connect to the server:\n\n{0} {1}:{2}.\n\nExiting the MIB Browser."},
        {Keys.CONNECT_ERROR_SIMPLE_NOEXIT, "The following error was encountered when trying to connect to the server:\n\n{0} {1}:{2}.\n\n"},
        {Keys.SNMPSERVER_ERROR_EXIT,"The following error was encountered:\n\n{0}.  \n\nExiting the MIB Browser."},
        {Keys.MIBSERVICE_SNMPSERVER_ERROR_EXIT,"The following error was encountered:\n\nMIB {0}.  \n\nExiting the MIB Browser."},
        
        {Keys.MIBBROWSER_TITLE,"MIB Browser"},
        {Keys.MIBWAITMESSAGE,"Contacting the SNMP Server."},
        {Keys.NOT_SUPPORTED,"Not Supported"},
        {Keys.NO_VALUES_RETURNED,"No values returned from the agent."},  	
        {Keys.TIMEOUT,"Request timed out."},
        {Keys.TIMEOUT_CLARIFY,"A timeout can result from an invalid community name or hostname."},
        {Keys.SET_FAILED,"The Set Operation has failed."},
       	{Keys.NO_TABLE_INDEX,"The table contains no indices. Cannot display the table."},
        {Keys.NO_DATA_RETURNED,"No data returned for table."},
       	{Keys.ERROR_CREATING_TABLE, "An error was encountered creating the table. Cannot display the table."},
       	{Keys.SESSION_CLOSED,"Session closed."},
       	{Keys.SEND_ERROR,"Send Error."},
       	{Keys.NO_SUCH_OBJECT,"No Such Object."},
       	{Keys.NO_SUCH_INSTANCE,"No Such Instance."},
        {Keys.OPERATION_COMPLETE, "Operation Complete"},
        {Keys.STOPRESTART_MIBBROWSER,"Stop and restart the MIB Browser and try again."},
        {Keys.RESTART_MIBBROWSER,"Restart the MIB Browser and try again"},
        {Keys.SERVER_MIBTREE_UPDATED,"The MIB Server's MIB tree may have been updated."},
        {Keys.WAIT,"Please wait."} 
    };

	/**
	 * Raw Hashtable from a Keys string to a Character, filled once by the static block below and
	 * only read afterwards. Keys with no entry make get return null, and Hashtable.get throws
	 * NullPointerException for a null key.
	 */
	static final Hashtable mnemonics = new Hashtable();
    static {
        // Each character in this block is a letter found in the English text of the same key, e.g.
        // 'A' in "Apply", 'e' and 'R' in the two "Refresh" labels, 't' in "Start"; case follows
        // the letter as it appears in the text.
        mnemonics.put(Keys.APPLY_BUTTON, new Character('A'));
        mnemonics.put(Keys.REFRESH_BUTTON, new Character('e'));
        mnemonics.put(Keys.CANCEL_BUTTON, new Character('B'));
        mnemonics.put(Keys.STOP_BUTTON, new Character('S'));
        mnemonics.put(Keys.STOPGRAPH_BUTTON, new Character('S'));
        mnemonics.put(Keys.SELECTALLFILTER_BUTTON, new Character('S'));
        mnemonics.put(Keys.RESTARTGRAPH_BUTTON, new Character('t'));
        mnemonics.put(Keys.WALK_BUTTON, new Character('W'));
        mnemonics.put(Keys.VIEW_BUTTON, new Character('V'));
        mnemonics.put(Keys.GRAPH_BUTTON, new Character('G'));
        mnemonics.put(Keys.FILTER_BUTTON, new Character('F'));
        mnemonics.put(Keys.LOCATION_BUTTON, new Character('R'));
        mnemonics.put(Keys.NAC_NODE, new Character('N'));
    	mnemonics.put(Keys.NAC_READ_COMM, new Character('m'));
		mnemonics.put(Keys.NAC_WRITE_COMM, new Character('y'));
		mnemonics.put(Keys.SNMP_VER, new Character('P'));
		// The three "Use Default" labels each get a different letter of that same text: 'D', 'l'
		// and 'U'.
		mnemonics.put(Keys.NAC_USE_DEFAULT_READ, new Character('D'));
		mnemonics.put(Keys.NAC_USE_DEFAULT_WRITE, new Character('l'));
		mnemonics.put(Keys.NAC_USE_DEFAULT_SNMP, new Character('U'));
		
    }

    /**
     * Left without an initializer, so it is still null when the CLASS_NAME initializer runs;
     * static fields are initialized in textual order.
     */
    static Class bundleClass;

    /**
     * Because bundleClass is null at this point, the first branch runs: classForName loads this
     * class by its literal name, caches it in bundleClass and takes its name, giving
     * "com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle". The literal must match
     * this class's real package and name, or classForName throws NoClassDefFoundError while the
     * class is initializing.
     */
    static final String CLASS_NAME = null == bundleClass ? (bundleClass = classForName( "com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle" )).getName() : bundleClass.getName();

    /**
     * Hands the resource bundle machinery the single static array itself on every call.
     */
    public Object [] [] getContents() { return contents; }
    /**
     * Resolves one key by passing CLASS_NAME and the key to ResourceBundleHelper; aKey is expected
     * to be one of the Keys constants, each of which has a pair in contents.
     */
    public static String getLocalizedString(String aKey) { return ResourceBundleHelper.getString( CLASS_NAME, aKey ); }
    /**
     * someArgs supplies the values for the numbered placeholders of the key's pattern, e.g. a
     * single count fills the {0} of METADATA_START, and SESSION_ERROR needs two values for {0} and
     * {1}.
     */
    public static String format(String aKey, Object[] someArgs) { return ResourceBundleHelper.format( CLASS_NAME, aKey, someArgs ); }
    /**
     * Looks up the shortcut letter for aKey in mnemonics, which is null when the key has none,
     * then passes the button, CLASS_NAME, the key and that letter to MnemonicHelper.
     */
    public static void setMnemonicFor(AbstractButton aButton, String aKey) { Character c = (Character)mnemonics.get(aKey); MnemonicHelper.setMnemonicFor( aButton, CLASS_NAME, aKey, c ); }
    /**
     * Same lookup and delegation as the button version, for a JLabel.
     */
    public static void setMnemonicFor(JLabel aLabel, String aKey) { Character c = (Character)mnemonics.get(aKey); MnemonicHelper.setMnemonicFor( aLabel, CLASS_NAME, aKey, c ); }
    /**
     * Same lookup and delegation again, for a UilLabelledComponent.
     */
    public static void setMnemonicFor(UilLabelledComponent aLabelledComponent, String aKey) { Character c = (Character)mnemonics.get(aKey); MnemonicHelper.setMnemonicFor( aLabelledComponent, CLASS_NAME, aKey, c ); }
    /**
     * Every constant except NAMESPACE is a key with a pair in contents, and the button and label
     * keys also appear in mnemonics. The values must stay distinct, since two constants with one
     * value would share a single entry in both tables.
     */
    public static interface Keys {
        /**
         * Every other constant's value starts with this prefix, but each writes it out in full, so
         * changing NAMESPACE alone changes none of them.
         */
        public static final String NAMESPACE = "com.syrerio.netview.snmp.mibbrowser";
        public static final String BROWSER_TITLE = "com.syrerio.netview.snmp.mibbrowser.browserTitle";
        public static final String APPLY_BUTTON = "com.syrerio.netview.snmp.mibbrowser.applyButton";
        public static final String REFRESH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.refreshButton";
        public static final String LOCATION_BUTTON = "com.syrerio.netview.snmp.mibbrowser.locationButton";
        public static final String CANCEL_BUTTON = "com.syrerio.netview.snmp.mibbrowser.cancelButton";
        public static final String WALK_BUTTON = "com.syrerio.netview.snmp.mibbrowser.walkButton";
        public static final String STOP_BUTTON = "com.syrerio.netview.snmp.mibbrowser.stopButton";
        public static final String STOPGRAPH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.stopGraphButton";
        public static final String RESTARTGRAPH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.restartGraphButton";
        public static final String VIEW_BUTTON = "com.syrerio.netview.snmp.mibbrowser.viewButton";
        public static final String GRAPH_BUTTON = "com.syrerio.netview.snmp.mibbrowser.graphButton";
        public static final String FILTER_BUTTON = "com.syrerio.netview.snmp.mibbrowser.filterButton";
        public static final String SELECTALLFILTER_BUTTON = "com.syrerio.netview.snmp.mibbrowser.selectAllFilterButton";
        /**
         * Its pattern takes one argument for the {0} in the filter panel title.
         */
        public static final String FILTERPANEL_TITLE = "com.syrerio.netview.snmp.mibbrowser.filterPanelTitle";
        public static final String FILTERTABLE_COLNAME = "com.syrerio.netview.snmp.mibbrowser.filterTableColName";
        public static final String GRAPHCHOICETABLE_COLNAME = "com.syrerio.netview.snmp.mibbrowser.graphChoiceTableColName";
        public static final String OI_LABEL = "com.syrerio.netview.snmp.mibbrowser.oiLabel";
        public static final String NAME_LABEL = "com.syrerio.netview.snmp.mibbrowser.nameLabel";
        public static final String VALUE_LABEL = "com.syrerio.netview.snmp.mibbrowser.valueLabel";
        public static final String TYPE_LABEL = "com.syrerio.netview.snmp.mibbrowser.typeLabel";
        public static final String ACCESS_LABEL = "com.syrerio.netview.snmp.mibbrowser.accessLabel";
        public static final String DESC_LABEL = "com.syrerio.netview.snmp.mibbrowser.descLabel";
        public static final String START_APPLY_MSG = "com.syrerio.netview.snmp.mibbrowser.startApplyMsg";
        public static final String END_APPLY_MSG = "com.syrerio.netview.snmp.mibbrowser.endApplyMsg";
        public static final String START_SEND_MSG = "com.syrerio.netview.snmp.mibbrowser.startSendMsg";
        public static final String END_SEND_MSG = "com.syrerio.netview.snmp.mibbrowser.endSendMsg";
        public static final String START_RESET_MSG = "com.syrerio.netview.snmp.mibbrowser.startResetMsg";
        public static final String END_RESET_MSG = "com.syrerio.netview.snmp.mibbrowser.endResetMsg";
        public static final String ACCESS_DATA_MSG = "com.syrerio.netview.snmp.mibbrowser.accessDataMsg";
        public static final String START_TABLE_GET_MSG = "com.syrerio.netview.snmp.mibbrowser.startTableGetMsg";
        public static final String END_TABLE_GET_MSG = "com.syrerio.netview.snmp.mibbrowser.endTableGetMsg";
        public static final String START_TABLE_FORMAT_MSG = "com.syrerio.netview.snmp.mibbrowser.startTableFormatMsg";
        public static final String END_TABLE_FORMAT_MSG = "com.syrerio.netview.snmp.mibbrowser.endTableFormatMsg";
        public static final String DEV_LABEL = "com.syrerio.netview.snmp.mibbrowser.devLabel";
        public static final String DATA_RECEIVE_ERROR = "com.syrerio.netview.snmp.mibbrowser.dataReceiveError";
        /**
         * Its pattern takes one argument, the number of metadata items still to fetch, for {0}.
         */
        public static final String METADATA_START = "com.syrerio.netview.snmp.mibbrowser.metadataStart";
        public static final String METADATA_END = "com.syrerio.netview.snmp.mibbrowser.metadataEnd";
        public static final String SORT_START = "com.syrerio.netview.snmp.mibbrowser.sortStart";
        public static final String SORT_END = "com.syrerio.netview.snmp.mibbrowser.sortEnd";
        public static final String FOLDER_ADDITION_START = "com.syrerio.netview.snmp.mibbrowser.folderAdditionStart";
        public static final String FOLDER_ADDITION_END = "com.syrerio.netview.snmp.mibbrowser.folderAdditionEnd";
        public static final String NO_SERVICE = "com.syrerio.netview.snmp.mibbrowser.noService";
        public static final String INSTRUCTION_LABEL = "com.syrerio.netview.snmp.mibbrowser.instructionLabel";
        /**
         * Lookup uses the value, not the constant name, so the suffix "nameOrIPAddress" is what
         * must match across contents and mnemonics.
         */
        public static final String NAC_NODE = "com.syrerio.netview.snmp.mibbrowser.nameOrIPAddress";
	    public static final String NAC_READ_COMM = "com.syrerio.netview.snmp.mibbrowser.readCommunityName";
	    public static final String NAC_WRITE_COMM = "com.syrerio.netview.snmp.mibbrowser.writeCommunityName";
    	public static final String NAC_USE_DEFAULT_READ = "com.syrerio.netview.snmp.mibbrowser.useDefaultRead";
    	public static final String NAC_USE_DEFAULT_WRITE = "com.syrerio.netview.snmp.mibbrowser.useDefaultWrite";
	    public static final String END_OF_QUERY = "com.syrerio.netview.snmp.mibbrowser.endOfQuery";
	    public static final String WALKING_SNMP_TREE = "com.syrerio.netview.snmp.mibbrowser.walkingSnmpTree";
	    public static final String WALK_DONE = "com.syrerio.netview.snmp.mibbrowser.walkDone";
        /**
         * DISPLAY_NAME_KEY and SHORT_DESCRIPTION_KEY both map to "MIB Browser" in contents, like
         * BROWSER_TITLE and MIBBROWSER_TITLE.
         */
        public static final String DISPLAY_NAME_KEY = "com.syrerio.netview.snmp.mibbrowser.displayNameKey";
	    public static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.snmp.mibbrowser.shortDescriptionKey";
	    public static final String TOOLS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.snmp.mibbrowser.toolsshortDescriptionKey";
	    public static final String OBJECT_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.snmp.mibbrowser.objectshortDescriptionKey";
	    public static final String LONG_DESCRIPTION_KEY = "com.syrerio.netview.snmp.mibbrowser.longDescriptionKey";
	    public static final String NO_VALUES = "com.syrerio.netview.snmp.mibbrowser.noValues";
        public static final String PLEASE_WAIT_FOR_VALUES = "com.syrerio.netview.snmp.mibbrowser.pleaseWaitForValues";
        public static final String DONE="com.syrerio.netview.snmp.mibbrowser.done";
        
        /**
         * From here the suffixes use underscores instead of camel case; only uniqueness of the
         * full value matters for lookup.
         */
        public static final String SCOPE_MESSAGE="com.syrerio.netview.snmp.mibbrowser.scope_message";
        /**
         * Its pattern inserts the hostname or address as {0}, the same single argument as
         * TARGET_NOT_FOUND.
         */
        public static final String NOT_IN_SCOPE = "com.syrerio.netview.snmp.mibbrowser.not_in_scope";
        public static final String TARGET_NOT_FOUND="com.syrerio.netview.snmp.mibbrowser.target_not_found";
        /**
         * Its pattern expects three arguments, with {1} and {2} written as "{1}:{2}";
         * CONNECT_ERROR_SIMPLE and CONNECT_ERROR_SIMPLE_NOEXIT use the same three placeholders.
         */
        public static final String CONNECT_ERROR_DIA="com.syrerio.netview.snmp.mibbrowser.connect_error_dia";
        public static final String CONNECT_ERROR_TITLE="com.syrerio.netview.snmp.mibbrowser.connect_error_title";
        
        public static final String GRAPH_XAXIS_LABEL="com.syrerio.netview.snmp.mibbrowser.graphXaxisLabel";        
        public static final String ENTER_TARGET = "com.syrerio.netview.snmp.mibbrowser.enter_target";
        public static final String ENTER_COMMUNITY = "com.syrerio.netview.snmp.mibbrowser.enter_community";
        /**
         * Its pattern takes two arguments: the target for {0} and the error text for {1}.
         */
        public static final String SESSION_ERROR = "com.syrerio.netview.snmp.mibbrowser.session_error";
        public static final String SNMPV1="com.syrerio.netview.snmp.mibbrowser.snmpv1";
        public static final String SNMPV2="com.syrerio.netview.snmp.mibbrowser.snmpv2";
        public static final String SNMPV3="com.syrerio.netview.snmp.mibbrowser.snmpv3";
        public static final String SNMP_VER="com.syrerio.netview.snmp.mibbrowser.snmp_ver";
        public static final String NAC_USE_DEFAULT_SNMP="com.syrerio.netview.snmp.mibbrowser.nac_use_default_snmp";
        /**
         * SNMPSERVER_ERROR, SNMPSERVER_ERROR_EXIT and MIBSERVICE_SNMPSERVER_ERROR_EXIT each take
         * one argument for {0}; the last prefixes it with "MIB ".
         */
        public static final String SNMPSERVER_ERROR="com.syrerio.netview.snmp.mibbrowser.snmpserver_error";
        public static final String CONNECT_ERROR_SIMPLE="com.syrerio.netview.snmp.mibbrowser.connect_error_simple";
        public static final String CONNECT_ERROR_SIMPLE_NOEXIT="com.syrerio.netview.snmp.mibbrowser.connect_error_simple_noexit";
        public static final String SNMPSERVER_ERROR_EXIT="com.syrerio.netview.snmp.mibbrowser.snmpserver_error_exit";
        public static final String MIBSERVICE_SNMPSERVER_ERROR_EXIT="com.syrerio.netview.snmp.mibbrowser.mibservice_snmpserver_error_exit";
        
        public static final String MIBBROWSER_TITLE="com.syrerio.netview.snmp.mibbrowser.mibbrowser_title"; 
        public static final String MIBWAITMESSAGE="com.syrerio.netview.snmp.mibbrowser.mibwaitmessage";
        public static final String NOT_SUPPORTED="com.syrerio.netview.snmp.mibbrowser.not_supported";
    	public static final String NO_VALUES_RETURNED="com.syrerio.netview.snmp.mibbrowser.no_values_returned";    	
    	public static final String TIMEOUT = "com.syrerio.netview.snmp.mibbrowser.timeout";
    	public static final String TIMEOUT_CLARIFY = "com.syrerio.netview.snmp.mibbrowser.timeout_clarify";
    	public static final String SET_FAILED = "com.syrerio.netview.snmp.mibbrowser.set_failed";
    	public static final String NO_TABLE_INDEX = "com.syrerio.netview.snmp.mibbrowser.no_table_index";
    	public static final String NO_DATA_RETURNED = "com.syrerio.netview.snmp.mibbrowser.no_data_returned";
    	public static final String ERROR_CREATING_TABLE = "com.syrerio.netview.snmp.mibbrowser.error_creating_table";
    	public static final String SESSION_CLOSED = "com.syrerio.netview.snmp.mibbrowser.session_closed";
    	public static final String SEND_ERROR="com.syrerio.netview.snmp.mibbrowser.send_error";
        public static final String NO_SUCH_OBJECT="com.syrerio.netview.snmp.mibbrowser.no_such_object";
        public static final String NO_SUCH_INSTANCE="com.syrerio.netview.snmp.mibbrowser.no_such_instance";   
        public static final String OPERATION_COMPLETE="com.syrerio.netview.snmp.mibbrowser.operation_complete";
        public static final String STOPRESTART_MIBBROWSER = "com.syrerio.netview.snmp.mibbrowser.stoprestart_mibbrowser";
        public static final String RESTART_MIBBROWSER = "com.syrerio.netview.snmp.mibbrowser.restart_mibbrowser";
        public static final String SERVER_MIBTREE_UPDATED = "com.syrerio.netview.snmp.mibbrowser.server_mibtree_updated";
    	public static final String WAIT = "com.syrerio.netview.snmp.mibbrowser.wait";        
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so it
     * can be called from the CLASS_NAME static field initializer, which cannot throw checked
     * exceptions; only the message of the original exception is carried over.
     */
    static Class classForName(String aClassName) {
        try {
            // Class.forName loads through the caller's class loader and requests initialization;
            // when called for this class during its own static initialization on the same thread,
            // it returns the Class object without running the initializers a second time.
            return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
	}

}
