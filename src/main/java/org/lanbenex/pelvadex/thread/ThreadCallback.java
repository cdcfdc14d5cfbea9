/*
 * Callback contract of three calls: start with a total count, next, and finish.
 */
package org.lanbenex.pelvadex.thread;

public interface ThreadCallback {

	public void start(int totalCount);
	
	public void next();
	
	public void finish();
	
}
