package com.syrerio.netview.client;

import com.syrerio.netview.client.global.NetViewBase;
import com.syrerio.netview.util.ServerHostInfo;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import org.apache.log4j.Category;

/**
 * A console action that opens a new instance of a pane class in a frame of the desktop. The pane
 * is told the web server (the "HostNameAndPort" property) before it is framed.
 */
public class AddFrameAction extends AbstractAction
{
    static final Category LOG = Category.getInstance(AddFrameAction.class.getName());

    protected String protocol = NetViewBase.getProtocol();
    protected String hostName = NetViewBase.getHostName();
    protected Integer port = null == NetViewBase.getPort() ? null : Integer.valueOf(NetViewBase.getPort());
    protected FrameFactory frameFactory;
    protected String title;
    protected String helpID;
    protected String className;

    public AddFrameAction(FrameFactory frameFactory, String title, String helpID, Integer mnemonic, String className)
    {
        super(title);
        this.frameFactory = frameFactory;
        this.title = title;
        this.helpID = helpID;
        this.className = className;
        if (null != mnemonic)
            putValue(MNEMONIC_KEY, mnemonic);
    }

    public void actionPerformed(ActionEvent e)
    {
        try {
            Object bean = Beans.instantiate(getClass().getClassLoader(), className);
            if (bean instanceof PropertyChangeListener)
                ((PropertyChangeListener) bean).propertyChange(new PropertyChangeEvent(this, "HostNameAndPort", null,
                        new ServerHostInfo(protocol, hostName, port)));
            frameFactory.addFrame((JComponent) bean, title, helpID);
        } catch (Exception ex) {
            LOG.error("AddFrameAction actionPerformed", ex);
        }
    }
}
