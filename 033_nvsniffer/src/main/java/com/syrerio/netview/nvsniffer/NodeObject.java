package com.syrerio.netview.nvsniffer;

import java.net.InetAddress;

/**
 * NodeObject is a helper/holder object for use with the NvSniffer class.
 */

public class NodeObject implements NvSnifferConstants
{
    private int    nodeId;
    private int    ovwStatus;
    private InetAddress addr;
    private String      hostName;

    /**
     * The defaults are id 0, OVW status 1 (logged as Unknown) and no address or host name, so a
     * node checked in this state is always skipped because addr is null.
     */
    public NodeObject()
    { 
        nodeId     = ovwNullObjectId;
        ovwStatus  = ovwUnknownStatus;
        addr       = null;
        hostName   = null;
    }

    /**
     * checkNodeStatus decides whether the node should be skipped, based on
     * its address, host name and OVW status. A skipped node gets a warning
     * and its address is cleared.
     * The full syntax of this method is:  checkNodeStatus(boolean, TraceOutput)
     * <br>
     * where the 'boolean' flag specifies if OVW status critical
     * nodes should also be tested and the TraceOutput object is
     * an existing TraceOutput object to handle messages.
     *
     * @param allowCritical a boolean value to select whether or not to test nodes listed with OVW 'Critical' status.
     * @param logger an existing TraceOutput object for error handling
     */
    public void checkNodeStatus(boolean allowCritical, TraceOutput logger)
    {
        // Being skipped means getIpAddr() returns null after this call. Every skip branch leaves
        // addr null and logs one warning.
        String nodeStatus;

        if (addr==null)
            logger.write("WARNING: node object " +
                         nodeId + 
                         " has unresolvable IP Hostname (" +
                         hostName +
                         "); skipping it.\n");
        else if (hostName==null)
        {
            logger.write("WARNING: unable to obtain one or more database fields for node object " +
                         nodeId +
                         "; skipping it.\n");
            // The address is cleared so that this node is reported as skipped in the same way as
            // one with no address.
            addr = null;
        }
        else // Only 'Normal' and 'Marginal' nodes are kept (and 'Critical' ones if allowed).
        {
            boolean printErrorMessage = true;

            // Statuses 2 and 3 (Normal, Marginal) always pass. Status 4 (Critical) passes only
            // when allowCritical is true. Every other value, including ones outside 1 to 9, is
            // skipped.
            if ((ovwStatus == ovwNormalStatus)  ||
                (ovwStatus == ovwMarginalStatus))
                printErrorMessage = false;

            else if ((ovwStatus == ovwCriticalStatus) && (allowCritical == true))
                printErrorMessage = false;

            if (printErrorMessage == true)
            {
                // Any value outside 1 to 9 falls to the default and is logged as Unknown, the same
                // as 1.
                switch(ovwStatus)
                {
                case ovwUnknownStatus:
                    nodeStatus = "Unknown";
                    break;
                case ovwNormalStatus:
                    nodeStatus = "Normal";
                    break;
                case ovwMarginalStatus:
                    nodeStatus = "Marginal";
                    break;
                case ovwCriticalStatus:
                    nodeStatus = "Critical";
                    break;
                case ovwUnmanagedStatus:
                    nodeStatus = "Unmanaged";
                    break;
                case ovwAcknowledgeStatus:
                    nodeStatus = "Acknowleded";
                    break;
                case ovwUser1Status:
                    nodeStatus = "User1";
                    break;
                case ovwUser2Status:
                    nodeStatus = "User2";
                    break;
                case ovwUnreachableStatus:
                    nodeStatus = "Unreachable";
                    break;
                default:
                    nodeStatus = "Unknown";
                }

                logger.write("WARNING: node object " +
                             nodeId +
                             " has a status of " +
                             nodeStatus +
                             "; skipping it.\n",
                             true);
                addr = null;
            }// End-If printErrorMessage==true
        }// End-If-Else addr==null
    }//End-Method

    public String getHostName()
    { return hostName;
    }

    public InetAddress getIpAddr()
    { return addr;
    }

    public int getNodeId()
    { return nodeId;
    }

    public int getOvwStatus()
    { return ovwStatus;
    }

    public void setHostName(String s)
    { hostName = s;
    }

    public void setIpAddr(InetAddress a)
    { addr = a;
    }

    public void setNodeId(int i)
    { nodeId = i;
    }

    public void setOvwStatus(int i)
    { ovwStatus = i;
    }
}//EndObject
