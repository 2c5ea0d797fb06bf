/*
 * Wraps a repository object as the input of a workbench editor. Equality and hash code follow the
 * wrapped object, so the workbench treats two inputs for the same object as the same editor input.
 * The name is the diagram name for Diagram objects and empty otherwise, and it doubles as the
 * tooltip.
 */
package lv.lu.mii.metaclipse.ui.gde4e;

import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class GDE4EEditorInput implements IEditorInput {

    private JRObject object;

    public GDE4EEditorInput(JRObject object) {
        this.object = object;
    }

    public boolean equals(Object target) {
        if (!(target instanceof GDE4EEditorInput))
            return false;
        return (((GDE4EEditorInput) target).getJRObject().equals(object));
    }

    public boolean exists() {
        // Returning false together with a null persistable keeps this input out of the recently
        // used list and out of saved workbench state.
        return false;
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    public JRObject getJRObject() {
        return object;
    }

    public String getName() {
        if (object instanceof Diagram) {
            return ((Diagram) object).getName();
        } else {
            return "";
        }
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    public String getToolTipText() {
        return getName();
    }

    public int hashCode() {
        // Kept consistent with equals, which compares the wrapped objects; the object must be
        // non-null here.
        return object.hashCode();
    }

}
