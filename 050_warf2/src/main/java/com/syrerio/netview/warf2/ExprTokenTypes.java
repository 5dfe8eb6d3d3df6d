package com.syrerio.netview.warf2;

/**
 * Token types of WARF selection expressions, as ExprTreeWalker's token names list them.
 */
public interface ExprTokenTypes
{
    int EOF = 1;
    int NULL_TREE_LOOKAHEAD = 3;
    int OR = 4;
    int AND = 5;
    int NE = 6;
    int EQ = 7;
    int NOT = 8;
    int IDENT = 9;
    int STRING_LITERAL = 10;
    int LPAREN = 11;
    int RPAREN = 12;
    int WS = 13;
}
