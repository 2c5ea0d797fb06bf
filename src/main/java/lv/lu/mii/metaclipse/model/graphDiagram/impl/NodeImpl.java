/*
 * Holds the common node state: location, size, relative position, background colour, shape type,
 * 3D style, four border flags, autosize, fit-to-children and icon. All of it is read and written
 * through EMF's reflective eGet and eSet, keyed by the NODE feature constants. The class is
 * abstract, so only subclasses such as LabelImpl are instantiated, and they inherit these
 * accessors unchanged. Each getter casts the result to its declared type. Each setter passes its
 * value straight to eSet without checks.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.general.ShapeType;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.emf.ecore.EClass;

public abstract class NodeImpl extends DiagramElementImpl implements Node
{
	protected NodeImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Subclasses such as LabelImpl override this with their own classifier. The NODE features
		// keep working on them because eGet is called with those feature objects directly.
		return GraphDiagramPackage.Literals.NODE;
	}

	public Point getLocation()
	{
		// The package exposes location and size as references (getNode_Location, getNode_Size), so
		// eGet with true resolves a proxied Point before the cast.
		return (Point)eGet(GraphDiagramPackage.Literals.NODE__LOCATION, true);
	}

	public void setLocation(Point newLocation)
	{
		eSet(GraphDiagramPackage.Literals.NODE__LOCATION, newLocation);
	}

	public Point getSize()
	{
		return (Point)eGet(GraphDiagramPackage.Literals.NODE__SIZE, true);
	}

	public void setSize(Point newSize)
	{
		eSet(GraphDiagramPackage.Literals.NODE__SIZE, newSize);
	}

	public int getRelativePosition()
	{
		// The int and boolean getters unbox the returned wrapper object, so these features must
		// yield non-null values or the cast throws NullPointerException.
		return (Integer)eGet(GraphDiagramPackage.Literals.NODE__RELATIVE_POSITION, true);
	}

	public void setRelativePosition(int newRelativePosition)
	{
		// The int is autoboxed to Integer before eSet. No range check is made on the relative
		// position.
		eSet(GraphDiagramPackage.Literals.NODE__RELATIVE_POSITION, newRelativePosition);
	}

	public Color getBackgroundColor()
	{
		return (Color)eGet(GraphDiagramPackage.Literals.NODE__BACKGROUND_COLOR, true);
	}

	public void setBackgroundColor(Color newBackgroundColor)
	{
		eSet(GraphDiagramPackage.Literals.NODE__BACKGROUND_COLOR, newBackgroundColor);
	}

	public ShapeType getShapeType()
	{
		return (ShapeType)eGet(GraphDiagramPackage.Literals.NODE__SHAPE_TYPE, true);
	}

	public void setShapeType(ShapeType newShapeType)
	{
		eSet(GraphDiagramPackage.Literals.NODE__SHAPE_TYPE, newShapeType);
	}

	public boolean isShape3DStyle()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__SHAPE3_DSTYLE, true);
	}

	public void setShape3DStyle(boolean newShape3DStyle)
	{
		eSet(GraphDiagramPackage.Literals.NODE__SHAPE3_DSTYLE, newShape3DStyle);
	}

	/**
	 * The four border flags are separate features, each read and written on its own.
	 */
	public boolean isBorderTop()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__BORDER_TOP, true);
	}

	public void setBorderTop(boolean newBorderTop)
	{
		eSet(GraphDiagramPackage.Literals.NODE__BORDER_TOP, newBorderTop);
	}

	public boolean isBorderBottom()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__BORDER_BOTTOM, true);
	}

	public void setBorderBottom(boolean newBorderBottom)
	{
		eSet(GraphDiagramPackage.Literals.NODE__BORDER_BOTTOM, newBorderBottom);
	}

	public boolean isBorderLeft()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__BORDER_LEFT, true);
	}

	public void setBorderLeft(boolean newBorderLeft)
	{
		eSet(GraphDiagramPackage.Literals.NODE__BORDER_LEFT, newBorderLeft);
	}

	public boolean isBorderRight()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__BORDER_RIGHT, true);
	}

	public void setBorderRight(boolean newBorderRight)
	{
		eSet(GraphDiagramPackage.Literals.NODE__BORDER_RIGHT, newBorderRight);
	}

	public boolean isAutosize()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__AUTOSIZE, true);
	}

	public void setAutosize(boolean newAutosize)
	{
		eSet(GraphDiagramPackage.Literals.NODE__AUTOSIZE, newAutosize);
	}

	public boolean isFitToChildren()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.NODE__FIT_TO_CHILDREN, true);
	}

	public void setFitToChildren(boolean newFitToChildren)
	{
		eSet(GraphDiagramPackage.Literals.NODE__FIT_TO_CHILDREN, newFitToChildren);
	}

	public String getIcon()
	{
		return (String)eGet(GraphDiagramPackage.Literals.NODE__ICON, true);
	}

	public void setIcon(String newIcon)
	{
		eSet(GraphDiagramPackage.Literals.NODE__ICON, newIcon);
	}
}
