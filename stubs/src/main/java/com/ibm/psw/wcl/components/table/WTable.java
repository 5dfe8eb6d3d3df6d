/* Stand-in for the WCL table: an HTML table with a selection check box a row and toolbars above it. */
package com.ibm.psw.wcl.components.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.IDocumentOutput;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.ibm.psw.wcl.core.trigger.TriggerException;

/**
 * Column 0 of the table shows the selection check boxes, column n the model's column n - 1. The
 * check boxes are the form field named by the id; the hidden field id + ".rows" marks the table as
 * part of a submitted form, so that no box checked clears the selection. Checking a box submits the
 * form.
 */
public class WTable extends WComponent
{
    private DefaultExtendedTableModel model;
    private final String title;
    private int rowsPerPage = 0;
    private final ToolbarLayout toolbarLayout = new ToolbarLayout();
    /** Column to { renderer class, cell } for HTML. */
    private final Map renderers = new HashMap();

    /** features: the WCL table's feature bits; all are on here. */
    public WTable(DefaultExtendedTableModel model, String title, int features)
    {
        this.model = model;
        this.title = title;
    }

    public void setModel(DefaultExtendedTableModel model)
    {
        this.model = model;
    }

    public DefaultExtendedTableModel getModel()
    {
        return model;
    }

    /** 0: all rows. */
    public void setRowsPerPage(int rowsPerPage)
    {
        this.rowsPerPage = rowsPerPage;
    }

    public ToolbarLayout getToolbarLayout()
    {
        return toolbarLayout;
    }

    public void setColumnRenderer(int column, Class rendererClass, DefaultCell cell, int markup) throws RendererException
    {
        if (!HTMLDefaultCellRenderer.class.isAssignableFrom(rendererClass))
            throw new RendererException(rendererClass.getName() + " is no cell renderer");
        if (RendererInfo.HTML_ALL == markup)
            renderers.put(new Integer(column), new Object[] { rendererClass, cell });
    }

    public int[] getSelectedRows()
    {
        return model.getSelectedRows();
    }

    public void clearSelection()
    {
        model.setSelectedRows(new int[0]);
    }

    /** The column of this title, null if none. */
    public WTableColumn getColumn(String title)
    {
        for (int i = 0; i < model.getColumnCount(); i++)
            if (model.getColumnName(i).equals(title))
                return new WTableColumn(i);
        return null;
    }

    public List getChildren()
    {
        return new ArrayList(toolbarLayout.toolbars.values());
    }

    public void readState(TriggerContext context) throws TriggerException
    {
        if (null == context.getRequest().getParameter(getId() + ".rows"))
            return;
        String[] values = context.getRequest().getParameterValues(getId());
        int[] rows = new int[null == values ? 0 : values.length];
        try
        {
            for (int i = 0; i < rows.length; i++)
                rows[i] = Integer.parseInt(values[i]);
        }
        catch (NumberFormatException e)
        {
            throw new TriggerException("No row " + e.getMessage());
        }
        model.setSelectedRows(rows);
    }

    public void render(RenderingContext context, StringBuffer out) throws RendererException
    {
        int columns = model.getColumnCount();
        out.append("<table class=\"table\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\">\n");
        if (null != title)
            out.append("<caption>").append(escape(title)).append("</caption>\n");
        for (int i = 0; i < getChildren().size(); i++)
        {
            out.append("<tr><td colspan=\"").append(columns + 1).append("\">");
            ((WComponent) getChildren().get(i)).render(context, out);
            out.append("</td></tr>\n");
        }
        out.append("<tr><th><input type=\"hidden\" name=\"").append(getId()).append(".rows\" value=\"\"></th>");
        for (int c = 0; c < columns; c++)
            out.append("<th>").append(escape(model.getColumnName(c))).append("</th>");
        out.append("</tr>\n");
        int[] selected = model.getSelectedRows();
        int rows = rowsPerPage > 0 ? Math.min(rowsPerPage, model.getRowCount()) : model.getRowCount();
        for (int r = 0; r < rows; r++)
        {
            boolean checked = false;
            for (int i = 0; i < selected.length; i++)
                checked |= selected[i] == r;
            out.append("<tr><td><input type=\"checkbox\" name=\"").append(getId()).append("\" value=\"").append(r)
                .append(checked ? "\" checked" : "\"").append(" onclick=\"this.form.submit()\"></td>");
            for (int c = 0; c < columns; c++)
                out.append("<td>").append(cell(context, c + 1, model.getValueAt(r, c))).append("</td>");
            out.append("</tr>\n");
        }
        out.append("</table>\n");
    }

    private String cell(RenderingContext context, int column, Object value) throws RendererException
    {
        Object[] renderer = (Object[]) renderers.get(new Integer(column));
        if (null == renderer)
            return escape(String.valueOf(value));
        try
        {
            HTMLDefaultCellRenderer r = (HTMLDefaultCellRenderer) ((Class) renderer[0]).newInstance();
            return ((IDocumentOutput) r.renderCell(context, (DefaultCell) renderer[1], new CellInfo(value))).serializeDocument();
        }
        catch (InstantiationException e)
        {
            throw new RendererException(e.toString());
        }
        catch (IllegalAccessException e)
        {
            throw new RendererException(e.toString());
        }
    }

    /** The table's toolbars, by row and column. */
    public static class ToolbarLayout
    {
        private final Map toolbars = new LinkedHashMap();

        public WBoxLayout getToolbar(int row, int column)
        {
            String key = row + "," + column;
            if (!toolbars.containsKey(key))
                toolbars.put(key, new WBoxLayout("horizontal"));
            return (WBoxLayout) toolbars.get(key);
        }
    }
}
