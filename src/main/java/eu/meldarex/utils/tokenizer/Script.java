/*
 * Holds the writing systems a tokenizer can report; PTBTokenizer's getScript returns LATIN.
 */
package eu.meldarex.utils.tokenizer;

/**
 * The writing system that a tokenizer handles.
 */
public enum Script {
	LATIN
}
