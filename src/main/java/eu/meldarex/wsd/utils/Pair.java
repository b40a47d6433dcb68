/*
 * Both values are set only by the constructor; with no equals or hashCode of its own, pairs
 * compare and hash by identity.
 */
package eu.meldarex.wsd.utils;

/**
 * Two values kept together, such as a word and its language.
 *
 * @param <F> type of the first value
 * @param <S> type of the second value
 */
public class Pair<F, S> {

	private F first;
	private S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public F getFirst() {
		return first;
	}

	public S getSecond() {
		return second;
	}
}
