package com.syrerio.netview.seededitor.client;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

import org.apache.log4j.Category;

/**
 * Panel used to organize the contents of a pane of the seed editor.
 */
public class SeedPane extends JPanel
{
  /** Variable use to store the string used to represent this pane
   *  in the seed tree.
   */
  String m_DisplayString;

  SeedTreePanel seedtree;

  // Define LOG here and initialize a logger
  static final Category LOG
    = Category.getInstance(SeedPane.class.getName());

  /**
   * Init places this panel in the center of the BorderLayout.
   */
  JPanel  listBoxPanel            = new JPanel();

  GridBagConstraints scrollPaneConstraints =
    new GridBagConstraints();
  GridBagConstraints buttonPanelConstraints =
    new GridBagConstraints();

  /**
   * Initialize the panel contained in this pane.
   */
  public void Init(SeedEditor seedEditor, SeedTreePanel seedtree)
  {
    this.seedtree = seedtree;

    // The seedEditor argument is not kept. Only the tree is stored, and Init must run before
    // listBoxPanel is shown.
    setLayout(new BorderLayout());

    add(listBoxPanel, BorderLayout.CENTER);

    return;
  }

  /**
   * @return The string that represents this pane in the seed tree.
   */
  public String toString()
  {
    return m_DisplayString;
  }

  /**
   * Add or Remove a Seed from the pane.
   * @param seed a Seed to Add or Remove
   * @param added whether to add or remove the Seed (true to Add)
   * @param page the page whose model to update
   */
  public void updateSeed(Seed seed, boolean added, SeedPage page)
  {
    (page).updateSeed(seed, added, page);
  }

  /**
   * Hook for managing the state of the buttons; does nothing here.
   */
  public void contextManage()
  {
  }   
}
