/* Stand-in for the JDM MIB trap (TRAP-TYPE or NOTIFICATION-TYPE): enterprise, generic and specific ids, variables. */
package ibm.nways.jdm.mib;

import java.util.List;
import java.util.Vector;

public class MibTrap
{
    final String name;
    String enterpriseName;
    final List oid;
    final int number;
    final List variableNames;
    final String description;
    String enterpriseOid;
    int genericId = -1, specificId = -1;
    Vector variables;

    /** A TRAP-TYPE has its enterprise and number, a NOTIFICATION-TYPE (number -1) its OID. */
    MibTrap(String name, String enterpriseName, List oid, int number, List variableNames, String description)
    {
        this.name = name;
        this.enterpriseName = enterpriseName;
        this.oid = oid;
        this.number = number;
        this.variableNames = variableNames;
        this.description = description;
    }

    public String getName() { return name; }

    public String getEnterpriseName() { return enterpriseName; }

    public String getEnterpriseOid() { return enterpriseOid; }

    public int getGenericId() { return genericId; }

    public int getSpecificId() { return specificId; }

    public String getDescription() { return description; }

    /** The variables: MibObject where resolved, else the name. */
    public Vector getVariableList() { return variables; }

    public String toString() { return name; }
}
