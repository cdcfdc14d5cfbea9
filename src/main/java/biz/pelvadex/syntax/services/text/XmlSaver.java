package biz.pelvadex.syntax.services.text;

import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.SyntaxVersion;
import biz.pelvadex.syntax.model.word.AbstractWord;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Saves a phrase as an XML file in UTF-8: the versions of the data files and of the program,
 * then the top-level words with everything attached to them.
 */
public class XmlSaver {

    /**
     * The "Versions" block is what tells XmlLoader that the file is not in the old format.
     */
    public void save(
        Phrase phrase,
        String dictionaryVersion,
        String categoryVersion,
        String rulesVersion,
        String inheritanceVersion,
        SyntaxVersion version,
        File file
    ) throws IOException {
        // Creates the file or truncates an existing one.
        try (PrintWriter writer = new PrintWriter(file, StandardCharsets.UTF_8)) {
            XmlSerialiser serialiser = new XmlSerialiser(writer);
            // The declared encoding matches the writer's charset, so the loader reads the file
            // back as UTF-8.
            writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            serialiser.open(phrase.getTag(), 0);
            serialiser.open("Versions", 1);
            serialiser.writeElement("Dictionary", dictionaryVersion, 2);
            serialiser.writeElement("Categories", categoryVersion, 2);
            serialiser.writeElement("Rules", rulesVersion, 2);
            serialiser.writeElement("Inheritance", inheritanceVersion, 2);
            serialiser.open("Syntax", 2);
            serialiser.writeElement("Version", version.getVersion(), 3);
            serialiser.writeElement("Revision", version.getRevision(), 3);
            serialiser.writeElement("Date", version.getDate(), 3);
            serialiser.close("Syntax", 2);
            serialiser.close("Versions", 1);
            // Only the top-level words; nested words are written inside their rule applications.
            for (AbstractWord word : phrase.getChildren()) {
                word.accept(serialiser, 1);
            }
            serialiser.close(phrase.getTag(), 0);
            // PrintWriter keeps write errors to itself
            if (writer.checkError()) {
                throw new IOException("error writing " + file);
            }
        }
    }
}
