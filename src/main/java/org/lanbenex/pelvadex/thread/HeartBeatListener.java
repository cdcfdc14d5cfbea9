/*
 * Callback run once per cycle on the heartbeat thread.
 */
package org.lanbenex.pelvadex.thread;

public interface HeartBeatListener {

	public void beat();

}
