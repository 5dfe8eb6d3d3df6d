/* Stand-in for the JDM MIB metadata: the parsed modules, their import resolution and the OID tree they build. */
package ibm.nways.jdm.mib;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public class MibMetadata
{
    /** The SMI macros, which every MIB compiler knows: importing them needs no loaded module. */
    static final List MACROS = Arrays.asList(new String[] { "OBJECT-TYPE", "TRAP-TYPE", "NOTIFICATION-TYPE", "MODULE-IDENTITY",
        "OBJECT-IDENTITY", "TEXTUAL-CONVENTION", "OBJECT-GROUP", "NOTIFICATION-GROUP", "MODULE-COMPLIANCE", "AGENT-CAPABILITIES" });

    static final Map ROOTS = new HashMap();
    static { ROOTS.put("ccitt", "0"); ROOTS.put("iso", "1"); ROOTS.put("joint-iso-ccitt", "2"); }

    final Map modules = new LinkedHashMap();
    public boolean allResolved;
    private final Map nodes = new HashMap();
    private final Map children = new HashMap();
    private final Map values = new HashMap();

    public Enumeration getModuleNames() { return Collections.enumeration(modules.keySet()); }

    public Enumeration getModules() { return Collections.enumeration(modules.values()); }

    public MibModule getModule(String name) { return (MibModule)modules.get(name); }

    public void resolveImports() { resolveImports(null); }

    /** Checks that each import is defined by a loaded module, printing the ones that are not, then builds the OID tree. */
    public void resolveImports(PrintStream out)
    {
        allResolved = true;
        for (Iterator m = modules.values().iterator(); m.hasNext(); ) {
            MibModule module = (MibModule)m.next();
            for (Iterator i = module.imports.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry e = (Map.Entry)i.next();
                MibModule from = getModule((String)e.getValue());
                if (MACROS.contains(e.getKey()) || (null != from && from.defines((String)e.getKey()))) continue;
                allResolved = false;
                if (null != out) out.println("Unresolved import " + e.getKey() + " FROM " + e.getValue() + " in module " + module.name + " (" + module.fileName + ")");
            }
        }
        buildTree();
    }

    private void buildTree()
    {
        nodes.clear();
        children.clear();
        values.clear();
        for (Iterator i = ROOTS.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry)i.next();
            define((String)e.getKey(), null, (String)e.getValue());
        }
        for (Iterator m = modules.values().iterator(); m.hasNext(); ) {
            MibModule module = (MibModule)m.next();
            for (Iterator i = module.oids.keySet().iterator(); i.hasNext(); ) value(module, (String)i.next(), 0);
            for (Iterator i = module.objects.values().iterator(); i.hasNext(); ) {
                MibObject o = (MibObject)i.next();
                o.id.value = value(module, o.name, 0);
                if (null == o.type.valueSubtype) {
                    MibType t = (MibType)find(module, o.type.name, "types");
                    if (null != t) o.type.valueSubtype = t.valueSubtype;
                }
            }
            for (Iterator i = module.traps.values().iterator(); i.hasNext(); ) resolveTrap(module, (MibTrap)i.next());
        }
    }

    private void resolveTrap(MibModule module, MibTrap trap)
    {
        if (trap.number >= 0) {
            trap.enterpriseOid = value(module, trap.enterpriseName, 0);
            boolean generic = "1.3.6.1.2.1.11".equals(trap.enterpriseOid) && trap.number < 6;
            trap.genericId = generic ? trap.number : 6;
            trap.specificId = generic ? 0 : trap.number;
        } else {
            String oid = value(module, trap.name, 0);
            if (null != oid) {
                int last = oid.lastIndexOf('.');
                trap.specificId = Integer.parseInt(oid.substring(last + 1));
                trap.genericId = 6;
                trap.enterpriseOid = oid.endsWith(".0." + trap.specificId) ? oid.substring(0, last - 2) : oid.substring(0, last);
                MibOI e = (MibOI)nodes.get(trap.enterpriseOid);
                trap.enterpriseName = null == e ? trap.enterpriseOid : e.name;
            }
        }
        trap.variables = new Vector();
        for (Iterator i = trap.variableNames.iterator(); i.hasNext(); ) {
            String name = (String)i.next();
            Object o = find(module, name, "objects");
            trap.variables.add(null == o ? name : o);
        }
    }

    /** A type or object of the module or of the module it imports the name from. */
    private Object find(MibModule module, String name, String kind)
    {
        for (int depth = 0; null != module && depth < 10; depth++) {
            Map map = "types".equals(kind) ? module.types : module.objects;
            if (map.containsKey(name)) return map.get(name);
            module = getModule((String)module.imports.get(name));
        }
        return null;
    }

    /** The dotted value of a name as seen from the module, or null when it does not resolve. */
    private String value(MibModule module, String name, int depth)
    {
        if (null == module || depth > 50) return null;
        String key = module.name + "::" + name;
        if (values.containsKey(key)) return (String)values.get(key);
        String v = null;
        List comps = (List)module.oids.get(name);
        if (null != comps) {
            values.put(key, null);
            String first = (String)comps.get(0);
            v = Character.isDigit(first.charAt(0)) ? first : value(module, first, depth + 1);
            for (int i = 1; null != v && i < comps.size(); i++) {
                String c = (String)comps.get(i);
                int paren = c.indexOf('(');
                if (paren > 0) {
                    v = v + "." + c.substring(paren + 1, c.length() - 1);
                    define(c.substring(0, paren), module.name, v);
                } else v = Character.isDigit(c.charAt(0)) ? v + "." + c : null;
            }
            if (null != v) define(name, module.name, v);
        } else if (module.imports.containsKey(name)) v = value(getModule((String)module.imports.get(name)), name, depth + 1);
        else v = (String)ROOTS.get(name);
        values.put(key, v);
        return v;
    }

    /** Adds the named node and any unnamed ancestors (named by their arc) to the tree. */
    private void define(String name, String moduleName, String dotted)
    {
        MibOI old = (MibOI)nodes.get(dotted);
        if (null == old || old.name.equals(dotted.substring(dotted.lastIndexOf('.') + 1)))
            nodes.put(dotted, new MibOI(name, moduleName, dotted));
        int dot = dotted.lastIndexOf('.');
        if (dot < 0) return;
        String parent = dotted.substring(0, dot);
        if (!nodes.containsKey(parent)) define(parent.substring(parent.lastIndexOf('.') + 1), moduleName, parent);
        TreeSet arcs = (TreeSet)children.get(parent);
        if (null == arcs) children.put(parent, arcs = new TreeSet());
        arcs.add(Integer.valueOf(dotted.substring(dot + 1)));
    }

    /** The tree node at the dotted OID, or null. */
    public MibOITreeNode getOITreeNode(String dotted)
    {
        MibOI oi = (MibOI)nodes.get(dotted);
        TreeSet arcs = (TreeSet)children.get(dotted);
        return null == oi ? null : new MibOITreeNode(oi, null == arcs ? new Vector() : new Vector(arcs));
    }

    public MibObject getObject(String moduleName, String name)
    {
        MibModule module = getModule(moduleName);
        return null == module ? null : (MibObject)module.objects.get(name);
    }

    /** The name of the longest known prefix of the OID followed by the rest of its arcs, or null. */
    public String toSymbolic(String dotted)
    {
        for (String prefix = dotted; ; prefix = prefix.substring(0, prefix.lastIndexOf('.'))) {
            MibOI oi = (MibOI)nodes.get(prefix);
            if (null != oi) return oi.name + dotted.substring(prefix.length());
            if (prefix.indexOf('.') < 0) return null;
        }
    }
}
