/*
 * A project with a name, a path, a ProjectNode and an active Diagram from the graph diagram model,
 * each exposed as a get/set pair.
 */
package lv.lu.mii.metaclipse.model.project;

import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;

public interface Project extends JRObject
{
	String getName();

	void setName(String value);

	String getPath();

	void setPath(String value);

	ProjectNode getProjectNode();

	void setProjectNode(ProjectNode value);

	Diagram getActiveDiagram();

	void setActiveDiagram(Diagram value);
}
