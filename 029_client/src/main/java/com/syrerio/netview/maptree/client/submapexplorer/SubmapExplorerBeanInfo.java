/*
 * Supplies bean metadata for SubmapExplorer: a descriptor for the class with a localized display
 * name, a short description and an online help ID stored under the HelpID key.
 */
package com.syrerio.netview.maptree.client.submapexplorer;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class SubmapExplorerBeanInfo extends SimpleBeanInfo {

    public BeanDescriptor getBeanDescriptor() {
        // The class is loaded on the first call and cached in the static field; if it is missing,
        // classForName throws NoClassDefFoundError.
        BeanDescriptor bd = new BeanDescriptor
	    ((submapExplorerClass == null)
        	    ?
            		(submapExplorerClass =
            		    classForName ("com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorer"))
        	    :
            		submapExplorerClass);

        String displayName = SubmapExplorerResourceBundle. getLocalizedString ("com.syrerio.netview.displayName");
        String shortDescription = SubmapExplorerResourceBundle. getLocalizedString ("com.syrerio.netview.shortDescription");
        bd.setDisplayName (displayName);
        bd.setShortDescription (shortDescription);

        // Online help ID for this bean
        bd.setValue("HelpID", "anm_wc_win_subexplorer");
        return bd;
    }

    static Class submapExplorerClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
