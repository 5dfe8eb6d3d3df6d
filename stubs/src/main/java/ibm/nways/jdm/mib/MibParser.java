/* Stand-in for the JDM MIB parser: reads SMIv1/SMIv2 module files into its metadata. */
package ibm.nways.jdm.mib;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses module definitions: IMPORTS, OBJECT IDENTIFIER values, OBJECT-TYPE, TRAP-TYPE and
 * NOTIFICATION-TYPE, type assignments and textual conventions; MACRO definitions and the clauses
 * of the other macros are read over. Each module goes into <code>metadata</code>.
 */
public class MibParser
{
    public boolean allowUppercaseValues, allowLowercaseTypes, allowNumericNamedNumbers;
    public boolean hideErrors, silentDupMibs;
    public MibMetadata metadata = new MibMetadata();
    public PrintStream out, err;
    public String input_filename;

    private List tokens;
    private List lines;
    private int p;
    private MibModule module;

    public MibParser(EBCDICorASCII_CharStream stream) { }

    public MibMetadata getMetadata() { return metadata; }

    public void setOut(PrintStream out) { this.out = out; }

    public void setErr(PrintStream err) { this.err = err; }

    public void parseFile(String fileName) throws ParseException, FileNotFoundException
    {
        input_filename = fileName;
        parse(new FileInputStream(fileName));
    }

    public void parseURL(String url) throws ParseException, FileNotFoundException
    {
        input_filename = url;
        try {
            parse(new URL(url).openStream());
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new ParseException(url + ": " + e);
        }
    }

    private void parse(InputStream in) throws ParseException
    {
        try {
            tokenize(new InputStreamReader(in, "ISO-8859-1"));
        } catch (IOException e) {
            throw new ParseException(input_filename + ": " + e);
        } finally {
            try { in.close(); } catch (IOException e) { }
        }
        for (p = 0; p < tokens.size(); ) {
            parseModule();
            MibModule old = metadata.getModule(module.name);
            if (null != old) {
                if (silentDupMibs) continue;
                throw new DuplicateMibException("Module " + module.name + " in " + input_filename + " is already loaded from " + old.fileName);
            }
            metadata.modules.put(module.name, module);
        }
    }

    private void tokenize(Reader r) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[8192];
        for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
        String s = sb.toString();
        tokens = new ArrayList();
        lines = new ArrayList();
        int line = 1;
        for (int i = 0; i < s.length(); ) {
            char c = s.charAt(i);
            int start = i;
            if (c == '\n') { line++; i++; continue; }
            if (Character.isWhitespace(c)) { i++; continue; }
            if (s.startsWith("--", i)) {
                int end = i + 2;
                while (end < s.length() && s.charAt(end) != '\n' && !s.startsWith("--", end)) end++;
                i = s.startsWith("--", end) ? end + 2 : end;
                continue;
            }
            if (c == '"' || c == '\'') {
                int end = s.indexOf(c, i + 1);
                if (end < 0) throw new TokenMgrError("Lexical error in " + input_filename + " at line " + line + ": unterminated string");
                i = end + 1;
                if (c == '\'' && i < s.length() && Character.isLetter(s.charAt(i))) i++;
            } else if (s.startsWith("::=", i)) i += 3;
            else if (s.startsWith("..", i)) i += 2;
            else if ("{}(),;[]|".indexOf(c) >= 0) i++;
            else if (Character.isLetterOrDigit(c) || (c == '-' && i + 1 < s.length() && Character.isDigit(s.charAt(i + 1)))) {
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || (s.charAt(i) == '-' && !s.startsWith("--", i)))) i++;
            } else throw new TokenMgrError("Lexical error in " + input_filename + " at line " + line + ": unexpected character '" + c + "'");
            String t = s.substring(start, i);
            tokens.add(t);
            lines.add(Integer.valueOf(line));
            for (int k = t.indexOf('\n'); k >= 0; k = t.indexOf('\n', k + 1)) line++;
        }
    }

    private String peek(int ahead) { return p + ahead < tokens.size() ? (String)tokens.get(p + ahead) : ""; }

    private String next() throws ParseException
    {
        if (p >= tokens.size()) throw new ParseException("Unexpected end of file in " + input_filename);
        return (String)tokens.get(p++);
    }

    private void expect(String t) throws ParseException
    {
        String got = next();
        if (!got.equals(t))
            throw new ParseException("Encountered \"" + got + "\" at line " + lines.get(p - 1) + " of " + input_filename + ". Was expecting \"" + t + "\"");
    }

    /** The tokens of a braced list, without commas and the outer braces; nested braces are kept. */
    private List braces() throws ParseException
    {
        expect("{");
        List list = new ArrayList();
        for (int depth = 1; ; ) {
            String t = next();
            if (t.equals("{")) depth++;
            else if (t.equals("}") && --depth == 0) return list;
            if (t.equals(",") && depth == 1) continue;
            if (t.equals("(") && depth == 1 && !list.isEmpty()) {
                // name(number) in an OID value or a list of named numbers
                String n = next();
                expect(")");
                list.set(list.size() - 1, list.get(list.size() - 1) + "(" + n + ")");
            } else list.add(t);
        }
    }

    private void skipParens() throws ParseException
    {
        expect("(");
        for (int depth = 1; depth > 0; ) {
            String t = next();
            if (t.equals("(")) depth++;
            else if (t.equals(")")) depth--;
        }
    }

    private void parseModule() throws ParseException
    {
        String name = next();
        if (peek(0).equals("{")) braces();
        expect("DEFINITIONS");
        expect("::=");
        expect("BEGIN");
        module = new MibModule(name, input_filename);
        if (peek(0).equals("IMPORTS")) {
            p++;
            List symbols = new ArrayList();
            for (String t; !(t = next()).equals(";"); ) {
                if (t.equals("FROM")) {
                    String from = next();
                    for (int i = 0; i < symbols.size(); i++) module.imports.put(symbols.get(i), from);
                    symbols.clear();
                } else if (!t.equals(",")) symbols.add(t);
            }
        }
        if (peek(0).equals("EXPORTS")) while (!next().equals(";")) ;
        while (!peek(0).equals("END")) parseAssignment();
        p++;
    }

    private void parseAssignment() throws ParseException
    {
        String name = next();
        if (peek(0).equals("MACRO")) {
            while (!next().equals("END")) ;
            module.types.put(name, new MibType(name, name, null));
            return;
        }
        if (peek(0).equals("::=")) {
            p++;
            module.types.put(name, parseType());
            return;
        }
        if (peek(0).equals("OBJECT") && peek(1).equals("IDENTIFIER")) {
            p += 2;
            expect("::=");
            module.oids.put(name, braces());
            return;
        }
        String macro = next();
        Map clauses = new HashMap();
        MibType type = null;
        String keyword = null;
        while (!peek(0).equals("::=")) {
            String t = next();
            if (t.equals("SYNTAX") && null == type) type = parseType();
            else if (t.equals("{")) { p--; clauses.put(keyword, braces()); }
            else if (t.matches("[A-Z][A-Z0-9-]*")) keyword = t;
            else if (null != keyword && !clauses.containsKey(keyword)) clauses.put(keyword, t);
        }
        p++;
        String description = unquote(clauses.get("DESCRIPTION"));
        if (macro.equals("TRAP-TYPE")) {
            int number = Integer.parseInt(next());
            module.traps.put(name, new MibTrap(name, (String)clauses.get("ENTERPRISE"), null, number, list(clauses.get("VARIABLES")), description));
            return;
        }
        List oid = braces();
        module.oids.put(name, oid);
        if (macro.equals("OBJECT-TYPE")) {
            String access = (String)(clauses.containsKey("MAX-ACCESS") ? clauses.get("MAX-ACCESS") : clauses.get("ACCESS"));
            module.objects.put(name, new MibObject(name, new MibOI(name, module.name, null), type, access, description));
        } else if (macro.equals("NOTIFICATION-TYPE"))
            module.traps.put(name, new MibTrap(name, null, oid, -1, list(clauses.get("OBJECTS")), description));
    }

    private static List list(Object clause) { return clause instanceof List ? (List)clause : new ArrayList(); }

    private static String unquote(Object s) { return s instanceof String && ((String)s).startsWith("\"") ? ((String)s).substring(1, ((String)s).length() - 1) : null; }

    /** A type: its name as written, its base syntax and any named numbers; sizes and ranges are read over. */
    private MibType parseType() throws ParseException
    {
        String t = next();
        if (t.equals("[")) {
            while (!next().equals("]")) ;
            t = next();
        }
        if (t.equals("IMPLICIT") || t.equals("EXPLICIT")) t = next();
        if (t.equals("TEXTUAL-CONVENTION")) {
            while (!next().equals("SYNTAX")) ;
            return parseType();
        }
        String name = t;
        if (t.equals("SEQUENCE") && peek(0).equals("OF")) {
            p++;
            name = "SEQUENCE OF " + next();
        } else if (t.equals("SEQUENCE") || t.equals("CHOICE")) {
            braces();
            return new MibType(t, t, null);
        } else if (t.equals("OCTET") || t.equals("OBJECT")) name = t + " " + next();
        MibValueSubtype named = null;
        if (peek(0).equals("{")) {
            named = new MibValueSubtype();
            List values = braces();
            for (int i = 0; i < values.size(); i++) {
                String v = (String)values.get(i);
                int paren = v.indexOf('(');
                if (paren > 0) named.put(v.substring(0, paren), Integer.valueOf(v.substring(paren + 1, v.length() - 1)));
            }
        }
        if (peek(0).equals("(")) skipParens();
        return new MibType(name, name, named);
    }
}
