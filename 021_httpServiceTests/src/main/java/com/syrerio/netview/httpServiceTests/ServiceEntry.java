/*
 * Holds the name of a header field and the values to match against it, and renders both as two
 * lines of text, with entry and exit traced through a logger built from this class.
 */
package com.syrerio.netview.httpServiceTests;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

class ServiceEntry {

   /**
    * When this runs, serviceEntryClass is still null, so loadClass resolves the class by name and
    * the result is cached in that field.
    */
   static final NvLogger LOG = new NvLogger(ServiceEntry.serviceEntryClass == null ? (ServiceEntry.serviceEntryClass = loadClass("com.syrerio.netview.httpServiceTests.ServiceEntry")) : ServiceEntry.serviceEntryClass);

   String headerField = null;
   String[] matchValues = null;

   // Class reference cached after being resolved by name
   static Class serviceEntryClass;
   static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (java.lang.ClassNotFoundException e) {
        throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
   }

   public String toString () {
     NvTrace trace = new NvTrace("toString");
     LOG.entry(trace);

     StringBuffer bufld = new StringBuffer();

     bufld.append("headerField=").append(headerField).append("\n");
     bufld.append("matchValues=");

     // A null array appends the text "null".
     if (matchValues == null) {
        bufld.append(matchValues);
     } else {
       for (int i = 0 ; i < matchValues.length ; i++) {
        bufld.append(matchValues[i]);
        // Commas go only between elements, so {"a","b"} gives "a,b" and an empty array adds
        // nothing.
        if (i != matchValues.length - 1)
          bufld.append(",");
       }
     }
     LOG.exit(trace);
     return bufld.toString();
   }
}
