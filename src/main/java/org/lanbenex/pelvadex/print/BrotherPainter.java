package org.lanbenex.pelvadex.print;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;

/**
 * Trasforma il testo e il barcode in un oggetto stampabile.
 * 
 *
 */
class BrotherPainter implements Printable {

    /**
     * Il codice a barre.
     */
    private String barcode;

    /**
     * Valori di testo situati sotto al codice
     * a barre.
     */
    private List<String> values;

    /**
     * Costruttore completo.
     * 
     * @param barcode il codice a barre.
     * @param values valori di testo.
     */
    public BrotherPainter(final String barcode, final List<String> values) {
        this.barcode = barcode;
        this.values = values;
    }

    /**
     * Costruisce la pagina di stampa.
     * 
     * @param graphics area di stampa.
     * @param pageFormat formato di stampa.
     * @param pageIndex indice del numero di pagine.
     */
    @Override
    public int print(final Graphics graphics, final PageFormat pageFormat, final int pageIndex) {
        int retValue;

        // Only page index 0 is drawn; every later index reports NO_SUCH_PAGE, so the print job
        // always ends after one label.
        if (pageIndex < 1) {
            Graphics2D g2d = (Graphics2D) graphics;
            Font font = g2d.getFont();
            font = font.deriveFont(9f);
            g2d.setFont(font);
            double imageableX = pageFormat.getImageableX();
            double imageableY = pageFormat.getImageableY();

            // Moves the origin to the imageable area, so the coordinates below are relative to it:
            // with the format built by BrotherPrinter that puts y=0 at 20 units below the paper
            // top.
            g2d.translate(imageableX, imageableY);

            /* stampa testo */
            Image image = BrotherPrinter.buildBarcodeImage(barcode);

            // Each text line sits 9 units below the previous one, matching the 9pt font: the lines
            // fall at y=20, 29, 38. An empty list prints only the barcode.
            int index = 0;
            for (String value : values) {
                g2d.drawString(value, 5, 20 + 9 * index);
                index++;
            }

            /* stampa barcode */
            g2d.drawImage(image, 5, 1, null);

            retValue = Printable.PAGE_EXISTS;
        } else {
            retValue = Printable.NO_SUCH_PAGE;
        }
        return retValue;
    }
}
