package com.syrerio.netview.warf2;

import com.syrerio.netview.server.LaunchServerAppServlet;
import com.syrerio.netview.util.JDOMHelper;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Registers the server commands of a WARF file with LaunchServerAppServlet: each Action whose
 * ActionHandler is bound as "LaunchServerAppHandler". The Vals and Vars of the Array of its ArgList
 * are the arguments the console sends ("Val" and the text, "Var" and the name), the first Val being the
 * action's key; its SelectionRule's nameField names the fields that name a selected object
 * ("Selection Name" by default); outputType="html" on the ActionHandler passes the command's
 * output through as it is.
 */
public class LaunchServerAppContentEditor {

    static final Category LOG = Category.getInstance(LaunchServerAppContentEditor.class.getName());

    public static final String HANDLER_NAME = "LaunchServerAppHandler";

    public static void edit(Reader input) throws IOException {
        try {
            register(new JDOMHelper().parse(input).getRootElement());
        } catch (JDOMException e) {
            LOG.error("failed to parse WARF file -- " + e);
        }
    }

    private static void register(Element element) {
        if ("Action".equals(element.getName())) {
            Element handler = find(element, "ActionHandler");
            Element argList = find(element, "Array");
            if (null != handler && null != argList && HANDLER_NAME.equals(handler.getAttributeValue("name"))) {
                Vector args = new Vector();
                for (Iterator i = argList.getChildren().iterator(); i.hasNext(); ) {
                    Element arg = (Element)i.next();
                    if ("Val".equals(arg.getName()) || "Var".equals(arg.getName()))
                        args.add(arg.getName() + arg.getText());
                }
                if (args.isEmpty() || !((String)args.get(0)).startsWith("Val")) {
                    LOG.error("server command without a key in action `" + element.getAttributeValue("id") + "'");
                    return;
                }
                String key = ((String)args.get(0)).substring("Val".length());
                Element rule = find(element, "SelectionRule");
                String nameField = null == rule ? null : rule.getAttributeValue("nameField");
                StringTokenizer tokens = new StringTokenizer(null == nameField ? "Selection Name" : nameField, ",");
                String[] nameFields = new String[tokens.countTokens()];
                for (int i = 0; i < nameFields.length; i++)
                    nameFields[i] = tokens.nextToken();
                LaunchServerAppServlet.registerAction(key, args);
                LaunchServerAppServlet.registerNameFields(key, nameFields);
                if ("html".equals(handler.getAttributeValue("outputType")))
                    LaunchServerAppServlet.registerOutputType(key);
                if (LOG.isDebugEnabled())
                    LOG.debug("registered server command `" + key + "' " + args);
            }
            return;
        }
        for (Iterator i = element.getChildren().iterator(); i.hasNext(); )
            register((Element)i.next());
    }

    /**
     * @return the first element named name below element, depth first.
     */
    private static Element find(Element element, String name) {
        for (Iterator i = element.getChildren().iterator(); i.hasNext(); ) {
            Element child = (Element)i.next();
            Element found = name.equals(child.getName()) ? child : find(child, name);
            if (null != found)
                return found;
        }
        return null;
    }
}
