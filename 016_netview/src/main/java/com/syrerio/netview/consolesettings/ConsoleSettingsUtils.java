/*
 * Holds the console's per-status object and connection colors and a background-map flag in static
 * state, loaded from and saved to a server preferences resource over HTTP. initColors must run
 * before anything else: it fetches preferences, copies the defaults, replaces them with any valid
 * property values, and creates the change support that updateColors and the listener methods need.
 * updateColors puts new colors into the arrays, notifies listeners with the changed properties and
 * merges them into userPreferences. saveUserPreferences later posts userPreferences back to the
 * server.
 */
package com.syrerio.netview.consolesettings;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.http.HTTPHelper;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

public class ConsoleSettingsUtils implements ConsoleSettingsConstants{
	/**
     * Define the copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials-Property of Acme, 5698-NVW"
		+ "\n\n(C)Copyright Acme Corp 2005"
		+ "\n(C)Copyright Acme Corporation 2005"
		+ "\n\nAll rights reserved"
		+ "\n\nUS Government Users Restricted Rights:"
		+ "\n	Use, duplication, or disclosure restricted"
		+ "\n	by GSA ADP Schedule Contract with Acme Corp";

	static final Category LOG =
			Category.getInstance(ConsoleSettingsUtils.class.getName());
	/**
	 * These stay null until initColors runs, and are indexed by status minus one.
	 */
	static Color[] objectColors = null;
	static Color[] connColors = null;
	static boolean bgMapEnabled = false;
	/**
	 * setUserPreferences only merges into this, so keys pile up and are never removed.
	 */
	static Properties userPreferences = new Properties();

	public static final String STATUS_COLOR_PROPERTY = "StatusColor";

	private static PropertyChangeSupport boundSupport = null;

	/**
	 * Clears nothing: loaded values are merged over existing preferences before the colors are
	 * rebuilt from defaults.
	 */
	public static void initColors(){
    	if (LOG.isDebugEnabled()){
    		LOG.debug("enter initColors()");
    	}
		loadUserPreferences();
		// Cloning keeps updateColors from writing into the shared default arrays of the interface.
		objectColors = ConsoleSettingsConstants.OBJECT_STATUS_COLOR_DEFAULT_VALUES.clone();
		connColors = ConsoleSettingsConstants.CONNECTION_STATUS_COLOR_DEFAULT_VALUES.clone();
		String prop;
		// The keys look like "...object.CRITICAL". Color.decode also reads the signed decimal that
		// updateColors stores: "-65536" becomes red.
		for(int i = 0; i < NUM_STATUS_COLORS; i++){
			prop = userPreferences.
				getProperty("com.syrerio.netview.color.status.object."+STATUS_COLOR_NAMES[i]);
			if (prop != null){
				try{
					objectColors[i] = Color.decode(prop);
				}
				catch(NumberFormatException ne){
					LOG.warn("Invalid object status color value for "+STATUS_COLOR_NAMES[i]+"; default color will be used instead.");
				}
			}
			prop = userPreferences.
			getProperty("com.syrerio.netview.color.status.connection."+STATUS_COLOR_NAMES[i]);
			if (prop != null){
				try{
					connColors[i] = Color.decode(prop);
				}
				catch(NumberFormatException ne){
					LOG.warn("Invalid connection status color value for "+STATUS_COLOR_NAMES[i]+"; default color will be used instead.");
				}
			}
		}
		prop = userPreferences.getProperty("backgroundmap");
		int enabled = ConsoleSettingsConstants.BACKGROUNDMAP_ENABLED_DEFAULT_VALUE;
		try {
			if (prop != null){
				enabled = Integer.parseInt(prop);
			}
		} catch (NumberFormatException ne){
			LOG.warn("Invalid background map enablement value: `"+prop+"', use default value instead.");
		}
		// A missing or non-numeric value keeps 0, and any number other than 1, such as 2, also
		// disables the map.
		bgMapEnabled = enabled == 1;
		// A new support object is made on every call, so listeners added before a repeat call stop
		// getting events.
		setPropertyChangeSupport(new PropertyChangeSupport(ConsoleSettingsUtils.class));

		if (LOG.isDebugEnabled()){
    		LOG.debug("exit initColors()");
    	}
	}

	public static void setUserPreferences(Properties prefs){
		userPreferences.putAll(prefs);
	}

	public static Properties getUserPreferences(){
		return userPreferences;
	}

	/**
	 * The flag is stored as "1" or "0" so that initColors reads it back the same way.
	 */
	public static void setBackgroundMapEnabled(boolean enabled){
		bgMapEnabled = enabled;
		String prop = Integer.toString(enabled ? 1 : 0);
		userPreferences.put("backgroundmap", prop);
	}

	public static boolean isBackgroundMapEnabled(){
		return bgMapEnabled;
	}

	/**
	 * Map keys are 0-based array positions but getName is 1-based, hence the +1. For example, key
	 * 3 sets objectColors[3] and writes the name "CRITICAL".
	 */
	public static void updateColors(HashMap objectMap, HashMap connMap){
		Properties colors = new Properties();
		String name = null;
		for(Iterator iter = objectMap.keySet().iterator(); iter.hasNext();){
			Integer next = (Integer)iter.next();
			Color color = (Color)objectMap.get(next);
			objectColors[next.intValue()] = color;
			name = "com.syrerio.netview.color.status.object."+getName(next.intValue() + 1);
			colors.setProperty(name, String.valueOf(color.getRGB()));
		}
		for(Iterator iter = connMap.keySet().iterator(); iter.hasNext();){
			Integer next = (Integer)iter.next();
			Color color = (Color)connMap.get(next);
			connColors[next.intValue()] = color;
			name = "com.syrerio.netview.color.status.connection."+getName(next.intValue()+ 1);
			colors.setProperty(name, String.valueOf(color.getRGB()));
		}
		// The old value "" never equals the Properties, so the event always fires, carrying only
		// the changed keys. Listeners see it before the merge into userPreferences.
		getPropertyChangeSupport().firePropertyChange(STATUS_COLOR_PROPERTY, "", colors);
		setUserPreferences(colors);
	}

	public static int getObjectStatusColorRGB(int i){
		return getObjectStatusColor(i).getRGB();
	}

	/**
	 * Status is 1-based, so CRITICAL_INDEX 4 reads objectColors[3]; a status of 0 or 10 is outside
	 * the array.
	 */
	public static Color getObjectStatusColor(int status){
		return objectColors[status - 1];
	}

	public static Color getConnectionStatusColor(int status){
		return connColors[status - 1];
	}

	public static Color getObjectStatusColor(String name){
		Color color = null;
		int index = getIndex(name);
		// getIndex returns -1 for an unknown name, so this overload returns null.
		if (index > 0){
			color = getObjectStatusColor(index);
		}
		return color;
	}

	public static Color getObjectStatusColor(String name, Color def){
		Color color = def;
		// Any exception during the lookup, such as from arrays that are not yet loaded, falls back
		// to def.
		try {
			int index = getIndex(name);
			if (index > 0){
				color = getObjectStatusColor(index);
			}
		} catch (Exception e){
			//do nothing
		}
		return color;
	}

	/**
	 * Matching ignores case, so "critical" gives 4; a name that is not found, or a null name,
	 * gives -1.
	 */
	public static int getIndex(String name){
		int index = -1;
		for(int i = 0; i < STATUS_COLOR_NAMES.length; i++){
			if (STATUS_COLOR_NAMES[i].equalsIgnoreCase(name))
				index = i + 1;
		}
		return index;
	}

	public static String getName(int index){
		return STATUS_COLOR_NAMES[index - 1];
	}

	/**
	 * Each failure is only logged; whatever was read, possibly nothing, is still merged and
	 * returned.
	 */
	public static Properties loadUserPreferences(){
		if (LOG.isDebugEnabled()){
    		LOG.debug("enter loadUserPreferences()");
    	}
		int responseCode = 0;
		Properties props = new Properties();
		HTTPHelper rtn = null;
		try {
			int port = Integer.parseInt(NetViewBase.getPort());
			rtn = new HTTPHelper( NetViewBase.getProtocol(), NetViewBase.getHostName(), port, "/netview/UserPreferences" );
			responseCode = rtn.doGet();
			if ( responseCode == HttpURLConnection.HTTP_OK ) {
				InputStream inputStr = rtn.getInputStream();
				DataInputStream dataInStream = new DataInputStream( inputStr );
				try {
					props.load( dataInStream );
				}
				catch ( Exception e ) {
					LOG.error( "Error loading user preferences from server: " + e );
				}
				dataInStream.close();
			}
			else {
				LOG.error( "Error loading user preferences from server, responseCode=" + responseCode );
			}
		}
		catch ( Exception e ) {
			LOG.error( "Error loading user preferences from server: " + e );
		}
        setUserPreferences(props);
        if (LOG.isDebugEnabled()){
    		LOG.debug("exit loadUserPreferences()");
    	}
		return props;
	}

	/**
	 * Posts all of userPreferences; a response other than HTTP 200 becomes an IOException, and a
	 * non-numeric port throws as well.
	 */
	public static void saveUserPreferences() throws IOException {
		if (LOG.isDebugEnabled()){
    		LOG.debug("enter saveUserPreferences()");
    	}
		Properties props = ConsoleSettingsUtils.getUserPreferences();
		int port = Integer.parseInt( NetViewBase.getPort() );
		HTTPHelper sender = new HTTPHelper( NetViewBase.getProtocol(), NetViewBase.getHostName(), port, "/netview/UserPreferences" );
		int responseCode = sender.doPost(props);
		if ( responseCode == HttpURLConnection.HTTP_OK ) {
			if (LOG.isDebugEnabled()){
	    		LOG.debug( "Console settings were successfully saved to server" );
	    	}
			if (LOG.isDebugEnabled()){
	    		LOG.debug("exit saveUserPreferences()");
	    	}
		}
		else {
			throw new IOException( "Failed to save console settings to server," + " responseCode=" + responseCode );
		}
	}

	protected static final PropertyChangeSupport getPropertyChangeSupport(){
		return boundSupport;
	}
	protected static final void setPropertyChangeSupport(PropertyChangeSupport prop){
		boundSupport = prop;
	}
	/**
	 * Both methods rely on the support object that initColors creates.
	 */
	public static void addPropertyChangeListener(PropertyChangeListener l){
		getPropertyChangeSupport().addPropertyChangeListener(l);
	}
	public static void removePropertyChangeListener(PropertyChangeListener l){
		getPropertyChangeSupport().removePropertyChangeListener(l);
	}

}
