/* Stand-in for the state correlation engine's parse error: an action that cannot be set up for its rule. */
package com.syrerio.zce;

public class ParserException extends Exception {
}
