/*
 * Runs a JFace wizard that edits one PollingConfiguration, which the constructor hands to every
 * page so that all of them change the same object. A null or empty name marks a new configuration.
 * addPages registers a choice page, an advanced page set and a basic page set. performFinish
 * always copies the name and description from the choice page. When basicWiz is true it also
 * merges the basic pages' targets, expressions, thresholds and schedule into the configuration as
 * target/expression combos. canFinish and performCancel also depend on basicWiz.
 */
package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Text;

public class CollectorWizard extends Wizard {
    static final String COPYRIGHT =
        "Licensed Materials-Property of Examplesoft, 5698-NVW\n" +
        "\n" +
        "(C)Copyright Examplesoft Corp 2006\n" + "(C)Copyright Examplesoft Corporation 2006\n" + "\n" + "All rights reserved\n" + "\n" +
        "US Government Users Restricted Rights:\n" + "\tUse, duplication, or disclosure restricted\n" + "\tby GSA ADP Schedule Contract with Examplesoft Corp";

    Text text;
    ResourceBundle resBun;

    PollingConfiguration workConfig;
    /**
     * performCancel copies this back into workConfig when basicWiz is false.
     */
    PollingConfiguration saveConfig;

    TargetPage targetPage;
    ExpressionPage expressionPage;
    ChoicePage choicePage;
    BasicTargets basicTargets;
    BasicExpressions basicExpressions;
    BasicParms basicParms;
    BasicThresholds basicThresholds;
    ThresholdPage thresholdPage;
    BasicSchedule basicSchedule;

    /**
     * True when the constructor found no name on the incoming configuration.
     */
    public boolean newConf = false;
    /**
     * Holds the incoming name for an existing configuration and stays empty for a new one.
     */
    String oldConf = "";
    /**
     * Public so other code can choose the basic path, which decides what performFinish,
     * performCancel and canFinish do.
     */
    public boolean basicWiz = false;
    /**
     * Decides whether Finish is enabled on the non-basic path; it is changed only through
     * setFinishFlg.
     */
    boolean finishFlg = false;

    private CorporateLevelLogger log;

    /**
     * A new configuration starts with status "Stopped"; an existing one keeps its status, and its
     * name is kept in oldConf.
     */
    public CollectorWizard(PollingConfiguration inConf) {
        workConfig = inConf;
        if (inConf.getName() == null || inConf.getName().length() == 0) {
            newConf = true;
        }
        else {
            newConf = false;
        }
        if (newConf == true) {
            workConfig.setStatus("Stopped");
        }
        else {
            oldConf = inConf.getName();
        }

        setHelpAvailable(true);
        resBun = PollerManager.getManager().getBun();
        workConfig = inConf;
        this.setWindowTitle(resBun.getString("ADDWIZ"));
        // Create the pages
        targetPage = new TargetPage(workConfig);
        expressionPage = new ExpressionPage(workConfig);
        thresholdPage = new ThresholdPage(workConfig);
        choicePage = new ChoicePage(workConfig);

        basicTargets = new BasicTargets(workConfig);
        basicParms = new BasicParms(workConfig);
        basicExpressions = new BasicExpressions(workConfig);
        basicThresholds = new BasicThresholds(workConfig);
        basicSchedule = new BasicSchedule(workConfig);
        log = PollerManager.getManager().getLogOb();
    }

    /**
     * Adds the pages to the wizard.
     * <p>
     * 
     * @see IWizard#addPages.
     */
    public void addPages() {
        // The choice page is added first, so it is the starting page. By default JFace steps Next
        // and Back through the pages in the order they were added.
        addPage(choicePage);
        addPage(targetPage);
        addPage(expressionPage);
        addPage(thresholdPage);

        addPage(basicTargets);
        addPage(basicParms);
        addPage(basicExpressions);
        addPage(basicThresholds);
        addPage(basicSchedule);

    }

    /**
     * Performs any actions appropriate in response to the user having pressed the Finish button.
     * <p>
     * 
     * @return <code>true</code> to indicate the finish request was accepted.
     * @see IWizard#performFinish.
     */
    public boolean performFinish() {

        workConfig.setName(choicePage.getCName());
        workConfig.setDescription(choicePage.getDescription());

        if (basicWiz == true) {
            // sched holds the schedule read by the loop below: [0] is the unit text, [1] is the
            // interval count as text and [2] is a Boolean store flag.
            Vector targs = basicTargets.getTargs();
            Vector expd = basicExpressions.getDefinedExprs();
            Vector exps = basicExpressions.getSelectedExprs();
            PollingThreshold pt = basicThresholds.getThreshold();
            Object[] sched = basicSchedule.getSchedInfo();
            PollingGUIParameters pp = basicParms.getParms();

            Enumeration t = targs.elements();
            while (t.hasMoreElements()) {
                // add to config any new targs
                PollingTarget ptarg = (PollingTarget) t.nextElement();
                // If the configuration already holds an equal target, ptarg switches to that
                // instance, so parameters and combos attach to the object the configuration keeps.
                // Otherwise the new target is added.
                if (workConfig.containsTarget(ptarg) == true) { // this target is already in our config
                    // so switching instances to make use of this target
                    int targSpot = workConfig.getTargets().indexOf(ptarg);
                    ptarg = (PollingTarget) workConfig.getTargets().elementAt(targSpot);
                }
                else {
                    workConfig.addTarget(ptarg);
                }
                if (ptarg.getIsSmartSet() == false && ptarg.getIsWildCard() == false) { // only non-wc non-ss targets will
                    // have parms assigned to them
                    ptarg.replaceParms(pp);
                }
                else {
                    // Smart-set and wildcard targets never receive parameters. When the chosen
                    // parameters are not the default type (optType not 0), the user is told this
                    // for that target.
                    if ((ptarg.getIsSmartSet() == true || ptarg.getIsWildCard() == true) && pp.getOptType() != 0) { // non-default parameters
                        PollerManager.getManager().openInformation(getShell(), // parent
                                resBun.getString("INFRMATION"), // title
                                MessageFormat.format(resBun.getString("019I"),
                                        new Object[] { ptarg.getLabel() }));
                    }
                }
                // if expr is new add to config and make global if appropriate
                Enumeration e = expd.elements();
                // This pass sits inside the target loop, so it runs once for each target.
                while (e.hasMoreElements()) {
                    PollingExpression pe = (PollingExpression) e.nextElement();
                    workConfig.addExpression(pe);
                    if (pe.getGlbl() == true) { // copy expr to masterconfig if global
                        // A global expression is copied into the master configuration as well as
                        // added to this one.
                        PollingExpression copype = pe.copy(null);// global exprs can be copied with no instance
                        workConfig.getMasterConfig().addGlobalExpression(copype);
                    }

                }

                // create a targetexpressioncombo for each selected expr
                Enumeration se = exps.elements();
                while (se.hasMoreElements()) {
                    boolean goodCombo = true;

                    PollingExpression pe = (PollingExpression) se.nextElement();

                    // create the targexp combo
                    PollingTargExpCombo ptec = new PollingTargExpCombo(workConfig, ptarg.getLabel() + "." + pe.getLabel());
                    ptec.setTarget(ptarg);
                    ptec.setExpression(pe);

                    // if a targexpcombo with same targexp exists at this sched tell user cant have same
                    Enumeration pei = pe.getIntervals().elements();
                    // Every interval of the expression is checked. If any of them already holds an
                    // equal combo, the user gets an error and this combo is skipped, but the other
                    // selected expressions are still processed.
                    while (pei.hasMoreElements()) {
                        PollingIntervals cpi = (PollingIntervals) pei.nextElement();
                        if (cpi.getCombos().contains(ptec) == true) {
                            PollerManager.getManager().openError(getShell(), resBun.getString("OPERR"), MessageFormat.format(resBun.getString("047E"),
                                    new Object[] { ptarg.getLabel(), pe.getLabel() }));
                            goodCombo = false;
                        }
                    }

                    if (goodCombo == true) {
                        String instance = pe.getWorkInstance();
                        ptec.setInstance(instance);

                        Boolean storev = (Boolean) sched[2];
                        ptec.setStore(storev);

                        // Converts the unit to seconds. For example "hours" with interval text "2"
                        // gives 2 * 3600 = 7200. A unit that is not listed, such as "seconds",
                        // keeps a factor of 1.
                        int numSecsM = 1;
                        String measureUnit = (String) sched[0];
                        if (measureUnit.equals("minutes")) numSecsM = 60;
                        else if (measureUnit.equals("hours")) numSecsM = 3600;
                        else if (measureUnit.equals("days")) numSecsM = 86400;
                        else if (measureUnit.equals("weeks")) numSecsM = 604800;
                        String intervalText = (String) sched[1];
                        // Integer.valueOf throws NumberFormatException on text that is not a
                        // number, and nothing here catches it.
                        int actInterval = Integer.valueOf(intervalText).intValue();
                        ptec.setInt(actInterval * numSecsM, measureUnit);

                        // The interval in its own unit (2 in the example above) is stored apart
                        // from the value in seconds.
                        ptec.setUnitInt(actInterval);

                        // if threshold exists save for this interval
                        if (pt != null) {
                            ptec.addThresh(pt);
                        }

                        workConfig.linkTargExp(ptarg, pe, ptec);
                    }
                }
            }

        }
        // Returns true even when some combos were rejected above, so the wizard closes either way.
        return true;
    }

    /**
     * Performs any actions appropriate in response to the user having pressed the Cancel button.
     * 
     * @return <code>true</code> to indicate the cancel request was accepted.
     * @see IWizard#performCancel.
     */

    public boolean performCancel() {

        if (basicWiz == false) workConfig = saveConfig;
        return true;

    }

    /**
     * On the basic path, Finish depends only on whether the thresholds page is complete. On the
     * other path it follows finishFlg.
     */
    public boolean canFinish() {
        if (basicWiz == true) {
            if (basicThresholds.isPageComplete() == true) return true;
            else return false;
        }
        return finishFlg;
    }

    public void setFinishFlg(boolean inflg) {
        finishFlg = inflg;
    }

    public boolean getFinishFlg() {
        return finishFlg;
    }

}
