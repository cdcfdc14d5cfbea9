/*
 * Runs a background thread that, while active, calls each registered listener's beat in list order
 * and then sleeps the given milliseconds. An exception from one listener is logged and the others
 * still run in that cycle. Add listeners before start, since the heartbeat thread reads the list
 * without locking. finish clears the flag, interrupts the sleep and blocks until the thread has
 * died.
 */
package org.lanbenex.pelvadex.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class HeartBeat extends Thread {

	private List<HeartBeatListener> listeners ;
	
	private long milliseconds;
	
	private volatile boolean active;

	public HeartBeat(long milliseconds) {
		this.milliseconds = milliseconds;
		active = false;
		this.listeners = new ArrayList<HeartBeatListener>();
	}
	
	public void addListener(HeartBeatListener listener){
        listeners.add(listener);
	}

	public synchronized void start(){
		Logger logger = Logger.getLogger(getClass().getName());
		logger.info("heartbeat starting");
		// Set before super.start so the new thread's first check of active sees true.
		active = true;
		super.start();
		logger.info("heartbeat started");
	}
	
	public void run() {
		Logger logger = Logger.getLogger(getClass().getName());
		while (active) {
			logger.info("heartbeat beat start");
			for (HeartBeatListener listener : listeners) {
				try {
					listener.beat();
					logger.info("heartbeat beat ok: " + listener.getClass().getSimpleName());
				} catch(Exception exc) {
					logger.severe("heartbeat beat ERROR: " + listener.getClass().getSimpleName()
							+ "(" + exc.toString() + ")");
				}
			}
			logger.info("heartbeat beat end");
			try {
				sleep(milliseconds);
			} catch(Exception exc) {
				// An interrupt, as sent by finish, ends the loop; the interrupt status is then
				// restored.
				active = false;
				logger.info("heartbeat beat sleep exception: " + exc.getMessage());
				Thread.currentThread().interrupt();
			}
		}
	}
	
	public void finish(){
		Logger logger = Logger.getLogger(getClass().getName());
		logger.info("heartbeat finishing");
		active = false;
		// Wakes run from its sleep so it stops without waiting out the full period.
		interrupt();
    	// Polls once a second until the heartbeat thread is no longer alive.
    	while(true){
    		try {
				sleep(1000L);
			} catch (Exception e) {
				logger.info("heartbeat beat finish sleep exception: " + e.getMessage());
				Thread.currentThread().interrupt();
			}
    		if(!isAlive()) {
    			break;
    		}else{
    			logger.info("heartbeat still alive");
    		}
		}
    	logger.info("heartbeat finished");
	}
	
}
