/*
 * Serializes a counted id list as the count, then each id, with LibOvw.FIELD_SEP after every
 * element. A null array writes just the count. Any failure in the loop, such as count exceeding
 * the array length, becomes LibOvwException.
 */
package com.syrerio.netview.libovw;

public class OVwObjectIdList extends OVParameter {
	public int count;
	public int[] object_ids;

	public String toString() {
		return this.serializeObjectIdList();
	}
	
	public String serializeObjectIdList() {
		StringBuffer s_oil = new StringBuffer();
		s_oil.append(count);
		s_oil.append(LibOvw.FIELD_SEP);
		int i;
		
		try {
			if (object_ids != null) {
				for (i = 0; i < count; i++) {
					s_oil.append(object_ids[i]);
					s_oil.append(LibOvw.FIELD_SEP);
				}
			}
		} catch (Exception e) {
			throw new LibOvwException(12);
		}
		
		return new String(s_oil);
	}

}
