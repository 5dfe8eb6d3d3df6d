/* Stand-in for the JLog message level: each level hands on to a log4j level. */
package com.ibm.log;

public class Level {
    public static final Level FATAL = new Level(org.apache.log4j.Level.FATAL);
    public static final Level ERROR = new Level(org.apache.log4j.Level.ERROR);
    public static final Level INFO = new Level(org.apache.log4j.Level.INFO);
    public static final Level DEBUG_MIN = new Level(org.apache.log4j.Level.DEBUG);
    public static final Level DEBUG_MID = new Level(org.apache.log4j.Level.DEBUG);

    final org.apache.log4j.Level log4j;

    private Level(org.apache.log4j.Level l) {
        log4j = l;
    }
}
