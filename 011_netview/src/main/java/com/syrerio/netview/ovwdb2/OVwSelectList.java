package com.syrerio.netview.ovwdb2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JInternalFrame;

import org.apache.log4j.Category;

/**
 * <code>OVwSelectList</code> is a singleton representing the collection of
 * selected objects in focus. There can only be one of these objects at a time.
 * Each list contains entries stored as <code>OVwObjectId</code> objects.
 * The per-frame lists themselves are stored in a <code>Hashtable</code> keyed
 * on the <code>JInternalFrame</code> object.
 */
public class OVwSelectList extends AbstractListModel {
	private static OVwSelectList  instance__ = null;
	/**
	 * Lists are shared by all instances and keyed on frame identity as given by JInternalFrame
	 * equality.
	 */
	private static Hashtable      lists__    = new Hashtable();
	
	// Cached class reference used to create the logger
	static Class listClass;

	/**
	 * listClass is still null when this runs, so the class is loaded once and cached.
	 */
	private static final Category LOG =
	Category.getInstance(listClass == null ?
		listClass = loadClass("com.syrerio.netview.ovwdb2.OVwSelectList") :
			listClass);
	/**
	 * This is the primary selection. Each frame's list is copied into and out of it by
	 * activateList and deactivateList.
	 */
	private Vector			list_      = new Vector();
	
	private OVwSelectList() {
		super();
	}

	/**
	 * Creates the single instance of this object if one does not exist
	 * @return Single object instance
	 */
	static public OVwSelectList createInstance() {
		// Later calls return the same instance until destroyInstance clears it.
		if (null == instance__) {
			instance__ = new OVwSelectList();
		}
		return instance__;
	}
	
	/**
	 * Removes this instance
	 */
	static public void destroyInstance() {
		// The per-frame lists in lists__ are static and outlive the instance.
		instance__ = null;
	}

	/**
	 * Returns the single instance of this object.
	 * @throws NullPointerException if instance has not been created.
	 * @return Single object instance
	 * @see #destroyInstance
	 */
	static public OVwSelectList getInstance() throws NullPointerException {
		// Calls after destroyInstance also throw here, until createInstance runs again.
		if (null == instance__) {
			throw new NullPointerException("OVwSelectList instance is null");
		}
		return instance__;
	}

	/**
	 * Adds a newly created list to the set of lists
	 * @param frame <code>JInternalFrame</code> associated with the list
	 */
	static public void addList(JInternalFrame frame) {
		Vector v = new Vector();
		// Any list already stored for this frame is replaced by an empty one.
		lists__.put(frame, v);
	}

	/**
	 * Removes a list from the set of lists
	 * @param frame <code>JInternalFrame</code> associated with the list
	 */
	static public void removeList(JInternalFrame frame) {
		lists__.remove(frame);
	}

	/**
	 * Copies the selections for the provided frame's selection list to the
	 * primary selection
	 * @param frame Frame associated with a selection list.
	 */
	static public synchronized void activateList(JInternalFrame frame) {
		Vector v = (Vector) lists__.get(frame);
		if (null == v) {
			LOG.debug("activateList: frame had no vector, creating empty vector");
			v = new Vector();
		}
		// Both this method and the block require createInstance to have run first, since
		// instance__ is dereferenced here. The class lock serializes list swaps and the instance
		// lock groups the clear and the refill.
		synchronized (instance__) {
			// Listeners see a removal over the old rows, then one addition over the new rows. An
			// empty frame list fires only the removal.
			instance__.clear();
			instance__.addAll(v);
		}
	}

	/**
	 * Copies the primary selection to the provided frame's selection list
	 * @param frame Frame associated with a selection list.
	 */
	static public synchronized void deactivateList(JInternalFrame frame) {
		// getAll returns a clone, so later edits to the primary selection do not alter the list
		// stored for the frame.
		Vector v = instance__.getAll();
		lists__.put(frame, v);
	}

	/**
	 * Appends <code>o</code> to the list
	 * @param o Object to add to the list
	 */
	public void add(Object o) {
		if (LOG.isDebugEnabled())
			adding(o);
		int index = list_.size();
		list_.addElement(o);
		this.fireIntervalAdded(this, index, index);
	}

	/**
	 * Adds the object <code>o</code> to the list at the provided index
	 * @param index Index for <code>o</code> to occupy
	 * @param o Object to add to the list
	 */
	public void add(int index, Object o) {
		if (LOG.isDebugEnabled())
			adding(index, o);
		// Later elements shift up by one. Listeners get a single added row at index.
		list_.insertElementAt(o, index);
		this.fireIntervalAdded(this, index, index);
	}

	/**
	 * Appends all elements in the vector to the list in the order they appear
	 * within it
	 * @param v Vector of objects to add to the list
	 */
	public void addAll(Vector v) {
		if (LOG.isDebugEnabled())
			adding(v);
		int start = list_.size();
		// The end is taken before appending. With 3 elements and 2 new ones, rows 3 to 4 are
		// announced. An empty vector gives end = start - 1, so no event fires.
		int end   = start + v.size() - 1;
		for (Enumeration e=v.elements(); e.hasMoreElements(); ) {
			Object o = e.nextElement();
			list_.addElement(o);
		}
		if (end >= start)
			this.fireIntervalAdded(this, start, end);
	}

	/**
	 * Appends all elements in the array to the list in the order they appear
	 * within it
	 * @param objects Objects to add to the list
	 */
	public void addAll(Object[] objects) {
		if (LOG.isDebugEnabled())
			adding(objects);
		int start = list_.size();
		// Same arithmetic as the Vector version. An empty array fires no event.
		int end   = start + objects.length - 1;
		for (int i=0; i<objects.length; i++) {
			list_.addElement(objects[i]);
		}
		if (end >= start)
			this.fireIntervalAdded(this, start, end);
	}

	/**
	 * Appends <code>o</code> to the list.
	 * @param o Object to add to the list.
	 */
	public void addElement(Object o) {
		if (LOG.isDebugEnabled())
			adding(o);
		int index = list_.size();
		list_.addElement(o);
		this.fireIntervalAdded(this, index, index);
	}

	/**
	 * Returns the current capacity of the list
	 * @returns Current capacity of the list
	 */
	public int capacity() {
		return list_.capacity();
	}

	/**
	 * Removes all elements from the list
	 */
	public void clear() {
		// The last index is read before removal because the size is zero afterward. With 4
		// elements the event covers 0 to 3.
		int end = list_.size()-1;
		list_.removeAllElements();
		if (end >= 0)
			this.fireIntervalRemoved(this, 0, end);
	}

	/**
	 * Reports the list state for the given element
	 * @param o Element being searched for
	 * @returns Boolean condition as to the existance of the element within
	 * the list
	 */
	public boolean contains(Object o) {
		return list_.contains(o);
	}

	/**
	 * Reports the list state for the given vector of elements
	 * @param v Vector of elements to search for within the list
	 * @returns <code>true</code> if all the elements of the vector are
	 * contained in the list and <code>false</code> otherwise
	 */
	public boolean containsAll(Vector v) {
		for (Enumeration e=v.elements(); e.hasMoreElements(); ) {
			if (false==list_.contains(e.nextElement()))
				return false;
		}
		return true;
	}

	/**
	 * Copies the list of elements into the provided array
	 * @param objects Array to copy the list contents into
	 */
	public void copyInto(Object[] objects) {
		list_.copyInto(objects);
	}

	/**
	 * Retreives the element from the list at the provided <code>index</code>
	 * @param index Index of the element to be retreived
	 * @returns The object occupying <code>index</code>
	 */
	public Object elementAt(int index) {
		return list_.elementAt(index);
	}

	/**
	 * Returns an <code>Enumeration</code> for the list's contents
	 * @returns <code>Enumeration</code> object for the list's contents
	 */
	public Enumeration elements() {
		return list_.elements();
	}

	/**
	 * Increases the capacity of the list, if necessary, so that it can hold
	 * at least <code>size</code> elements
	 * @param size Number of slots to reserve within the <code>List</code>
	 */
	public void ensureCapacity(int size) {
		list_.ensureCapacity(size);
	}

	/**
	 * Obtains the first element of the list
	 * @returns Object stored at the first element of the list
	 */
	public Object firstElement() {
		return list_.firstElement();
	}

	/**
	 * Retreives the elemnet stored in the list at <code>index</code>
	 * @param index Index occupied by the desired element
	 * @returns Object occupying the provided <code>index</code> in the list
	 */
	public Object get(int index) {
		return list_.elementAt(index);
	}

	/**
	 * Retreives the elemnet stored in the list at <code>index</code>
	 * @param index Index occupied by the desired element
	 * @returns Object occupying the provided <code>index</code> in the list
	 */
	public Object getElementAt(int index) {
		return list_.elementAt(index);
	}

	/**
	 * Returns the size of the list
	 * @returns Size of the list
	 */
	public int getSize() {
		return list_.size();
	}

	/**
	 * Ascertains the index of <code>o</code>
	 * @param o Object to search for within the list
	 * @returns Index of <code>o</code> within the list
	 */
	public int indexOf(Object o) {
		return list_.indexOf(o);
	}

	/**
	 * Ascertains the index of <code>o</code>
	 * @param o Object to search for within the list
	 * @param index Index from which to begin the search within the list
	 * @returns Index of <code>o</code> within the list
	 */
	public int indexOf(Object o, int index) {
		return list_.indexOf(o, index);
	}

	/**
	 * Adds the object <code>o</code> to the list at the provided index
	 * @param o Object to add to the list
	 * @param index Index for <code>o</code> to occupy
	 */
	public void insertElementAt(Object o, int index) {
		list_.insertElementAt(o, index);
		// Same effect and event as add(int, Object), without the debug logging.
		this.fireIntervalAdded(this, index, index);
	}

	/**
	 * Reports whethe the list has any elements
	 * @returns Boolean indicating the list is empty
	 */
	public boolean isEmpty() {
		return list_.isEmpty();
	}

	/**
	 * Obtains the last element of the list
	 * @returns Object stored at the last element of the list
	 */
	public Object lastElement() {
		return list_.lastElement();
	}

	/**
	 * Obtains the last index in the list occupied by <code>o</code>
	 * @param o Object to search for within the list
	 * @returns Last index within the list occupied <code>o</code> within the list
	 */
	public int lastIndexOf(Object o) {
		return list_.lastIndexOf(o);
	}

	/**
	 * Ascertains the last index of <code>o</code>
	 * @param o Object to search for within the list
	 * @param index index backwards to which to search
	 * @returns Index of <code>o</code> within the list
	 */
	public int lastIndexOf(Object o, int index) {
		return list_.lastIndexOf(o, index);
	}

	/**
	 * Removes the element from the list at the provided <code>index</code>
	 * @param index Index of the element to be removed
	 * @returns The object that was removed
	 */
	public Object remove(int index) {
		// The element is fetched first so it can be returned and logged after removal.
		Object o = list_.elementAt(index);
		list_.removeElementAt(index);
		this.fireIntervalRemoved(this, index, index);
		if (LOG.isDebugEnabled())
			LOG.debug("removed " + getObjectId(o) + " at index " + index);
		return o;
	}

	/**
	 * Removes all elements from the list
	 */
	public void removeAllElements() {
		// As in clear, the range is captured before emptying. An empty list fires nothing.
		int end = list_.size()-1;
		list_.removeAllElements();
		if (end >= 0)
			this.fireIntervalRemoved(this, 0, end);
		if (LOG.isDebugEnabled())
			LOG.debug("removed all elements");
	}

	/**
	 * Removes the first occurrence of <code>o</code> from the list
	 * @param o Object to remove from the list
	 * @returns <code>true</code> if the object was in the list
	 */
	public boolean removeElement(Object o) {
		boolean removed = false;
		// The index is taken before removal. Afterward it would point at a later duplicate or be
		// -1.
		int index = indexOf(o);
		removed = list_.removeElement(o);
		// No event fires when o was absent. Only the first occurrence is removed and reported.
		if (index >= 0)
			this.fireIntervalRemoved(this, index, index);
		if (LOG.isDebugEnabled()) {
			if (removed)
				LOG.debug("removed " + getObjectId(o));
			else
				LOG.debug(getObjectId(o) + " is not in list");
		}
		return removed;
	}

	/**
	 * Removes the element at <code>index</code> from the list
	 * @param index Index of the element to be removed
	 */
	public void removeElementAt(int index) {
		if (LOG.isDebugEnabled()) {
			Object o = list_.elementAt(index);
			LOG.debug("removing " + getObjectId(o) + " at index " + index);
		}
		list_.removeElementAt(index);
		this.fireIntervalRemoved(this, index, index);
	}

	/**
	 * Removes the elemented contained within the range of the provided indices
	 * from the list. The range is inclusive.
	 * @param start Index of the first element to be removed
	 * @param end Index of the last element to be removed
	 */
	public void removeRange(int start, int end) {
		if (LOG.isDebugEnabled()) {
		}
		// Removes from the high end down so that indices not yet removed keep their positions. The
		// event still reports the original inclusive range.
		for (int i=end; i>=start; i--) {
			list_.removeElementAt(i);
		}
		this.fireIntervalRemoved(this, start, end);
	}

	/**
	 * Replaces the element occupying <code>index</code> with the object
	 * <code>o</code>
	 * @param index Index to replace with a new object
	 * @param o Object to replace the element at <code>index</code>
	 * @returns Object that was previously at <code>index</code>
	 */
	public Object set(int index, Object o) {
		// The prior element is read before being overwritten so it can be returned.
		Object prior = list_.elementAt(index);
		list_.setElementAt(o, index);
		this.fireContentsChanged(this, index, index);
		return prior;
	}

	/**
	 * Sets/replaces the element occupying <code>index</code> with the object
	 * <code>o</code>
	 * @param o Object to replace the element at <code>index</code>
	 * @param index Index to replace with a new object
	 */
	public void setElementAt(Object o, int index) {
		list_.setElementAt(o, index);
		this.fireContentsChanged(this, index, index);
	}

	/**
	 * Sets the size of the list
	 * @param size New size of the list
	 */
	public void setSize(int size) {
		// The old size is read before resizing. Shrinking 5 to 3 reports rows 3 to 4 removed.
		// Growing 3 to 5 reports rows 3 to 4 added, and they hold null.
		int start = list_.size();
		list_.setSize(size);
		if (start > size)
			this.fireIntervalRemoved(this, size, start-1);
		else if (start < size)
			this.fireIntervalAdded(this, start, size-1);
	}

	/**
	 * Returns the size of the list
	 * @returns Size of the list
	 */
	public int size() {
		return list_.size();
	}

	/**
	 * Returns an array representing the list's contents in the same order as
	 * returned from using an <code>Enumeration</code>
	 * @returns  array containing the elements of this list
	 */
	public Object[] toArray() {
		// The array is sized to the current element count so copyInto fills it exactly.
		Object[] objects = new Object[list_.size()];
		list_.copyInto(objects);
		return objects;
	}

	public String toString() { return list_.toString(); }

	/**
	 * Minimizes the size of the vector so that it's capacity is equal to it's
	 * size
	 */
	public void trimToSize() {
		list_.trimToSize();
	}

	public Vector getAll() {
		// This is a shallow copy of the Vector. The elements themselves are shared with this list.
		return (Vector) list_.clone();
	}

	/*
	 * Debugging methods
	 */
	private void adding(Object o) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("adding " + getObjectId(o));
		}
	}
	private void adding(int index, Object o) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("adding " + getObjectId(o) + " at index " + index);
		}
	}
	private void adding(Vector v) {
		// Converted to an array so both bulk forms share one formatter.
		if (LOG.isDebugEnabled())
			adding(v.toArray());
	}
	private void adding(Object[] objects) {
		if (LOG.isDebugEnabled()) {
			StringBuffer sb = new StringBuffer();
			// The first id has no separator and each later one is prefixed with ", ", giving a
			// comma-separated line.
			if (objects.length > 0)
				sb.append(getObjectId(objects[0]));
			for (int i=1; i<objects.length; i++) {
				Object o = objects[i];
				sb.append(", ");
				sb.append(getObjectId(o));
			}
			LOG.debug("adding " + sb.toString());
		}
	}
	private String getObjectId(Object o) {
		String id = null;
		// Non-OVwObjectId elements are logged and shown as "?". Callers reach this only with debug
		// logging enabled.
		if (o instanceof OVwObjectId) {
			OVwObjectId oid = (OVwObjectId) o;
			id = Integer.toString(oid.intValue());
		} else {
			LOG.debug("expected an OVwObjectId got "
					+ (null == o ? "null" : o.getClass().getName()));
			id = "?";
		}
		return id;
	}

    static Class loadClass (String pClassName)
    {
        try   {
            return  Class.forName (pClassName);
        }
        catch (ClassNotFoundException e) {
            // Rethrown unchecked so it can be called from the static initializer of LOG.
            throw  new  NoClassDefFoundError (e.getMessage());
        }
    }


}

/* EOF */
