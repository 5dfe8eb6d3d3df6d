package com.syrerio.netview.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/** J81: the bundle families hand out the text of the default locale, English from their base. */
public class LocalizedBundlesTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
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
            { "com.syrerio.netview.diagnostics.server.DiagnosticsResourceBundle", "com.syrerio.netview.results" },
            { "com.syrerio.netview.mapconnector.client.MapConnectorResourceBundle", "com.syrerio.netview.mapname" },
            { "com.syrerio.netview.maptree.client.propertytable.SubmapViewerResourceBundle", "com.syrerio.netview.showin" },
            { "com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorerResourceBundle", "com.syrerio.netview.displayName" },
            { "com.syrerio.netview.securityconsole.server.FileCheckerResourceBundle_ja", "com.syrerio.netview.securityconsoleerror6" },
            { "com.syrerio.netview.snmp.mibbrowser.BrowserClientResourceBundle", "com.syrerio.netview.snmp.mibbrowser.browserTitle" },
            { "com.syrerio.netview.snmp.modules.commandservice.modules.CommandServiceModulesResourceBundle", "com.syrerio.netview.pv_port_number" },
            { "com.syrerio.netview.snmp.modules.commandservice.servlet.CommandServiceServletResourceBundle", "com.syrerio.netview.done" },
            { "com.syrerio.netview.snmp.modules.common.HTTPProxyResourceBundle", "com.syrerio.netview.general_error" },
            { "com.syrerio.netview.snmp.modules.mibservice.client.MibLoadResourceBundle", "com.syrerio.netview.snmp.modules.mibservice.client.mibLoader" },
            { "com.syrerio.netview.snmp.server.ServerModuleResourceBundle", "com.syrerio.netview.status_up" },
            { "com.syrerio.netview.tdw.TDWResourceBundle", "com.syrerio.netview.tdw.initialize" },
            { "com.syrerio.netview.tecadconfig.TecadConfigResourceBundle", "com.syrerio.netview.tecadconfig.title" },
            { "com.syrerio.netview.virtualdesktop.VirtualDesktopResourceBundle", "com.syrerio.netview.virtualdesktop.webconsole" },
            { "com.syrerio.netview.warf2.WARFResourceBundle", "com.syrerio.netview.warf2.servletinfo" },
        };
        for (int i = 0; i < families.length; i++) {
            Object text = Class.forName(families[i][0]).getMethod("getLocalizedString", String.class)
                .invoke(null, families[i][1]);
            assertNotEquals(families[i][0], "?", text);
        }
        Locale.setDefault(Locale.US);
        assertEquals("File", UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.FILE));
    }
}
