package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Interface for EObjects that need to be checked for isolation before they can
 * be deleted.
 */
public interface IIsolateSymbol<T extends AbstractNodeTO> extends
		IIsolateDgmItem<T> {

	/**
	 * Create the IsolateStates for the outgoing links
	 * 
	 * @return List of prepared isolations
	 */
	public List<IIsolate<? extends EObject>> collectFromLinks();

	/**
	 * Create the IsolateStates for the incoming links
	 * 
	 * @return List of prepared isolations
	 */
	public List<IIsolate<? extends EObject>> collectToLinks();
}
