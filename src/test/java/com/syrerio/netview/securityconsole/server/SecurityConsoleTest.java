package com.syrerio.netview.securityconsole.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.server.NetViewWebServer;
import com.syrerio.netview.util.JettyRealmHandler;
import com.syrerio.netview.util.Lock;
import com.syrerio.netview.util.UserStruct;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The Security Console under Xvfb and its command-line tools, on copies of the web app's
 * security files in a temporary directory (DM.properties pointed at them). The save test goes on
 * from the items the first test adds.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SecurityConsoleTest
{
    static final String NS = "com.syrerio.netview.securityconsole.";
    static final String TITLE = "Web Console Security";
    static Path dir;
    static Properties saved;
    static SecurityConsoleRunner frame;
    static SecurityConsoleUI ui;

    @BeforeClass
    public static void copyFiles() throws Exception
    {
        dir = Files.createTempDirectory("securityconsole");
        Path www = Paths.get("install/usr/OV/www");
        for (String f : new String[] { "conf/realm.properties", "conf/ScopeInfo.xml", "conf/passwd.xml", "webapps/netview/WEB-INF/web.xml" })
            Files.copy(www.resolve(f), dir.resolve(Paths.get(f).getFileName()));
        Path warf = www.resolve("webapps/netview/warf");
        try (Stream<Path> s = Files.walk(warf)) {
            for (Path p : (Iterable<Path>)s::iterator)
                if (!Files.isDirectory(p))
                    Files.copy(p, Files.createDirectories(dir.resolve("warf").resolve(warf.relativize(p)).getParent()).resolve(p.getFileName()));
        }
        Properties p = DMserver.instance().dmProperties;
        saved = (Properties)p.clone();
        p.setProperty(NS + "realm.filename", dir + "/realm.properties");
        p.setProperty(NS + "realmpassword.filename", dir + "/passwd.xml");
        p.setProperty(NS + "scope.filename", dir + "/ScopeInfo.xml");
        p.setProperty(NS + "webapp.filename", dir + "/web.xml");
        p.setProperty(NS + "warf.dir", dir + "/warf");
        // the same settings for the command-line tools, first on their class path
        File props = new File(dir + "/classes/com/syrerio/netview/securityconsole/server/DM.properties");
        props.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(props)) {
            p.store(out, null);
        }
    }

    @AfterClass
    public static void restore() throws Exception
    {
        if (null != frame)
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        Lock.releaseSecurity();
        DMserver.instance().dmProperties.clear();
        DMserver.instance().dmProperties.putAll(saved);
    }

    @Test
    public void j56_consoleAddsRoleScopeAndUserAndRefusesNamelessUser() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { frame = new SecurityConsoleRunner(); frame.setVisible(true); });
        ui = (SecurityConsoleUI)frame.getContentPane().getComponent(0);
        waitFor(() -> ui.addButton.isEnabled());
        JTree tree = find(ui, JTree.class).get(0);

        add(tree, "Roles");
        JDialog d = dialog("Add Role", null);
        edt(() -> find(d, JTextField.class).get(0).setText("netops"));
        click(d, "OK");
        waitFor(() -> !find(ui, RoleUI.class).isEmpty());
        JTable actions = find(find(ui, RoleUI.class).get(0), JTable.class).get(0);
        edt(() -> {
            for (int r = 0; r < actions.getRowCount(); r++)
                if ("Actions.EventBrowser".equals(actions.getValueAt(r, 1)))
                    actions.setValueAt(Boolean.TRUE, r, 0);
        });

        add(tree, "Scopes");
        JDialog s = dialog("Add Scope", null);
        edt(() -> find(s, JTextField.class).get(0).setText("Core"));
        click(s, "OK");
        waitFor(() -> !find(ui, ScopeUI.class).isEmpty());
        ScopeUI scope = find(ui, ScopeUI.class).get(0);
        JComboBox name = find(scope, JComboBox.class).get(1);
        // a network address of the object database passes, a malformed one is refused
        edt(() -> name.getEditor().setItem("300.1.1"));
        click(scope, "Add");
        assertEquals("The Network \"300.1.1\" is invalid.", closeMessage());
        edt(() -> name.getEditor().setItem("127.0.1"));
        click(scope, "Add");
        waitFor(() -> Scope.lookup("Core").getNetworks().containsKey("127.0.1"));

        add(tree, "Users");
        JDialog u = dialog("Add User", null);
        edt(() -> {
            List<JTextField> f = find(u, JTextField.class);
            f.get(1).setText("secret1");
            f.get(2).setText("secret1");
            find(u, JComboBox.class).get(0).setSelectedItem("netops");
            find(u, JComboBox.class).get(1).setSelectedItem("Core");
        });
        click(u, "OK");
        assertEquals("The Name cannot be empty.", closeMessage());
        JDialog again = dialog("Add User", u);
        edt(() -> find(again, JTextField.class).get(0).setText("tester"));
        click(again, "OK");
        waitFor(() -> null != User.lookup("tester"));
        assertEquals("netops", User.lookup("tester").getRole().getKey());
        assertEquals("Core", User.lookup("tester").getScope().getKey());
        assertTrue(Role.lookup("netops").getActions().containsKey("Actions.EventBrowser"));

        // a role still assigned to a user stays
        edt(() -> find(ui, UilTreePropertiesPanel.class).get(0).setPropertySheetSelection("Roles.netops"));
        SwingUtilities.invokeLater(() -> ui.removeButton.doClick(0));
        click(dialog(TITLE, null), "Yes");
        assertEquals("The Role \"netops\" cannot be removed\nbecause it is assigned to User \"tester\".", closeMessage());
        assertTrue(null != Role.lookup("netops") && hasNode(tree, "netops") && hasNode(tree, "tester"));
    }

    /** A user left out of the users (a cancelled Add or Copy) keeps no role or scope from removal. */
    @Test
    public void j56_discardedUserKeepsNoRoleOrScope() throws Exception
    {
        Role role = new Role();
        role.setKey("spare");
        role.add();
        Scope scope = new Scope();
        scope.setKey("Spare");
        scope.add();
        User copy = new User();
        copy.setRole(role);
        copy.setScope(scope);
        role.remove();
        scope.remove();
        assertTrue(null == Role.lookup("spare") && null == Scope.lookup("Spare"));
    }

    @Test
    public void j57_saveWritesBackupAndFilesRestartsAndNewUserLogsIn() throws Exception
    {
        Path state = Paths.get("/usr/OV/tmp/ovstatus.state");
        String before = webserver(state);
        SwingUtilities.invokeLater(() -> ui.saveButton.doClick(0));
        JDialog restart = dialog(TITLE, null);
        try (Stream<Path> s = Files.list(dir.resolve("warf"))) {
            assertTrue(s.anyMatch(p -> p.toString().matches(".*/\\d{8}-\\d{6}\\.zip")));
        }
        assertTrue(read("realm.properties").matches("(?s).*\ntester : OBF:\\w+, netops; Core\n.*"));
        assertTrue(read("ScopeInfo.xml").matches("(?s).*<ScopeName>Core</ScopeName>\\s*<NetworkName>127.0.1</NetworkName>.*"));
        assertTrue(read("web.xml").contains("<role-name>netops</role-name>"));
        assertTrue(read("warf/Actions.xml").matches("(?s).*id=\"EventBrowser\" roles=\"[^\"]*netops.*"));
        assertFalse(read("warf/Actions.xml").matches("(?s).*id=\"SeedFileEditor\" roles=\"[^\"]*netops.*"));
        assertTrue(read("warf/netops/WebConsole/MenuBar.xml").contains("EventBrowser"));
        assertFalse(read("warf/netops/WebConsole/MenuBar.xml").contains("SeedFileEditor"));

        // File > Restart Web Server asked after the save: ovstop, ovstatus, ovstart
        click(restart, "Yes");
        waitFor(() -> ui.saveButton.isEnabled() && !before.equals(webserver(state)));
        assertTrue(webserver(state).contains("\tRUNNING\t"));

        Path conf = Paths.get("/usr/OV/www/conf");
        String[] files = { "realm.properties", "ScopeInfo.xml", "passwd.xml" };
        List<byte[]> live = new ArrayList<>();
        for (String f : files)
            live.add(Files.readAllBytes(conf.resolve(f)));
        try
        {
            for (String f : files)
                Files.copy(dir.resolve(f), conf.resolve(f), StandardCopyOption.REPLACE_EXISTING);
            DataInputStream in = login("tester", "secret1");
            assertTrue(in.readBoolean());
            in.readUTF();
            assertEquals("netops", in.readUTF());
            assertEquals("Core", in.readUTF());
        }
        finally
        {
            for (int i = 0; i < files.length; i++)
                Files.write(conf.resolve(files[i]), live.get(i));
        }
    }

    /** The web server's start and stop commands end when the script writes more than a pipe holds. */
    @Test
    public void j57_webServerCommandsEndAfterMuchOutput() throws Exception
    {
        Path script = dir.resolve("chatty");
        Files.write(script, "#!/bin/sh\nhead -c 300000 /dev/zero\nhead -c 300000 /dev/zero >&2\n".getBytes());
        script.toFile().setExecutable(true);
        for (ISimpleCommand c : new ISimpleCommand[] { new StartWebServerCommand(), new StopWebServerCommand() })
        {
            Field command = c.getClass().getDeclaredField("command");
            command.setAccessible(true);
            command.set(c, script.toString());
            FutureTask<Object> run = new FutureTask<>(() -> { c.execute(); return null; });
            Thread t = new Thread(run);
            t.setDaemon(true);
            t.start();
            run.get(20, TimeUnit.SECONDS);
        }
    }

    /** Start stays off after Cancel until the cancelled run has stopped; then its own result shows. */
    @Test
    public void j58_workerPanelKeepsStartOffUntilCancelledRunStops() throws Exception
    {
        Semaphore release = new Semaphore(0);
        WorkerUI[] panel = new WorkerUI[1];
        edt(() -> panel[0] = new WorkerUI(new Worker("slow", () -> release.acquireUninterruptibly())));
        edt(() -> { panel[0].startButton.doClick(0); panel[0].interruptButton.doClick(0); });
        assertFalse(panel[0].startButton.isEnabled());
        release.release();
        waitFor(() -> "Interrupted".equals(panel[0].statusField.getText()));
        assertTrue(panel[0].startButton.isEnabled());
    }

    @Test
    public void j58_fileCheckerReportsBrokenRealmLineAndRoleWithoutGlobalAction() throws Exception
    {
        Files.write(dir.resolve("realm.properties"), "broken: secret\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
        String actions = read("warf/Actions.xml");
        Files.write(dir.resolve("warf/Actions.xml"),
                    actions.replaceFirst("<Action id=\"global-action\"[^>]*/>", "<Action id=\"global-action\" roles=\"admin\"/>").getBytes("UTF-8"));
        String out = run(FileCheckerMain.class, "-a", "-u");
        assertTrue(out, out.contains("Role \"null\" referenced by User \"broken\" does not have a corresponding security-role element defined in web.xml"));
        assertTrue(out, out.contains("Scope \"null\" referenced by User \"broken\" does not have a corresponding Scope element defined in ScopeInfo.xml"));
        assertTrue(out, out.contains("The action \"global-action\" must be assigned to the role \"operator\""));
        assertFalse(out, out.contains("User \"admin\""));
    }

    @Test
    public void j59_passwordGeneratorKeepsKnownDatesAndDatesNewUsersToday() throws Exception
    {
        Files.write(dir.resolve("realm.properties"), "admin: admin, admin; ANY\noperator: operator, operator; Lab\n".getBytes());
        Files.write(dir.resolve("passwd.xml"), ("<UserPasswords dateFormat=\"yyyyMMdd\" validFor=\"186\" expireWarning=\"21\">"
                    + "<User id=\"admin\" since=\"20200101\"/><User id=\"gone\" since=\"20200101\"/></UserPasswords>").getBytes());
        run(UserPasswordGenerator.class);
        String passwd = read("passwd.xml");
        assertTrue(passwd, passwd.contains("<User id=\"admin\" since=\"20200101\""));
        assertTrue(passwd, passwd.contains("<User id=\"operator\" since=\"" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\""));
        assertFalse(passwd, passwd.contains("gone"));
    }

    @Test
    public void j60_realmPasswordWithSemicolonLoads() throws Exception
    {
        Files.write(dir.resolve("realm.properties"), "bob: pa;ss, admin; ANY\n".getBytes());
        UserStruct user = new JettyRealmHandler().loadAll()[0];
        assertEquals("pa;ss", new String(user.password));
        assertEquals("admin", user.role);
        assertEquals("ANY", user.scope);
    }

    @Test
    public void j61_fileCheckerTakesConstraintWithoutAuthConstraint() throws Exception
    {
        Files.write(dir.resolve("web.xml"), read("web.xml").replaceFirst("<security-constraint",
                    "<security-constraint id=\"open\"><web-resource-collection><web-resource-name>open</web-resource-name>"
                    + "<url-pattern>/open</url-pattern></web-resource-collection></security-constraint>\n  $0").getBytes("UTF-8"));
        assertEquals(0, new FileChecker().checkRoles());
    }

    @Test
    public void j62_passwordCheckAloneReportsUnknownUser() throws Exception
    {
        Files.write(dir.resolve("realm.properties"), "admin: admin, admin; ANY\n".getBytes());
        Files.write(dir.resolve("passwd.xml"), ("<UserPasswords dateFormat=\"yyyyMMdd\" validFor=\"186\" expireWarning=\"21\">"
                    + "<User id=\"admin\" since=\"20200101\"/><User id=\"gone\" since=\"20200101\"/></UserPasswords>").getBytes());
        assertEquals(1, new FileChecker().checkUserPasswords());
    }

    static String read(String file) throws Exception
    {
        return new String(Files.readAllBytes(dir.resolve(file)), "UTF-8");
    }

    static String webserver(Path state) throws Exception
    {
        for (String line : Files.readAllLines(state))
            if (line.startsWith("webserver\t"))
                return line;
        return "";
    }

    /** Runs the tool's main in a JVM of its own, with the copies' DM.properties first on its class path. */
    static String run(Class main, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-cp");
        cmd.add(dir + "/classes" + File.pathSeparator + System.getProperty("java.class.path"));
        cmd.add(main.getName());
        for (String a : args)
            cmd.add(a);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; -1 != (n = p.getInputStream().read(buf)); )
            out.write(buf, 0, n);
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString();
    }

    /** Posts a login as the console does: a serialized String holding base64 user:password. */
    static DataInputStream login(String user, String password) throws Exception
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(body);
        out.writeObject(Base64.getEncoder().encodeToString((user + ":" + password).getBytes("UTF-8")));
        out.close();
        HttpURLConnection c = NetViewWebServer.request("/Login", null, null, body.toByteArray());
        assertEquals(200, c.getResponseCode());
        return new DataInputStream(new ByteArrayInputStream(NetViewWebServer.content(c)));
    }

    /** Selects the cover and presses the tool bar's Add button. */
    static void add(JTree tree, String cover) throws Exception
    {
        edt(() -> {
            for (int r = 0; r < tree.getRowCount(); r++)
                if (cover.equals(tree.getPathForRow(r).getLastPathComponent().toString()))
                    tree.setSelectionRow(r);
        });
        SwingUtilities.invokeLater(() -> ui.addButton.doClick(0));
    }

    static boolean hasNode(JTree tree, String name)
    {
        Enumeration e = ((DefaultMutableTreeNode)tree.getModel().getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements())
            if (name.equals(e.nextElement().toString()))
                return true;
        return false;
    }

    /** The shown dialog of that title, other than the one given. */
    static JDialog dialog(String title, JDialog other) throws Exception
    {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w != other && w.isShowing() && title.equals(((JDialog)w).getTitle()))
                    found[0] = (JDialog)w;
            return null != found[0];
        });
        return found[0];
    }

    /** Closes the console's message dialog; returns its message. */
    static String closeMessage() throws Exception
    {
        JDialog d = dialog(TITLE, null);
        String message = String.valueOf(find(d, JOptionPane.class).get(0).getMessage());
        click(d, "OK");
        return message;
    }

    static void click(Container c, String text) throws Exception
    {
        for (AbstractButton b : find(c, AbstractButton.class))
            if (text.equals(b.getText()))
            {
                SwingUtilities.invokeLater(() -> b.doClick(0));
                if (c instanceof Window)
                    waitFor(() -> !c.isShowing());
                return;
            }
        throw new AssertionError("no button " + text);
    }

    static <T> List<T> find(Container c, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container)child, type));
        }
        return found;
    }

    static void edt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }
}
