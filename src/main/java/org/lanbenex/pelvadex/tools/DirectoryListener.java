/*
 * Polls a directory on a background thread: after each sleep it hands every file there to each
 * observer, then deletes it. Log messages come from a resource bundle named after the class,
 * loaded in the constructor before the directory is created, so that step's log lines already use
 * them. The loop runs until the thread is interrupted.
 */
package org.lanbenex.pelvadex.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DirectoryListener extends Thread {

	private List<Observer> observers;

	private File directory;

	private long sleep;

	private String createdString;

	private String notCreatedString;

	private String startingString;

	public DirectoryListener(String path, long sleep) {
		// Must come before createDirectory, which logs the translated strings.
		initLocale();
		this.observers = new ArrayList<Observer>();
		this.createDirectory(path);
		this.sleep = sleep;
	}

	private void initLocale() {
		MessageCatalog catalog = new MessageCatalog();
		catalog.loadCatalog(getClass().getName());
		this.createdString = catalog.translate("created"); 
		this.notCreatedString = catalog.translate("not_created");
		this.startingString = catalog.translate("starting");		
	}

	public void createDirectory(String path) {
		Logger logger = Logger.getLogger(getClass().getName());
		this.directory = new File(path);
		if(!directory.exists()){
			if(directory.mkdirs()){
				logger.info(createdString + path);
			}else{
				logger.log(Level.SEVERE, notCreatedString + path);
			}
		}
	}

	public void addObserver(Observer observer){
		observers.add(observer);
	}

	public synchronized void start(){
		Logger logger = Logger.getLogger(getClass().getName());
		logger.info(startingString + directory.getName());
		super.start();
	}

	public void run() {
		while(true){
			try {
				sleep(sleep);
				// Sleeps before the first scan, so files already present wait one full period.
				getFilesContent();
			} catch (InterruptedException exc) {
				Logger logger = Logger.getLogger(getClass().getName());
				logger.log(Level.SEVERE, exc.getMessage());
				Thread.currentThread().interrupt();
				break;
			}
		}
	}

	private boolean getFilesContent() {
		Logger logger = Logger.getLogger(getClass().getName());
		boolean ok = true;
		for(File file : directory.listFiles() ){
			logger.log(Level.INFO, file.toString());
			try {
				notifyObserver(file);
				// Every file is deleted even after a failed delete; an IOException leaves the file.
				ok = file.delete() && ok;
			} catch (IOException exc) {
				// Reached when opening the file for an observer fails, e.g. for a subdirectory;
				// the entry stays and is offered again on the next scan.
				logger.log(Level.SEVERE, exc.getMessage());
			}
		}
		return ok;
	}

	private void notifyObserver(File file) throws IOException {
		Logger logger = Logger.getLogger(getClass().getName());
		logger.info("notify observers");
		// Each observer reads the whole file from its own stream, closed even if the observer throws.
		for(Observer observer : observers ){
			try (InputStream inputStream = new FileInputStream(file)) {
				observer.notify(inputStream);
			}
		}
	}

}
