/*
 * Keeps serializable values in a bounded in-memory map, backed by one file per key in a directory.
 * put stores the value in memory and writes its file; get reads memory first and falls back to
 * deserializing the key's file, returning null when there is none. Memory eviction drops the entry
 * with the oldest put timestamp, tracked in a TreeMap from timestamp to key. Failures to save or
 * load show a Swing dialog instead of throwing.
 */
package org.lanbenex.pelvadex.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

public class Cache<K,D extends Serializable> {

	private static final String NOT_A_DIRECTORY = "non \u00e8 una directory";

	private static final String SAVE_IMPOSSIBLE = "Impossibile salvare il file";

	private static final String LOAD_IMPOSSIBLE = "Impossibile caricare il file";

	private Map<K,D> memoryCache;

	/**
	 * Orders keys by put time, oldest first, holding one distinct timestamp per key in
	 * memoryCache.
	 */
	private TreeMap<Long, K> dates;

	private int maxSize;

	private File directory;

	public Cache(File directory, int maxSize) {
		this.directory = directory;
		if(!this.directory.exists()){
			this.directory.mkdirs();
		}
		// Only shows a dialog; construction goes on regardless.
		if(!this.directory.isDirectory()){
			JOptionPane.showMessageDialog(null,
					directory.getName() + " " + NOT_A_DIRECTORY);
		}
		this.maxSize = maxSize;
		this.memoryCache = new HashMap<K,D>();
		this.dates = new TreeMap<Long,K>();
	}
	
	public synchronized void put(K key, D data){
		memoryPut(key, data);
		save(key, data);
	}
	
	public synchronized D get(K key){
		D data = memoryCache.get(key);
		if(data == null){
			// A value loaded from its file is not put back into memory.
			data = load(key);
		}
		return data;
	}
	
	/**
	 * Evicts least recently put entries first, before adding, so the map can end at maxSize+1
	 * entries.
	 */
	public synchronized void memoryPut(K key, D data){
		while(memoryCache.size() > maxSize){
			Long removeDate = dates.firstKey();
			K removeKey = dates.get(removeDate);
			memoryCache.remove(removeKey);
			dates.remove(removeDate);
		}
		memoryCache.put(key, data);
		long time = new Date().getTime();
		Long date = time;
		// first free timestamp not earlier than now
		while(dates.get(date) != null){
			// With 500 already taken, the first pass sets date to 500 again and time to 501, and
			// the second pass sets date to 501.
			date = time++;
		}
		// A key put again drops its earlier timestamp, so eviction follows its latest put.
		dates.values().remove(key);
		dates.put(date, key);
	}

	private void save(K key, D data) {
		if(directory != null){
			try {
				File saveFile = getFile(key);
				try(
					FileOutputStream fos = new FileOutputStream(saveFile);
					ObjectOutputStream oos = new ObjectOutputStream(fos);
				) {
					oos.writeObject(data);
				} 
			} catch (IOException exception) {
				showMessage(key, exception, SAVE_IMPOSSIBLE);
			}
		}
	}

	private void showMessage(K key, Exception exception, String message) {
		JOptionPane.showMessageDialog(null, message + " " + key + "(" + exception.getMessage() + ")");
	}

	private File getFile(K key) throws UnsupportedEncodingException {
		// URL-encodes the key's toString in UTF-8 so it forms a single file name, e.g. a/b becomes
		// a%2Fb.
		return new File(directory, URLEncoder.encode(key.toString(), "utf-8"));
	}

	@SuppressWarnings("unchecked")
	private D load(K key) {
		D data = null;
		try {
			File saveFile = getFile(key);
			if(saveFile.exists()){
				try( 
					FileInputStream fis = new FileInputStream(saveFile);
					ObjectInputStream ois = new ObjectInputStream(fis);
					){
					data = (D) ois.readObject();
				}
			}
		}
		catch(Exception exception){
			showMessage(key, exception, LOAD_IMPOSSIBLE);
		}
		return data;
	}

}
