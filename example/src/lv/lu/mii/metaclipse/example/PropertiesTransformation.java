package lv.lu.mii.metaclipse.example;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.ITransformation;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.Alignment;
import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.model.properties.AddRowCommand;
import lv.lu.mii.metaclipse.model.properties.ChangePropertyValueCommand;
import lv.lu.mii.metaclipse.model.properties.CurrentPropertyEditor;
import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.DeleteRowCommand;
import lv.lu.mii.metaclipse.model.properties.GridColumn;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.model.properties.InplaceEditorType;
import lv.lu.mii.metaclipse.model.properties.Properties;
import lv.lu.mii.metaclipse.model.properties.PropertiesFactory;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.RowElement;
import lv.lu.mii.metaclipse.model.properties.ValueVariant;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.emf.ecore.EObject;

/**
 * Answers the properties view's commands with one data grid "Labels" of the selected element.
 * <p>
 * Rows map to model objects by position: the CurrentPropertyEditor keeps the selected element,
 * and row i of the grid stands for element i of getRowObjects(selected element): the labels of a
 * node (in containment order, through its compartments, not into a sub-diagram), the labels of an
 * edge, a label itself, a diagram itself (its name is the text) or the children of a tree node.
 * Adding appends both the object and its row, deleting removes both, so the two lists stay in step.
 */
public class PropertiesTransformation implements ITransformation
{
	private static final String[] COLUMNS = { "text", "wrap", "alignment", "icon" };

	public void execute(Command command)
	{
		Repository repository = command.wGetRepository();
		CurrentPropertyEditor editor = getCurrentPropertyEditor(repository);
		if (command instanceof AddRowCommand)
		{
			DataGrid grid = ((AddRowCommand) command).getGrid();
			JRObject added = addRowObject(editor.getElement());
			if (added != null)
				grid.getRows().add(createRow(grid, added));
		}
		else if (command instanceof DeleteRowCommand)
		{
			GridRow row = ((DeleteRowCommand) command).getRow();
			JRObject object = getRowObject(editor, row);
			if (object instanceof Label || object instanceof ProjectTreeNode)
				DiagramTransformation.delete(object);
			WRepositoryOperations.deleteWObject(row);
		}
		else if (command instanceof ChangePropertyValueCommand)
		{
			ChangePropertyValueCommand c = (ChangePropertyValueCommand) command;
			setValue(getRowObject(editor, (GridRow) c.getElement().eContainer()), c.getElement().getColumn().getTitle(), c.getNewValue());
			c.getElement().setValue(c.getNewValue());
		}
		else
		{
			// ShowPropertiesCommand: the grid of the first selected object replaces the old sections;
			// showing properties is no change of the user's model
			command.wStartNonUserChange();
			Properties properties = (Properties) WRepositoryController.getInstance(repository).getSingletonObject(PropertiesFactory.eINSTANCE, PropertiesPackage.Literals.PROPERTIES);
			for (EObject section : new ArrayList<EObject>(properties.getSections()))
				DiagramTransformation.delete(section);
			JRObject selected = command.getContext().isEmpty() ? null : command.getContext().get(0);
			editor.setElement(selected);

			DataGrid grid = PropertiesFactory.eINSTANCE.createDataGrid();
			grid.setName("Labels");
			InplaceEditorType[] types = { InplaceEditorType.TEXT_FIELD, InplaceEditorType.CHECKBOX, InplaceEditorType.COMBOBOX, InplaceEditorType.CUSTOM_EDITOR };
			for (int i = 0; i < COLUMNS.length; i++)
			{
				GridColumn column = PropertiesFactory.eINSTANCE.createGridColumn();
				column.setTitle(COLUMNS[i]);
				column.setInplaceEditorType(types[i]);
				grid.getColumns().add(column);
			}
			for (Alignment alignment : Alignment.values())
			{
				ValueVariant variant = PropertiesFactory.eINSTANCE.createValueVariant();
				variant.setValue(alignment.getLiteral());
				grid.getColumns().get(2).getPossibleValues().add(variant);
			}
			for (JRObject object : getRowObjects(selected))
				grid.getRows().add(createRow(grid, object));
			properties.getSections().add(grid);
			command.wStopNonUserChange();
		}
	}

	static CurrentPropertyEditor getCurrentPropertyEditor(Repository repository)
	{
		return (CurrentPropertyEditor) WRepositoryController.getInstance(repository).getSingletonObject(PropertiesFactory.eINSTANCE, PropertiesPackage.Literals.CURRENT_PROPERTY_EDITOR);
	}

	/**
	 * The objects the rows stand for, in row order (see the class comment).
	 */
	private static List<JRObject> getRowObjects(JRObject element)
	{
		List<JRObject> objects = new ArrayList<JRObject>();
		if (element instanceof ProjectTreeNode)
			objects.addAll(((ProjectTreeNode) element).getChildren());
		else if (element instanceof Label || element instanceof Diagram)
			objects.add(element);
		else if (element instanceof Edge)
			objects.addAll(((Edge) element).getLabels());
		else if (element instanceof CompositeNode)
			addLabels((CompositeNode) element, objects);
		return objects;
	}

	private static void addLabels(CompositeNode node, List<JRObject> labels)
	{
		for (Node child : node.getContainedNodes())
			if (child instanceof Label)
				labels.add(child);
			else if (child instanceof CompositeNode)
				addLabels((CompositeNode) child, labels);
	}

	private static JRObject getRowObject(CurrentPropertyEditor editor, GridRow row)
	{
		int index = ((DataGrid) row.eContainer()).getRows().indexOf(row);
		List<JRObject> objects = getRowObjects(editor.getElement());
		return index < objects.size() ? objects.get(index) : null;
	}

	/**
	 * Adds a child to a tree node, a label to an edge, or a label to a node (next to its last
	 * label, so that it is the last row object).
	 * 
	 * @return the added object, or null when the element takes no new rows
	 */
	private static JRObject addRowObject(JRObject element)
	{
		if (element instanceof ProjectTreeNode)
		{
			ProjectTreeNode child = ProjectFactory.eINSTANCE.createProjectTreeNode();
			child.setText("New Node");
			((ProjectTreeNode) element).getChildren().add(child);
			return child;
		}
		Label label = DiagramTransformation.label("label");
		if (element instanceof Edge)
			((Edge) element).getLabels().add(label);
		else if (element instanceof CompositeNode)
		{
			List<JRObject> labels = getRowObjects(element);
			CompositeNode container = labels.isEmpty() ? (CompositeNode) element : (CompositeNode) labels.get(labels.size() - 1).eContainer();
			container.getContainedNodes().add(label);
		}
		else
			return null;
		return label;
	}

	private static GridRow createRow(DataGrid grid, JRObject object)
	{
		String[] values = { "", "false", Alignment.LEFT.getLiteral(), "" };
		if (object instanceof Label)
		{
			Label label = (Label) object;
			values = new String[] { label.getText(), String.valueOf(label.isWrapText()), label.getAlignment().getLiteral(), label.getIcon() };
		}
		else if (object instanceof ProjectTreeNode)
		{
			values[0] = ((ProjectTreeNode) object).getText();
			values[3] = ((ProjectTreeNode) object).getIcon();
		}
		else if (object instanceof Diagram)
			values[0] = ((Diagram) object).getName();
		GridRow row = PropertiesFactory.eINSTANCE.createGridRow();
		for (int i = 0; i < values.length; i++)
		{
			RowElement element = PropertiesFactory.eINSTANCE.createRowElement();
			// the cell editors take no null text
			element.setValue(values[i] == null ? "" : values[i]);
			element.setColumn(grid.getColumns().get(i));
			row.getElements().add(element);
		}
		return row;
	}

	/**
	 * Writes a cell's new value into the object of its row.
	 */
	private static void setValue(JRObject object, String column, String value)
	{
		if (object instanceof Label)
		{
			Label label = (Label) object;
			if ("text".equals(column))
				label.setText(value);
			else if ("wrap".equals(column))
				label.setWrapText("true".equals(value));
			else if ("alignment".equals(column))
				label.setAlignment(Alignment.get(value));
			else
				label.setIcon(value);
		}
		else if (object instanceof ProjectTreeNode)
		{
			if ("text".equals(column))
				((ProjectTreeNode) object).setText(value);
			else if ("icon".equals(column))
				((ProjectTreeNode) object).setIcon(value);
		}
		else if (object instanceof Diagram && "text".equals(column))
			((Diagram) object).setName(value);
	}
}
