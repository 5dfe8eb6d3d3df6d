/*
 * Holds one symbol verify entry as four public int fields and renders it as a single comma
 * separated line, the form OVwSymbolVerifyList splits back into four tokens per entry.
 */
package com.syrerio.netview.libovw;

public class OVwSymbolVerify extends OVParameter {
   public int                      object_id;
   public int                      submap_id;
   public int                      symbol_id;
   public int                      verified;
   /*
    * String representation
    */

   public String toString () {
      StringBuffer symbolVerifyListString = new StringBuffer ();


      /*
       * String symbol fields
       */
      symbolVerifyListString.append(symbol_id);
      // Written as symbol_id, submap_id, object_id, verified, not declaration order; the list
      // parser reads tokens in this order.
      symbolVerifyListString.append(",");
      symbolVerifyListString.append(submap_id);
      symbolVerifyListString.append(",");
      symbolVerifyListString.append(object_id);
      symbolVerifyListString.append(",");
      symbolVerifyListString.append(verified);

      return new String(symbolVerifyListString);
   } // toString
}
