/*
 * Empty abstract base over GEF's GraphicalNodeEditPolicy for node connection handling.
 */
package de.vw.exam.client.common.diagram.policies;

import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;

public abstract class NodeEditPolicy extends GraphicalNodeEditPolicy {
}
