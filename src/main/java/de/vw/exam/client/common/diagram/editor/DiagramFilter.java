/*
 * Accepts only node edit parts, so any other object, null included, fails select.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.edit.AbstractNodeEditPart;

import org.eclipse.jface.viewers.IFilter;

public class DiagramFilter implements IFilter {
	 
    public boolean select(Object toTest) {
        if (toTest instanceof AbstractNodeEditPart) 
            return true; 
        return false; 
    } 
 
}
