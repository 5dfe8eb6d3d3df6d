package com.syrerio.netview.servlet.http;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.scope.webapp.ScopeManager;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class ScopeChecker
implements IRequestEditor {
  static final Category LOG =
      Category.getInstance(ScopeChecker.class.getName());
  /**
   * Must be set before edit is called, or edit throws NullPointerException.
   */
  private String[] nameFields = null;

  public ScopeChecker() {
  }

  /**
   * gets the java parameter <code>String</code> names whose values represent host names or ip addresses.
   *
   * @return the java parameter names whose values represent host names or ip addresses.
   *
   */
  public String[] getNameFields() {
    return this.nameFields;
  }

  /**
   * gets an element of the java paramter <code>String</code> names whose values represent host names or ip addresses.
   *
   * @param _index the array index of the requested element.
   *
   * @return an element of the java parameter names whose values represent host names or ip addresses.
   *
   */
  public String getNameFields(int _index) {
    return this.nameFields[_index];
  }

  /**
   * sets the java paramter <code>String</code> names whose values represent host names or ip addresses.
   *
   * @param _value the java parameter <code>String</code> names whose values represent host names or ip addresses.
   *
   */
  public void setNameFields(String[] _value) {
    this.nameFields = _value;
  }

  /**
   * sets an element of the java paramter <code>String</code> names whose values represent host names or ip addresses.
   *
   * @param _index the array index of the item to set.
   * @param _value the java parameter name whose value represents a host name or ip address.
   *
   */
  public void setNameFields(int _index, String _value) {
    this.nameFields[_index] = _value;
  }

  /**
   * returns HTTP error or HTTP ok to indicate whether further processing of the request should be done. 
   * <p>
   * Checks host names and IP addresses that are sent as parameters to NetViewServlets against the
   * authenticated user's scope; for a host in scope, its object id is stored as the "ObjectId" parameter.
   *
   * @param _request the <code>HttpServletRequestWrapper</code>.
   *
   * @return HTTP error or HTTP ok to indicate whether further processing of the request should be done. 
   *
   */
  public int edit(HttpServletRequestWrapper _request) {
    int result = HttpServletResponse.SC_OK;
    ScopeManager scopeManager = ScopeManager.getInstance();
    OVwdbConnectionIfc connection = OVwdbConnectionManager.getConnection();
    // outside the diagnostic pages, names are looked up as selection names
    boolean enforceSelectionNameScope = (-1 == _request.getRequestURI().indexOf("/Diagnostic"));

    // Stops at the first field that produces a non-OK status; fields without a parameter are
    // skipped.
    for (int index = 0; index < this.nameFields.length && HttpServletResponse.SC_OK == result; ++index) {
      String selectionName = _request.getParameter(this.nameFields[index]);

      if (null != selectionName) {
        int objectId = -1;

        if (enforceSelectionNameScope) {
          objectId = connection.selectionNameToObjectId(selectionName);
        } else {
          // Tries the host name first and falls back to the IP address; -1 means no object was
          // found.
          objectId = connection.hostNameToObjectId(selectionName);
          if (-1 == objectId) {
            objectId = connection.ipAddressToObjectId(selectionName);
          }
        }

        UserPrincipal user = (UserPrincipal)_request.getUserPrincipal();
        // For unrestricted users, every known object counts as in scope.
        boolean constrainedUser = !scopeManager.isScopeUnrestricted(user);

        // Constrained users get 204 whether the object is unknown or out of scope, so the status
        // does not reveal whether it exists.
        if (-1 == objectId) {
          if (constrainedUser) {
            // constrained user who requests unknown (including restricted) object gets 204
            result = HttpServletResponse.SC_NO_CONTENT;
          } else {
            // unconstrained user who requests unknown object gets 404
            result =  HttpServletResponse.SC_NOT_FOUND;
          }
        } else {
          boolean inScope = (!constrainedUser) ? true :
              enforceSelectionNameScope ? scopeManager.isSelectionNameInScope(user, selectionName) :
              scopeManager.isHostnameOrIPAddressInScope(user, selectionName);

          if (inScope) {
            // With several in-scope fields, each overwrites ObjectId, so the last one wins.
            _request.setParameter("ObjectId", String.valueOf(objectId));
          } else {
            // constrained user who requests known but out of scope object gets 204
            result = HttpServletResponse.SC_NO_CONTENT;
          }
        }
      }
    }
    if (LOG.isDebugEnabled()) {
      LOG.debug("edit returning `" + result + "'");
    }
    return result;
  }

}
