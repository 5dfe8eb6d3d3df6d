package com.syrerio.netview.warf2;

import com.syrerio.netview.event.ActionAdapter;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
import com.syrerio.netview.registry.DefaultRegistry;
import com.syrerio.netview.registry.NamingException;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Category;

/**
 * An action widget implementation.
 */
public class WARFAction extends ActionAdapter implements ListDataListener,
    WARFConstants {
    static final Category LOG = Category.getInstance(WARFAction.class.getName());
    static final int UNDEFINED_SIZE = -1;
    static final String DEFAULT_NAME_FIELD = "Selection Name";
    /**
     * A single shared connection is taken once per action from the connection's getInstance.
     */
    private final OVwdbConnection conn = OVwdbConnection.getInstance();
    private String bindName = null;
    private int min = UNDEFINED_SIZE;
    private int max = UNDEFINED_SIZE;
    private String key = null;
    private int sortHint = 50;
    private String[] name = { DEFAULT_NAME_FIELD };
    private Expr expr = null;
    private String[] selection = null; // OVw selection
    private Arg[] argv = null;
    private boolean isSelectRelated = false;

    /**
     * Create an action with no command.
     *
     * @see ActionAdapter#ActionAdapter()
     */
    public WARFAction() {
        super();
    }

    /**
     * Create an action with the given command.
     *
     * @param cmd    The cmd for this widget.
     */
    public WARFAction(Object cmd) {
        super(cmd);
    }

    /**
     * Return event handler bind-name.
     *
     * @return The event handler bind-name.
     */
    public final String getBindName() {
        return this.bindName;
    }

    /**
     * Set event handler bind-name.
     *
     * @param name  The event handler bind-name.
     */
    public final void setBindName(String name) {
        this.bindName = name;
    }


    /**
     * Return the value of the minimum number of items to allow.
     *
     * @return The current minimum value.
     * @see #setMinSelected
     */
    public final int getMinSelected() {
        return this.min;
    }

    /**
     * Set the value of the minimum number of items to allow.
     *
     * @param min    The new minimum value.
     * @see #getMinSelected
     */
    public final void setMinSelected(int min) {
        this.min = min;
        // Setting any selection constraint (size bounds, name field, expression) marks the action
        // as selection-related. Only setSelectRelated clears the flag.
        setSelectRelated(true);
    }

    /**
     * Return the value of the maximum number of items to allow.
     *
     * @return The current maximum value.
     * @see #setMaxSelected
     */
    public final int getMaxSelected() {
        return this.max;
    }

    /**
     * Set the value of the maximum number of items to allow.
     *
     * @param max    The new maximum value.
     * @see #getMaxSelected
     */
    public final void setMaxSelected(int max) {
        this.max = max;
        setSelectRelated(true);
    }

    /**
     * Sets this menu item's key, will be 'null' for non-keyable warf menu
     * items.
     *
     * @param key  The key
     */
    public void setKey(String key) {
        // A null or blank key is ignored and any previous key is kept. Other keys are stored
        // trimmed, so "  k " becomes "k".
        if (key == null || key.trim().length() <=0)
            return;
        this.key = key.trim();
    }

    /**
     * Returns this menu item's key.
     *
     * @return The key for this menu item, may be 'null'.
     */
    public String getKey() {
        return key;
    }
    
    /**
     * Set the sorthint for this menu item.
     *
     * @param sort  The sort hint for this menu item.  
     */
    public void setSortHint(int sort) {
        // The hint is clamped to 0..100 rather than rejected. For example, 150 is stored as 100
        // and -5 is stored as 0.
        if (sort > 100) {
        	sort = 100;
        	LOG.error("SortHint for JMenuItem exceeds the max value, set to max value.");
        }
        else if (sort < 0) {
	    	sort = 0;
	    	LOG.error("SortHint for JMenuItem is less than the min value, set to min value.");
        }
        sortHint = sort;
    }
    
    /**
     * Returns this menu item's sort hint.
     *
     * @return Sort hint for this menu item.
     */
    public int getSortHint() {
        return sortHint;
    }

    /**
     * Return the object field that identifies the name.
     *
     * @return The current name field.
     * @see #setNameField
     */
    public final String[] getNameField() {
        return this.name;
    }

    /**
     * Return the name field for a given index.
     *
     * @param i    Index.
     * @return The name field for the given index.
     */
    public final String getNameField(int i) {
        return this.name[i];
    }

    /**
     * Set the object field that identifies the name.
     *
     * @param n    The new name field.
     * @see #getNameField
     */
    public final void setNameField(String[] n) {
        this.name = n;
        setSelectRelated(true);
    }

    /**
     * Set the object field identified by an index that identifies the name.
     *
     * @param i    Index.
     * @param n    The new name field.
     * @see #getNameField
     */
    public final void setNameField(int i, String n) {
        // Writes into the existing array, so i must be within the current field list.
        this.name[i] = n;
        setSelectRelated(true);
    }

    /**
     * Set the object field that identifies the name. The value of
     * <code>n</code> is interpreted as a comma-separated list of field names.
     *
     * @param n    Comma-separated name field list
     */
    public void setNameField(String n) {
        // A null or empty string keeps the current fields but still marks the action as
        // selection-related.
        if (null != n && n.length() > 0) {
            // StringTokenizer drops empty tokens but does not trim, so "a,,b" gives {"a","b"} and
            // "a, b" gives {"a"," b"}.
            StringTokenizer strtok = new StringTokenizer(n, ",");
            this.name = new String[strtok.countTokens()];
            for (int i = 0; i < this.name.length; i++) {
                this.name[i] = strtok.nextToken();
            }
        }
        setSelectRelated(true);
    }

    /**
     * Return the expression used to determine if this widget is active.
     *
     * @return The current expression.
     * @see #setExpr
     */
    public final Expr getExpr() {
        return this.expr;
    }

    /**
     * Set the expression used to determine if this widget is active.
     *
     * @param e    The new expression.
     * @see #getExpr
     */
    public final void setExpr(Expr e) {
        this.expr = e;
        setSelectRelated(true);
    }

    /**
     * Return the OVw selection list.
     *
     * @return The OVw selection.
     * @see #setOVwSelection
     */
    public final String[] getOVwSelection() {
        return this.selection;
    }

    /**
     * Return the selected item at the given index, or null if there is none.
     *
     * @param i    The index to look for.
     * @return Returns the item at the index in the selection list.
     */
    public final String getOVwSelection(int i) {
        // Returns null when there is no selection or the index is past its end. A negative index
        // still throws.
        if (selection!=null &&i<selection.length)
            return this.selection[i];
        else return null;
    }

    /**
     * Set the OVw selection list.
     *
     * @param sel    The new OVw selection.
     * @see #getOVwSelection
     */
    public final void setOVwSelection(String[] sel) {
        this.selection = sel;
    }

    /**
     * Set the OVw selection list.
     *
     * @param i    The position in the sel array to set
     * @param sel  The new OVw selection.
     * @see #getOVwSelection
     */
    public final void setOVwSelection(int i, String sel) {
        // The selection array must already exist and be long enough.
        this.selection[i] = sel;
    }

    /**
     * Initialize this WARF action. This call sets the enable state based
     * on the size rule for an empty selection.
     */
    public void initialize() {
            // The action starts out enabled only if an empty selection satisfies the size bounds.
            // For example, min=1 leaves it disabled until something is selected.
            setEnabled(evalSize(0));
    }

    /**
     * Evaluate the selection rule. Return true if and only if
     * {@link #evalSize(int) evalSize}, {@link #evalNameField evalNameField},
     * and {@link #evalExpr(ListModel) evalExpr} return true for all the
     * elements in the list model.
     *
     * @param sel    The selection list.
     * @see ListModel
     */
    public final boolean evalSelectionRule(ListModel sel) {
        // The checks short-circuit left to right. evalNameField runs only when the size rule
        // passes. It replaces the OVw selection only when it returns true, so after a failed check
        // the selection keeps its earlier value.
        return evalSize(sel) && evalNameField(sel) && evalExpr(sel);
    }

    /**
     * Evaluate selection criteria based on the size of the OVw selection
     * list. The size of the OVw selection list must be at least the
     * minimum selected size and at most the maximum selected size.
     *
     * @param size    Size.
     * @return Returns <code>true</code> if and only if the size of the
     *        OVw selection list is between the minimum and maximum
     *        selected size values.
     */
    public final boolean evalSize(int size) {
        int min = getMinSelected();
        int max = getMaxSelected();
        int signum = 0;
        boolean ok;
        // UNDEFINED_SIZE (-1) leaves that bound open. With min=1 and max undefined, size 0 fails
        // and size 5 passes. With min undefined and max=1, size 2 fails.
        if (UNDEFINED_SIZE == min) {
            if (UNDEFINED_SIZE == max) {
                ok = true;
            } else {
                ok = size <= max;
            }
        } else {
            if (UNDEFINED_SIZE == max) {
                ok = size >= min;
            } else {
                ok = size >= min && size <= max;
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("evalSize return '"+ok+"'");
        }
        return ok;
    }

    /**
     * Evaluate selection criteria based on the size of the list model argument.
     *
     * @param sel    Selection list.
     * @return Returns <code>true</code> if and only if the size of the list
     *        model is between the minimum and maximum selected size values.
     * @see #evalSize(int)
     */
    public final boolean evalSize(ListModel sel) {
        return evalSize(sel.getSize());
    }

    /**
     * Evaluate selection criteria based on existence of a field in the
     * selected objects.
     *
     * @param sel    Selection list.
     * @return Returns <code>true</code> if and only if all the selected
     *        objects have values for the name fields.
     * @see #getNameField
     */
    public final boolean evalNameField(ListModel sel) {
        String nameField [] = getNameField();
        String n [] = new String[sel.getSize()];
        for (int i = 0; i < sel.getSize(); i++) {
            // The list model must hold OVwObjectId elements, or the cast fails.
            OVwObjectId oid = (OVwObjectId)sel.getElementAt(i);
            
            //Check each 'key' for a name until one is found
            n[i] = null;
            // Name fields are tried in order and the first non-null value wins. For example, with
            // fields {"Selection Name", "IP Address"} the second is read only when the first is
            // missing.
            for(int j=0; j<nameField.length; j++) {
                String name = (String)conn.getOVwObjectField(oid, nameField[j]);
                if(null != name) {
                    n[i] = name;
                    break;
                }
            }
            
            // A single object without any of the name fields fails the rule for the whole
            // selection.
            if (null == n[i]) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("evalNameField returns false");
                }
                return false;
            }
            // For the LaunchServerAppHandler bind name, the found name is replaced by the object
            // id as a decimal string. The object must still have one of the name fields, or the
            // check fails first.
            if(getBindName()!=null && getBindName().equals("LaunchServerAppHandler")) {
                n[i] = Integer.toString(oid.intValue());
            }
        }
        
        //Update selection with the names found
        setOVwSelection(n);
        if (LOG.isDebugEnabled()) {
            LOG.debug("evalNameField returns true");
        }
        return true;
    }

    /**
     * Evaluate selection criteria based on an expression. Evaluating the
     * expression against the list must result in a <i>true</i> value. Each
     * element of the sel array is evaluated separately and no expression
     * references across the array are permitted.
     *
     * @param sel    Selection list.
     * @return Returns <code>true</code> if and only if the expression
     *        evaluates to true for each of the objects in the list model.
     * @see #getExpr
     */
    public final boolean evalExpr(ListModel sel) {
        Expr expr = getExpr();
        // With no expression every selection passes, and so does an empty list.
        if (null != expr) {
            for (int i = 0; i < sel.getSize(); i++) {
                OVwObjectId oid = (OVwObjectId)sel.getElementAt(i);
                // Each object is checked on its own and the first false value stops the scan.
                if (false == expr.eval(conn.getOVwObject(oid))) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("evalExpr returns false");
                    }
                    return false;
                }
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("evalExpr returns true");
        }
        return true;
    }

    /**
     * Invoke the callback for the event source with the evaluated argument
     * list arguments.
     *
     * @param e    The action event.
     * @see #evalCallbackArgv
     */
    public void actionPerformed(ActionEvent e) {
        try {
            Object target = getEventHandler();
            // A handler set on the adapter takes precedence. The registry is consulted only when
            // there is none and a bind name is set.
            if (null == target && getBindName()!=null) 
                target = ((DefaultRegistry)WARFRegistry.getInstance()).lookup(getBindName());
            Method callback = (Method)getCallback(e.getSource());
            // If no target was found, the target is null, which Method.invoke accepts only for a
            // static callback.
            callback.invoke(target, evalCallbackArgv());
        } catch (NamingException ex) {
            LOG.error("actionPerformed registry lookup failed", ex);
        } catch (WARFException ex) {
            LOG.error("actionPerformed eval of argument failed", ex);
        } catch (IllegalAccessException ex) {
            LOG.error("actionPerformed", ex);
        } catch (InvocationTargetException ex) {
            LOG.error("actionPerformed", ex);
        }
    }

    /**
     * Return the callback argument list.
     *
     * @return The argument list.
     * @see #setCallbackArgv(Arg[])
     */
    public final Arg[] getCallbackArgv() {
        return this.argv;
    }

    /**
     * Return a single element from the argument array.
     *
     * @param i    Index into the argv array..
     * @return The argument array element.
     * @see #getCallbackArgv()
     */
    public final Arg getCallbackArgv(int i) {
        return this.argv[i];
    }

    /**
     * Set the callback argument list.
     *
     * @param l    The argument list.
     * @see #getCallbackArgv()
     */
    public final void setCallbackArgv(Arg[] l) {
        this.argv = l;
    }

    /**
     * Set a single element of the the callback argument list.
     *
     * @param i    Index into the argv array.
     * @param l    The argument list element.
     * @see #getCallbackArgv()
     */
    public final void setCallbackArgv(int i, Arg l) {
        this.argv[i] = l;
    }

    /**
     * Evaluate the argument list. Each element of the argument array is
     * evaluated by asking the <i>i'th</i> arg to {@link Arg#eval eval},
     * where <i>i</i> is the index into the argument array.
     *
     * @return The evaluated argument list as an array of objects.
     *
     * @exception WARFException  Thrown if the <code>Arg.eval()</code> fails.
     * @see #getCallbackArgv()
     * @see #setCallbackArgv(Arg[])
     */
    public final Object[] evalCallbackArgv() throws WARFException {
        // argv must have been set before the action fires.
        Object[] eval = new Object[this.argv.length];
        for (int i = 0; i < eval.length; i++) {
            // Each Arg is passed this action, so it can read the selection and other state held
            // here.
            eval[i] = this.argv[i].eval(this);
        }
        return eval;
    } // evalCallbackArgv():Object[]
    /**
     * Set if this widget's argv's constraint check depends on selection
     * 
     * @param value the flag to set
     */
    public void setSelectRelated(boolean value){
    	isSelectRelated = value;
    }
    
    /**
     * @return true if this widget's argv's constraint check depends on
     *         selection, false otherwise.
     */
    public boolean isSelectRelated(){
    	return isSelectRelated;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // ListDataListener interface implementation
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Contents changed.
     *
     * @param e  List data event.
     */
    public void contentsChanged(ListDataEvent e) {
        ListModel sel = (ListModel)e.getSource();
        // The enabled state is recomputed from the whole list on every change, so adds and removes
        // simply reuse this path.
        setEnabled(evalSelectionRule(sel));
    }

    /**
     * Interval added.
     *
     * @param e  List data event.
     */
    public void intervalAdded(ListDataEvent e) {
        contentsChanged(e);
    }

    /**
     * Interval removed.
     *
     * @param e  List data event.
     */
    public void intervalRemoved(ListDataEvent e) {
        contentsChanged(e);
    }

} // class WARFAction
