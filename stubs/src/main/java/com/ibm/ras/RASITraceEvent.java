/* Stand-in for the JRas trace event types: the bit values a trace mask combines. */
package com.ibm.ras;

public interface RASITraceEvent
{
    long TYPE_API = 1, TYPE_CALLBACK = 2, TYPE_ENTRY_EXIT = 4, TYPE_ERROR_EXC = 8, TYPE_MISC_DATA = 16,
        TYPE_OBJ_CREATE = 32, TYPE_OBJ_DELETE = 64, TYPE_PRIVATE = 128, TYPE_PUBLIC = 256,
        TYPE_STATIC = 512, TYPE_SVC = 1024;

    /** Every type above. */
    long ALL_TRACE_MASK = 2047;

    /** The mask of a logger nobody has set: errors and exceptions only. */
    long DEFAULT_TRACE_MASK = TYPE_ERROR_EXC;
}
