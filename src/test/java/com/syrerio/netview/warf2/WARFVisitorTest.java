package com.syrerio.netview.warf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.netview.ovwdb2.OVwObjectId;
import com.syrerio.netview.ovwdb2.OVwSelectList;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
import com.syrerio.netview.ovwdb2.client.OVwdbConnectionTest;
import com.syrerio.netview.xml.XMLHelper;

import java.io.StringReader;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * A WARF action's selection rule, read from its WARF file as the console reads it (localized,
 * then built by WARFVisitor), enables it only for the objects its expression allows.
 */
public class WARFVisitorTest
{
    /** A Tools > Properties action, up to the end of its Method. */
    static final String PROPERTIES_ACTION = "<Action><Name>Properties</Name><ActionHandler name='ActionHandlerProxy'/><Method>"
        + "<MethodName>com.syrerio.netview.client.ActionHandlerProxy.invokeMethodOnOVwSelection</MethodName>"
        + "<ArgList><Var>OVwSelections</Var><String>com.syrerio.netview.objectproperties.client.ObjectProperties</String>"
        + "<String>setTargetNode</String><Array><String>OVwSelection</String></Array></ArgList></Method>";

    @Test
    public void selectionRuleEnablesTheAction() throws Exception
    {
        OVwdbConnectionTest.connect();
        OVwdbConnection conn = OVwdbConnection.getInstance();
        WARFUtil.process(new XMLHelper().parse(new StringReader(
            "<WARF><Application><MenuBar name='MenuBar'><Menu name='Tools'><Name>Tools</Name><MenuItem>"
            + PROPERTIES_ACTION
            + "<SelectionRule minSelected='1' expr='isNode == \"TRUE\" &amp;&amp; !isRouter'/>"
            + "</Action></MenuItem></Menu></MenuBar></Application></WARF>")), "Rule", null);
        WARFAction action = (WARFAction) ((JMenuBar) WARFRegistry.getInstance().lookup("Rule.MenuBar"))
            .getMenu(0).getItem(0).getAction();
        OVwSelectList selection = OVwSelectList.createInstance();
        assertFalse(action.isEnabled());
        selection.add(OVwObjectId.createInstance(conn.selectionNameToObjectId("node1.lab.example")));
        assertTrue(action.isEnabled());
        assertEquals("node1.lab.example", action.getOVwSelection(0));
        selection.add(OVwObjectId.createInstance(conn.hostNameToObjectId("router1.lab.example")));
        assertFalse(action.isEnabled());
        selection.clear();
        WARFRegistry.getInstance().unbind("Rule.MenuBar");
    }

    /** A rule comparing a field the selected object lacks is false for it, and != is true. */
    @Test
    public void ruleOnAMissingFieldIsFalse() throws Exception
    {
        OVwdbConnectionTest.connect();
        OVwdbConnection conn = OVwdbConnection.getInstance();
        WARFUtil.process(new XMLHelper().parse(new StringReader(
            "<WARF><Application><MenuBar name='MenuBar'><Menu name='Tools'><Name>Tools</Name><MenuItem>"
            + PROPERTIES_ACTION + "<SelectionRule minSelected='1' expr='isService_SSH == \"TRUE\"'/></Action></MenuItem><MenuItem>"
            + PROPERTIES_ACTION + "<SelectionRule minSelected='1' expr='isService_SSH != \"TRUE\"'/></Action></MenuItem>"
            + "</Menu></MenuBar></Application></WARF>")), "Missing", null);
        JMenu tools = ((JMenuBar) WARFRegistry.getInstance().lookup("Missing.MenuBar")).getMenu(0);
        OVwSelectList selection = OVwSelectList.createInstance();
        try {
            selection.add(OVwObjectId.createInstance(conn.selectionNameToObjectId("node2.lab.example")));
            assertFalse(tools.getItem(0).getAction().isEnabled());
            assertTrue(tools.getItem(1).getAction().isEnabled());
        } finally {
            WARFRegistry.getInstance().unbind("Missing.MenuBar");
            selection.clear();
        }
    }

    /** An Action without a Method, after one with it, gets no callback of its own. */
    @Test
    public void actionWithoutMethodGetsNoCallback() throws Exception
    {
        OVwdbConnectionTest.connect();
        WARFUtil.process(new XMLHelper().parse(new StringReader(
            "<WARF><Application><MenuBar name='MenuBar'><Menu name='Tools'><Name>Tools</Name><MenuItem>"
            + PROPERTIES_ACTION
            + "</Action></MenuItem><MenuItem><Action><Name>About</Name></Action></MenuItem></Menu></MenuBar></Application></WARF>")), "NoMethod", null);
        JMenuItem about = ((JMenuBar) WARFRegistry.getInstance().lookup("NoMethod.MenuBar")).getMenu(0).getItem(1);
        assertNull(((WARFAction) about.getAction()).getCallback(about));
        WARFRegistry.getInstance().unbind("NoMethod.MenuBar");
    }
}
