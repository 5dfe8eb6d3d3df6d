/*
 * Converts a polling setup between an XML file and an in-memory PollingMasterConfiguration tree,
 * in both directions. importConfig parses the file with the DocumentBuilder it was given and reads
 * the root's expid. It then hands each child element to processConfigNodes, buildParms or
 * procExpression, and processConfigNodes passes targets on to procTarget, which links each target
 * to an expression by name. genXML walks the model the other way: it puts the inline DTD from
 * getDtd first, then adds the output of genParmsXML, genExpXML, genConfigXML and genTargXML. The
 * fields pmc, pc and theDoc hold the state of the import in progress and are overwritten on every
 * call. Messages go through logMsg and logException.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;

import java.io.File;
import java.rmi.server.UID;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* This class takes a config file name or File object and converts it to an in-memory
 * PollingMasterConfiguration object. It can also take a PollingMasterConfiguration object
 * and generate an XML dump from it.
 */
public class ConfigImportExport{
    static final String COPYRIGHT = "Licensed Materials-Property of IBM, 5698-NVW\n" +
                                    "\n" +
                                    "(C)Copyright IBM Corp 2006\n" +
                                    "(C)Copyright IBM Corporation 2006\n" +
                                    "\n" +
                                    "All rights reserved\n" +
                                    "\n" +
                                    "US Government Users Restricted Rights:\n" +
                                    "\tUse, duplication, or disclosure restricted\n" +
                                    "\tby GSA ADP Schedule Contract with IBM Corp";

    /**
     * The configuration being filled during an import; it is replaced at each configuration
     * element.
     */
    PollingConfiguration pc;
    PollingExpression srchExp;
    /**
     * The result of the latest import, or null after a failed one.
     */
    PollingMasterConfiguration pmc;
    Document theDoc;
    DocumentBuilder docBuild;
    PollerGUIUtilities pgu;
    /**
     * Left null when PollerManager.getManager() returned null in the constructor; every use checks
     * it first and falls back to local_cat.
     */
    CorporateLevelLogger log;
    /**
     * Set together with log, so code that has checked log can read the bundle.
     */
    ResourceBundle resBun;
    /**
     * Only read and written through its accessors; importConfig uses its own migrate argument
     * instead.
     */
    boolean migrationConfig;
    
    /**
     * The log4j category that logMsg and logException use when no manager logger exists.
     */
    static Category local_cat = Category.getInstance(ConfigImportExport.class.getName());

  /**
   * Imports test.xml from the working directory and prints its regenerated XML; any exception is
   * dropped, including the one raised when the import returns null.
   */
  public static void main(String args[]){
    try{
    DocumentBuilderFactory theFac = DocumentBuilderFactory.newInstance();
    //do not resolve external entities
    theFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
    theFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // The builder keeps the two entity features turned off, so parsing does not fetch external
    // entity content.
    DocumentBuilder dBuild = theFac.newDocumentBuilder();
    ConfigImportExport dp = new ConfigImportExport(dBuild);
    PollingMasterConfiguration pm1 = dp.importConfig("test.xml");
    System.out.println(pm1.generateXML());
    }catch(Exception e){}
  }

  /**
   * The builder is stored, not created, so the caller controls parser features such as the entity
   * settings shown in main.
   */
  public ConfigImportExport(DocumentBuilder indoc){
    try{
        docBuild = indoc;
        migrationConfig = false;
        pgu = PollerGUIUtilities.getUtilities();
        // When there is no manager, log and resBun stay null and logging falls back to the log4j
        // category.
        if (PollerManager.getManager()!=null){
            log = PollerManager.getManager().getLogOb();
            resBun = PollerManager.getManager().getBun();
        }
    }catch(Exception e){
         e.printStackTrace();
         logException(new Object[]{e,"Error in ConfigImportExport constructor"});
     }
  }

  /**
   * Only these accessors read or write this flag; importConfig does not consult it.
   */
  public void setMigrationConfig(boolean inv){this.migrationConfig=inv;}
  public boolean getMigrationConfig(){return migrationConfig;}
      
  /**
   * A relative name resolves against the process working directory; the import runs with migrate
   * false.
   */
  public PollingMasterConfiguration importConfig(String fname){
    File newFile = new File(fname);
    return importConfig(newFile);
  }

  public PollingMasterConfiguration importConfig(File inFile){
    return importConfig(inFile, false);
  }
  
  /**
   * With migrate true, each configuration keeps its saved status attribute; with false, every
   * imported configuration starts as "Stopped". Any exception, whether a parse error, a missing
   * element, a missing required attribute or a bad number, is logged, and the method returns null
   * instead of a partial tree.
   */
  public PollingMasterConfiguration importConfig(File inFile, boolean migrate){
      try{
        pmc=null;
        theDoc = docBuild.parse(inFile);

        NodeList nl = theDoc.getElementsByTagName ("pollingmasterconfiguration");
        //Now have the document, everything is a "node"
        //First node is the pollingmaster config
        Node pmcnode = nl.item (0); //should only ever be one element with this name
        // If the root element is absent, item(0) is null and this call throws, so the import
        // returns null.
        NamedNodeMap nnm = pmcnode.getAttributes(); //get the attributes out
        Node idnode = nnm.getNamedItem("expid");
        pmc = new PollingMasterConfiguration(); //create the objects from the XML
        // expid must be a decimal integer; anything else ends the import with null.
        pmc.expID = Integer.parseInt(idnode.getNodeValue()); //the expid for this master.
        //get all the children of the master configuration. They are configurations, parmlists
        //and/or the global expressions. Each expression node is a PollingExpression object.

        NodeList nl1 = pmcnode.getChildNodes();
        // The child list also holds whitespace text nodes between elements; their names match no
        // branch, so they are skipped.
        for(int i=0;i<nl1.getLength();i++){
          //for each child, go as deep as necessary and pick out the data
          Node nd = nl1.item(i);
          // This is null for text nodes, but it is only read in the configuration branch, where
          // the node is an element.
          NamedNodeMap nnm1 = nd.getAttributes();
          if (nd.getNodeName().equals("configuration")){
            // The configuration is created with pmc as its parent before its children are read.
            pc = new PollingConfiguration(pmc);
            pc.setName(nnm1.getNamedItem("name").getNodeValue()); //Label
            if (migrate)
                pc.setStatus(nnm1.getNamedItem("status").getNodeValue()); //And status
            else
                pc.setStatus("Stopped");
            pc.setDescription(nnm1.getNamedItem("description").getNodeValue()); //and the desc.
            //now process the sub elements!
            NodeList children = nd.getChildNodes();
            // Expressions must come before targets inside a configuration, because procTarget
            // resolves references through pc.findExpression.
            processConfigNodes(children,pc); //Set the child values;
            pmc.addConfig(pc); //link the parent to the child.
        }else if(nd.getNodeName().equals("pollparms")){
            // A later pollparms element replaces an earlier one.
            pmc.setParms(buildParms(nd));
        }else if(nd.getNodeName().equals("expression")){
            // Global expressions are built with no owning configuration; a null result means a MIB
            // variable could not be resolved, and that expression is dropped.
            PollingExpression gpe = procExpression(nd,null);
            if (gpe!=null)
                pmc.addGlobalExpression(gpe);
        }
       }
      }catch(Exception e){
          e.printStackTrace();        
          logException(new Object[]{e,"importConfig"});
          pmc = null;
      }
    return pmc;
  }
  /*
   * This method loops through all the children of a <configuration> node, and
   * processes them as expressions <expression> or targets <target> as it finds them.
   */
      public void processConfigNodes(NodeList inList, PollingConfiguration pc){
        //For each node, create a target or expression as necessary.
        for(int i=0;i<inList.getLength();i++){
          // Children are handled in document order, so an expression is in pc before any later
          // target refers to it.
          Node nd = inList.item(i);
          if (nd.getNodeName().equals("target")){
            procTarget(nd,pc);
          }else if (nd.getNodeName().equals("expression")){
            PollingExpression pe = procExpression(nd,pc);
            // An expression flagged isglobal="true" inside a configuration is parsed but not added
            // to it.
            if (pe!=null && !pe.getGlbl())
              pc.addExpression(pe);
          }
        }
      }
    //build expression
    //note that the equality check for the mibvariables is based on data and uid/OID.
    //Thus changing the uid will change the equality between internal representations and DB storage versions.
      public PollingExpression procExpression(Node nd, PollingConfiguration pc){
            // The name, description, id, defInstance and isglobal attributes must all be present;
            // a missing one makes getNamedItem return null, and the resulting exception reaches
            // importConfig.
            NamedNodeMap nnm = nd.getAttributes();
            PollingExpression pe = null;
            pe = new PollingExpression(pc,nnm.getNamedItem("name").getNodeValue());
            pe.setDescription(nnm.getNamedItem("description").getNodeValue());
            String idVal = nnm.getNamedItem("id").getNodeValue();
            pe.setID(idVal); //get and set the immutable ID.
            // An empty id gets a fresh java.rmi.server.UID string, and genExpXML writes that new
            // id out on the next export.
            if (pe.getID()==null||pe.getID().length()==0){ //if not found, generate a new one
                String ustr = new UID().toString();
                pe.setID(ustr); //get new immutable ID.
            }
            pe.setDefaultInstance(nnm.getNamedItem("defInstance").getNodeValue());

            // Boolean(String) gives true only for "true" in any letter case; any other text gives
            // false.
            pe.setGlbl((new Boolean(nnm.getNamedItem("isglobal").getNodeValue())).booleanValue());

            ExpressionStack es = pe.getStack();
            NodeList esl = nd.getChildNodes();
            // Only expressionstack children are used; its items are pushed in document order,
            // which sets the order of the formula.
            for (int k = 0;k<esl.getLength();k++){
                Node cnode = esl.item(k);
                if (cnode.getNodeName().equals("expressionstack")){
                    NodeList stckitms = cnode.getChildNodes();
                    for (int j = 0;j<stckitms.getLength();j++){
                        //build the stack
                        Node sitm = stckitms.item(j);
                        NamedNodeMap smap = sitm.getAttributes();
                        if (sitm.getNodeName().equals("mibvariable")){
                            //build a MIB variable
                            MibVariable mv = new MibVariable();
                            // The shared OID tree is used to fill in MIB variable metadata missing
                            // from the file.
                            TreeNode tn = PollerManager.getOids();
                            mv.setRootPartOfOID(smap.getNamedItem("oid").getNodeValue());
                            String labVal = smap.getNamedItem("label").getNodeValue();
                            // An empty label means the data type, name and uid all come from the
                            // tree node found for the OID.
                            if (labVal==null||labVal.length()==0){ //Lookup the OID in the tree object for info.
                                TreeNode retNode = tn.findNodebyOID(mv.getRootPartOfOID());
                                if (retNode!=null){
                                    mv.setDataType(retNode.getType());
                                    mv.setName(retNode.getLabel());
                                    mv.setUID(retNode.getUID());
                                }else{
                                  String ex="";
                                  if (log!=null)
                                      ex = MessageFormat.format(resBun.getString("077E"), mv.getRootPartOfOID(),pe.getLabel());
                                  else
                                      ex = (new StringBuffer("Could not obtain information for MIB variable "+mv.getRootPartOfOID()+". Expression "+pe.getLabel()+" cannot be processed.")).toString();
                                  logMsg(new Object[]{Level.ERROR,"ConfigImportExport","procExpression",ex});
                                  // Returning null abandons the whole expression; both callers
                                  // check for null and skip it.
                                  return null;
                                }
                            }else{
                                // With a label present, the data type and name are taken from the
                                // file as written.
                                mv.setDataType(smap.getNamedItem("datatype").getNodeValue()); //the type (Integer,float, etc)
                                mv.setName(smap.getNamedItem("label").getNodeValue()); //the label
                                String auid="";
                                if (smap.getNamedItem("uid")!=null)
                                    auid = smap.getNamedItem("uid").getNodeValue();  //the id for lookups in treenode.
                                // uid falls back to the tree's uid for the OID, and otherwise to
                                // the OID string itself. For example, with no uid attribute and an
                                // OID not in the tree, the uid becomes the OID.
                                if (auid==null||auid.length()==0){
                                    //look up the UID of the datatype
                                    TreeNode retNode = tn.findNodebyOID(mv.getRootPartOfOID());
                                    if (retNode!=null)
                                        auid = retNode.getUID();
                                    else
                                        auid = mv.getRootPartOfOID(); //punt
                                }
                                mv.setUID(auid);
                            }//endif mibvariable meta info is null..
                            
                            es.add(mv); //we have a mibvariable put it in the stack
                        } else if (sitm.getNodeName().equals("constant")){
                            // normalize merges adjacent text nodes, so the first child holds the
                            // whole value.
                            sitm.normalize();
                            // Constants are stored as Float; text that is not a number throws and
                            // fails the import.
                            es.add(new Float(sitm.getFirstChild().getNodeValue())); //constant value
                        } else if (sitm.getNodeName().equals("operator")){
                            sitm.normalize();
                            // Operators are stored as raw Strings; genExpXML treats every stack
                            // entry that is neither a MibVariable nor a Float as a String.
                            es.add(sitm.getFirstChild().getNodeValue()); //operator.
                        }
                    } //we have a complete stack..
                    // The formula is rebuilt from the completed stack each time an expressionstack
                    // element is seen.
                    pe.setFormula(es.generateFormula()); //make the formula from the stack
                } //handle the next node, hopefully a stack.
            }
        return pe;
      }
      
    //build a target and its expression references from a <target> node
    public void procTarget(Node inn, PollingConfiguration pc){
        // name, ipaddr and the four boolean flags are required; each boolean is true only for
        // "true" in any letter case.
        NamedNodeMap nnm1 = inn.getAttributes();
        PollingTarget pt = new PollingTarget(pc,nnm1.getNamedItem("name").getNodeValue());
        //set a bunch of target values up here and add the thing to the config!
        pt.setIPaddr(nnm1.getNamedItem("ipaddr").getNodeValue());
        pt.setIsWildCard((new Boolean(nnm1.getNamedItem("iswildcard").getNodeValue())).booleanValue());
        pt.setIsIPAddress((new Boolean(nnm1.getNamedItem("isipaddr").getNodeValue())).booleanValue());
        pt.setIsSmartSet((new Boolean(nnm1.getNamedItem("issmartset").getNodeValue())).booleanValue());
        pt.setIsExcluded((new Boolean(nnm1.getNamedItem("isexcluded").getNodeValue())).booleanValue());
        // Excluded targets are registered through excludeTarget, and their child elements are
        // ignored, so no parameters or expression references are loaded for them.
        if (pt.getIsExcluded()){
            pc.excludeTarget(pt);
        }else{ //add it if isexcluded is false ONLY.
            pc.addTarget(pt);
            NodeList nl1 = inn.getChildNodes();
            for(int j = 0;j<nl1.getLength();j++){
                Node cn = nl1.item(j);
                // This is null for text nodes, but it is only read in the expressionreference
                // branch.
                NamedNodeMap cmap = cn.getAttributes();
                if(cn.getNodeName().equals("pollparms")){
                    pt.setParms(buildParms(cn));
                }else if (cn.getNodeName().equals("expressionreference")){
                    //build an expression reference
                    PollingTargExpCombo ptec = new PollingTargExpCombo(pc,cmap.getNamedItem("name").getNodeValue());
                    ptec.setStore((new Boolean(cmap.getNamedItem("donotstore").getNodeValue())).booleanValue());
                    String measureUnit = cmap.getNamedItem("inttype").getNodeValue();
                    // seconds, or any unrecognised inttype, keeps a multiplier of 1.
                    int numSecsM=1; //seconds
                    if (measureUnit.equals("minutes")) numSecsM=60;
                    else if (measureUnit.equals("hours")) numSecsM=60*60;
                    else if (measureUnit.equals("days")) numSecsM=60*60*24;
                    else if (measureUnit.equals("weeks")) numSecsM=60*60*24*7;
                    
                    int actInterval = Integer.parseInt(cmap.getNamedItem("interval").getNodeValue()); //set the interval
                    // For example, interval="5" with inttype="hours" stores 5*3600 = 18000 seconds
                    // along with the unit name, while setUnitInt keeps 5 for export. Above 3550
                    // weeks the product passes the int range and wraps.
                    ptec.setInt(actInterval*numSecsM,measureUnit); //set the interval to the number of units.
                    ptec.setUnitInt(actInterval); //and the unit int.
                    ptec.setInstance(cmap.getNamedItem("instance").getNodeValue());
                    NodeList ptecchildren = cn.getChildNodes();
                    for(int k=0;k<ptecchildren.getLength();k++){
                       Node thrs = ptecchildren.item(k);
                       if (thrs.getNodeName().equals("threshold")){
                            NamedNodeMap thratt = thrs.getAttributes();
                            // Each threshold belongs to pc and is attached to the reference being
                            // built.
                            PollingThreshold polthr = new PollingThreshold(pc,thratt.getNamedItem("name").getNodeValue());
                            String opIns = thratt.getNamedItem("threshop").getNodeValue();
                            String opIns1 =thratt.getNamedItem("rearmop").getNodeValue();
                            // The rearm operator and value are passed before the trip operator and
                            // value, then the trapid and the isabsolute flag.
                            polthr.setThresh(thratt.getNamedItem("trapid").getNodeValue(),
                                             opIns1,
                                             thratt.getNamedItem("rearmval").getNodeValue(),
                                             opIns,
                                             thratt.getNamedItem("threshvalue").getNodeValue(),
                                             (new Boolean(thratt.getNamedItem("isabsolute").getNodeValue())).booleanValue());
                            ptec.addThresh(polthr);
                       }
                    }
                    ptec.setTarget(pt);
                    // The expression is found by its name in pc, so it must already be defined in
                    // this configuration; if this lookup gives null, the next line throws and the
                    // import fails.
                    PollingExpression workExp = pc.findExpression(cmap.getNamedItem("expression").getNodeValue());
                    ptec.setExpression(workExp);
                    String wes =workExp.getParseDefInstance();
                    //If the instances differ only as 0 versus *, use the expression's default instance.
                    if ((wes.equals("0") && ptec.getInstance().equals("*")) ||
                        (wes.equals("*") && ptec.getInstance().equals("0"))) 
                    {
                        // For example, an expression default of "*" with a reference instance of
                        // "0" leaves the reference at "*".
                        ptec.setInstance(wes);
                    }
                    // Registers the combination with the configuration after the target,
                    // expression and thresholds are all set.
                    pc.linkTargExp(pt,workExp,ptec); //put the PTEC in there
                }
            }   
          } 
    }
    /**
     * Builds poll parameters from a pollparms element; optiontype is required, and timeout,
     * retries and agentport are applied only when not empty, so an empty value keeps the
     * PollingGUIParameters default.
     */
    public PollingGUIParameters buildParms(Node inn){
        PollingGUIParameters pp = new PollingGUIParameters();
        NamedNodeMap ppmap = inn.getAttributes();
            // A missing or non-numeric optiontype throws, which ends any import that is using this
            // method.
            pp.setOptType(Integer.parseInt(ppmap.getNamedItem("optiontype").getNodeValue()));
            String ws =ppmap.getNamedItem("communityname").getNodeValue();
            if (ws!=null && ws.length()!=0){
                pp.setCommName(ws);
            }else{
                pp.setCommName("");
            }
            ws = ppmap.getNamedItem("timeout").getNodeValue();
            if (ws!=null && ws.length()>0)
                pp.setTimeout(Integer.parseInt(ws));
            ws = ppmap.getNamedItem("retries").getNodeValue();
            if (ws!=null && ws.length()>0)
                pp.setRetries(Integer.parseInt(ws));
            ws = ppmap.getNamedItem("agentport").getNodeValue();
            if (ws!=null && ws.length()>0)
                pp.setPort(Integer.parseInt(ws));
        return pp;
    }

    /**
     * Elements are written in the order the DTD demands: pollparms, then global expressions, then
     * configurations. The DTD makes pollparms required, so pmc.getParms() is written
     * unconditionally.
     */
    public String genXML(PollingMasterConfiguration pmc){
         String retStr = new String("<?xml version=\"1.0\"?>\n");
         retStr = retStr.concat(this.getDtd());
         retStr = retStr.concat(new String("<pollingmasterconfiguration expid=\""+pmc.getExpID()+"\">\n"));
         retStr = retStr.concat(this.genParmsXML(pmc.getParms()));
         Enumeration e = pmc.getGlobalExpressions().elements();
         while (e.hasMoreElements()){
            PollingExpression pe = (PollingExpression)e.nextElement();
            retStr = retStr.concat(this.genExpXML(pe));
         }
         Enumeration e1 = pmc.getAllConfigs().elements();
         while (e1.hasMoreElements()){
            PollingConfiguration pc = (PollingConfiguration)e1.nextElement();
            retStr = retStr.concat(this.genConfigXML(pc));
         }
         retStr = retStr.concat(new String("</pollingmasterconfiguration>\n"));
         return retStr;
     }

     public String genConfigXML(PollingConfiguration pc){
      // Name and description go through repXMLChars so that quotes and markup characters do not
      // break the attribute.
      String retStr = new String("<configuration name=\""+pgu.repXMLChars(pc.getName())+"\" status=\""+pc.getStatus()+"\" description=\""+pgu.repXMLChars(pc.getDescription())+"\">\n");
      try{
        // Expressions are written before targets so that a later import can resolve each
        // expressionreference by name.
        Enumeration e = pc.getExpressions().elements();
        while(e.hasMoreElements()){
          PollingExpression pe = (PollingExpression)e.nextElement();
          retStr = retStr.concat(this.genExpXML(pe));
        }
        Enumeration t = pc.getTargets().elements();
        while (t.hasMoreElements()){
          PollingTarget pt = (PollingTarget)t.nextElement();
          retStr = retStr.concat(this.genTargXML(pt,pc));
        }
        // Excluded targets carry isexcluded="true", so on import procTarget sends them back to
        // excludeTarget.
        Enumeration t1 = pc.getExcludedTargets().elements();
        while (t1.hasMoreElements()){
          PollingTarget pt = (PollingTarget)t1.nextElement();
          retStr = retStr.concat(this.genTargXML(pt,pc));
        }
      }catch(Exception e){
          e.printStackTrace();
          logException(new Object[]{e,"genConfigXML"});
      }
      retStr = retStr.concat("</configuration>\n");
      return retStr;
    }

    /**
     * References are not stored on the target directly; they are collected from each
     * PollingIntervals entry and the combinations it holds.
     */
    public String genTargXML(PollingTarget pt, PollingConfiguration pc){
    String retStr="";
    retStr = retStr.concat("<target name=\""+pgu.repXMLChars(pt.getLabel())+"\" ipaddr=\""+pt.getIPaddr()+"\" ");
    retStr = retStr.concat("isipaddr=\""+pt.getIsIPAddress()+"\" iswildcard=\""+pt.getIsWildCard()+"\" issmartset=\""+pt.getIsSmartSet()+"\" isexcluded=\""+pt.getIsExcluded()+"\">\n");
    if (pt.getParms()!=null){
        retStr = retStr.concat(this.genParmsXML(pt.getParms()));
    }
    if (pt.getIntervals().size()>0){
        Enumeration j = pt.getIntervals().elements();
        while (j.hasMoreElements()){
            PollingIntervals pi = (PollingIntervals)j.nextElement();
            Enumeration c = pi.targExpCombos.elements();
            while (c.hasMoreElements()){
                PollingTargExpCombo ptec = (PollingTargExpCombo)c.nextElement();
                PollingExpression pe = ptec.getExpression();
                // interval is written as the unit count with its inttype, so on import procTarget
                // works out the seconds again; for example, 5 and hours give 18000 once more.
                retStr = retStr.concat("<expressionreference name=\""+pgu.repXMLChars(ptec.getLabel())+"\" expression=\""+pgu.repXMLChars(pe.getLabel())+"\" instance=\""+ptec.getInstance()+"\" interval=\""+ptec.getUnitInt()+"\" inttype=\""+ptec.getIntType()+"\" donotstore=\""+ptec.getStore()+"\">\n");

                Enumeration th = ptec.getThresholds().elements();
                while (th.hasMoreElements()){
                    PollingThreshold pth = (PollingThreshold) th.nextElement();
                    String opIns = pth.getTripOpAsXML();
                    String opIns1 = pth.getRearmOpAsXML();
                    // The attribute names here match the ones procTarget reads, although the order
                    // differs from the setThresh arguments.
                    retStr = retStr.concat("<threshold name=\""+pgu.repXMLChars(pth.getLabel())+"\" trapid=\""+pth.getTrapId()+"\" threshvalue=\""+pth.getTripVal()+"\" threshop=\""+opIns+"\" rearmop=\""+opIns1+"\" rearmval=\""+pth.getRearmVal()+"\" isabsolute=\""+pth.getRearmAbs()+"\"/>\n");
                }
                retStr = retStr.concat("</expressionreference>\n");
            }
        }
    }
    retStr = retStr.concat("</target>\n");
    return retStr;
    }

    public String genExpXML(PollingExpression pe){
    // id, isglobal and defInstance are written as is, while name and description are escaped.
    String retStr = new String("<expression name=\""+pgu.repXMLChars(pe.getLabel())+"\" description=\""+pgu.repXMLChars(pe.getDescription())+"\" id=\""+pe.getID()+"\" isglobal=\""+pe.getGlbl()+"\" defInstance=\""+pe.getDefaultInstance()+"\">\n");

    ExpressionStack es = pe.getStack();
    retStr = retStr.concat("<expressionstack>\n");
    Enumeration e = es.getStack().elements();
    while (e.hasMoreElements()){
        Object inob = e.nextElement();
        // The type test matches the three kinds of stack item that procExpression reads:
        // mibvariable, constant and operator.
        if (inob instanceof MibVariable){
            MibVariable mv = (MibVariable)inob;
            retStr = retStr.concat("<mibvariable datatype=\""+mv.getDataType()+"\" uid=\""+mv.getUID()+"\" label=\""+mv.getName()+"\" oid=\""+mv.getRootPartOfOID()+"\"/>\n");
        }else if (inob instanceof Float){
            // Float.toString gives text such as "2.0", which new Float parses back on import.
            retStr = retStr.concat("<constant>"+((Float)inob).toString()+"</constant>\n");
        }else{
        //assume a string..
            retStr = retStr.concat("<operator>"+((String)inob)+"</operator>\n");
        }
    }
    retStr = retStr.concat("</expressionstack>\n");
    retStr = retStr.concat("</expression>\n");
    return retStr;
    }

    public String genParmsXML(PollingGUIParameters pp){
        String retStr="";
        retStr = retStr.concat("<pollparms timeout=\""+pp.getTimeout()+"\" communityname=\""+pgu.repXMLChars(pp.getCommName())+"\" retries=\""+pp.getRetries()+"\" agentport=\""+pp.getPort()+"\" optiontype=\""+pp.getOptType()+"\"/>\n");
        return retStr;
    }

    /**
     * The DTD is embedded as an internal subset so that each exported file carries its own schema;
     * whether it is validated depends on how the builder was set up.
     */
    public String getDtd(){
        String dtd = "<!DOCTYPE pollingmasterconfiguration [" +
            "<!ELEMENT pollingmasterconfiguration (pollparms,expression*,configuration*)>\n" +
            "<!ATTLIST pollingmasterconfiguration expid CDATA #REQUIRED>\n" +
            "<!ELEMENT configuration (expression*,target*)>\n" +
            "<!ATTLIST configuration name CDATA #REQUIRED status CDATA #REQUIRED description CDATA #REQUIRED>\n" +
            "<!ELEMENT expression (expressionstack)>\n" +
            "<!ATTLIST expression name CDATA #REQUIRED description CDATA #REQUIRED id CDATA #REQUIRED defInstance CDATA #REQUIRED isglobal (true|false) 'false'>\n" +
            "<!ELEMENT expressionstack ANY>" +
            " <!ELEMENT mibvariable EMPTY>\n" +
            "<!ATTLIST mibvariable uid CDATA #REQUIRED oid CDATA #REQUIRED datatype CDATA #REQUIRED label CDATA #REQUIRED>\n" +
            "<!ELEMENT constant (#PCDATA)>\n" +
            "<!ELEMENT operator (#PCDATA)>\n" +
            "<!ELEMENT target (pollparms*,expressionreference*)>\n" +
            "<!ATTLIST target name CDATA #REQUIRED ipaddr CDATA #REQUIRED isipaddr (true|false) 'false' issmartset (true|false) 'false' iswildcard (true|false) 'false' isexcluded (true|false) 'false'>\n" +
            "<!ELEMENT pollparms EMPTY>\n" +
            "<!ATTLIST pollparms timeout CDATA #REQUIRED retries CDATA #REQUIRED communityname CDATA #REQUIRED agentport CDATA '161' optiontype (0|1|2) '0'>\n" +
            "<!ELEMENT expressionreference (threshold*)>\n" +
            "<!ATTLIST expressionreference name CDATA #REQUIRED expression CDATA #REQUIRED interval CDATA #REQUIRED instance CDATA #REQUIRED inttype CDATA #REQUIRED donotstore (true|false) 'false'>\n" +
            "<!ELEMENT threshold EMPTY>\n" +
            "<!ATTLIST threshold name CDATA #REQUIRED threshvalue CDATA #REQUIRED threshop CDATA #REQUIRED rearmval CDATA #REQUIRED rearmop CDATA #REQUIRED trapid CDATA #REQUIRED isabsolute (true|false) 'false'>]>\n";
            return dtd;
    }
     //Falls back to the log4j category when no logger is available.
     public void logMsg(Object[] inparms){
         if (log!=null)
             log.text((Level)inparms[0],inparms[1],(String)inparms[2],(String)inparms[3]);
         else
             local_cat.info((new StringBuffer("Logmsg from ").append((String)inparms[1]).append(":").append((String)inparms[3])).toString());
    }

     /**
      * inparms holds the Exception and a context message; with a logger it is reported at ERROR,
      * otherwise at info on local_cat.
      */
     public void logException(Object[] inparms){
        if (log!=null)
            log.exception(Level.ERROR,this.getClass().getName(),"logException",(Exception)inparms[0],(String)inparms[1]);
        else
            local_cat.info((new StringBuffer("Exception hit. Msg: ").append((String)inparms[1]).append(" Exception:").append((Exception)inparms[0])).toString());
    }
}
