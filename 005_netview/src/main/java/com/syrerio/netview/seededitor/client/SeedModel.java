package com.syrerio.netview.seededitor.client;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;

import org.apache.log4j.Category;

/**
 * This class extends the DefaultListModel to provide a JList with
 * its contents and provides some more functionality to manage the
 * contents of the list.
 * <P>
 * Additions going through the SeedModel add a copy of the seed
 * to the list.
 * <P>
 */

public class SeedModel extends DefaultListModel
{
  /**
   * addSeed accepts new seeds only of this type, and createSeed makes seeds of this type.
   */
  int m_SeedType;

  /**
   * Index of the last removal or addition, or -1. updateSelection uses at most one of them,
   * checking the added index first.
   */
  int m_LastRemovedIndex = -1;
  int m_LastAddedIndex   = -1;

  JButton m_AddButton;
  JButton m_RemoveButton;
  JButton m_EditButton;
  JList   m_List;

  // Define LOG here and initialize a logger
  static final Category LOG
    = Category.getInstance(SeedModel.class.getName());

  public SeedModel(JButton ab, JButton rb, JButton eb, JList l)
  {
    super();

    m_AddButton    = ab;
    m_RemoveButton = rb;
    m_EditButton = eb;
    m_List         = l;
  }

  public boolean isAddButton(JButton ab)
    {
      return (m_AddButton == ab);
    }

  public boolean isRemoveButton(JButton rb)
    {
      return (m_RemoveButton == rb);
    }
    
  public boolean isEditButton(JButton eb)
    {
      return (m_EditButton == eb);
    }

  Seed createSeed()
  {
    return(SeedFactory.createSeed(m_SeedType));
  }

  Seed getSelectedSeed()
  {
    int selectedIndex = m_List.getSelectedIndex();

    return ((selectedIndex < 0) ? null : (Seed)getElementAt(selectedIndex));
  }

  /**
   * Each change clears the other index, so updateSelection acts only on this change.
   */
  void updateSeed(Seed aSeed, boolean added)
  {
    if (added)
    {
      addSeed(aSeed);
      m_LastRemovedIndex = -1;
    }
    else
    {
      removeSeed(aSeed);
      m_LastAddedIndex = -1;
    }

    return;
  }

  /**
   * After a removal, selects the item that moved into the freed slot or, failing that, the new
   * last item. For example, removing index 4 of 5 selects index 3.
   */
  void updateSelection()
  {
    if (m_LastAddedIndex >= 0)
      m_List.ensureIndexIsVisible(m_LastAddedIndex);
    else if (m_LastRemovedIndex >= 0)
    {
      // make sure there are still elements in this list
      // before changing the selection to an index.
      int listSize =  getSize() - 1;

      if (listSize >= 0)
      {
        m_List.setSelectedIndex(
          (m_LastRemovedIndex <= listSize ? m_LastRemovedIndex :
                                             listSize));
      }
    }

    // The buttons are only disabled here, never re-enabled.
    if (m_List.getSelectedIndex() < 0)
    {
      // nothing is selected... disable edit/remove buttons
      m_RemoveButton.setEnabled(false);
      m_EditButton.setEnabled(false);
    }

    return;
  }

  void getSeeds(Vector v)
  {
    for (int i = 0; i < size(); i++)
      v.addElement(elementAt(i));

    return;
  }

  /** Add a copy of a seed to the list.
   *
   * @param aSeed The seed to be added to the list.
   */
  public void addSeed(Seed aSeed)
  {
    // indexOf compares with equals. An equal seed already listed is replaced in place by the given
    // object itself, not a copy, whatever its type.
    int i = indexOf(aSeed);

    if (i >= 0)
    {
      // replace it
      setElementAt(aSeed, i);

      m_LastAddedIndex = i;
    }
    else
    {
      // add it only if it is what this list holds
      if (aSeed.getType() == m_SeedType)
      {
        // A clone, so later edits to the caller's seed do not change the list.
        Seed newSeed = (Seed)aSeed.clone();
        addElement(newSeed);
        m_LastAddedIndex = indexOf(newSeed);
      }
      else
        m_LastAddedIndex = -1;
    }
  }

  /**
   * Removes the Seed from the model.
   *
   * @param aSeed The seed to be removed from the list.
   */
  public void removeSeed(Seed aSeed)
  {
      int seedIndex = indexOf(aSeed);

      if (seedIndex >= 0)
      {
          removeElementAt(seedIndex);
          //Set the last removed Element
          m_LastRemovedIndex = seedIndex;
      }
      else
      {
          //If none removed, make -1, so it won't set the selection
          //to an index of the list that we didn't remove.
          m_LastRemovedIndex = -1;
      }
  }

  /** Removes all the seeds from the list.
   */
  public void removeAllSeeds()
  {
    removeAllElements();

    m_LastRemovedIndex = -1;
  }

  public void setListModel()
  {
    m_List.setModel(this);
  }
}
