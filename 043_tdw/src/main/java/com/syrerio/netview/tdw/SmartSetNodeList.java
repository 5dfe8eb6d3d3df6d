package com.syrerio.netview.tdw;

import java.util.Vector;

/**
 * The names of the nodes of a SmartSet, filled in by the JNI call
 * TDWHelper.jniNvCollectionResolve; nodeList stays null when the SmartSet has no nodes.
 */
public class SmartSetNodeList
	{
	Vector nodeList;
	}
