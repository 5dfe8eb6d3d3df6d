package com.syrerio.netview.warf2;

import java.io.File;

/**
 * Receives the messages a {@link RoleGenerator} sends while it runs.
 *
 */
public interface RoleGeneratorObserver
{
    /** Sent when <code>execute()</code> starts. */
    public void before();

    /** Sent when <code>execute()</code> is done. */
    public void after();

    /** Sent before the files of a role are generated. */
    public void beforeRole( String role );

    /** Sent after the files of a role are generated. */
    public void afterRole( String role );

    /** Sent when a directory has been created. */
    public void mkdir( File dir );

    /** Sent before <code>srcFile</code> is tailored to <code>role</code> into <code>destFile</code>. */
    public void beforeFile( String role, File srcFile, File destFile );

    /** Sent after a file is done, whether it succeeded or not. */
    public void afterFile( String role, File srcFile, File destFile );

    /**
     * Sent on an error; <code>message</code> or <code>cause</code> may be 'null',
     * and so may the role and files when no file is being processed.
     */
    public void error( String role, File srcFile, File destFile, String message, Throwable cause );
}
