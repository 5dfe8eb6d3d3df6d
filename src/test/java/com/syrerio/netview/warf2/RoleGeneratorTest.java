package com.syrerio.netview.warf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The role files written from the WARF files the web app ships (/usr/OV/www/webapps/netview/warf),
 * as MigrateWebFiles runs RoleGenerator.
 */
public class RoleGeneratorTest
{
    static final File WARF = new File("/usr/OV/www/webapps/netview/warf");

    @Test
    public void eachRoleGetsTheActionsItMayRun() throws Exception
    {
        Path dest = Files.createTempDirectory("roles");
        RoleGenerator generator = new RoleGenerator(new File(WARF, "RoleEditor.xsl").getPath());
        final List errors = new ArrayList();
        generator.addObserver(new RoleGeneratorAdapter() {
            public void error(String role, File src, File dst, String message, Throwable cause) {
                errors.add(role + " " + src + ": " + message + " " + cause);
            }
        });
        generator.setBaseDir(WARF);
        generator.setSrcDir(new File("Templates"));
        generator.setDestDir(dest.toFile());
        generator.addRole("admin");
        generator.addRole("operator");
        generator.execute();

        assertEquals("[]", errors.toString());
        String admin = new String(Files.readAllBytes(dest.resolve("admin/WebConsole/MenuBar.xml")), "UTF-8");
        String operator = new String(Files.readAllBytes(dest.resolve("operator/WebConsole/MenuBar.xml")), "UTF-8");
        assertTrue(admin.contains("<String>com.syrerio.netview.seededitor.client.SeedApplet</String>"));
        assertFalse(operator.contains("SeedApplet"));
        assertFalse(operator.contains("SeedFileEditor"));
        assertTrue(operator.contains("<String>com.syrerio.netview.ovstatus.client.OVStatus</String>"));
        assertFalse(operator.contains("ActionRef"));
        assertTrue(Files.exists(dest.resolve("operator/WebConsole/ToolBar.xml")));
    }

    /** An Action that names no roles is for no role; the other Actions of its file still reach theirs. */
    @Test(timeout = 60000)
    public void actionWithoutRolesIsForNoRole() throws Exception
    {
        Path dir = Files.createTempDirectory("warf");
        Files.write(dir.resolve("Actions.xml"), ("<WARF><Application><Action id=\"open\"><Label>Open</Label></Action>"
            + "<Action id=\"view\" roles=\"admin\"><Label>View</Label></Action></Application></WARF>").getBytes("UTF-8"));
        RoleEditor editor = new RoleEditor();
        editor.setParameter("basedir", dir.toFile());
        editor.setParameter("role", "admin");
        Reader in = editor.edit(new StringReader("<WARF xmlns:xlink=\"http://www.w3.org/1999/xlink\">"
            + "<ActionRef xlink:href=\"Actions.xml#xpointer(id(&quot;view&quot;))\"/></WARF>"));
        StringBuilder out = new StringBuilder();
        for (int c; -1 != (c = in.read()); )
            out.append((char) c);
        assertTrue(out.toString(), out.toString().contains("<Label>View</Label>"));
    }
}
