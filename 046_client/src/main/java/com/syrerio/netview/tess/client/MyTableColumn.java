/*
 * Base for event table columns; a column is hidden by squeezing its width to zero and shown again
 * at its remembered width. Subclasses set the resource key, XML tag and defaults. init applies the
 * localized header and the given width and visibility.
 */
package com.syrerio.netview.tess.client;

import javax.swing.table.TableColumn;

// Base class for the event table columns, keeping a width and visibility
// that can be persisted.

abstract class MyTableColumn extends TableColumn {
	/**
	 * @param aModelIndex
	 */
	public MyTableColumn(int aModelIndex) {
		setModelIndex(aModelIndex);
		setHeaderValue("test");
		setMinWidth(0);
	}
	// Persistence aspects
	protected String resourceBundleKey = "com.syrerio.netview.tess.client.time_menu_item";
	protected String xmlTag = "timestamp";
	protected boolean initialVisible = false;
	protected int initialWidth = 120;
	protected int width;
	protected boolean visible;
	/**
	 * Makes the first setVisible call apply the widths even when the visibility is unchanged,
	 * since visible starts false.
	 */
	private boolean firstTimeVisibleSet = true;

	public abstract void init();

	public void init(int aWidth, boolean aVisible) {
		setHeaderValue(TessResourceBundle.getLocalizedString(resourceBundleKey));
		width = aWidth;
		visible = aVisible;
		setVisible(visible);
	}
	public String getResourceBundleKey() {
		return resourceBundleKey;
	}
	public String getXmlTag() {
		return xmlTag;
	}
	public Object parseData(String theString, boolean encoded) {
		return theString;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean aVisible) {
		if(firstTimeVisibleSet || (visible != aVisible)) {
			firstTimeVisibleSet = false;
			visible = aVisible;
			if(visible) {
				setMaxWidth(Integer.MAX_VALUE);
				setPreferredWidth(width);
			}
			else {
				// Remembers the current width before collapsing, so a 150 px column that is hidden
				// and then shown gets a preferred width of 150 again.
				width = getWidth();
				setMinWidth(0);
				setMaxWidth(0);
			}
		}
	}
}
