package com.syrerio.netview.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import org.apache.log4j.Category;

/**
*	ThreadPool class represents a pool of homogeneous threads.
*	The threadpool accepts a queue to be dealt with and hands it to a pool
*	of worker threads.  The queue represents work objects that are
*	of class Runnable.  The worker threads pull objects off this queue
*	and call their Thread run() method.
*
*	For an example, see tester.java in this package.
*
*/
public class ThreadPool {

    /**
     * logging category
     */
    static final Category log = Category.getInstance(ThreadPool.class.getName());

	/**
	 * Counts workers that were started and not yet reported through threadKilled. Changed only
	 * while holding this.
	 */
	private int threadsRunning;
	private int maxThreads;
	private int minThreads;
	private int blockingTimeout;
	private double loadFactor;
	/**
	 * Number of run/threadKilled calls between balance checks; the constructor sets it to 5.
	 */
	private int inertia;    // how often to check balance
	/**
	 * Incremented outside the lock by both run and threadKilled.
	 */
	private int accelerometer;
	protected BlockingFifo queue;
    private LinkedList workers;

	/**
	*	default threadpool constructor.  most inits() to sensible
	*	defaults.  min threads=0 (just spawn the ones that are
	*	needed on-demand)
	* max threads = 0, means no max.
	* blocking time = 0 (block forever for work)
	* loadfactor = 1 (1 thread for every queued object)
	*
	*/
	public ThreadPool() {
		// min 0, max 0 (no cap on growth in run), loadFactor 1, blockingTimeout 0.
		this(0,0,1,0);
	}

	/**
	*	minThreads is the number of threads to begin with (and keep in
	*	the pool); maxThreads is the max number of threads that the
	*	pool can grow to. LoadFactor is a direction to the thread pool.
	* A loadfactor of 1 means there is 1 thread for every object in the
	* work queue. As the loadfactor moves larger, you will be adding
	* fewer threads because the ratio between works and workers is
	* higher. blockingTimeout is the time a worker thread
	* will wait for an object to get on the queue before killing itself.
	*	Attempts to set a minth>maxth will throw illegalargumentexception.
	*
	* @param minThreads starting number of worker threads in the pool
	* @param maxThreads maximum number of worker threads in the pool
	* @param loadFactor loadfactor represents the ratio between the number of outstanding work entries and the number of threads.
	* @param blockingTimeout the timeout for which the threadpool worker thread will idle before it is killed
	*/
	public ThreadPool(int minThreads, int maxThreads, double loadFactor, int blockingTimeout) {

		// init parameters
		this.minThreads = minThreads;
		this.maxThreads = maxThreads;
		this.loadFactor = loadFactor;
		this.blockingTimeout = blockingTimeout;

		// check threads
		if (minThreads > maxThreads) {
            // Because the check uses the raw values, any positive minThreads with maxThreads 0
            // ("no max") throws.
            log.error("minThreads cannot be greater than maxThreads");
			throw new IllegalArgumentException("minThreads cannot be greater than maxThreads");
		}
		// These clamps change only the parameters, not the fields set above; the clamped
		// minThreads drives the spawn loop below.
		if (minThreads<0) minThreads=0;
		if (maxThreads<0) maxThreads=0;
		if (blockingTimeout<0) blockingTimeout=0;
		if (loadFactor<0) loadFactor=0;

		// make a work queue
		queue = new BlockingFifo();

        // make a list for keeping track of workers
        workers = new LinkedList();

		// spawn minThreads threads and put them in the workers list
        if (minThreads>0) {
            synchronized (this) {	
                for (int w=0;w<minThreads;w++) {
                    workers.add(factoryMethod());
                    threadsRunning++;
                }
            }
        }

		// By default a balance check happens on every fifth run or threadKilled call.
		accelerometer=0;
		inertia = 5;

	}


	/**
	*
	*	the user passes an object into the threadpool to be dealt with.
	*	we put the object in the queue, then check to see if we need to
	*	spawn more threads, by checking the ratio of threads to works.
	*	Every accelerometer times run is called, we do a balance check to
	*	make sure the number of threads is in sync with the number of
	*	works.
	*	@param task represents the work object to be dealt with by the
	* worker threads. The object must implement the Runnable interface before
	* it is given a worker thread to work with.
	*/
	public void run(Object task){

		double ratio=0;

		// if not given something to do, log it as an error.
		if (task==null || !(task instanceof Runnable)) {
			// Null or non-Runnable tasks are rejected before anything is queued.
			log.error("Object passed to run must implement Runnable interface");
			throw new IllegalArgumentException("Object passed to run must implement Runnable interface");
		}

		// add the task to the queue
		queue.queue(task);

		// add more threads if needed.
		synchronized(this) {

			// how many threads relative to number of works in the queue
			if (threadsRunning>0) ratio=queue.size()/threadsRunning;

			// Grows by at most one worker per call. The ratio uses integer division: 7 queued over
			// 2 threads gives 3, not 3.5. With loadFactor 5, 12 queued over 2 threads gives 6 and
			// spawns one more, unless maxThreads is reached (0 means no cap).
			if ( threadsRunning==0 || (ratio>loadFactor && (threadsRunning<maxThreads || maxThreads==0))) {
				workers.add(factoryMethod());
				threadsRunning++;
			}

		}

		// The counter is shared with threadKilled, so deaths also bring the next balance check
		// closer.
		accelerometer++;

		if (accelerometer>=inertia) {
			accelerometer=0;
			loadBallance();
		}

	}

	/**
	*	factoryMethod() is called to spawn a new worker thread.
	*
	*/
	protected WorkerThread factoryMethod() {
		WorkerThread thesethreads = null;
		// The worker is started before the caller adds it to the list and counts it.
		thesethreads = new WorkerThread(this, queue);
		thesethreads.setBlockTime(blockingTimeout);
		thesethreads.start();
		return thesethreads;
	}

	/**
	*	threadKilled() is called by WorkerThread when it shuts down.
	*	We adjust the thread control variables, and also update the
	*	workers list, removing that thread object from the list.
	*
	*	@param thisthread the worker thread that just died
	*/
	protected void threadKilled(WorkerThread thisthread) {

		synchronized(this) {

			// remove the thread from the list
			WorkerThread twt=null;
			// Decremented even when the thread is not found in the list.
			threadsRunning--;

            Iterator i = workers.iterator();
            while (i.hasNext()) {
                // find the thread whose reference matches the dying thread.
                try {
                    twt = (WorkerThread) i.next();
                } catch (NoSuchElementException ex) {
                }
                // Matches by reference; every matching entry is removed.
                if (twt==thisthread) {
                    try {
                        i.remove();
                    } catch (Exception ex) {
                        log.error("threadKilled() remove matched numthreads="+getRunningThreads()+" caught:"+ex);
                    }
                }
            }
        }

		accelerometer++;
		if (accelerometer>=inertia) {
			accelerometer=0;
			loadBallance();
		}

	}


	/**
	*
	*	for cleaning up all resources in the threadpool. Shutdown all the workerthreads.
	*
	*/
	public void shutDown() {
		WorkerThread twt = null;

		synchronized(this) {

            Iterator i = workers.iterator();
            while (i.hasNext()) {
                try {
                    twt = (WorkerThread) i.next();
                } catch (NoSuchElementException ex) {
                    log.error("shutdown() dealt with:"+ex);
                    continue;
                }
                // Only asks each worker to stop. This method neither waits nor clears the list;
                // entries leave the list through threadKilled.
                twt.pleaseDie();
            }
		}

	}

	/**
	*	adjust maximum number of threads that the pool will accept.
	*	If new max is less than current number of threads in the pool,
	*	then send the threads 'kill-yourself' notices.
	*	It's just a gentle nudge.
	*
	*	@param max the maximum number of threads allowed in the threadpool.
	*/
	public void setMaxThreads(int max) {

		// Written outside the lock.
		maxThreads=max;

		synchronized(this) {
			if (getRunningThreads()>max) {

				// send nudges to the ones (hopefully) not doing work
				WorkerThread twt=null;
				// threadKilled needs the same lock, so the count cannot change during this loop.
				// For example, 8 running with max 5 nudges the first 3 in the list, which are the
				// oldest entries.
				for (int l=0;l<getRunningThreads()-max;l++) {
					try {
						twt = (WorkerThread) workers.get(l);
					} catch(IndexOutOfBoundsException ex) {
						log.error("setnumberthreads() caught:"+ex);
						break;
					}
					twt.pleaseDie();	// tell it to die

					// worker thread takes care of remove itself from list, all we have to do is tell it to die.
				}

			}
		}

	}


	/**
	*	return maximum number of threads allowed in the pool
	*	note, this is a hint, the actual number of threads running might
	*	be different, because the loadballancer runs on a separate time-line.
	*	@returns int representing the max supported number of worker threads.
	*/
	public int getMaxThreads() {

		return maxThreads;

	}


	/**
	*	adjust minimum number of threads that the pool will retain.
	*	If new min is more than current number of threads in the
	*	queue, then spawn a bunch of new ones.
	*	@param min allowable minimum number of running worker threads.
	*/
	public void setMinThreads(int min) {

		minThreads=min;

		synchronized(this) {
			if (getRunningThreads()<min) {
				// For example, 2 running with min 5 starts 3 new workers.
				int missing=min-getRunningThreads();
				for (int l=0;l<missing;l++) {
                    workers.add(factoryMethod());
					threadsRunning++;
				}
			}
		}

	}


	/**
	* get the minimum number of threads to keep in the pool
	* @returns int min number of threads to keep in the pool
	*/
	public int getMinThreads() {

		return minThreads;

	}


	/**
	*	set the load factor between threads and works in the queue.
	*	A higher number means that fewer threads are needed but
	*	we still need to spawn new threads to keep up with the number
	* of works that might be pending.
	* call loadballance to adjust the thread count accordingly.
	*
	*	@param load int which indicates the relative number of works
	*	to sustain for every thread in the cluster.
	*
	*/
	public void setLoadFactor(int load) {

		double ratio=0;
		loadFactor=load;
		loadBallance();

	}



	/**
	*
	* set the inertia to control how often the loadballance check
	* gets done (like an accelerometer)
	* @param inertia int representing number of frames to skip in between loadballance checks.
	*
	*/
	public void setInertia(int inertia) {

		this.inertia=inertia;

	}


	/**
	*	get the inertia factor from the threadpool
	*	@returns number of run() cycles to skip between loadballance checks.
	*/
	public int getInertia() {

		return inertia;

	}

	/**
	*
	*	perform the ratio check.  If number of threads is out of line with
	*	the size of the queue, correct the situation, spawn or kill
	*	threads as needed.
	*
	*/
	private void loadBallance() {

		WorkerThread twt=null;
		int numberkill=0;
		double ratio=0, ideal=0;
		int threadstochange;
		int gonnabe;

		synchronized(this) {

			int runtheads = getRunningThreads();
			// A count of zero or less skips balancing; run() spawns the first worker on its own.
			if (runtheads<= 0) return; // either no running threads, or going away.

			ratio=(double)queue.size()/(double)runtheads;

			// a non-positive load factor disables balancing
			if (loadFactor<=0) return;

			// given the size of the queue, consider how many threads we would like to have
			ideal=(double)queue.size()/(double)loadFactor;

			// if we don't need any, exit loadballance, leave the current threadpool alone
			if ((int)ideal==0) return;

			// if ideal is more than runtheads, we need to spawn more.  if less, we need to kill some.
			threadstochange=(int)ideal-runtheads;

			if (threadstochange>0) {

				// With maxThreads 0 this always returns, so in that case only run() grows the
				// pool.
				if (runtheads>=getMaxThreads()) return;	// we are at max, nothing good can come of this, go away

				if (runtheads+threadstochange>getMaxThreads()) threadstochange=getMaxThreads()-runtheads;

				for (int spawnit=0;spawnit<threadstochange;spawnit++) {
					twt=factoryMethod();
                    workers.add(twt);
					threadsRunning++;
				}

			} else if (threadstochange<0) {

				if (runtheads<=getMinThreads()) return;

				// kill the surplus threads, but keep at least minThreads
				numberkill=(threadstochange)*-1;
				// For example, 10 running with an ideal of 2 and minThreads 4 kills 6 workers, not
				// 8.
				if (runtheads+threadstochange<getMinThreads()) numberkill=runtheads-getMinThreads();

				for (int l=0;l<numberkill;l++) {

					try {
						// Nudges the oldest list entries first.
						twt = (WorkerThread) workers.get(l);
					} catch(IndexOutOfBoundsException ex) {
						log.error("caught:"+ex);
						break;
					}
					twt.pleaseDie();	// tell it to die

					// worker thread takes care of remove itself from list, all we have to do is tell it to die.
				}
			}
		}

	}


	/**
	*
	*	return current loadfactor
	*	@returns current loadfactor (work objects:threads)
	*
	*/
	public double getLoadFactor() {

		return loadFactor;

	}


	/**
	*
	*	get a count of the number of threads currently running in the pool
	*	@returns number of currently active working threads
	*
	*/
	public int getRunningThreads() {

		return threadsRunning;

	}



	public static void main(String args[]) {

		// Demo setup: min 1, max 20, loadFactor 5, timeout 100; it queues 100 tasks and then
		// sleeps 240 seconds before shutting down.
		ThreadPool pool = new ThreadPool(1,20,5,100);

		for (int l=0;l<100;l++) {
			pool.run(new tester("thread"+Integer.toString(l),l*100));
		}

		try {
			Thread.currentThread().sleep(240000);
		} catch(Exception ex) {
			System.err.println("caught exception in sleep");
		}

		pool.shutDown();

	}
}
