/*
 * Gives a diagram label its text, alignment, wrap flag and font, on top of the node features it
 * inherits from NodeImpl. Each accessor goes through EMF's reflective eGet or eSet with a feature
 * constant from the graph diagram package Literals. The class declares no Java fields of its own.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.Alignment;
import lv.lu.mii.metaclipse.model.general.Font;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;

import org.eclipse.emf.ecore.EClass;

public class LabelImpl extends NodeImpl implements Label
{
	protected LabelImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// EMF treats this as the object's class unless another is set, so the LABEL features
		// passed to eGet and eSet, and the inherited NODE ones, must belong to this classifier.
		return GraphDiagramPackage.Literals.LABEL;
	}

	public String getText()
	{
		return (String)eGet(GraphDiagramPackage.Literals.LABEL__TEXT, true);
	}

	public void setText(String newText)
	{
		eSet(GraphDiagramPackage.Literals.LABEL__TEXT, newText);
	}

	public Alignment getAlignment()
	{
		return (Alignment)eGet(GraphDiagramPackage.Literals.LABEL__ALIGNMENT, true);
	}

	public void setAlignment(Alignment newAlignment)
	{
		eSet(GraphDiagramPackage.Literals.LABEL__ALIGNMENT, newAlignment);
	}

	public boolean isWrapText()
	{
		// The cast unboxes the returned Boolean, so the wrap-text feature must yield a non-null
		// value here or the unboxing throws.
		return (Boolean)eGet(GraphDiagramPackage.Literals.LABEL__WRAP_TEXT, true);
	}

	public void setWrapText(boolean newWrapText)
	{
		eSet(GraphDiagramPackage.Literals.LABEL__WRAP_TEXT, newWrapText);
	}

	public Font getFont()
	{
		return (Font)eGet(GraphDiagramPackage.Literals.LABEL__FONT, true);
	}

	public void setFont(Font newFont)
	{
		eSet(GraphDiagramPackage.Literals.LABEL__FONT, newFont);
	}
}
