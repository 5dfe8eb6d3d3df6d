/*
 * Wraps a wizard in a dialog where Next, Back and Finish first ask the current page. Each press
 * casts the current page to CollectorWizardPage and calls its matching processing method. The
 * standard WizardDialog step runs only when that method returns true. The constructor casts the
 * wizard to CollectorWizard, so any other wizard type throws a ClassCastException.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates the dialog that holds the wizard. The current wizard page
 * decides whether next, back and finish may proceed.
 */
public
class AddTargExpDialog extends WizardDialog
	{
	static final String COPYRIGHT = "Licensed Materials-Property of ExampleCo, 5698-NVW\n" +
	"\n" +
	"(C)Copyright ExampleCo 2006\n" +
	"(C)Copyright ExampleCo 2006\n" +
	"\n" +
	"All rights reserved\n" +
	"\n" +
	"US Government Users Restricted Rights:\n" +
	"\tUse, duplication, or disclosure restricted\n" +
	"\tby GSA ADP Schedule Contract with ExampleCo";

	CollectorWizard theWiz;

	public
	AddTargExpDialog(Shell iShell, IWizard iwiz)
		{
		super(iShell, iwiz);
		theWiz = (CollectorWizard)iwiz;
		}
 
 protected void nextPressed()
  {
  // Every page shown in this dialog must be a CollectorWizardPage, or this cast throws before any
  // processing runs.
  CollectorWizardPage cwp = (CollectorWizardPage)getCurrentPage();
  if (cwp.nextProcessing())
   super.nextPressed();
  }
 
 protected void backPressed()
  {
  CollectorWizardPage cwp = (CollectorWizardPage)getCurrentPage();
  if (cwp.backProcessing())
   super.backPressed(); 
  }
 
 protected void finishPressed()
  {
  CollectorWizardPage cwp = (CollectorWizardPage)getCurrentPage();
  if (cwp.finishProcessing())
 	 super.finishPressed();
  }
	}
