/*
 * Runs a repository navigate command on a selection and opens a graph diagram editor for each
 * target object it yields. The command is filled with the selection as context, executed in the
 * repository, read for its targets and then deleted; editors are opened only after that.
 * Repository change notifications are paused while each editor opens and its change listener is
 * attached.
 */
package lv.lu.mii.metaclipse.ui.gde4e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.NavigateCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.GraphDiagramEditor;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WObject;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public final class NavigateExecutor {
    private NavigateExecutor() {
        // hide
    }

    public static boolean executeNavigateCommand(List<?> selection, Repository repository, IWorkbenchPage page) {
        List<JRObject> navigationTargets = null;
        final NavigateCommand command = GeneralFactory.eINSTANCE.createNavigateCommand();
        try {
            final Iterator<?> selectionIterator = selection.iterator();
            while (selectionIterator.hasNext()) {
                // Every selected element is cast to JRObject, so the list must hold only
                // repository objects.
                command.getContext().add((JRObject) selectionIterator.next());
            }
            WRepositoryOperations.executeCommand(repository, command);
            command.wNotifyDirty();
            navigationTargets = command.getNavigationTargets();
        } finally {
            // Deletion runs in finally, so the temporary command is removed from the repository
            // even when execution throws.
            WRepositoryOperations.deleteCommand(command);
        }
        // Returns true when at least one target was found; a null or empty target list returns
        // false without opening anything.
        if (navigationTargets != null && navigationTargets.size() > 0) {
            for (JRObject o : navigationTargets) {
                navigateTo(o, page);
            }
            return true;
        }
        return false;
    }

    public static boolean executeNavigateCommand(WObject selection, IWorkbenchPage page) {
        final List<WObject> selectionList = new ArrayList<WObject>();
        selectionList.add(selection);
        // Single-object convenience form: the repository is taken from the object itself.
        return executeNavigateCommand(selectionList, selection.wGetRepository(), page);
    }

    private static void navigateTo(JRObject object, IWorkbenchPage page) {
        try {
            final Repository repository = object.wGetRepository();
            final WRepositoryController controller = WRepositoryController.getInstance(repository);
            // Notifications stay off while the editor opens and the listener is attached, and are
            // switched back on afterwards.
            controller.stopNotifyingRepositoryHasChanged();
            final IEditorPart editor = page.openEditor(new GDE4EEditorInput(object),
                    "lv.lu.mii.metaclipse.gde4e.graphDiagramEditor");
            // Only GraphDiagramEditor instances are registered as change listeners of the project
            // that owns the repository.
            if (editor instanceof GraphDiagramEditor) {
                WRepositoryRegistry.getInstance().getMETAclipseProject(repository)
                        .addChangeListener((GraphDiagramEditor) editor);
            }
            controller.startNotifyingRepositoryHasChanged();
        } catch (PartInitException e) {
            // On a failed open, notifications are turned back on before the error is printed, so
            // the failure does not leave them off.
            WRepositoryController.getInstance(object.wGetRepository()).startNotifyingRepositoryHasChanged();
            e.printStackTrace();
        }
    }
}
