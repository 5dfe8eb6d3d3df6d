package com.syrerio.netview.client;

import com.syrerio.netview.util.BuiltInUpdaterStruct;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel of the built-in updater: the update packages not installed yet and, outside startup,
 * the installed packages that can be rolled back. OK installs the update packages selected, or
 * else rolls back the installed packages selected; Cancel closes the updater.
 */
public class BuiltInUpdaterPanel extends JPanel implements UIResourceBundle.Keys
{
    private final JFrame frame;
    private HashMap updatePackages = new HashMap();
    private HashMap rollbackPackages = new HashMap();
    private final HashMap selectedPackages = new HashMap();
    private final JList updateList = new JList();
    private final JList rollbackList = new JList();

    public BuiltInUpdaterPanel(JFrame frame)
    {
        super(new BorderLayout(5, 5));
        this.frame = frame;
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * @param updates the update packages by name
     * @param rollbacks the packages that can be rolled back by name, or null for none (startup)
     */
    public void createDialog(HashMap updates, HashMap rollbacks)
    {
        updatePackages = updates;
        rollbackPackages = null == rollbacks ? new HashMap() : rollbacks;
        updateList.setListData(updatePackages.values().toArray());
        rollbackList.setListData(rollbackPackages.values().toArray());
        JPanel lists = new JPanel(new GridLayout(null == rollbacks ? 1 : 2, 1, 5, 5));
        lists.add(titled(UIResourceBundle.getLocalizedString(NAMESPACE + ".continueupdatemsg"), updateList));
        if (null != rollbacks)
            lists.add(titled(UIResourceBundle.getLocalizedString(NAMESPACE + ".continuerollback"), rollbackList));
        add(lists, BorderLayout.CENTER);

        JButton ok = new JButton(UIResourceBundle.getLocalizedString(OK));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                apply();
            }
        });
        JButton cancel = new JButton(UIResourceBundle.getLocalizedString(CANCEL));
        UIResourceBundle.setMnemonicFor(cancel, CANCEL);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                frame.dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
    }

    private static JPanel titled(String title, JList list)
    {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(title), BorderLayout.NORTH);
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }

    private void apply()
    {
        boolean update = !updateList.isSelectionEmpty();
        Object[] selected = (update ? updateList : rollbackList).getSelectedValues();
        if (0 == selected.length)
            return;
        selectedPackages.clear();
        HashMap packages = update ? updatePackages : rollbackPackages;
        for (int i = 0; i < selected.length; i++) {
            String name = ((BuiltInUpdaterStruct) selected[i]).getName();
            selectedPackages.put(name, packages.get(name));
        }
        UpdateAndRollbackHandler handler = new UpdateAndRollbackHandler(this);
        if (update)
            handler.startUpdate();
        else
            handler.startRollback();
    }

    public HashMap getSelectedPackages()
    {
        return selectedPackages;
    }

    public HashMap getUpdatePackages()
    {
        return updatePackages;
    }

    public HashMap getRollbackPackages()
    {
        return rollbackPackages;
    }
}
