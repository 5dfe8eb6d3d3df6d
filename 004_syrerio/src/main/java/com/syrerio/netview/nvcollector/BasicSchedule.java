/*
 * Builds the wizard page where the user sets how often data is collected: a number, a time unit
 * and a check box for not storing the data. One modify listener validates the number whenever the
 * text or the unit changes. It sets or clears the error, marks the page complete or not, and asks
 * the wizard to refresh its buttons. canFlipToNextPage then copies that completion state onto the
 * thresholds page, and getSchedInfo passes the three choices on as an array.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class BasicSchedule extends CollectorWizardPage {
  static final String COPYRIGHT =
      "Licensed Materials-Property of Acme, 5698-NVW\n\n" + //$NON-NLS-1$
      "(C)Copyright Acme Corp 2006\n" + //$NON-NLS-1$
      "(C)Copyright Acme Corporation 2006\n\n" + //$NON-NLS-1$
      "All rights reserved\n\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights:\n" + //$NON-NLS-1$
      "\tUse, duplication, or disclosure restricted\n" + //$NON-NLS-1$
      "\tby GSA ADP Schedule Contract with Acme Corp"; //$NON-NLS-1$

  private static final String scheduleHelpFile = "setcollectionintervalsbasic_topic.html"; //$NON-NLS-1$

  Button doNotStoreButton;
  Label colLab;
  Text interval;
  Combo units;

  private Pattern digits;
  private Matcher digmat;

  TextValidation tv;
  public BasicSchedule(PollingConfiguration inpc) {
    super("BASICSCHEDULE", PollerManager.getManager().getBun() //$NON-NLS-1$
        .getString("BASICSCHDTITLE"), inpc); //$NON-NLS-1$
    setDescription(resBun.getString("BASICSCHDDES")); //$NON-NLS-1$
    
    digits = Pattern.compile("[\\d]+"); //$NON-NLS-1$
  }

  public IWizardPage getNextPage() {
    return (cw.getPage("BASICTHRESHOLDS")); //$NON-NLS-1$
  }
  
  /**
   * Returns [unit word, interval text as typed, store-off flag]. The unit word follows the combo
   * index in the order the items are added in createControl. With no selection (index -1) the
   * first slot stays null. The text is not trimmed, so spaces that validation allowed are kept.
   */
  public Object [] getSchedInfo(){
    Object [] outobs = new Object[3];
    
    int unit = units.getSelectionIndex();
    if(unit==0){
      outobs[0]="seconds"; //$NON-NLS-1$
    }
    else if(unit == 1){
      outobs[0]="minutes"; //$NON-NLS-1$
    }
    else if(unit == 2){
      outobs[0]="hours"; //$NON-NLS-1$
    }
    else if(unit == 3){
      outobs[0]="days"; //$NON-NLS-1$
    }
    else if(unit == 4){
      outobs[0]="weeks"; //$NON-NLS-1$
    }
    
    outobs[1]=interval.getText();
    outobs[2]=new Boolean(doNotStoreButton.getSelection());
    return(outobs);
  }
  
  /**
   * Besides answering, this marks the thresholds page complete exactly when this page is complete.
   */
  public boolean canFlipToNextPage(){
    if(isPageComplete()){
      BasicThresholds bt = (BasicThresholds)cw.getPage("BASICTHRESHOLDS"); //$NON-NLS-1$
      bt.setPageComplete(true);
      return(true);
    }
    else{
      BasicThresholds bt = (BasicThresholds)cw.getPage("BASICTHRESHOLDS"); //$NON-NLS-1$
      bt.setPageComplete(false);
      return(false);
    }
  }

  public void performHelp() {
    PollerManager.getManager().showHelp(scheduleHelpFile);
  }

  public void createControl(Composite arg0) {
    Composite cntlsComp = new Composite(arg0,SWT.NONE);
    cntlsComp.setLayoutData(new GridData(GridData.FILL,GridData.FILL,
        true,true));
    GridLayout cl = new GridLayout();
    cl.numColumns = 1;
    cntlsComp.setLayout(cl);
    
    Group scheduleGroup = new Group(cntlsComp,SWT.NONE);
    GridLayout gridLayout_3 = new GridLayout();
    gridLayout_3.numColumns = 1;
    scheduleGroup.setLayout(gridLayout_3);
    scheduleGroup.setLayoutData(new GridData(GridData.CENTER,GridData.CENTER,
        true,true));
    scheduleGroup.setText(resBun.getString("COLINTERVAL")); //$NON-NLS-1$
    
    Composite schedRow = new Composite(scheduleGroup,SWT.NONE);
    schedRow.setLayoutData(new GridData(GridData.BEGINNING,GridData.BEGINNING,true,true));
    schedRow.setLayout(new RowLayout(SWT.HORIZONTAL));
    
    colLab = new Label(schedRow,SWT.NONE);
    colLab.setText(resBun.getString("Collectdata")); //$NON-NLS-1$
    
    interval = new Text(schedRow,SWT.BORDER|SWT.RIGHT);
    Point sz = PollerManager.textWidth(interval,5);
    interval.setLayoutData(new RowData(sz.x,sz.y));
    // The default is set before the listener is attached, so no validation runs while units is
    // still null. 15 minutes is a valid value, which is why the page is marked complete at the
    // end.
    interval.setText("15"); //$NON-NLS-1$
    
    tv = new TextValidation();
    interval.addModifyListener(tv);
    
    units = new Combo(schedRow,SWT.READ_ONLY);
    units.setLayoutData(new RowData(SWT.DEFAULT,sz.y));
    units.setItems(new String[]{resBun.getString("SECS"),  //$NON-NLS-1$
        resBun.getString("MINS"),  //$NON-NLS-1$
           resBun.getString("HRS"),  //$NON-NLS-1$
           resBun.getString("DYS"),  //$NON-NLS-1$
           resBun.getString("WKS")});   //$NON-NLS-1$
    // On a read-only combo this selects the matching item, giving index 1.
    units.setText(resBun.getString("MINS")); //$NON-NLS-1$
    // The unit shares the listener so that the upper bound is checked again when the unit changes.
    units.addModifyListener(tv);
    
    Point srpf = schedRow.computeSize(SWT.DEFAULT,SWT.DEFAULT,false);
    
    doNotStoreButton = new Button(scheduleGroup,SWT.CHECK);
    GridData dnsbgd = new GridData(GridData.BEGINNING,GridData.BEGINNING,true,true);
    // The check box is kept to the preferred width of the label, text and combo row above it.
    dnsbgd.widthHint=srpf.x;
    doNotStoreButton.setLayoutData(dnsbgd);
    doNotStoreButton.setText(resBun.getString("DONOTSTORE")); //$NON-NLS-1$
    setPageComplete(true);
    setControl(cntlsComp);
  }
  /**
   * Reads both the text and the combo, so both must exist before it first fires.
   */
  class TextValidation implements ModifyListener{
    public void modifyText(ModifyEvent e){
      // The pattern needs one or more digits across the whole trimmed text, so empty text, signs
      // and decimals all fail.
      digmat = digits.matcher(interval.getText().trim());
      // check for digits only
      if(!digmat.matches()){
        updateStatus(MessageFormat.format(resBun.getString("015E"),"Collectdata")); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else{
        // check for lesser than 1 and report error accordingly
        int worki;
        try{
          worki = Integer.parseInt(interval.getText().trim());
        }
        catch(NumberFormatException nfe){
          // too large for an int, reported as invalid
          worki = 0;
        }
        // Rejects values below 1 and values whose count in seconds would pass Integer.MAX_VALUE.
        // The divisor is seconds per unit by combo index, and index -1 counts as seconds. For
        // minutes the limit is 2147483647/60 = 35791394, so 35791395 fails. For weeks the limit is
        // 3550.
        if(worki < 1 || worki > Integer.MAX_VALUE / new int[] {1, 60, 3600, 86400, 604800}[Math.max(units.getSelectionIndex(), 0)]){
          updateStatus(MessageFormat.format(resBun.getString("015E"),"Collectdata")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else{
          updateStatus(null);
        }
      }   
    }
    /**
     * A null message means valid: it clears the error and completes the page. updateButtons makes
     * the wizard call canFlipToNextPage again, which passes the state on to the thresholds page.
     */
    public void updateStatus(String msg){
      setErrorMessage(msg);
      setPageComplete(msg==null);
      cw.getContainer().updateButtons();
    }
  }
}
