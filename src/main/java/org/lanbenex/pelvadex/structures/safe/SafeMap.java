package org.lanbenex.pelvadex.structures.safe;

/**
 * 
 * a safe map that throws {@link DataNotFoundException}} when the requested key
 * is not found
 * 
 */
public interface SafeMap<K, V> extends SafeClassifier<K, V, V>{

}
