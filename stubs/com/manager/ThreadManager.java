// Stand-in for the camera SDK's com.manager.ThreadManager (not served by any registry): two shared thread pools.
package com.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
	private static final AtomicInteger COUNT = new AtomicInteger();
	private static final ThreadFactory FACTORY = new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ThreadManager-" + COUNT.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	};
	private static final ExecutorService POOL = Executors.newFixedThreadPool(4, FACTORY);
	private static final ExecutorService CACHED = Executors.newCachedThreadPool(FACTORY);

	/** A fixed pool of four threads. */
	public static ExecutorService getThreadPool() {
		return POOL;
	}

	/** A pool that grows with the work, for long or blocking tasks. */
	public static ExecutorService getCachThreadPool() {
		return CACHED;
	}
}
