/* Stand-in for the UIL pulsating bar: a busy indicator sweeping an image back and forth over a bar. */
package com.ibm.ps.uil.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Draws the start image; while pulsating, the animation image also moves across it and back, one
 * step every 50 ms.
 */
public class UilPulsatingWicky extends JComponent
{
    private final ImageIcon startIcon, animIcon;
    private final Timer timer;
    private int position = 0, step = 4;

    public UilPulsatingWicky(ImageIcon startIcon, ImageIcon animIcon)
    {
        this.startIcon = startIcon;
        this.animIcon = animIcon;
        timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                int room = getWidth() - Math.max(0, UilPulsatingWicky.this.animIcon.getIconWidth());
                position += step;
                if (position < 0 || position > room)
                {
                    step = -step;
                    position = Math.max(0, Math.min(position, room));
                }
                repaint();
            }
        });
        setPreferredSize(new Dimension(Math.max(200, startIcon.getIconWidth()),
            Math.max(16, Math.max(startIcon.getIconHeight(), animIcon.getIconHeight()))));
    }

    public void startPulsating()
    {
        position = 0;
        timer.start();
    }

    public void stopPulsating()
    {
        timer.stop();
        repaint();
    }

    protected void paintComponent(Graphics g)
    {
        if (startIcon.getIconWidth() > 0)
            g.drawImage(startIcon.getImage(), 0, 0, getWidth(), getHeight(), this);
        if (timer.isRunning() && animIcon.getIconWidth() > 0)
            animIcon.paintIcon(this, g, position, (getHeight() - animIcon.getIconHeight()) / 2);
    }
}
