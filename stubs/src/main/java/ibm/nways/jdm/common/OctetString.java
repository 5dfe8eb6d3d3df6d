/* Stand-in for the JDM SNMP library's octet string value. */
package ibm.nways.jdm.common;

import java.io.Serializable;

public class OctetString implements Serializable
{
    private final byte[] bytes;

    public OctetString(byte[] bytes) { this.bytes = bytes; }

    /** True when every octet is printable ASCII or white space. */
    public boolean isDisplayString()
    {
        for (int i = 0; i < bytes.length; i++)
            if ((bytes[i] < 32 || bytes[i] > 126) && bytes[i] != '\r' && bytes[i] != '\n' && bytes[i] != '\t' && !(bytes[i] == 0 && i == bytes.length - 1))
                return false;
        return true;
    }

    /** The octets as text, or as hex digits when they are not printable. */
    public String toDisplayString()
    {
        if (!isDisplayString()) return toString();
        int n = bytes.length;
        if (n > 0 && bytes[n - 1] == 0) n--;
        return new String(bytes, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The octets as hex digits, two a byte. */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            sb.append(Character.forDigit((bytes[i] >> 4) & 15, 16)).append(Character.forDigit(bytes[i] & 15, 16));
        return sb.toString();
    }
}
