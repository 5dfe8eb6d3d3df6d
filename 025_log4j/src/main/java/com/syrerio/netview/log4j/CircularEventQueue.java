package com.syrerio.netview.log4j;

import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Fixed-size ring buffer of events. When it is full, adding a new event overwrites the oldest one
 * rather than blocking or rejecting it.
 */
public class CircularEventQueue {

	// the default queue capacity
	public final static int DEFAULT_QUEUE_CAPACITY = 10000;

	// the number of elements in the queue
	protected int queueCount = 0;

	// the maximum allowable size of the queue
	protected int capacity;

	// the head of the queue
	private int head = 0;

	// the tail of the queue
	private int tail = 0;

	// the storage in which the queue resides
	private LoggingEvent[] queue = null;

	/**
	 * Constructor
	 *
	 * The capacity of this queue will be DEFAULT_QUEUE_CAPACITY
	 */
	public CircularEventQueue() {
		this(DEFAULT_QUEUE_CAPACITY);
	}

	/**
	 * Constructor
	 *
	 * @param capacity the maximum capacity of this queue
	 * @throws IllegalArgumentException if capacity is less than 1
	 */
	public CircularEventQueue(int capacity) throws IllegalArgumentException {
		// Checked here so the array is never built with a size below 1. setCapacity only logs such
		// a value and does not throw.
		if (capacity < 1) { throw new IllegalArgumentException("ERR_QUEUE_SIZE"+new Integer(capacity)); }
		setCapacity(capacity);
		queue = new LoggingEvent[capacity];
	}

	/**
	 * Retrieve the current count of elements in this queue
	 *
	 * @return the number of elements that the queue contains if this is > 0;
	 * 		   0, otherwise
	 */
	synchronized public int getQueueCount() { return queueCount; }

	/**
	 * Retrieve the capacity of this queue
	 *
	 * @return the maximum number of elements that the queue may contain
	 */
	public int getCapacity() {
		return capacity;
	}

	/**
	 * Set the capacity of this queue
	 *
	 * @param capacity the maximum number of elements that the queue may
	 * 				   contain
	 */
	synchronized public void setCapacity(int capacity) {
		if (capacity >= 1) {
			if (queue != null) {
				// Keep the newest events, oldest first, in a new array of the new size.
				LoggingEvent[] resized = new LoggingEvent[capacity];
				int count = Math.min(queueCount, capacity);
				int skip = queueCount - count;
				for (int i = 0; i < count; i++) { resized[i] = queue[(head+skip+i)%this.capacity]; }
				queue = resized;
				head = 0;
				tail = count%capacity;
				queueCount = count;
			}
			this.capacity = capacity;
		}
		else { LogLog.error("ERR_NULL_PARM: "+getClass().getName()+".setCapacity"); }
	}

	/**
	 * Add a LoggingEvent object to this queue
	 *
	 * If possible, the object is appended to the tail of the queue.
	 * If the queue is full and a new object is added, the oldest
	 * element in the queue will be overwritten.
	 *
	 * @param o LoggingEvent object to be appended to the tail of the queue
	 */
	synchronized public void enqueue(LoggingEvent o) {
		// Null events are dropped, so a null from first() or dequeue() always means the queue is
		// empty.
		if (o != null) {
			queue[tail] = o;
			if (queueCount < capacity) { queueCount++; }
			// A full queue has tail == head, so the write above replaced the oldest event and head
			// moves to the next oldest. Capacity 3, fourth add: slot 0 is overwritten and head and
			// tail both become 1.
			if (tail == head && queueCount == capacity) { head = (head+1)%capacity; }
			tail = (tail+1)%capacity;
		}
	}

	/**
	 * Remove a LoggingEvent object from the head of this queue
	 *
	 * @return the object at the head of the queue, or null if the queue is empty
	 */
	synchronized public LoggingEvent dequeue() {
		LoggingEvent removed = first();
		if (removed != null) {
			// Clears the slot so the removed event is not kept reachable from the array.
			queue[head] = null;
			head = (head+1)%capacity;
			queueCount--;
		}
		return removed;
	}

	/**
	 * Retrieve a LoggingEvent object from the head of this queue without
	 * removing it
	 *
	 * @return the object at the head of the queue, or null if the queue is empty
	 */
	synchronized public LoggingEvent first() {
		LoggingEvent first = null;
		if (queueCount != 0) { first = queue[head]; }
		return first;
	}
}
