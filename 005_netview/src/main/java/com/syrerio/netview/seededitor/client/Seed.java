package com.syrerio.netview.seededitor.client;

/**
 * The base of every kind of seed, one entry of the netmon seed file. A kind has its type (the
 * SeedFactory constants) and the prefix that marks its lines in the file (m_TypeString); m_Text is
 * the entry without the prefix, m_Comment the "#..." text that followed it on its line.
 * <P>
 * The check* validators tell whether a text has one form. When it has not, they append the
 * bundle's "Enter a valid ..." message for that form, worded "Or enter a valid ..." when a message
 * already stands before it.
 */
abstract class Seed implements Cloneable, SeedResourceBundle.Keys
{
    int m_Type;
    String m_TypeString = "";
    String m_Text;
    String m_Comment = "";
    boolean availableOnlyOnNT = false;
    boolean availableOnlyOnUNIX = false;

    /** A host name label: letters, digits and inner hyphens. */
    private static final String LABEL = "[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?";

    public Seed(String seedText)
    {
        m_Text = seedText;
    }

    public int getType()
    {
        return m_Type;
    }

    public String getTypeString()
    {
        return m_TypeString;
    }

    public void setText(String text)
    {
        m_Text = text;
    }

    public void setComment(String comment)
    {
        m_Comment = comment;
    }

    String getDialogTitle()
    {
        return SeedResourceBundle.getLocalizedString(APPLICATION_TITLE);
    }

    String getInstructions()
    {
        return "";
    }

    /**
     * The entry as the lists and the edit dialog show it.
     */
    public String toString()
    {
        return m_Text;
    }

    /**
     * The seed's line: prefix, entry and the comment read with it.
     */
    public String toSeedFileString()
    {
        return m_TypeString + m_Text + (m_Comment.startsWith("#") ? " " : "") + m_Comment;
    }

    /**
     * Seeds of one kind with the same entry are the same seed.
     */
    public boolean equals(Object o)
    {
        return (o instanceof Seed) && ((Seed)o).m_Type == m_Type && ((Seed)o).m_Text.equals(m_Text);
    }

    public int hashCode()
    {
        return m_Type * 31 + m_Text.hashCode();
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /**
     * An IP address or address range, as the DHCP client entries take.
     */
    public boolean checkSeed(String seed, boolean wildOK, StringBuffer result)
    {
        boolean valid = checkIPRange(seed, result);
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(EXAMPLE_VALID_ADDRESSES));
        return valid;
    }

    /**
     * A host name (name.domain.com), whose last label holds a letter. With rangeOK a label may
     * also be the wildcard "*", as in *.domain.com.
     */
    boolean checkHostname(String host, boolean wildOK, boolean rangeOK, StringBuffer result)
    {
        String label = rangeOK ? "(" + LABEL + "|\\*)" : LABEL;
        boolean valid = host.length() <= 255 && host.matches(label + "(\\." + label + ")*")
            && host.substring(host.lastIndexOf('.') + 1).matches(".*[A-Za-z].*");
        return report(valid, ENTER_VALID_HOSTNAME, null, result);
    }

    /**
     * A host name range: a name holding the wildcard "*".
     */
    boolean checkHostnameForWild(String host, StringBuffer result)
    {
        return report(host.indexOf('*') >= 0, ENTER_VALID_HOSTNAME_RANGE, null, result);
    }

    /**
     * A single IP address, four numbers 0-255.
     */
    boolean checkIPAddress(String address, boolean wildOK, StringBuffer result)
    {
        return report(isAddress(address, false), ENTER_VALID_ADDRESS, OR_ENTER_VALID_ADDRESS, result);
    }

    /**
     * An IP address or address range: each of the four parts a number, a range n-m or "*".
     */
    boolean checkIPRange(String address, StringBuffer result)
    {
        return report(isAddress(address, true), ENTER_VALID_ADDRESSES, OR_ENTER_VALID_ADDRESSES, result);
    }

    /**
     * An address range rather than a single address: it holds a "*" or a "-".
     */
    boolean checkIPRangeOnly(String address, StringBuffer result)
    {
        boolean valid = address.indexOf('*') >= 0 || address.indexOf('-') >= 0;
        return report(valid, ENTER_VALID_ADDRESS_RANGE, OR_ENTER_VALID_ADDRESS_RANGE, result);
    }

    /**
     * An object ID (1.3.6.1.4.1.2.6.66) or an object ID range ending in "*" (1.3.6.1.4.1.2.*).
     */
    boolean checkOIDRange(String oid, StringBuffer result)
    {
        return report(oid.matches("(\\d+\\.)+(\\d+|\\*)"), ENTER_VALID_OID, OR_ENTER_VALID_OID, result);
    }

    private static boolean isAddress(String address, boolean range)
    {
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4)
            return false;
        for (int i = 0; i < parts.length; i++)
        {
            if (range && parts[i].equals("*"))
                continue;
            String[] ends = range ? parts[i].split("-", -1) : new String[] { parts[i] };
            int low = 0;
            for (int j = 0; j < ends.length; j++)
            {
                if (ends.length > 2 || !ends[j].matches("\\d{1,3}") || Integer.parseInt(ends[j]) > 255
                    || Integer.parseInt(ends[j]) < low)
                    return false;
                low = Integer.parseInt(ends[j]);
            }
        }
        return true;
    }

    /**
     * Appends the message of a failed check: orKey's when a message stands before it and the form
     * has an "or" wording, else key's.
     */
    private static boolean report(boolean valid, String key, String orKey, StringBuffer result)
    {
        if (!valid)
            result.append(SeedResourceBundle.getLocalizedString(
                (orKey != null && result.length() > 0) ? orKey : key));
        return valid;
    }
}
