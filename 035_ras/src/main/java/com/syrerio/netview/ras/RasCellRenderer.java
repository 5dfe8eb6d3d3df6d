/*
 * Replaces the text of a table cell holding a numeric mask value with its localized name.
 * renderCell has prepareMenuCell parse the cell value, map it through RasUtil to an NLS key and
 * look that key up for the request locale, and then lets the updated cell produce its own output.
 */
package com.syrerio.netview.ras;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.syrerio.nv390.nls.RasResBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * renders Errors and Traces cell values.
 * it changes the form of these values to NLS 
 */
public class RasCellRenderer extends HTMLDefaultCellRenderer {

	/**
	 * @see com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer#renderCell(com.ibm.psw.wcl.core.RenderingContext, com.ibm.psw.wcl.core.cell.AWCell, com.ibm.psw.wcl.core.cell.CellInfo)
	 */
	public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo)
			throws RendererException {
		IOutput theOutput = null;
		// The returned cell is the same object passed in, now carrying the localized text, so its
		// own getOutput does the HTML rendering.
		cell = (AWCell) prepareMenuCell(context, cell, cellInfo);
		theOutput = cell.getOutput(context);
		return theOutput;
	}

	public DefaultCell prepareMenuCell(RenderingContext theContext, AWCell theCell,
			CellInfo cellInfo) {
		HttpServletRequest request = (HttpServletRequest) theContext.getRequest();
		String key;
		String rasValue = (String) cellInfo.getValue();
		long rasMaskValue = 0;
		// The cell value must be a decimal long string; null or any other text makes parseLong
		// throw NumberFormatException, which is not caught here.
		rasMaskValue = Long.parseLong(rasValue);
		key = RasUtil.getNLSKeyForMaskValue(rasMaskValue);
		String theText = RasResBundle.getNLS(request.getLocale(),key);
		DefaultCell theDefaultCell= (DefaultCell) theCell;
		theDefaultCell.setText(theText);
		return theDefaultCell;
	}

}
