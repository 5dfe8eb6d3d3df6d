package com.syrerio.netview.net;

import com.syrerio.netview.xml.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.ContentHandler;
import java.net.ContentHandlerFactory;
import java.net.URLConnection;
import java.util.Vector;

/**
 * Content handlers for the replies of the web server: an XML reply becomes a DOM Document, a
 * multipart/mixed reply (several WARF files) a Vector of the Documents of its XML parts. Other
 * types get no handler.
 */
public class DefaultContentHandlerFactory implements ContentHandlerFactory
{
    public ContentHandler createContentHandler(String mimetype)
    {
        if ("multipart/mixed".equals(mimetype))
            return new MultipartHandler();
        if ("application/xml".equals(mimetype) || "text/xml".equals(mimetype))
            return new XMLHandler();
        return null;
    }

    static String read(URLConnection connection) throws IOException
    {
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; )
                out.write(buf, 0, n);
            return out.toString("UTF8");
        } finally {
            in.close();
        }
    }

    static class XMLHandler extends ContentHandler
    {
        public Object getContent(URLConnection connection) throws IOException
        {
            return new XMLHelper().parse(new StringReader(read(connection)));
        }
    }

    static class MultipartHandler extends ContentHandler
    {
        public Object getContent(URLConnection connection) throws IOException
        {
            String type = connection.getContentType();
            int b = type.indexOf("boundary=");
            if (-1 == b)
                throw new IOException("no boundary in `" + type + "'");
            String delimiter = "--" + type.substring(b + "boundary=".length()).trim();
            String body = read(connection).replaceAll("\r\n", "\n");
            Vector documents = new Vector();
            // each part lies between two delimiter lines; the last delimiter ends in "--"
            int start = body.indexOf(delimiter);
            while (-1 != start && !body.startsWith("--", start + delimiter.length())) {
                int end = body.indexOf("\n" + delimiter, start);
                if (-1 == end)
                    break;
                // a delimiter line right after another delimiter line gives an empty part
                String part = body.substring(Math.min(body.indexOf('\n', start) + 1, end), end);
                int headersEnd = part.indexOf("\n\n");
                String headers = -1 == headersEnd ? part : part.substring(0, headersEnd);
                String content = -1 == headersEnd ? "" : part.substring(headersEnd + 2).trim();
                if (-1 != headers.toLowerCase().indexOf("xml") && content.length() > 0)
                    documents.add(new XMLHelper().parse(new StringReader(content)));
                start = end + 1;
            }
            return documents;
        }
    }
}
