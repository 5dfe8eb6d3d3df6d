package com.syrerio.netview.warf2;

import com.syrerio.netview.event.ActionAdapter;
import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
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
 * Specifies associated UI object click event is related to
 * single or multiple OVw database object(s).
 *
 */
public class WARFAction extends ActionAdapter implements ListDataListener,
                                                         WARFConstants {

    final static Category LOG = Category.getInstance(WARFAction.class.getName());

    /**
     * Marks the minimum or maximum selection size as unset.
     */
    final static int UNDEFINED_SIZE = -1;

    /**
     * Preferred database field from which to fetch database object names,
     * so as to display them to the user.
     */
    final static String DEFAULT_NAME_FIELD = "Selection Name";

    public WARFAction() { }

    public WARFAction(Object e) { super(e); }

    public final String getBindName() { return bindName; }

    public final void setBindName(String s) { bindName = s; }

    public final int getMinSelected() { return min; }

    /**
     * Setting min, max, the name fields or the expression marks this action as selection-related.
     */
    public final void setMinSelected(int i) {
        min = i;
        setSelectRelated(true);
    }

    public final int getMaxSelected() { return max; }

    public final void setMaxSelected(int i) {
        max = i;
        setSelectRelated(true);
    }

    /**
     * A null or blank value keeps the previous key. Otherwise the key is stored trimmed.
     */
    public void setKey(String s) {
        if (null != s && s.trim().length() > 0)
            key = s.trim();

    }

    public String getKey() {
        return key;
    }

    /**
     * Clamped to [0,100]: 150 becomes 100 and -3 becomes 0, each logged as an error.
     */
    public void setSortHint(int i) {
        if (i > 100) {
            sortHint = 100;
            LOG.error("SortHint for JMenuItem exceeds the max value, set to max value.");
        } else if (i < 0) {
            sortHint = 0;
            LOG.error("SortHint for JMenuItem is less than the min value, set to min value.");
        } else
            sortHint = i;
    }

    public int getSortHint() {
        return sortHint;
    }

    public final String[] getNameField() { return name; }

    public final String getNameField(int i) { return name[i]; }

    public final void setNameField(String[] ss) {
        name = ss;
        setSelectRelated(true);
    }

    public final void setNameField(int i, String s) {
        name[i] = s;
        setSelectRelated(true);
    }

    /**
     * Comma-separated and tried in order; e.g. "A,B" gives two fields. StringTokenizer drops empty
     * tokens ("A,,B" still gives two) and does not trim spaces. Null or empty input keeps the
     * current fields but still sets the flag.
     */
    public void setNameField(String namefield) {
        // set sizes of name[] as necessary
        if (null != namefield && namefield.length() > 0) {
            StringTokenizer st = new StringTokenizer(namefield, ",");
            name = new String[st.countTokens()];
            for (int i = 0; i < name.length; i++)
                name[i] = st.nextToken();
        }
        setSelectRelated(true);
    }

    public final Expr getExpr() { return expr; }

    public final void setExpr(Expr e) {
        expr = e;
        setSelectRelated(true);
    }

    public final String[] getOVwSelection() { return selection; }

    /**
     * Returns null instead of throwing when nothing is selected or i is past the end.
     */
    public final String getOVwSelection(int i) {
        if (null != selection && i < selection.length)
            return selection[i];
        else
            return null;
    }

    public final void setOVwSelection(String[] ss) { selection = ss; }

    public final void setOVwSelection(int i, String s) { selection[i] = s; }

    public void initialize() {
        // Enables as for an empty selection, so any min above zero starts disabled.
        this.setEnabled(evalSize(0));
    }

    /**
     * Tests whether or not <em>this</em> instance is enabled, given
     * <tt>nodes</tt> satisfies the selection criteria for <em>this</em> instance.
     *
     * @param nodes a <tt>ListMOdel</tt> object which contains the database objects
     * @return true if this instance is enabled, false otherwise.
     */
    public final boolean evalSelectionRule(ListModel nodes) {
        // The && order matters. evalNameField stores the selection names as a side effect, so it
        // runs only once the size passes, and the expression runs only after every node has a
        // name.
        return evalSize(nodes) && evalNameField(nodes) && evalExpr(nodes);
    }

    /**
     * -1 (UNDEFINED_SIZE) leaves that side unbounded: min 1 / max -1 accepts 1 or more, and min 1
     * / max 1 accepts exactly one.
     */
    public final boolean evalSize(int size) {
        boolean accepted;

        int min    = getMinSelected();
        int max    = getMaxSelected();

        if (UNDEFINED_SIZE == min) {
            if (UNDEFINED_SIZE == max)
                accepted = true;

            else
                accepted = (size <= max);

        } else if (UNDEFINED_SIZE == max)
            accepted = (size >= min);

        else
            accepted = (size >= min && size <= max);

        if (LOG.isDebugEnabled()) {
            LOG.debug("evalSize return '" + accepted + "'");
        }

        return accepted;
    }

    public final boolean evalSize(ListModel nodes) {
        return evalSize(nodes.getSize());
    }

    /**
     * For each node the name fields are tried in order and the first non-null value wins. If any
     * node has none, false is returned and the stored selection is left unchanged.
     */
    public final boolean evalNameField(ListModel nodes) {

        final String[] names = getNameField();
        final String[] selections  = new String[nodes.getSize()];
        int index = 0;

        for (int i = 0; i < nodes.getSize(); i++) {
            // Get each node information from nodes list
            OVwObjectId db_obj = (OVwObjectId)nodes.getElementAt(i);
            selections[index] = null;

            for (int j = 0; j < names.length; j++) {
                String val = (String)conn.getOVwObjectField(db_obj, names[j]);
                if (null != val) {
                    selections[index] = val;
                    break;  // break out of for loop
                }
            }

            // abort if no name could be found for db_obj
            if (null == selections[index]) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("evalNameField returns false");
                }
                return false;
            }
            
            // For this bind name the stored entry is the numeric object id, but a name must still
            // have been found above.
            if ((getBindName() != null) &&
            	getBindName().equals("LaunchServerAppHandler")) {
            	selections[index] = Integer.toString(db_obj.intValue());
            }
            
            index++;
        }

        setOVwSelection(selections);

        if (LOG.isDebugEnabled()) {
            LOG.debug("evalNameField returns true");
        }

        return true;
    }

    /**
     * tests <tt>nodes</tt> against <em>this</em> instance's <tt>Expr</tt> value
     * to determine if the selection should enable <em>this</em> instance.
     * This implementation returns <i>false</i> when <tt>nodes</tt> are found <i>not</i>
     * to satisfy <em>this</em> instance's <tt>Expr</tt> evaluation.
     *
     * @param nodes a <tt>ListModel</tt> containing the selected nodes
     * @return <i>true</i> if nodes satisfy <em>this</em> instance's <tt>Expr</tt>
     *         selection rule.
     * @see Expr#eval
     */
    public final boolean evalExpr(ListModel nodes) {
        final Expr expr = getExpr();

        // With no expression every selection passes; otherwise every node must satisfy it.
        if (null != expr) {

            for (int i = 0; i < nodes.getSize(); i++) {

                // Get each node information from nodes list
                final OVwObjectId db_obj = (OVwObjectId)nodes.getElementAt(i);

                boolean b = expr.eval(conn.getOVwObject(db_obj));

                if (!b) {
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
     * Handler lookup order: an existing handler, then the registry under the bind name, then a new
     * instance of the method's declaring class, bound under that name for reuse. Failures are
     * logged rather than rethrown.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            final Method m = getCallback(e.getSource());

            Object eventHandler = getEventHandler();
            if (null == eventHandler) {

                final String name = getBindName();
                if (null != name) {
                    try {
                        eventHandler = WARFRegistry.getInstance().lookup(name);

                    } catch (NamingException ne) {
                        // A failed lookup only warns and falls through to creating a new instance.
                        LOG.warn(ne);
                    }
                }
                if (null == eventHandler) {

                    eventHandler = m.getDeclaringClass().newInstance();
                    if (null != name)
                        WARFRegistry.getInstance().bind(name, eventHandler);
                }
            }

            // Arguments are evaluated at click time, after the handler is resolved.
            m.invoke(eventHandler, evalCallbackArgv());

        } catch (NamingException ne) {
            LOG.error("actionPerformed registry lookup failed", ne);

        } catch (WARFException wafe) {
            LOG.error("actionPerformed eval of argument failed", wafe);

        } catch (IllegalAccessException iae) {
            LOG.error("actionPerformed", iae);

        } catch (InstantiationException ie) {
            LOG.error("actionPerformed", ie);

        } catch (InvocationTargetException ite) {
            LOG.error("actionPerformed", ite);
        }
    }

    public final Arg[] getCallbackArgv() { return argv; }

    public final Arg getCallbackArgv(int i) { return argv[i]; }

    public final void setCallbackArgv(Arg[] args) { argv = args; }

    public final void setCallbackArgv(int i, Arg a) { argv[i] = a; }

    /**
     * argv must have been set; each argument is evaluated in order with this action as context.
     */
    public final Object[] evalCallbackArgv() throws WARFException {
        Object[] v = new Object[argv.length];
        for (int i = 0; i < v.length; i++)
            v[i] = argv[i].eval(this);
        return v;
    }

    public void setSelectRelated(boolean selectRelated) { isSelectRelated = selectRelated; }

    public boolean isSelectRelated() { return isSelectRelated; }

    /**
     * Any list change re-evaluates the whole rule; added and removed intervals delegate here.
     */
    public void contentsChanged(ListDataEvent e) {
        setEnabled(evalSelectionRule((ListModel)e.getSource()));
    }

    public void intervalAdded(ListDataEvent e) {
        contentsChanged(e);
    }

    public void intervalRemoved(ListDataEvent e) {
        contentsChanged(e);
    }


    /**
     * a database connection used to
     * access the OVw database.
     */
    private final OVwdbConnection conn = OVwdbConnection.getInstance();



    private String bindName = null;

    /**
     * minimum number of objects selected to fire event
     */
    private int min = UNDEFINED_SIZE;

    /**
     * maximum number of objects selected to fire event
     * defaults to unbounded
     */
    private int max = UNDEFINED_SIZE;

    /**
     * <p>Key used as <code>name</code> key-value pair to sort and format UI objects.</p>
     */
    private String key = null;


    /**
     * the position of JMenuItem where the later encreased JMenuItem of same level can be added.
     * value range is [0,100];
     */
    private int sortHint = 50;

    /**
     * Names of the database fields from which to fetch selection names.
     */
    private String[] name = { DEFAULT_NAME_FIELD };

    /**
     * WARF expression to evaluate on each database object selected.
     */
    private Expr expr = null;

    /**
     * Names of the selected database objects
     */
    private String[] selection = null;

    /**
     * Array of callback arguments whose eval outputs will be provided
     * to the callback method of <em>this</em> instance.
     */
    private Arg[] argv = null;

    private boolean isSelectRelated = false;
}
