/* Stand-in for the OVw API proxy of the NetView host that libovw clients talk to (TCP port 7000+N): map and submap queries over the ovw map data. */
package stubs.ovw;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves one client per thread, on the map named by the system property ovw.mapName (default
 * "default"). A client first sends its application name and gets status 0 (or -1 if the map
 * can't be opened); then each request is a 4-character length and "clientId messageId args" (the
 * id ends at a space or a '|'). Replies are 10-character numbers and texts (a number, its length, then
 * the text). Answered: map info (230), submap lists (330) and submap info (305); symbol info (310),
 * symbol types (345) and their capabilities (335), error texts (5555) and actions (620), which the
 * client fails only on a negative status, get a negative OVw error code; other requests get status 0
 * (no result), and a callback registration (4242) gets no reply: this stand-in sends no events.
 */
public class OvwProxy extends Thread
{
    public static final int WELL_KNOWN_PORT = 7000;

    private final Socket socket;

    public OvwProxy(Socket socket) { this.socket = socket; }

    /** Listens on 7000 + the session number given (default 0), on 127.0.0.1. */
    public static void main(String[] args) throws IOException
    {
        int session = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        try (ServerSocket server = new ServerSocket(WELL_KNOWN_PORT + session, 50, java.net.InetAddress.getLoopbackAddress())) {
            while (true) new OvwProxy(server.accept()).start();
        }
    }

    public void run()
    {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            in.read(new byte[256]);   // the application name
            MapData map;
            try {
                map = MapData.load(System.getProperty("ovw.mapName", "default"));
            } catch (IOException e) {
                out.write(number(-1));
                return;
            }
            out.write(number(0));
            out.flush();
            for (byte[] header = new byte[4]; ; ) {
                in.readFully(header);
                byte[] message = new byte[Integer.parseInt(new String(header, StandardCharsets.US_ASCII).trim())];
                in.readFully(message);
                String[] request = new String(message, StandardCharsets.UTF_8).split("[ |]", 3);
                String args = request.length > 2 ? request[2] : "";
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                switch (Integer.parseInt(request[1])) {
                    case 230:   // map info: name, creation and last closed time, root submap
                        int time = (int) (new File(MapData.DIRECTORY, map.name + ".map").lastModified() / 1000);
                        reply.write(number(0));
                        reply.write(text(map.name + " " + time + " " + time + " " + map.root));
                        break;
                    case 330: {   // submaps whose name matches the search string (* any text): count, and if any, count and list
                        String[] fields = args.split("\\|");
                        String pattern = fields.length > 1 ? fields[1] : "*";
                        StringBuilder list = new StringBuilder();
                        int count = 0;
                        for (MapData.Submap submap : map.submaps.values())
                            if (submap.name.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"))) {
                                list.append(submapInfo(submap)).append('|');
                                count++;
                            }
                        reply.write(number(count));
                        if (count > 0) {
                            reply.write(number(count));
                            reply.write(text(list.toString()));
                        }
                        break;
                    }
                    case 305: {   // submap info: 1 and the submap, or 0
                        MapData.Submap submap = map.submaps.get(Integer.valueOf(args.split(" ")[0]));
                        reply.write(number(submap == null ? 0 : 1));
                        if (submap != null) reply.write(text(submapInfo(submap)));
                        break;
                    }
                    case 310:   // no symbols: SYMBOL_NOT_FOUND
                        reply.write(number(-141));
                        break;
                    case 335:   // no symbol types: SYMBOL_TYPE_NOT_FOUND
                    case 345:
                        reply.write(number(-121));
                        break;
                    case 620:   // no actions: ACTION_NOT_FOUND
                        reply.write(number(-30));
                        break;
                    case 5555:   // no error texts: NAME_NOT_FOUND
                        reply.write(number(-11));
                        break;
                    case 4242:
                        continue;
                    default:   // status 0: no result, which the client reads as failure
                        reply.write(number(0));
                }
                out.write(reply.toByteArray());
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** app name|background|layout on|layout style|parent object|id|name|policy (1 shared)|type */
    private static String submapInfo(MapData.Submap s)
    {
        return "ipmap|none|" + (s.autoLayout ? 1 : 0) + "|" + s.layout + "|" + s.parent + "|" + s.id + "|" + s.name + "|1|0";
    }

    private static byte[] number(int n)
    {
        return String.format("%-10d", n).getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] text(String s)
    {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        byte[] t = new byte[10 + b.length];
        System.arraycopy(number(b.length), 0, t, 0, 10);
        System.arraycopy(b, 0, t, 10, b.length);
        return t;
    }
}
