/*
 * Holds a single opaque state object, null until setState is called.
 */
package com.syrerio.netview.securityconsole.server;

class Memento
{

   private Object state = null;

   Object getState()
   {
	  return state;
   }

   void setState(Object newState)
   {
	  state = newState;
   }

}
