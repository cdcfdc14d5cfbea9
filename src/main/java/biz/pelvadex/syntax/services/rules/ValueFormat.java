/*
 * Turns a rule-file value into a ValueMapper. An enum constant name yields a StaticValueMapper
 * bound to that constant, an integer string yields a DynamicValueMapper, and anything else is
 * rejected with invalid.value.
 */
package biz.pelvadex.syntax.services.rules;

import biz.pelvadex.syntax.services.rules.mappers.DynamicValueMapper;
import biz.pelvadex.syntax.services.rules.mappers.StaticValueMapper;
import biz.pelvadex.syntax.services.rules.mappers.ValueMapper;

import org.lanbenex.pelvadex.file.InvalidFileFormat;

public class ValueFormat<T extends Enum<T>> {

    public ValueMapper<T> parse(Class<T> enumClass, String stringValue) throws InvalidFileFormat {
        ValueMapper<T> mapper;
        try {
            // Upper-cased first, so the case used in the file does not matter. An unknown name or
            // null input lands in the catch and falls through to the numeric test.
            T value = Enum.valueOf(enumClass, stringValue.toUpperCase());
            mapper = new StaticValueMapper<T>(value);
        } catch (Exception e) {
            // il valore non è statico, oppure è una label
            try {
                // The number is only checked, not kept. Example: '2' gives a DynamicValueMapper,
                // while '2a' throws invalid.value.
                Integer.parseInt(stringValue);
                // il valore è dinamico
                mapper = new DynamicValueMapper<T>();
            } catch (Exception exc) {
                // il valore non è accettato
                throw new InvalidFileFormat("invalid.value", stringValue); //$NON-NLS-1$
            }
        }
        return mapper;
    }
}
