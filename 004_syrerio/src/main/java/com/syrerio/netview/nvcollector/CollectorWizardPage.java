/*
 * Serves as the base for this wizard's pages: it keeps the resource bundle, the logger and the
 * shared configuration. setWizard keeps a typed reference to the owning CollectorWizard. The
 * processing hooks accept by default and can be overridden by subclasses.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.util.ResourceBundle;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

public class CollectorWizardPage extends WizardPage {

    static final String COPYRIGHT =
        "Licensed Materials-Property of Examplesoft, 5698-NVW\n" +
        "\n" +
        "(C)Copyright Examplesoft Corp 2006\n" + "(C)Copyright Examplesoft Corporation 2006\n" + "\n" + "All rights reserved\n" + "\n" +
        "US Government Users Restricted Rights:\n" + "\tUse, duplication, or disclosure restricted\n" + "\tby GSA ADP Schedule Contract with Examplesoft Corp";

    ResourceBundle resBun;
    CorporateLevelLogger log = PollerManager.getManager().getLogOb();
    CollectorWizard cw;
    PollingConfiguration workConfig;

    /**
     * CollectorWizardPage constructor
     * <p>
     */
    public CollectorWizardPage(String pageName, String title, PollingConfiguration pc) {
        super(pageName, title, null);
        resBun = PollerManager.getManager().getBun();
        workConfig = pc;
    }

    /**
     * Builds no controls; subclasses provide their own.
     * <p>
     * 
     * @see IDialogPage#createControl.
     */
    public void createControl(Composite parent) {

    }

    public void setWizard(IWizard iwiz) {
        super.setWizard(iwiz);
        // The cast means these pages can only belong to a CollectorWizard; any other wizard causes
        // a ClassCastException here.
        cw = (CollectorWizard) iwiz;
    }

    /**
     * Each hook returns true unless a subclass overrides it.
     */
    public boolean nextProcessing() {

        return true;
    }

    public boolean backProcessing() {

        return true;
    }

    public boolean finishProcessing() {

        return true;
    }

}
