/*
 * Supplies the rows of a JFace table viewer. The viewer's input is a PollingMasterConfiguration,
 * and each PollingConfiguration it holds is copied, in order, into an array with one row per
 * configuration. The dispose and inputChanged methods are empty, so no state is kept between
 * calls.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides a table of rows to the table view portion of the Status Viewer.
 */
public class TableProvider implements IStructuredContentProvider {

	static final String COPYRIGHT = 
		"Licensed Materials-Property of Example Systems, 5698-NVW\n\n(C)Copyright Example Systems Ltd 2006\n(C)Copyright Example Systems Limited 2006\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Systems Ltd"; 
	CorporateLevelLogger log = PollerManager.getManager().getLogOb();

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The input must be a PollingMasterConfiguration, or this cast throws ClassCastException.
		PollingMasterConfiguration pmc = (PollingMasterConfiguration) inputElement;
		Vector outStuff = new Vector();
		Vector workVec = pmc.getAllConfigs();
		Enumeration e = workVec.elements();
		while (e.hasMoreElements()) {
			// Each element is cast, so any entry that is not a PollingConfiguration throws
			// ClassCastException partway through the copy.
			PollingConfiguration pc = (PollingConfiguration) e.nextElement();
			outStuff.add(pc);
		}
		// With no configurations the viewer gets a zero-length array rather than null, so the
		// table shows no rows.
		if (!(outStuff.isEmpty())) {
			return outStuff.toArray();
		} else {
			return new Object[0];
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
