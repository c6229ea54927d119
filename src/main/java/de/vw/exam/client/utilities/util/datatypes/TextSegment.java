package de.vw.exam.client.utilities.util.datatypes;

/**
 * A segment of a text: its characters from index from to index to, and what it stands for.
 */
public class TextSegment {

	public final int from;

	public final int to;

	public final String segment;

	public TextSegment(int from, int to, String segment) {
		this.from = from;
		this.to = to;
		this.segment = segment;
	}
}
