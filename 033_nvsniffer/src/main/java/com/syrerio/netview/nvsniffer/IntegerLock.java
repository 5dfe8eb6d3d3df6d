/*
 * Keeps one int and changes or reads it only between getLock() and releaseLock() on its own
 * ObjectLock, so getValue, setValue, increment and decrement each run as one step.
 */
package com.syrerio.netview.nvsniffer;

public class IntegerLock
{
    private int value;  // The protected integer quantity
    private ObjectLock lock = new ObjectLock();

    public IntegerLock(int initialValue)
    {
        value = initialValue;
    }

    public void decrement()
    { lock.getLock(); value--; lock.releaseLock(); }

    public int getValue()
    { int v;
      lock.getLock(); v = value; lock.releaseLock(); return v;
    }

    public void increment()
    { lock.getLock(); value++; lock.releaseLock(); }

    public void setValue(int v)
    { lock.getLock(); value = v; lock.releaseLock(); }

    public String toString()
    {
        System.out.println("Integer value is currently: " +
                           Integer.toString(value));
        return Integer.toString(value);
    }
}
