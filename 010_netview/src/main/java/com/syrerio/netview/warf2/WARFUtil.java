/*
 * Merges the menu bars that WARF extensions register into one target menu bar. It also fetches
 * WARF XML documents over HTTP and caches them so that widgets can be looked up in the registry.
 * The public merge seeds a working list from the default bar, folds each other registered bar into
 * it, sorts each menu and then copies the list into the target bar. Menus and items are matched by
 * key when they have one, otherwise by text. getWidget calls cache when needed, which runs each
 * returned Document through process, then looks up name.widgetName; the static map records which
 * names are already fetched.
 */
package com.syrerio.netview.warf2;

import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.registry.DefaultRegistry;
import com.syrerio.netview.registry.NamingException;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.util.VerticallyAlignedMenu2;
import com.syrerio.netview.util.WARFSeparator;
import com.syrerio.netview.xml.XMLHelper;
import com.syrerio.netview.xml.dom.TreeTraversal;

import java.awt.Component;
import java.io.IOException;
import java.io.StringWriter;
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

public final class WARFUtil {
	final static Category LOG = Category.getInstance(WARFUtil.class.getName());
	
	public final static int NOT_FOUND = -1;
	
	final static Map cached = new HashMap();
	
	private WARFUtil() { }
	
	public static void merge(JMenuBar menuBar, JMenuBar webconsoleMenuBar) {
		if (null == menuBar) return;
		
		MenuElement[] mb;
		Vector wfl;
		JMenuBar defaultMenuBar, third;
			
		try {
			// If any registry lookup fails, the failure is logged at debug level and the method
			// returns without touching the target bar.
			wfl = (Vector)((DefaultRegistry)WARFRegistry.getInstance()).lookup("MenuBars");
		} catch (NamingException e) {
			LOG.debug("lookup MenuBars failed.", e);
			return;
		}
		// The bar names are sorted so that third-party bars are always folded in the same order.
		Object[] warfs = wfl.toArray(); Arrays.sort(warfs);
	
		try {
			defaultMenuBar = (JMenuBar)((DefaultRegistry)WARFRegistry.getInstance()).lookup("WebConsole.MenuBar");
		} catch (NamingException e) {
			LOG.debug("lookup default menuBar failed.", e);
			return;
		}
		mb = defaultMenuBar.getSubElements();
		// Arrays.sort uses natural ordering here, so every element of the default bar must
		// implement Comparable.
		Arrays.sort(mb);
		// The list holds the same JMenu objects as the default bar, so later merges change those
		// menus themselves.
		LinkedList globalMenu = new LinkedList(Arrays.asList(mb));

		for (int x = 0; x < warfs.length; x++) {
			// The default bar is skipped because it already seeded globalMenu.
			if (warfs[x].equals("WebConsole.MenuBar")) continue;
			try {
				third = (JMenuBar)((DefaultRegistry)WARFRegistry.getInstance()).
						lookup((String)warfs[x]);
			} catch (NamingException e) {
				LOG.debug("lookup MenuBar '" + warfs[x] + "' failed", e);
				continue;
			}
	
			// add third party menu to global
			LOG.debug("merging 3rd party menubar `" + warfs[x] +
					"` into default menubar");	
			merge(third, globalMenu);
		}
		
		// sort the global menu
		for (int i=0; i<globalMenu.size(); i++) {
			// This cast requires every menu in the list to be a VerticallyAlignedMenu2, including
			// menus added from third-party bars.
			VerticallyAlignedMenu2 m = (VerticallyAlignedMenu2)
					globalMenu.get(i);
			m.sort();
		}
			
		// merge the global menu into the target menu bar
		for (int i=0; i<globalMenu.size(); i++) {
			JMenu m = (JMenu)globalMenu.get(i);
			LOG.debug("merging JMenu `" + m.getText() + "' into JMenuBar");
			// A menu with no match is appended to the target bar; a matched menu has its items
			// merged into the existing one.
			int index = findMenu(m, webconsoleMenuBar);
			if (NOT_FOUND == index) {
				webconsoleMenuBar.add(m);
			} else {
				merge(m, webconsoleMenuBar.getMenu(index));
			}
		}
	}
	
	private static void merge(JMenuBar menuBar, LinkedList globalMenu) {
		Object menu, om;
		int score;

		for (int i=0; i<menuBar.getMenuCount(); i++) {
			menu = menuBar.getMenu(i);
			int index = findMenu((JMenu)menu, globalMenu);
			if (index == NOT_FOUND) {
				// The list is kept in descending sort-hint order, and a new menu goes before the
				// first entry with a lower hint. For example, with hints [80, 50, 20], a hint of
				// 40 stops at y=2 and gives [80, 50, 40, 20]. When no entry is lower, or the list
				// is empty, y ends equal to size and the menu is appended. getSortHint throws
				// WARFException for unsupported objects, and that exception leaves this method.
				score = getSortHint(menu);
				int y; 
				for (y=0; y<globalMenu.size(); y++) {
					om = globalMenu.get(y);
					int s = getSortHint(om);	
					if (s < score) {
						globalMenu.add(y, menu);
						LOG.debug("Menu `" + ((JMenu)menu).getText() +
								"` was added to pos " + y);
						break;
					}
				}
				if (y == globalMenu.size()) {
					globalMenu.add(menu);
					LOG.debug("Menu `" + ((JMenu)menu).getText() +
						"` was added to the end of the list");
				}
				
			} else {
				// merge the Items now
				JMenu m = (JMenu)globalMenu.get(index);
				merge((JMenu)menu, m);
			}
		}
	}
	
	private static void merge(JMenu in, JMenu global) {
		LOG.debug("merging Menu `" + in.getText() + "` into Menu `" +
				global.getText() + "`");
		// The count and array are taken before the loop because adding a component to global
		// removes it from its old Swing parent, which would shift in's live component list.
		int count = in.getMenuComponentCount();
		Component[] comps = in.getMenuComponents();
		
		for (int i=0; i < count; i++) {
			Component c = comps[i];
			// Components that are not menu items, such as separators, are always appended without
			// any matching.
			if (!(c instanceof JMenuItem)) {
				LOG.debug("Separator was added to the end");
				global.add(c);
				continue;
			}
			
			int pos = findMenuItem((JMenuItem)c, global);
			// not found ?
			if (NOT_FOUND == pos) {
				// -> insert to end
				global.add(c); 
				LOG.debug("Menu `" + ((JMenuItem)c).getText() +
						"` was not found, added to the end.");
			} else if ((c instanceof JMenu) && (global.getMenuComponent(pos) instanceof JMenu)) {
				LOG.debug("both are menus, further merge");
				merge((JMenu)c, (JMenu)global.getMenuComponent(pos));
			} else {
				LOG.error("duplicate definition of JMenuItem `" +
						((JMenuItem)c).getText() + "` was ignored");
			}
		}
	}
	
	public static boolean isCached(String key) {
		// A missing key and a stored false both count as not cached.
		Boolean b = (Boolean)cached.get(key);
		return (null != b && b.booleanValue());
	}
	
	public static void setCached(String key, boolean b) {
		cached.put(key, new Boolean(b));
	}
	
	/**
	 * After clearing, the next getWidget for any name fetches from the server again.
	 */
	public static void destroyCache() {
		cached.clear();
	}
	
	public static Object getWidget(String protocol, String host,
			Integer port, String name, String widgetName, Object classLoaderObject)
	throws WARFException {
		return getWidget(protocol, host, port, name, widgetName, classLoaderObject, null);
	}
	
	public static synchronized Object getWidget(String protocol, String host,
			Integer port, String name, String widgetName, Object classLoaderObject, String targetNode)
	throws WARFException {
		
		// The fetch always happens when targetNode or classLoaderObject is non-null. Otherwise it
		// happens only once per name until the cache is cleared.
		if ((null != targetNode || null != classLoaderObject) || !isCached(name)) {
			cache(protocol, host, port, name, classLoaderObject, targetNode);
		}
		
		// Widgets are registered under "<name>.<widgetName>"; for example, name "admin" with
		// widget "tree" looks up "admin.tree".
		String fqn = name + "." + widgetName;
		Object ret = null;
		try {
			ret = ((DefaultRegistry)WARFRegistry.getInstance()).lookup(fqn);
		} catch (NamingException e) {
			// A failed lookup is logged and returns null instead of throwing.
			LOG.debug("getWidget `" + fqn + "'", e);
		}
		return ret;
	}
	
	private static void cache(String protocol, String host, Integer port,
			String name, Object classLoaderObject, String targetNode)
	throws WARFException {
		try {
			String path = 
				new StringBuffer().append("/netview/WARF/").
					append(name).toString();
			
			// targetNode is URL-encoded and sent as the only query parameter, giving a path such
			// as /netview/WARF/<name>?targetNode=<encoded>.
			if (null != targetNode) {
				path = new StringBuffer().append(path).
					append("?targetNode=").
					append(URLUTF8Converter.encode(targetNode)).
					toString();
			}
	
			URL url = new URL(protocol, host, port.intValue(), path);
			HTTPHelper http = new HTTPHelper(url);
			int code = http.doGet();
			// Any status other than 200 throws WARFException carrying the status code, and the
			// name stays uncached.
			if (200 != code) {
				LOG.debug("\nbad response code " + code);
				throw new WARFException(code);
			}
			
			Object c = http.getContent();
			// The content is either a single Document or a Vector. Within a Vector, non-Document
			// entries are logged and skipped, and the first processing failure aborts the loop
			// after any earlier documents have been processed.
			if (!(c instanceof Document)) {
				if (!(c instanceof Vector)) {
					throw new WARFException("expected Vector got `" + c + "'");
				}

				Iterator iter = ((Vector)c).iterator();
				Object o;
				while (iter.hasNext()) {
					o = iter.next();
					if (o instanceof Document) {
						try {
							process((Document)o, name, classLoaderObject);
						} catch (Exception e) {
							LOG.error("cache error processing content", e);
							throw new WARFException("process error");
						}			
					} else {
						LOG.warn("expected Document got `" + o + "'");
					}
				}
			} else {

				try {
					process((Document)c, name, classLoaderObject);
				} catch (Exception e) {
					LOG.error("cache error processing content", e);
					throw new WARFException("process error");
				}
		
			}
			// The name is marked cached only after every document has been processed without an
			// exception.
			setCached(name, true);
		} catch (IOException e) {
			LOG.error("cache error processing content", e);
			throw new WARFException("Exception when getting WARF document");
		}
	}
	
	static void process(Document document, String warfName, Object classLoaderObject)
	throws Exception {				
			// localize & XML format
			WARFLocalizer wl = new WARFLocalizer();
			XMLHelper xh = new XMLHelper();
			// Localization works on the serialized text, so the document goes out to a string, is
			// edited there, and is parsed back before traversal.
			document = xh.deserialize(wl.edit(xh.serialize(document)));

			// The localized document is serialized for logging only when debug output is enabled.
			if (LOG.isDebugEnabled()) {
				StringWriter sw = new StringWriter();
				xh.print(document, sw);
				LOG.debug("localized document `" + sw.toString() + "'");
			}
			// process XML
			WARFVisitor wv = new WARFVisitor(warfName, classLoaderObject);
			TreeTraversal tt = new TreeTraversal(wv);
			// The traversal hands each node to WARFVisitor, which is created with the WARF name
			// and class loader object.
			tt.traverse(document);
	}
	
	private static int findMenu(JMenu m, JMenuBar mb) {
		// A non-null key decides the match by key alone. Only a menu without a key is matched by
		// text, and it is compared against every menu in the bar.
		String key = ((VerticallyAlignedMenu2)m).getKey();
		if (null != key) {
			for (int i=0; i < mb.getMenuCount(); i++) {
				JMenu x = mb.getMenu(i);
				if (key.equals(((VerticallyAlignedMenu2)x).getKey())) {
					return i;
				}
			}
		} else {
			String mt = m.getText();
			for (int i=0; i < mb.getMenuCount(); i++) {
				JMenu x = mb.getMenu(i);
				if (mt.equals(x.getText())) {
					return i;
				}
			}
		}
		return NOT_FOUND;
	}
	
	private static int findMenu(JMenu m, LinkedList menuBar) {
		// Uses the same key-then-text matching as the JMenuBar overload, but indexes into the
		// working list.
		String key = ((VerticallyAlignedMenu2)m).getKey();
		if (null != key) {
			for (int i=0; i < menuBar.size(); i++) {
				JMenu x = (JMenu)menuBar.get(i);
				if (key.equals(((VerticallyAlignedMenu2)x).getKey())) {
					return i;
				}
			}
		} else {
			String mt = m.getText();
			for (int i=0; i < menuBar.size(); i++) {
				JMenu x = (JMenu)menuBar.get(i);
				if (mt.equals(x.getText())) {
					return i;
				}
			}
		}
		return NOT_FOUND;
	}
	
	private static int findMenuItem(JMenuItem mi, JMenu m) {
		String key = getKey(mi);
		if (null != key) {
			for (int i=0; i < m.getMenuComponentCount(); i++) {
				// Keys come from getKey, which returns null for separators and plain components,
				// so those never match a keyed item.
				if (key.equals(getKey(m.getMenuComponent(i)))) {
					return i;
				}
			}
		} else {
			String mt = mi.getText();
			// The text comparison only looks at JMenuItem components, so separators are skipped.
			for (int i=0; i < m.getMenuComponentCount(); i++) {
				Component c = m.getMenuComponent(i);
				if (c instanceof JMenuItem) {
					if (mt.equals(((JMenuItem)c).getText())) {
						return i;
					}
				}
			}
		}
		return NOT_FOUND;
	}
	
	public static String getKey(Object o) {
		// The key comes from the menu itself, or from a WARFAction set on a menu item. Any other
		// object yields null.
		if (o instanceof VerticallyAlignedMenu2) {
			return ((VerticallyAlignedMenu2)o).getKey();
		}
		// check WARFAction and return key
		if ((o instanceof JMenuItem) &&
			(((JMenuItem)o).getAction() instanceof WARFAction)) {
				return ((WARFAction)((JMenuItem)o).getAction()).getKey();
		}
		return null;
	}
	
	public static int getSortHint(Object o) throws WARFException {
		if (o instanceof VerticallyAlignedMenu2) {
			return ((VerticallyAlignedMenu2)o).getSortHint();
		} else if (o instanceof JMenuItem) {
			if (((JMenuItem)o).getAction() instanceof WARFAction) {
				return ((WARFAction)((JMenuItem)o).getAction()).getSortHint();
			} else {
				// return default
				return 50;
			}
		} else if (o instanceof WARFSeparator) {
			return ((WARFSeparator)o).getSortHint();
		}

		// Any object that is not one of the three handled types is rejected with an exception.
		throw new WARFException("Object is not JMenuItem(or JMenu) or JSeparator");
	}
}
