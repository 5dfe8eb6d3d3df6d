package com.syrerio.netview.util;

import com.syrerio.netview.securityconsole.server.DMserver;

import java.io.File;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Reads and writes the password file named by the property
 * com.syrerio.netview.securityconsole.realmpassword.filename:
 * <pre>
 * &lt;UserPasswords dateFormat="yyyyMMdd" validFor="186" expireWarning="21"&gt;
 *   &lt;User id="admin" since="20240101"/&gt;
 * &lt;/UserPasswords&gt;
 * </pre>
 * since is the day a user's password was set; validFor and expireWarning count days, and a validFor
 * of -1 turns expiry off.
 */
public class UserPasswordHandler {

  private boolean loaded = false;
  private String dateFormat = null;
  private String validFor = null;
  private String expireWarning = null;

  public UserPasswordHandler() {
  }

  public String getFilename() {
    return DMserver.instance().getProperty("com.syrerio.netview.securityconsole.realmpassword.filename");
  }

  public UserPasswordStruct[] loadAll() throws Exception {
    Element root = new JDOMHelper().parse(new File(getFilename())).getRootElement();
    dateFormat = root.getAttributeValue("dateFormat");
    validFor = root.getAttributeValue("validFor");
    expireWarning = root.getAttributeValue("expireWarning");
    loaded = true;
    List users = root.getChildren("User");
    UserPasswordStruct[] result = new UserPasswordStruct[users.size()];
    for (int i = 0; i < result.length; i++) {
      Element user = (Element)users.get(i);
      result[i] = new UserPasswordStruct();
      result[i].id = user.getAttributeValue("id");
      result[i].since = user.getAttributeValue("since");
    }
    return result;
  }

  /**
   * @return the entry of the user id, or null when the file has none.
   */
  public UserPasswordStruct getUserStruct(String id) throws Exception {
    UserPasswordStruct[] users = loadAll();
    for (int i = 0; i < users.length; i++) {
      if (id.equals(users[i].id))
        return users[i];
    }
    return null;
  }

  public String getDateFormat() throws Exception {
    if (!loaded)
      loadAll();
    return dateFormat;
  }

  public String getValidFor() throws Exception {
    if (!loaded)
      loadAll();
    return validFor;
  }

  public String getExpireWarning() throws Exception {
    if (!loaded)
      loadAll();
    return expireWarning;
  }

  /**
   * Rewrites the file with these entries, keeping its settings.
   */
  public void writeToFile(UserPasswordStruct[] usp) throws Exception {
    writeToFile(usp, getDateFormat(), getValidFor(), getExpireWarning());
  }

  public void writeToFile(UserPasswordStruct[] usp, String dateFormat, String validFor, String expireWarning)
      throws Exception {
    Element root = new Element("UserPasswords");
    root.setAttribute("dateFormat", dateFormat);
    root.setAttribute("validFor", validFor);
    root.setAttribute("expireWarning", expireWarning);
    for (int i = 0; i < usp.length; i++) {
      root.addContent(new Element("User").setAttribute("id", usp[i].id).setAttribute("since", usp[i].since));
    }
    new JDOMHelper().write(new Document(root), new File(getFilename()));
    this.dateFormat = dateFormat;
    this.validFor = validFor;
    this.expireWarning = expireWarning;
    loaded = true;
  }
}
