package lv.lu.mii.metaclipse.model.project;

import lv.lu.mii.metaclipse.model.general.JRObject;

import org.eclipse.emf.common.util.EList;

/**
 * A tree entry with an icon, text and an integer relative position. It links to its parent through
 * a single reference and to its children through a list that has no setter and is edited in place.
 */
public interface ProjectTreeNode extends JRObject
{
	String getIcon();

	void setIcon(String value);

	String getText();

	void setText(String value);

	int getRelativePosition();

	void setRelativePosition(int value);

	ProjectTreeNode getParent();

	void setParent(ProjectTreeNode value);

	EList<ProjectTreeNode> getChildren();
}
