/*
 * Pairs a product name with a Perl5 regular expression, using Jakarta ORO, and tests resource
 * model strings against it. The expression is compiled once in the constructor; if it is
 * malformed, the error is logged with both values and the pattern stays null, so
 * matchesResourceModel then returns false for every input instead of throwing.
 */
package com.syrerio.netview.itm;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

class ProductEntry
{
    private String productName;
    private String resourceModelRegexp;
    private Pattern pattern;
    private PatternMatcher matcher;
    /**
     * Built with both this class and the messages class, which the error call in the constructor
     * uses by key instead of literal text.
     */
    static final NvLogger LOG = new NvLogger(ProductEntry.productEntryClass == null ? (ProductEntry.productEntryClass = classForName("com.syrerio.netview.itm.ProductEntry")) : ProductEntry.productEntryClass, ProductEntry.itmMessagesClass == null ? (ProductEntry.itmMessagesClass = classForName("com.syrerio.netview.itm.l10n.ItmMessages")) : ProductEntry.itmMessagesClass);
    static Class productEntryClass;
    static Class itmMessagesClass;

    public ProductEntry(String productName, String resourceModelRegexp)
    {
        NvTrace trace = new NvTrace("ProductEntry", new Object[] {
            productName, resourceModelRegexp
        });
        LOG.entry(trace);
        this.productName = productName;
        this.resourceModelRegexp = resourceModelRegexp;
        try
        {
            pattern = ((PatternCompiler) new Perl5Compiler()).compile(resourceModelRegexp);
            matcher = new Perl5Matcher();
        }
        catch (MalformedPatternException e)
        {
            LOG.error("BAD_PRODUCT_ATTRIBUTE_REGEXP_PATTERN", new Object[] {
                productName, resourceModelRegexp
            });
        }
        LOG.exit(trace);
    }

    public String getProductName()
    {
        return productName;
    }

    public boolean matchesResourceModel(String resourceModel)
    {
        NvTrace trace = new NvTrace("matchesResourceModel", new Object[] {
            resourceModel
        });
        LOG.entry(trace);
        // The && short-circuit keeps the null matcher from being used after a failed compile; ORO
        // matches requires the whole string to match, so "ab.*" matches "abc" but "b" does not.
        boolean rc = pattern != null && matcher.matches(resourceModel, pattern);
        LOG.exit(trace, rc);
        return rc;
    }

    /**
     * Converts the checked lookup failure into an unchecked error so it can run in the static
     * logger initializer.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
