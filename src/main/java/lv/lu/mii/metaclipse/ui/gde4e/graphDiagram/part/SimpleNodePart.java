package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

/**
 * The Class SimpleNodePart.
 */
public abstract class SimpleNodePart extends NodePart
{

}
