package biz.pelvadex.syntax.services;

import biz.pelvadex.syntax.model.Versionable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

/**
 * Base di ogni parser di file di testo.
 * <p>
 * Un parser di file di testo specializza questa classe astratta definendo come viene trattata
 * ciascuna riga di testo del file.
 * 
 * @see AbstractLoader#handleLine(Versionable, String)
 * </p>
 * <p>
 * Le righe di commento, ovvero quelle che iniziano con il carattere cancelletto, vengono
 * internamente considerate per la determinazione della versione del file. Ogni commento della
 * forma <tt>VERSION &lt;versione&gt;</tt> determina la versione del file aggiornata di conseguenza.
 * 
 * @see Versionable#setVersion(String)
 * </p>
 *
 * @param <T> elemento logico della sintassi collegato all'oggetto fisico.
 */
public abstract class AbstractLoader<T extends Versionable> {

    /**
     * Esegue il parsing di una riga del file specifico.
     * 
     * @param node a T object.
     * @param line a {@link java.lang.String} object.
     * @throws org.lanbenex.pelvadex.file.InvalidFileFormat if any.
     */
    public abstract void handleLine(T node, String line) throws InvalidFileFormat;

    /**
     * <p>
     * load.
     * </p>
     * 
     * @param node a T object.
     * @param file a {@link java.io.File} object.
     * @throws java.io.IOException if any.
     * @throws org.lanbenex.pelvadex.file.InvalidFileFormat if any.
     */
    public void load(T node, File file) throws IOException, InvalidFileFormat {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            load(node, inputStream);
        }
    }

    /**
     * Carica il file specifico, aggiornando la versione.
     * 
     * @param node nodo sintattico.
     * @param inputStream sorgente del file di testo.
     * @throws java.io.IOException in caso di errore di lettura.
     * @throws org.lanbenex.pelvadex.file.InvalidFileFormat in caso di formato non valido.
     */
    public void load(T node, InputStream inputStream) throws IOException, InvalidFileFormat {
        // The file is always decoded as UTF-8 whatever the platform default is. The reader is not
        // closed here; the caller owns the stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                StandardCharsets.UTF_8));
        String line;
        int lineNumber = 0;
        while ((line = reader.readLine()) != null) {
            lineNumber++;
            try {
                // A line starting with '#' is a comment and never reaches handleLine; only a
                // "VERSION" comment has an effect.
                if (line.startsWith("#")) {

                    // Splits on single spaces after trimming, so "# VERSION 2.1" gives ["VERSION",
                    // "2.1"]; with two spaces between the words the version token is empty.
                    String[] tokens = line.substring(1).trim().split(" ");

                    // A later VERSION comment overwrites an earlier one, so the last one in the
                    // file wins.
                    if (tokens[0].equals("VERSION") && tokens.length > 1) {
                        node.setVersion(tokens[1].trim());
                    }

                } else {

                    handleLine(node, line);

                }
            } catch (InvalidFileFormat e) {
                // The 1-based line number and the raw text of the failing line are attached before
                // rethrowing, so errors point to the exact line.
                e.setLineNumber(lineNumber);
                e.setValue(line);
                throw e;
            }
        }
    }

}
