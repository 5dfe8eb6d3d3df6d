/*
 * Holds the RAS trace table's rows and column titles, which the constructor loads through
 * setDataVector, and reports each column's type by looking at the cell values actually stored.
 * Trace entry and exit records go to the shared "NVRas" logger only when that trace type is
 * loggable.
 */
package com.syrerio.netview.ras;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASTraceLogger;
import com.syrerio.nv390.util.IUserConstants;

import java.util.Vector;

/**
 * RasTable model data.
 */
public class RasTableModel
    extends DefaultExtendedTableModel
    implements RASITraceEvent, IUserConstants {
    
    protected static final String CLASSNAME = RasTableModel.class.getName();
    
    /** The logger for this class. */
    public static RASTraceLogger trcLogger = RasUtil.getLogger("NVRas");

    // ---------------------------  Constructors  ----------------------------

    public RasTableModel(Vector wholeTable, Vector columnTitles) {
        // The class name, not a method name, serves as the method label in this constructor's
        // trace records.
        String methodName = RasTableModel.class.getName();
        if (trcLogger.isLoggable(TYPE_OBJ_CREATE)) {
            trcLogger.trace(TYPE_OBJ_CREATE, CLASSNAME, methodName, ": the constructor");
        }
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, methodName);
        }

        // Each element of wholeTable is one row vector, and columnTitles supplies the header for
        // each column position.
        setDataVector(wholeTable, columnTitles);
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, methodName);
        }
    }


    /**
     * Returns the class of the first non-null cell value in the column,
     * or Object if there is none.
     */
    public Class getColumnClass(int column) {
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.entry(TYPE_ENTRY_EXIT, CLASSNAME, 
                "getColumnClass(int)");
        }
        
        Class returnValue = Object.class;
        int rowCount = getRowCount();
        
        // A column index at or past the column count skips the scan, so the result stays Object.
        if (column < getColumnCount()) {
            // The first non-null cell decides the type. For example, if row 0 holds null and row 1
            // holds "7", the result is String. An empty table returns Object.
            for (int i = 0; i < rowCount; i++) {
                Object o = getValueAt(i, column);
                if (o != null) {
                    returnValue = o.getClass();
                    break;
                }
            }
        }
        
        if (trcLogger.isLoggable(TYPE_ENTRY_EXIT)) {
            trcLogger.exit(TYPE_ENTRY_EXIT, CLASSNAME, 
                "getColumnClass(int)");
        }
        
        return returnValue;
    }
}
