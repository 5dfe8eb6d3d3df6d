package com.syrerio.netview.client;

import static org.junit.Assert.assertEquals;

import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

import com.syrerio.netview.itm.l10n.ItmMessages;
import com.syrerio.netview.log4j.NvMessage;
import com.syrerio.netview.log4j.NvMessageRenderer;
import com.syrerio.netview.server.NetViewServlet;

/** The bundle families hand out the text of the default locale, English from their base. */
public class LocalizedBundlesTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /** The row that bundle class itself holds for key, or null where the class or the row is missing. */
    private static Object row(String bundle, String key) throws Exception {
        try {
            return ((ListResourceBundle) Class.forName(bundle).getDeclaredConstructor().newInstance()).handleGetObject(key);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Japanese text where the family's _ja variant holds the key, else the English of its base. */
    private static Object expected(String family, String key) throws Exception {
        Object ja = row(family + "_ja", key);
        return ja != null ? ja : row(family, key);
    }

    @Test
    public void looksUpJapaneseTextAndFallsBackToEnglish() throws Exception {
        Locale.setDefault(Locale.JAPAN);
        assertEquals("\u30D5\u30A1\u30A4\u30EB", UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.FILE));
        // every family of the build answers through its static getLocalizedString
        String[][] families = {
            { "com.syrerio.itsc.collector.ItscCnctResourceBundle", "com.syrerio.itsc.collector.save_failed" },
            { "com.syrerio.netview.auth.client.AuthenticatorResourceBundle", "com.syrerio.netview.auth.title" },
            { "com.syrerio.netview.broadcast.client.BroadcastResourceBundle", "com.syrerio.netview.broadcast.client.outofmemorymsg" },
            { "com.syrerio.netview.client.UIResourceBundle", "com.syrerio.netview.client.xory" },
            // a key the variants lack: English from the base
            { "com.syrerio.netview.client.UIResourceBundle", "com.syrerio.netview.client.updater" },
            { "com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle", "com.syrerio.netview.addresses" },
            { "com.syrerio.netview.diagnostics.server.DiagnosticsResourceBundle", "com.syrerio.netview.results" },
            { "com.syrerio.netview.itm.l10n.ItmResourceBundle", "com.syrerio.netview.itm.l10n.failed" },
            { "com.syrerio.netview.mapconnector.client.MapConnectorResourceBundle", "com.syrerio.netview.mapname" },
            { "com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle", "com.syrerio.netview.showin" },
            { "com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorerResourceBundle", "com.syrerio.netview.displayName" },
            { "com.syrerio.netview.maptree.client.symboltable.SymbolTableResourceBundle", "com.syrerio.netview.find" },
            { "com.syrerio.netview.maptree.client.topology.TopologyResourceBundle", "com.syrerio.netview.true" },
            { "com.syrerio.netview.objectproperties.client.ObjectPropertiesResourceBundle", "com.syrerio.netview.time" },
            { "com.syrerio.netview.ovstatus.client.OVStatusResourceBundle", "com.syrerio.netview.name" },
            // only a _ja class, holding English and naming itself
            { "com.syrerio.netview.securityconsole.server.FileCheckerResourceBundle_ja", "com.syrerio.netview.securityconsoleerror6" },
            { "com.syrerio.netview.securityconsole.server.SecurityConsoleResourceBundle", "com.syrerio.netview.security.server.roleNone" },
            { "com.syrerio.netview.seededitor.client.SeedResourceBundle", "com.syrerio.netview.seededitor.client.help" },
            { "com.syrerio.netview.serverconnconfig.ServerConnConfigResourceBundle", "com.syrerio.netview.serverconnconfig.ok" },
            { "com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", "com.syrerio.netview.snmp.mibbrowser.browserTitle" },
            { "com.syrerio.netview.snmp.modules.commandservice.modules.CommandServiceModulesResourceBundle", "com.syrerio.netview.pv_port_number" },
            { "com.syrerio.netview.snmp.modules.commandservice.servlet.CommandServiceServletResourceBundle", "com.syrerio.netview.done" },
            { "com.syrerio.netview.snmp.modules.common.HTTPProxyResourceBundle", "com.syrerio.netview.general_error" },
            { "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle", "com.syrerio.netview.snmp.modules.mibservice.client.mibLoader" },
            { "com.syrerio.netview.snmp.server.ServerModuleResourceBundle", "com.syrerio.netview.status_up" },
            // no _ja variant: English from the base
            { "com.syrerio.netview.tdw.TDWResourceBundle", "com.syrerio.netview.tdw.initialize" },
            { "com.syrerio.netview.tecadconfig.TecadConfigResourceBundle", "com.syrerio.netview.tecadconfig.title" },
            { "com.syrerio.netview.tess.client.TessResourceBundle", "no_db_access" },
            { "com.syrerio.netview.util.jar.JarRunnerResourceBundle", "com.syrerio.netview.util.jar.usage" },
            { "com.syrerio.netview.virtualdesktop.VirtualDesktopResourceBundle", "com.syrerio.netview.virtualdesktop.webconsole" },
            { "com.syrerio.netview.warf2.WARFResourceBundle", "com.syrerio.netview.warf2.servletinfo" },
        };
        for (int i = 0; i < families.length; i++) {
            Object text = Class.forName(families[i][0]).getMethod("getLocalizedString", String.class)
                .invoke(null, families[i][1]);
            assertEquals(families[i][0], expected(families[i][0], families[i][1]), text);
        }
        // the two families without one, read as their callers read them; neither has a _ja text here
        assertEquals(row(ItmMessages.CLASS_NAME, ItmMessages.BAD_ITM_SERVER_NAME),
            new NvMessageRenderer().doRender(new NvMessage(ItmMessages.class, ItmMessages.BAD_ITM_SERVER_NAME)));
        assertEquals("Generates the NetView applet HTML page.", new NetViewServlet().getServletInfo());
        Locale.setDefault(Locale.US);
        assertEquals("File", UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.FILE));
    }
}
