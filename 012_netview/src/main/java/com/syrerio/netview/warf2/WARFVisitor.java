/*
 * Walks a parsed WARF DOM tree and builds Swing menu bars, menus, popup menus, tool bars, actions
 * and property-sheet trees from it, binding each widget in the WARF registry under a key of the
 * form "<beanName>.<name>". visitElementPre and visitElementPost dispatch on the tag name to
 * paired doXxxPre and doXxxPost handlers. Pre handlers set in-flags and open containers; Post
 * handlers read collected text and close them, and because a child's Post runs before its parent's
 * Post, argument values exist before the enclosing Array, ArgList or Method is finished. The
 * handlers share mutable state: the current menu with a stack of enclosing menus, the current tool
 * bar, the WARFAction being built, and stk plus argList, which collect typed callback arguments.
 * ArgList must close before Method closes, because doMethodPost resolves the callback from the
 * argument types already stored on the action.
 */
package com.syrerio.netview.warf2;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.event.ActionAdapter;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.netview.registry.DefaultRegistry;
import com.syrerio.netview.registry.NameNotFoundException;
import com.syrerio.netview.registry.NamingException;
import com.syrerio.netview.util.AttributeValueTable;
import com.syrerio.netview.util.Base64Codec;
import com.syrerio.netview.util.VerticallyAlignedMenu2;
import com.syrerio.netview.util.VerticallyAlignedPopupMenu2;
import com.syrerio.netview.xml.dom.VisitorAdapter;
import com.syrerio.pfdk.uil.propsheet.UilPropertiesPanel;
import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.BorderLayout;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Extends VisitorAdapter using a default implementation
 * of the visitor pattern.  This visitor instantiates, parses, and
 * registers with a {@link com.syrerio.netview.registry.Registry Registry}
 * the menus, menu items, tool bars, and tool bar items defined for a WARF
 * document.
 *
 */

public class WARFVisitor extends VisitorAdapter
		implements WARFConstants {

	/** object used for Actions */
	Object actionHandler = null;

	/** applied to bind, unbind, and lookup for registry */
	String beanName = null;

	/** existential quantifiers for DOM tree */
	private boolean inAction = false,
			inActionCommand = false,
			inActionHandler = false,
			inActionRef = false,
			inApplication = false,
			inArgList = false,
			inArray = false,
			inBase64 = false,
			inBoolean = false,
			inButton = false,
			inCopyright = false,
			inDouble = false,
			inIf = false,
			inInteger = false,
			inKey = false,
			inKeyCode = false,
			inList = false,
			inMap = false,
			inMapEntry = false,
			inMenu = false,
			inMenuItem = false,
			inMenuBar = false,
			inMeta = false,
			inMethod = false,
			inMethodName = false,
			inName = false,
			inPopupMenu = false,
			inProperty = false,
			inPropertySheet = false,
			inPropertySheetTree = false,
			inScript = false,
			inString = false,
			inToolBar = false,
			inURL = false,
			inVal = false,
			inValue = false,
			inVar = false,
			inVersion = false,
			inWARF = false;

	/**
	 * set while inside an Action marked as restricted when running as an
	 * applet; such an action is skipped and not created, initialized or
	 * registered.
	 */
	private boolean inRestrictedAction = false;

	/** current menu bar .. only one at a time */
	private JMenuBar menuBar = null;

	/** current menu */
	private JComponent menu = null;

	/** stack pushed/popped for nested menus */
	private Stack menus = new Stack();

	/** current tool bar .. only one at a time */
	private JToolBar toolBar = null;

	/** current keystroke */
	private KeyStroke keyStroke = null;

	/** name-value table */
	private Properties properties = null;

	private UilTitledPanel titledPanel;

	/** allowed property types */
	private String[] PropertyTypes = { "boolean", "int", "string", "enum" };

	/** allowed property editing options */
	private String[] PropertyEdits = { "edit", "noEdit", "editOnCreation" };

	/** constructed action */
	private WARFAction action = null;

	/** name of method listed in WARF file */
	private String methodName = null;

	/** list of arguments that are to be passed to the method */
	private List argList = null;

	/**
	 * in-situ values
	 */
	private Stack stk = new Stack();

	/**
	 * Callback method
	 */
	private Method callback = null;

	/** stores nested PropertySheets */
	private Stack propertySheets = null;

	/**
	 * Panel created by each PropertySheetTree; doPropertySheetPre adds every sheet that qualifies
	 * to it, under the sheet's parent from the propertySheets stack.
	 */
	private TreePropertiesPanel treePropertiesPanel = null;

	/**
	 * Sheet most recently created by doPropertySheetName; a Name child of a PropertySheet or of
	 * one of its Actions replaces it.
	 */
	private PropertySheet propertySheet = null;

	/**
	 * Becomes true when an Action inside the current PropertySheet has a Property child, and is
	 * cleared in doPropertySheetPost; it decides whether the sheet is labelled by its key or by
	 * its heading.
	 */
	boolean hasProperty = false;

	/**
	 * Sort hint for the next item added to a JMenu; doMenuItemPre parses it and doActionPost hands
	 * it to the action, then puts it back to 50.
	 */
	private int sortHint = 50;

	/**
	 * name attribute of the enclosing MenuItem, given to the action as its key when the action is
	 * added to a JMenu, then cleared.
	 */
	private String itemKey = null;

	/**
	 * counter used to generate unique names for unnamed MenuBars
	 */
	private static int counter = 0;

	/**
	 * remember requested widgets that are not found in the registry so
	 * that the user does not see a warning message more than once
	 */
	private static Vector requestedWidgetNames = new Vector();

	/**
	 * With no bean name, key() appends the null reference as the text "null", so widgets end up
	 * registered as "null.<name>".
	 */
	public WARFVisitor() {
	}

	/**
	 * WARFVisitor constructor
	 */
	public WARFVisitor( String beanName ) {
		// The bean name prefixes every registry key built by key(), so two visitors with different
		// bean names can register widgets under the same element names without clashing.
		this.beanName = beanName;
	}

	/**
	 * The handler object is passed to each WARFAction created in doActionPre and to each
	 * TreePropertiesPanel, so menu actions and property trees call methods on it.
	 */
	public WARFVisitor( Object actionHandler ) {
		this.actionHandler = actionHandler;
	}

	public WARFVisitor( String beanName, Object actionHandler ){
		this.beanName = beanName;
		this.actionHandler = actionHandler;
	}

	public Object getActionHandler() {
		return actionHandler;
	}

	private void setActionHandler( Object actionHandler ) {
		this.actionHandler = actionHandler;
	}

	/**
	 * Bean name used for registration and lookup
	 */
	public String getBeanName() {
		return beanName;
	}

	/**
	 * Set bean name used for registration and lookup
	 */
	private void setBeanName(String name) {
		beanName = name;
	}

	/**
	 * Holds the menu bar created by the most recent MenuBar element, or null when the document had
	 * none.
	 */
	public JMenuBar getMenuBar() {
		return menuBar;
	}

	public void visitDocumentPre( Document domDocument )
		throws Exception {
	}

	public void visitDocumentPost( Document domDocument )
		throws Exception {
	}

	public void visitElementPre( Element element )
		throws Exception {

		// The superclass is called first, before this element's handler runs.
		super.visitElementPre( element );

		final String tagName = element.getTagName();

		// Each tag the WARF format allows needs a branch here; a tag with no branch reaches the
		// final else and stops the whole visit with a WARFVisitorException.
		if ( "Action".equals( tagName ) )
			doActionPre( element );
		else if ( "ActionCommand".equals( tagName ) )
			doActionCommandPre( element );
		else if ( "ActionHandler".equals( tagName ) )
			doActionHandlerPre( element );
		else if ( "ActionRef".equals( tagName ) )
			doActionRefPre( element );
		else if ( "Application".equals( tagName ) )
			doApplicationPre( element );
		else if ( "ArgList".equals( tagName ) )
			doArgListPre( element );
		else if ( "Array".equals( tagName ) )
			doArrayPre( element );
		else if ( "Base64".equals( tagName ) )
			doBase64Pre( element );
		else if ( "Boolean".equals( tagName ) )
			doBooleanPre( element );
		else if ( "Button".equals( tagName ) )
			doButtonPre( element );
		else if ( "Copyright".equals( tagName ) )
			doCopyrightPre( element );
		else if ( "Double".equals( tagName ) )
			doDoublePre( element );
		else if ( "Icon".equals( tagName ) )
			doIconPre( element );
		else if ( "If".equals( tagName ) )
			doIfPre( element );
		else if ( "Integer".equals( tagName ) )
			doIntegerPre( element );
		else if ( "Key".equals( tagName ) )
			doKeyPre( element );
		else if ( "List".equals( tagName ) )
			doListPre( element );
		else if ( "LongDescription".equals( tagName ) )
			doLongDescriptionPre( element );
		else if ( "Map".equals( tagName ) )
			doMapPre( element );
		else if ( "MapEntry".equals( tagName ) )
			doMapEntryPre( element );
		else if ( "Menu".equals( tagName ) )
			doMenuPre( element );
		else if ( "MenuItem".equals( tagName ) )
			doMenuItemPre( element );
		else if ( "MenuBar".equals( tagName ) )
			doMenuBarPre( element );
		else if ( "Meta".equals( tagName ) )
			doMetaPre( element );
		else if ( "Method".equals( tagName ) )
			doMethodPre( element );
		else if ( "MethodName".equals( tagName ) )
			doMethodNamePre( element );
		else if ( "Mnemonic".equals( tagName ) )
			doMnemonicPre( element );
		else if ( "Name".equals( tagName ) )
			doNamePre( element );
		else if ( "PopupMenu".equals( tagName ) )
			doPopupMenuPre( element );
		else if ( "Property".equals( tagName ) )
			doPropertyPre( element );
		else if ( "PropertySheet".equals( tagName ) )
			doPropertySheetPre( element );
		else if ( "PropertySheetTree".equals( tagName ) )
			doPropertySheetTreePre( element );
		else if ( "Script".equals( tagName ) )
			doScriptPre( element );
		else if ( "SelectionRule".equals( tagName ) )
			doSelectionRulePre( element );
		else if ( "Separator".equals( tagName ) )
			doSeparatorPre( element );
		else if ( "Shortcut".equals( tagName ) )
			doShortcutPre( element );
		else if ( "ShortDescription".equals( tagName ) )
			doShortDescriptionPre( element );
		else if ( "String".equals( tagName ) )
			doStringPre( element );
		else if ( "ToolBar".equals( tagName ) )
			doToolBarPre( element );
		else if ( "URL".equals( tagName ) )
			doURLPre( element );
		else if ( "Val".equals( tagName ) )
			doValPre( element );
		else if ( "Value".equals( tagName ) )
			doValuePre( element );
		else if ( "Var".equals( tagName ) )
			doVarPre( element );
		else if ( "Version".equals( tagName ) )
			doVersionPre( element );
		else if ( "WARF".equals( tagName ) )
			doWARFPre( element );
		else
			throw new WARFVisitorException(
					"unknown tag `" + tagName + "'" );
	}

	public void visitElementPost( Element element )
		throws Exception {

		// The superclass is called first, just as in visitElementPre.
		super.visitElementPost( element );

		final String tagName = element.getTagName();

		// Icon, LongDescription, Mnemonic, SelectionRule, Separator, Shortcut and ShortDescription
		// have no branch here because all their work happens in the Pre pass. With no final else,
		// those tags fall through silently.
		if ( "Action".equals( tagName ) )
			doActionPost( element );
		else if ( "ActionCommand".equals( tagName ) )
			doActionCommandPost( element );
		else if ( "ActionHandler".equals( tagName ) )
			doActionHandlerPost( element );
		else if ( "ActionRef".equals( tagName ) )
			doActionRefPost( element );
		else if ( "Application".equals( tagName ) )
			doApplicationPost( element );
		else if ( "ArgList".equals( tagName ) )
			doArgListPost( element );
		else if ( "Array".equals( tagName ) )
			doArrayPost( element );
		else if ( "Base64".equals( tagName ) )
			doBase64Post( element );
		else if ( "Boolean".equals( tagName ) )
			doBooleanPost( element );
		else if ( "Button".equals( tagName ) )
			doButtonPost( element );
		else if ( "Copyright".equals( tagName ) )
			doCopyrightPost( element );
		else if ( "Double".equals( tagName ) )
			doDoublePost( element );
		else if ( "If".equals( tagName ) )
			doIfPost( element );
		else if ( "Integer".equals( tagName ) )
			doIntegerPost( element );
		else if ( "Key".equals( tagName ) )
			doKeyPost( element );
		else if ( "List".equals( tagName ) )
			doListPost( element );
		else if ( "Map".equals( tagName ) )
			doMapPost( element );
		else if ( "MapEntry".equals( tagName ) )
			doMapEntryPost( element );
		else if ( "Menu".equals( tagName ) )
			doMenuPost( element );
		else if ( "MenuItem".equals( tagName ) )
			doMenuItemPost( element );
		else if ( "MenuBar".equals( tagName ) )
			doMenuBarPost( element );
		else if ( "Meta".equals( tagName ) )
			doMetaPost( element );
		else if ( "Method".equals( tagName ) )
			doMethodPost( element );
		else if ( "MethodName".equals( tagName ) )
			doMethodNamePost( element );
		else if ( "Name".equals( tagName ) )
			doNamePost( element );
		else if ( "PopupMenu".equals( tagName ) )
			doPopupMenuPost( element );
		else if ( "Property".equals( tagName ) )
			doPropertyPost( element );
		else if ( "PropertySheet".equals( tagName ) )
			doPropertySheetPost( element );
		else if ( "PropertySheetTree".equals( tagName ) )
			doPropertySheetTreePost( element );
		else if ( "Script".equals( tagName ) )
			doScriptPost( element );
		else if ( "String".equals( tagName ) )
			doStringPost( element );
		else if ( "ToolBar".equals( tagName ) )
			doToolBarPost( element );
		else if ( "URL".equals( tagName ) )
			doURLPost( element );
		else if ( "Val".equals( tagName ) )
			doValPost( element );
		else if ( "Value".equals( tagName ) )
			doValuePost( element );
		else if ( "Var".equals( tagName ) )
			doVarPost( element );
		else if ( "Version".equals( tagName ) )
			doVersionPost( element );
		else if ( "WARF".equals( tagName ) )
			doWARFPost( element );
	}

	public void doActionPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionPre" );

		// inAction is set before the property-sheet test so that doNamePost and doMnemonic also
		// see it for actions nested in a PropertySheet.
		inAction = true;

		// Actions inside a PropertySheet were already read by doPropertySheetAction when the sheet
		// opened, so no WARFAction is built for them here.
		if ( inPropertySheet )
			return;

		// DOM getAttribute returns an empty string when the attribute is absent, so the equals
		// call below is made on a non-null value.
		final String security = element.getAttribute(
				"security" );

		// A restricted action is only skipped when running as an applet; every later handler that
		// tests inRestrictedAction returns early until doActionPost clears the flag.
		if ( security.equals( "restricted" ) &&
				NetViewBase.isApplet() ) {

			inRestrictedAction = true;

			action = null;

			return;
		}

		/* create a new WARFAction that is bound to it's
		 * action handler (a bean instance)
		 */
		action = new WARFAction( actionHandler );

		// Cleared so that an action with no Method child does not register the previous action's
		// callback.
		callback = null;

		String text = null;
		String mnemonic = null;

		/* read the Name and Mnemonic children */
		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		// Name and Mnemonic children are read here, ahead of their own visits, so the label and
		// mnemonic are known at creation. When those children are visited later, doNamePost
		// returns early because inAction is set.
		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;
				final String tagName = child.getTagName();

				if ( tagName.equals( "Name" ) )
					text = getText( child );
				else if ( tagName.equals( "Mnemonic" ) )
					mnemonic = doMnemonic( child );
			}
		}

		// Same labelling rule as for menus: "Save" with "q" becomes "Save(Q)". MnemonicKey holds
		// the key code of the first character as an Integer, upper-cased, so 'q' gives that of 'Q'.
		if ( null != text && null != mnemonic ) {

			// if mnemonic not in text, add it
			((AbstractAction)action).putValue(
					"Name",
					( -1 != text.indexOf( mnemonic ) ||
					-1 != text.indexOf( mnemonic.toUpperCase() ) ||
					-1 != text.indexOf( mnemonic.toLowerCase() ) ) ?
					text :
					new StringBuffer()
							.append( text )
							.append( '(' )
							.append( mnemonic.toUpperCase() )
							.append( ')' )
							.toString() );

			// always set the mnemonic
			((AbstractAction)action).putValue(
					"MnemonicKey",
					new Integer( new Character( Character.toUpperCase( mnemonic.charAt( 0 ) ) )
							.charValue() ) );
		} else if ( null != text ) {

			// set the name only
			((AbstractAction)action).putValue(
					"Name",
					text );
		} else if ( null != mnemonic ) {

			// set the mnemonic only
			((AbstractAction)action).putValue(
					"MnemonicKey",
					new Integer( new Character( Character.toUpperCase( mnemonic.charAt( 0 ) ) )
							.charValue() ) );
		}
	}

	public void doActionPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionPost" );

		// Cleared at the start, so the rest of this method and later siblings no longer count as
		// inside an Action.
		inAction = false;

		if ( inPropertySheet )
			return;

		// Resetting here ends the skipped region, so the next Action sibling is processed
		// normally.
		if ( inRestrictedAction ) {

			inRestrictedAction = false;
			return;
		}

		// By this point the Name, ArgList, Method, SelectionRule and other children have all
		// stored their values on the action, so initialize sees the complete definition.
		action.initialize();

		/* register this listener */
		OVwSelectList.createInstance().addListDataListener(
				action );

		// An Action that is inside neither a MenuItem nor a Button is initialized and listens to
		// the selection list, but no widget is created for it here.
		if ( inMenuItem ) {

			JMenuItem menuItem;

			if ( menu instanceof JMenu ) {

				// Only JMenu targets get the item key and sort hint. Both are reset afterwards so
				// the next MenuItem starts from no key and hint 50 unless its own attributes say
				// otherwise.
				final JMenuItem i = ((VerticallyAlignedMenu2)menu).add(action);
				action.setKey(itemKey);
				action.setSortHint(sortHint);

				itemKey = null;
				sortHint = 50;

				menuItem = i;
			} else
				menuItem = ((VerticallyAlignedPopupMenu2)menu).add( action );

			// keyStroke was set by a Shortcut element that appeared earlier in this item. It is
			// cleared after use so that it belongs to exactly one menu item.
			if ( null != keyStroke ) {

				menuItem.setAccelerator( keyStroke );
				keyStroke = null;
			}

			((ActionAdapter)action).registerEventHandler(
					false,
					menuItem,
					callback );
		} else if ( inButton ) {

			// Each Action inside a Button gets a fresh JButton, added to the tool bar opened by
			// the enclosing ToolBar element.
			final JButton button = new JButton( action );
			toolBar.add( button );

			((ActionAdapter)action).registerEventHandler(
					false,
					button,
					callback );
		}
	}

	/**
	 * <!ELEMENT ActionCommand (#PCDATA)>
	 */
	public void doActionCommandPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionCommandPre" );
	}

	/**
	 * <!ELEMENT ActionCommand (#PCDATA)>
	 */
	public void doActionCommandPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionCommandPost" );

		// Skipped for restricted actions because action is null in that case.
		if ( inRestrictedAction )
			return;

		// Only the first text child is used; see getText.
		final String text = getText( element );

		((AbstractAction)action).putValue(
				"ActionCommandKey",
				text );
	}

	/**
	 * <!ELEMENT ActionHandler (#PCDATA)>
	 * <!ATTLIST ActionHandler %name;>
	 */
	public void doActionHandlerPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionHandlerPre" );

		if ( inRestrictedAction )
			return;

		final String name = element.getAttribute(
				"name" );

		// The bind name set here is what doMethodPostlater checks before it accepts a non-static
		// callback method.
		if ( isNonEmptyString( name ) )
			action.setBindName( name );

		inActionHandler = true;
	}

	/**
	 * <!ELEMENT ActionHandler (#PCDATA)>
	 * <!ATTLIST ActionHandler %name;>
	 */
	public void doActionHandlerPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionHandlerPost" );

		if ( inRestrictedAction )
			return;

		inActionHandler = false;
	}

	public void doActionRefPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionRefPre" );

		inActionRef = true;
	}

	public void doActionRefPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doActionRefPost" );

		inActionRef = false;
	}

	public void doApplicationPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doApplicationPre" );

		inApplication = true;
	}

	public void doApplicationPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doApplicationPost" );

		inApplication = false;
	}

	public void doArgListPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doArgListPre" );

		if ( inRestrictedAction )
			return;

		// A fresh list for each ArgList, so arguments of one action never carry over to the next.
		argList = new Vector();

		inArgList = true;
	}

	public void doArgListPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doArgListPost" );

		if ( inRestrictedAction )
			return;

		// An empty ArgList leaves the action's callback argv as it was, instead of storing an
		// empty array.
		int argc = argList.size();

		if ( argc > 0 ) {

			Arg[] argv = (Arg[])argList.toArray( new Arg[argc] );
			action.setCallbackArgv( argv );
		}

		inArgList = false;
	}

	public void doArrayPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doArrayPre" );

		if ( inRestrictedAction )
			return;

		// While this list is on top of stk, add() puts nested values into it rather than into
		// argList, which is how Arrays nest inside Arrays.
		stk.push( new Vector() );
		inArray = true;
	}

	public void doArrayPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doArrayPost" );

		if ( inRestrictedAction )
			return;

		// Pops the list that was pushed in doArrayPre; add() below then sends the finished array
		// Val to the enclosing Array or to argList.
		List list = (List)stk.pop();

		/* use the common element type, Object if the types differ */

		Class mpt = null;

		final Iterator it = list.iterator();

		// Element type choice: three Integer args give Integer, one Integer and one String give
		// Object, and an empty Array gives Object, producing an Object[0].
		if ( it.hasNext() ) {

			mpt = ((Arg)it.next()).type;

			while ( it.hasNext() ) {

				if ( mpt != ((Arg)it.next()).type ) {

					mpt =
							objectClass == null ?
							( objectClass = classForName( "java.lang.Object" ) ) :
							objectClass;
					break;
				}
			}
		} else
			mpt =
					objectClass == null ?
					( objectClass = classForName( "java.lang.Object" ) ) :
					objectClass;

		/* allocate an object of that type */

		Object array = Array.newInstance( mpt, list.size() );

		add( new Val( array.getClass(), null, array, list ) );

		inArray = false;
	}

	public void doBase64Pre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doBase64Pre" );

		if ( inRestrictedAction )
			return;

		inBase64 = true;
	}

	public void doBase64Post( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doBase64Post" );

		if ( inRestrictedAction )
			return;

		// The decoded bytes are the value and the original text is kept as well. A decode failure
		// becomes a WARFException naming the text.
		final String text = getText( element );

		try {
			final byte[] object = Base64Codec.decode( text );
			// "[B" is the JVM name for byte[], so the argument type matches a byte[] parameter
			// when doMethodPost looks up the callback.
			add( new Val( Class.forName( "[B" ), text, object ) );
		} catch ( IOException io ) {

			throw new WARFException(
					"failed to decode base64 `" + text + "'" );
		} catch ( ClassNotFoundException cnf ) {
			/* internal error */
		}

		inBase64 = false;
	}

	public void doBooleanPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doBooleanPre" );

		if ( inRestrictedAction )
			return;

		inBoolean = true;
	}

	public void doBooleanPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doBooleanPost" );

		if ( inRestrictedAction )
			return;

		final String text = getText( element );
		// Boolean.valueOf yields true only for "true" in any case, so "yes" or "1" silently become
		// false.
		final Boolean object = Boolean.valueOf( text );

		add( new Val(
				booleanClass == null ?
				( booleanClass = classForName( "java.lang.Boolean" ) ) :
				booleanClass,
				text,
				object ) );

		inBoolean = false;
	}

	public void doButtonPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doButtonPre" );

		inButton = true;
	}

	public void doButtonPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doButtonPost" );

		inButton = false;
	}

	public void doCopyrightPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doCopyrightPre" );

		inCopyright = true;
	}

	public void doCopyrightPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doCopyrightPost" );

		inCopyright = false;
	}

	public void doDoublePre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doDoublePre" );

		if ( inRestrictedAction )
			return;

		inDouble = true;
	}

	public void doDoublePost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doDoublePost" );

		if ( inRestrictedAction )
			return;

		// An empty element gives "", which Double.valueOf rejects; the NumberFormatException
		// becomes a WARFException. "1e3" is accepted and gives 1000.0.
		final String text = getText( element );

		try {

			add( new Val(
					doubleClass == null ?
					( doubleClass = classForName( "java.lang.Double" ) ) :
					doubleClass,
					text,
					Double.valueOf( text ) ) );
		} catch ( NumberFormatException nfe ) {

			throw new WARFException(
					"failed to convert `" +
					text +
					"' to Double" );
		}

		inDouble = false;
	}

	public void doIconPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doIconPre" );

		if ( inRestrictedAction )
			return;

		// The image path comes from the Icon attribute of the Icon element itself.
		final String icon = element.getAttribute( "Icon" );

		if ( isNonEmptyString( icon ) ) {

			final ImageIcon imageIcon = new ImageIcon( icon );

			final int height = imageIcon.getIconHeight();
			final int width = imageIcon.getIconWidth();

			// An image that cannot be loaded reports a size of -1, so a bad path simply leaves the
			// action with no icon instead of an empty one.
			if ( height > 0 && width > 0 )
				((AbstractAction)action).putValue( "SmallIcon", imageIcon );
		}
	}

	public void doIfPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doIfPre" );

		inIf = true;
	}

	public void doIfPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doIfPost" );

		inIf = false;
	}

	public void doIntegerPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doIntegerPre" );

		if ( inRestrictedAction )
			return;

		inInteger = true;
	}

	public void doIntegerPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doIntegerPost" );

		if ( inRestrictedAction )
			return;

		// getText does not trim, so " 5" fails Integer.valueOf and is reported as a WARFException,
		// while "5" becomes Integer 5.
		final String text = getText( element );

		try {
			final Integer object = Integer.valueOf( text );

			add( new Val(
					integerClass == null ?
					( integerClass = classForName( "java.lang.Integer" ) ) :
					integerClass,
					text,
					object ) );
		} catch ( NumberFormatException nfe ) {

			throw new WARFException(
					"failed to convert `" +
					text +
					"' to Integer" );
		}

		inInteger = false;
	}

	public void doKeyPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doKeyPre" );

		if ( inRestrictedAction )
			return;

		inKey = true;
	}

	public void doKeyPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doKeyPost" );

		if ( inRestrictedAction )
			return;

		inKey = false;
	}

	public void doListPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doListPre" );

		if ( inRestrictedAction )
			return;

		inList = true;
	}

	public void doListPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doListPost" );

		if ( inRestrictedAction )
			return;

		inList = false;
	}

	public void doLongDescriptionPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doLongDescriptionPre" );

		// Descriptions of actions inside a PropertySheet are handled, and ignored, by
		// doPropertySheetLongDescription.
		if ( inPropertySheet )
			return;

		if ( inRestrictedAction )
			return;

		final String description = getText( element );
		((AbstractAction)action).putValue( "LongDescription", description );
	}

	public void doMapPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMapPre" );

		if ( inRestrictedAction )
			return;

		inMap = true;
	}

	public void doMapPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMapPost" );

		if ( inRestrictedAction )
			return;

		inMap = false;
	}

	public void doMapEntryPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMapEntryPre" );

		if ( inRestrictedAction )
			return;

		inMapEntry = true;
	}

	public void doMapEntryPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMapEntryPost" );

		if ( inRestrictedAction )
			return;

		inMapEntry = false;
	}

	public void doMenuPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMenuPre" );

		// The enclosing menu is pushed so that doMenuPost can restore it; a null prev means this
		// Menu sits directly in the MenuBar.
		final JComponent prev = menu;

		/* if necessary, save current menu on stack */
		if ( null != prev )
			menus.push( prev );

		/* create the current menu */
		menu = new VerticallyAlignedMenu2();

		// An absent name gives the empty string as the key.
		String name = element.getAttribute( "name" );
		((VerticallyAlignedMenu2) menu).setKey(name);

		String sortHint = element.getAttribute("sortHint");

		// An absent attribute is the empty string and is skipped. A value that is not an integer
		// is only logged at debug level, and the menu keeps its own default hint.
		if ( sortHint != null && sortHint.trim().length() > 0 )
		{
			try
			{
				((VerticallyAlignedMenu2) menu).setSortHint(Integer.parseInt(sortHint.trim()));
			}
			catch ( NumberFormatException nfe )
			{
				LOG.debug("sortHint of Menu `" + name + "` is not an integer");
			}
		}

		/* add menu to prev*/
		if ( null == prev )
			menuBar.add( (JMenu)menu );
		else if ( prev instanceof JMenu )
			((VerticallyAlignedMenu2)prev).add( (JMenu)menu );
		else
			((VerticallyAlignedPopupMenu2)prev).add( (JMenu)menu );

		/* I am a menu */
		inMenu = true;

		/* optional localized name and mnemonic */
		String text = null;
		String mnemonic = null;

		/* read the Name and Mnemonic children */
		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;
				final String tagName = child.getTagName();

				if ( tagName.equals( "Name" ) )
					text = getText( child );
				else if ( tagName.equals( "Mnemonic" ) )
					mnemonic = doMnemonic( child );
			}
		}

		// Labelling example: "File" with mnemonic "f" keeps "File" because "F" occurs in it, while
		// "Open" with "x" becomes "Open(X)". The mnemonic is set in both cases.
		if ( null != text && null != mnemonic ) {
			// if mnemonic not in text, add it
			((JMenu)menu).setText(
					( -1 != text.indexOf( mnemonic ) ||
					-1 != text.indexOf( mnemonic.toUpperCase() ) ||
					-1 != text.indexOf( mnemonic.toLowerCase() ) ) ?
					text :
					new StringBuffer()
							.append( text )
							.append( '(' )
							.append( mnemonic.toUpperCase() )
							.append( ')' )
							.toString() );

			// always set the mnemonic
			((JMenu)menu).setMnemonic( mnemonic.charAt( 0 ) );
		}
		else if ( null != text )
			((JMenu)menu).setText( text );
		else if ( null != mnemonic )
			((JMenu)menu).setMnemonic( mnemonic.charAt( 0 ) );
	}

	public void doMenuPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMenuPost" );

		LOG.debug( "doMenuPost menu `" + getMenuName( menu ) + "'" );

		// Each Menu pushed a non-null predecessor, so popping here restores the enclosing menu or
		// popup for the next sibling.
		if ( !menus.empty() ) {

			menu = (JComponent)menus.pop();

			LOG.debug( "doMenuPost prev `" + getMenuName( menu ) + "'" );
		} else {

			/*
			 * empty stack - prev is top level menu
			 * of this or another menu bar
			 */
			menu = null;
			LOG.debug( "doMenuPost prev `NULL'" );
		}

		// After returning to a popup or to no menu, inMenu becomes false, so Separator and Name
		// handling switch to their popup or tool-bar branches.
		inMenu = menu instanceof JMenu;
	}

	public void doMenuItemPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMenuItemPre" );

		inMenuItem = true;

		// An absent name leaves an empty key, which doActionPost passes to the action.
		itemKey = element.getAttribute("name");
		
		String hint = element.getAttribute("sortHint");

		// With no attribute the hint stays at its current value, 50 after the previous item's
		// action reset it. An invalid value resets it to 50.
		if ( hint != null && hint.trim().length() > 0 )
		{
			try
			{
				sortHint = Integer.parseInt(hint.trim());
			}
			catch ( NumberFormatException nfe )
			{
				sortHint = 50;
				LOG.debug("sortHint for MenuItem is not int");
			}
		}
	}

	public void doMenuItemPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMenuItemPost" );

		// itemKey and sortHint are not cleared here; doActionPost does that when the item's action
		// is added.
		inMenuItem = false;
	}

	public void doMenuBarPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMenuBarPre" );

		/* create a new menu bar */
		String name = element.getAttribute( "name" );

		// Unnamed menu bars get names from the static counter, MenuBar0, MenuBar1 and so on,
		// shared by every visitor instance.
		if ( isEmptyString( name ) )
			name = new StringBuffer()
					.append( "MenuBar" )
					.append( counter++ )
					.toString();

		/* see if a menu bar is registered for this name */
		menuBar = lookupMenuBar( name );

		// A name that is already bound is rejected with a WARFException instead of being merged,
		// unlike tool bars, which are reused.
		if ( null == menuBar ) {

			/* not found, create and register a new one */
			menuBar = new JMenuBar();
			register( name, menuBar );
			// Besides its own key, each new menu bar is listed in the global "MenuBars" vector so
			// other code can find all menu bars.
			registerMultiMenuBars( name );
			inMenuBar = true;
		} else {

			/* already defined, reject the duplicate */
			throw new WARFException(
					"duplicate definition of MenuBar `" + name + "` ignored" );
		}
	}

	public void doMenuBarPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMenuBarPost" );
		inMenuBar = false;
	}

	public void doMetaPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMetaPre" );

		inMeta = true;
	}

	public void doMetaPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMetaPost" );

		inMeta = false;
	}

	public void doMethodPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMethodPre" );

		if ( inRestrictedAction )
			return;

		inMethod = true;
	}

	public void doMethodPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMethodPost" );

		if ( inRestrictedAction )
			return;

		// methodName was set by the MethodName child, whose Post runs before this one. For example
		// "com.x.Handler.open" splits into class "com.x.Handler" and method "open".
		final int lastIndexOf = methodName.lastIndexOf( '.' );

		if ( -1 == lastIndexOf )
			throw new WARFVisitorException(
					"method name `" +
					methodName +
					"' must be fully qualified" );

		final String className = methodName.substring( 0, lastIndexOf );
		final String simpleMethodName = methodName.substring( lastIndexOf + 1 );

		// A class that cannot be found is thrown as ClassNotFoundException from here and ends the
		// visit.
		final Class clazz = Class.forName( className );
		final Arg[] argv = action.getCallbackArgv();
		final Class[] parameterTypes = new Class[ argv.length ];

		// Parameter types come from the argument Args in order, so String then Integer args look
		// up open(String, Integer).
		for ( int i = 0; i < argv.length; i++ )
			parameterTypes[ i ] = argv[ i ].type;

		// getMethod needs public methods and exact types, so an Integer argument does not match an
		// int parameter and causes NoSuchMethodException.
		final Method method = clazz.getMethod( simpleMethodName, parameterTypes );

		// An instance method needs a BindName, set from the ActionHandler name attribute, so that
		// an object to call it on can be found. Static methods need none.
		if ( !Modifier.isStatic( method.getModifiers() ) ) {

			if ( null != action.getBindName() )
				callback = method;
			else
				throw new WARFVisitorException(
						"instance method `" +
						methodName +
						"' requires BindName" );
		} else
			callback = method;

		inMethod = false;
	}

	public void doMethodNamePre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMethodNamePre" );

		if ( inRestrictedAction )
			return;

		inMethodName = true;
	}

	public void doMethodNamePost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMethodNamePost" );

		if ( inRestrictedAction )
			return;

		// The fully qualified name is taken from the first text child and parsed later in
		// doMethodPost.
		methodName = getText( element );
		inMethodName = false;
	}

	/**
	 * <!ELEMENT Mnemonic (#PCDATA)>
	 */
	public void doMnemonicPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doMnemonicPre" );
	}

	/**
	 * <!ELEMENT Name (#PCDATA)>
	 */
	public void doNamePre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doNamePre" );

		inName = true;
	}

	/**
	 * <!ELEMENT Name (#PCDATA)>
	 */
	public void doNamePost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doNamePost" );

		inName = false;

		// Names of property sheets, actions and menus are read directly from their children by
		// those elements' Pre handlers, so only popup and tool-bar names are applied here.
		if ( inPropertySheet || inAction || inMenu )
			return;

		if ( inRestrictedAction )
			return;

		String name = getText( element );

		if ( inPopupMenu )
			((JPopupMenu)menu).setLabel(name);
		else if ( inToolBar )
			toolBar.setName(name);
	}

	public void doPopupMenuPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPopupMenuPre" );

		// The popup replaces the current menu without being pushed, so Menu elements nested in it
		// find it as their predecessor in doMenuPre.
		menu = new VerticallyAlignedPopupMenu2();

		// An absent name makes register fall back to "PopupMenu", so unnamed popups of the same
		// bean rebind over each other.
		register(
				element.getAttribute( "name" ),
				menu );

		inPopupMenu = true;
	}

	public void doPopupMenuPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPopupMenuPost" );

		((VerticallyAlignedPopupMenu2)menu).commit();

		inPopupMenu = false;
	}

	/**
	 * <!ELEMENT Property (Name, Value)?>
	 */
	public void doPropertyPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPropertyPre" );

		inProperty = true;
	}

	/**
	 * <!ELEMENT Property (Name, Value)?>
	 */
	public void doPropertyPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPropertyPost" );

		inProperty = false;
	}

	public void doPropertySheetPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPropertySheetPre" );

		// The children are scanned first, creating the sheet from its Name child and collecting
		// Action values and Properties, so propertySheet and hasProperty are up to date for the
		// checks below.
		doPropertySheet( element );

		// The top of the stack is the enclosing sheet; at the tree's root the parent stays null.
		PropertySheet parent = null;

		if ( !propertySheets.empty() )
			parent = (PropertySheet)propertySheets.peek();

		if ( hasProperty ) {

			// this sheet does have property children
			String sheetName = element.getAttribute( "name" );

			// A sheet whose Actions have Properties and which has a name attribute gets that name
			// as an option and is labelled by its key; otherwise it is labelled by its heading.
			if ( isNonEmptyString( sheetName ) ) {

				// the sheet is a ordinary sheet
				propertySheet.addOption( sheetName.trim() );
				((UilTreePropertiesPanel)treePropertiesPanel).addPropertySheet(
						parent,
						propertySheet,
						propertySheet.getKey() );
			} else
				((UilTreePropertiesPanel)treePropertiesPanel).addPropertySheet(
						parent,
						propertySheet,
						((UilPropertySheet)propertySheet).getHeading() );
		} else {

			// A sheet with no properties and no key is only added when it has an Action or
			// PropertySheet child, so empty grouping sheets are left out of the tree.
			if ( propertySheet.getKey() == null ) {

				// add only if the sheet has an Action
				// or PropertySheet child
				if ( subPropertySheetExist( element ) )
					((UilTreePropertiesPanel)treePropertiesPanel).addPropertySheet(
							parent,
							propertySheet,
							((UilPropertySheet)propertySheet).getHeading() );
			} else
				((UilTreePropertiesPanel)treePropertiesPanel).addPropertySheet(
						parent,
						propertySheet,
						propertySheet.getKey() );
		}

		// The sheet is pushed even when it was not added to the tree, so the pop in
		// doPropertySheetPost stays balanced.
		propertySheets.push( propertySheet );

		inPropertySheet = true;
	}

	public void doPropertySheetPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPropertySheetPost" );

		propertySheets.pop();

		// Cleared so that the next sibling sheet starts a new Properties table in
		// doPropertySheetAction.
		hasProperty = false;

		// inPropertySheet remains true while any enclosing sheet is still open, so nested Actions,
		// Names and Vals keep being skipped by the generic handlers.
		inPropertySheet = !propertySheets.empty();
	}

	public void doPropertySheetTreePre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPropertySheetTreePre" );

		// The stack is created here, so PropertySheet elements must be nested in a
		// PropertySheetTree. The panel is registered under the name attribute, or
		// "PropertySheetTree" when none is given.
		treePropertiesPanel = new TreePropertiesPanel( actionHandler );
		propertySheets = new Stack();

		register(
				element.getAttribute( "name" ),
				treePropertiesPanel );

		inPropertySheetTree = true;
	}

	public void doPropertySheetTreePost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doPropertySheetTreePost" );

		inPropertySheetTree = false;
	}

	public void doScriptPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doScriptPre" );

		inScript = true;
	}

	public void doScriptPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doScriptPost" );

		inScript = false;
	}

	/**
	 * <!ELEMENT SelectionRule EMPTY>
	 * <!ATTLIST SelectionRule minSelected CDATA #IMPLIED>
	 * <!ATTLIST SelectionRule maxSelected CDATA #IMPLIED>
	 * <!ATTLIST SelectionRule nameField   CDATA #IMPLIED>
	 * <!ATTLIST SelectionRule expr        CDATA #IMPLIED>
	 */
	public void doSelectionRulePre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doSelectionRulePost" );

		if ( inRestrictedAction )
			return;

		// Each attribute is applied independently: minSelected="1" with maxSelected="abc" sets the
		// minimum to 1, logs the bad maximum and leaves the maximum unchanged.
		String temp = element.getAttribute( "minSelected" );

		if ( isNonEmptyString( temp ) ) {

			try {

				int value = Integer.parseInt( temp );
				action.setMinSelected( value );
			} catch ( NumberFormatException nfe ) {

				LOG.error(
						"ignoring minSelected attribute `" + temp + "'",
						nfe );
			}
		}

		temp = element.getAttribute( "maxSelected" );

		if ( isNonEmptyString( temp ) ) {

			try {

				int value = Integer.parseInt( temp );
				action.setMaxSelected( value );
			} catch ( NumberFormatException nfe ) {

				LOG.error(
						"ignoring maxSelected attribute `" + temp + "'",
						nfe );
			}
		}

		temp = element.getAttribute( "nameField" );

		if ( isNonEmptyString( temp ) )
			action.setNameField( temp );

		temp = element.getAttribute( "expr" );

		// The expression text is wrapped in an Expr and stored on the action along with the other
		// selection limits.
		if ( isNonEmptyString( temp ) )
			action.setExpr( new Expr( temp ) );
	}

	public void doSeparatorPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doSeparatorPre" );

		if ( inMenu ) {

			// Separators in a JMenu carry a sort hint, 50 unless a valid integer attribute is
			// given, so sorting keeps them in place among the items.
			if ( menu instanceof JMenu )
			{
				String sortHint = element.getAttribute("sortHint");
				
				int sh = 50;
				
				if ( sortHint != null && sortHint.trim().length() > 0 )
				{
					try
					{
						sh = Integer.parseInt(sortHint.trim());
					}
					catch ( NumberFormatException nfe )
					{
						LOG.debug("sortHint for Separator is not an integer");
					}
				}
				
				((VerticallyAlignedMenu2)menu).addSeparator(sh);
			}
		}
		else if ( inPopupMenu )
		{
			// Reached when the current menu is a popup, including after a nested Menu has closed
			// and restored the popup.
			if ( menu instanceof JPopupMenu )
				((VerticallyAlignedPopupMenu2)menu).addSeparator();
		}
		else if ( inToolBar )
			toolBar.addSeparator();
	}

	public void doShortDescriptionPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doShortDescriptionPre" );

		if ( inPropertySheet )
			return;

		if ( inRestrictedAction )
			return;

		final String description = getText( element );
		((AbstractAction)action).putValue( "ShortDescription", description );
	}

	/**
	 * Builds the accelerator keystroke from the modifier and keyCode
	 * attributes; modifiers are names of java.awt.Event masks and key
	 * codes are names of java.awt.event.KeyEvent VK_ constants.
	 */
	public void doShortcutPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doShortcutPre" );

		/* set on any parse error */
		boolean error = false;

		/* accelerator mask */
		int accelerator = 0;

		/* modifier is required */
		String temp = element.getAttribute( "modifier" );

		if ( isNonEmptyString( temp ) ) {

			/* parse modifiers, can be a list */
			StringTokenizer stk = new StringTokenizer( temp, "," );

			while ( stk.hasMoreTokens() ) {

				String token = stk.nextToken();

				try {
					/* determine mask of modifier */

					accelerator += getModifierMask( token );
				} catch ( Exception e ) {

					LOG.error(
							"unknown modifier `" + token + "'",
							e );

					error = true;
				}
			}
		} else {

			LOG.error( "modifier attribute required" );
			error = true;
		}

		int keyCode = 0;

		/* keyCode is required */
		temp = element.getAttribute( "keyCode" );

		if ( isNonEmptyString( temp ) ) {

			try {
				/* determine key code */
				keyCode = getKeyCode( temp );
			} catch ( Exception e ) {

				LOG.error(
						"unknown keyCode `" + temp + "'",
						e );

				error = true;
			}
		} else {

			LOG.error( "keyCode attribute required" );
			error = true;
		}

		/* only do this if no error occured */
		if ( !error )
			keyStroke = KeyStroke.getKeyStroke( keyCode, accelerator );
	}

	final int getKeyCode( String s )
		throws
			NoSuchFieldException,
			IllegalAccessException,
			IllegalArgumentException {

		// The name is trimmed and upper-cased and prefixed with "VK_", so "f1" reads
		// KeyEvent.VK_F1. An unknown name throws NoSuchFieldException, which doShortcutPre logs.
		return ( keyEventClass == null ?
				( keyEventClass = classForName( "java.awt.event.KeyEvent" ) ) :
				keyEventClass ).
				getDeclaredField( new StringBuffer()
						.append( "VK_" )
						.append( s.trim().toUpperCase() )
						.toString() ).
				getInt( null );
	}

	final int getModifierMask( String s )
		throws
			NoSuchFieldException,
			IllegalAccessException,
			IllegalArgumentException {

		// " alt " becomes "ALT_MASK", read as a static int from java.awt.Event; unknown names
		// throw NoSuchFieldException.
		return ( eventClass == null ?
				( eventClass = classForName( "java.awt.Event" ) ) :
				eventClass ).
				getDeclaredField( new StringBuffer()
						.append( s.trim().toUpperCase() )
						.append( "_MASK" )
						.toString() ).
				getInt( null );
	}

	public void doStringPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doStringPre" );

		if ( inRestrictedAction )
			return;

		inString = true;
	}

	public void doStringPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doStringPost" );

		if ( inRestrictedAction )
			return;

		// The String Val collects its parts in order. For example, "Hello <Var>user</Var>!" gives
		// "Hello ", Var(user) and "!". Text is kept untrimmed, comments are skipped, and any other
		// child throws.
		Arg arg = new Val(
				stringClass == null ?
				( stringClass = classForName( "java.lang.String" ) ) :
				stringClass );

		/* visit all children */
		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.TEXT_NODE == nodeType ) {

				final String text = ((Text)node).getData();
				arg.list.add( text );
			} else if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;

				final String tagName = child.getTagName();

				if ( "Var".equals( tagName ) ) {

					final String name = getText( child );
					// The Var child's own Post already ran but did not add itself because inString
					// was set, so it is added here exactly once.
					arg.list.add( new Var( name ) );
				} else
					throw new WARFVisitorException(
							"unexpected element `" +
							element.getTagName() +
							"'" );
			} else if ( Node.COMMENT_NODE == nodeType ) {
				/* skip */
			} else
				throw new WARFVisitorException(
						"unexpected element `" +
						element.getTagName() +
						"'" );
		}

		add( arg );

		inString = false;
	}

	/**
	 * Start a new ToolBar
	 */
	public void doToolBarPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doToolBarPre" );

		final String name = element.getAttribute( "name" );

		/*
		 * see if a tool bar is registered
		 */
		toolBar = lookupToolBar( name );

		// Unlike MenuBar, a name already bound reuses the existing tool bar, so several WARF
		// elements can add buttons to the same bar.
		if ( null == toolBar ) {

			/* not found, create and register a new one */
			toolBar = new JToolBar();
			register( name, toolBar );
		}

		inToolBar = true;
	}

	/**
	 * End of ToolBar
	 */
	public void doToolBarPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doToolBarPost" );

		inToolBar = false;
	}

	public void doURLPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doURLPre" );

		if ( inRestrictedAction )
			return;

		inURL = true;
	}

	public void doURLPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doURLPost" );

		if ( inRestrictedAction )
			return;

		final Arg arg = new Val(
				urlClass == null ?
				( urlClass = classForName( "java.net.URL" ) ) :
				urlClass );

		/* visit all children */
		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.TEXT_NODE == nodeType ) {

				// URL text is trimmed, unlike String text, so whitespace around an address does
				// not end up in the URL.
				final String text = ((Text)node).getData().trim();
				arg.list.add( text );
			} else if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;

				final String tagName = child.getTagName();

				if ( "Var".equals( tagName ) ) {

					final String name = getText( child );
					arg.list.add( new Var( name ) );
				} else
					throw new WARFVisitorException(
							"unexpected element `" +
							element.getTagName() +
							"'" );
			} else if ( Node.COMMENT_NODE == nodeType ) {
				/* skip */
			} else
				throw new WARFVisitorException(
						"unexpected element `" +
						element.getTagName() +
						"'" );
		}

		add( arg );

		inURL = false;
	}

	public void doValPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doValPre" );

		if ( inRestrictedAction )
			return;

		inVal = true;
	}

	public void doValPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doValPost" );

		// Vals inside a PropertySheet were already turned into sheet options by
		// doPropertySheetVal.
		if ( inPropertySheet )
			return;

		if ( inRestrictedAction )
			return;

		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		// Only a Val with exactly one text child produces an argument; an empty Val or one with
		// mixed children adds nothing.
		if ( 1 == length ) {

			final Node node = nodeList.item( 0 );

			final short nodeType = node.getNodeType();

			if ( Node.TEXT_NODE == nodeType ) {

				final String text = ((Text)node).getData();

				// The text is passed as both the Val's text and its value, and is also appended to
				// its list, matching the way String args hold their parts.
				final Arg arg = new Val(
						stringClass == null ?
						( stringClass = classForName( "java.lang.String" ) ) :
						stringClass,
						text,
						text );
				arg.list.add( text );

				add( arg );
			}
		}

		inVal = false;
	}

	public void doValuePre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doValuePre" );

		inValue = true;
	}

	public void doValuePost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doValuePost" );
		inValue = false;
	}

	public void doVarPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doVarPre" );

		if ( inRestrictedAction )
			return;

		inVar = true;
	}

	public void doVarPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doVarPost" );

		if ( inRestrictedAction )
			return;

		final String name = getText( element );

		// A Var directly in an ArgList or Array becomes its own argument; one inside String or URL
		// is collected by that parent's Post instead.
		if ( !( inString || inURL ) )
			add( new Var( name ) );

		inVar = false;
	}

	public void doVersionPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doVersionPre" );

		inVersion = true;
	}

	public void doVersionPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doVersionPost" );

		inVersion = false;
	}

	public void doWARFPre( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doWARFPre" );

		inWARF = true;
	}

	public void doWARFPost( Element element )
		throws Exception {

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "doWARFPost" );

		inWARF = false;
	}

	// ////////////////////////
	// helper methods

	final String getText( Element element ) {

		// Only a first child that is a text node counts. <Name><!--c-->File</Name> therefore
		// yields "", as does an element with no children.
		String text = "";

		if ( element.hasChildNodes() ) {

			final Node firstChild = element.getFirstChild();

			if ( firstChild.getNodeType() == Node.TEXT_NODE )
				text = ((Text)firstChild).getData();
		}

		return text;
	}

	final void add( Arg arg ) {

		// Outside any Array the value goes to argList, so such values must sit inside an ArgList,
		// which created that list.
		if ( stk.empty() )
			/* top-level */
			argList.add( arg );
		else
			/*
			 * embedded, the list on top of the stack belongs to the
			 * enclosing Array.
			 */
			((List)stk.peek()).add( arg );
	}

	/**
	 * getAttribute
	 */
	private String getAttribute( Element element, String attribute, String defaultValue,
			String[] allowedValues ) {

		// Matching is exact and case-sensitive after trimming: type="Boolean" is not in the
		// allowed list and falls back to "string".
		String value = element.getAttribute( attribute ).trim();

		if ( value == null || value.length() == 0 )
			return defaultValue;

		for ( int i = 0; i < allowedValues.length; i++ )
			if ( allowedValues[ i ].equals( value ) )
				return allowedValues[ i ];

		return defaultValue;
	}

	private boolean isEmptyString( String s ) {

		// Whitespace-only strings count as non-empty, so name=" " is used as a real name.
		return ( null == s || s.length() == 0 );
	}

	private boolean isNonEmptyString( String s ) {

		return !isEmptyString( s );
	}

	/** generate name for a widget  */
	private String getDefaultName( Object widget ) {

		// Returns null for any other widget type; key() then turns that into "<bean>.null".
		String name = null;

		if ( widget instanceof Action )
			name = "Action";
		else if ( widget instanceof JButton )
			name = "Button";
		else if ( widget instanceof JMenuBar )
			name = "MenuBar";
		else if ( widget instanceof JPopupMenu )
			name = "PopupMenu";
		else if ( widget instanceof JToolBar )
			name = "ToolBar";
		else if ( widget instanceof UilPropertiesPanel )
			name = "PropertySheetTree";

		return name;
	}

	private String getMenuName( JComponent menu ) {

		String name = null;

		if ( menu instanceof JMenu )
			name = ((JMenu)menu).getText();
		else if ( menu instanceof JPopupMenu )
			name = ((JPopupMenu)menu).getLabel();
		else if ( null == menu )
			name = "NULL";
		else {

			// Used only in log text; an unexpected component type is logged and shown as "?".
			LOG.error(
					"expected JMenu or JPopupMenu got `" +
					menu.getClass().getName() +
					"'" );

			name = "?";
		}

		return name;
	}

	/** encode bean name and widget name to generate key */
	private String key( String name ) {

		// Example: bean "editor" and name "File" give "editor.File", the key used by both lookup
		// and register.
		return new StringBuffer()
				.append( getBeanName() )
				.append( "." )
				.append( name )
				.toString();
	}

	public static void cleanUp() {

		// Clears the static record of missed names, shared by all visitors, so repeat-lookup
		// warnings begin afresh.
		requestedWidgetNames.clear();
	}

	/**
	 * lookup widget
	 *
	 * @exception com.syrerio.netview.registry.NamingException thrown
	 * when lookup fails
	 */
	private Object lookup( String name )
		throws NamingException {

		Object object = null;

		try {

			// A missing binding yields null rather than an exception. The first miss for a name is
			// only recorded, and later misses for the same name log a warning.
			object = ((DefaultRegistry)WARFRegistry.getInstance()).lookup( key( name ) );
		} catch ( NameNotFoundException e ) {
			/* warn only when the same name is requested again */
			if ( requestedWidgetNames.contains( name ) )
				LOG.warn( "lookup `" + key( name ) + "' " + e );
			else
				requestedWidgetNames.add( name );
		}

		if ( LOG.isDebugEnabled() )
			LOG.debug( "lookup `" + key( name ) +
					"' returning `" + object + "'" );

		return object;
	}

	/** lookup menu bar */
	private JMenuBar lookupMenuBar( String name )
		throws NamingException {

		// An empty name draws a new counter value here too, so each unnamed lookup gets a fresh
		// name that cannot already be bound.
		if ( isEmptyString( name ) )
			name =
					new StringBuffer()
							.append( "MenuBar" )
							.append( counter++ )
							.toString();

		return (JMenuBar)lookup( name );
	}

	/** lookup tool bar */
	private JToolBar lookupToolBar( String name )
		throws NamingException {

		// "ToolBar" matches the default that register takes from getDefaultName, so an unnamed
		// tool bar is found again by later unnamed ToolBar elements of the same bean.
		if ( isEmptyString( name ) )
			name = "ToolBar";

		return (JToolBar)lookup( name );
	}

	/**
	 * register a widget
	 */
	private void register( String name, Object widget )
		throws NamingException {

		if ( isEmptyString( name ) )
			name = getDefaultName( widget );

		if ( LOG.isDebugEnabled() )
			LOG.debug(
					"registering `" + key( name ) +
					"' widget `" + widget + "'" );

		((DefaultRegistry)WARFRegistry.getInstance()).rebind(
				key( name ),
				widget );
	}

	private void registerMultiMenuBars( String name )
		throws Exception {

		Vector menuBars = null;

		try {

			// The "MenuBars" key has no bean prefix, so one vector collects menu-bar keys from all
			// beans; it is created and bound on first use.
			menuBars =
					(Vector)((DefaultRegistry)WARFRegistry.getInstance()).lookup( "MenuBars" );
		} catch ( NameNotFoundException anfe ) {

			menuBars = new Vector();
			((DefaultRegistry)WARFRegistry.getInstance()).bind( "MenuBars", menuBars );
		}

		// The prefixed key is checked, so the same menu-bar name under two beans is allowed, but
		// under one bean it is rejected.
		if ( menuBars.contains( key( name ) ) ) {

			throw new WARFException(
					"duplicate menu bar definition, ignored" );
		}

		menuBars.add( key( name ) );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "registering `" + key( name ) +
					"` in MenuBars" );
	}

	/** handle property sheets */
	private void doPropertySheet( Element element )
		throws Exception {

		// Only direct Action and Name children are read. Nested PropertySheets are handled when
		// their own Pre handler runs.
		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;
				final String tagName = child.getTagName();

				if ( tagName.equals( "Action" ) )
					doPropertySheetAction( child );
				else if ( tagName.equals( "Name" ) )
					doPropertySheetName( child );
			}
		}
	}

	/** handle property sheets */
	private void doPropertySheetAction( Element element )
		throws Exception {

		/* walk the childen */

		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;
				final String tagName = child.getTagName();

				if ( "Val".equals( tagName ) )
					doPropertySheetVal( child );
				else if ( "Name".equals( tagName ) )
					doPropertySheetName( child );
				else if ( "Property".equals( tagName ) ) {

					// One Properties table is started at the first Property of the sheet, and
					// later Property children, even in other Actions of the same sheet, join it
					// until doPropertySheetPost clears hasProperty.
					if ( !hasProperty ) {

						properties = new Properties();
						hasProperty = true;
					}

					doProperty( child );
				} else if ( "Mnemonic".equals( tagName ) )
					doPropertySheetMnemonic( child );
				else if ( "ShortDescription".equals( tagName ) )
					doPropertySheetShortDescription( child );
				else if ( "LongDescription".equals( tagName ) )
					doPropertySheetLongDescription( child );
				else
					LOG.warn( "ignoring PropertySheet child element" +
							" `" + tagName + "'" );
			}
		}

		if ( hasProperty ) {

			// The table is built from the display names, values and editable flags collected by
			// doProperty, and placed in a BorderLayout panel as the sheet's property pane.
			propertySheet.addAdditionalValue( properties );

			AttributeValueTable table = new AttributeValueTable(
					properties.getDisplayNames(),
					properties.getValues(),
					properties.getEditables() );

			JPanel panel = new JPanel();
			panel.setLayout( new BorderLayout() );
			panel.add( table, BorderLayout.CENTER );

			propertySheet.addPropertyPane( panel );
		}
	}

	/** handle property sheets */
	private void doPropertySheetName( Element element ) {

		/* create a property sheet */
		String name = getText( element );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "create propertySheet name: (" + name + ")" );

		// Each Name creates a new sheet, replacing whichever sheet propertySheet referred to
		// before.
		propertySheet = new PropertySheet( name, "", null );
	}

	/** handle property sheets */
	private void doPropertySheetMnemonic( Element element ) {

		LOG.debug( "ignoring PropertySheet Mnemonic" );
	}

	/** handle property sheets */
	private void doPropertySheetShortDescription( Element element ) {

		LOG.debug( "ignoring PropertySheet ShortDescription" );
	}

	private void doPropertySheetLongDescription( Element element ) {

		LOG.debug( "ignoring PropertySheet LongDescription" );
	}

	/** handle property sheets */
	private void doPropertySheetVal( Element element ) {

		String text = getText( element );
		// Inside a sheet's Action, each Val's text becomes an option of the current sheet rather
		// than a callback argument.
		propertySheet.addOption( text );
	}

	/** handle property sheets */
	private void doProperty( Element element ) {

		// Defaults apply when the attribute is missing or not in the allowed list: type "string"
		// and edit "noEdit".
		String type = getAttribute(
				element,
				"type",
				"string",
				PropertyTypes );

		String edit = getAttribute(
				element,
				"edit",
				"noEdit",
				PropertyEdits );

		String sheetName = element.getAttribute( "name" );
		String name = "";
		Object value = null;

		boolean hasName = false;
		boolean hasValue = false;

		/* walk the childen */

		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;
				String text = getText( child );

				if ( child.getTagName().equals( "Name" ) ) {

					// A second Name or Value child throws, so each Property has at most one of
					// each.
					if ( hasName )
						throw new WARFVisitorException(
								"more than one name tag found '" + text + "'" );

					name = text;
					hasName = true;
				} else if ( child.getTagName().equals( "Value" ) ) {

					if ( hasValue )
						throw new WARFVisitorException(
								"more than one value tag found '" + text + "'" );

					// "string" and "int" values both stay as text, "boolean" becomes a Boolean,
					// and "enum" leaves the value null.
					if ( type.equals( "string" ) ||
							type.equals( "int" ) )
						value = text;
					else if ( type.equals( "boolean" ) )
						value = new Boolean( text );

					hasValue = true;
				}
			}
		}

		// With no Name child the property is added under the empty name; sheetName is the empty
		// string when the attribute is absent.
		properties.add( name, value, edit, type, sheetName );
	}

	public String doMnemonic( Element element )
		throws Exception {

		// Returns the text only when it is exactly one character inside an Action or Menu. "ab" is
		// logged and null returned, so the label keeps no mnemonic.
		String mnemonic = getText( element );

		if ( isNonEmptyString( mnemonic ) ) {

			if ( 1 == mnemonic.length() ) {

				if ( inAction || inMenu )
					return mnemonic;
				else
					LOG.error(
							"content model error -- " +
							"Mnemonic not in Menu or Action" );
			} else
				LOG.error(
						"Mnemonic must be a single character" +
						" -- ignoring `" + mnemonic + "'" );
		}

		return null;
	}

	/** used in doPropertySheet */
	private boolean subPropertySheetExist( Element element ) {

		boolean hasPropertyChild = false;
		boolean hasActionChild = false;

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "subPropertySheetExist" );

		final NodeList nodeList = element.getChildNodes();
		final int length = nodeList.getLength();

		// Stops at the first Action or PropertySheet child; text nodes and other element tags do
		// not count.
		for ( int i = 0; i < length; i++ ) {

			final Node node = nodeList.item( i );
			final short nodeType = node.getNodeType();

			if ( Node.ELEMENT_NODE == nodeType ) {

				final Element child = (Element)node;
				final String tagName = child.getTagName();

				if ( "Action".equals( tagName ) ) {

					hasActionChild = true;

					break;
				} else if ( "PropertySheet".equals( tagName ) ) {

					hasPropertyChild = true;

					break;
				}
			}
		}

		if ( ENTRY.isDebugEnabled() )
			ENTRY.debug( "subPropertySheetExist returns " + ( hasActionChild ||
					hasPropertyChild ) );

		return hasActionChild || hasPropertyChild;
	}

	// static dcl's

	/** logging category */
	static final Category LOG =
			Category.getInstance( WARFVisitor.class.getName() );

	/** entry category */
	static final Category ENTRY =
			Category.getInstance( WARFVisitor.class.getName() + ".entry" );

	/** cached class objects */
	static Class
			objectClass,
			integerClass,
			doubleClass,
			booleanClass,
			stringClass,
			urlClass,
			eventClass,
			keyEventClass;

	/**
	 * acts like Class.forName, except that a missing class raises
	 * NoClassDefFoundError.
	 */
	static Class classForName(String name) {

		try {

			// Used to fill the cached class fields lazily on first use, so each lookup by name
			// runs only while its field is still null.
			return Class.forName(name);
		} catch (ClassNotFoundException cnf) {
			// A missing core class is turned into an Error, so callers inside field-caching
			// expressions need no throws clause for it.
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}
}
