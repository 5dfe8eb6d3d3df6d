package com.syrerio.netview.warf2;

import com.syrerio.netview.ovwdb2.OVwObject;

import antlr.CommonAST;
import antlr.CommonToken;
import antlr.collections.AST;

/**
 * A selection rule expression of a WARF action, e.g. <code>isNode == "TRUE" && !isRouter</code>:
 * field names, string literals, == and !=, !, && and || (in rising order of precedence: ||, &&,
 * comparison, !) and parentheses. It is parsed once into a tree that ExprTreeWalker evaluates
 * against each selected object.
 */
public class Expr implements ExprTokenTypes
{
    private final String text;
    private final AST tree;
    private int pos = 0;

    public Expr(String text) throws WARFException
    {
        this.text = text;
        tree = parseOr();
        if (EOF != peek())
            throw new WARFException("unexpected `" + text.substring(pos).trim() + "' in expression `" + text + "'");
    }

    public boolean eval(OVwObject object)
    {
        return new ExprTreeWalker().eval(tree, object);
    }

    public String toString()
    {
        return text;
    }

    private AST parseOr()
    {
        AST left = parseAnd();
        while (OR == peek())
            left = node(next(), left, parseAnd());
        return left;
    }

    private AST parseAnd()
    {
        AST left = parseComparison();
        while (AND == peek())
            left = node(next(), left, parseComparison());
        return left;
    }

    private AST parseComparison()
    {
        AST left = parseUnary();
        if (EQ == peek() || NE == peek())
            left = node(next(), left, parseUnary());
        return left;
    }

    private AST parseUnary()
    {
        int type = peek();
        if (NOT == type)
            return node(next(), parseUnary(), null);
        if (LPAREN == type) {
            next();
            AST inner = parseOr();
            if (RPAREN != peek())
                throw new WARFException("missing `)' in expression `" + text + "'");
            next();
            return inner;
        }
        if (IDENT == type || STRING_LITERAL == type)
            return next();
        throw new WARFException("operand expected at `" + text.substring(pos).trim() + "' in expression `" + text + "'");
    }

    private static AST node(AST operator, AST first, AST second)
    {
        operator.addChild(first);
        if (null != second)
            operator.addChild(second);
        return operator;
    }

    /** Returns the type of the next token without consuming it. */
    private int peek()
    {
        int save = pos;
        int type = next().getType();
        pos = save;
        return type;
    }

    /** Consumes the next token. */
    private AST next()
    {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        if (pos >= text.length())
            return token(EOF, "");
        char c = text.charAt(pos);
        String two = text.substring(pos, Math.min(pos + 2, text.length()));
        if ("||".equals(two) || "&&".equals(two) || "==".equals(two) || "!=".equals(two)) {
            pos += 2;
            return token("||".equals(two) ? OR : "&&".equals(two) ? AND : "==".equals(two) ? EQ : NE, two);
        }
        if ('!' == c || '(' == c || ')' == c) {
            pos++;
            return token('!' == c ? NOT : '(' == c ? LPAREN : RPAREN, String.valueOf(c));
        }
        if ('"' == c) {
            int end = text.indexOf('"', pos + 1);
            if (-1 == end)
                throw new WARFException("unterminated string in expression `" + text + "'");
            String literal = text.substring(pos + 1, end);
            pos = end + 1;
            return token(STRING_LITERAL, literal);
        }
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || '_' == text.charAt(pos)))
            pos++;
        if (start == pos)
            throw new WARFException("unexpected `" + c + "' in expression `" + text + "'");
        return token(IDENT, text.substring(start, pos));
    }

    private static AST token(int type, String s)
    {
        return new CommonAST(new CommonToken(type, s));
    }
}
