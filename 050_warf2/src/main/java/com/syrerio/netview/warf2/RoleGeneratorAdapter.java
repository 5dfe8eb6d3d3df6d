package com.syrerio.netview.warf2;

import java.io.File;

/**
 * A {@link RoleGeneratorObserver} that ignores every message; subclasses override
 * the messages they want.
 *
 */
public class RoleGeneratorAdapter implements RoleGeneratorObserver
{
    public void before() {}
    public void after() {}
    public void beforeRole( String role ) {}
    public void afterRole( String role ) {}
    public void mkdir( File dir ) {}
    public void beforeFile( String role, File srcFile, File destFile ) {}
    public void afterFile( String role, File srcFile, File destFile ) {}
    public void error( String role, File srcFile, File destFile, String message, Throwable cause ) {}
}
