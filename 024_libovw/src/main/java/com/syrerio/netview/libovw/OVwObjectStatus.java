/*
 * Serializes an object's id, status and error in that order, separated by LibOvw.FIELD_SEP.
 */
package com.syrerio.netview.libovw;

public class OVwObjectStatus extends OVParameter {
	public int object_id;
	public int status;
	public int error;
	
	public String toString() {
		StringBuffer s_os = new StringBuffer();
		
		s_os.append(object_id);
		s_os.append(LibOvw.FIELD_SEP);
		s_os.append(status);
		s_os.append(LibOvw.FIELD_SEP);
		s_os.append(error);
		
		return new String(s_os);
	}
}
