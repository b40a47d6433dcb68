/*
 * Wraps a CountDownLatch: each barrierPost counts it down once and barrierWait returns when the
 * count reaches zero, so zero parties never block.
 */
package eu.meldarex.wsd.utils;

import java.util.concurrent.CountDownLatch;

/**
 * Lets one thread wait until a number of workers have each posted that they are done.
 */
public class Barrier {

	private CountDownLatch latch;

	/**
	 * @param parties how many posts barrierWait waits for
	 */
	public Barrier(int parties) {
		latch = new CountDownLatch(parties);
	}

	/**
	 * One worker is done.
	 */
	public void barrierPost() {
		latch.countDown();
	}

	/**
	 * Blocks until every worker has posted; an interruption is printed.
	 */
	public void barrierWait() {
		try {
			// An interrupt ends the wait early, before every post, and clears the thread's
			// interrupt flag.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
