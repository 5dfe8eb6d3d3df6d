package com.syrerio.netview.libovw;

import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class OVwSymbolVerifyList extends OVParameter {
   static Category cat = Category.getInstance(OVwSymbolVerifyList.class.getName());

   public int                      count;
   OVwSymbolVerify symbols[];

   /*
    * String representation
    */
   public String toString () {
      StringBuffer symbolListString = new StringBuffer ();

      symbolListString.append(count);
      // count, not symbols.length, bounds the loop; when count is zero or negative, symbols stays
      // null and only the count is written.
      for (int cnt=0; cnt < count; cnt++) {
         symbolListString.append(",");
         symbolListString.append(symbols[cnt]);
      }

      return new String(symbolListString);
   } // toString


   /**
    * Reconstruct a symbol verify list from a string representation of a list.
    * Each entry is read as symbol_id, submap_id, object_id, verified, the order toString writes.
    * @param inString the comma separated string representation of the list
    * @return OVwSymbolVerifyList
    */

   public static OVwSymbolVerifyList reconstructSymbolVerifyList(String inString) {

      OVwSymbolVerifyList rtn = new OVwSymbolVerifyList();
      try {
         // Empty fields between commas are skipped. Null or empty input is logged and gives count
         // 0 with no entries.
         StringTokenizer st = new StringTokenizer(inString,",");
         rtn.count = Integer.parseInt(st.nextToken().trim());
         if (rtn.count>0) {
            rtn.symbols = new OVwSymbolVerify[rtn.count];
            for(int i=0;i<rtn.count;i++) {
               rtn.symbols[i] = new OVwSymbolVerify();
               rtn.symbols[i].symbol_id = Integer.parseInt(st.nextToken().trim());
               rtn.symbols[i].submap_id = Integer.parseInt(st.nextToken().trim());
               rtn.symbols[i].object_id = Integer.parseInt(st.nextToken().trim());
               rtn.symbols[i].verified = Integer.parseInt(st.nextToken().trim());
            }
         }
      } catch (Exception ex) {
         // On short or non-numeric input, count keeps its parsed value and later entries stay
         // null.
         cat.error("reconstructSymbolVerifyList caught exception "+ex);
      }
      return rtn;
   }



}
