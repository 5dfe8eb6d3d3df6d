/* Stand-in for the ovw map database: the submaps and symbols of a map, read from a data file. */
package stubs.ovw;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One map of DIRECTORY/NAME.map (its header describes the form). Changes (hidden, deleted
 * symbols) live in memory, for the process that made them.
 */
public class MapData
{
    public static final String DIRECTORY = "/usr/OV/databases/openview/mapdb";

    public static class Submap
    {
        public int id, parent, layout;
        public String name = "";
        public boolean autoLayout;
    }

    public static class Symbol
    {
        public int id, submap, object, x, y, placement, predecessor, from, to;
        public String type = "", label;
        public boolean hidden;

        public boolean isConnection() { return from != 0; }
    }

    public final String name;
    public int root = 1;
    public boolean readOnly;
    public final Map<Integer, Submap> submaps = new TreeMap<>();
    public final Map<Integer, Symbol> symbols = new TreeMap<>();

    private MapData(String name) { this.name = name; }

    /** The map NAME; an IOException when it has no data file. */
    public static MapData load(String name) throws IOException
    {
        MapData map = new MapData(name);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(DIRECTORY + "/" + name + ".map"), StandardCharsets.UTF_8))) {
            Submap submap = null;
            Symbol symbol = null;
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("[")) {
                    String[] h = line.substring(1, line.length() - 1).trim().split("\\s+");
                    submap = null;
                    symbol = null;
                    if (h[0].equals("submap")) map.submaps.put(Integer.valueOf(h[1]), submap = new Submap());
                    else if (h[0].equals("symbol")) map.symbols.put(Integer.valueOf(h[1]), symbol = new Symbol());
                    if (submap != null) submap.id = Integer.parseInt(h[1]);
                    if (symbol != null) symbol.id = Integer.parseInt(h[1]);
                    continue;
                }
                int eq = line.indexOf('=');
                String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
                boolean flag = "TRUE".equalsIgnoreCase(value);
                if (submap != null) {
                    if (key.equals("name")) submap.name = value;
                    else if (key.equals("parent")) submap.parent = Integer.parseInt(value);
                    else if (key.equals("layout")) submap.layout = Integer.parseInt(value);
                    else if (key.equals("autolayout")) submap.autoLayout = flag;
                } else if (symbol != null) {
                    if (key.equals("type")) symbol.type = value;
                    else if (key.equals("label")) symbol.label = value;
                    else if (key.equals("hidden")) symbol.hidden = flag;
                    else {
                        int v = Integer.parseInt(value);
                        switch (key) {
                            case "submap": symbol.submap = v; break;
                            case "object": symbol.object = v; break;
                            case "x": symbol.x = v; break;
                            case "y": symbol.y = v; break;
                            case "placement": symbol.placement = v; break;
                            case "predecessor": symbol.predecessor = v; break;
                            case "from": symbol.from = v; break;
                            case "to": symbol.to = v; break;
                        }
                    }
                } else if (key.equals("root")) map.root = Integer.parseInt(value);
                else if (key.equals("readonly")) map.readOnly = flag;
            }
        }
        return map;
    }

    /** The id of the submap the object's symbols open, or 0. */
    public synchronized int childSubmap(int objectId)
    {
        for (Submap s : submaps.values()) if (s.parent == objectId && objectId != 0) return s.id;
        return 0;
    }

    public synchronized List<Symbol> symbolsOn(int submapId)
    {
        List<Symbol> on = new ArrayList<>();
        for (Symbol s : symbols.values()) if (s.submap == submapId) on.add(s);
        return on;
    }

    public synchronized List<Symbol> symbolsOf(int objectId)
    {
        List<Symbol> of = new ArrayList<>();
        for (Symbol s : symbols.values()) if (s.object == objectId) of.add(s);
        return of;
    }

    public synchronized void delete(Symbol s) { symbols.remove(s.id); }
}
