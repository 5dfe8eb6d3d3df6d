/*
 * Holds a counted array of strings and renders it as comma separated text.
 */
package com.syrerio.netview.libovw;

public class StringVectorParm extends OVParameter {
   public int                      count;
   public String                   strings[];

   /*
    * String representation
    */
   public String toString () {
      StringBuffer stringList = new StringBuffer ();

      stringList.append(count);
      // Loops to count, not the array length; for example, count 2 with strings a and b gives
      // 2,a,b.
      for (int cnt=0; cnt < count; cnt++) {
         stringList.append(",");
         stringList.append(strings[cnt]);
      }

      return new String(stringList);
   } // toString
}
