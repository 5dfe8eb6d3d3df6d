package com.syrerio.netview.maptree.client.topology;

/**
 * Class that describes symbols base class.
 */

abstract class Symbol
{

	/**
	 * true, if the symbol is hot
	 */
	protected boolean isHot;

	/**
	 * true, if selected
	 */
	protected boolean isSelected;

	/**
	 * true, if focused
	 */
	protected boolean isFocused;

	/**
	 * the index of the symbol in the SymbolFinder's hot regions
	 */
	protected int hotIndex;

    /**
     * Default constructor
     */
    Symbol()
    {
        // hotIndex is not set here, so it starts at 0. NodeSymbol sets it to -1 to mark it
        // unassigned.
        isHot = false;
        isSelected = false;
        isFocused = false;
    }

    /**
     *
     * @return int the database ID of the underlying symbol
     */
    public abstract int getSymbolId();

    /**
     *
     * @return int the database ID of the underlying object
     */
    public abstract int getObjectId();

	/**
	 * This only stores the flag. NodeSymbol reads it when choosing the font, size and drawing
	 * order.
	 */
	public void setHot(boolean isHot)
	{
		this.isHot = isHot;
	}

	/**
	 * Sets whether this symbol is drawn focused
	 *
	 * @param isFocused
	 */
	public void setFocused(boolean isFocused)
	{
		this.isFocused = isFocused;
	}

	/**
	 * Checks whether the symbol is drawn focused
	 *
	 * @return	boolean
	 */
	public boolean isFocused()
	{
		return isFocused;
	}

	/**
	 * Sets whether the symbol is drawn selected.
	 *
	 * @param isSelected
	 */
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	/**
	 * Checks whether the symbol is drawn selected.
	 *
	 * @return	boolean
	 */
	public boolean isSelected()
	{
		return isSelected;
	}

    /**
     * Toggle the isSelected value.
     */
    public void toggleSelected()
    {
        // This flips only this flag. Subclasses that mirror selection elsewhere must update that
        // state themselves.
        isSelected = (! isSelected);
    }

	/**
	 * Sets the hidden status of the MapTreeSymbol this symbol is based on.
	 *
     * @param hidden set to true iff the object corresponding to the symbol ID of
     *               the MapTreeSymbol this symbol is based on, should be
     *               hidden from the user; a false value indicates that the object
     *               corresponding to the symbol ID should be displayed to the user
	 */
	public abstract void setHidden(boolean hidden);

}
