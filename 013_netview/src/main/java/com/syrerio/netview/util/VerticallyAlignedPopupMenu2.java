package com.syrerio.netview.util;

import com.syrerio.netview.warf2.WARFConstants;
import com.syrerio.netview.warf2.WARFException;
import com.syrerio.netview.warf2.WARFUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.apache.log4j.Category;

/**
 * Popup menu that pads icon-less items with transparent icons, collapses adjacent separators and
 * orders its components by sort hint (0 to 100, higher first).
 */
public class VerticallyAlignedPopupMenu2 extends JPopupMenu 
implements java.lang.Comparable, 
WARFConstants
{
   
   //
   // Instance Variable/Field section...
   // 
   // Items contained in this menu
   private Vector items = new Vector();
   
   // Determines whether any of the items have an icon assigned to them
   private boolean hasIcon = false;
        
   // Set when the last thing added was a separator
   private boolean moreThanOneContinuousSeparator = false;
  
   /**
    * Log4j Category
    */
    static final Category LOG = Category
       .getInstance(VerticallyAlignedPopupMenu2.class.getName());

   //sorting -- sort algorithm -- default sortHint is set to 50
   private int sortHint = 50;
   
   
   /**
    * 
    * Constructors
    * 
    */
   public VerticallyAlignedPopupMenu2() 
   {
      super();
   }
   
   
   public VerticallyAlignedPopupMenu2(String label) 
   {
      super(label);
   }
       
   
   //
   // Instance Methods section...
   // 
   /**
    * Overridden declaration to handle adding items
    * to this menu
    * @see javax.swing.JPopupMenu#add(JMenuItem)
    */
   public JMenuItem add(JMenuItem item) {
	   super.add(item);
	   // items is never cleared, not even by removeAll() in sort(), so commit() still reaches
	   // every item added through either add method.
	   items.addElement(item);
	   
	   // If the item were adding to this menu has an icon, make 
	   // sure the other items in this menu also have ones by
	   // substituting transparent icons for them.
		moreThanOneContinuousSeparator = false;
	   // Once one item has an icon the flag stays set.
	   if (!hasIcon)
	   	hasIcon = ((JMenuItem)item).getIcon() != null;
	   return item;
   }
   
   /**
    * addSeparator() will add a separator only if the last thing added
    * was not already a separator.
    */
   public void addSeparator() {
		// The flag is cleared by either add method, so only back-to-back separators collapse.
		if (!moreThanOneContinuousSeparator) {
			super.addSeparator();
			moreThanOneContinuousSeparator = true;
		}
   }
   
   /**
    * Overridden declaration to handle adding actions to this menu
    */
   public JMenuItem add(javax.swing.Action action)  {
       JMenuItem wcm = super.add(action);
      items.addElement(wcm);
		moreThanOneContinuousSeparator  = false;
      // If the item were adding to this menu has an icon, make 
      // sure the other items in this menu also have ones by
      // substituting transparent icons for them.
      if (!hasIcon)
      	hasIcon = (action.getValue(Action.SMALL_ICON) != null ? true : false);
      return wcm;
   }
   
   
   // gives every item without an icon a transparent one
   // when at least one item has an icon
   public void commit()
   {
      // Create an enumeration object from the item Vector
      Enumeration iterator = items.elements();
      if(hasIcon)
      {
	 // Cycle through the entire vector and find the items 
	 // that don't have icons
	 while(iterator.hasMoreElements())
	 {
	    Object nextObj = iterator.nextElement();
	    
	    
	    if (nextObj instanceof JMenuItem) { 
	    	JMenuItem awcm = (JMenuItem) nextObj;
		    ImageIcon icon;
		   
		    if (awcm.getIcon() == null) { 
		       // If no icon has been set, assign a 24x24 transparent icon to it
		       icon = createTransparentIcon();
		       awcm.setIcon(icon);
		       awcm.setSelectedIcon(icon);
		       awcm.setPressedIcon(icon);
		    }
	    }   
	 }// while
      }// if the menu has at least one item with an icon
   }// method commit
   
   /**
    * 
    * Creates a 24x24 transparent icon in the background colour
    * 
    * @return The transparent icon
    */
   private ImageIcon createTransparentIcon()
   {
      Dimension iconSize = new Dimension(24, 24);
      int         arraySize  = iconSize.width * iconSize.height;
      int[]       array      = new int[arraySize];
      // Clearing the top byte sets alpha to 0, so each of the 24x24 = 576 pixels is fully
      // transparent while keeping the background RGB.
      int         color      = ( getBackground().getRGB() & 0x00FFFFFF ) | ( 0x00 << 24 );
      for ( int i=0; i<arraySize; i++ )
         array[i] = color;
      Image img = createImage( new MemoryImageSource( iconSize.width, iconSize.height, array, 0, iconSize.width ) );
      return new ImageIcon(img);
   }
   
   
   
   /**
    * Adds a WARFSeparator with the given sort hint, unless the last
    * thing added was already a separator.
    */
    public void addSeparator(int menuSortHint) {
       if (!moreThanOneContinuousSeparator) {       
         WARFSeparator separator = new WARFSeparator();
         separator.setSortHint(menuSortHint);
         // Goes through super.add, so the separator is not recorded in items.
         super.add(separator); 
         moreThanOneContinuousSeparator = true;
       }  
   }


   
   /**
    * Sets the sort hint, clamped to the range 0 to 100
    */
   public void setSortHint(int menuSortHint) {
      
	   if (menuSortHint > 100) {
		      sortHint = 100;
		      LOG.error("SortHint for Menu `"+ this.getLabel() +"` exceeds the max value, set to max value.");
	   }
	   
	   else if (menuSortHint < 0) {
		      sortHint = 0;
		      LOG.error("SortHint for Menu `"+ this.getLabel() +"` is less than the min value, set to min value.");
	   }
	   else 
		   sortHint = menuSortHint;
		   
   }
   

   /**
    * 
    * Get function
    * 
    * @return The current sortHint
    */
   public int getSortHint() 
   {
      return this.sortHint;
   }


   /**
    * Compares by sort hint; a higher sort hint comes first. A plain
    * JPopupMenu counts as sort hint 50.
    */
   public int compareTo(Object o) throws WARFException {
	   // A higher hint sorts first: 80 against 50 gives -1. Arguments that are not popup menus
	   // throw WARFException.
	   int compareSortHint = 0;
       if(o instanceof VerticallyAlignedPopupMenu2)
           compareSortHint = ((VerticallyAlignedPopupMenu2)o).getSortHint();
       else if (o instanceof JPopupMenu)
		  compareSortHint = 50;
       else
    	   throw new WARFException("Object is not JPopupMenu");
       
       if (sortHint > compareSortHint) return -1;
       else if (sortHint < compareSortHint) return 1;
       else return 0;
    }


   public void sort() {
           LOG.debug("sorting ..."+this.getLabel());
           LinkedList mySortedComps = new LinkedList();
           // This must run before removeAll(), because it reads the current components.
           insertionSort(mySortedComps);
           this.removeAll();
           
           /** 
            * This loop re-adds the sorted components, dropping
            * consecutive separators and sorting sub menus.
            */ 
           
	       boolean previousIsSeparator = false;
           for (int i = 0; i < mySortedComps.size(); i++) {
        	   // Only the first of a run of separators is re-added. Sub menus are sorted
        	   // recursively.
        	   if (mySortedComps.get(i) instanceof JSeparator && !previousIsSeparator) {
        		   previousIsSeparator = true;
        		   this.add((Component)mySortedComps.get(i));
        	   } else if (mySortedComps.get(i) instanceof JSeparator && previousIsSeparator) {
        		   //do nothing
        	   } else {
        		   previousIsSeparator = false;
        		   this.add((Component)mySortedComps.get(i));
        		   if (mySortedComps.get(i) instanceof VerticallyAlignedPopupMenu2)
       				((VerticallyAlignedPopupMenu2)mySortedComps.get(i)).sort(); 
        	   }
           }
           
		   // remove a trailing separator
           int count = this.getComponentCount();
           // A leading separator is kept; only a trailing one is removed.
           if (count > 0 && this.getComponent(count-1) instanceof JSeparator) {
        	   this.remove(count-1);
           }
           
           // Runs after re-adding, so every item in items gets a transparent icon if any item has
           // an icon.
           this.commit();
   }//sort



   /**
    * Builds the list in descending hint order, walking the components from last to first.
    * Inserting before the first entry whose hint is not higher keeps equal hints in their original
    * order. Example: A(50), B(80), C(50) gives [C], then [B,C], then [B,A,C].
    */
   public void insertionSort(LinkedList mySortedComps) {
      
       Component[] toSort = this.getComponents();
       
       if (toSort.length > 0) {
            //start with the last component
            mySortedComps.add(toSort[toSort.length - 1]);

	       for (int i = toSort.length -2; i >= 0; i--) {
	           int sh = WARFUtil.getSortHint(toSort[i]);
		   int j = 0;
	           while (j < mySortedComps.size()) {
	              // insert before the first component with a sort hint not above this one
	            	  if (WARFUtil.getSortHint(mySortedComps.get(j)) <= sh) {
	                 mySortedComps.add(j, toSort[i]);
	                 break;
	              } else {
	                  j++;
	              }
	           }
	           // Nothing in the list has a hint at or below this one, so it goes at the end.
	           if (j == mySortedComps.size())
	              mySortedComps.add(toSort[i]);
            }
       }
   }//insertionSort

}//VerticallyAlignedPopupMenu2
