/*
 * Converts between JSON text and Java values with Gson, reading JSON objects from a string or a
 * file into a string-keyed map and writing maps or any object back out as JSON. Each method builds
 * its own Gson instance, so the methods share no state.
 */
package org.lanbenex.pelvadex.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonTools {

   public static String toJson(Map<String, Object> message) {
      Gson gson = new Gson();
      return gson.toJson(message);
   }

   public static Map<String, Object> toMap(String json) {
      Gson gson = new Gson();
      // The anonymous TypeToken subclass keeps the generic Map<String, Object> type, which a plain
      // Map.class would lose, so Gson builds a map whose JSON numbers come back as Double.
      Type type = new TypeToken<Map<String, Object>>() {
      }.getType();
      return gson.fromJson(json, type);
   }

   public static Map<String, Object> toMap(File file) throws IOException {
      Gson gson = new Gson();
      Type type = new TypeToken<Map<String, Object>>() {
      }.getType();
      // Try-with-resources closes the reader even when parsing throws; the file is read with the
      // platform default charset.
      try (FileReader reader = new FileReader(file)) {
         return gson.fromJson(reader, type);
      }
   }

   public static String toString(Object object) {
      Gson gson = new Gson();
      return gson.toJson(object);
   }
}
