/*
 * Implements a Jetty user realm whose users, passwords, roles and scopes come from a properties
 * file plus a ScopeInfo.xml file in the same directory. load first runs a file check and, when it
 * passes, starts one shared daily timer task. loadAllFiles then clears the realm, parses the scope
 * XML into scopeMap through ScopeInfoHandler, and turns each property entry into a User whose
 * roles go into the inherited role table and whose scopes are looked up in scopeMap. The timer
 * task, holding a shared Lock, drops password records past their validity period, removes the
 * matching users from the stored realm and calls reload, which re-reads the properties file only
 * when FileWatcher reports a change.
 */
package com.syrerio.netview.auth.server;

import com.syrerio.netview.scope.Scope;
import com.syrerio.netview.securityconsole.server.FileChecker;
import com.syrerio.netview.securityconsole.server.FileCheckerError;
import com.syrerio.netview.util.FileWatcher;
import com.syrerio.netview.util.JettyRealmHandler;
import com.syrerio.netview.util.Lock;
import com.syrerio.netview.util.UserPasswordHandler;
import com.syrerio.netview.util.UserPasswordStruct;
import com.syrerio.netview.util.UserStruct;
import com.syrerio.netview.util.XMLReaderFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Category;
import org.mortbay.http.HashUserRealm;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.UserRealm;
import org.mortbay.util.Code;
import org.mortbay.util.OutputStreamLogSink;
import org.mortbay.util.Password;
import org.mortbay.util.Resource;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * The realm is the user map inherited from HashUserRealm: keys are user names and values are User
 * objects built by the overridden put.
 */
public class JettyRealm extends HashUserRealm {

    static final Category LOG;
    /**
     * Properties path kept for reload; only the two-argument constructor sets it.
     */
    String config = null;
    /**
     * Created on the first reload call and then kept, so later calls ask the same watcher whether
     * the file changed.
     */
    private FileWatcher fileWatcher = null;
    private static Timer timer = null;
    /**
     * Static, so only one expiry task exists for this class; it holds the realm that created it,
     * and that realm is the one reloaded after expiries.
     */
    private static VerifyExpiredPassword verifyPassword = null;
    /**
     * Scope name to Scope, rebuilt by loadScopeInfo before any user entry is read, because
     * loadAllFiles resolves each user's scope names against it.
     */
    private HashMap scopeMap = null;

    /**
     * Cached Class objects, filled on first use through classForName and used only to name log
     * categories.
     */
    static Class jettyRealmClass;
    static Class verifyExpiredPasswordClass;

    public JettyRealm(String realmName) {
        super(realmName);
    }

    /**
     * Hands the file to the base realm and keeps it in config, which reload needs to find the file
     * again.
     */
    public JettyRealm(String realmName, String configFile) throws IOException {
        super(realmName, configFile);
        config = configFile;
    }

    /**
     * checkFiles throws IOException when the file check finds errors, so a failed check stops load
     * before any user is read.
     */
    public void load(String configFile) throws IOException {
        LOG.debug((new StringBuffer()).append("enter load : ").append(configFile).toString());
        // Setting the system property com.syrerio.netview.securityconsole.skipFileCheck to true
        // skips checkFiles. The daily password-expiry task is started only from checkFiles, so
        // with this flag it is never scheduled.
        if(!Boolean.getBoolean("com.syrerio.netview.securityconsole.skipFileCheck"))
            checkFiles();
        loadAllFiles(configFile);
        LOG.debug("exit load ");
    }

    /**
     * Rebuilds the realm from scratch: scope XML first, then every properties entry; entries with
     * an empty key or password are skipped without a message.
     */
    private void loadAllFiles(String configFile) throws IOException {
        LOG.debug((new StringBuffer()).append("enter loadAllFiles : ").append(configFile).toString());
        String scopeFileName = "ScopeInfo.xml";
        // The scope file sits next to the properties file only when the path has a slash past
        // index 0: etc/realm.properties gives etc/ScopeInfo.xml, while realm.properties or
        // /realm.properties both use plain ScopeInfo.xml.
        int slash = configFile.lastIndexOf("/");
        if(slash > 0) {
            String configDir = configFile.substring(0, slash);
            scopeFileName = (new StringBuffer()).append(configDir).append("/").append(scopeFileName).toString();
        }
        // Emptying the map first means users deleted from the file disappear on reload instead of
        // lingering from the previous load.
        super.clear();
        loadScopeInfo(scopeFileName);
        Code.debug("Load ", this, " from ", configFile);
        Properties properties = new Properties();
        // The stream is closed in finally even when Properties.load fails; the IOException still
        // reaches load or reload.
        InputStream inputstream = Resource.newResource(configFile).getInputStream();
        try {
            properties.load(inputstream);
        }
        finally {
            inputstream.close();
        }
        String userName;
        for(Iterator iterator = properties.entrySet().iterator(); iterator.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            userName = entry.getKey().toString().trim();
            String roleList = null;
            String scopeList = null;
            String value = entry.getValue().toString().trim();
            if(LOG.isDebugEnabled())
                LOG.debug((new StringBuffer()).append("Realm property entry key = ").append(userName).toString());
            // indexOf gives -1 when a separator is absent, and the > 0 tests below also treat a
            // separator at index 0 as absent.
            int comma = value.indexOf(",");
            int semicolon = value.indexOf(";");
            // value format: password[,role,...][;scope,...]
            String password;
            if(comma > 0 && semicolon > 0) {
                if(comma < semicolon) {
                    // Example: pw,admin,user;s1 gives password pw, roles admin,user and scope s1.
                    password = value.substring(0, comma).trim();
                    roleList = value.substring(comma + 1, semicolon).trim();
                    scopeList = value.substring(semicolon + 1).trim();
                } else {
                    // When the semicolon comes first there are no roles and everything after it is
                    // the scope list, so pw;s1,s2 gives password pw and scopes s1 and s2.
                    password = value.substring(0, semicolon).trim();
                    scopeList = value.substring(semicolon + 1).trim();
                }
            } else
            if(comma > 0) {
                password = value.substring(0, comma).trim();
                roleList = value.substring(comma + 1).trim();
            } else
            if(semicolon > 0) {
                password = value.substring(0, semicolon).trim();
                scopeList = value.substring(semicolon + 1).trim();
            } else {
                // No usable separator: the whole trimmed value is the password, with no roles or
                // scopes.
                password = value;
            }
            if(!isNonEmptyString(userName) || !isNonEmptyString(password))
                continue;
            // put wraps the string in a Password and a User, and get then returns that User so
            // roles and scopes can be attached to it.
            put(userName, password);
            User user = (User)get(userName);
            if(isNonEmptyString(roleList)) {
                // StringTokenizer skips empty tokens, so admin,,user counts as two roles; the
                // array is sized from countTokens so every slot gets a name.
                StringTokenizer roleTokens = new StringTokenizer(roleList, ",");
                int roleCount = roleTokens.countTokens();
                user.setRole(new String[roleCount]);
                for(int roleIndex = 0; roleIndex < roleCount; roleIndex++) {
                    String role = roleTokens.nextToken().trim();
                    user.setRole(roleIndex, role);
                    // The role table read by isUserInRole is filled here; the User's roles array
                    // only records the same names.
                    addUserToRole(userName, role);
                }

            }
            if(isNonEmptyString(scopeList)) {
                StringTokenizer scopeTokens = new StringTokenizer(scopeList, ",");
                int scopeCount = scopeTokens.countTokens();
                // Slots are sized from the token count, so a name missing from scopeMap leaves its
                // slot null after the warning; readers of getScope must allow null entries.
                user.setScope(new Scope[scopeCount]);
                for(int scopeIndex = 0; scopeIndex < scopeCount; scopeIndex++) {
                    String scopeName = scopeTokens.nextToken().trim();
                    Scope scope = (Scope)scopeMap.get(scopeName);
                    if(null != scope)
                        user.setScope(scopeIndex, scope);
                    else
                        Code.warning((new StringBuffer()).append("scope not found `").append(scopeName).append("'").toString());
                }

            }
        }

        LOG.debug("exit loadAllFiles");
    }

    /**
     * Writes a report to jetty.home/logs/filechecker.log. On errors it logs each message and a
     * summary, stops the sink and throws IOException naming the log file; on success it starts the
     * expiry task.
     */
    private void checkFiles() throws IOException {
        String summary = null;
        Code.debug("started file check");
        String logFile = System.getProperty("jetty.home");
        logFile = (new StringBuffer()).append(logFile).append(File.separator).append("logs").append(File.separator).append("filechecker.log").toString();
        OutputStreamLogSink logSink = new OutputStreamLogSink(logFile);
        logSink.start();
        String startTime = (new SimpleDateFormat("EEE, MM/dd/yyyy hh:mm:ssa, z")).format(new Date());
        logSink.log((new StringBuffer()).append("\nstarted file check at ").append(startTime).toString());
        FileChecker filechecker = new FileChecker();
        filechecker.check();
        int errorCount = filechecker.getErrorCount();
        if(errorCount > 0) {
            List list = filechecker.getErrorList();
            for(Iterator iterator = list.iterator(); iterator.hasNext();) {
                FileCheckerError filecheckererror = (FileCheckerError)iterator.next();
                logSink.log(filecheckererror.getMessage());
            }

            summary = null;
            // One error gives "File check discovered 1 error."; three give "File check discovered
            // 3 errors."
            if(1 == errorCount) {
                logSink.log("file check finished, 1 error was found");
                summary = "File check discovered 1 error.";
            } else {
                logSink.log((new StringBuffer()).append("file check finished, ").append(errorCount).append(" errors were found").toString());
                summary = (new StringBuffer()).append("File check discovered ").append(errorCount).append(" errors.").toString();
            }
            String message = (new StringBuffer()).append(summary).append(" Please see ").append(logFile).append(" for details.").toString();
            logSink.stop();
            Code.warning(message);
            throw new IOException(message);
        } else {
            logSink.log("file check finished, no errors were found");
            logSink.stop();
            initVerifyPassword();
            return;
        }
    }

    /**
     * Makes every stored value a principal: a UserPrincipal is stored as is under key.toString(),
     * a Password is wrapped in a User, any other non-null value becomes a Password from its
     * toString, and null stores nothing and returns null.
     */
    public Object put(Object key, Object value) {
        if(value instanceof UserPrincipal)
            return super.put(key.toString(), value);
        if(value instanceof Password)
            return super.put(key, new User(key.toString(), (Password)value));
        if(value != null)
            return super.put(key, new User(key.toString(), new Password(value.toString())));
        else
            return null;
    }

    /**
     * Jetty calls this for each request that carries credentials; the user's own password check
     * decides. Role checks use the realm's role table filled by addUserToRole.
     */
    public org.mortbay.http.UserPrincipal authenticate(String userName, Object credentials, HttpRequest request) {
        // Entries that are not User, such as a principal stored directly through put, never
        // authenticate; String.valueOf turns null credentials into the text "null" before the
        // password check.
        Object user = get(userName);
        return user instanceof User && ((User)user).authenticate(String.valueOf(credentials), request) ? (User)user : null;
    }

    /**
     * _roles maps a role name to the set of user names added by addUserToRole; a null principal or
     * an unknown role gives false.
     */
    public synchronized boolean isUserInRole(org.mortbay.http.UserPrincipal userprincipal, String role) {
        Set set = (Set)_roles.get(role);
        return null != userprincipal && null != set && set.contains(userprincipal.getName());
    }

    /**
     * Synchronized together with the static null check, so only the first successful file check
     * creates the task and timer; later loads, even of other realm instances, reuse them.
     */
    private synchronized void initVerifyPassword() {
        if(LOG.isDebugEnabled())
            LOG.debug("enter initVerifyPassword");
        if(verifyPassword == null) {
            verifyPassword = new VerifyExpiredPassword(this, this);
            timer = new Timer();
            // first run after one day, then once a day
            timer.scheduleAtFixedRate(verifyPassword, 0x5265c00L, 0x5265c00L);
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit initVerifyPassword");
    }

    /**
     * Called by the expiry task after it removes users. loadAllFiles runs only when the watcher
     * reports config modified; exceptions are logged and not thrown, so the caller carries on
     * after a failed reload.
     */
    public synchronized void reload() {
        if(LOG.isDebugEnabled())
            LOG.debug("enter reload");
        try {
            if(fileWatcher == null)
                fileWatcher = new FileWatcher(new File(config));
            if(fileWatcher.isModified())
                loadAllFiles(config);
        }
        catch(IOException ioexception) {
            LOG.error((new StringBuffer()).append("Error reloading ").append(config).append("  ").append(ioexception).toString());
        }
        catch(Exception exception) {
            LOG.error((new StringBuffer()).append("Error reloading ").append(config).append("  ").append(exception).toString());
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit reload");
    }

    private boolean isNonEmptyString(String s) {
        return null != s && s.length() > 0;
    }

    /**
     * Once the file is opened, scopeMap is replaced by a new map before parsing, so scopes from an
     * earlier load are gone even if parsing fails. Any parse failure is logged and rethrown as an
     * Error, not an IOException.
     */
    private void loadScopeInfo(String scopeFileName) throws IOException {
        Code.debug((new StringBuffer()).append("Loading scope info from ").append(scopeFileName).toString());
        Resource resource = Resource.newResource(scopeFileName);
        InputStream scopeinputstream = resource.getInputStream();
        InputSource inputsource = new InputSource(scopeinputstream);
        scopeMap = new HashMap(5);
        try {
            XMLReader xmlreader = XMLReaderFactory.createXMLReader();
            // The adapter lets the SAX1 HandlerBase receive events from a SAX2 XMLReader; the same
            // handler gets both content and error callbacks.
            XMLReaderAdapter xmlreaderadapter = new XMLReaderAdapter(xmlreader);
            ScopeInfoHandler scopeinfohandler = new ScopeInfoHandler(this, scopeMap);
            xmlreaderadapter.setDocumentHandler(scopeinfohandler);
            xmlreaderadapter.setErrorHandler(scopeinfohandler);
            xmlreaderadapter.parse(inputsource);
        }
        catch(Exception exception) {
            Code.warning(exception);
            throw new Error(exception.toString());
        }
        finally {
            scopeinputstream.close();
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError so the static initializers need no checked
     * exception handling.
     */
    static Class classForName(String className) {
        Class class1;
        try {
            class1 = Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }

    static {
        // The log category is named after this class's fully qualified name.
        Class class1 = jettyRealmClass;
        if(class1 == null)
            class1 = jettyRealmClass = classForName("com.syrerio.netview.auth.server.JettyRealm");
        LOG = Category.getInstance(class1.getName());
    }

    /**
     * Builds one Scope per Scope element: startElement resets the name and lists, characters fills
     * them, and endElement stores the result in the shared scopeMap. Nesting is not checked; only
     * the current tag name matters.
     */
    private static class ScopeInfoHandler extends HandlerBase implements ScopeInfoConstants {

        private String lastElement;
        private List locationSelectionNames;
        private List networkSelectionNames;
        private Map scopeMap;
        private String scopeName;
        private final JettyRealm outerRealm;

        public ScopeInfoHandler(JettyRealm jettyrealm, Map map) {
            super();
            outerRealm = jettyrealm;
            lastElement = null;
            locationSelectionNames = null;
            networkSelectionNames = null;
            scopeMap = null;
            scopeName = null;
            scopeMap = map;
        }

        /**
         * lastElement records every element, including Scope itself, so characters knows which
         * text it is reading.
         */
        public void startElement(String name, AttributeList attributelist) throws SAXException {
            if("Scope".equals(name)) {
                scopeName = null;
                locationSelectionNames = new ArrayList();
                networkSelectionNames = new ArrayList();
            }
            lastElement = name;
        }

        public void endElement(String name) throws SAXException {
            if("Scope".equals(name)) {
                // ScopeImpl is an inner class of the realm, so it is created through outerRealm;
                // arguments go location names first, then network names, matching its constructor.
                // A later Scope with the same name replaces the earlier one, and one with no
                // ScopeName is stored under a null key.
                Scope scope = outerRealm.new ScopeImpl(scopeName, locationSelectionNames, networkSelectionNames);
                scopeMap.put(scopeName, scope);
            }
            lastElement = null;
        }

        public void characters(char ch[], int start, int length) {
            // Text is kept only inside ScopeName, NetworkName or LocationName. lastElement is
            // cleared on every end tag, so whitespace between elements is ignored. The chunks of a
            // ScopeName are joined; for the other names each characters call is one whole value.
            if(null != lastElement) {
                // Text is stored untrimmed, while loadAllFiles looks scopes up by trimmed names,
                // so a ScopeName must carry no surrounding whitespace to be found.
                String text = new String(ch, start, length);
                if("ScopeName".equals(lastElement))
                    scopeName = (null == scopeName) ? text : scopeName + text;
                else
                if("NetworkName".equals(lastElement))
                    networkSelectionNames.add(text);
                else
                if("LocationName".equals(lastElement))
                    locationSelectionNames.add(text);
            }
        }

        /**
         * Warnings and recoverable errors are only logged and parsing goes on; fatal errors are
         * rethrown, which loadScopeInfo turns into an Error.
         */
        public void warning(SAXParseException saxparseexception) {
            Code.debug(saxparseexception);
            Code.warning((new StringBuffer()).append("WARNING@").append(getLocationString(saxparseexception)).append(" : ").append(saxparseexception.toString()).toString());
        }

        public void error(SAXParseException saxparseexception) throws SAXException {
            Code.debug(saxparseexception);
            Code.warning((new StringBuffer()).append("ERROR@").append(getLocationString(saxparseexception)).append(" : ").append(saxparseexception.toString()).toString());
        }

        public void fatalError(SAXParseException saxparseexception) throws SAXException {
            Code.debug(saxparseexception);
            Code.warning((new StringBuffer()).append("FATAL@").append(getLocationString(saxparseexception)).append(" : ").append(saxparseexception.toString()).toString());
            throw saxparseexception;
        }

        /**
         * Formats the position as systemId line:N col:M for the messages above.
         */
        private String getLocationString(SAXParseException saxparseexception) {
            return (new StringBuffer()).append(saxparseexception.getSystemId()).append(" line:").append(saxparseexception.getLineNumber()).append(" col:").append(saxparseexception.getColumnNumber()).toString();
        }
    }

    /**
     * Daily TimerTask that removes users whose passwords have expired; jettyRealm is the realm
     * reloaded afterwards, and initVerifyPassword passes the creating realm as both arguments.
     */
    private static class VerifyExpiredPassword extends TimerTask {

        final Category LOG;
        JettyRealm jettyRealm;
        private final JettyRealm outerRealm;

        VerifyExpiredPassword(JettyRealm outer, JettyRealm realm) {
            super();
            outerRealm = outer;
            Class class1 = JettyRealm.verifyExpiredPasswordClass;
            if(class1 == null)
                class1 = JettyRealm.verifyExpiredPasswordClass = JettyRealm.classForName("com.syrerio.netview.auth.server.JettyRealm$VerifyExpiredPassword");
            LOG = Category.getInstance(class1.getName());
            jettyRealm = realm;
        }

        /**
         * Waits for the shared Lock: one attempt, then up to five more, each after a 10-second
         * sleep, so at most six attempts over about 50 seconds. If none succeeds, this day's check
         * is skipped. Throwable is caught because an exception escaping a TimerTask ends the Timer
         * thread and every later run.
         */
        public void run() {
            if(LOG.isDebugEnabled())
                LOG.debug("enter run");
            boolean locked = false;
            int retries = 0;
            locked = Lock.acquire();
            for(; !locked && retries < 5; retries++) {
                try {
                    Thread.sleep(10000L);
                }
                catch(InterruptedException interruptedexception) {
                    if(LOG.isDebugEnabled())
                        LOG.debug((new StringBuffer()).append("exception caught ").append(interruptedexception).toString());
                }
                locked = Lock.acquire();
            }

            if(locked) {
                try {
                    verifyPasswords();
                }
                catch(Throwable exception) {
                    LOG.error((new StringBuffer()).append("Error verifying passwords : ").append(exception).toString());
                }
                finally {
                    // Reached only when the lock was acquired, so the release always matches an
                    // acquire.
                    Lock.release();
                }
            }
            if(LOG.isDebugEnabled())
                LOG.debug("exit run");
        }

        /**
         * Reads all password records, collects the ids whose since date plus validFor days has
         * passed, rewrites the password store without them and, unless validFor is -1, removes
         * those users from the stored realm. Results go to jetty.home/logs/expiredpasswords.log.
         */
        private void verifyPasswords() throws Exception {
            if(LOG.isDebugEnabled())
                LOG.debug("enter verifyPasswords");
            String logFile = System.getProperty("jetty.home");
            logFile = (new StringBuffer()).append(logFile).append(File.separator).append("logs").append(File.separator).append("expiredpasswords.log").toString();
            OutputStreamLogSink logSink = null;
            ArrayList expiredIds = new ArrayList();
            try {
                logSink = new OutputStreamLogSink(logFile);
                logSink.start();
                String startTime = (new SimpleDateFormat("EEE, MM/dd/yyyy hh:mm:ssa, z")).format(new Date());
                logSink.log((new StringBuffer()).append("\nstarted checking for expired user passwords at ").append(startTime).toString());
                UserPasswordHandler passwordHandler = new UserPasswordHandler();
                UserPasswordStruct passwords[] = passwordHandler.loadAll();
                // An invalid dateFormat makes the SimpleDateFormat constructor throw
                // IllegalArgumentException here, outside the per-record catch, so the whole run
                // ends.
                String validFor = passwordHandler.getValidFor();
                String dateFormat = passwordHandler.getDateFormat();
                SimpleDateFormat sinceFormat = new SimpleDateFormat(dateFormat);
                int i = 0;
                do {
                    if(i >= passwords.length)
                        break;
                    try {
                        // validFor is parsed for each record; a non-numeric value throws
                        // NumberFormatException, a subclass of IllegalArgumentException, so every
                        // record is logged as a date format error and nothing expires.
                        int validDays = Integer.parseInt(validFor);
                        Calendar now = Calendar.getInstance();
                        // A since value that does not match dateFormat throws ParseException; only
                        // that record is logged and skipped.
                        Date date = sinceFormat.parse(passwords[i].since);
                        Calendar expiry = Calendar.getInstance();
                        expiry.setTime(date);
                        // A password expires once now is past since + validFor days. For example,
                        // since 01/01 with validFor 90 expires after the start of 04/01 (non-leap
                        // year).
                        expiry.add(Calendar.DATE, validDays);
                        if(now.getTime().after(expiry.getTime()))
                            expiredIds.add(passwords[i].id);
                    }
                    catch(IllegalArgumentException illegalargumentexception) {
                        logSink.log((new StringBuffer()).append("\nError on date format : ").append(illegalargumentexception).toString());
                    }
                    catch(ParseException parseexception) {
                        logSink.log((new StringBuffer()).append("\nError parsing the date : ").append(parseexception).toString());
                    }
                    i++;
                } while(true);
                // The store is rewritten only when something expired; kept records stay in their
                // original order, and ids are matched with equals through contains.
                if(!expiredIds.isEmpty()) {
                    ArrayList kept = new ArrayList();
                    for(int k = 0; k < passwords.length; k++)
                        if(!expiredIds.contains(passwords[k].id))
                            kept.add(passwords[k]);

                    UserPasswordStruct keptPasswords[] = (UserPasswordStruct[])kept.toArray(new UserPasswordStruct[kept.size()]);
                    passwordHandler.writeToFile(keptPasswords);
                    // With validFor -1 the password records are still rewritten, but the stored
                    // user list is left untouched.
                    if(!validFor.equals("-1"))
                        saveUserWithNoExpiredPassword(expiredIds, logSink);
                }
            }
            catch(Exception exception) {
                throw exception;
            }
            finally {
                // Runs on success and on failure: the sink is stopped, and the realm is reloaded
                // whenever any id was marked expired, even if writing a store threw.
                if(logSink != null)
                    logSink.stop();
                if(!expiredIds.isEmpty())
                    jettyRealm.reload();
                if(LOG.isDebugEnabled())
                    LOG.debug("exit verifyPasswords");
            }
        }

        /**
         * Loads every stored user, keeps those whose id is not in expiredIds, logs each removed
         * user's scope and role, and saves the kept list back.
         */
        private void saveUserWithNoExpiredPassword(ArrayList expiredIds, OutputStreamLogSink logSink) throws Exception {
            if(LOG.isDebugEnabled())
                LOG.debug("enter saveUserWithNoExpiredPassword");
            JettyRealmHandler jettyrealmhandler = new JettyRealmHandler();
            UserStruct users[] = jettyrealmhandler.loadAll();
            ArrayList kept = new ArrayList();
            for(int i = 0; i < users.length; i++)
                if(!expiredIds.contains(users[i].id)) {
                    kept.add(users[i]);
                } else {
                    logSink.log((new StringBuffer()).append("\nThe user ").append(users[i].id).append(" password expired. ").append(" The user scope is ").append(users[i].scope).append(" and role ").append(users[i].role).toString());
                }

            users = (UserStruct[])kept.toArray(new UserStruct[kept.size()]);
            jettyrealmhandler.saveAll(users);
            // The reported count is expiredIds.size(), the number of expired password ids, whether
            // or not each matched a stored user.
            logSink.log((new StringBuffer()).append("\nFinished checking the users password and ").append(expiredIds.size()).append(" user(s) were removed from NetViewRealm").toString());
            if(LOG.isDebugEnabled())
                LOG.debug("exit saveUserWithNoExpiredPassword");
        }
    }

    /**
     * Read-only Scope built by ScopeInfoHandler. It keeps the list objects the handler filled,
     * which are new for each Scope element because startElement allocates fresh lists.
     */
    private class ScopeImpl
        implements Scope, ScopeInfoConstants {

        private String name;
        private List networkSelectionNames;
        private List locationSelectionNames;

        ScopeImpl(String scopeName, List locationNames, List networkNames) {
            super();
            name = null;
            networkSelectionNames = null;
            locationSelectionNames = null;
            name = scopeName;
            locationSelectionNames = locationNames;
            networkSelectionNames = networkNames;
        }

        public String getName() {
            return name;
        }

        public List getNetworkSelectionNames() {
            return networkSelectionNames;
        }

        public List getLocationSelectionNames() {
            return locationSelectionNames;
        }

        /**
         * Produces a standalone ScopeInfo document holding only this scope: the name, then every
         * network name, then every location name, in list order.
         */
        public String toXML() {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("<?xml version='1.0' encoding='UTF-8'?>");
            stringbuffer.append("<ScopeInfo>");
            stringbuffer.append("<Scope>");
            stringbuffer.append((new StringBuffer()).append("<ScopeName>").append(name).append("</").append("ScopeName").append(">").toString());
            String networkName;
            // The loop body reads the next name and the update clause appends it, so each name is
            // appended once, right after it is read.
            for(Iterator iterator = networkSelectionNames.iterator(); iterator.hasNext(); stringbuffer.append((new StringBuffer()).append("<NetworkName>").append(networkName).append("</").append("NetworkName").append(">").toString()))
                networkName = (String)iterator.next();

            String locationName;
            for(Iterator iterator1 = locationSelectionNames.iterator(); iterator1.hasNext(); stringbuffer.append((new StringBuffer()).append("<LocationName>").append(locationName).append("</").append("LocationName").append(">").toString()))
                locationName = (String)iterator1.next();

            stringbuffer.append("</Scope>");
            stringbuffer.append("</ScopeInfo>");
            return stringbuffer.toString();
        }
    }

    /**
     * Principal stored in the realm map; passwords are checked through the wrapped Password, and
     * roles and scopes are arrays filled by loadAllFiles.
     */
    private class User
        implements org.mortbay.http.UserPrincipal, UserPrincipal {

        private String name;
        private Password pw;
        private String roles[];
        private Scope scopes[];

        User(String userName, Password password) {
            super();
            name = null;
            pw = null;
            roles = null;
            scopes = null;
            name = userName;
            pw = password;
        }

        public String getName() {
            return name;
        }

        /**
         * Both authenticate overloads ignore the request; a User with no Password never
         * authenticates.
         */
        public boolean authenticate(String credentials) {
            return null != pw && pw.check(credentials);
        }

        public boolean authenticate(String credentials, HttpRequest request) {
            return null != pw && pw.check(credentials);
        }

        /**
         * Returns true whether or not a password check has run on this object.
         */
        public boolean isAuthenticated() {
            return true;
        }

        public UserRealm getUserRealm() {
            return JettyRealm.this;
        }

        /**
         * Asks the realm's role table, not the roles array, so the two must stay in step;
         * loadAllFiles fills both from the same tokens.
         */
        public boolean isUserInRole(String role) {
            return JettyRealm.this.isUserInRole(this, role);
        }

        public String[] getRole() {
            return roles;
        }

        /**
         * getRole(int) and setRole(int, String) index the array directly, so setRole(String[])
         * must come first; until then roles is null.
         */
        public String getRole(int i) {
            return roles[i];
        }

        public void setRole(String newRoles[]) {
            roles = newRoles;
        }

        public void setRole(int i, String role) {
            roles[i] = role;
        }

        public Scope[] getScope() {
            return scopes;
        }

        /**
         * scopes stays null for users without a scope list, and slots for unknown scope names hold
         * null.
         */
        public Scope getScope(int i) {
            return scopes[i];
        }

        public void setScope(Scope newScopes[]) {
            scopes = newScopes;
        }

        public void setScope(int i, Scope scope) {
            scopes[i] = scope;
        }

        public String toString() {
            return name;
        }
    }


    /**
     * Tag names of the scope XML; ScopeInfoHandler and ScopeImpl.toXML use the same literal
     * strings.
     */
    public interface ScopeInfoConstants {

        public static final String SCOPE_TAG = "Scope";
        public static final String SCOPEINFO_TAG = "ScopeInfo";
        public static final String SCOPENAME_TAG = "ScopeName";
        public static final String NETWORKNAME_TAG = "NetworkName";
        public static final String LOCATIONNAME_TAG = "LocationName";
    }

}
