package com.syrerio.netview.ua;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.ui.UIUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * The assistant tool bar of a console pane: a help button for each help id it was given. A pane
 * that already holds an assistant tool bar gets its buttons added there.
 */
public class NetViewAssistantBar extends JToolBar
{
    static final String HELP_ICON = "com/syrerio/pfdk/uil/resources/icons/images/TB_help_24.gif";

    NetViewAssistantBar()
    {
        setFloatable(false);
    }

    /** Returns the assistant tool bar inside the pane, or null if it holds none. */
    public static JToolBar getContainerToolBar(JComponent pane)
    {
        return find(pane);
    }

    private static JToolBar find(Container container)
    {
        if (container instanceof NetViewAssistantBar)
            return (JToolBar) container;
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Container) {
                JToolBar bar = find((Container) children[i]);
                if (null != bar)
                    return bar;
            }
        }
        return null;
    }

    public static JToolBar createAssistantToolBar(String helpId)
    {
        JToolBar bar = new NetViewAssistantBar();
        addAssistantButtonToToolBar(bar, helpId);
        return bar;
    }

    public static void addAssistantButtonToToolBar(JToolBar bar, final String helpId)
    {
        JButton button = bar.add(new AbstractAction() {
            public void actionPerformed(ActionEvent e)
            {
                HelpServiceManager.showHelp(helpId);
            }
        });
        button.setIcon(new ImageIcon(UIUtilities.getImageData(HELP_ICON)));
        button.setToolTipText(UIResourceBundle.getLocalizedString(UIResourceBundle.Keys.TASK_ASSISTANT_TOOLTIP));
    }
}
