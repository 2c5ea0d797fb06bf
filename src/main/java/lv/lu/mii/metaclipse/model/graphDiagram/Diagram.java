/*
 * A diagram is itself a Node, with a name, a list of its elements and a list of palette elements.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.emf.common.util.EList;

public interface Diagram extends Node
{
	String getName();

	void setName(String value);

	EList<DiagramElement> getElements();

	EList<PaletteElement> getPaletteElements();
}
