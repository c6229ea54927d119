package de.vw.exam.shared.ws1.ad;

/**
 * A node passed by the flow of its region.
 */
public abstract class ADPassageNodeTO extends ADNodeTO {
}
