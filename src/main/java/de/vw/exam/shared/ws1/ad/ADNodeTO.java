package de.vw.exam.shared.ws1.ad;

/**
 * A node of the flow, held by a region.
 */
public abstract class ADNodeTO extends ADAbstractNodeTO {

	/** @return the region holding the node, null if none */
	public ADAbstractRegionTO getRegion() {
		return eContainer() instanceof ADAbstractRegionTO ? (ADAbstractRegionTO) eContainer() : null;
	}
}
