/*
 * Evaluates a filter expression tree against one object and yields the string TRUE or FALSE. eval
 * is the entry point and calls expr, which recurses once per node. AND, OR, EQ and NE read two
 * child subtrees, and NOT reads one. An identifier is looked up in the object viewed as a HashMap,
 * and a string literal yields its own text. expr hands the next sibling back through _retTree,
 * which is how a binary node finds its second operand. While it walks, expr also builds a copy of
 * the tree through astFactory and leaves it in returnAST.
 */
package com.syrerio.netview.warf2;

import antlr.ASTPair;
import antlr.CommonAST;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

import com.syrerio.netview.ovwdb2.OVwObject;

import java.util.HashMap;

public class ExprTreeWalker extends antlr.TreeParser       implements ExprTokenTypes
 {
/**
 * Truth values are these strings rather than booleans, so a nested test's result can be compared
 * with EQ like any attribute value. AND, OR and NOT treat anything other than TRUE, including
 * null, as false.
 */
static final String TRUE  = "TRUE";
static final String FALSE = "FALSE";

/**
 * Returns true only when the whole tree evaluates to exactly TRUE; a result of null, FALSE or any
 * other text gives false.
 */
public boolean eval( AST tree, OVwObject o ) {
    boolean ov = false;
    try {
        ov = TRUE.equals( expr( tree, o ) );
        } catch ( RecognitionException re ) { re.printStackTrace(); }
    return ov;
    }

public ExprTreeWalker() {
	// Supplies the token names the base parser uses when it reports a mismatched or unexpected
	// node.
	tokenNames = _tokenNames;
}

	/**
	 * Returns the node's value and, as a side effect, sets _retTree to the sibling after the
	 * consumed node and returnAST to its copied subtree. Callers must read _retTree straight after
	 * each call, because the next call overwrites it.
	 */
	public final String  expr(AST _t,
		OVwObject o
	) throws RecognitionException {
		String actual=null;
		
		AST expr_AST_in = (AST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expr_AST = null;
		AST id = null;
		AST val = null;
		
		AST tmp2_AST_in = null;
		AST tmp3_AST_in = null;
		AST tmp4_AST_in = null;
		AST tmp5_AST_in = null;
		AST tmp6_AST_in = null;
		AST tmp7_AST_in = null;
		
		String r1, r2;
		
		
		
		try {      // for error handling
			// A missing subtree becomes ASTNULL, whose type matches no case, so it takes the
			// default error branch instead of causing a null dereference.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case AND:
			{
				AST __t4 = _t;
				AST tmp2_AST = null;
				AST tmp2_AST_in2 = null;
				tmp2_AST_in2 = (AST)_t;
				tmp2_AST = (AST)astFactory.create(tmp2_AST_in2);
				astFactory.addASTChild(currentAST, tmp2_AST);
				ASTPair __currentAST4 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,AND);
				// The first operand is the first child, and the second is whatever sibling the
				// first operand's evaluation left in _retTree.
				_t = _t.getFirstChild();
				r1=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				r2=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				// Restoring the saved node and stepping to its sibling lets the caller continue
				// past this whole subtree, not just its children.
				currentAST = __currentAST4;
				_t = __t4;
				_t = _t.getNextSibling();
				
				if( TRUE.equals( r1 ) && TRUE.equals( r2 ) ) actual = TRUE;
				else actual = FALSE;
				
				expr_AST = (AST)currentAST.root;
				break;
			}
			case OR:
			{
				AST __t2 = _t;
				AST tmp3_AST = null;
				AST tmp3_AST_in2 = null;
				tmp3_AST_in2 = (AST)_t;
				tmp3_AST = (AST)astFactory.create(tmp3_AST_in2);
				astFactory.addASTChild(currentAST, tmp3_AST);
				ASTPair __currentAST2 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OR);
				_t = _t.getFirstChild();
				r1=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				r2=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST2;
				_t = __t2;
				_t = _t.getNextSibling();
				
				if( TRUE.equals( r1 ) || TRUE.equals( r2 ) ) actual = TRUE;
				else actual = FALSE;
				
				expr_AST = (AST)currentAST.root;
				break;
			}
			case EQ:
			{
				AST __t6 = _t;
				AST tmp4_AST = null;
				AST tmp4_AST_in2 = null;
				tmp4_AST_in2 = (AST)_t;
				tmp4_AST = (AST)astFactory.create(tmp4_AST_in2);
				astFactory.addASTChild(currentAST, tmp4_AST);
				ASTPair __currentAST6 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,EQ);
				_t = _t.getFirstChild();
				r1=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				r2=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST6;
				_t = __t6;
				_t = _t.getNextSibling();
				
				// This comparison is null-safe, so two unset identifiers are equal. For example,
				// with the map {status="up"}, status EQ "up" compares "up" with "up" and gives
				// TRUE, while an unset key EQ "up" compares null with "up" and gives FALSE.
				if( r1 == null ? r2 == null : r1.equals( r2 ) ) actual = TRUE;
				else actual = FALSE;
				
				expr_AST = (AST)currentAST.root;
				break;
			}
			case NE:
			{
				AST __t8 = _t;
				AST tmp5_AST = null;
				AST tmp5_AST_in2 = null;
				tmp5_AST_in2 = (AST)_t;
				tmp5_AST = (AST)astFactory.create(tmp5_AST_in2);
				astFactory.addASTChild(currentAST, tmp5_AST);
				ASTPair __currentAST8 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,NE);
				_t = _t.getFirstChild();
				r1=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				r2=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST8;
				_t = __t8;
				_t = _t.getNextSibling();
				
				// This is the exact inverse of EQ, so an unset identifier NE a literal gives TRUE.
				if( r1 == null ? r2 == null : r1.equals( r2 ) ) actual = FALSE;
				else actual = TRUE;
				
				expr_AST = (AST)currentAST.root;
				break;
			}
			case NOT:
			{
				AST __t10 = _t;
				AST tmp6_AST = null;
				AST tmp6_AST_in2 = null;
				tmp6_AST_in2 = (AST)_t;
				tmp6_AST = (AST)astFactory.create(tmp6_AST_in2);
				astFactory.addASTChild(currentAST, tmp6_AST);
				ASTPair __currentAST10 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,NOT);
				_t = _t.getFirstChild();
				r1=expr(_t,o);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST10;
				_t = __t10;
				_t = _t.getNextSibling();
				
				// An unset identifier or any non-TRUE value gives TRUE here; for example, NOT flag
				// with no flag key evaluates to TRUE.
				if( TRUE.equals( r1 ) ) actual = FALSE;
				else actual = TRUE;
				
				expr_AST = (AST)currentAST.root;
				break;
			}
			case IDENT:
			{
				id = (AST)_t;
				AST id_AST = null;
				AST id_AST_in2 = null;
				id_AST_in2 = (AST)_t;
				id_AST = (AST)astFactory.create(id_AST_in2);
				astFactory.addASTChild(currentAST, id_AST);
				match(_t,IDENT);
				_t = _t.getNextSibling();
				
				// The object's entries are read by identifier text; a key that is absent yields
				// null, which then flows into the comparisons above.
				actual = (String)((HashMap)o).get( id.getText() );
				
				expr_AST = (AST)currentAST.root;
				break;
			}
			case STRING_LITERAL:
			{
				val = (AST)_t;
				AST val_AST = null;
				AST val_AST_in2 = null;
				val_AST_in2 = (AST)_t;
				val_AST = (AST)astFactory.create(val_AST_in2);
				astFactory.addASTChild(currentAST, val_AST);
				match(_t,STRING_LITERAL);
				_t = _t.getNextSibling();
				// The node's text is the value as stored by the lexer, with no further processing
				// here.
				actual = val.getText();
				expr_AST = (AST)currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			// After an error the result stays null, so eval reports false, and the walk skips to
			// the next sibling so the enclosing node can still finish.
			reportError(ex);
			if (_t!=null) {_t = _t.getNextSibling();}
		}
		returnAST = expr_AST;
		_retTree = _t;
		return actual;
	}
	
	
	/**
	 * Each position corresponds to a token type number; for example, OR sits at index 4.
	 */
	public static final String _tokenNames[] = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"OR",
		"AND",
		"NE",
		"EQ",
		"NOT",
		"IDENT",
		"STRING_LITERAL",
		"LPAREN",
		"RPAREN",
		"WS",
		"VOCAB"
	};
	
	}
