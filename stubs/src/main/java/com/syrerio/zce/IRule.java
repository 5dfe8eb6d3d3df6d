/* Stand-in for the state correlation engine's rule type: the rule an action is parsed for. */
package com.syrerio.zce;

public interface IRule {
}
