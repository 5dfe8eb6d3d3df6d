/* Stand-in for the NetView object database (ovwdb) and SmartSet daemon (nvcold): one data file, writes journaled for every process. */
package stubs.ovwdb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objects, fields and SmartSets of the host, read from DATA_FILE (its header describes the form).
 * Every write is appended in the same form to JOURNAL and read back from there, so the writes of
 * one process (servmon, nvsniffer) show in the others (the web server) at their next call.
 */
public class ObjectDatabase
{
    public static final String DATA_FILE = "/usr/OV/databases/openview/ovwdb/objects.txt";
    public static final String JOURNAL = "/usr/OV/tmp/ovwdb.journal";

    /** Field types, numbered as the create-field calls give them. */
    public static final int INT = 1, BOOLEAN = 2, STRING = 3, ENUM = 4;
    static final List<String> TYPES = Arrays.asList("", "int", "boolean", "string", "enum");

    public static class Field
    {
        public final int id, type, flags;
        public final String name;
        /** Enum fields only: the name of value n is values[n]. */
        public final String[] values;

        Field(int id, String name, int type, int flags, String[] values)
        {
            this.id = id; this.name = name; this.type = type; this.flags = flags; this.values = values;
        }
    }

    public static class SmartSet
    {
        public final String name;
        public String desc, rule, attribute, label;
        public int isService;

        SmartSet(String name) { this.name = name; }
    }

    private static ObjectDatabase instance;

    private final TreeMap<Integer, Field> fields = new TreeMap<>();
    private final Map<String, Field> fieldsByName = new HashMap<>();
    private final TreeMap<Integer, Map<String, String>> objects = new TreeMap<>();
    private final Map<String, SmartSet> smartSets = new LinkedHashMap<>();
    private long journalRead;

    /** The database of this process, read on first use; an IOException when DATA_FILE is unreadable. */
    public static synchronized ObjectDatabase open() throws IOException
    {
        if (instance == null) {
            ObjectDatabase db = new ObjectDatabase();
            db.load();
            instance = db;
        }
        return instance;
    }

    private void load() throws IOException
    {
        fields.clear(); fieldsByName.clear(); objects.clear(); smartSets.clear();
        journalRead = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8))) {
            apply(in);
        }
    }

    /** Applies data-file text: section headers, then "key = value" lines. */
    private void apply(BufferedReader in) throws IOException
    {
        String section = "", arg = "";
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                String[] h = line.substring(1, line.length() - 1).trim().split("\\s+", 2);
                section = h[0];
                arg = h.length > 1 ? h[1] : "";
                if (section.equals("object")) objects.computeIfAbsent(Integer.valueOf(arg), k -> new LinkedHashMap<>());
                else if (section.equals("smartset")) smartSets.computeIfAbsent(arg, SmartSet::new);
                else if (arg.startsWith("object ")) objects.remove(Integer.valueOf(arg.substring(7).trim()));
                else if (arg.startsWith("smartset ")) smartSets.remove(arg.substring(9).trim());
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
            if (section.equals("fields")) {
                String[] t = value.split("\\s+", 4);
                Field f = new Field(Integer.parseInt(t[0]), key, TYPES.indexOf(t[1]), Integer.parseInt(t[2]),
                                    t.length > 3 ? t[3].split("\\s*,\\s*") : null);
                fields.put(f.id, f);
                fieldsByName.put(key, f);
            } else if (section.equals("object")) {
                Map<String, String> o = objects.get(Integer.valueOf(arg));
                if (value.isEmpty()) o.remove(key); else o.put(key, value);
            } else if (section.equals("smartset")) {
                SmartSet s = smartSets.get(arg);
                if (key.equals("desc")) s.desc = value;
                else if (key.equals("rule")) s.rule = value;
                else if (key.equals("service")) s.isService = Integer.parseInt(value);
                else if (key.equals("attribute")) s.attribute = value;
                else if (key.equals("label")) s.label = value;
            }
        }
    }

    /** Reads what other processes (or this one) appended to the journal since the last call. */
    private void sync()
    {
        File j = new File(JOURNAL);
        try {
            if (j.length() < journalRead) load();   // journal removed: back to the data file
            if (j.length() == journalRead) return;
            try (RandomAccessFile f = new RandomAccessFile(j, "r")) {
                f.seek(journalRead);
                byte[] b = new byte[(int) (f.length() - journalRead)];
                f.readFully(b);
                String text = new String(b, StandardCharsets.UTF_8);
                text = text.substring(0, text.lastIndexOf('\n') + 1);   // whole entries only
                journalRead += text.getBytes(StandardCharsets.UTF_8).length;
                apply(new BufferedReader(new StringReader(text)));
            }
        } catch (IOException e) {
            System.err.println("ovwdb stand-in: cannot read " + JOURNAL + ": " + e);
        }
    }

    /** Records one write: appended to the journal and read back, or kept in memory only if the journal can't be written. */
    private void write(String entry)
    {
        entry += "\n";
        File j = new File(JOURNAL);
        j.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(j, true)) {
            out.write(entry.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            try { apply(new BufferedReader(new StringReader(entry))); } catch (IOException never) { }
            return;
        }
        sync();
    }

    public synchronized List<Field> fields() { sync(); return new ArrayList<>(fields.values()); }

    public synchronized Field field(String name) { sync(); return fieldsByName.get(name); }

    public synchronized Field field(int id) { sync(); return fields.get(id); }

    /** Creates a field; its id, or 0 if the name is taken or the type unknown. */
    public synchronized int createField(String name, int type, int flags)
    {
        if (field(name) != null || type < INT || type >= ENUM) return 0;   // enum fields need values: data file only
        write("[fields]\n" + name + " = " + (fields.lastKey() + 1) + " " + TYPES.get(type) + " " + flags);
        return field(name).id;
    }

    /** The fields set on an object (name to value), or null if there is no such object. */
    public synchronized Map<String, String> object(int id)
    {
        sync();
        Map<String, String> o = objects.get(id);
        return o == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(o));
    }

    public synchronized String get(int id, String fieldName)
    {
        Map<String, String> o = object(id);
        return o == null ? null : o.get(fieldName);
    }

    /** An int, enum or boolean (1/0) field as a number; null when unset or not such a field. */
    public synchronized Integer intValue(int id, int fieldId)
    {
        Field f = field(fieldId);
        String v = f == null ? null : get(id, f.name);
        if (v == null) return null;
        if (f.type == INT) return Integer.valueOf(v);
        if (f.type == BOOLEAN) return "TRUE".equalsIgnoreCase(v) ? 1 : 0;
        if (f.type == ENUM) for (int i = 0; i < f.values.length; i++) if (f.values[i].equalsIgnoreCase(v)) return i;
        return null;
    }

    /**
     * Sets a field of an object: an Integer for int and enum fields, a Boolean for boolean ones,
     * a String for string ones, null to unset it. False if object, field or value don't fit.
     */
    public synchronized boolean set(int id, int fieldId, Object value)
    {
        Field f = field(fieldId);
        if (f == null || object(id) == null) return false;
        String v;
        if (value == null) v = "";
        else if (f.type == INT && value instanceof Integer) v = value.toString();
        else if (f.type == BOOLEAN && value instanceof Boolean) v = (Boolean) value ? "TRUE" : "FALSE";
        else if (f.type == STRING && value instanceof String) v = ((String) value).replaceAll("[\r\n]", " ");
        else if (f.type == ENUM && value instanceof Integer && (Integer) value >= 0 && (Integer) value < f.values.length) v = f.values[(Integer) value];
        else return false;
        write("[object " + id + "]\n" + f.name + " = " + v);
        return true;
    }

    /** The object with this selection name, or 0. */
    public synchronized int objectId(String selectionName)
    {
        sync();
        for (Map.Entry<Integer, Map<String, String>> e : objects.entrySet())
            if (e.getValue().get("Selection Name") != null && e.getValue().get("Selection Name").equals(selectionName)) return e.getKey();
        return 0;
    }

    /** Creates an object with this selection name; its id, or 0 if the name is taken. */
    public synchronized int createObject(String selectionName)
    {
        if (selectionName == null || objectId(selectionName) != 0) return 0;
        int id = objects.isEmpty() ? 1 : objects.lastKey() + 1;
        write("[object " + id + "]\nSelection Name = " + selectionName);
        return id;
    }

    public synchronized boolean deleteObject(int id)
    {
        if (object(id) == null) return false;
        write("[delete object " + id + "]");
        return true;
    }

    /**
     * The node an address, host name or name belongs to: a node whose field has this value
     * (case ignored), or the node (TopM Node ID) of an interface that has it. 0 if none.
     */
    public synchronized int nodeOf(String fieldName, String value)
    {
        sync();
        for (Map.Entry<Integer, Map<String, String>> e : objects.entrySet()) {
            Map<String, String> o = e.getValue();
            if (value == null || !value.equalsIgnoreCase(o.get(fieldName))) continue;
            if ("TRUE".equals(o.get("isNode"))) return e.getKey();
            if ("TRUE".equals(o.get("isInterface")) && o.get("TopM Node ID") != null) return Integer.parseInt(o.get("TopM Node ID"));
        }
        return 0;
    }

    /** The ids of the objects a rule matches, in id order. */
    public synchronized List<Integer> select(String rule)
    {
        sync();
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, String>> e : objects.entrySet())
            if (new Rule(rule, e.getValue()).matches()) ids.add(e.getKey());
        return ids;
    }

    public synchronized SmartSet smartSet(String name) { sync(); return smartSets.get(name); }

    /** Creates a SmartSet; false if the name is taken. */
    public synchronized boolean addSmartSet(String name, String desc, String rule, int isService, String attribute, String label)
    {
        if (name == null || rule == null || smartSet(name) != null) return false;
        StringBuilder b = new StringBuilder("[smartset ").append(name).append("]\nrule = ").append(rule)
            .append("\nservice = ").append(isService);
        if (desc != null) b.append("\ndesc = ").append(desc);
        if (attribute != null) b.append("\nattribute = ").append(attribute);
        if (label != null) b.append("\nlabel = ").append(label);
        write(b.toString());
        return true;
    }

    public synchronized boolean deleteSmartSet(String name)
    {
        if (smartSet(name) == null) return false;
        write("[delete smartset " + name + "]");
        return true;
    }

    /** The members of a SmartSet (objects its rule matches), or null if there is no such set. */
    public synchronized List<Integer> resolve(String name)
    {
        SmartSet s = smartSet(name);
        return s == null ? null : select(s.rule);
    }

    /** The SmartSets an object is a member of. */
    public synchronized List<SmartSet> smartSetsOf(int id)
    {
        sync();
        List<SmartSet> sets = new ArrayList<>();
        Map<String, String> o = objects.get(id);
        if (o != null) for (SmartSet s : smartSets.values()) if (new Rule(s.rule, o).matches()) sets.add(s);
        return sets;
    }

    /** A SmartSet rule: "field" = "value" and != terms, joined by && || ! and parentheses. */
    private class Rule
    {
        private final List<String> tokens = new ArrayList<>();
        private final Map<String, String> object;
        private int pos;

        Rule(String rule, Map<String, String> object)
        {
            this.object = object;
            Matcher m = Pattern.compile("\\s*(\"[^\"]*\"|'[^']*'|&&|\\|\\||!=|[=!()]|[^\\s()=!&|\"']+)").matcher(rule);
            while (m.lookingAt()) {
                tokens.add(m.group(1));
                m.region(m.end(), rule.length());
            }
        }

        /** False also for a rule that doesn't parse. */
        boolean matches()
        {
            try { return or() && pos == tokens.size(); } catch (IndexOutOfBoundsException e) { return false; }
        }

        private boolean or() { boolean v = and(); while (next("||")) v = and() | v; return v; }

        private boolean and() { boolean v = not(); while (next("&&")) v = not() & v; return v; }

        private boolean not()
        {
            if (next("!")) return !not();
            if (next("(")) { boolean v = or(); if (!next(")")) throw new IndexOutOfBoundsException(); return v; }
            String name = unquote(tokens.get(pos++)), op = tokens.get(pos++), value = unquote(tokens.get(pos++));
            String have = object.get(name);
            Field f = fieldsByName.get(name);
            if (have == null) have = f != null && f.type == BOOLEAN ? "FALSE" : "";
            return have.equalsIgnoreCase(value) == op.equals("=");
        }

        private boolean next(String token)
        {
            if (pos < tokens.size() && tokens.get(pos).equals(token)) { pos++; return true; }
            return false;
        }

        private String unquote(String t)
        {
            return t.length() > 1 && (t.charAt(0) == '"' || t.charAt(0) == '\'') ? t.substring(1, t.length() - 1) : t;
        }
    }

    /**
     * Calls a method by name and number of arguments on a project object the native side fills
     * (private and package-private ones too, as JNI may); false if it has no such method.
     */
    public static boolean invoke(Object target, String name, Object... args)
    {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                    return true;
                }
        return false;
    }
}
