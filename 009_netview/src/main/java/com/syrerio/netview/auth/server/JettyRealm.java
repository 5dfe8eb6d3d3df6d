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
 * Hash user realm loaded from a properties file of user=password[,role...][;scope...]. Scope
 * definitions are read from ScopeInfo.xml beside it.
 */
public class JettyRealm extends HashUserRealm {

    static final Category LOG;
    String config = null;
    private FileWatcher fileWatcher = null;
    private static Timer timer = null;
    private static VerifyExpiredPassword verifyPassword = null;
    private HashMap scopeMap = null;

    static Class jettyRealmClass;
    static Class verifyExpiredPasswordClass;

    public JettyRealm(String s) {
        super(s);
    }

    public JettyRealm(String s, String s1) throws IOException {
        super(s, s1);
        config = s1;
    }

    public void load(String s) throws IOException {
        LOG.debug((new StringBuffer()).append("enter load : ").append(s).toString());
        // Setting the system property com.syrerio.netview.securityconsole.skipFileCheck to true
        // skips checkFiles. The daily password-expiry task is started only from checkFiles, so
        // with this flag it is never scheduled.
        boolean flag = Boolean.getBoolean("com.syrerio.netview.securityconsole.skipFileCheck");
        if(!flag)
            checkFiles();
        loadAllFiles(s);
        LOG.debug("exit load ");
    }

    private void loadAllFiles(String s) throws IOException {
        LOG.debug((new StringBuffer()).append("enter loadAllFiles : ").append(s).toString());
        String s1 = "ScopeInfo.xml";
        // ScopeInfo.xml is looked for in the config file's directory, e.g. "etc/realm.properties"
        // gives "etc/ScopeInfo.xml". With no '/' after index 0, the bare name is used.
        int i = s.lastIndexOf("/");
        if(i > 0) {
            String s2 = s.substring(0, i);
            s1 = (new StringBuffer()).append(s2).append("/").append(s1).toString();
        }
        // Clearing first makes a reload replace every user instead of merging. Users dropped from
        // the file disappear, and if a later step throws, only what was loaded before it remains.
        super.clear();
        loadScopeInfo(s1);
        Code.debug("Load ", this, " from ", s);
        Properties properties = new Properties();
        InputStream inputstream = Resource.newResource(s).getInputStream();
        try {
            properties.load(inputstream);
        }
        finally {
            inputstream.close();
        }
        String s3;
        for(Iterator iterator = properties.entrySet().iterator(); iterator.hasNext();) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            s3 = entry.getKey().toString().trim();
            Object obj = null;
            String s4 = null;
            String s5 = null;
            String s6 = entry.getValue().toString().trim();
            if(LOG.isDebugEnabled())
                LOG.debug((new StringBuffer()).append("Realm property entry key = ").append(s3).toString());
            int j = s6.indexOf(",");
            int k = s6.indexOf(";");
            // value format: password[,role,...][;scope,...]
            String password;
            // A comma or semicolon at index 0 does not count as a separator. When the first comma
            // comes after the first semicolon, every comma belongs to the scope list and no roles
            // are read.
            if(j > 0 && k > 0) {
                if(j < k) {
                    password = s6.substring(0, j).trim();
                    s4 = s6.substring(j + 1, k).trim();
                    s5 = s6.substring(k + 1).trim();
                } else {
                    password = s6.substring(0, k).trim();
                    s5 = s6.substring(k + 1).trim();
                }
            } else
            if(j > 0) {
                password = s6.substring(0, j).trim();
                s4 = s6.substring(j + 1).trim();
            } else
            if(k > 0) {
                password = s6.substring(0, k).trim();
                s5 = s6.substring(k + 1).trim();
            } else {
                password = s6;
            }
            if(!isNonEmptyString(s3) || !isNonEmptyString(password))
                continue;
            // The String value goes through put's last branch, so get returns a User.
            put(s3, password);
            User user = (User)get(s3);
            if(isNonEmptyString(s4)) {
                StringTokenizer stringtokenizer = new StringTokenizer(s4, ",");
                int l = stringtokenizer.countTokens();
                // The array is sized to the token count before filling. Each role is also
                // registered in the realm's role table.
                user.setRole(new String[l]);
                for(int j1 = 0; j1 < l; j1++) {
                    String s7 = stringtokenizer.nextToken();
                    user.setRole(j1, s7);
                    addUserToRole(s3, s7);
                }

            }
            if(isNonEmptyString(s5)) {
                StringTokenizer stringtokenizer1 = new StringTokenizer(s5, ",");
                int i1 = stringtokenizer1.countTokens();
                user.setScope(new Scope[i1]);
                for(int k1 = 0; k1 < i1; k1++) {
                    String s8 = stringtokenizer1.nextToken();
                    // An unknown scope name leaves its slot null, so the scopes array can contain
                    // nulls.
                    Scope scope = (Scope)scopeMap.get(s8);
                    if(null != scope)
                        user.setScope(k1, scope);
                    else
                        Code.warning((new StringBuffer()).append("scope not found `").append(s8).append("'").toString());
                }

            }
        }

        LOG.debug("exit loadAllFiles");
    }

    private void checkFiles() throws IOException {
        String s = null;
        Code.debug("started file check");
        String s1 = System.getProperty("jetty.home");
        s1 = (new StringBuffer()).append(s1).append(File.separator).append("logs").append(File.separator).append("filechecker.log").toString();
        OutputStreamLogSink writerlogsink = new OutputStreamLogSink(s1);
        writerlogsink.start();
        String s2 = (new SimpleDateFormat("EEE, MM/dd/yyyy hh:mm:ssa, z")).format(new Date());
        writerlogsink.log((new StringBuffer()).append("\nstarted file check at ").append(s2).toString());
        FileChecker filechecker = new FileChecker();
        filechecker.check();
        int i = filechecker.getErrorCount();
        // Any error logs every message, closes the log, and aborts loading before any user is
        // read.
        if(i > 0) {
            List list = filechecker.getErrorList();
            for(Iterator iterator = list.iterator(); iterator.hasNext();) {
                FileCheckerError filecheckererror = (FileCheckerError)iterator.next();
                writerlogsink.log(filecheckererror.getMessage());
            }

            s = null;
            if(1 == i) {
                writerlogsink.log("file check finished, 1 error was found");
                s = "File check discovered 1 error.";
            } else {
                writerlogsink.log((new StringBuffer()).append("file check finished, ").append(i).append(" errors were found").toString());
                s = (new StringBuffer()).append("File check discovered ").append(i).append(" errors.").toString();
            }
            String s3 = (new StringBuffer()).append(s).append(" Please see ").append(s1).append(" for details.").toString();
            writerlogsink.stop();
            Code.warning(s3);
            throw new IOException(s3);
        } else {
            writerlogsink.log("file check finished, no errors were found");
            writerlogsink.stop();
            initVerifyPassword();
            return;
        }
    }

    /**
     * A UserPrincipal value is stored as given under the key's string form. A Password value is
     * wrapped in a User. Any other non-null value is turned into a Password tagged with the realm
     * name. A null value stores nothing and returns null.
     */
    public Object put(Object obj, Object obj1) {
        if(obj1 instanceof UserPrincipal)
            return super.put(obj.toString(), obj1);
        if(obj1 instanceof Password)
            return super.put(obj, new User(obj.toString(), (Password)obj1));
        if(obj1 != null)
            return super.put(obj, new User(obj.toString(), new Password(obj1.toString())));
        else
            return null;
    }

    /**
     * Jetty calls this for each request that carries credentials; the user's own password check
     * decides. Role checks use the realm's role table filled by addUserToRole.
     */
    public org.mortbay.http.UserPrincipal authenticate(String s, Object obj, HttpRequest httprequest) {
        Object obj1 = get(s);
        return obj1 instanceof User && ((User)obj1).authenticate(String.valueOf(obj), httprequest) ? (User)obj1 : null;
    }

    public synchronized boolean isUserInRole(org.mortbay.http.UserPrincipal userprincipal, String s) {
        Set set = (Set)_roles.get(s);
        return null != userprincipal && null != set && set.contains(userprincipal.getName());
    }

    private synchronized void initVerifyPassword() {
        if(LOG.isDebugEnabled())
            LOG.debug("enter initVerifyPassword");
        // The task and timer are static, so only the first realm to pass the file check gets a
        // task. Later loads and other realms reuse it, and it keeps checking that first realm.
        if(verifyPassword == null) {
            verifyPassword = new VerifyExpiredPassword(this, this);
            // new Timer() starts a non-daemon thread. 0x5265c00 ms = 86,400,000 ms = 24 hours.
            timer = new Timer();
            // first run after one day, then once a day
            timer.scheduleAtFixedRate(verifyPassword, 0x5265c00L, 0x5265c00L);
        }
        if(LOG.isDebugEnabled())
            LOG.debug("exit initVerifyPassword");
    }

    public synchronized void reload() {
        if(LOG.isDebugEnabled())
            LOG.debug("enter reload");
        try {
            // With the one-argument constructor, config stays null. The exception that follows is
            // caught below, so reload then only logs.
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

    private void loadScopeInfo(String s) throws IOException {
        Code.debug((new StringBuffer()).append("Loading scope info from ").append(s).toString());
        Resource resource = Resource.newResource(s);
        InputStream scopeinputstream = resource.getInputStream();
        InputSource inputsource = new InputSource(scopeinputstream);
        // Replaced only after the input stream opened, so a missing file leaves the previous map
        // in place.
        scopeMap = new HashMap(5);
        try {
            XMLReader xmlreader = XMLReaderFactory.createXMLReader();
            XMLReaderAdapter xmlreaderadapter = new XMLReaderAdapter(xmlreader);
            ScopeInfoHandler scopeinfohandler = new ScopeInfoHandler(this, scopeMap);
            xmlreaderadapter.setDocumentHandler(scopeinfohandler);
            xmlreaderadapter.setErrorHandler(scopeinfohandler);
            xmlreaderadapter.parse(inputsource);
        }
        catch(Exception exception) {
            Code.warning(exception);
            // Parse failures are rethrown as Error. The catch (Exception) blocks in reload do not
            // intercept an Error, so it propagates out of reload.
            throw new Error(exception.toString());
        }
        finally {
            scopeinputstream.close();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the call can be used in
     * static initialisers and constructors.
     */
    static Class classForName(String s) {
        Class class1;
        try {
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }

    static {
        Class class1 = jettyRealmClass;
        if(class1 == null)
            class1 = jettyRealmClass = classForName("com.syrerio.netview.auth.server.JettyRealm");
        LOG = Category.getInstance(class1.getName());
    }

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

        public void startElement(String s, AttributeList attributelist) throws SAXException {
            if("Scope".equals(s)) {
                scopeName = null;
                // Fresh lists per Scope element, so each ScopeImpl owns its own lists.
                locationSelectionNames = new ArrayList();
                networkSelectionNames = new ArrayList();
            }
            lastElement = s;
        }

        public void endElement(String s) throws SAXException {
            if("Scope".equals(s)) {
                // ScopeImpl takes the location list before the network list, so this argument
                // order matches its constructor.
                Scope scope = outerRealm.new ScopeImpl(scopeName, locationSelectionNames, networkSelectionNames);
                // A repeated ScopeName replaces the earlier scope. A Scope with no ScopeName is
                // stored under a null key.
                scopeMap.put(scopeName, scope);
            }
            lastElement = null;
        }

        public void characters(char ac[], int i, int j) {
            // Text is kept only inside ScopeName, NetworkName or LocationName. lastElement is
            // cleared on every end tag, so whitespace between elements is ignored. The chunks of a
            // ScopeName are joined; for the other names each characters call is one whole value.
            if(null != lastElement) {
                String s = new String(ac, i, j);
                if("ScopeName".equals(lastElement))
                    scopeName = (null == scopeName) ? s : scopeName + s;
                else
                if("NetworkName".equals(lastElement))
                    networkSelectionNames.add(s);
                else
                if("LocationName".equals(lastElement))
                    locationSelectionNames.add(s);
            }
        }

        public void warning(SAXParseException saxparseexception) {
            Code.debug(saxparseexception);
            Code.warning((new StringBuffer()).append("WARNING@").append(getLocationString(saxparseexception)).append(" : ").append(saxparseexception.toString()).toString());
        }

        /**
         * Logs and returns, so parsing continues after recoverable errors. Only fatalError stops
         * the parse.
         */
        public void error(SAXParseException saxparseexception) throws SAXException {
            Code.debug(saxparseexception);
            Code.warning((new StringBuffer()).append("ERROR@").append(getLocationString(saxparseexception)).append(" : ").append(saxparseexception.toString()).toString());
        }

        public void fatalError(SAXParseException saxparseexception) throws SAXException {
            Code.debug(saxparseexception);
            Code.warning((new StringBuffer()).append("FATAL@").append(getLocationString(saxparseexception)).append(" : ").append(saxparseexception.toString()).toString());
            throw saxparseexception;
        }

        private String getLocationString(SAXParseException saxparseexception) {
            return (new StringBuffer()).append(saxparseexception.getSystemId()).append(" line:").append(saxparseexception.getLineNumber()).append(" col:").append(saxparseexception.getColumnNumber()).toString();
        }
    }

    private static class VerifyExpiredPassword extends TimerTask {

        final Category LOG;
        JettyRealm jettyRealm;
        private final JettyRealm outerRealm;

        VerifyExpiredPassword(JettyRealm jettyrealm, JettyRealm jettyrealm1) {
            super();
            outerRealm = jettyrealm;
            Class class1 = JettyRealm.verifyExpiredPasswordClass;
            if(class1 == null)
                class1 = JettyRealm.verifyExpiredPasswordClass = JettyRealm.classForName("com.syrerio.netview.auth.server.JettyRealm$VerifyExpiredPassword");
            LOG = Category.getInstance(class1.getName());
            jettyRealm = jettyrealm1;
        }

        public void run() {
            if(LOG.isDebugEnabled())
                LOG.debug("enter run");
            boolean flag = false;
            int i = 0;
            // Makes up to six attempts to take the lock, 10 seconds apart, so it waits about 50
            // seconds at most. If the lock is never acquired, this day's check is skipped.
            flag = Lock.acquire();
            for(; !flag && i < 5; i++) {
                try {
                    Thread.sleep(10000L);
                }
                catch(InterruptedException interruptedexception) {
                    if(LOG.isDebugEnabled())
                        LOG.debug((new StringBuffer()).append("exception caught ").append(interruptedexception).toString());
                }
                flag = Lock.acquire();
            }

            if(flag) {
                try {
                    verifyPasswords();
                }
                catch(Throwable exception) {
                    LOG.error((new StringBuffer()).append("Error verifying passwords : ").append(exception).toString());
                }
                finally {
                    Lock.release();
                }
            }
            if(LOG.isDebugEnabled())
                LOG.debug("exit run");
        }

        private void verifyPasswords() throws Exception {
            if(LOG.isDebugEnabled())
                LOG.debug("enter verifyPasswords");
            String s = System.getProperty("jetty.home");
            s = (new StringBuffer()).append(s).append(File.separator).append("logs").append(File.separator).append("expiredpasswords.log").toString();
            OutputStreamLogSink writerlogsink = null;
            ArrayList arraylist = new ArrayList();
            try {
                writerlogsink = new OutputStreamLogSink(s);
                writerlogsink.start();
                String s1 = (new SimpleDateFormat("EEE, MM/dd/yyyy hh:mm:ssa, z")).format(new Date());
                writerlogsink.log((new StringBuffer()).append("\nstarted checking for expired user passwords at ").append(s1).toString());
                UserPasswordHandler userpasswordhandler = new UserPasswordHandler();
                UserPasswordStruct auserpasswordstruct[] = userpasswordhandler.loadAll();
                String s2 = userpasswordhandler.getValidFor();
                String s3 = userpasswordhandler.getDateFormat();
                SimpleDateFormat simpledateformat = new SimpleDateFormat(s3);
                int i = 0;
                do {
                    if(i >= auserpasswordstruct.length)
                        break;
                    try {
                        // A non-numeric validity throws NumberFormatException, an
                        // IllegalArgumentException. It is logged once per user, and no user is
                        // marked expired.
                        int j = Integer.parseInt(s2);
                        Calendar calendar = Calendar.getInstance();
                        Date date = simpledateformat.parse(auserpasswordstruct[i].since);
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(date);
                        // Field 5 is Calendar.DATE. A password expires once now is past since +
                        // validFor days. For example, since 01/01 with validFor 90 expires after
                        // the start of 04/01 (non-leap year).
                        calendar1.add(5, j);
                        if(calendar.getTime().after(calendar1.getTime()))
                            arraylist.add(auserpasswordstruct[i].id);
                    }
                    catch(IllegalArgumentException illegalargumentexception) {
                        writerlogsink.log((new StringBuffer()).append("\nError on date format : ").append(illegalargumentexception).toString());
                    }
                    catch(ParseException parseexception) {
                        writerlogsink.log((new StringBuffer()).append("\nError parsing the date : ").append(parseexception).toString());
                    }
                    i++;
                } while(true);
                if(!arraylist.isEmpty()) {
                    ArrayList arraylist1 = new ArrayList();
                    // Drops every entry whose id is expired, keeping the others in their original
                    // order.
                    for(int k = 0; k < auserpasswordstruct.length; k++)
                        if(!arraylist.contains(auserpasswordstruct[k].id))
                            arraylist1.add(auserpasswordstruct[k]);

                    UserPasswordStruct auserpasswordstruct1[] = (UserPasswordStruct[])arraylist1.toArray(new UserPasswordStruct[arraylist1.size()]);
                    userpasswordhandler.writeToFile(auserpasswordstruct1);
                    // With a validity of -1, the expired ids are still dropped from the password
                    // file, but the realm file is left as it is.
                    if(!s2.equals("-1"))
                        saveUserWithNoExpiredPassword(arraylist, writerlogsink);
                }
            }
            catch(Exception exception) {
                throw exception;
            }
            finally {
                if(writerlogsink != null)
                    writerlogsink.stop();
                // Runs even if writing the files failed, and only when at least one id was found
                // expired.
                if(!arraylist.isEmpty())
                    jettyRealm.reload();
                if(LOG.isDebugEnabled())
                    LOG.debug("exit verifyPasswords");
            }
        }

        private void saveUserWithNoExpiredPassword(ArrayList arraylist, OutputStreamLogSink writerlogsink) throws Exception {
            if(LOG.isDebugEnabled())
                LOG.debug("enter saveUserWithNoExpiredPassword");
            JettyRealmHandler jettyrealmhandler = new JettyRealmHandler();
            UserStruct auserstruct[] = jettyrealmhandler.loadAll();
            ArrayList arraylist1 = new ArrayList();
            for(int i = 0; i < auserstruct.length; i++)
                if(!arraylist.contains(auserstruct[i].id)) {
                    arraylist1.add(auserstruct[i]);
                } else {
                    String s = (new StringBuffer()).append("\nThe user ").append(auserstruct[i].id).append(" password expired. ").append(" The user scope is ").append(auserstruct[i].scope).append(" and role ").append(auserstruct[i].role).toString();
                    writerlogsink.log(s);
                }

            auserstruct = (UserStruct[])arraylist1.toArray(new UserStruct[arraylist1.size()]);
            jettyrealmhandler.saveAll(auserstruct);
            // The count is the number of expired ids, whether or not each one had a realm entry.
            writerlogsink.log((new StringBuffer()).append("\nFinished checking the users password and ").append(arraylist.size()).append(" user(s) were removed from NetViewRealm").toString());
            if(LOG.isDebugEnabled())
                LOG.debug("exit saveUserWithNoExpiredPassword");
        }
    }

    private class ScopeImpl
        implements Scope, ScopeInfoConstants {

        private String name;
        private List networkSelectionNames;
        private List locationSelectionNames;

        ScopeImpl(String s, List list, List list1) {
            super();
            name = null;
            networkSelectionNames = null;
            locationSelectionNames = null;
            name = s;
            locationSelectionNames = list;
            networkSelectionNames = list1;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the list passed to the constructor itself.
         */
        public List getNetworkSelectionNames() {
            return networkSelectionNames;
        }

        public List getLocationSelectionNames() {
            return locationSelectionNames;
        }

        /**
         * Writes a one-scope document in the same element layout that ScopeInfoHandler reads.
         * Network names come before location names.
         */
        public String toXML() {
            Object obj = null;
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("<?xml version='1.0' encoding='UTF-8'?>");
            stringbuffer.append("<ScopeInfo>");
            stringbuffer.append("<Scope>");
            stringbuffer.append((new StringBuffer()).append("<ScopeName>").append(name).append("</").append("ScopeName").append(">").toString());
            String s;
            for(Iterator iterator = networkSelectionNames.iterator(); iterator.hasNext(); stringbuffer.append((new StringBuffer()).append("<NetworkName>").append(s).append("</").append("NetworkName").append(">").toString()))
                s = (String)iterator.next();

            String s1;
            for(Iterator iterator1 = locationSelectionNames.iterator(); iterator1.hasNext(); stringbuffer.append((new StringBuffer()).append("<LocationName>").append(s1).append("</").append("LocationName").append(">").toString()))
                s1 = (String)iterator1.next();

            stringbuffer.append("</Scope>");
            stringbuffer.append("</ScopeInfo>");
            return stringbuffer.toString();
        }
    }

    private class User
        implements org.mortbay.http.UserPrincipal, UserPrincipal {

        private String name;
        private Password pw;
        private String roles[];
        private Scope scopes[];

        User(String s, Password password) {
            super();
            name = null;
            pw = null;
            // roles and scopes stay null for users without such lists, so the indexed accessors
            // need the array setters first.
            roles = null;
            scopes = null;
            name = s;
            pw = password;
        }

        public String getName() {
            return name;
        }

        public boolean authenticate(String s) {
            // A user with no password never authenticates.
            return null != pw && pw.check(s);
        }

        public boolean authenticate(String s, HttpRequest httprequest) {
            return null != pw && pw.check(s);
        }

        public boolean isAuthenticated() {
            return true;
        }

        public UserRealm getUserRealm() {
            return JettyRealm.this;
        }

        /**
         * Role checks use the realm's role table filled by addUserToRole, not the roles array.
         */
        public boolean isUserInRole(String s) {
            return JettyRealm.this.isUserInRole(this, s);
        }

        public String[] getRole() {
            return roles;
        }

        public String getRole(int i) {
            return roles[i];
        }

        public void setRole(String as[]) {
            roles = as;
        }

        public void setRole(int i, String s) {
            roles[i] = s;
        }

        public Scope[] getScope() {
            return scopes;
        }

        public Scope getScope(int i) {
            return scopes[i];
        }

        public void setScope(Scope ascope[]) {
            scopes = ascope;
        }

        public void setScope(int i, Scope scope) {
            scopes[i] = scope;
        }

        public String toString() {
            return name;
        }
    }


    /**
     * ScopeInfoHandler compares against literals with the same text, so changing a constant alone
     * does not change parsing.
     */
    public interface ScopeInfoConstants {

        public static final String SCOPE_TAG = "Scope";
        public static final String SCOPEINFO_TAG = "ScopeInfo";
        public static final String SCOPENAME_TAG = "ScopeName";
        public static final String NETWORKNAME_TAG = "NetworkName";
        public static final String LOCATIONNAME_TAG = "LocationName";
    }

}
