package org.lanbenex.pelvadex.structures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lanbenex.pelvadex.arrays.Condition;
import org.lanbenex.pelvadex.db.DataNotFoundException;
import org.lanbenex.pelvadex.structures.extractors.EntryExtractor;
import org.lanbenex.pelvadex.structures.extractors.KeyExtractor;
import org.lanbenex.pelvadex.structures.extractors.KeyRecordExtractor;

/**
 * Gestisce e controlla il funzionamento degli helper di gestione
 * delle strutture dati.
 * 
 * 
 */
public class StructuresHelper {

    /**
     * Disabilito il costruttore standard
     */
    private StructuresHelper() {

    }

    /**
     * Ritorna l`oggetto se trovato oppure lo crea con il default handler. <br/>
     * Da usare quando non e` importante sapere se l`oggetto e` stato ottenuto o
     * costruito.
     * 
     * @param <T>
     *            il tipo di oggetto.
     * @param mnemonic
     *            la chiave.
     * @param map
     *            la mappa.
     * @param typeClass
     *            classe da utilizzare.
     * @return l`oggetto richiesto.
     */
    public static <K, T> T getOrCreate(final K mnemonic, final Map<K, T> map, final Class<? extends T> typeClass) {
        MapXHandler<K, T, Map<K, T>> handler = new DefaultMapXHandler<K, T>(typeClass);
        return getOrCreate(mnemonic, map, handler);
    }

    /**
     * Ritorna l`oggetto se trovato oppure lo crea. <br/>
     * Da usare quando non e` importante sapere se l`oggetto e` stato ottenuto o
     * costruito.
     * 
     * @param mnemonic
     *            la chiave.
     * @param map
     *            la mappa.
     * @return l`oggetto richiesto.
     */
    private static <K, T> T getOrCreate(final K mnemonic, final Map<K, T> map, final MapXHandler<K, T, Map<K, T>> handler) {
        // Absent and null-valued entries both lead to a new object that overwrites the entry.
        T object = handler.get(mnemonic, map);

        if (object == null) {
            // The default handler never returns null here: it returns an instance or throws.
            object = handler.create(mnemonic);
            map.put(mnemonic, object);
        }

        return object;
    }

    /**
     * Preleva l`elemento tramite il mnemonico dato.
     * 
     * @param <T>
     *            tipologia dell`oggetto.
     * @param mnemonic
     *            il mnemonico.
     * @param map
     *            la mappa con tutti gli elementi.
     * @param typeClass
     *            la classe da utilizzare.
     * 
     * @return l`oggetto richiesto.
     * 
     * @throws DataNotFoundException
     *             errori.
     */
    public static <T> T get(final String mnemonic, final Map<String, T> map, final Class<T> typeClass) throws DataNotFoundException {
        MapHandler<T, Map<String, T>> mapHandler = new DefaultMapHandler<T>(typeClass);
        return get(mnemonic, map, mapHandler);
    }

    /**
     * Preleva l`elemento tramite il mnemonico dato. <br/>
     * Se l`elemento non e` presente, viene costruito con
     * {@link MapHandler#create(String)} e salvato con
     * {@link MapHandler#put(String, Object, Object)}.
     * 
     * @param <T>
     *            tipologia dell`oggetto.
     * @param mnemonic
     *            il mnemonico.
     * @param source
     *            la sorgente con tutti gli elementi.
     * @param mapHandler
     *            l`oggetto che gestisce la costruzione della mappa.
     * 
     * @return l`oggetto richiesto.
     * 
     * @throws DataNotFoundException
     *             errori.
     */
    public static <T, S> T get(final String mnemonic, final S source, final MapHandler<T, S> mapHandler)
            throws DataNotFoundException {
        T object = mapHandler.get(mnemonic, source);

        // Absent and null-valued entries both trigger create followed by put through the handler.
        if (object == null) {
            object = mapHandler.create(mnemonic);
            mapHandler.put(mnemonic, object, source);
        }

        return object;
    }

    /**
     * Costruisce una mappa con la key all`interno del record.
     * 
     * @param <K>
     *            il valore chiave.
     * @param <V>
     *            l`oggetto record.
     * @param map
     *            la mappa che verra` popolata.
     * @param iterable
     *            l`iterabile con l`elemento di base.
     */
    public static <K, V extends KeyRecord<K>> void buildMap(final Map<K, V> map, final Iterable<V> iterable) {
        KeyExtractor<K, V> extractor = new KeyRecordExtractor<K, V>();
        buildMap(map, iterable, extractor);
    }

    /**
     * Costruisce una mappa.
     * 
     * @param <K>
     *            il valore chiave.
     * @param <V>
     *            l`oggetto record.
     * @param map
     *            la mappa che verra` popolata.
     * @param iterable
     *            l`iterabile con l`elemento di base.
     * @param extractor
     *            estrattore della key.
     */
    public static <K, V> void buildMap(final Map<K, V> map, final Iterable<V> iterable, final KeyExtractor<K, V> extractor) {
        for (V item : iterable) {
            K key = extractor.getKey(item);
            // Items with equal keys overwrite each other, so the last one in iteration order is
            // kept.
            map.put(key, item);
        }
    }

    /**
     * Costruisce in modo generico una mappa.
     * 
     * @param map
     *            la mappa da costruire.
     * @param iterable
     *            lista di oggetti.
     * @param extractor
     *            classe che deve estrarre l`elemento.
     */
    public static <K, V, T> void buildMap(final Map<K, V> map, final Iterable<T> iterable, final EntryExtractor<K, V, T> extractor) {
        for (T element : iterable) {
            K key = extractor.getKey(element);
            V value = extractor.getValue(element);
            // Elements whose value is null are skipped entirely, leaving any existing entry for
            // that key untouched.
            if (value != null) {
                map.put(key, value);
            }
        }
    }

    /**
     * Costruisce una mappa basandosi su una lista di entry.
     * 
     * @param mappa
     *            la mappa.
     * @param lista
     *            gli oggetti con le chiavi.
     */
    public static <T> void fillMap(final Map<String, T> mappa, final Iterable<Map.Entry<String, T>> lista) {

        for (Map.Entry<String, T> mapEntry : lista) {
            String mnemonic = mapEntry.getKey();
            T value = mapEntry.getValue();

            // Null values are skipped, so a previous mapping for the same mnemonic is kept.
            if (value != null) {
                mappa.put(mnemonic, value);
            }
        }
    }

    /**
     * Permette di costruire una mappa di insieme di oggetti Utilizza una classe
     * generica {@link ClassBuilder} per costruire l`oggetto.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <V>
     *            il tipo di oggetto
     * @param <C>
     *            la collection utilizzata.
     * 
     * @param map
     *            mappa da concludere.
     * @param iterable
     *            l`iterabile delle misure.
     * @param extractor
     *            estrattore dell`attributo.
     * @param builder
     *            costruttore della lista.
     */
    public static <K, V, C extends Collection<V>> void buildCollectionsMap(final Map<K, C> map, final Iterable<V> iterable, final KeyExtractor<K, V> extractor,
            final ClassBuilder<C> builder) {
        buildCollectionsMap(map, iterable.iterator(), extractor, builder);
    }

    /**
     * Permette di costruire una mappa di insieme di oggetti Utilizza una classe
     * generica {@link ClassBuilder} per costruire l`oggetto.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <V>
     *            il tipo di oggetto
     * @param <C>
     *            la collection utilizzata.
     * @param map
     *            mappa da concludere.
     * @param iterator
     *            l`iteratore delle misure.
     * @param extractor
     *            estrattore dell`attributo.
     * @param builder
     *            costruttore della lista.
     */
    public static <K, V, C extends Collection<V>> void buildCollectionsMap(final Map<K, C> map, final Iterator<V> iterator,
            final KeyExtractor<K, V> extractor, final ClassBuilder<C> builder) {
        while (iterator.hasNext()) {
            V misura = iterator.next();

            K key = extractor.getKey(misura);

            C misure = map.get(key);
            // The first item of each key creates its collection through the builder. Later items
            // with that key are added to the same one, in iteration order.
            if (misure == null) {
                misure = builder.newInstance();
                map.put(key, misure);
            }

            misure.add(misura);
        }
    }

    /**
     * Permette di costruire una mappa di insieme di oggetti Utilizza una classe
     * generica {@link ClassBuilder} per costruire l`oggetto.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <V>
     *            il tipo di oggetto
     * @param <C>
     *            la collection utilizzata.
     * @param map
     *            mappa da concludere.
     * @param iterable
     *            l`iterabile delle misure.
     * @param builder
     *            costruttore della lista.
     */
    public static <K, V extends KeyRecord<K>, C extends Collection<V>> void buildCollectionsMap(final Map<K, C> map, final Iterable<V> iterable,
            final ClassBuilder<C> builder) {
        KeyExtractor<K, V> extractor = new KeyRecordExtractor<K, V>();
        buildCollectionsMap(map, iterable, extractor, builder);
    }

    /**
     * Costruisce una lista con gli elementi ricevuti.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <V>
     *            tipo di valore.
     * @param array
     *            gli elementi in un array.
     * @param extractor
     *            estrattore della key.
     */
    public static <K, V> List<K> buildList(final V[] array, final KeyExtractor<K, V> extractor) {
        // Arrays.asList wraps the array without copying it; a null array throws.
        return buildList(Arrays.asList(array), extractor);
    }

    /**
     * Costruisce una lista con gli elementi ricevuti.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <V>
     *            tipo di valore.
     * @param iterable
     *            l`iterabile.
     * @param extractor
     *            estrattore della key.
     */
    public static <K, V> List<K> buildList(final Iterable<V> iterable, final KeyExtractor<K, V> extractor) {
        List<K> list = new ArrayList<K>();
        buildCollection(list, iterable, extractor);
        return list;
    }

    /**
     * Popola una collection con le chiavi dei record ricevuti.
     *
     * @param <K>
     *            il tipo di chiave.
     * @param <C>
     *            la collection costruita.
     * @param <V>
     *            tipo di valore.
     *
     * @param collection
     *            la collection da popolare.
     * @param iterable
     *            i record da cui estrarre le chiavi.
     */
    public static <K, C extends Collection<K>, V extends KeyRecord<K>> void buildCollection(final C collection, final Iterable<V> iterable) {
        KeyExtractor<K, V> extractor = new KeyRecordExtractor<K, V>();
        buildCollection(collection, iterable, extractor);
    }

    /**
     * Costruisce una lista dove ogni elemento e` una chiave associata al valore.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <C>
     *            la collection costruita.
     * @param <V>
     *            tipo di valore.
     * @param array
     *            array come input.
     * @param collection
     *            tipo di collection da costruire.
     * @param extractor
     *            estrattore della key.
     * 
     * @return la lista di chiavi.
     */
    public static <K, C extends Collection<K>, V> C buildCollection(final C collection, final V[] array, final KeyExtractor<K, V> extractor) {
        return buildCollection(collection, Arrays.asList(array), extractor);
    }

    /**
     * Costruisce una lista dove ogni elemento e` una chiave associata al valore.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <C>
     *            la collection costruita.
     * @param <V>
     *            tipo di valore.
     * @param list
     *            lista di valori.
     * @param collection
     *            tipo di collection da costruire.
     * @param extractor
     *            estrattore della key.
     * 
     * @return la lista di chiavi.
     */
    public static <K, C extends Collection<K>, V> C buildCollection(final C collection, final Iterable<V> list, final KeyExtractor<K, V> extractor) {
        return buildCollection(collection, list.iterator(), extractor);
    }

    /**
     * Costruisce una lista dove ogni elemento e` una chiave associata al valore.
     * 
     * @param <K>
     *            il tipo di chiave.
     * @param <C>
     *            la collection costruita.
     * @param <V>
     *            tipo di valore.
     * @param iterator
     *            iteratore dei valori.
     * @param collection
     *            tipo di collection da costruire.
     * @param extractor
     *            estrattore della key.
     * 
     * @return la lista di chiavi.
     */
    private static <K, C extends Collection<K>, V> C buildCollection(final C collection, final Iterator<V> iterator, final KeyExtractor<K, V> extractor) {

        while (iterator.hasNext()) {
            V misura = iterator.next();

            K key = extractor.getKey(misura);
            // Null keys are dropped, so the result can be shorter than the input.
            if (key != null) {
                collection.add(key);
            }
        }

        return collection;
    }

    /**
     * Calcola la somma di quanto ricevuto
     * 
     * @param <V>
     *            tipo di valore.
     * @param list
     *            la lista.
     * @param extractor
     *            l`estrattore.
     * 
     * @return la somma di quanto ricevuto.
     * 
     */
    public static <V> double getSum(final Iterable<V> list, final KeyExtractor<Number, V> extractor) {
        double sum = 0;
        Iterator<V> iterator = list.iterator();
        while (iterator.hasNext()) {
            V object = iterator.next();
            // A null key from the extractor throws NullPointerException. An empty input returns
            // 0.0.
            sum += extractor.getKey(object).doubleValue();
        }

        return sum;
    }

    /**
     * Aggiunge elementi in una mappa, utilizzando un estrattore
     * per la chiave.
     * 
     * @param <K> la chiave.
     * @param <V> il valore.
     * @param map la mappa input.
     * @param values gli elementi da inserire.
     * @param extractor estrattore della chiave.
     */
    public static <K, V> void addElements(final Map<K, V> map, final Iterable<V> values, final KeyExtractor<K, V> extractor) {
        Iterator<V> iterator = values.iterator();
        while(iterator.hasNext()) {
            V value = iterator.next();

            K key = extractor.getKey(value);

            // Duplicate keys overwrite each other; unlike buildCollection, null keys are put into
            // the map.
            map.put(key, value);
        }
    }

    /**
     * Aggiunge elementi in una mappa, se vengono passati
     * oggetti che hanno il concetto di chiave.
     * 
     * @param <K> la chiave.
     * @param <V> il valore.
     * @param map la mappa input.
     * @param values gli elementi da inserire.
     */
    public static <K, V extends KeyRecord<K>> void addElements(final Map<K, V> map, final Iterable<V> values) {
        KeyRecordExtractor<K, V> extractor = new KeyRecordExtractor<K, V>();
        addElements(map, values, extractor);
    }

    /**
     * Ritorna il primo elemento trovato.
     *
     * @param <V> il tipo di elemento trovato. 
     * @param values la lista con i valori.
     * @param condition la condizione da verificare.
     *
     * @return il primo elemento trovato.
     */
    public static <V> V findFirst(final Iterable<V> values, final Condition<V> condition) {
        return findFirst(values.iterator(), condition);
    }

    /**
     * Ritorna il primo elemento trovato.
     *
     * @param <V>
     *            il tipo di elemento trovato.
     * 
     * @param iterator
     *            l`iteratore con i valori.
     * @param condition
     *            la condizione da verificare.
     *
     * @return il primo elemento trovato.
     */
    private static <V> V findFirst(final Iterator<V> iterator, final Condition<V> condition) {
        V value = null;
        // Stops at the first element that matches. A matching null element cannot end the loop,
        // and null is returned when nothing matches.
        while (value == null && iterator.hasNext()) {
            V current = iterator.next();
            if (condition.check(current)) {
                value = current;
            }
        }

        return value;
    }
}
