package com.syrerio.netview.nvsniffer;

// class:  ObjectLock

public class ObjectLock
{
   // inUse:  TRUE if object lock is being used, FALSE otherwise
   private boolean inUse;

   // constructor
   public ObjectLock()
   { 
      inUse = false;
   }  // end of default constructor

   // getLock:  wait until the lock is free, then take it
   public synchronized void getLock()
   {
      // The loop rechecks after each wakeup, because notifyAll wakes every waiter but only one of
      // them can take the lock.
      while (inUse)
      {
         try
         {
            // this method causes the current thread to wait until 
            // another thread invokes the notify() method or the notifyAll() method 
            // for this object
            wait();
         } catch (InterruptedException e)
         {
            // An interrupt is logged and the thread waits again, so getLock only returns once it
            // holds the lock.
            System.err.println("EXCEPTION trying to grab lock; got: " + e.toString());
         }
      }
      // The lock is not tied to a thread, so any thread may release it.
      inUse = true;
   }

   // releaseLock:  release a ObjectLock object.
   public synchronized void releaseLock()
   {
      // notifyAll wakes the getLock waiters and the waitForRelease waiters together.
      inUse = false;

      // once release of object lock is complete, all waiting threads must be told to proceed
      try
      {
         // this method wakes up all threads that are waiting on this object's monitor -- here,
         // all other threads that are waiting to grab the lock in order to access the 
         // object locked by this.
         notifyAll();
      } catch (IllegalMonitorStateException e)
      {
         System.err.println("EXCEPTION trying to notify next waiting thread; got: " + 
                            e.toString());
      }
   }

   // toString:  used only for diagnostics
   public String toString()
   {
      return (inUse ? "object is currently LOCKED." : "object is currently UNLOCKED.");
   }

   // waitForRelease:  this method not only tests to see if the ObjectLock is locked,
   //                  but it waits, if necessary (by looping until not locked
   //                  and in the process sleeping with wait() in between tests),
   //                  for the object to be freed. No object is returned -- this
   //                  is simply a 'stop here till I release you' routine.
   public synchronized void waitForRelease()
   {
      // Returns without taking the lock, so a getLock caller may take it before this thread goes
      // on.
      while (inUse)
      {
         try
         {
            // this method causes the current thread to wait until 
            // another thread invokes the notify() method or the notifyAll() method 
            // for this object
            wait();
         } catch (InterruptedException e)
         {
            System.err.println("EXCEPTION trying to grab lock; got: " + e.toString());
         }
      }
   }

}  // end of ObjectLock class
