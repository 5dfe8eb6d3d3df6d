package com.syrerio.netview.nvcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PollerManagerTest {
    PollerConfigurationsPanel w;

    @Before
    public void start() throws Exception {
        CollectorGui.freshConf();
        w = CollectorGui.openPanel();
    }

    @After
    public void stop() {
        CollectorGui.cancelPending();
        w.close();
        for (Shell s : CollectorGui.display.getShells())
            s.dispose();
    }

    /** The window lists the saved configurations with the status the daemon reports. */
    @Test
    public void windowListsConfigurationsWithDaemonStatus() {
        Table t = w.tbv.getTable();
        assertEquals(1, t.getItemCount());
        assertEquals("sample", t.getItem(0).getText(0));
        assertEquals("Stopped", t.getItem(0).getText(1));
    }

    /** Start and Stop save the configuration and the daemon's running list sets each status. */
    @Test
    public void startAndStopChangeTheRunningList() throws Exception {
        PollingConfiguration pc = (PollingConfiguration) w.pmc.getAllConfigs().get(0);
        w.tbv.setSelection(new StructuredSelection(pc), true);
        CollectorGui.click(w.collectButton);
        assertEquals("Started", pc.getStatus());
        assertEquals("[sample]", PollerManager.getManager().requestStatus().toString());
        CollectorGui.click(w.suspendButton);
        assertEquals("Stopped", pc.getStatus());
        assertEquals("[]", PollerManager.getManager().requestStatus().toString());
    }

    /** The basic wizard adds a configuration of a host and an expression, saved to nvcollector.cfg. */
    @Test
    public void wizardAddsConfigurationOfHostAndExpression() throws Exception {
        final StringBuilder members = new StringBuilder();
        CollectorGui.whenShell("SNMP Collector Configuration Wizard", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                AddTargExpDialog d = (AddTargExpDialog) s.getData();
                CollectorWizard cw = d.theWiz;
                cw.choicePage.configName.setText("uptimes");
                CollectorGui.click(cw.choicePage.basicButton);
                d.nextPressed();
                PollingSmartSet web = (PollingSmartSet) cw.basicTargets.smartSetsVector.get(
                    cw.basicTargets.smartSetsVector.indexOf(new PollingSmartSet("Web_Servers", null)));
                for (Object m : web.getMembers())
                    members.append(((PollingSmartSetMember) m).memName);
                cw.basicTargets.hostField.setText("localhost");
                CollectorGui.click(cw.basicTargets.addHost);
                d.nextPressed();
                d.nextPressed();
                CollectorGui.defineExpression("upTime", "sysUpTime");
                CollectorGui.click(cw.basicExpressions.addButton);
                d.nextPressed();
                d.nextPressed();
                d.finishPressed();
            }
        });
        CollectorGui.click(w.addButton);
        String cfg = new String(Files.readAllBytes(Paths.get("/usr/OV/conf/nvcollector.cfg")));
        assertTrue(cfg, cfg.contains("<configuration name=\"uptimes\" status=\"Stopped\""));
        assertTrue(cfg, cfg.contains("<target name=\"localhost\" ipaddr=\"127.0.0.1\""));
        assertTrue(cfg, cfg.contains("<expressionreference name=\"localhost.upTime\" expression=\"upTime\""));
        assertTrue(cfg, cfg.contains("oid=\"1.3.6.1.2.1.1.3\""));
        assertEquals(2, w.tbv.getTable().getItemCount());
        assertEquals("node1.lab.example", members.toString());
    }

    /** A Changed threshold needs no values: the advanced wizard's threshold page accepts it without them, and Finish adds it. */
    @Test
    public void changedThresholdWithoutValuesIsAdded() throws Exception {
        PollingConfiguration pc = (PollingConfiguration) w.pmc.getAllConfigs().get(0);
        PollingExpression pe = (PollingExpression) pc.getExpressions().get(0);
        final PollingTargExpCombo ptec = (PollingTargExpCombo) ((PollingIntervals) pe.getIntervals().get(0)).getCombos().get(0);
        final boolean[] complete = {false};
        CollectorGui.whenShell("SNMP Collector Configuration Wizard", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                AddTargExpDialog d = (AddTargExpDialog) s.getData();
                CollectorWizard cw = d.theWiz;
                CollectorGui.click(cw.choicePage.advButton);
                d.nextPressed();
                d.nextPressed();
                d.nextPressed();
                cw.thresholdPage.getThresh().setSelection(new StructuredSelection(ptec), true);
                cw.thresholdPage.combo.select(6);
                cw.thresholdPage.combo.notifyListeners(SWT.Modify, new Event());
                complete[0] = cw.thresholdPage.isPageComplete();
                d.finishPressed();
            }
        });
        w.tbv.setSelection(new StructuredSelection(pc), true);
        CollectorGui.click(w.editButton);
        CollectorGui.click(w.editAdd);
        assertTrue(complete[0]);
        assertEquals(1, ptec.getThresholds().size());
        assertEquals("", ptec.getThresholds().get(0).getTripVal());
    }

    /** A MIB variable that was never given a UID is copied, as editing copies every configuration. */
    @Test
    public void mibVariableWithoutUidIsCopied() {
        MibVariable mv = new MibVariable("counter", "1.3.6.1.2.1.2.2.1.10", "ifInOctets");
        assertEquals("ifInOctets", mv.copy().getName());
    }

    /** File > Settings writes pollsec.properties with the database password encrypted. */
    @Test
    public void settingsSaveTheDatabasePasswordEncrypted() throws Exception {
        CollectorGui.whenShell("Settings", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                PollerGlobalSettings gs = (PollerGlobalSettings) s.getData();
                gs.dbuser.setText("collector");
                gs.dbpassword.setText("s3cret");
                CollectorGui.click(CollectorGui.button(s, "OK"));
            }
        });
        w.setAct.run();
        CollectorGui.pump(500);
        Properties p = new Properties();
        p.load(new FileInputStream("/usr/OV/conf/pollsec.properties"));
        assertEquals("collector", p.getProperty("nvcollector.database.user"));
        assertFalse(p.getProperty("nvcollector.database.pw").contains("s3cret"));
        assertEquals("s3cret", PollerGUIUtilities.decryptBuf(p.getProperty("nvcollector.database.pw")));
    }

    /** Edit > Global Expressions defines an expression from the MIB tree, saved to every configuration. */
    @Test
    public void globalExpressionFromTheMibTreeIsSaved() throws Exception {
        CollectorGui.whenShell("Global Expressions", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                GlobalExpressions ge = (GlobalExpressions) s.getData();
                CollectorGui.defineExpression("ifCount", "ifNumber");
                CollectorGui.click(ge.defBut);
                CollectorGui.answer("Confirmation", "OK");
                CollectorGui.click(ge.savBut);
            }
        });
        w.selAct.run();
        String cfg = new String(Files.readAllBytes(Paths.get("/usr/OV/conf/nvcollector.cfg")));
        assertTrue(cfg, cfg.contains("isglobal=\"true\""));
        assertTrue(cfg, cfg.contains("label=\"ifNumber\" oid=\"1.3.6.1.2.1.2.1\""));
    }

    /** A global expression defined and deleted again before Save is not saved. */
    @Test
    public void globalExpressionDeletedBeforeSaveIsNotSaved() throws Exception {
        CollectorGui.whenShell("Global Expressions", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                GlobalExpressions ge = (GlobalExpressions) s.getData();
                CollectorGui.defineExpression("ifCount", "ifNumber");
                CollectorGui.click(ge.defBut);
                ge.expTableViewer.setSelection(new StructuredSelection(ge.addedExprs.get(0)));
                CollectorGui.answer("Confirmation", "OK");
                CollectorGui.click(ge.delBut);
                CollectorGui.answer("Confirmation", "OK");
                CollectorGui.click(ge.savBut);
            }
        });
        w.selAct.run();
        String cfg = new String(Files.readAllBytes(Paths.get("/usr/OV/conf/nvcollector.cfg")));
        assertFalse(cfg, cfg.contains("ifCount"));
    }

    /** Renaming an expression renames its target/expression combinations to target.newname. */
    @Test
    public void renamedExpressionRenamesItsCombinations() {
        PollingConfiguration pc = (PollingConfiguration) w.pmc.getAllConfigs().get(0);
        pc.renameExpression("sysUpTime", "upTime");
        PollingExpression pe = (PollingExpression) pc.getExpressions().get(0);
        PollingTargExpCombo ptec = (PollingTargExpCombo) ((PollingIntervals) pe.getIntervals().get(0)).getCombos().get(0);
        assertEquals("localhost.upTime", ptec.getLabel());
    }

    /** A host name spelled only with the letters a to f is classed as a host name, not as an address. */
    @Test
    public void hexLetterHostNameIsAHostName() {
        BasicTargets bt = new BasicTargets((PollingConfiguration) w.pmc.getAllConfigs().get(0));
        assertEquals(bt.checkName("localhost"), bt.checkName("cafe"));
        assertEquals(bt.checkName("127.0.0.1"), bt.checkName("fe80::1"));
    }

    /** An OID typed into the expression editor is found in the MIB tree, also when its last number has two digits. */
    @Test
    public void typedOidIsFoundInTheMibTree() throws Exception {
        final String[] entered = {null};
        CollectorGui.whenShell("Global Expressions", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                CollectorGui.whenShell("Define Expression", new CollectorGui.ShellAction() {
                    public void run(Shell d) {
                        ExpressionDefinition ed = (ExpressionDefinition) d.getData();
                        CollectorGui.answer("Input Error", "OK");
                        ed.dataEntry.setText("1.3.6.1.2.1.2.2.1.10");
                        CollectorGui.click(CollectorGui.button(d, "Enter"));
                        entered[0] = String.join(" ", ed.list.getItems());
                        CollectorGui.click(CollectorGui.button(d, "Cancel"));
                    }
                });
                GlobalExpressions ge = (GlobalExpressions) s.getData();
                CollectorGui.click(ge.defBut);
                CollectorGui.click(ge.canBut);
            }
        });
        w.selAct.run();
        assertEquals("1.3.6.1.2.1.2.2.1.10", entered[0]);
    }

    /** File > Save exports the configurations as XML, and File > Open reads them back. */
    @Test
    public void saveExportsXmlThatOpenReadsBack() throws Exception {
        File xml = new File("/tmp/nvcollector-export.xml");
        xml.delete();
        CollectorGui.typeIntoFileDialog("/tmp/nvcollector-export", false);
        CollectorGui.answer("Confirmation", "OK");
        w.exportAct.run();
        assertTrue(new String(Files.readAllBytes(xml.toPath())).contains("<configuration name=\"sample\""));
        w.pmc.removeConfig((PollingConfiguration) w.pmc.getAllConfigs().get(0));
        CollectorGui.typeIntoFileDialog(xml.getPath(), true);
        CollectorGui.answer("Confirmation", "OK");
        CollectorGui.answer("Confirmation", "OK");
        w.importAct.run();
        assertEquals("sample", ((PollingConfiguration) w.pmc.getAllConfigs().get(0)).getName());
        assertEquals("sample", w.tbv.getTable().getItem(0).getText(0));
    }

    /** Data shows the collected rows of the selected configuration, graphs them and saves them as HTML. */
    @Test
    public void dataShowsCollectedRowsAndSavesThemAsHtml() throws Exception {
        final File html = new File("/tmp/nvcollector-data.htm");
        html.delete();
        final int[] rows = {-1, -1};
        CollectorGui.whenShell("SNMP Data", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                DataSelection ds = (DataSelection) s.getData();
                ds.targetTreeViewer.expandAll();
                ds.targetTreeViewer.setSelection(new StructuredSelection(ds.targetTreeViewer.getTree().getItem(0).getData()), true);
                rows[0] = ds.dataTable.getItemCount();
                CollectorGui.pump(1000);
                CollectorGui.whenShell("SNMP Graph Data", new CollectorGui.ShellAction() {
                    public void run(Shell g) {
                        rows[1] = ((GraphData) g.getData()).intVec.size();
                        CollectorGui.click(CollectorGui.button(g, "Exit"));
                    }
                });
                CollectorGui.click(CollectorGui.button(s, "Graph"));
                CollectorGui.typeIntoFileDialog("/tmp/nvcollector-data", false);
                CollectorGui.answer("Confirmation", "OK");
                CollectorGui.select(s.getMenuBar().getItem(0).getMenu().getItem(0));
                CollectorGui.click(CollectorGui.button(s, "Exit"));
            }
        });
        w.tbv.setSelection(new StructuredSelection(w.pmc.getAllConfigs().get(0)), true);
        CollectorGui.click(w.dataButton);
        assertEquals(5, rows[0]);
        assertEquals(5, rows[1]);
        String page = new String(Files.readAllBytes(html.toPath()));
        assertTrue(page, page.contains("<td>localhost</td><td>sysUpTime</td><td>0</td><td>18000100</td>"));
    }

    /** The daemon's XML of a started configuration expands a SmartSet target into its nodes, with NetView's SNMP parameters. */
    @Test
    public void daemonXmlExpandsSmartSetWithNetViewSnmpParameters() throws Exception {
        String cfg = new String(Files.readAllBytes(Paths.get("install/usr/OV/conf/nvcollector.cfg"))).replace("status=\"Stopped\"", "status=\"Started\"")
            .replace("<target name=\"localhost\" ipaddr=\"127.0.0.1\" isipaddr=\"false\" iswildcard=\"false\" issmartset=\"false\"",
                     "<target name=\"Web_Servers\" ipaddr=\"\" isipaddr=\"false\" iswildcard=\"false\" issmartset=\"true\"");
        Files.write(Paths.get("/usr/OV/conf/nvcollector.cfg"), cfg.getBytes());
        String xml = PollerGUIUtilities.getUtilities().readConfigAsXML();
        assertTrue(xml, xml.contains("<SNMPTarget CommunityName=\"public\" Name=\"node1.lab.example\" HostName=\"node1.lab.example\" "
            + "SNMPPort=\"161\" Retries=\"2\" Timeout=\"2\" IPAddress=\"127.0.0.1\""));
    }

    /** A daemon that cannot read nvcollector.cfg answers NO CONFIGURATION, which the manager reports as code 3. */
    @Test
    public void unreadableConfigurationIsReportedAsCode3() throws Exception {
        Files.write(Paths.get("/usr/OV/conf/nvcollector.cfg"), "<pollingmasterconfiguration".getBytes());
        Vector reply = PollerManager.getManager().sendConfig();
        assertEquals(Integer.valueOf(3), reply.get(0));
        assertEquals(2, reply.size());
    }

    /** Without a database password Data shows message 021E and opens no data window. */
    @Test
    public void dataNeedsTheDatabasePassword() throws Exception {
        PollerManager.getManager().secProps.setProperty("nvcollector.database.pw", "");
        final String[] msg = {null};
        CollectorGui.whenShell("Database Error", new CollectorGui.ShellAction() {
            public void run(Shell s) {
                for (int i = 0; CollectorGui.find(s, Label.class, i) != null; i++)
                    if (CollectorGui.find(s, Label.class, i).getText().startsWith("ANM"))
                        msg[0] = CollectorGui.find(s, Label.class, i).getText();
                CollectorGui.click(CollectorGui.button(s, "OK"));
            }
        });
        w.tbv.setSelection(new StructuredSelection(w.pmc.getAllConfigs().get(0)), true);
        CollectorGui.click(w.dataButton);
        assertTrue(msg[0], msg[0].startsWith("ANM00021E"));
    }

    /** Started from the console, the collector ends when that console (its parent process) closes. */
    @Test
    public void collectorEndsWhenTheConsoleCloses() throws Exception {
        Process console = new ProcessBuilder("bash", "-c", "'" + System.getProperty("java.home") + "/bin/java' -cp '" + System.getProperty("java.class.path") + "' -Djava.library.path="
            + System.getProperty("java.library.path") + " com.syrerio.netview.nvcollector.PollerManager & echo $!; sleep 8").start();
        String pid = new java.io.BufferedReader(new java.io.InputStreamReader(console.getInputStream())).readLine();
        Thread.sleep(5000);
        assertTrue("collector running", new File("/proc/" + pid).exists());
        console.waitFor();
        for (int i = 0; i < 20 && new File("/proc/" + pid).exists(); i++)
            Thread.sleep(500);
        assertFalse("collector ended", new File("/proc/" + pid).exists());
    }
}
