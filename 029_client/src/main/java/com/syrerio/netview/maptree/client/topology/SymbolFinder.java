package com.syrerio.netview.maptree.client.topology;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * The SymbolFinder class calculates which symbols are in a given rectangular screen
 * region.  It does this by rasterizing each symbol displayed within the given
 * rectangular screen region rectangularly on to an offscreen pixel buffer
 * of the topology panel.  Each symbols section on the screen is associated with
 * a distinctive, non-displayable color, since the offscreen image is never displayed.
 * Afterwards, the color under the mouse cursor can easily be determined, so the
 * hot index associated with that color can easily be determined.
 */
class SymbolFinder
{
	// values of hotType
    public static final int ICON_TYPE    = 0;
    public static final int LABEL_TYPE   = 1;
    public static final int CONNECTION_TYPE = 2;

	/**
	 * Starts at 0x0 so every lookup returns -1 until setSize is called.
	 */
	private Dimension imageSize = new Dimension(0,0);
	/**
	 * Row-major buffer of hot colors: the pixel at (x, y) is at index y * imageSize.width + x.
	 */
	private int[] pixels;

	/**
	 * Gates addHotRectRegion. Regions are only drawn between openHotRegionAdditions and
	 * closeHotRegionAdditions.
	 */
	private boolean doAcceptAddingNewHotRegions = false;

    static final Category LOG = Category.getInstance(com.syrerio.netview.maptree.client.topology.SymbolFinder.class.getName());


	/**
	 * @param imageSize the size of the offscreen image of the topology panel.
	 */
	public void setSize(Component component, Dimension imageSize)
	{
        if(LOG.isDebugEnabled())  LOG.debug("Entering setSize(\n"+
                                            " component: "+component+"\n"+
                                            " size: "+imageSize+")");
		// The buffer only grows. A smaller size reuses the larger array and indexes it with the
		// new width. For example, 100x50 allocates 5000 ints, and a later 80x40 uses only the
		// first 3200.
		this.imageSize = imageSize;

		if (pixels == null)
			pixels = new int[this.imageSize.width * this.imageSize.height];
		else
			if (this.imageSize.width * this.imageSize.height > pixels.length)
				pixels = new int[this.imageSize.width * this.imageSize.height];
	}


	/**
	 * Call this before adding regions for a new layout. It wipes the old regions and opens the
	 * gate.
	 */
	public void openHotRegionAdditions()
	{
        if(LOG.isDebugEnabled())  LOG.debug("Entering openHotRegionAdditions()");
		// Fill the entire image with the background color.
		// This way, mouse-overs over empty space will not generate any index
		// to a hot region.
		fillRect(0, 0, imageSize.width, imageSize.height, HotColorManager.BACKGROUND_COLOR.getRGB());
		// Opened only after the wipe, so a region added now cannot be overwritten by the
		// background fill.
		doAcceptAddingNewHotRegions = true;
	}


	public void closeHotRegionAdditions()
	{
        if(LOG.isDebugEnabled())  LOG.debug("Entering closeHotRegionAdditions()");
		if (doAcceptAddingNewHotRegions)
			doAcceptAddingNewHotRegions = false;
	}


	public void finalize()
	{
		pixels = null;
	}


	/**
	 * Given a position of the mouse, determine the hot index under the mouse.
	 * @param x the x coordinate of the mouse.
	 * @param y the y coordinate of the mouse.
	 * @return the index into the vector of hotRegions.
	 */
	public int getHotIndexAtMousePosition(int x, int y)
	{
		int index = -1;	// out of bounds index
		// Row 0, column 0 and anything at or past the width or height give -1, just like empty
		// background.
		if (x > 0 && x < imageSize.width && y > 0 && y < imageSize.height)
			index = HotColorManager.getHotIndex(pixels[y * imageSize.width + x]);
		return index;
	}


	/**
	 * Same lookup, but a pixel whose hot type differs from the requested type also gives -1.
	 */
	public int getHotIndexAtMousePosition(int x, int y, int type)
	{
		int index = -1;	// out of bounds index
		if(x > 0 && x < imageSize.width && y > 0 && y < imageSize.height) {
			int pixel = pixels[y * imageSize.width + x];
			index = HotColorManager.getHotIndex(pixel);
			if(-1 != index) {
				if(HotColorManager.getHotType(pixel) != type) {
					index = -1;
				}
			}
		}
		return index;
	}


    /**
     * Walks upward from y while the pixels still carry the same index and type, and returns the
     * topmost such y. It never goes below 1. For example, a region spanning rows 10..20 probed at
     * y=15 gives 10. If no pixel above matches, y itself is returned.
     */
    public int getHotIndexTopY(int x, int y, int index, int hotType)
    {
        int  topY = y;
        for (y--; y>0  && (index == getHotIndexAtMousePosition(x, y, hotType)); y--){
            topY = y;
        }
        return topY;
    }


    /**
     * Horizontal counterpart of getHotIndexTopY: returns the leftmost x of the contiguous run
     * containing (x, y).
     */
    public int getHotIndexLeftX(int x, int y, int index, int hotType)
    {
        int  leftX = x;
        for (x--; x>0  && (index == getHotIndexAtMousePosition(x, y, hotType)); x--){
            leftX = x;
        }
        return leftX;
    }


	/**
	 * Finds the symbol after currIndex in scan order. In the x direction the scan is column by
	 * column, top to bottom; otherwise it is row by row, left to right. backward reverses both
	 * axes. currIndex -1 means start fresh. Returns -1 if nothing of the given type is found.
	 */
	public int getNextHotIndexFromPosition(int x, int y, int currIndex, int type, boolean backward,
                                           boolean xDirection)
	{
		int hotIndex = -1;
    	int deltay = 1;
		int deltax = 1;
        int previousHotIndex, regionStart;

        boolean foundNext = false;

        // adjust starting indices, if appropriate
        if (x == -1) {
            // A coordinate of -1 means start at the far edge. The position is just outside the
            // buffer, so the first lookups there give -1.
            x = imageSize.width;
        }
        if (y == -1) {
            y = imageSize.height;
        }

        // set up deltas, depending on our direction
        if (true == backward) {
            deltax = -1;
            deltay = -1;
        }
        // adjust starting point if necessary
        if ( -1 != currIndex) {
            // Moves the start to the current symbol's left (or top) edge, so the scan does not
            // begin partway through it.
            if (xDirection) {
                x = getHotIndexLeftX(x, y, currIndex, type);
            } else {
                y = getHotIndexTopY(x, y, currIndex, type);
            }
        }

        // search from current point for a symbol to the right
        if (xDirection) {
            for (int x1 = x; (x1 >= 0) && (x1 <= imageSize.width) && !foundNext; x1+=deltax) {
                for (int y1 = ((x1 == x) ? y : ((backward) ? imageSize.height : 0));
                     (y1 >= 0) && (y1 <= imageSize.height) && !foundNext; y1+=deltay) {

                    previousHotIndex = -1; regionStart = -1;

                    hotIndex = getHotIndexAtMousePosition(x1, y1, type);

                    if ((-1 != hotIndex) && (hotIndex != currIndex)
                        && (hotIndex != previousHotIndex))
                    {
                        // make sure we dont select the same label twice
                        regionStart = getHotIndexLeftX(x1, y1, hotIndex, type);
                    }
                    // A hit counts only on the column where its region begins, as found by
                    // getHotIndexLeftX. This reports a symbol several pixels wide once instead of
                    // on every column it covers.
                    foundNext = ((hotIndex != currIndex) && (hotIndex != -1)) &&
                            (((x1 == x) && (x1 == regionStart) && ((backward) ?
                                                               ((y1 < y) ? true : false) :
                                                               ((y1 > y) ? true : false)))
                                                            || (x1 == regionStart));
                    previousHotIndex = hotIndex;
                }
            }
        // search from current point for a symbol down on the screen
        } else {
            for (int y1 = y; (y1 >= 0) && (y1 <= imageSize.height) && !foundNext; y1+=deltay) {
                for (int x1 = ((y1 == y) ? x : ((backward) ? imageSize.width : 0));
                     (x1 >= 0) && (x1 <= imageSize.width) && !foundNext; x1+=deltax) {

                    previousHotIndex = -1;	regionStart = -1;


                    hotIndex = getHotIndexAtMousePosition(x1, y1, type);

                    // make sure we dont select the same label twice
                    if ((-1 != hotIndex) && (hotIndex != currIndex) && (hotIndex != previousHotIndex)){
                        regionStart = getHotIndexTopY(x1, y1, hotIndex, type);
                    }

                    // Row-scan counterpart: a hit counts only on the row where its region begins.
                    foundNext = ((hotIndex != currIndex) && (hotIndex != -1) &&
                                (((y1 == y) && (y1 == regionStart) && ((backward) ?
                                                                    ((x1 < x) ? true : false) :
                                                                    ((x1 > x) ? true : false)))
                                 || (y1 == regionStart)));
                    previousHotIndex = hotIndex;
                }
            }
        }

        // nothing found after the current symbol: wrap around and search from the start
        if (!foundNext && -1 != currIndex) {
            // The inner call has currIndex -1, so this recurses at most once. If the current
            // symbol is the only one, the wrapped search can return it again.
            hotIndex = getNextHotIndexFromPosition(((backward) ? imageSize.width : 0),
                        ((backward) ? imageSize.height : 0), -1, type, backward, xDirection);
        }

		return hotIndex;
	}


	/**
	 * Calculate which symbols are located inside the given rubberband rectangle
	 * @param rectangle the rubberband rectangle
	 * @return a vector of the hot indexes located inside the rubberband rectangle.
	 */
	public Vector getHotIndexesInRubberbandRect(Rectangle rectangle)
	{
        if(LOG.isDebugEnabled())  LOG.debug("Entering getHotIndexesInRubberbandRect(\n"+
                                            " rect: "+rectangle+")");
		// first add the icons found in the rubberand rectangle into the hashtable
		IndexHashtable hashtable = new IndexHashtable();
		int endHotIndex = -1;
		int  startHotIndex = -1;
		// Every icon pixel inside the rectangle is collected. Consecutive pixels of the same icon
		// are added only once.
		for (int x = rectangle.x; x < rectangle.x + rectangle.width; x++) {
			for (int y = rectangle.y; y < rectangle.y + rectangle.height; y++) {
				int currentHotIndex = getHotIndexAtMousePosition(x, y,ICON_TYPE);
				if ((-1 != currentHotIndex)) {
					if (currentHotIndex != endHotIndex) {
						hashtable.add(currentHotIndex);
					}
					endHotIndex = currentHotIndex;
				}
			}
		}

		// now remove the icons found in top and bottom of rubberand rectangle
		int left	= rectangle.x - 1;
		// The border runs one pixel outside the rectangle. For example, x=10 and width=20 give
		// left 9 and right 31.
		int right	= rectangle.x + rectangle.width + 1;
		int top		= rectangle.y - 1;
		int bottom	= rectangle.y + rectangle.height + 1;
		int width	= right - left;
		// For example, y=5 and height=10 give top 4, bottom 16 and height 12. The outer loop then
		// visits exactly rows 4 and 16.
		int height	= bottom - top;
		endHotIndex = startHotIndex = -1;
		// colIndex walks y and rowIndex walks x. Icons crossing the border rows above or below the
		// rectangle are dropped from the result.
		for (int colIndex = top; colIndex <= bottom; colIndex += height) {
			for (int rowIndex = left; rowIndex < right; rowIndex++) {
				int symbolKey;
				if( -1 != (symbolKey = getHotIndexAtMousePosition(rowIndex, colIndex,ICON_TYPE))) {
					if(symbolKey != startHotIndex) {
						hashtable.remove(symbolKey);
					}
					startHotIndex = symbolKey;
				}
			}
		}

		endHotIndex = startHotIndex = -1;
		for (int rowIndex = left; rowIndex <= right; rowIndex += width) {
			for (int colIndex = top; colIndex < bottom; colIndex++) {
				int symbolKey;
				if(-1 != (symbolKey = getHotIndexAtMousePosition(rowIndex, colIndex,ICON_TYPE))) {
					if(symbolKey != endHotIndex) {
						hashtable.remove(symbolKey);
					}
					endHotIndex = symbolKey;
				}
			}
		}

		Vector h = hashtable.getIndexVector();

        if(LOG.isDebugEnabled())
        {
            for(int i=0; i<h.size(); i++)
            {
                LOG.debug(" ["+i+"]: "+h.elementAt(i));
            }
        }

		return h;
	}

	
	/**
	 * Clips to the right and bottom edges. A rectangle lying past either edge gets endx <= x or
	 * endy <= y, so nothing is written.
	 */
	private void fillRect(int x, int y, int w, int h, int color)
	{
		if (x < 0) {
			w += x;
			x = 0;
		}
		if (y < 0) {
			h += y;
			y = 0;
		}

		if (x + w > imageSize.width)
			w = imageSize.width - x;
		if (y + h > imageSize.height)
			h = imageSize.height - y;

		int endx = x + w;
		int endy = y + h;
		for (int cy = y; cy < endy; cy++)
			for (int cx = x; cx < endx; cx++)
				pixels[cy * imageSize.width + cx] = color;
	}
	
	
	/**
	 * The color encodes both index and type, so the lookups can recover both from one pixel. Calls
	 * outside the open/close window are ignored.
	 */
	public void addHotRectRegion(int x, int y, int w, int h, int index, int type)
	{
		if (doAcceptAddingNewHotRegions)
			fillRect(x, y, w, h, HotColorManager.createHotColor(type, index).getRGB());
	}


	// line regions are not rasterized
	public void addHotLineRegion(int x1, int y1, int x2, int y2, int index, int type)
	{
	}


	// loads the named class, reporting a missing class as NoClassDefFoundError
	static Class classForName(String name)
	{
		try {
			return  Class.forName(name);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

}  // end of class SymbolFinder
