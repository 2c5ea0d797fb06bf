/*
 * Subtype of CompositeNode that declares no members of its own.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

public interface Compartment extends CompositeNode
{
}
