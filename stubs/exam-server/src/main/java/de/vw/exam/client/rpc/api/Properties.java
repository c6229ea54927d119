// Stand-in for the EXAM server's client API (de.vw.exam.client.rpc.api), which cannot be had here.
package de.vw.exam.client.rpc.api;

/**
 * The EXAM server's service for the properties of an element, handed to the property sections that load and save
 * them.
 */
public interface Properties {
}
