/* Stand-in for the JDM MIB tree node: a named OID and the arcs of its children. */
package ibm.nways.jdm.mib;

import java.io.Serializable;
import java.util.Vector;

public class MibOITreeNode implements Serializable
{
    public final MibOI oi;
    private final Vector children;

    MibOITreeNode(MibOI oi, Vector children)
    {
        this.oi = oi;
        this.children = children;
    }

    public MibOI getOI() { return oi; }

    /** The child arcs (Integer), in order, or null for a leaf. */
    public Vector getChildren() { return children.isEmpty() ? null : children; }

    public String toString() { return oi.name; }
}
