package com.syrerio.netview.log4j;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Holds appended events in a CircularEventQueue in memory.
 */
public abstract class MemoryAppender
  extends AppenderSkeleton
{
  protected transient CircularEventQueue queue = 
    new CircularEventQueue();

  private int queueCapacity;

  /**
   * Adds a <code>LoggingEvent</code> to the queue.
  **/
  public void append(LoggingEvent event)
  {
    LogLog.debug("in MemoryAppender append");
    // Null events are dropped.
    if (event != null)
      queue.enqueue(event);
  }

  /**
   * Shut down the <code>MemoryAppender</code>.
  **/
  public synchronized void close()
  {
    LogLog.debug("in MemoryAppender close");
    reset();
  }

  /**
   * Reset the <code>MemoryAppender</code>.
   */
  protected synchronized void reset()
  {
    LogLog.debug("in MemoryAppender reset");
    while (queue.getQueueCount() > 0)
        queue.dequeue();
  }

  /**
   * Get current number of queued events.
   */
  public int getQueueCount()
  {
    return queue.getQueueCount();
  }

  /**
   * Get current queue capacity.
   */
  public int getQueueCapacity()
  {
    return queue.getCapacity();
  }

  /**
   * Set the capacity of this appender's queue.
   *
   * If the capacity is changed all queued items are flushed.
   *
   * @param   capacity    The desired capacity.
   */
  public synchronized void setQueueCapacity(int capacity)
  {
    // Capacities below 1 are rejected and leave the queue as it is. Any accepted value, even the
    // current one, first discards all queued events.
    if (capacity >= 1) {
      reset();
      queue.setCapacity(capacity);
    }
    else {
      LogLog.error("Tried to set bad parameter: " + 
        new Integer(capacity) + " in " + this.getClass().getName() +
        ".setQueueCapacity");
    }
  }
}
