/*
 * Pairs one character, kept as a String, with a text describing it; both are fixed at construction
 * and read through the getters.
 */
package org.lanbenex.pelvadex.tools;

/**
 * One character with its description.
 */
public class UnicodeChar
{
    private final String character;
    private final String description;

    public UnicodeChar(String character, String description)
    {
	this.character = character;
	this.description = description;
    }

    public String getCharacter()
    {
	return character;
    }

    public String getDescription()
    {
	return description;
    }
}
