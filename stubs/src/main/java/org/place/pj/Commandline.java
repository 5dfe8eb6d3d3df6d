/* Stand-in for the PJ command-line parser: short and long flags and options, read back by name. */
package org.place.pj;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses args once. Short flags are single letters in <code>flags</code> and may be grouped
 * ("-ar"); short options are letters in <code>options</code> and take the rest of the argument or
 * the next one ("-pvalue", "-p value"). Long flags are "--name"; long options are "--name value" or
 * "--name=value"; one given with no value reads back as null. Other arguments are left over and
 * ignored. An unknown switch or a short option with no value throws.
 */
public class Commandline
{
    private final Map values = new HashMap();

    public Commandline(String[] args, String flags, String options, String[] longFlags,
                       String[] longOptions) throws Exception
    {
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            if (arg.equals("--"))
                break;
            if (arg.startsWith("--"))
            {
                String name = arg.substring(2), value = null;
                int eq = name.indexOf('=');
                if (eq >= 0)
                {
                    value = name.substring(eq + 1);
                    name = name.substring(0, eq);
                }
                if (contains(longFlags, name) && value == null)
                    values.put(name, Boolean.TRUE);
                else if (contains(longOptions, name))
                {
                    // with no value before the next switch or the end, it is read back as null
                    if (value == null && i + 1 < args.length && !args[i + 1].startsWith("--"))
                        value = args[++i];
                    values.put(name, value);
                }
                else
                    throw new Exception("unknown option: " + arg);
            }
            else if (arg.startsWith("-") && arg.length() > 1)
            {
                for (int j = 1; j < arg.length(); j++)
                {
                    String name = arg.substring(j, j + 1);
                    if (flags != null && flags.indexOf(name) >= 0)
                        values.put(name, Boolean.TRUE);
                    else if (options != null && options.indexOf(name) >= 0)
                    {
                        String value = arg.substring(j + 1);
                        if (value.length() == 0)
                        {
                            if (++i == args.length)
                                throw new Exception("option -" + name + " requires a value");
                            value = args[i];
                        }
                        values.put(name, value);
                        break;
                    }
                    else
                        throw new Exception("unknown option: -" + name);
                }
            }
        }
    }

    private static boolean contains(String[] names, String name)
    {
        for (int i = 0; names != null && i < names.length; i++)
            if (name.equals(names[i]))
                return true;
        return false;
    }

    /** True when the flag or option with this short or long name was given. */
    public boolean hasOption(String name)
    {
        return values.containsKey(name);
    }

    /** The value given for an option; null for a flag or an option not given. */
    public String getOption(String name)
    {
        Object value = values.get(name);
        return value instanceof String ? (String) value : null;
    }
}
