package de.vw.exam.client.common.diagram.figures;

/**
 * Common base class for all figures that contain multiline text, like notes etc.
 * 
 */
public class NoteFigure extends MultilineTextFigure {	
}
