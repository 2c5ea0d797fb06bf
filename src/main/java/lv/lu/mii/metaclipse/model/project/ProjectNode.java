/*
 * A kind of project tree node that adds nothing to ProjectTreeNode; only its type tells it apart.
 */
package lv.lu.mii.metaclipse.model.project;

public interface ProjectNode extends ProjectTreeNode
{
}
