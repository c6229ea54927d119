package de.vw.exam.shared.ws1.ad;

/**
 * A start node of a region.
 */
public abstract class ADAbstractStartNodeTO extends ADNodeTO {
}
