package com.syrerio.netview.warf2;

import org.w3c.dom.Node;

/**
 * Walks a DOM tree and hands its nodes to a WARFVisitor.
 */
public abstract class AbstractTreeTraversal
{
    protected WARFVisitor visitor;

    public AbstractTreeTraversal(WARFVisitor visitor)
    {
        this.visitor = visitor;
    }

    public abstract void traverse(Node root) throws Exception;
}
