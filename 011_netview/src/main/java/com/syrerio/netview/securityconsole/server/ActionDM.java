/*
 * Keeps the in-memory set of Action objects in step with XML descriptor files in one configured
 * directory and with the auth-constraint entries of the web application's web.xml. loadAll clears
 * the collection and parses every .xml file through an ActionLoader. The loader builds an Action
 * for each Application/Action element and links it to roles held by RoleDM, and the result is then
 * snapshotted as the saved state. saveAll uses an ActionSaver that rewrites each descriptor's
 * roles attribute from the in-memory Actions and gathers role names per security constraint. It
 * then rebuilds the matching auth-constraint lists in web.xml. Both paths need the Role data
 * manager, which is fetched lazily from DMserver.
 */
package com.syrerio.netview.securityconsole.server;

import com.syrerio.io.FilenameExtensionFilter;
import com.syrerio.netview.util.JDOMHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.netview.warf2.WARFLocalizer;

import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Category;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Data manager for WARF Actions.
 *
 */
public class ActionDM extends DM {

    /**
     * Resolves the class once and caches it in actionDMClass, so the logger is named after this
     * class.
     */
    static final Category LOG = Category.getInstance((ActionDM.actionDMClass == null ? (ActionDM.actionDMClass = classForName("com.syrerio.netview.securityconsole.server.ActionDM")) : ActionDM.actionDMClass).getName());
    /**
     * Role data manager, looked up on first need by getDMobjectForRole and then reused by every
     * loader and saver.
     */
    private RoleDM roleDM = null;

    public ActionDM() {
        // Registers the base name Action with DM.
        super("Action");
    }

    //
    // Methods required by superclass.
    //
    public void delete(PersistentPD p) {
        throw new RuntimeException("TODO");
    }

    public PersistentPD load(String s) throws NullPointerException {
        throw new RuntimeException("TODO");
    }

    public void refresh(PersistentPD p) {
        throw new RuntimeException("TODO");
    }

    public void save(PersistentPD p) {
        throw new RuntimeException("TODO");
    }

    //
    // Custom methods for this data manager.
    //
    /**
     * Loads all Action from Action descriptor files located in the directory
     * named by the <code>com.syrerio.netview.securityconsole.warf.dir</code>
     * property.
     *
     * @exception Exception if anything untoward happens as all files are
     *            loaded and the loaded information put into "live" data
     *            collections.
     */
    public Collection loadAll() throws Exception {
        // Empties the live collection first, so a reload replaces rather than merges; Actions from
        // files that fail to parse are simply absent afterwards.
        clear();
        String propName = "com.syrerio.netview.securityconsole.warf.dir";
        // The property must name an existing directory; otherwise the else branch throws a
        // NullPointerException carrying a localized message.
        String name = DMserver.instance().getProperty(propName);
        File dir = new File(name);
        if (dir.isDirectory()) {
            // One loader serves all files; it remembers the current file so that each key can
            // combine the file name with the action id.
            ActionLoader loader = new ActionLoader();
            File[] file = dir.listFiles(new FilenameExtensionFilter("xml"));
            for (int i = 0; i < file.length; i++) {
                // A failure in one file is logged and the loop goes on, so one bad descriptor does
                // not stop the others from loading.
                try {
                    loader.loadAll(file[i]);
                } catch (Exception e) {
                    LOG.error("error loading actions from " + file[i].getName(), e);
                }
            }
        } else {
            String message = ResourceBundleHelper.format(
                SecurityConsoleResourceBundle.CLASS_NAME,
                "com.syrerio.netview.security.server.excPropnameMustSpecifyDirectory",
                new String[] { propName });
            throw new NullPointerException(message);
        }
        // Snapshots the freshly loaded set as the saved state, so isCollectionChanged reports
        // false until something is edited.
        cloneSavedCollection();
        return collection();
    }

    /**
     * Saves all Action to Action descriptor files located in the directory
     * named by the <code>com.syrerio.netview.securityconsole.warf.dir</code>
     * property.
     *
     * @exception Exception if anything untoward happens.
     */
    public void saveAll() throws Exception {
        String propName = "com.syrerio.netview.securityconsole.warf.dir";
        String name = DMserver.instance().getProperty(propName);
        File dir = new File(name);
        if (dir.isDirectory()) {
            // Creating the saver snapshots the current Actions by key and reads web.xml, clearing
            // every auth-constraint it finds before any descriptor is processed.
            ActionSaver saver = new ActionSaver();
            File[] file = dir.listFiles(new FilenameExtensionFilter("xml"));
            // Holds the most recent failure; every file is still attempted, and only the last
            // exception is rethrown.
            Exception failure = null;
            for (int i = 0; i < file.length; i++) {
                try {
                    saver.saveAll(file[i]);
                } catch (Exception e) {
                    LOG.error("failed to save actions from " + file[i].getName(), e);
                    failure = e;
                }
            }
            // Runs even if some descriptors failed, so web.xml gets the roles gathered from the
            // files that did succeed.
            try {
                saver.updateWebAppAuthConstraints();
            } catch (IOException e) {
                LOG.error("failed to update web app auth-constraint elements in web.xml -- " + e);
                failure = e;
            }
            // Throwing here skips cloneSavedCollection, so after a failed save the collection
            // still counts as changed.
            if (null != failure) {
                throw failure;
            }
        } else {
            String message = ResourceBundleHelper.format(
                SecurityConsoleResourceBundle.CLASS_NAME,
                "com.syrerio.netview.security.server.excPropnameMustSpecifyDirectory",
                new String[] { propName });
            throw new NullPointerException(message);
        }
        // Only reached when every descriptor and web.xml were written, marking the current state
        // as the saved one.
        cloneSavedCollection();
    }

    /**
     * Fetches the RoleDM registered for the Role class on first call and caches it in roleDM.
     */
    private RoleDM getDMobjectForRole() throws NullPointerException {
        if (null == roleDM) {
            roleDM = (RoleDM) DMserver.instance().getDMobjectForClass(roleClass == null ? (roleClass = classForName("com.syrerio.netview.securityconsole.server.Role")) : roleClass);
        }
        return roleDM;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so it can be called
     * from field initialisers that cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Parses one descriptor file at a time and adds an Action to the enclosing data manager for
     * each Action element under each Application element of the root.
     */
    private class ActionLoader {

        final Category LOG = Category.getInstance((actionLoaderClass == null ? (actionLoaderClass = classForName("com.syrerio.netview.securityconsole.server.ActionDM$ActionLoader")) : actionLoaderClass).getName());
        private JDOMHelper jdom = new JDOMHelper();
        private WARFLocalizer localizer = new WARFLocalizer();
        private File file = null;
        /**
         * Resolved when the loader is built, so RoleDM must already be registered with DMserver at
         * that point.
         */
        private RoleDM dm = getDMobjectForRole();

        ActionLoader() {
            super();
        }

        /**
         * Records the file before parsing because load uses its name to build each Action key; the
         * stream is decoded as UTF-8 and passed through WARFLocalizer before JDOM parses it.
         */
        void loadAll(File file) throws Exception {
            this.file = file;
            InputStreamReader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF8");
            } catch (FileNotFoundException e) {
                LOG.error("failed to open " + file.getName() + " for reading -- " + e);
                throw e;
            }
            loadAll(jdom.parse(localizer.edit(reader)));
        }

        void loadAll(Document document) {
            Iterator appEnum = document.getRootElement().getChildren(
                    "Application").iterator();
            while (appEnum.hasNext()) {
                Element applicationElement = (Element) appEnum.next();
                List actionList = applicationElement.getChildren("Action");
                for (Iterator actEnum = actionList.iterator(); actEnum.hasNext();) {
                    Element actionElement = (Element) actEnum.next();
                    load(actionElement);
                }
            }
        }

        /**
         * Builds one Action from an element: key from file name and id attribute, the
         * securityConstraint attribute, descriptions defaulting to empty strings, and the roles
         * named in the roles attribute.
         */
        void load(Element actionElement) {
            String fileName = file.getName();
            String id = getId(actionElement);
            String key = Action.createKey(fileName, id);
            String securityConstraint = getSecurityConstraint(actionElement);
            String shortDescription = getShortDescription(actionElement);
            String longDescription = getLongDescription(actionElement);
            String[] roleName = getRoleNames(actionElement);

            try {
                Action action = new Action();
                action.setKey(key);
                action.setSecurityConstraint(securityConstraint);
                action.setShortDescription(shortDescription);
                action.setLongDescription(longDescription);
                // Role names not found in RoleDM are logged and skipped, so the Action still loads
                // with only its known roles.
                for (int i = 0; i < roleName.length; i++) {
                    Role role = (Role) dm.lookup(roleName[i]);
                    if (null == role) {
                        LOG.error("role " + roleName[i] + " in Action " + key +
                            " was not defined in web.xml");
                    } else {
                        action.addRole(role);
                        // Clears the role's changed flag after linking, so merely loading does not
                        // leave the role reporting a change.
                        role.setChanged(false);
                    }
                }
                // Marked unchanged and present on disk, since it mirrors the file just read.
                action.setChanged(false);
                action.setInFileSystem(true);
                // DM.add keeps the first Action for a key; a later element with the same key is
                // dropped without a log entry because the result is ignored.
                add(action);
            } catch (PropertyVetoException e) {
                LOG.error("failed to load Action " + key + " -- " + e);
            }
        }

        private String getId(Element actionElement) {
            return actionElement.getAttributeValue("id");
        }

        private String getLongDescription(Element actionElement) {
            String longDescription = "";
            Element element = actionElement.getChild("LongDescription");
            if (null != element) {
                longDescription = element.getText();
            }
            return longDescription;
        }

        private String getName(Element actionElement) {
            String name = "";
            Element element = actionElement.getChild("Name");
            if (null != element) {
                name = element.getText();
            }
            return name;
        }

        private String getSecurityConstraint(Element actionElement) {
            return actionElement.getAttributeValue("securityConstraint");
        }

        private String getShortDescription(Element actionElement) {
            String shortDescription = "";
            Element element = actionElement.getChild("ShortDescription");
            if (null != element) {
                shortDescription = element.getText();
            }
            return shortDescription;
        }

        /**
         * Splits the roles attribute on commas; StringTokenizer skips empty tokens and keeps
         * surrounding spaces, so "admin,,ops" yields [admin, ops] and "admin, ops" yields [admin,
         * " ops"]. A missing attribute gives an empty array.
         */
        private String[] getRoleNames(Element actionElement) {
            String[] roleNames = null;
            String rolesAttribute = actionElement.getAttributeValue("roles");
            if (null == rolesAttribute) {
                roleNames = new String[0];
            } else {
                StringTokenizer st = new StringTokenizer(rolesAttribute, ",");
                roleNames = new String[st.countTokens()];
                for (int i = 0; i < roleNames.length; i++) {
                    roleNames[i] = st.nextToken();
                }
            }
            return roleNames;
        }
    }

    /**
     * Writes in-memory role assignments back to descriptor files and collects, per web.xml
     * security constraint, the union of roles of all Actions that name it. saveAll(File) must run
     * for every descriptor before updateWebAppAuthConstraints writes web.xml.
     */
    private class ActionSaver {

        final Category LOG = Category.getInstance((actionSaverClass == null ? (actionSaverClass = classForName("com.syrerio.netview.securityconsole.server.ActionDM$ActionSaver")) : actionSaverClass).getName());
        private JDOMHelper jdom = new JDOMHelper();
        /**
         * Current Actions by key, snapshotted at construction; Actions added later are not seen by
         * this saver.
         */
        private Hashtable actionTable = new Hashtable();
        /**
         * Maps a security-constraint id to the set of role names gathered for it during this save.
         */
        private Hashtable authConstraintHashSetTable = new Hashtable();
        /**
         * Maps a security-constraint id to its auth-constraint element in the parsed web.xml,
         * filled in by updateWebAppAuthConstraints.
         */
        private Hashtable authConstraintElementTable = new Hashtable();
        private Document webxmlDocument = null;
        private File webxmlFile = null;
        private File file = null;
        private RoleDM dm = getDMobjectForRole();

        ActionSaver() {
            super();
            initActionTable();
            initAuthConstraintTables();
        }

        private void initActionTable() {
            for (Iterator i = collection().iterator(); i.hasNext();) {
                Action action = (Action) i.next();
                actionTable.put(action.getKey(), action);
            }
        }

        /**
         * Parses the web.xml named by the webapp.filename property and empties each
         * auth-constraint, so the final lists hold only roles collected during this save.
         * Constraints without an auth-constraint child are left alone; a missing or unparsable
         * file is only logged.
         */
        private void initAuthConstraintTables() {
            String filename = DMserver.instance().getProperty("com.syrerio.netview.securityconsole.webapp.filename");
            try {
                webxmlFile = new File(filename);
                webxmlDocument = jdom.parse(webxmlFile);
                Element rootElement = webxmlDocument.getRootElement();
                List securityConstraintList = rootElement.getChildren("security-constraint");
                for (Iterator i = securityConstraintList.iterator(); i.hasNext();) {
                    Element e = (Element) i.next();
                    String key = e.getAttributeValue("id");
                    Element authConstraintElement = e.getChild("auth-constraint");
                    if (null == authConstraintElement) {
                        continue;
                    }
                    authConstraintElement.removeChildren();
                    authConstraintHashSetTable.put(key, new HashSet(11));
                    authConstraintElementTable.put(key, authConstraintElement);
                }
            } catch (FileNotFoundException e) {
                LOG.error("failed to open " + filename + " for reading -- " + e);
            } catch (JDOMException e) {
                LOG.error("failed to parse " + filename + " -- " + e);
            }
        }

        /**
         * Parses, rewrites and writes back one descriptor; afterwards every Action in the
         * collection, not only those in this file, is marked unchanged and in the file system.
         */
        void saveAll(File file) throws Exception {
            this.file = file;
            Document document = jdom.parse(file);
            update(document);
            jdom.write(document, file);
            for (Iterator i = collection().iterator(); i.hasNext();) {
                Action action = (Action) i.next();
                action.setChanged(false);
                action.setInFileSystem(true);
            }
        }

        void update(Document document) {
            Iterator appEnum = document.getRootElement().getChildren(
                    "Application").iterator();
            while (appEnum.hasNext()) {
                Element applicationElement = (Element) appEnum.next();
                List actionList = applicationElement.getChildren("Action");
                for (Iterator actEnum = actionList.iterator(); actEnum.hasNext();) {
                    Element actionElement = (Element) actEnum.next();
                    update(actionElement);
                }
            }
        }

        /**
         * Elements whose key has no in-memory Action are left untouched. Otherwise the roles
         * attribute is replaced by the Action's role names joined with commas, e.g. roles admin
         * and ops give "admin,ops" in map iteration order, and an Action with no roles gets an
         * empty attribute.
         */
        void update(Element actionElement) {
            String id = actionElement.getAttributeValue("id");
            String key = Action.createKey(file.getName(), id);
            Action action = (Action) actionTable.get(key);
            if (null == action) {
                return;
            }

            HashSet authConstraint = null;
            String authConstraintId = actionElement.getAttributeValue("securityConstraint");
            // An action with no securityConstraint attribute, or one naming a constraint not found
            // in web.xml, contributes to no auth-constraint.
            if (null != authConstraintId) {
                authConstraint = (HashSet) authConstraintHashSetTable.get(authConstraintId);
            }

            StringBuffer roles = new StringBuffer();
            for (Iterator i = action.getRoles().keySet().iterator(); i.hasNext();) {
                String roleName = (String) i.next();
                roles.append(roleName);
                if (null != authConstraint) {
                    authConstraint.add(roleName);
                }
                // The first name is appended without a separator; this inner loop drains the rest
                // with a leading comma, so the outer loop body runs at most once.
                while (i.hasNext()) {
                    roleName = (String) i.next();
                    roles.append(',');
                    roles.append(roleName);
                    if (null != authConstraint) {
                        authConstraint.add(roleName);
                    }
                }
            }
            actionElement.removeAttribute("roles");
            actionElement.addAttribute("roles", roles.toString());
        }

        /**
         * Appends one role-name element per collected role to each auth-constraint, then writes
         * the whole web.xml. A constraint that no saved Action named ends with an empty
         * auth-constraint, since the constructor cleared it.
         */
        void updateWebAppAuthConstraints() throws IOException {
            for (Iterator i = authConstraintHashSetTable.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                HashSet authConstraintHashSet = (HashSet) authConstraintHashSetTable.get(key);
                Element authConstraintElement = (Element) authConstraintElementTable.get(key);
                for (Iterator j = authConstraintHashSet.iterator(); j.hasNext();) {
                    String roleName = (String) j.next();
                    authConstraintElement.addContent(new Element("role-name").setText(roleName));
                }
            }
            jdom.write(webxmlDocument, webxmlFile);
        }
    }
    /**
     * Lazily filled class caches used by the logger initialisers and getDMobjectForRole.
     */
    static Class actionDMClass;
    static Class actionLoaderClass;
    static Class actionSaverClass;
    static Class roleClass;
}
