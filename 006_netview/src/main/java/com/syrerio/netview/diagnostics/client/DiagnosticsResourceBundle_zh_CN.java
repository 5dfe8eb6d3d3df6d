/*
 * Supplies a fixed table of key/value display strings to Java's ListResourceBundle machinery, plus
 * a second table that maps many of the same keys to keyboard mnemonic characters. The _zh_CN
 * class-name suffix makes standard ResourceBundle lookup treat this class as that locale's variant
 * of the base bundle whose name CLASS_NAME holds. Class initialization runs in textual order:
 * first the contents array, then the empty mnemonics Hashtable, then the static block, which fills
 * the mnemonics and loads the base class to set CLASS_NAME. The static helpers read mnemonics and
 * CLASS_NAME and pass them on to MnemonicHelper and ResourceBundleHelper, so calling any of them
 * first triggers that initialization. The nested Keys interface gives the key strings constant
 * names.
 */
package com.syrerio.netview.diagnostics.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * A ListResourceBundle subclass. The JDK reads its data through the instance method getContents,
 * while the static helpers work without an instance and refer to the bundle by the base name in
 * CLASS_NAME rather than by this class's own name.
 */
public class DiagnosticsResourceBundle_zh_CN extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates bundle classes reflectively through a public no-argument
     * constructor, so this one must stay public and parameterless. It does nothing because all
     * data here is static.
     */
    public DiagnosticsResourceBundle_zh_CN()
    {
    }
    // Lazily resolved base bundle class; its name is used as CLASS_NAME
    static Class diagnosticsResourceBundleClass;

    /**
     * Returns the shared static contents array itself, the same reference on every call.
     * ListResourceBundle reads it to build its key-to-value lookup, so each row must be a
     * two-element {key, value} pair with a String key. A null key or value makes
     * ListResourceBundle throw NullPointerException when it loads the table.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Looks the key up in the static mnemonic table and hands the button, the base bundle name
     * from CLASS_NAME, the key and the character found to MnemonicHelper. Any change to this
     * lookup also belongs in the UilLabelledComponent overload below, which repeats it.
     */
    public static void setMnemonicFor(AbstractButton button, String key)
    {
        // Hashtable.get returns null for keys that the static block never put, such as
        // "com.syrerio.netview.restart" or "com.syrerio.netview.edit", and throws
        // NullPointerException for a null key. The cast only ever sees Character values, because
        // the static block stores nothing else.
        Character character = (Character)mnemonics.get(key);
        // The character is forwarded as found, null included, with no check in this method. The
        // key goes along too, so the helper receives both the lookup key and its mnemonic.
        MnemonicHelper.setMnemonicFor(button, CLASS_NAME, key, character);
    }

    /**
     * Same lookup as the AbstractButton overload. The two overloads differ only in the component
     * type handed to MnemonicHelper.
     */
    public static void setMnemonicFor(UilLabelledComponent component, String key)
    {
        Character character = (Character)mnemonics.get(key);
        // As in the other overload, a key missing from the table reaches the helper with a null
        // character.
        MnemonicHelper.setMnemonicFor(component, CLASS_NAME, key, character);
    }

    /**
     * Returns the mnemonic as a one-character String without touching any component. For example,
     * "com.syrerio.netview.printers" yields "r", lowercase as stored, and
     * "com.syrerio.netview.discovery_key" yields "D".
     */
    public static String getMnemonicFor(String key)
    {
        Character character = (Character)mnemonics.get(key);
        // A key absent from the table gives null, not an empty string, so callers must handle
        // null. A null key never gets this far, because Hashtable.get throws NullPointerException
        // on it first.
        if(null != character)
            return character.toString();
        else
            return null;
    }

    /**
     * Resolves the key through ResourceBundleHelper using CLASS_NAME, which holds the base
     * bundle's name set in the static block, not this class's name. The string returned therefore
     * comes from whichever bundle the helper selects under that base name.
     */
    public static String getLocalizedString(String key)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key);
    }

    /**
     * Same lookup with an explicit locale. The third argument is passed as null.
     */
    public static String getLocalizedString(String key, Locale locale)
    {
        return ResourceBundleHelper.getString(CLASS_NAME, key, null, locale);
    }

    /**
     * Turns a class name into a Class object for use inside the static initializer. A static
     * initializer may not throw checked exceptions, so the checked one is converted here.
     */
    static Class classForName(String className)
    {
        try
        {
            // The one-argument Class.forName loads and also initializes the named class. The base
            // bundle's own static initialization therefore runs the first time this line is
            // reached for it.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // The checked ClassNotFoundException is rethrown as an unchecked Error with the same
            // message. Thrown from the static block, it makes this class's initialization fail,
            // and any later use of the class then raises NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Each row pairs a key with a display value. The keys are literals that repeat the Keys
     * constants, so renaming a key means editing both places, or lookups by constant will miss. A
     * trailing parenthesized letter in a label corresponds to the key's mnemonic entry, ignoring
     * case. For example, displayName ends in "(D)" with mnemonic 'D', while printers ends in "(R)"
     * but its stored mnemonic is lowercase 'r'. The last ten rows use bare digit keys "0" to "9"
     * instead of the namespaced form.
     */
    static final Object contents[][] = {
        {
            "com.syrerio.netview.displayName", "\u8BCA\u65AD(D)"
        }, {
            "com.syrerio.netview.shortDescription", "\u8BCA\u65AD"
        }, {
            "com.syrerio.netview.longDescription", "\u5BF9\u8282\u70B9\u6216 IP \u5730\u5740\u7684\u8BCA\u65AD"
        }, {
            "com.syrerio.netview.edit", "\u7F16\u8F91..."
        }, {
            "com.syrerio.netview.enteranodenameoripaddress", "\u8F93\u5165\u8282\u70B9\u540D\u79F0\u6216 IP \u5730\u5740"
        }, {
            "com.syrerio.netview.nameoripaddress", "\u540D\u79F0\u6216 IP \u5730\u5740(N)"
        }, {
            "com.syrerio.netview.tonameoripaddress", "\u76EE\u7684\u5730\u540D\u79F0\u6216 IP \u5730\u5740(T)"
        }, {
            "com.syrerio.netview.test", "\u6D4B\u8BD5(T)"
        }, {
            "com.syrerio.netview.locateroute", "\u5B9A\u4F4D\u8DEF\u7531(L)"
        }, {
            "com.syrerio.netview.restart", "\u91CD\u65B0\u542F\u52A8"
        }, {
            "com.syrerio.netview.ping", "Ping"
        }, {
            "com.syrerio.netview.quicktest", "\u5FEB\u901F\u6D4B\u8BD5(Q)"
        }, {
            "com.syrerio.netview.quicktestcritical", "\u5FEB\u901F\u6D4B\u8BD5\u4E34\u754C\u4E8B\u4EF6(T)"
        }, {
            "com.syrerio.netview.demandpoll", "\u8981\u6C42\u8F6E\u8BE2(D)"
        }, {
            "com.syrerio.netview.connectivity", "\u8FDE\u901A\u6027(C)"
        }, {
            "com.syrerio.netview.addresses", "\u5730\u5740(A)"
        }, {
            "com.syrerio.netview.networkinterfaces", "\u63A5\u53E3(I)"
        }, {
            "com.syrerio.netview.routingtable", "\u8DEF\u7531\u8868(R)"
        }, {
            "com.syrerio.netview.arpcache", "ARP \u9AD8\u901F\u7F13\u5B58(C)"
        }, {
            "com.syrerio.netview.ipservices", "IP \u670D\u52A1(S)"
        }, {
            "com.syrerio.netview.tcpconnections", "TCP \u8FDE\u63A5"
        }, {
            "com.syrerio.netview.general", "\u5E38\u89C4(G)"
        }, {
            "com.syrerio.netview.cpus", "CPU"
        }, {
            "com.syrerio.netview.processes", "\u8FDB\u7A0B(P)"
        }, {
            "com.syrerio.netview.memory", "\u5185\u5B58(M)"
        }, {
            "com.syrerio.netview.printers", "\u6253\u5370\u673A(R)"
        }, {
            "com.syrerio.netview.devices", "\u8BBE\u5907(D)"
        }, {
            "com.syrerio.netview.storage", "\u5B58\u50A8\u5668(T)"
        }, {
            "com.syrerio.netview.partitions", "\u5206\u533A(N)"
        }, {
            "com.syrerio.netview.filesystems", "\u6587\u4EF6\u7CFB\u7EDF(F)"
        }, {
            "com.syrerio.netview.sharedfiles", "\u5171\u4EAB\u6587\u4EF6(F)"
        }, {
            "com.syrerio.netview.services", "\u670D\u52A1(C)"
        }, {
            "com.syrerio.netview.serverstatistics", "\u670D\u52A1\u5668\u7EDF\u8BA1\u4FE1\u606F(S)"
        }, {
            "com.syrerio.netview.workstationstatistics", "\u5DE5\u4F5C\u7AD9\u7EDF\u8BA1\u4FE1\u606F(W)"
        }, {
            "com.syrerio.netview.printqueues", "\u6253\u5370\u961F\u5217(Q)"
        }, {
            "com.syrerio.netview.otherinterfaces", "\u63A5\u53E3(I)"
        }, {
            "com.syrerio.netview.system", "\u7CFB\u7EDF(S)"
        }, {
            "com.syrerio.netview.network", "\u7F51\u7EDC(N)"
        }, {
            "com.syrerio.netview.lanmanager", "\u5C40\u57DF\u7F51\u7BA1\u7406\u5668(L)"
        }, {
            "com.syrerio.netview.other", "\u5176\u5B83(O)"
        }, {
            "com.syrerio.netview.messages", "\u6D88\u606F"
        }, {
            "com.syrerio.netview.stop", "\u505C\u6B62"
        }, {
            "com.syrerio.netview.objectname", "\u5BF9\u8C61\u540D\u79F0"
        }, {
            "com.syrerio.netview.toobjectname", "\u76EE\u7684\u5730\u5BF9\u8C61\u540D\u79F0"
        }, {
            "com.syrerio.netview.enteradestinationnodenameoripaddress", "\u8F93\u5165\u76EE\u7684\u5730\u8282\u70B9\u540D\u79F0\u6216 IP \u5730\u5740"
        }, {
            "com.syrerio.netview.mpls_key", "MPLS"
        }, {
            "com.syrerio.netview.mpls_node_key", "MPLS \u8282\u70B9\u89C6\u56FE(N)"
        }, {
            "com.syrerio.netview.mpls_interface_key", "MPLS \u63A5\u53E3\u89C6\u56FE(I)"
        }, {
            "com.syrerio.netview.switch_key", "\u4EA4\u6362\u673A\u7BA1\u7406(W)"
        }, {
            "com.syrerio.netview.switch_portview_key", "\u7AEF\u53E3\u89C6\u56FE(P)"
        }, {
            "com.syrerio.netview.switch_status_key", "\u4EA4\u6362\u673A\u72B6\u6001(S)"
        }, {
            "com.syrerio.netview.switch_macview_key", "MAC \u89C6\u56FE"
        }, {
            "com.syrerio.netview.switch_avail_key", "\u975E\u6D3B\u52A8\u7AEF\u53E3(I)"
        }, {
            "com.syrerio.netview.itsl2_key", "\u7B2C 2 \u5C42"
        }, {
            "com.syrerio.netview.what_if_key", "\u5F71\u54CD\u5206\u6790(I)"
        }, {
            "com.syrerio.netview.how_come_key", "\u91CD\u65B0\u53D1\u73B0(R)"
        }, {
            "com.syrerio.netview.real_impact_key", "\u5F71\u54CD\u5206\u6790\uFF08\u8FDE\u63A5\u5668\uFF09(C)"
        }, {
            "com.syrerio.netview.discovery_key", "\u53D1\u73B0(D)"
        }, {
            "com.syrerio.netview.addressesshortdescription", "\u663E\u793A\u7F51\u7EDC\u5730\u5740"
        }, {
            "com.syrerio.netview.addresseslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684 IP \u548C\u94FE\u63A5\u5730\u5740\u3002"
        }, {
            "com.syrerio.netview.netinterfacesshortdescription", "\u663E\u793A\u7F51\u7EDC\u63A5\u53E3"
        }, {
            "com.syrerio.netview.netinterfaceslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u7F51\u7EDC\u63A5\u53E3\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.routingtableshortdescription", "\u663E\u793A\u8DEF\u7531\u8868"
        }, {
            "com.syrerio.netview.routingtablelongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u7F51\u5173\u8DEF\u7531\u8868\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.arpcacheshortdescription", "\u663E\u793A ARP \u9AD8\u901F\u7F13\u5B58"
        }, {
            "com.syrerio.netview.arpcachelongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u5730\u5740\u8F6C\u6362\u8868\u3002"
        }, {
            "com.syrerio.netview.ipservicesshortdescription", "\u663E\u793A IP \u670D\u52A1"
        }, {
            "com.syrerio.netview.ipserviceslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u4E0A\u53EF\u7528\u7684\u670D\u52A1\u3002"
        }, {
            "com.syrerio.netview.tcpconnectionsshortdescription", "\u663E\u793A TCP \u8FDE\u63A5"
        }, {
            "com.syrerio.netview.tcpconnectionslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684 TCP \u8FDE\u63A5\u8868\u3002"
        }, {
            "com.syrerio.netview.generalshortdescription", "\u663E\u793A\u5E38\u89C4 MIB \u4FE1\u606F"
        }, {
            "com.syrerio.netview.generallongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u5E38\u89C4 MIB \u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.cpusshortdescription", "\u663E\u793A CPU \u548C\u8D1F\u8F7D\u5E73\u5747\u503C"
        }, {
            "com.syrerio.netview.cpuslongdescription", "\u6307\u793A SNMP \u8282\u70B9\u7684 CPU \u548C\u4E00\u5206\u949F\u8D1F\u8F7D\u5E73\u5747\u503C\u3002"
        }, {
            "com.syrerio.netview.processesshortdescription", "\u663E\u793A\u8FDB\u7A0B\u4FE1\u606F"
        }, {
            "com.syrerio.netview.processeslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u8FDB\u7A0B\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.memoryshortdescription", "\u663E\u793A\u5185\u5B58"
        }, {
            "com.syrerio.netview.memorylongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u5185\u5B58\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.printersshortdescription", "\u663E\u793A\u6253\u5370\u673A"
        }, {
            "com.syrerio.netview.printerslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u6253\u5370\u673A\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.devicesshortdescription", "\u663E\u793A\u8BBE\u5907"
        }, {
            "com.syrerio.netview.deviceslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u8BBE\u5907\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.storageshortdescription", "\u663E\u793A\u5B58\u50A8\u5668"
        }, {
            "com.syrerio.netview.storagelongdescription", "\u663E\u793A\u5173\u4E8E SNMP \u8282\u70B9\u4E0A\u7684\u5B58\u50A8\u8BBE\u5907\u7684\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.partitionsshortdescription", "\u663E\u793A\u78C1\u76D8\u5206\u533A"
        }, {
            "com.syrerio.netview.partitionslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u78C1\u76D8\u5206\u533A\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.filesystemsshortdescription", "\u663E\u793A\u6587\u4EF6\u7CFB\u7EDF"
        }, {
            "com.syrerio.netview.filesystemslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u6587\u4EF6\u7CFB\u7EDF\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.sharedfilesshortdescription", "\u663E\u793A\u5171\u4EAB\u6587\u4EF6"
        }, {
            "com.syrerio.netview.sharedfileslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684\u5171\u4EAB\u6587\u4EF6\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.servicesshortdescription", "\u663E\u793A\u670D\u52A1"
        }, {
            "com.syrerio.netview.serviceslongdescription", "\u663E\u793A PC \u8282\u70B9\u4E0A\u53EF\u7528\u7684\u670D\u52A1\u3002"
        }, {
            "com.syrerio.netview.serverstatsshortdescription", "\u663E\u793A\u670D\u52A1\u5668\u7EDF\u8BA1\u4FE1\u606F"
        }, {
            "com.syrerio.netview.serverstatslongdescription", "\u663E\u793A PC \u8282\u70B9\u7684 Lan Manager \u670D\u52A1\u5668\u7684\u6027\u80FD\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.workstationstatsshortdescription", "\u663E\u793A\u5DE5\u4F5C\u7AD9\u7EDF\u8BA1\u4FE1\u606F"
        }, {
            "com.syrerio.netview.workstationstatslongdescription", "\u663E\u793A PC \u8282\u70B9\u7684 Lan Manager \u5DE5\u4F5C\u7AD9\u7684\u6027\u80FD\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.printqueuesshortdescription", "\u663E\u793A\u6253\u5370\u961F\u5217"
        }, {
            "com.syrerio.netview.printqueueslongdescription", "\u663E\u793A PC \u8282\u70B9\u7684 Lan Manager \u6253\u5370\u961F\u5217\u7684\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.otherinterfacesshortdescription", "\u663E\u793A MIB \u63A5\u53E3\u4FE1\u606F"
        }, {
            "com.syrerio.netview.otherinterfaceslongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684 MIB \u63A5\u53E3\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.systemshortdescription", "\u663E\u793A MIB \u7CFB\u7EDF\u4FE1\u606F"
        }, {
            "com.syrerio.netview.systemlongdescription", "\u663E\u793A SNMP \u8282\u70B9\u7684 MIB \u7CFB\u7EDF\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.connectivityshortdescription", "\u6D4B\u8BD5\u8FDE\u901A\u6027"
        }, {
            "com.syrerio.netview.connectivitylongdescription", "\u6D4B\u8BD5\u7BA1\u7406\u5668\u548C\u8282\u70B9\u4E4B\u95F4\u7684\u7F51\u7EDC\u8FDE\u901A\u6027\u3002"
        }, {
            "com.syrerio.netview.pingshortdescription", "Ping"
        }, {
            "com.syrerio.netview.ponglongdescription", "\u5411\u8282\u70B9\u53D1\u9001 ICMP \u56DE\u9001\u8BF7\u6C42\uFF08ping\uFF09\u3002"
        }, {
            "com.syrerio.netview.demandpollshortdescription", "\u8981\u6C42\u8F6E\u8BE2"
        }, {
            "com.syrerio.netview.demandpolllongdescription", "\u8F6E\u8BE2\u53D7\u7BA1\u8282\u70B9\u4EE5\u83B7\u53D6\u72B6\u6001\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.locaterouteshortdescription", "\u5B9A\u4F4D\u8DEF\u7531"
        }, {
            "com.syrerio.netview.locateroutelongdescription", "\u67E5\u627E\u4E24\u4E2A\u8282\u70B9\u4E4B\u95F4\u7684 IP \u8DEF\u7531\u3002"
        }, {
            "com.syrerio.netview.quicktestshortdescription", "\u5FEB\u901F\u6D4B\u8BD5"
        }, {
            "com.syrerio.netview.quicktestlongdescription", "\u8F6E\u8BE2\u8282\u70B9\u4E0A\u7684\u6240\u6709\u53D7\u7BA1\u63A5\u53E3\u4EE5\u83B7\u53D6\u72B6\u6001\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.quicktestcriticalshortdescription", "\u5FEB\u901F\u6D4B\u8BD5\u4E34\u754C\u4E8B\u4EF6"
        }, {
            "com.syrerio.netview.quicktestcriticallongdescription", "\u8F6E\u8BE2\u8282\u70B9\u4E0A\u7684\u6240\u6709\u4E34\u754C\u53D7\u7BA1\u63A5\u53E3\u4EE5\u83B7\u53D6\u72B6\u6001\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.mplsnodeshortdescription", "\u663E\u793A MPLS \u8282\u70B9\u4FE1\u606F"
        }, {
            "com.syrerio.netview.mplsnodelongdescription", "\u663E\u793A MPLS \u8282\u70B9\u7684\u7279\u5B9A\u4E8E MPLS \u7684\u8282\u70B9\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.mplsinterfaceshortdescription", "\u663E\u793A MPLS \u63A5\u53E3\u4FE1\u606F"
        }, {
            "com.syrerio.netview.mplsinterfacelongdescription", "\u663E\u793A\u5173\u4E8E MPLS \u8282\u70B9\u4E0A\u63A5\u53E3\u7684\u7279\u5B9A\u4E8E MPLS \u7684\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.switchportviewshortdescription", "\u663E\u793A\u7AEF\u53E3\u4FE1\u606F"
        }, {
            "com.syrerio.netview.switchportviewlongdescription", "\u663E\u793A\u4EA4\u6362\u673A\u7684\u7AEF\u53E3\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.switchstatusshortdescriptionkey", "\u663E\u793A\u7AEF\u53E3\u72B6\u6001"
        }, {
            "com.syrerio.netview.switchstatuslongdescriptionkey", "\u663E\u793A\u4EA4\u6362\u673A\u7684\u7AEF\u53E3\u72B6\u6001\u4FE1\u606F\u3002"
        }, {
            "com.syrerio.netview.switchmacviewshortdescription", "\u663E\u793A MAC \u89C6\u56FE"
        }, {
            "com.syrerio.netview.switchmacviewlongdescription", "\u663E\u793A\u4EA4\u6362\u673A\u4E0A\u6240\u6709\u7AEF\u53E3\u7684 MAC \u548C IP \u5730\u5740\u3002"
        }, {
            "com.syrerio.netview.switchavailshortdescription", "\u663E\u793A\u975E\u6D3B\u52A8\u7AEF\u53E3"
        }, {
            "com.syrerio.netview.switchavaillongdescription", "\u663E\u793A\u4EA4\u6362\u673A\u4E0A\u7684\u975E\u6D3B\u52A8\u7AEF\u53E3\u5217\u8868\u3002"
        }, {
            "com.syrerio.netview.whatifshortdescription", "\u5F71\u54CD\u5206\u6790"
        }, {
            "com.syrerio.netview.whatiflongdescription", "\u5F71\u54CD\u5206\u6790"
        }, {
            "com.syrerio.netview.howcomeshortdescription", "\u91CD\u65B0\u53D1\u73B0"
        }, {
            "com.syrerio.netview.howcomelongdescription", "\u5C1D\u8BD5\u91CD\u65B0\u53D1\u73B0\u7B2C 2 \u5C42"
        }, {
            "com.syrerio.netview.realimpactshortdescription", "\u5F71\u54CD\u5206\u6790\uFF08\u8FDE\u63A5\u5668\uFF09"
        }, {
            "com.syrerio.netview.realimpactlongdescription", "\u5F71\u54CD\u5206\u6790\uFF08\u4EC5\u663E\u793A\u8FDE\u63A5\u5668\uFF09"
        }, {
            "com.syrerio.netview.discoveryshortdescription", "\u53D1\u73B0"
        }, {
            "com.syrerio.netview.discoverylongdescription", "\u53D1\u73B0"
        }, {
            "com.syrerio.netview.getobjectfrommap", "\u4ECE\u56FE\u83B7\u53D6\u5BF9\u8C61(G)"
        }, {
            "com.syrerio.netview.noobjectisselected", "\u672A\u9009\u62E9\u5BF9\u8C61\u3002"
        }, {
            "com.syrerio.netview.unspecifiedfailure", "\u53D1\u751F\u4E86\u672A\u6307\u5B9A\u7684\u6545\u969C\u3002"
        }, {
            "0", "\u672A\u8BBE\u7F6E"
        }, {
            "1", "\u672A\u77E5"
        }, {
            "2", "\u8FD0\u884C"
        }, {
            "3", "\u8FB9\u7F18"
        }, {
            "4", "\u4E34\u754C"
        }, {
            "5", "\u4E0D\u53D7\u7BA1"
        }, {
            "6", "\u5DF2\u53D7\u7406"
        }, {
            "7", "\u7528\u62371"
        }, {
            "8", "\u7528\u62372"
        }, {
            "9", "\u4E0D\u53EF\u5230\u8FBE\u7684"
        }
    };
    /**
     * Raw Hashtable from key string to Character, created empty here and filled by the static
     * block below. That only works because static initializers run in textual order, so this
     * declaration must stay above that block. Hashtable methods are synchronized, and Hashtable
     * rejects null keys and values.
     */
    static final Hashtable mnemonics = new Hashtable();
    /**
     * Blank final: the compiler requires the static block to assign it exactly once. It holds the
     * base bundle's class name, not this class's name.
     */
    public static final String CLASS_NAME;

    /**
     * Runs once, on first active use of the class, after contents and mnemonics have been
     * initialized. It fills the mnemonic table first and resolves CLASS_NAME last.
     */
    static
    {
        // Each key here must equal a contents key character for character. With a mistyped key,
        // the real key gets no mnemonic and getMnemonicFor returns null for it.
        mnemonics.put("com.syrerio.netview.network", new Character('N'));
        mnemonics.put("com.syrerio.netview.addresses", new Character('A'));
        // The same character may serve several keys. 'I' is also stored for otherinterfaces,
        // mpls_interface_key, switch_avail_key and what_if_key.
        mnemonics.put("com.syrerio.netview.networkinterfaces", new Character('I'));
        mnemonics.put("com.syrerio.netview.routingtable", new Character('R'));
        mnemonics.put("com.syrerio.netview.arpcache", new Character('C'));
        mnemonics.put("com.syrerio.netview.ipservices", new Character('S'));
        mnemonics.put("com.syrerio.netview.tcpconnections", new Character('T'));
        // The system key is put again further down with the same 'S'. Hashtable.put replaces the
        // earlier entry, so the key still maps to 'S'.
        mnemonics.put("com.syrerio.netview.system", new Character('S'));
        mnemonics.put("com.syrerio.netview.general", new Character('G'));
        mnemonics.put("com.syrerio.netview.cpus", new Character('C'));
        mnemonics.put("com.syrerio.netview.processes", new Character('P'));
        mnemonics.put("com.syrerio.netview.memory", new Character('M'));
        // Lowercase characters are stored as written. Here 'r' is returned by getMnemonicFor as
        // "r" and passed to MnemonicHelper unchanged.
        mnemonics.put("com.syrerio.netview.printers", new Character('r'));
        mnemonics.put("com.syrerio.netview.devices", new Character('D'));
        // Lowercase 't', while the storage label in contents ends in "(T)".
        mnemonics.put("com.syrerio.netview.storage", new Character('t'));
        mnemonics.put("com.syrerio.netview.partitions", new Character('n'));
        mnemonics.put("com.syrerio.netview.filesystems", new Character('F'));
        mnemonics.put("com.syrerio.netview.lanmanager", new Character('L'));
        mnemonics.put("com.syrerio.netview.sharedfiles", new Character('F'));
        // Lowercase 'c' for services. 'C' in uppercase is stored separately for arpcache, cpus and
        // connectivity.
        mnemonics.put("com.syrerio.netview.services", new Character('c'));
        mnemonics.put("com.syrerio.netview.serverstatistics", new Character('S'));
        mnemonics.put("com.syrerio.netview.workstationstatistics", new Character('W'));
        mnemonics.put("com.syrerio.netview.printqueues", new Character('Q'));
        mnemonics.put("com.syrerio.netview.other", new Character('O'));
        mnemonics.put("com.syrerio.netview.otherinterfaces", new Character('I'));
        mnemonics.put("com.syrerio.netview.system", new Character('S'));
        mnemonics.put("com.syrerio.netview.test", new Character('T'));
        mnemonics.put("com.syrerio.netview.connectivity", new Character('C'));
        // The ping label in contents has no parenthesized letter, but the key still gets the
        // mnemonic 'g'.
        mnemonics.put("com.syrerio.netview.ping", new Character('g'));
        mnemonics.put("com.syrerio.netview.demandpoll", new Character('D'));
        mnemonics.put("com.syrerio.netview.locateroute", new Character('L'));
        mnemonics.put("com.syrerio.netview.quicktest", new Character('Q'));
        // 'T' is also stored for tcpconnections, test and tonameoripaddress.
        mnemonics.put("com.syrerio.netview.quicktestcritical", new Character('T'));
        // 'M' is shared with memory and switch_macview_key.
        mnemonics.put("com.syrerio.netview.mpls_key", new Character('M'));
        mnemonics.put("com.syrerio.netview.mpls_node_key", new Character('N'));
        mnemonics.put("com.syrerio.netview.mpls_interface_key", new Character('I'));
        // Lowercase 'w', while the switch label ends in "(W)".
        mnemonics.put("com.syrerio.netview.switch_key", new Character('w'));
        mnemonics.put("com.syrerio.netview.switch_portview_key", new Character('P'));
        mnemonics.put("com.syrerio.netview.switch_status_key", new Character('S'));
        mnemonics.put("com.syrerio.netview.switch_macview_key", new Character('M'));
        mnemonics.put("com.syrerio.netview.switch_avail_key", new Character('I'));
        // A digit can be stored as a mnemonic character as well as a letter.
        mnemonics.put("com.syrerio.netview.itsl2_key", new Character('2'));
        mnemonics.put("com.syrerio.netview.what_if_key", new Character('I'));
        mnemonics.put("com.syrerio.netview.how_come_key", new Character('R'));
        // Lowercase 'c', matching the "(C)" that ends the real_impact label when case is ignored.
        mnemonics.put("com.syrerio.netview.real_impact_key", new Character('c'));
        mnemonics.put("com.syrerio.netview.discovery_key", new Character('D'));
        // The bundle-level displayName key also has a mnemonic, so the same helpers can set one
        // for the main label.
        mnemonics.put("com.syrerio.netview.displayName", new Character('D'));
        // The two address-entry labels get 'N' and 'T', matching the "(N)" and "(T)" at the ends
        // of their contents values.
        mnemonics.put("com.syrerio.netview.nameoripaddress", new Character('N'));
        mnemonics.put("com.syrerio.netview.tonameoripaddress", new Character('T'));
        mnemonics.put("com.syrerio.netview.getobjectfrommap", new Character('G'));
        // The local variable shadows the static field of the same name. If the field is already
        // set, its value is reused. Otherwise classForName loads the base bundle class, and the
        // assignment inside the parentheses caches it in the field before the local receives it. A
        // failed load throws from here and leaves CLASS_NAME unassigned, so class initialization
        // fails.
        Class diagnosticsResourceBundleClass = DiagnosticsResourceBundle_zh_CN.diagnosticsResourceBundleClass != null ? DiagnosticsResourceBundle_zh_CN.diagnosticsResourceBundleClass : (DiagnosticsResourceBundle_zh_CN.diagnosticsResourceBundleClass = classForName("com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle"));
        // getName on a top-level class returns its binary name. CLASS_NAME therefore becomes
        // "com.syrerio.netview.diagnostics.client.DiagnosticsResourceBundle", the same string
        // passed to classForName above.
        CLASS_NAME = diagnosticsResourceBundleClass.getName();
    }

    /**
     * Constant names for the key strings used in contents and mnemonics. These are compile-time
     * String constants, so the compiler copies their values into each class that reads them. After
     * a value changes, those classes must be recompiled and the matching contents row and
     * mnemonics entry edited too.
     */
    public static interface Keys
    {

        /**
         * Every key from DISPLAY_NAME_KEY through UNSPECIFIED_FAILURE_KEY begins with this prefix.
         * Each one is written out in full rather than built by concatenating it.
         */
        public static final String NAMESPACE = "com.syrerio.netview";
        public static final String DISPLAY_NAME_KEY = "com.syrerio.netview.displayName";
        public static final String SHORT_DESCRIPTION_KEY = "com.syrerio.netview.shortDescription";
        public static final String LONG_DESCRIPTION_KEY = "com.syrerio.netview.longDescription";
        public static final String EDIT_KEY = "com.syrerio.netview.edit";
        public static final String ENTER_A_NODE_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.enteranodenameoripaddress";
        public static final String NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.nameoripaddress";
        public static final String TO_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.tonameoripaddress";
        public static final String TEST_KEY = "com.syrerio.netview.test";
        public static final String LOCATE_ROUTE_KEY = "com.syrerio.netview.locateroute";
        public static final String RESTART_KEY = "com.syrerio.netview.restart";
        public static final String PING_KEY = "com.syrerio.netview.ping";
        public static final String QUICKTEST_KEY = "com.syrerio.netview.quicktest";
        public static final String QUICKTEST_CRITICAL_KEY = "com.syrerio.netview.quicktestcritical";
        public static final String DEMAND_POLL_KEY = "com.syrerio.netview.demandpoll";
        public static final String CONNECTIVITY_KEY = "com.syrerio.netview.connectivity";
        public static final String ADDRESSES_KEY = "com.syrerio.netview.addresses";
        /**
         * This key and OTHER_INTERFACES_KEY are distinct strings, but both have mnemonic 'I' in
         * the static block.
         */
        public static final String NETWORK_INTERFACES_KEY = "com.syrerio.netview.networkinterfaces";
        public static final String ROUTING_TABLE_KEY = "com.syrerio.netview.routingtable";
        public static final String ARP_CACHE_KEY = "com.syrerio.netview.arpcache";
        public static final String IP_SERVICES_KEY = "com.syrerio.netview.ipservices";
        public static final String TCP_CONNECTIONS_KEY = "com.syrerio.netview.tcpconnections";
        public static final String GENERAL_KEY = "com.syrerio.netview.general";
        public static final String CPUS_KEY = "com.syrerio.netview.cpus";
        public static final String PROCESSES_KEY = "com.syrerio.netview.processes";
        public static final String MEMORY_KEY = "com.syrerio.netview.memory";
        public static final String PRINTERS_KEY = "com.syrerio.netview.printers";
        public static final String DEVICES_KEY = "com.syrerio.netview.devices";
        public static final String STORAGE_KEY = "com.syrerio.netview.storage";
        public static final String PARTITIONS_KEY = "com.syrerio.netview.partitions";
        public static final String FILE_SYSTEMS_KEY = "com.syrerio.netview.filesystems";
        public static final String SHARED_FILES_KEY = "com.syrerio.netview.sharedfiles";
        public static final String SERVICES_KEY = "com.syrerio.netview.services";
        public static final String SERVER_STATISTICS_KEY = "com.syrerio.netview.serverstatistics";
        public static final String WORKSTATION_STATISTICS_KEY = "com.syrerio.netview.workstationstatistics";
        public static final String PRINT_QUEUES_KEY = "com.syrerio.netview.printqueues";
        public static final String OTHER_INTERFACES_KEY = "com.syrerio.netview.otherinterfaces";
        public static final String SYSTEM_KEY = "com.syrerio.netview.system";
        public static final String NETWORK_KEY = "com.syrerio.netview.network";
        public static final String LAN_MANAGER_KEY = "com.syrerio.netview.lanmanager";
        public static final String OTHER_KEY = "com.syrerio.netview.other";
        public static final String MESSAGES_KEY = "com.syrerio.netview.messages";
        public static final String STOP_KEY = "com.syrerio.netview.stop";
        public static final String OBJECT_NAME_KEY = "com.syrerio.netview.objectname";
        public static final String TO_OBJECT_NAME_KEY = "com.syrerio.netview.toobjectname";
        public static final String ENTER_A_DESTINATION_NODE_NAME_OR_IP_ADDRESS_KEY = "com.syrerio.netview.enteradestinationnodenameoripaddress";
        public static final String MPLS_KEY = "com.syrerio.netview.mpls_key";
        public static final String MPLS_NODE_KEY = "com.syrerio.netview.mpls_node_key";
        public static final String MPLS_INTERFACE_KEY = "com.syrerio.netview.mpls_interface_key";
        public static final String SWITCH_KEY = "com.syrerio.netview.switch_key";
        public static final String SWITCH_PORTVIEW_KEY = "com.syrerio.netview.switch_portview_key";
        public static final String SWITCH_STATUS_KEY = "com.syrerio.netview.switch_status_key";
        public static final String SWITCH_MACVIEW_KEY = "com.syrerio.netview.switch_macview_key";
        public static final String SWITCH_AVAIL_KEY = "com.syrerio.netview.switch_avail_key";
        public static final String ITSL2_KEY = "com.syrerio.netview.itsl2_key";
        public static final String WHAT_IF_KEY = "com.syrerio.netview.what_if_key";
        public static final String HOW_COME_KEY = "com.syrerio.netview.how_come_key";
        public static final String REAL_IMPACT_KEY = "com.syrerio.netview.real_impact_key";
        public static final String DISCOVERY_KEY = "com.syrerio.netview.discovery_key";
        /**
         * Description keys do not always reuse their base key's text. Addresses keeps "addresses",
         * but the network-interfaces pair uses "netinterfaces" and the statistics pairs use
         * "serverstats" and "workstationstats". Each constant has to be checked against its
         * contents row rather than derived from the base key.
         */
        public static final String ADDRESSES_SHORT_DESCRIPTION = "com.syrerio.netview.addressesshortdescription";
        public static final String ADDRESSES_LONG_DESCRIPTION = "com.syrerio.netview.addresseslongdescription";
        public static final String NETWORK_INTERFACES_SHORT_DESCRIPTION = "com.syrerio.netview.netinterfacesshortdescription";
        public static final String NETWORK_INTERFACES_LONG_DESCRIPTION = "com.syrerio.netview.netinterfaceslongdescription";
        public static final String ROUTING_TABLE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.routingtableshortdescription";
        public static final String ROUTING_TABLE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.routingtablelongdescription";
        public static final String ARP_CACHE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.arpcacheshortdescription";
        public static final String ARP_CACHE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.arpcachelongdescription";
        public static final String IP_SERVICES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.ipservicesshortdescription";
        public static final String IP_SERVICES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.ipserviceslongdescription";
        public static final String TCP_CONNECTIONS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.tcpconnectionsshortdescription";
        public static final String TCP_CONNECTIONS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.tcpconnectionslongdescription";
        public static final String GENERAL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.generalshortdescription";
        public static final String GENERAL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.generallongdescription";
        public static final String CPUS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.cpusshortdescription";
        public static final String CPUS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.cpuslongdescription";
        public static final String PROCESSES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.processesshortdescription";
        public static final String PROCESSES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.processeslongdescription";
        public static final String MEMORY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.memoryshortdescription";
        public static final String MEMORY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.memorylongdescription";
        public static final String PRINTERS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.printersshortdescription";
        public static final String PRINTERS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.printerslongdescription";
        public static final String DEVICES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.devicesshortdescription";
        public static final String DEVICES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.deviceslongdescription";
        public static final String STORAGE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.storageshortdescription";
        public static final String STORAGE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.storagelongdescription";
        public static final String PARTITIONS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.partitionsshortdescription";
        public static final String PARTITIONS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.partitionslongdescription";
        public static final String FILE_SYSTEMS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.filesystemsshortdescription";
        public static final String FILE_SYSTEMS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.filesystemslongdescription";
        public static final String SHARED_FILES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.sharedfilesshortdescription";
        public static final String SHARED_FILES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.sharedfileslongdescription";
        public static final String SERVICES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.servicesshortdescription";
        public static final String SERVICES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.serviceslongdescription";
        /**
         * The value uses "serverstats", while SERVER_STATISTICS_KEY uses "serverstatistics". Both
         * match their own contents rows.
         */
        public static final String SERVER_STATISTICS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.serverstatsshortdescription";
        public static final String SERVER_STATISTICS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.serverstatslongdescription";
        public static final String WORKSTATION_STATISTICS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.workstationstatsshortdescription";
        public static final String WORKSTATION_STATISTICS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.workstationstatslongdescription";
        public static final String PRINT_QUEUES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.printqueuesshortdescription";
        public static final String PRINT_QUEUES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.printqueueslongdescription";
        public static final String OTHER_INTERFACES_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.otherinterfacesshortdescription";
        public static final String OTHER_INTERFACES_LONG_DESCRIPTION_KEY = "com.syrerio.netview.otherinterfaceslongdescription";
        public static final String SYSTEM_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.systemshortdescription";
        public static final String SYSTEM_LONG_DESCRIPTION_KEY = "com.syrerio.netview.systemlongdescription";
        public static final String CONNECTIVITY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.connectivityshortdescription";
        public static final String CONNECTIVITY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.connectivitylongdescription";
        public static final String PING_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.pingshortdescription";
        /**
         * The value is spelled "ponglongdescription", as is the matching contents row. Renaming
         * either one alone breaks the lookup through this constant.
         */
        public static final String PING_LONG_DESCRIPTION_KEY = "com.syrerio.netview.ponglongdescription";
        /**
         * This constant's name places KEY before SHORT_DESCRIPTION, unlike its neighbours. Its
         * value still follows the usual "shortdescription" pattern.
         */
        public static final String DEMAND_POLL_KEY_SHORT_DESCRIPTION = "com.syrerio.netview.demandpollshortdescription";
        public static final String DEMAND_POLL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.demandpolllongdescription";
        public static final String LOCATE_ROUTE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.locaterouteshortdescription";
        public static final String LOCATE_ROUTE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.locateroutelongdescription";
        public static final String QUICKTEST_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.quicktestshortdescription";
        public static final String QUICKTEST_LONG_DESCRIPTION_KEY = "com.syrerio.netview.quicktestlongdescription";
        public static final String QUICKTEST_CRITICAL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.quicktestcriticalshortdescription";
        public static final String QUICKTEST_CRITICAL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.quicktestcriticallongdescription";
        public static final String MPLS_NODE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.mplsnodeshortdescription";
        public static final String MPLS_NODE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.mplsnodelongdescription";
        public static final String MPLS_INTERFACE_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.mplsinterfaceshortdescription";
        public static final String MPLS_INTERFACE_LONG_DESCRIPTION_KEY = "com.syrerio.netview.mplsinterfacelongdescription";
        public static final String SWITCH_PORTVIEW_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchportviewshortdescription";
        public static final String SWITCH_PORTVIEW_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchportviewlongdescription";
        /**
         * These two values end in "descriptionkey", unlike the surrounding values, and they match
         * the contents rows spelled the same way.
         */
        public static final String SWITCH_STATUS_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchstatusshortdescriptionkey";
        public static final String SWITCH_STATUS_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchstatuslongdescriptionkey";
        public static final String SWITCH_MACVIEW_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchmacviewshortdescription";
        public static final String SWITCH_MACVIEW_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchmacviewlongdescription";
        public static final String SWITCH_AVAIL_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.switchavailshortdescription";
        public static final String SWITCH_AVAIL_LONG_DESCRIPTION_KEY = "com.syrerio.netview.switchavaillongdescription";
        public static final String WHAT_IF_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.whatifshortdescription";
        public static final String WHAT_IF_LONG_DESCRIPTION_KEY = "com.syrerio.netview.whatiflongdescription";
        public static final String HOW_COME_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.howcomeshortdescription";
        public static final String HOW_COME_LONG_DESCRIPTION_KEY = "com.syrerio.netview.howcomelongdescription";
        public static final String REAL_IMPACT_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.realimpactshortdescription";
        public static final String REAL_IMPACT_LONG_DESCRIPTION_KEY = "com.syrerio.netview.realimpactlongdescription";
        public static final String DISCOVERY_SHORT_DESCRIPTION_KEY = "com.syrerio.netview.discoveryshortdescription";
        public static final String DISCOVERY_LONG_DESCRIPTION_KEY = "com.syrerio.netview.discoverylongdescription";
        /**
         * These three keys have no short and long description pairs. Only GET_OBJECT_FROM_MAP_KEY
         * has a mnemonic ('G', the same character stored for general).
         */
        public static final String GET_OBJECT_FROM_MAP_KEY = "com.syrerio.netview.getobjectfrommap";
        public static final String NO_OBJECT_IS_SELECTED_KEY = "com.syrerio.netview.noobjectisselected";
        public static final String UNSPECIFIED_FAILURE_KEY = "com.syrerio.netview.unspecifiedfailure";
        /**
         * Status keys are bare decimal digits with no namespace. An int from 0 to 9 converted with
         * String.valueOf therefore gives one of these keys, for example 4 becomes "4", the value
         * of CRITICAL_KEY. Any other number matches no row of contents.
         */
        public static final String UNSET_KEY = "0";
        public static final String UNKNOWN_KEY = "1";
        public static final String UP_KEY = "2";
        public static final String MARGINAL_KEY = "3";
        public static final String CRITICAL_KEY = "4";
        public static final String UNMANAGED_KEY = "5";
        public static final String ACKNOWLEDGED_KEY = "6";
        /**
         * USER1_KEY and USER2_KEY ("7" and "8") have rows in contents but no mnemonic entries,
         * like the other status keys.
         */
        public static final String USER1_KEY = "7";
        public static final String USER2_KEY = "8";
        /**
         * "9" is the last single-digit key, and contents ends with its row.
         */
        public static final String UNREACHABLE_KEY = "9";
    }

}
