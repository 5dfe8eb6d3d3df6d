package com.syrerio.netview.auth.server;

import com.syrerio.netview.scope.Scope;

import java.security.Principal;

/**
 * A realm user with a password, roles and scopes.
 */
public interface UserPrincipal extends Principal {

    public boolean authenticate(String password);

    public String[] getRole();

    public String getRole(int i);

    public void setRole(String roles[]);

    public void setRole(int i, String role);

    public Scope[] getScope();

    public Scope getScope(int i);

    public void setScope(Scope scopes[]);

    public void setScope(int i, Scope scope);
}
