// Stand-in for the EXAM server's client API (de.vw.exam.client.rpc.api), which cannot be had here.
package de.vw.exam.client.rpc.api.exception;

/**
 * An error reported by the EXAM server.
 */
public class ExamException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExamException(String message) {
		super(message);
	}
}
