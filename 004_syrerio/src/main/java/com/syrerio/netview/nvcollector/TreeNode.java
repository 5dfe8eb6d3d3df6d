package com.syrerio.netview.nvcollector;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.util.LogStackTrace;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Vector;

/**
 * One node of a MIB tree read from a binary stream. Nodes are linked first-child/next-sibling, so
 * a node's subtree is reached through child and the rest of its level through sibling.
 */
public class TreeNode {
	static final String COPYRIGHT = 
		"Licensed Materials-Property of IBM, 5698-NVW\n\n" +
		"(C)Copyright IBM Corp 2006\n" +
		"(C)Copyright IBM Corporation 2006\n\n" +
		"All rights reserved\n\n" +
		"US Government Users Restricted Rights:\n" +
		"\tUse, duplication, or disclosure restricted\n" +
		"\tby GSA ADP Schedule Contract with IBM Corp";

	
	/*
	 * Data Type definitions
	 */
	
	public static int TYPE_OBJID = 1;
	public static int TYPE_OCTETSTR = 2;
	public static int TYPE_INTEGER = 3;
	public static int TYPE_NETADDR = 4;
	public static int TYPE_IPADDR = 5;
	public static int TYPE_COUNTER = 6;
	public static int TYPE_GAUGE = 7;
	public static int TYPE_TIMETICKS = 8;
	public static int TYPE_OPAQUE = 9;
	public static int TYPE_NULL = 10;
	public static int TYPE_COUNTER64 = 11;
	public static int TYPE_BITS = 12;
	public static int TYPE_NSAPADDRESS = 13;
	public static int TYPE_UINTEGER = 14;
	public static int TYPE_PHYSADDR = 15;
	public static int TYPE_DISPLAYSTR = 16;
	public static int TYPE_SEQUENCE_OF = 17;
	public static int TYPE_COUNTER32 = 18;
	public static int TYPE_GAUGE32 = 19;

	/**
	 * Indexed directly by the type code, so entry n describes code n. Entry 0 is the fallback
	 * getType uses for codes of zero or below.
	 */
	public String[] types = {
			"intermediate node",
			"intermediate node",
			"octect string",
			"integer",
			"networkaddress",
			"ipaddress",
			"counter",
			"gauge",
			"timeticks",
			"opaque",
			"displaystring",
			"counter64",
			"bits",
			"autonomoustype",
			"unsigned32",
			"physaddress",
			"displaystring",
			"autonomoustype",
			"counter32",
			"gauge32"
	};

	/*
	 * MIB node data layout
	 */

		TreeNode child = null;
		TreeNode sibling = null;
		String label = null;
		int subid = -1;
		int type = -1;
		int access = -1;
		String uid = "";
		ArrayList enums = null;
		String description = null;
		String oid = null;
		String instance = null;


	CorporateLevelLogger log;

	/*
	 * Constructors
	 */
	
	TreeNode() {		
	}
	
	/**
	 * A top-level node starts with instance "0".
	 */
	TreeNode(DataInputStream input) {
		readNode(input, "0");
	}
	
	TreeNode(DataInputStream input, String parentInstance) {
		readNode(input, parentInstance);
	}

	
	/*
	 * Private methods 
	 */
	
	private void setOid(String prefix) {

		// A child takes this node's full oid as its prefix. A sibling takes the same prefix as
		// this node, because it sits at the same level.
		if (prefix == null) {
				/*
				 * oid is subid only
				 */
				oid = String.valueOf(subid);
		} else {
			oid = new StringBuffer().append(prefix).append(".").append(subid).toString();
		}
		
		if (child != null) {
			child.setOid(oid);
		}
		
		if (sibling != null) {
			sibling.setOid(prefix);
		}
		
	}
	
	
	/*
	 * Public methods
	 */
	
	public TreeNode readNode(DataInputStream in, String parentInstance) {

		boolean hasChild = false;
		boolean hasSibling = false;
		boolean hasEnums = false;
		boolean hasDescription = false;
		int length = 0;
		// Labels and descriptions are read through this buffer; labels must fit in 4096 bytes and a
		// longer description gets a larger buffer.
		byte b[] = new byte[4096];
		
		try {
			// Record layout: child flag, sibling flag, label length, padded label, subid, type,
			// access, enum flag, description flag, enums, padded description. The child subtree
			// follows, then the sibling chain.
			hasChild = (in.readInt() != 0);        // Check if there is a child
			hasSibling = (in.readInt() != 0);      // Check if there is a sibling

			length = in.readInt();                 // length of label (string)
			// Example: a length of 5 reads 5 bytes and skips 3; a length of 8 skips none.
			if (length > 0) {
			in.readFully(b, 0, length);
			label = new String(b, 0, length);		// label for this tree node

				// The length is padded to be a multiple of 4. So we will gobble up the extra bytes
			in.skipBytes((4 - length % 4) % 4);
			}		
			
           // A label containing "table" in any case gives this node and its child subtree the
           // instance "*". Siblings keep the parent's instance.
           if (label != null && label.toUpperCase().indexOf("TABLE") >= 0)
			  instance = "*";
           else
			  instance = parentInstance;
			
		   subid = in.readInt();
		
		   type = in.readInt();   				// data type for this tree node	
		   access = in.readInt();					// accessibility
		   hasEnums = (in.readInt() != 0);			// has enumerations
	       hasDescription = (in.readInt() != 0);  // if there is a description
           // A fresh UID is made on every read, so ids differ between loads of the same file.
           uid = new UID().toString();
           
		if (hasEnums) {						// if there are enums, create an arraylist 
				// to hold them
			enums = new ArrayList();

			// The flag read before each enum says whether another enum follows it. A set initial
			// flag therefore always yields at least one enum.
			while (hasEnums) {
                hasEnums = (in.readInt() != 0);
                enums.add(new NodeEnum(in));		 // add an enumeration
			}
		}

		if (hasDescription) {
            length = in.readInt();
			if (length > 0) {
			if (length > b.length) b = new byte[length];
			in.readFully(b, 0, length);
					description = new String(b, 0, length);
					// The length is padded to be a multiple of 4. So we will gobble up the extra bytes
			in.skipBytes((4 - length % 4) % 4);
				}
		}
		
		// The child must be read before the sibling because the stream holds each subtree in
		// pre-order. The child inherits this node's instance, the sibling the parent's.
		if (hasChild) 
			child = new TreeNode(in, instance);
		
		if (hasSibling) 
			sibling = new TreeNode(in, parentInstance);
			
		} catch (Exception e) {
			// On a read error the node keeps whatever fields were read before it.
			PollerManager.getManager().getDumper() .exception(new LogStackTrace(), "Error reading MIB file");
		}	
		
		/*
		 * Set This - and all children to proper oid
		 */
		
		setOid(null);    // Should set every node to proper absolute oid

		return this; 
		
	}
	
	/**
	 * Skips a length-prefixed header string, then reads the tree. Returns null when the file
	 * cannot be opened or read.
	 */
	public static TreeNode readFromFile(String filename) {
		
		TreeNode node = null;
		int length = 0;
		FileInputStream   inStream = null;
		try {
			inStream = new FileInputStream(filename);
			DataInputStream   input = new DataInputStream(inStream);		
			
			length = input.readInt();
			input.skipBytes(length);  // skip leading string
			input.skipBytes((4 - length % 4) % 4);  // and padding

			node = new TreeNode(input);
		} catch (Exception e) {
			PollerManager.getManager().getDumper().exception(new LogStackTrace(), "Error reading file stream");
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
				}
			}
		}
		return node;
	}
	
	/**
	 * Only leaf nodes print a line. Output covers this node's subtree and every later sibling with
	 * its subtree.
	 */
	public String toString() {
		
		String result = new String();
		
		if (child == null) {
			result = new StringBuffer().append(oid).append(".")
									.append(instance).append(" = ")
									.append(label).append(" (type = ").append(type)
									.append("; access = ").append(access).append(")")
									.append("\n").toString();

			result = new StringBuffer().append(result).append(description)
						.append("\n\n").toString();
		}

		if(child != null)
			result = new StringBuffer().append(result).append(child).toString();
		
		if(sibling != null)
			result = new StringBuffer().append(result).append(sibling).toString();
			
		return result;
		
	}
	
	/**
	 * Appends this node and all later siblings in order, and returns the same vector it was given.
	 */
	public Vector getSiblingChain(Vector invec) {
			invec.add(this);
			if(sibling != null) {
				sibling.getSiblingChain(invec);
	       }
					
	       return invec;
	}
	
	/**
	 * Searches this node, then its later siblings with their subtrees, then its own children.
	 * Returns the first match or null.
	 */
	public TreeNode findNodebyOID(String inoid) {
		TreeNode worknode = null;
		
		if (oid.equals(inoid))
			 return this;
		
		if (sibling != null) 
			worknode = sibling.findNodebyOID(inoid);
		
		if ((worknode == null) && (child != null))
			worknode = child.findNodebyOID(inoid);
		
		return worknode;
	}
	
	
	public TreeNode findNodebyLabel(String inlab) {
		TreeNode worknode = null;
		
		// Blank labels never match.
		if (label != null && label.trim().length() > 0 && label.equals(inlab))
			 return this;
		
		if (sibling != null) 
			worknode = sibling.findNodebyLabel(inlab);
		
		if ((worknode == null) && (child != null))
			worknode = child.findNodebyLabel(inlab);
		
		return worknode;
	}
	
	public String getLabel() {
		return label;
	}
	
	/**
	 * Adds only direct children, not deeper descendants.
	 */
	public Vector getChildChain(Vector invec) {
		if(child != null) {
			child.getSiblingChain(invec);
		}	
			return invec;
	}

	/**
	 * @return Returns the oid.
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		if (type <= 0)
			return types[0];
			
		return types[type];
	}	
	public String getInstance() {
		return instance;
	}
	public String getUID() {
		return uid;
	}
	public void setInstance(String instance) {
		this.instance = instance;
	}
}
