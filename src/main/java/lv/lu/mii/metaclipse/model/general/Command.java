package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.EList;

/**
 * A command object; a transformation of the tool answers it by changing the model.
 */
public interface Command extends JRObject
{
	EList<JRObject> getContext();
}
