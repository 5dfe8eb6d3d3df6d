/*
 * Ties a display string to a SeedModel and forwards the seed editor's list actions to the
 * SeedModel of the page each method is handed, which need not be this page. update() turns a click
 * on that model's add, remove or edit button into a call to SeedEditor.editSeed or removeSeed.
 * updateSeed, updateSelection, removeAllSeeds and getSeeds delegate straight to that page's model.
 */
package com.syrerio.netview.seededitor.client;

import java.util.Vector;

import javax.swing.JButton;

import org.apache.log4j.Category;

/**
 * A page of the seed editor: a display string and the SeedModel
 * holding its list of seeds.
 *
 * Button clicks from the pane are handled in update().
 *
 */

public class SeedPage
{
  // Private Properties

  private SeedEditor  m_Editor;
  private String      m_DisplayString;
  private SeedModel   m_Model;

  // Define LOG here and initialize a logger
  static final Category LOG
    = Category.getInstance(SeedPage.class.getName());

  public SeedPage(SeedEditor editor, String displayString, SeedModel model)
  {
    m_Editor = editor;
    m_DisplayString  = displayString;
    m_Model = model;
  }

  public String toString()
  {
    return m_DisplayString;
  }

  public void display(SeedPage lastPage)
  {
    setListModels(lastPage);
  }

  /**
   * Makes the given page's SeedModel the model of the JList that model was built with, so that
   * list shows that page's seeds.
   */
  public void setListModels(SeedPage lastPage)
  {
    (lastPage.getSeedModel()).setListModel();
  }

  /**
   * The loop body runs once, and each pairing of done with continue acts as an early exit. Buttons
   * are matched by identity against the given page's model. Add creates a new seed of that model's
   * type, while remove and edit act on the list's selected seed and do nothing when none is
   * selected.
   */
  public void update(JButton buttonClicked, SeedPage page)
  {
    boolean done = false;
    SeedModel model = page.getSeedModel();

    while(!done)
    {
      if(buttonClicked == null)
      {
        done = true;
        continue;
      }

      if (model.isAddButton(buttonClicked))
      {
        Seed newSeed = model.createSeed();

        if (newSeed != null)
          m_Editor.editSeed(newSeed, true, page);

        done = true;
        continue;
      }

      if (model.isRemoveButton(buttonClicked))
      {
        Seed aSeed = model.getSelectedSeed();

        if (aSeed != null)
          m_Editor.removeSeed(aSeed, page);

        done = true;
        continue;
      }
      
      if (model.isEditButton(buttonClicked))
      {
        Seed aSeed = model.getSelectedSeed();

        if (aSeed != null)
          m_Editor.editSeed(aSeed, false, page);
      }

      done = true;
    }
  }

  public void updateSeed(Seed aSeed, boolean added, SeedPage page)
  {
    (page.getSeedModel()).updateSeed(aSeed, added);
  }

  public void updateSelection(SeedPage page)
  {
    (page.getSeedModel()).updateSelection();
  }

  public void removeAllSeeds(SeedPage page)
  {
    (page.getSeedModel()).removeAllSeeds();
  }

  public void getSeeds(Vector v, SeedPage page)
    {
      (page.getSeedModel()).getSeeds(v);
    }

  public SeedModel getSeedModel()
  {
    return m_Model;
  }
}
