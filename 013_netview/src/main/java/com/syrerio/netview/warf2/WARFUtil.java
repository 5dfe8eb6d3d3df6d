package com.syrerio.netview.warf2;

import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.registry.NameAlreadyBoundException;
import com.syrerio.netview.registry.NameNotFoundException;
import com.syrerio.netview.registry.NamingException;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.util.VerticallyAlignedMenu2;
import com.syrerio.netview.util.WARFSeparator;
import com.syrerio.netview.xml.XMLHelper;

import java.awt.Component;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.apache.log4j.Category;
import org.w3c.dom.Document;

/**
 * @des provides utiliity methods associated with WARF processing
 */
public final class WARFUtil
{
    final static Category LOG = Category.getInstance(WARFUtil.class.getName());


    /**
     * Only static members are used, so no instance is ever created.
     */
    private WARFUtil()
    {
    }

    /**
     * @des merges third party menu bars into the default menu bar and
     *      merges the default menu bar into the provided JMenuBar
     * @param source nothing is merged if null
     * @param target destination for merged menu bars
     */
    public static void merge(JMenuBar source, JMenuBar target)
    {
        // Source is only tested for null. The menus actually merged all come from the registry.
        if (null != source)
        {
            Vector v = null;
            try
            {
                v = (Vector) WARFRegistry.getInstance().lookup("MenuBars");
            }
            catch (NamingException x)
            {
                // Without a MenuBars entry, target is left unchanged.
                LOG.debug( "lookup MenuBars failed.", x );

                // no 3rd party menu bars to process
                return;
            }

            // list of menu bars in alphabetical order
            Object[] menuBars = v.toArray();
            // The names are sorted so third party bars merge in a fixed alphabetical order. On
            // duplicate items, the bar whose name sorts first wins.
            Arrays.sort(menuBars);
            JMenuBar defaultMenuBar = null;
            try
            {
                // If the default menu bar cannot be looked up, nothing is merged and target is
                // left unchanged.
                defaultMenuBar = (JMenuBar)
                                 WARFRegistry.getInstance().
                                     lookup("WebConsole.MenuBar");
            }
            catch (NameAlreadyBoundException x)
            {
                LOG.debug("lookup default menuBar failed.", x);
                return;
            }
            catch (NamingException x)
            {
                LOG.debug("lookup default menuBar failed.", x);
                return;
            }

            MenuElement[] menus = defaultMenuBar.getSubElements();
            // Sorting an Object array needs every element to be Comparable. A JMenuBar holding two
            // or more menus that are not Comparable makes this throw ClassCastException.
            java.util.Arrays.sort(menus);
            // The menus are copied into a list so that third party menus can be inserted at any
            // index. The menu objects themselves are shared, not copied.
            LinkedList list = new LinkedList(java.util.Arrays.asList(menus));

            // merge in 3rd party menu bars
            for (int i = 0; i < menuBars.length; i++)
            {
                // skip the default menu bar
                if (menuBars[i].equals("WebConsole.MenuBar"))
                {
                    continue;
                }

                JMenuBar mbar = null;
                try
                {
                    mbar = (JMenuBar) WARFRegistry.getInstance().
                           lookup((String)menuBars[i]);
                }
                catch (NameNotFoundException x)
                {
                    LOG.debug("lookup MenuBar '" + menuBars[i] + "' failed",
                              x);
                    continue;
                }
                catch (NamingException x)
                {
                    LOG.debug("lookup MenuBar '" + menuBars[i] + "' failed",
                              x);
                    continue;
                }

                LOG.debug("merging 3rd party menubar `" + menuBars[i] +
                             "` into default menubar");

                // merge in 3rd party menu bar
                merge(mbar, list);
            }

            // sort all lists
            for (int i = 0; i < list.size(); i++)
            {
                ((VerticallyAlignedMenu2)list.get(i)).sort();
            }

            // merge the list of menus and sub menus into the provided menu bar
            for (int i = 0; i < list.size(); i++)
            {
                JMenu menu = (JMenu)list.get(i);
                LOG.debug("merging JMenu `" + menu.getText() +
                             "' into JMenuBar");

                int jmenu = findMenu(menu,target);

                // test to see If jmenu was found,
                // If not found add menu to the menu bar
                if ( NOT_FOUND == jmenu )
                {
                    // Adding reparents the JMenu, which removes it from the default menu bar it
                    // came from.
                    target.add(menu);
                }
                else
                {
                    merge(menu,target.getMenu(jmenu));
                }
            }
        }
    }

    /**
     * @des merges the menus of a third party menu bar into the provided list
     */
    private static void merge(JMenuBar menuBar, LinkedList list)
    {
        // merge each menu into the lit
        for (int i = 0; i < menuBar.getMenuCount(); i++)
        {
	    JMenu submenu = menuBar.getMenu(i);

	    int menu = findMenu(submenu,list);

	    // test to see If menu was found, If not found add menu to list
	    // at the right spot based on sort hint
	    if ( NOT_FOUND == menu )
	    {
		 // find the insertion point based on the sort hint
		 int hint = getSortHint(submenu);

		 // The list is kept in descending sort hint order. A new menu goes before the first entry
		 // with a lower hint, so it lands after existing entries with an equal hint. For example,
		 // hints [90, 50, 10] with a new 50 are inserted at index 2.
		 int j;
		 for (j = 0; j < list.size(); j++)
		 {
		     if (getSortHint(list.get(j)) < hint) {
			 list.add(j, submenu);
			 LOG.debug("Menu `" + submenu.getText() + "` was added to pos " + j);
			 break;
		     }
		 }

		 // After an insert the list has grown past j, so this only holds when the loop ran off the
		 // end without inserting.
		 if (j == list.size()) // if merge didn't happen...
		 {
		     // add at end
		     list.add(submenu);
		     LOG.debug("Menu `" + submenu.getText() +
				  "` was added to the end of the list");
		 }
	     }
	     else
	     {
		 JMenu newJMenu = (JMenu)list.get(menu);
		 merge(submenu,newJMenu);
	     }
	}
    }

    private static void merge(JMenu sourceMenu, JMenu destinationMenu)
    {
        // Loop through sub menu components
        // Put each item on the right menu based on key value.

        LOG.debug("merging Menu `" + sourceMenu.getText() +
        		     "` into Menu `" +
        		     destinationMenu.getText() + "`");

        // The count and the component array are both taken before the loop. Adding a component to
        // the destination menu reparents it in Swing and removes it from sourceMenu, so the loop
        // must work from this snapshot.
        int smc = sourceMenu.getMenuComponentCount();

        // get array of source menu components
        Component SourceMenuComponentList [] =
        	sourceMenu.getMenuComponents();

        //Go through all of the source menu components
        for (int i = 0; i < smc; i++)
        {
            Component smci = SourceMenuComponentList[i];

            // Only menu items are added.
            // Separators are added at the end of the destination menu

            if (smci instanceof JMenuItem)
            {
                int mi;
                JMenuItem item = (JMenuItem)smci;
                mi = findMenuItem( item, destinationMenu);

                // test to see If item was found
                if ( NOT_FOUND == mi )
                {
                    // item was not found add it to the destination menu
                    destinationMenu.add( smci );
                    LOG.debug("Menu `" + ((JMenuItem) smci).getText() +
                    		     "` was not found, added to the end.");
                }
                else
                {
                    // item found,
                    // test to see if both of the items are JMenus
                    if ((smci instanceof JMenu) &&
                        (destinationMenu.getMenuComponent(mi) instanceof JMenu))
                    {   // send both items to be merged
                        LOG.debug("both are menus, further merge");
                        merge((JMenu)smci,
                              (JMenu)destinationMenu.getMenuComponent(mi));
                    }
                    else
                    {
                	// item not merged - can't have the same definitions
                	// print error message here
                	LOG.error("duplicate definition of JMenuItem `" +
                        		 ((JMenuItem)smci).getText() + "` was ignored");
                    }
                }
            }

            // separator, add to the end of the menu
            else
            {
                LOG.debug("Separator was added to the end");
                destinationMenu.add( smci );
            }
        }
    }

    static final Map cached = new HashMap();

    /**
     * @des returns true if the WARF file with the specified
     * name has been processed
     */
    public static boolean isCached(String name)
    {
        // A missing entry and a false entry both mean the bundle has not been processed.
        Boolean b = (Boolean) cached.get(name);
        return (null!=b && b.booleanValue());
    }

    /**
     * @des set the value of cached bundle list
     */
    public static void setCached(String name, boolean bool)
    {
        // Setting false makes the next getWidget for this name download the file again.
        cached.put(name, new Boolean(bool));
    }

    /**
     * @des clears the cached bundle list
     */
    static public void destroyCache()
    {
        // After clearing, every bundle is downloaded again on its next getWidget.
        cached.clear();
    }

    /**
     * @des returns an arbitrary widget from a WARF file
     * @param protocol the protocol, usualy http or https
     * @param host name of the target server
     * @param port port number to use
     * @param WARPName name of warf file on server
     * @param widgetKey key value for matching widget
     * @param control reference to control used to produce a widget
     * @return Object the widget, or null if it was not found
     */
    public static Object getWidget( String protocol, 
    			     String host, 
    			     Integer port, 
    			     String WARPName, 
    			     String widgetKey,
    			     Object control)
            throws WARFException
    {
        // Without a target node, a cached bundle is reused only when control is also null.
        return getWidget(protocol, host, port, WARPName,
                         widgetKey, control, null);
    }

    /**
     * @des returns a widget from a WARF file
     * @param protocol the protocol, usualy http or https
     * @param host name of the target server
     * @param port port number to use
     * @param WARPName name of warf file on server
     * @param widgetKey key value for matching widget
     * @param control reference to control used to produce a widget
     * @param targetNode reference to node associated with the control
     * @return Object the widget, or null if it was not found
     */
    public static synchronized Object getWidget( String protocol, 
    				          String host, 
    				          Integer port,
				          String WARPName, 
				          String widgetKey, 
				          Object control, 
				          String targetNode)
            throws WARFException
    {
        // The registry is consulted without reloading only when both control and targetNode are
        // null and the bundle is flagged cached. Any control or target node forces a fresh
        // download and processing on every call.
        if (null != targetNode || null != control || !isCached(WARPName))
        {
            // load and process the WARF file
            cache(protocol, host, port, WARPName, control, targetNode);
        }

        // Widgets are bound under the bundle name and the widget key joined by a dot, so bundle
        // "A" with key "B" is looked up as "A.B".
        String key = WARPName + "." + widgetKey;
        Object widget = null;
        try
        {
            widget = WARFRegistry.getInstance().lookup(key);
        }
        catch (NameNotFoundException x)
        {
            // A failed lookup leaves widget null, and null is returned.
            LOG.debug("getWidget `" + key + "'", x);
        }
        catch (NamingException x)
        {
            LOG.debug("getWidget `" + key + "'", x);
        }

	// property sheet trees are not kept in the registry,
	// so they are created again on the next request

	try
	{
	    if (key != null)
	    {
		if (key.endsWith(".PropertySheetTree"))
		{
		    // Property sheet trees are unbound after each lookup, so the returned object is not
		    // kept in the registry.
		    WARFRegistry.getInstance().unbind(key);
		}
	    }
	}
	catch (Exception x)
	{
	    // An unbind failure is only logged; the widget found is still returned.
	    LOG.warn("could not unbind PropertySheetTree : " +key);
	}

        return widget;
    }

    /**
     * @des reads and processes WARF file, store widgets in registry
     * @param protocol the protocol, usualy http or https
     * @param host name of the target server
     * @param port port number to use
     * @param bundle name of file on server
     * @param control the control that will produce widgets
     * @param targetNode reference to node associated with control
     */
    private static void cache(String protocol, String host, Integer port, 
			       String bundle, Object control, String targetNode)
        throws WARFException
    {
        try
        {
            // For example, bundle "b" with target node "n" gives "/netview/WARF/b?targetNode=n".
            // Only the target node is URL encoded.
            String wurl = "/netview/WARF/" + bundle;

            // append target node if neccessary
            if (null != targetNode)
            {
                String node = URLUTF8Converter.encode(targetNode);
                wurl = wurl + "?targetNode=" + node;
            }

            // port must be non-null.
            URL url = new URL(protocol, host, port.intValue(), wurl);
            HTTPHelper http = new HTTPHelper(url);
            int status = http.doGet();
            if (HttpURLConnection.HTTP_OK != status)
                {
                    LOG.debug("\nbad response code " + status);
                    // A non-200 response throws before anything is processed or flagged.
                    throw new WARFException(status);
                }

            // a WARF file may contain 1 or more XML docs
            // check object type else there is an error
            Object content = http.getContent();
            if (content instanceof org.w3c.dom.Document)
            {
                try
                {
                    process((org.w3c.dom.Document) content,
                                bundle, control);
                }
                catch (Exception x)
                {
                    LOG.error("cache error processing content", x);
                    // The cause is only logged; the thrown exception carries just a message.
                    throw new WARFException("process error");
                }
            }
            else if (content instanceof Vector)
            {
                Iterator docs = ((Vector) content).iterator();
                while (docs.hasNext())
                {
                    Object doc = docs.next();
                    // Elements that are not documents are skipped. A Vector without any documents
                    // still marks the bundle cached.
                    if (doc instanceof org.w3c.dom.Document)
                    {
                        // documents are processed here
                        try
                        {
                            process((org.w3c.dom.Document) doc,
                                        bundle, control);
                        }
                        catch (Exception x)
                        {
                            LOG.error("cache error processing content", x);
                            throw new WARFException("process error");
                        }
                    }
                    else
                    {
                        // not a org.w3c.dom.Document, which it better be,
                        // move onto next object
                        LOG.warn("expected Document got `" + doc + "'");
                    }
                }
            }
            else
            {
                // not a Vector of org.w3c.dom.Document
                // don't bother with anything else
                throw new WARFException("expected Vector got `" +
                			content + "'");
            }

            // The flag is set only after every document was processed. Any failure leaves it unset
            // so the next call downloads again, even though widgets from earlier documents may
            // already be bound.
            setCached(bundle, true);
        }
        catch (IOException x)
        {
            LOG.error("cache error processing content", x);
            throw new WARFException("Exception when getting WARF document");
        }
    }

    /**
     * @des processes, traverses and stores WARF file
     * @param document the document to process
     * @param bundle the bundle name (actual file name)
     * @param control pass along info for getWidget
     */
    static void
    process(org.w3c.dom.Document document, String bundle,
            Object control)
            throws Exception
    {
        // each document gets localized
        // changes are made on a copy of the doc, returned item
        WARFLocalizer localizer = new WARFLocalizer();

        // this helper converts to string and back
        XMLHelper helper = new XMLHelper();

        // The localizer edits the serialized text, so the document is turned into a string and
        // parsed back into a new document.
        String tmpStr = helper.serialize(document);

        Document localizedDocument = helper.deserialize(
           localizer.edit(new StringReader(tmpStr)));

	// Printing the document is only done when debug logging is on, because it serializes the whole
	// document again.
	if (LOG.isDebugEnabled())
	{
	    StringWriter w = new StringWriter();
	    helper.print(localizedDocument, w);
	    LOG.debug("localized document `" + w.toString() + "'");
	}

        // the traversal visitor requires a 'handle'(re:control)
        WARFVisitor visitor = new WARFVisitor(bundle, control);

        // the tree traversal class is basically a node visitor class
        TreeTraversal traversal = new TreeTraversal(visitor);

        traversal.traverse(localizedDocument);
    }

    /**
     * @des find a matching menu
     */
    private static int findMenu( JMenu source, JMenuBar menuBar )
    {
	// A source with a key is matched by key only and never by text. Both the source and each menu
	// on the bar must be VerticallyAlignedMenu2 for the casts.
	String skey = ((VerticallyAlignedMenu2)source).getKey();
	if ( null != skey )
	{
	    // compare to menu items that have keys
	    for (int j = 0; j < menuBar.getMenuCount(); j++)
	    {
		if (skey.equals(((VerticallyAlignedMenu2) menuBar.getMenu(j)).
		    getKey()))
		{
		    return j;
		}
	    }
	}
	else
	{
	    // no key found use text
	    String st = source.getText();
	    // search for matching text

	    for (int j = 0; j < menuBar.getMenuCount(); j++)
	    {
	        JMenu menu = menuBar.getMenu(j);
	        if (st.equals( menu.getText() ))
		{
	            return j;
	        }
	    }
	}

	return NOT_FOUND;
    }
    /**
    * @des find a matching menu
    */
    private static int findMenu( JMenu source, LinkedList list )
    {
        // Same matching rules as for a menu bar, applied to list indexes.
        String skey = ((VerticallyAlignedMenu2)source).getKey();
        if ( null != skey )
        {
            // compare to menu items that have keys
            for (int j = 0; j < list.size(); j++)
            {
                if (skey.equals(((VerticallyAlignedMenu2) list.get(j)).getKey()))
                {
                    return j;
                }
            }
        }
        else
        {
            // no key found use text
            String st = source.getText();
            // search for matching text

            for (int j = 0; j < list.size(); j++)
            {
                JMenu menu = (JMenu)list.get(j);
                if (st.equals( menu.getText() ))
                {
                    return j;
                }
            }
        }

        return NOT_FOUND;
    }

    /*
     * @des find a matching menu item
     * @param new menu item to search for
     * @param containing menu
     * @return index of matching menu item or -1
     */
    private static int findMenuItem(JMenuItem source, JMenu target)
    {
	String skey = getKey(source);

	// found key? 
	if ( null != skey )
	{
	    // yes, compare to other items that have a key
	    for (int i = 0; i < target.getMenuComponentCount(); i++)
	    {
		// Components without a key, such as separators, return null here and never match.
		if (skey.equals(getKey(target.getMenuComponent(i))))
		{
		    return i;
		}
	    }
	}
	else
	{
	    // no key, compare by text
	    String st = source.getText();

	    for (int i = 0; i < target.getMenuComponentCount(); i++)
	    {
		// make sure this is a menu item
		Component ci = target.getMenuComponent(i);

		// The text match only considers menu items, so separators are skipped.
		if (ci instanceof JMenuItem)
		{
		    // compare
		    if (st.equals(((JMenuItem) ci).getText()))
		    {
			return i;
		    }
		}
	    }
	}

	// no match
	return NOT_FOUND;
    }

    /**
     * @des get key member
     * @param object
     * @return key (text) if any, else null
     */

    public static String getKey(Object obj)
    {
	// JMenu  JSeparator, JPopupMenu
	// JMenuItem, JRadioButtonMenuItem, JCheckboxMenuItem

	if (obj instanceof VerticallyAlignedMenu2)
	{
	    // VerticallyAlignedMenu2 is tested first, so its own key takes precedence over any action
	    // key.
	    return ((VerticallyAlignedMenu2) obj).getKey();
	}
	else if (obj instanceof JMenuItem &&
		 ( (JMenuItem)obj ).getAction() instanceof WARFAction)
	{
	    return ((WARFAction)(( JMenuItem )obj).getAction() ).getKey();
	}

	// Plain items without a WARFAction, and all other components, have no key and are matched by
	// text.
	return null;
    }

    /**
     * @des determine sort hint from menu object
     * @param object
     */
    public static int getSortHint(Object obj)
            throws WARFException
    {
	// JMenu  JSeparator, JPopupMenu
	// JMenuItem, JRadioButtonMenuItem, JCheckboxMenuItem

	if (obj instanceof VerticallyAlignedMenu2)
	{
	    return ((VerticallyAlignedMenu2) obj).getSortHint();
	}
	else if (obj instanceof JMenuItem)
	{
	    if ( ( ( JMenuItem )obj ).getAction() instanceof WARFAction)
	    {
		return ((WARFAction)(( JMenuItem )obj).getAction() ).getSortHint();
	    }
	    else
	    {
		// default sort hint for plain menu items
		return 50;
	    }
	}
	else if (obj instanceof WARFSeparator)
	{
	    return ((WARFSeparator) obj).getSortHint();
	}
	// Any other component type cannot be ordered and is rejected.
	throw new WARFException("Object is not JMenuItem(or JMenu) or JSeparator");
    }

    /**
     * Same value as the -1 the find methods return for no match.
     */
    public static final int NOT_FOUND = -1;
}
