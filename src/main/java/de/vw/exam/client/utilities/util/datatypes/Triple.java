/*
 * Holds three values of any types in public final fields.
 */
package de.vw.exam.client.utilities.util.datatypes;

/**
 * Three values held together.
 */
public class Triple<T1, T2, T3> {

	public final T1 t1;

	public final T2 t2;

	public final T3 t3;

	public Triple(T1 t1, T2 t2, T3 t3) {
		this.t1 = t1;
		this.t2 = t2;
		this.t3 = t3;
	}
}
