/* Stand-in for the EUI console's active tree node: a node that acts when selected (a marker type). */
package com.syrerio.eui.console;

public interface ActiveNode
{
}
