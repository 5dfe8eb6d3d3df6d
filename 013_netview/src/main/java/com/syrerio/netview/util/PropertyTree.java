package com.syrerio.netview.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Properties kept in a tree by their dotted keys: "EventActions.event-cancel" is the node
 * "event-cancel" below the node "EventActions". Any node may hold a value and child nodes.
 */
public class PropertyTree implements Cloneable {

  private Object value = null;
  private Hashtable nodes = new Hashtable();

  public synchronized Object put(String key, Object value) {
    PropertyTree node = this;
    for (int i = 0, j; i <= key.length(); i = j + 1) {
      j = key.indexOf('.', i);
      if (-1 == j)
        j = key.length();
      String name = key.substring(i, j);
      PropertyTree child = (PropertyTree)node.nodes.get(name);
      if (null == child)
        node.nodes.put(name, child = new PropertyTree());
      node = child;
    }
    Object old = node.value;
    node.value = value;
    return old;
  }

  public synchronized Object get(String key) {
    PropertyTree node = find(key);
    return null == node ? null : node.value;
  }

  /**
   * @return the names of the top level nodes.
   */
  public synchronized Enumeration getNodes() {
    return nodes.keys();
  }

  /**
   * @return the names of the child nodes of key, or null when there is no node for key.
   */
  public synchronized Enumeration getNodes(String key) {
    PropertyTree node = find(key);
    return null == node ? null : node.nodes.keys();
  }

  private PropertyTree find(String key) {
    PropertyTree node = this;
    for (int i = 0, j; null != node && i <= key.length(); i = j + 1) {
      j = key.indexOf('.', i);
      if (-1 == j)
        j = key.length();
      node = (PropertyTree)node.nodes.get(key.substring(i, j));
    }
    return node;
  }

  /**
   * The tree is copied node by node; the values are shared.
   */
  public synchronized Object clone() {
    PropertyTree copy = new PropertyTree();
    copy.value = value;
    for (Iterator i = nodes.entrySet().iterator(); i.hasNext(); ) {
      Map.Entry entry = (Map.Entry)i.next();
      copy.nodes.put(entry.getKey(), ((PropertyTree)entry.getValue()).clone());
    }
    return copy;
  }
}
