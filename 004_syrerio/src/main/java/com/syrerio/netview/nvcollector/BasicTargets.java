/*
 * Builds the wizard page where the user gathers polling targets into one list from three sources.
 * Smartsets or their members can be picked in a tree and moved across with the arrow button. A
 * host name, address or wildcard can be typed into a field. Map selections can be imported from
 * system properties. Every source builds PollingTarget objects and adds each new one both to the
 * newTargets vector, which backs the table and is checked to skip targets already present, and to
 * the table viewer. Any add clears the error and completes the page, and getTargs hands the vector
 * on.
 */
package com.syrerio.netview.nvcollector;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class BasicTargets extends CollectorWizardPage {
  static final String COPYRIGHT =
      "Licensed Materials-Property of Acme, 5698-NVW\n\n" + //$NON-NLS-1$
      "(C)Copyright Acme Corp 2006\n" + //$NON-NLS-1$
      "(C)Copyright Acme Corporation 2006\n\n" + //$NON-NLS-1$
      "All rights reserved\n\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights:\n" + //$NON-NLS-1$
      "\tUse, duplication, or disclosure restricted\n" + //$NON-NLS-1$
      "\tby GSA ADP Schedule Contract with Acme Corp"; //$NON-NLS-1$

  private static final String targetsHelpFile = "selecttargetsbasic_topic.html"; //$NON-NLS-1$

  /**
   * These are the results of checkName, and the add-host listener branches on them.
   */
  private static final int goodHostName = 0;
  private static final int goodIPAddress = 1;
  private static final int goodWildCard = 2;
  private static final int badHostEntry = 3;

  
  Composite targetList, smartsetList, controlsRow;
  Button addHost, addSS, addMap, arrowBut;
  Text hostField;
  Table addTargsTable;
  TableViewer addTargTableViewer;
  /**
   * This is the table viewer's input and is returned by getTargs. Each add is made to this vector
   * and to the viewer separately, because adding to the vector alone does not refresh the table.
   */
  Vector newTargets = new Vector();
  /**
   * Replaced in createControl by the real smartset data. It serves as the tree input and as the
   * list checked to tell whether a typed or imported name is a smartset.
   */
  Vector smartSetsVector = new Vector();
  TreeViewer ssTreeViewer;
  
  private Pattern ip4;
  private Pattern ip6;
  private Pattern numdotnum;
  private Pattern digits;
  private Matcher m4;
  private Matcher m6;
  private Matcher digmat;
  private Matcher dotmat;
  
  public BasicTargets(PollingConfiguration inpc) {
    super("BASICTARGETS", PollerManager.getManager().getBun().getString( //$NON-NLS-1$
        "BASICTARGTITLE"), inpc); //$NON-NLS-1$
    setDescription(resBun.getString("BASICTARGDES")); //$NON-NLS-1$
    // Accepts digits and dots in any order and count, so a bare number such as 12345 also counts
    // as an IPv4 address.
    ip4 = Pattern.compile("[0123456789\\Q.\\E]*"); //$NON-NLS-1$
    // An address of hex digits must contain at least one colon, so a name made only of hex
    // letters, such as "face", is classed as a host name.
    ip6 = Pattern.compile("[0123456789ABCDEFabcedf:]*:[0123456789ABCDEFabcedf:]*"); //$NON-NLS-1$
    digits = Pattern.compile("[\\d]+"); //$NON-NLS-1$
    numdotnum = Pattern.compile("[\\d]+\\Q.\\E[\\d]+"); //$NON-NLS-1$
  }

  public IWizardPage getNextPage() {
    return (cw.getPage("BASICPARMS")); //$NON-NLS-1$
  }
  public void performHelp() {
    PollerManager.getManager().showHelp(targetsHelpFile);
  }
  
  public void createControl(Composite arg0) {
    Rectangle dispSize = Display.getDefault().getClientArea();
    
    Double htv = new Double(dispSize.height * .60);
    Double wdv = new Double(dispSize.width * .60);
    
    // mainpage has three columns: the smartset tree on the left, the arrow
    // button in the middle and the added targets on the right, with the
    // manual add controls in a row underneath
    
    Composite mainPage = new Composite(arg0,SWT.NONE);
    GridLayout gl = new GridLayout();
    gl.numColumns = 3;
    mainPage.setLayout(gl);
    GridData tgd = new GridData(GridData.FILL,GridData.FILL,true,true); 

    smartsetList = new Composite(mainPage,SWT.BORDER);
    
    Composite midButton = new Composite(mainPage,SWT.NONE);
    midButton.setLayoutData(new GridData(GridData.BEGINNING,GridData.CENTER,false,true));
    GridLayout mbl = new GridLayout();
    mbl.numColumns = 1;
    midButton.setLayout(mbl);
    
    arrowBut = new Button(midButton,SWT.ARROW|SWT.RIGHT);
    GridData abgd =  new GridData(GridData.BEGINNING,GridData.CENTER,false,true);
    abgd.widthHint = PollerManager.textWidth(arrowBut,10).x;
    arrowBut.setLayoutData(abgd);
    // Moves each selected tree node into the target list. A smartset becomes a smartset target
    // with option type 0 parameters. Any other node is taken as a member and becomes a plain
    // target, with its address looked up and no parameters.
    arrowBut.addSelectionListener(new SelectionAdapter(){
      public void widgetSelected(SelectionEvent e){
        StructuredSelection ss = (StructuredSelection)ssTreeViewer.getSelection();
        Object [] selSets = ss.toArray();
        for(int i=0;i<selSets.length;i++){
          if(selSets[i] instanceof PollingSmartSet){
            PollingTarget pt = new PollingTarget(workConfig,((PollingSmartSet)selSets[i]).getName());
            pt.setIsSmartSet(true);
            PollingGUIParameters pp = new PollingGUIParameters();
            pp.setOptType(0);
            pt.setParms(pp);
            // A target is skipped when contains finds an equal one, so picking the same node twice
            // adds it only once.
            if(!newTargets.contains(pt)){
              newTargets.add(pt);
              addTargTableViewer.add(pt);
            }
          }
          else{
            PollingTarget pt = new PollingTarget(workConfig,((PollingSmartSetMember)selSets[i]).memName);
            pt.setParms(null);
            String IPaddr = PollerGUIUtilities.getUtilities().getIPAddress(pt.getLabel());
            pt.setIPaddr(IPaddr);
            if(!newTargets.contains(pt)){
              newTargets.add(pt);
              addTargTableViewer.add(pt);
            }
          }
        }
        // The arrow path never sets an error; this only clears an earlier one once the list holds
        // something.
        if(newTargets.size()>0){
          updateStatus(null);
        }
        // Clear the selection
        ssTreeViewer.setSelection(new StructuredSelection(new Object[0]));
      }
    });
    
    

    // now the right hand composite
    targetList = new Composite(mainPage,SWT.BORDER);
    targetList.setLayoutData(tgd);
    GridData sgd = new GridData(GridData.FILL,GridData.FILL,true,true);
    smartsetList.setLayoutData(sgd);
    
    GridLayout atLayout = new GridLayout();
    atLayout.numColumns = 1;
    targetList.setLayout(atLayout);
    
    Label addTargLabel = new Label(targetList,SWT.NONE);
    addTargLabel.setText(resBun.getString("Addedtargets")); //$NON-NLS-1$
    
    addTargsTable = new Table(targetList,SWT.FULL_SELECTION|
        SWT.BORDER);
    addTargTableViewer = new TableViewer(addTargsTable);
    addTargTableViewer.getTable().setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true,1,1));
    addTargTableViewer.setContentProvider(new targTableProvider());
    addTargTableViewer.setSorter(new CollectorTableSorter(0,addTargTableViewer));
    addTargTableViewer.setLabelProvider(new targTableLabels());
    // The viewer reads the vector itself whenever it refreshes. Single additions still go through
    // add, as done in the listeners.
    addTargTableViewer.setInput(newTargets);
    
    // getting real smartset info
    smartSetsVector = PollerGUIUtilities.getUtilities().getSmartSetInfo();
    
    GridLayout ssLayout = new GridLayout();
    ssLayout.numColumns = 1;
    smartsetList.setLayout(atLayout);
 
    Label ssLabel = new Label(smartsetList, SWT.NONE);
    ssLabel.setText(resBun.getString("Availabless"));              //$NON-NLS-1$
    ssTreeViewer = new TreeViewer(smartsetList);
    ssTreeViewer.getTree().setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true,1,1));
    ssTreeViewer.setContentProvider(new SSTreeProvider());
    ssTreeViewer.setLabelProvider(new SSTreeLabelProvider(this));
    ssTreeViewer.setSorter(new ViewerSorter());
    // The tree's roots are the smartsets in this vector, and their children are the members, as
    // supplied by SSTreeProvider.
    ssTreeViewer.setInput(smartSetsVector);
    

    // row of manual host entry and the add and import buttons
    controlsRow = new Composite(mainPage,SWT.NONE);
    // This row spans all three columns, under the tree, the arrow and the table.
    controlsRow.setLayoutData(new GridData(GridData.FILL,GridData.BEGINNING,true,false,3,1));
    GridLayout crl = new GridLayout();
    crl.numColumns = 2;
    controlsRow.setLayout(crl);

    addHost = new Button(controlsRow, SWT.NONE);
    addHost.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
    addHost.setText(resBun.getString("ADDSELECTION")); //$NON-NLS-1$
    
    hostField = new Text (controlsRow,SWT.BORDER);
    hostField.setLayoutData(new GridData(SWT.FILL,SWT.BEGINNING,true,false));

    addHost.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent e){
          String targText = hostField.getText();
          // check type of host name string entered
          int checkRslt = checkName(targText);

          if(checkRslt==badHostEntry){ // really empty
            updateStatus(MessageFormat.format(
                resBun.getString("014E"),"Host")); //$NON-NLS-1$ //$NON-NLS-2$
            return;
          }

          // create the target to add
          PollingTarget pt = new PollingTarget(workConfig,targText);

          // An address keeps the typed text as its address. A wildcard gets no address. A host
          // name has its address looked up below.
          if(checkRslt==goodIPAddress){
            pt.setIsIPAddress(true);
            pt.setIPaddr(targText);
          }
          else if(checkRslt==goodWildCard){
            pt.setIsWildCard(true);
          }

          if(checkRslt==goodHostName){
            // look up and set IPAddress
            String IPaddr = PollerGUIUtilities.getUtilities().getIPAddress(pt.getLabel());
            pt.setIPaddr(IPaddr);

            //is this a smartset?
            if(targText.endsWith(".CF")){ //$NON-NLS-1$
              // The .CF suffix is removed only for the smartset test, so "ABC.CF" is tested as
              // "ABC". The target built above keeps the full typed label.
              targText = targText.substring(0,(targText.length()-3));
            }

            // A memberless PollingSmartSet with this name is checked against the known sets
            // through contains, so the match depends on how PollingSmartSet compares.
            if(smartSetsVector.contains(new PollingSmartSet(targText,null))){
              pt.setIsSmartSet(true);
            }
          }// end of good-host-entry if

          pt.setParms(null);
          
          // add to the added targets table
          if(!newTargets.contains(pt)){
            newTargets.add(pt);
            addTargTableViewer.add(pt);
          }
          // The field is cleared even when the target was a duplicate and was not added.
          hostField.setText(""); //$NON-NLS-1$
          if(newTargets.size()>0){
            updateStatus(null);
          }
        }
      });
    addMap = new Button(controlsRow, SWT.NONE);
    addMap.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
    addMap.setText(resBun.getString("IMPORTMAP")); //$NON-NLS-1$
    // Import is enabled only when the selNum system property is nonzero. When the property is
    // absent it reads as "0".
    if(Integer.parseInt(System.getProperty("selNum","0"))==0){ //$NON-NLS-1$ //$NON-NLS-2$
      addMap.setEnabled(false);
    }
    
    addMap.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent e){
          // Addresses for imported targets are looked up here, not in getMapNodes.
          Object [] pts = getMapNodes();
          for(int i=0;i<pts.length;i++){
            PollingTarget addTarg = (PollingTarget) pts[i];
            String IPaddr = PollerGUIUtilities.getUtilities().getIPAddress(addTarg.getLabel());
            addTarg.setIPaddr(IPaddr);
            addTarg.setParms(null);
            if(!newTargets.contains(addTarg)){
              newTargets.add(addTarg);
              addTargTableViewer.add(addTarg);
            }
          }
          if(newTargets.size()>0){
            updateStatus(null);
          }
        }
      });
    
    // Popup items 0 and 1 are wired to select every tree node and to clear the selection.
    Menu popmenu = PollerManager.getPopup(ssTreeViewer.getTree());
    popmenu.getItem(0).addListener(SWT.Selection,new CheckNodes(true,ssTreeViewer));
    popmenu.getItem(1).addListener(SWT.Selection,new CheckNodes(false,ssTreeViewer));

    // Tab order follows the columns left to right and then the entry row.
    mainPage.setTabList(new Control [] {smartsetList,midButton,targetList,controlsRow});
    midButton.setTabList(new Control [] {arrowBut});
    // The page starts incomplete because the list is empty until a target is added.
    setPageComplete(false);
    
    setControl(mainPage);
  }
  public Vector getTargs(){
    return(newTargets);
  }
  /**
   * Classifies the entry in a fixed order. Null or empty is bad. Any asterisk makes a wildcard;
   * this is checked before the address patterns, so "10.1.*" is a wildcard and not an address.
   * Text of only digits and dots is an address, as is text of hex digits and colons with at least
   * one colon. Anything else is a host name: "fe80::1" is an address and "face" is a host name.
   */
  final int checkName(String targ){

    if(targ==null || targ.length()==0){
      return(badHostEntry);
    }

    if(targ.indexOf("*")>=0){ //$NON-NLS-1$
      return(goodWildCard);
    }

    m4 = ip4.matcher(targ);
    m6 = ip6.matcher(targ);
    if(m6.matches() || m4.matches()){
      return(goodIPAddress);

    }
    return(goodHostName);
  }
  /**
   * The page stays complete while any target exists, even when an error is shown. With two targets
   * in the list, the empty-entry error still leaves the page complete.
   */
  public void updateStatus(String msg){
    setErrorMessage(msg);
    setPageComplete(msg==null||newTargets.size()>0);
  }


  /**
   * Reads the properties sel1..selN, with N taken from selNum: selNum=2 reads sel1 and sel2, in
   * that order. As in the add-host listener, the .CF trim only affects the smartset test and not
   * the target's label.
   */
  final Object [] getMapNodes(){
    Vector outVec = new Vector();
    // map selections come as system properties sel1..selN, where N is
    // given by selNum
    String numSels = System.getProperty("selNum","0"); //$NON-NLS-1$ //$NON-NLS-2$
    int number = Integer.parseInt(numSels);
    int i;
    for(i=1;i<=number;i++){
      Integer workInt = new Integer (i);
      String pStr = new StringBuffer().append("sel").append(workInt.toString()).toString(); //$NON-NLS-1$
      String selName = System.getProperty(pStr);
      PollingTarget pt = new PollingTarget(workConfig,selName);
      if(selName.endsWith(".CF")){ //$NON-NLS-1$
        selName = selName.substring(0,(selName.length()-3));
      }
      if(smartSetsVector.contains(new PollingSmartSet(selName,null))){
        pt.setIsSmartSet(true);
      }
      pt.setParms(null);
      outVec.add(pt);
    }
    return(outVec.toArray());
  }

  
  /**
   * Returns the vector's elements; any other input gives an empty table.
   */
  class targTableProvider implements IStructuredContentProvider{

    public Object[] getElements(Object root){
      if(root instanceof Vector){
        return(((Vector)root).toArray());
      }
      return(new Object[0]);
    }

    public void inputChanged(Viewer viewer, Object old, Object newi) {}
    public void dispose() {}
  }

  class targTableLabels implements ITableLabelProvider{

    /**
     * The column index is ignored. Smartset targets are shown in braces, so label X appears as
     * {X}, the same form the tree uses.
     */
    public String getColumnText(Object element, int col){
      if(element instanceof PollingTarget){
        PollingTarget pt = (PollingTarget)element;
        if(pt.getIsSmartSet()){
          return(new StringBuffer().append("{").append(pt.getLabel()).append("}").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return(pt.getLabel());
      }
      else{
        return("");      //$NON-NLS-1$ 
      }      
    }
    public Image getColumnImage(Object element, int col){
      return(null);
    }
    public void addListener(ILabelProviderListener listener) {}
    public void removeListener(ILabelProviderListener listener) {}
    public void dispose() {}
    public boolean isLabelProperty(Object element, String property) {return true;}
  }

  
  /**
   * Serves a two-level tree: the input vector yields smartsets, a smartset yields its members, and
   * any other node has no children.
   */
  class SSTreeProvider implements ITreeContentProvider{
    public Object[] getChildren(Object arg0) {
      if(arg0 instanceof Vector){
        Object [] outobs = ((Vector)arg0).toArray();
        return(outobs);
      }
      else if(arg0 instanceof PollingSmartSet){
        Object [] kidobs =((PollingSmartSet)arg0).getMembers().toArray();
        return(kidobs);
      }
      return(new Object[0]);
    }

    public Object getParent(Object arg0) {
      if(arg0 instanceof PollingSmartSetMember){
        return(((PollingSmartSetMember)arg0).parent);
      }
      else{
        return(null);
      }
    }

    /**
     * Builds the whole child array only to test whether it is empty.
     */
    public boolean hasChildren(Object arg0) {
      // just test for child existance
      return(getChildren(arg0).length>0);
    }

    /**
     * The roots are the children of the input vector.
     */
    public Object[] getElements(Object arg0) {
      return(getChildren(arg0));
    }
    public void dispose() {

    }
    public void inputChanged(Viewer arg0, Object arg1, Object arg2) {

    }
  }

  
  static class SSTreeLabelProvider extends LabelProvider{
    private final BasicTargets basicTargets;

    SSTreeLabelProvider(BasicTargets basicTargets) {
      this.basicTargets = basicTargets;
    }

    public String getText(Object element){
      String retStr;
      if(element instanceof PollingSmartSet){
        retStr = new StringBuffer().append("{").append(((PollingSmartSet)element).getName()).append("}").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      else{
        retStr = ((PollingSmartSetMember) element).memName;
      }
      return(retStr);
    }
  }

  
  /**
   * Popup action that either selects every node in the viewer or clears the selection, depending
   * on selectall.
   */
  class CheckNodes implements Listener{
    boolean selectall;
    boolean tree;
    boolean plaintable=false;
    TreeViewer treev;
    TableViewer plaintv;

    public CheckNodes(boolean inb, StructuredViewer sv){
      selectall=inb;
      // Any viewer that is not a tree is cast to a table viewer.
      if(sv instanceof TreeViewer){
        tree = true;
        treev = (TreeViewer)sv;
      }
      else{
        tree = false;
        plaintable = true;
        plaintv = (TableViewer)sv;
      }
    }

    public void handleEvent(Event e){
      if(tree){

        StructuredSelection ss;
        if(selectall){

          SSTreeProvider sstp = (SSTreeProvider)treev.getContentProvider();
          // Collects the smartsets and then each one's members. It goes no deeper than that, which
          // covers the whole two-level tree.
          Object [] kids = sstp.getChildren(treev.getInput());
          Vector outstuff = new Vector(Arrays.asList(kids));
          for(int i=0;i<kids.length;i++){
            Object [] gkids = sstp.getChildren(kids[i]);
            if(gkids.length>0){
              outstuff.addAll(Arrays.asList(gkids));
            }
          }
          ss = new StructuredSelection(outstuff);
        }
        else{
          ss = new StructuredSelection(new Object[0]);
        }
        
        // Passing true also scrolls to show the selected nodes.
        treev.setSelection(ss,true);
      }
      else{
        // Uses the table's own content provider, so "select all" covers exactly the rows the table
        // shows.
        targTableProvider ttp = (targTableProvider)plaintv.getContentProvider();
        Object inpt = plaintv.getInput();
        Object [] obs;
        if(selectall){
          obs = ttp.getElements(inpt);
        }
        else{
          obs = new Object[0];
        }
        plaintv.setSelection(new StructuredSelection(obs));
      }
    }
  }
  
  
}
