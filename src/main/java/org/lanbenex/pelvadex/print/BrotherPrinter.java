package org.lanbenex.pelvadex.print;

import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;

import java.awt.Color;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;

import org.lanbenex.pelvadex.file.FileSystemTools;

/**
 * Utilizza un formato di stampa particolare per aggiungere
 * un codice a barre sul foglio stampato.
 * 
 * 
 */
public class BrotherPrinter {

    /**
     * Margine a sinistra della pagina.
     * Default: 0 pixel
     */
    private static final double MARGIN_LEFT = 0;

    /**
     * Margine a destra della pagina.
     * Default: 0 pixel
     */
    private static final double MARGIN_RIGHT = 0;

    /**
     * Margine in alto alla pagina.
     * Default: 20 pixel
     */
    private static final double MARGIN_UP = 20;

    /**
     * Margine in basso alla pagina.
     * Default: 0 pixel
     */
    private static final double MARGIN_DOWN = 0;

    /**
     * La larghezza della carta.
     * Default: 160 pixel
     */
    private static final double WIDTH = 160;

    /**
     * L`altezza della carta.
     * Default 260 pixel
     */
    private static final double HEIGHT = 260;

    /**
     * Nome stampate.
     */
    private String name;

    /**
     * Main di test.
     * 
     * @param args argomenti.
     * @throws PrinterException errori.
     * @throws IOException errori.
     */
    public static void main(String[] args) throws PrinterException, IOException {
        List<String> values = new ArrayList<String>();
        values.add("IMEI: 356954068509023");
        values.add("Apple iPhone 5S");
        values.add("White 16GB A - 231");
        BrotherPrinter dymo = new BrotherPrinter("dymo");
        dymo.print("356954068509023", values, false);
    }

    /**
     * Costruttore.
     * 
     * @param name il nome della stampate.
     */
    public BrotherPrinter(String name) {
        this.name = name;
    }

    /**
     * Stampa l'etichetta.
     * 
     * @param barcode il barcode...
     * @param values i valori...
     * @param filePrint se vero, effetua la stampa su file invece
     * che sulla stampante. 
     * @throws PrinterException errori.
     * @throws IOException errori.
     */
    public void print(final String barcode, final List<String> values, final boolean filePrint) throws PrinterException, IOException {
        Logger logger = Logger.getLogger(getClass().getName());
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

        PrinterJob job = PrinterJob.getPrinterJob();

        // Only checks that the system has some print service at all; the service actually used is
        // chosen by name below.
        PrintService defaultService = job.getPrintService();

        if (defaultService == null) {
            throw new PrinterException("nessuna stampante disponibile");
        }

        logger.info("search printer: " + name);

        PrintService service = findPrintService(name);
        // Printing falls back to a PostScript temp file when no queue name matches, as well as
        // when filePrint is true, so a missing printer does not raise an error here.
        if (service == null || filePrint) {
            File file = FileSystemTools.createTempFile("etichetta", ".ps");
            URI fileUri = file.toURI();
            Destination destination = new Destination(fileUri);
            attributes.add(destination);

            logger.info("stampa su file: " + file.getAbsolutePath());
        } else {
            job.setPrintService(service);
            logger.info("stampante: " + service.getName());
        }

        Printable painter = new BrotherPainter(barcode, values);
        PageFormat pageFormat = buildPageFormat();

        job.setPrintable(painter, pageFormat);

        // The attribute set holds a Destination only in the file branch; otherwise it is empty and
        // the service set above is used.
        job.print(attributes);
    }

    /**
     * Cerca e ritorna il {@link PrintService} con il nome
     * richiesto.
     * 
     * @param name il nome della stampate.
     * 
     * @return <code>null</code> se non trovata, altrimenti ritorna
     * la stampante trovata.
     */
    private static PrintService findPrintService(final String name) {
        PrintService myService = null;

        // Null flavor and attributes mean every installed service is listed.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService service : services) {
            String serviceName = service.getName();
            System.out.println("trovata coda di stampa: " + serviceName);
            // Case-insensitive substring match: "dymo" matches any queue whose name contains it.
            // When several match, the last one in lookup order wins.
            if (serviceName.toLowerCase().contains(name.toLowerCase())) {
                myService = service;
            }
        }

        return myService;
    }

    /**
     * Crea il formato di stampa che servira`.
     * 
     * La pagina di stampa parte da {@link #MARGIN_LEFT} e {@link #MARGIN_UP}.
     * Larghezza e lunghezza della pagina di stampa sono invece {@link #WIDTH} e 
     * {@link #HEIGHT}. 
     * 
     * @return il formato di stampa, basato su quanto descritto in precedenza.
     */
    private static PageFormat buildPageFormat() {
        PageFormat pageFormat = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(WIDTH, HEIGHT);
        // Imageable width is the full paper width, since the left and right margins are 0. The
        // height is 260 - 20 - 0 = 240.
        paper.setImageableArea(MARGIN_LEFT, MARGIN_UP, WIDTH, HEIGHT - MARGIN_UP - MARGIN_DOWN);
        pageFormat.setPaper(paper);
        // Set after setPaper so the format uses portrait orientation of this paper size.
        pageFormat.setOrientation(PageFormat.PORTRAIT);
        return pageFormat;
    }

    /**
     * @param barcode il codice a barre da utilizzare.
     * 
     * @return un immagine con il codice a barre.
     */
    public static Image buildBarcodeImage(final String barcode) {
        /* crea codice a barre */
        Barcode barcodeItem = new Barcode128();
        // Code 128 with its check character generated by the library, so the caller passes only
        // the data digits.
        barcodeItem.setGenerateChecksum(true);
        barcodeItem.setCode(barcode);
        // Bar height and module size are in the library's units; the painter draws the image as
        // returned, without scaling it.
        barcodeItem.setBarHeight(10);
        barcodeItem.setSize(10);
        return barcodeItem.createAwtImage(Color.BLACK, Color.WHITE);
    }
}
