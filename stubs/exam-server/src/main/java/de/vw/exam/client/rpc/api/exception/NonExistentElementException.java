// Stand-in for the EXAM server's client API (de.vw.exam.client.rpc.api), which cannot be had here.
package de.vw.exam.client.rpc.api.exception;

/**
 * The EXAM server holds no element of the given id (deleted or never stored).
 */
public class NonExistentElementException extends ExamException {

	private static final long serialVersionUID = 1L;

	public NonExistentElementException(String id) {
		super("The element " + id + " does not exist.");
	}
}
