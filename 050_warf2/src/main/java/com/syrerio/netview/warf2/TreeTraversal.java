package com.syrerio.netview.warf2;

import java.util.Stack;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Iterate over the tree of DOM Nodes and accept content handlers (ie,
 * Visitors).
 */
public class TreeTraversal extends AbstractTreeTraversal {

    final static Category LOG = Category.getInstance(TreeTraversal.class.getName());

    public TreeTraversal(WARFVisitor visitor) {
        super(visitor);
    }

    /**
     * Visits the subtree depth-first with an explicit stack, calling only the pre-order methods.
     * Each node is popped before the emptiness test, so the loop relies on the root push to start
     * non-empty; a null root fails at the first getChildNodes call.
     */
    public void traversePreorder(Node root) throws Exception {
        if (LOG.isDebugEnabled()) {
            LOG.debug("entering " + "traversePreorder(" + root + ")");
        }

        // add root to the stack
        Stack nodeStack = new Stack();
        nodeStack.push(root);

        // inner subtree traversal loop
        while (true) {

            // The stack is tested only after the children are pushed, so a childless root is still
            // visited once before the loop ends.
            Node n = (Node) nodeStack.pop();

            // call the pre-order visit methods for the node
            acceptPre(n);

            // now add any children to the stack for visiting
            NodeList children = n.getChildNodes();

            // add children to stack in reverse, so the first child is visited first
            for (int i = children.getLength() - 1; i >= 0; i--)
                nodeStack.push(children.item(i));

            // if stack is empty the subtree is exhausted
            if (nodeStack.empty()) break;
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("exiting " + "traversePreorder");
        }
    }

    /**
     * Recursive, so call depth grows with tree depth. Children are handled left to right before
     * the node itself, giving post-order.
     */
    public void traversePostorder(Node root) throws Exception {
        if (LOG.isDebugEnabled()) {
            LOG.debug("entering " + "traversePostorder(" + root + ")");
        }

        // first recursively call traversePostorder for children
        Node n = root;
        NodeList children = n.getChildNodes();

        for (int i = 0; i < children.getLength(); i++)
            traversePostorder(children.item(i));

        // call the post-order visit methods for the node
        acceptPost(n);

        if (LOG.isDebugEnabled()) {
            LOG.debug("exiting " + "traversePostorder");
        }
    }

    /**
     * <p>Non-recursively visits each node in DOM tree rooted at <tt>root</tt>.
     *
     * <p>
     * Since no recursion involved, no <tt>StackOverflowError</tt> exception
     * thrown when traversing large DOM trees (ie has thousands of nodes).
     * </p>
     *
     * @param root the subtree to visit.
     */
    public void traverse(Node root) throws Exception {
        if (LOG.isDebugEnabled()) {
            LOG.debug("entering " + "traverse(" + root + ")");
        }

        Node nextNode, currentNode;

        // Walks the tree through first-child, next-sibling and parent links, with no stack. Each
        // node gets visitPre on the way down and exactly one visitPost once its whole subtree is
        // done.
        for (currentNode = root, nextNode = null; currentNode != null; currentNode = nextNode) {

            // -1- visits
            visitPre(currentNode);

            // -2- try to go down
            nextNode = currentNode.getFirstChild();

            if (nextNode == null) {

                // -3- cannot go down, check if on root
                if (currentNode.equals(root)) {
                    nextNode = null;

                    // -4- on root, visit and break
                    visitPost(currentNode);

                    break;

                } else {

                    // -5- cannot go down, try the nextSibling
                    nextNode = currentNode.getNextSibling();

                    // -6- moving on to a sibling, so this node is done
                    if (nextNode != null)
                        visitPost(currentNode);
                }
            }

            // -7- up 'till hit something or break
            while ((nextNode == null) && (currentNode != null)) {
                // Climbing means this node's subtree is finished, so it is post-visited before
                // moving to its parent.
                nextNode = currentNode.getParentNode();
                visitPost(currentNode);
                currentNode = nextNode;

                // stop once back on the root
                if ((currentNode != null) && currentNode.equals(root)) {
                    nextNode = null;

                    visitPost(currentNode);

                    break;

                } else if (currentNode != null) {

                    nextNode = currentNode.getNextSibling();
                    // The parent is post-visited here only when the walk moves on to its sibling.
                    // Otherwise the next pass of this loop post-visits it while climbing further.
                    if (nextNode != null)
                        visitPost(currentNode);
                }
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("exiting " + "traversePostorder");
        }
    }

    /**
     * Visit the node in the DOM tree and call the
     * pre-order visit method for the node.
     *
     * @param n a <tt>Node</tt> value
     * @exception Exception if an error occurs
     */
    public void visitPre(Node n) throws Exception {

        // Only element and document nodes reach the visitor; text, comments and other node types
        // are skipped. The node-type code is what justifies each cast.
        switch (n.getNodeType()) {
            case Node.ELEMENT_NODE:
                visitor.visitElementPre((Element) n);
                break;
            case Node.DOCUMENT_NODE:
                visitor.visitDocumentPre((Document) n);
                break;
            default:
        }
    }

    /**
     * Visit the node in the DOM tree and call the
     * post-order visit method for the node.
     *
     * @param n a <tt>Node</tt> value
     * @exception Exception if an error occurs
     */
    public void visitPost(Node n) throws Exception {

        switch (n.getNodeType()) {
            case Node.DOCUMENT_NODE:
                visitor.visitDocumentPost((Document) n);
                break;
            case Node.ELEMENT_NODE:
                visitor.visitElementPost((Element) n);
                break;
            default:
        }
    }

    /**
     * Visit the named node's element in the DOM tree and call the
     * pre-order visit methods for the node.
     *
     * @param n a <tt>Node</tt> value
     * @exception Exception if an error occurs
     */
    public void acceptPre(Node n) throws Exception {

        switch (n.getNodeType()) {
            case Node.ELEMENT_NODE:
                visitor.visitElementPre((Element) n);
                break;
            case Node.DOCUMENT_NODE:
                visitor.visitDocumentPre((Document) n);
                break;
            default:
        }
    }

    /**
     * Visit the named node's element in the DOM tree and call the
     * post-order visit methods for the node.
     *
     * @param n a <tt>Node</tt> value
     * @exception Exception if an error occurs
     */
    public void acceptPost(Node n) throws Exception {

        switch (n.getNodeType()) {
            case Node.DOCUMENT_NODE:
                visitor.visitDocumentPost((Document) n);
                break;
            case Node.ELEMENT_NODE:
                visitor.visitElementPost((Element) n);
                break;
            default:
        }
    }
}
