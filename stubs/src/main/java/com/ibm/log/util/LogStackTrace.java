/* Stand-in for the JLog stack trace record: the caller's stack at the point of creation. */
package com.ibm.log.util;

public class LogStackTrace extends Throwable {
    public LogStackTrace() {
        super("stack trace");
    }
}
