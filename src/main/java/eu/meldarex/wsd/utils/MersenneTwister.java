/*
 * Adds nothing to the Commons Math class; its implicit constructor calls the parent's no-argument
 * one.
 */
package eu.meldarex.wsd.utils;

/**
 * The Mersenne Twister random generator of Commons Math, seeded from the clock.
 */
public class MersenneTwister extends org.apache.commons.math3.random.MersenneTwister {

	private static final long serialVersionUID = 1L;
}
