package com.syrerio.netview.launch.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import javax.swing.AbstractButton;

/**
 * English (base) texts of the NetView Web Console Launcher and its Bookmarks, Locate and Options
 * dialogs.
 */
public class LaunchResourceBundle extends ListResourceBundle {

    public interface Keys {
        String NAMESPACE = "com.syrerio.netview.launch.client";

        String TITLE = NAMESPACE + ".title";
        String BOOKMARKS_TITLE = NAMESPACE + ".bookmarkstitle";
        String FAILED_TO_RESOLVE_SERVERS = NAMESPACE + ".failedtoresolveservers";
        String NODE_NOT_FOUND = NAMESPACE + ".nodenotfound";
    }

    static final Object[][] contents = {
        { Keys.TITLE, "Tivoli NetView Web Console Launcher" },
        { Keys.NAMESPACE + ".connectserver", "Connect to a NetView server" },
        { Keys.NAMESPACE + ".username", "User ID" },
        { Keys.NAMESPACE + ".password", "Password" },
        { Keys.NAMESPACE + ".hostname", "Host name" },
        { Keys.NAMESPACE + ".port", "Port" },
        { Keys.NAMESPACE + ".scripturl", "Script URL" },
        { Keys.NAMESPACE + ".targetnode", "Target node" },
        { Keys.NAMESPACE + ".addbookmark", "Add Bookmark" },
        { Keys.NAMESPACE + ".bookmarks", "Bookmarks..." },
        { Keys.NAMESPACE + ".locate", "Locate..." },
        { Keys.NAMESPACE + ".options", "Options..." },
        { Keys.NAMESPACE + ".apply", "Apply" },
        { Keys.NAMESPACE + ".close", "Close" },
        { Keys.NAMESPACE + ".ok", "OK" },
        { Keys.NAMESPACE + ".cancel", "Cancel" },
        { Keys.NAMESPACE + ".find", "Find" },
        { Keys.NAMESPACE + ".hostnameoripaddress", "Host name or IP address" },
        { Keys.NAMESPACE + ".locatetarget", "Locate Target Node" },
        { Keys.NAMESPACE + ".serverhostname", "Server host name" },
        { Keys.NAMESPACE + ".serverport", "Server port" },
        { Keys.NAMESPACE + ".targethostname", "Target host name" },
        { Keys.FAILED_TO_RESOLVE_SERVERS, "The NetView servers could not be contacted." },
        { Keys.NODE_NOT_FOUND, "No NetView server known to the launcher manages {0}." },
        { Keys.NAMESPACE + ".optionstitle", "Options" },
        { Keys.NAMESPACE + ".webconsolelaunchsettings", "Web Console launch settings" },
        { Keys.NAMESPACE + ".javaoptions", "Java options" },
        { Keys.NAMESPACE + ".netviewclientoptions", "NetView client options" },
        { Keys.NAMESPACE + ".automaticallyclosewebconsoleswhenlaucherisclosed", "Close the Web Consoles when the launcher is closed" },
        { Keys.NAMESPACE + ".bookmarksettings", "Bookmark settings" },
        { Keys.NAMESPACE + ".useashortpathnamewhendisplayingscripturl", "Show the script URL by its short path name" },
        { Keys.BOOKMARKS_TITLE, "Bookmarks" },
    };

    static final Hashtable mnemonics = new Hashtable();

    static {
        String[][] letters = { {"username", "U"}, {"password", "P"}, {"hostname", "H"}, {"port", "r"},
            {"scripturl", "S"}, {"targetnode", "T"}, {"addbookmark", "k"}, {"bookmarks", "B"},
            {"locate", "L"}, {"options", "O"}, {"apply", "A"}, {"close", "C"}, {"find", "F"},
            {"hostnameoripaddress", "H"}, {"javaoptions", "J"}, {"netviewclientoptions", "N"} };
        for (int i = 0; i < letters.length; i++)
            mnemonics.put(Keys.NAMESPACE + "." + letters[i][0], new Character(letters[i][1].charAt(0)));
    }

    public static final String CLASS_NAME = LaunchResourceBundle.class.getName();

    public Object[][] getContents() {
        return contents;
    }

    public static void setMnemonicFor(AbstractButton button, String key) {
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, (Character) mnemonics.get(key));
    }

    public static void setMnemonicFor(UilLabelledComponent component, String key) {
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, (Character) mnemonics.get(key));
    }

    public static String getLocalizedString(String key) {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    public static String format(String key, Object[] args) {
        return ResourceBundleHelper.format(CLASS_NAME, key, args);
    }
}
