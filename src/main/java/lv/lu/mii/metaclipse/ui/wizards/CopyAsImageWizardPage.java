/*
 * Builds the single page of the image export wizard: a preview of the edit parts, a format combo,
 * a "Copy To File" checkbox, and an output-path combo with a browse button. The wizard reads the
 * exporter, path, antialiasing and selection-only flags through the getters. The last two are held
 * by the ImagePreview. createControl ends by restoring widget values from dialog settings, and
 * finish saves them, keeping output paths as a history list. updatePageComplete checks the typed
 * path and sets the error message and the Finish state. A format change rewrites the path's file
 * extension.
 */
package lv.lu.mii.metaclipse.ui.wizards;

import de.unikassel.imageexport.exporters.ImageExporterDescriptor;
import de.unikassel.imageexport.exporters.ImageExporters;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.WizardDataTransferPage;

public class CopyAsImageWizardPage extends WizardDataTransferPage
{
    /**
     * Dialog-settings keys, written in saveWidgetValues and read in restoreWidgetValues.
     */
    private static final String SETTINGS_OUTPUT_FILE_NAMES_ID = "ExportImageOfCurrentDiagramWizardPage.SETTINGS_OUTPUT_FILE_NAMES_ID";
    private static final String SETTINGS_IMAGE_FORMAT_ID = "ExportImageOfCurrentDiagramWizardPage.SETTINGS_IMAGE_FORMAT_ID";
    private static final String SETTINGS_ANTIALIASING_ID = "ExportImageOfCurrentDiagramWizardPage.SETTINGS_ANTIALIASING_ID";
    private static final String SETTINGS_TO_FILE_ID = "ExportImageOfCurrentDiagramWizardPage.SETTINGS_TO_FILE_ID";
    private static final String SETTINGS_SELECTION_ONLY_ID = "ExportImageOfCurrentDiagramWizardPage.SETTINGS_SELECTION_ONLY_ID";

    private ComboViewer imageFormatComboViewer;
    private Combo outputFileNameCombo;
    private List<GraphicalEditPart> selectedEditParts;
    private ImagePreview imagePreview;
    private Button toFile;
    private Button outputFileNameBrowseButton;

    public CopyAsImageWizardPage(List<GraphicalEditPart> selectedEditParts)
    {
        super("exportDiagramImageWizardPage");
        setTitle("Specify the image format.");
        setDescription("Select the format of the image.");
        this.selectedEditParts = selectedEditParts;
    }

    /**
     * Linear search of the registered exporters by name. It returns null when none matches, for
     * example a saved name that no registered exporter has.
     */
    public static ImageExporterDescriptor getImageExporterDescriptor(String name)
    {
        ImageExporterDescriptor descriptor = null;
        for (ImageExporterDescriptor d : ImageExporters.get().getImageExporterDescriptors()) {
            if (d.getName().equals(name)) {
                descriptor = d;
                break;
            }
        }
        return descriptor;
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        // Three columns: the preview spans all three, the format label takes one and its combo
        // two, the checkbox spans all three, and the path combo takes two next to the browse
        // button.
        layout.numColumns = 3;
        layout.verticalSpacing = 9;
        composite.setLayout(layout);
        imagePreview = new ImagePreview(selectedEditParts);
        Control previewControl = imagePreview.createControl(composite);
        // The preview grabs the spare space in both directions, so the rows below keep their
        // natural height.
        GridData previewGridData = new GridData(GridData.FILL, GridData.FILL, true, true, layout.numColumns, 1);
        previewControl.setLayoutData(previewGridData);
        Label imageFormatLabel = new Label(composite, SWT.NONE);
        imageFormatLabel.setText("&Image format:");
        imageFormatLabel.setToolTipText("Choose the format of the diagram images.");
        imageFormatComboViewer = new ComboViewer(composite, SWT.READ_ONLY);
        imageFormatComboViewer.setContentProvider(new ArrayContentProvider());
        List<ImageExporterDescriptor> imageExporterDescriptors = ImageExporters.get()
                .getImageExporterDescriptors();
        imageFormatComboViewer.setInput(imageExporterDescriptors);
        // At least one exporter must be registered, because the first one is preselected here.
        imageFormatComboViewer.setSelection(new StructuredSelection(imageExporterDescriptors.get(0)));
        imageFormatComboViewer.getControl().setToolTipText(imageFormatLabel.getToolTipText());
        // The plain LabelProvider shows each descriptor through its toString.
        imageFormatComboViewer.setLabelProvider(new LabelProvider());
        GridData imageFormatComboViewerGridData = new GridData(GridData.FILL, SWT.CENTER, false,
            false, layout.numColumns - 1, 1);
        imageFormatComboViewer.getControl().setLayoutData(imageFormatComboViewerGridData);
        imageFormatComboViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            // The format that was active before the change, used to tell whether the current
            // extension came from it.
            private ImageExporterDescriptor oldDescriptor;

            {
                // This instance initializer runs when the listener is created, after the
                // preselection above, so it captures the default format.
                oldDescriptor = getImageExporterDescriptor();
            }

            // keeps the output file extension in sync with the chosen format
            public void selectionChanged(SelectionChangedEvent event)
            {
                IPath outputPath = Path.fromOSString(getOutputFileName());
                ImageExporterDescriptor newDescriptor = getImageExporterDescriptor();
                // The extension is only rewritten when it matches the previous format's. For
                // example, if the formats' extensions are png and jpg, switching turns out.png
                // into out.jpg, while notes.txt or a name with no extension stays as it is.
                if (outputPath.getFileExtension() != null && outputPath.getFileExtension().equals(oldDescriptor.getFileExtension())) {
                    IPath newOutputPath = outputPath.removeFileExtension().addFileExtension(
                            newDescriptor.getFileExtension());
                    outputFileNameCombo.setText(newOutputPath.toOSString());
                }
                // Updated even when the path was left alone, so the next change compares against
                // the format now shown.
                oldDescriptor = newDescriptor;
                updatePageComplete();
            }

        });
        toFile = new Button(composite, SWT.CHECK);
        toFile.setText("Cop&y To File");
        toFile.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e)
            {
                // Enables or disables the path combo and browse button to follow the checkbox.
                update();
            }

        });
        toFile.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, layout.numColumns, 1));
        // An editable combo: the typed path plus the history entries added by restoreWidgetValues.
        outputFileNameCombo = new Combo(composite, SWT.DROP_DOWN | SWT.BORDER);
        outputFileNameCombo.setToolTipText("Choose file where the exported image will be stored.");
        outputFileNameCombo.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false,
                layout.numColumns - 1, 1));
        // The path is checked again on every edit, including the programmatic setText calls.
        outputFileNameCombo.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e)
            {
                updatePageComplete();
            }

        });
        outputFileNameBrowseButton = new Button(composite, SWT.PUSH);
        outputFileNameBrowseButton.setText("Browse...");
        outputFileNameBrowseButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e)
            {
                handleBrowse();
            }

        });
        setControl(composite);
        // Restoring must come after every widget exists, because it writes to the combos, the
        // checkbox and the preview. update then matches the enabled state to the restored
        // checkbox.
        restoreWidgetValues();
        update();
    }

    /**
     * The wizard calls this before building the operation, so the choices are saved even if the
     * export then fails.
     */
    public void finish()
    {
        saveWidgetValues();
    }

    public List<GraphicalEditPart> getEditPartsToExport()
    {
        // Taken from the preview rather than the wizard's list, so the preview decides the final
        // set.
        return imagePreview.getEditPartsToExport();
    }

    public ImageExporterDescriptor getImageExporterDescriptor()
    {
        // These asserts only run with assertions enabled. The read-only combo always has the item
        // preselected in createControl.
        assert imageFormatComboViewer.getSelection() instanceof IStructuredSelection;
        assert ((IStructuredSelection) imageFormatComboViewer.getSelection()).size() == 1;
        return (ImageExporterDescriptor) ((IStructuredSelection) imageFormatComboViewer
                .getSelection()).getFirstElement();
    }

    public String getOutputFileName()
    {
        return outputFileNameCombo.getText();
    }

    public void handleEvent(Event event)
    {
        throw new RuntimeException(new StringBuilder(
                "FIXME: does anything register this as a listener? event=").append(event).toString());
    }

    public boolean isAntialiasing()
    {
        return imagePreview.isAntialiasing();
    }

    public boolean isSelectionOnly()
    {
        return imagePreview.isShowSelectionOnly();
    }

    public boolean isToFile()
    {
        // When unchecked, the wizard passes a null file to the operation.
        return toFile.getSelection();
    }

    protected void addOutputFileNameHistoryItem(String outputFileName)
    {
        outputFileNameCombo.add(outputFileName);
    }

    protected boolean allowNewContainerName()
    {
        return false;
    }

    protected void handleBrowse()
    {
        // A save-mode dialog that starts in the current path's directory when the path has one.
        // Cancelling returns null and leaves the text unchanged, and the path is validated either
        // way.
        FileDialog dialog = new FileDialog(getContainer().getShell(), SWT.SAVE);
        dialog.setText("Choose file for exported image");
        File file = new File(outputFileNameCombo.getText());
        if (file.getParent() != null)
            dialog.setFilterPath(file.getParent());
        String selectedFileName = dialog.open();
        if (selectedFileName != null)
            outputFileNameCombo.setText(selectedFileName);
        updatePageComplete();
    }

    protected void restoreWidgetValues()
    {
        IDialogSettings settings = getDialogSettings();
        if (settings != null) {
            // addToHistory puts the newest name first, so entry 0 is the path used last time.
            String[] outputFileNames = settings.getArray(SETTINGS_OUTPUT_FILE_NAMES_ID);
            if (outputFileNames != null) {
                setOutputFileName(outputFileNames[0]);
                for (int i = 0; i < outputFileNames.length; i++)
                    addOutputFileNameHistoryItem(outputFileNames[i]);

                // The saved format is only restored inside this branch, that is, when a path
                // history exists. Selecting it fires the format listener, so a restored path
                // ending in the default format's extension takes the restored format's extension.
                String imageExporterDescriptorName = settings
                        .get(SETTINGS_IMAGE_FORMAT_ID);
                selectImageExporterDescriptor(imageExporterDescriptorName);
            }
            // getBoolean gives false for a missing key, so on a first run all three flags start
            // off.
            imagePreview.setSelectionOnly(settings
                    .getBoolean(SETTINGS_SELECTION_ONLY_ID));
            imagePreview.setAntialiasing(settings
                    .getBoolean(SETTINGS_ANTIALIASING_ID));
            toFile.setSelection(settings.getBoolean(SETTINGS_TO_FILE_ID));
        }
    }

    protected void saveWidgetValues()
    {
        IDialogSettings settings = getDialogSettings();
        if (settings != null) {
            String[] outputFileNames = settings.getArray(SETTINGS_OUTPUT_FILE_NAMES_ID);
            // With no history yet, the list starts empty. addToHistory then places the current
            // name at the front.
            if (outputFileNames == null)
                outputFileNames = new String[0];
            outputFileNames = addToHistory(outputFileNames, getOutputFileName());
            settings.put(SETTINGS_OUTPUT_FILE_NAMES_ID, outputFileNames);
            settings.put(SETTINGS_IMAGE_FORMAT_ID,
                    getImageExporterDescriptor().getName());
            settings.put(SETTINGS_ANTIALIASING_ID, isAntialiasing());
            settings.put(SETTINGS_SELECTION_ONLY_ID, isSelectionOnly());
            settings.put(SETTINGS_TO_FILE_ID, toFile.getSelection());
        }
    }

    protected void selectImageExporterDescriptor(String name)
    {
        ImageExporterDescriptor descriptor = getImageExporterDescriptor(name);
        // An unknown or missing name leaves the current format selected.
        if (descriptor != null)
            imageFormatComboViewer.setSelection(new StructuredSelection(descriptor));
    }

    protected void setOutputFileName(String outputFileName)
    {
        outputFileNameCombo.setText(outputFileName);
    }

    private void update()
    {
        final boolean selected = toFile.getSelection();
        outputFileNameCombo.setEnabled(selected);
        outputFileNameBrowseButton.setEnabled(selected);
        // Point(0, 0) collapses the text selection to the start of the combo.
        outputFileNameCombo.setSelection(new Point(0, 0));
    }

    void updatePageComplete()
    {
        // An empty path skips every check and marks the page complete. These checks run whether or
        // not "Copy To File" is checked.
        if (getOutputFileName().length() > 0) {
            File outputFile = new File(getOutputFileName());
            // For example, typing an existing folder such as /tmp shows "\"/tmp\" is a directory."
            // and disables Finish.
            if (outputFile.isDirectory()) {
                setErrorMessage(new StringBuilder("\"").append(outputFile).append("\" is a directory.")
                        .toString());
                setPageComplete(false);
                return;
            }
            // A bare name such as out.png has no parent, so the directory checks are skipped for
            // it.
            File parentDirectory = outputFile.getParentFile();
            if (parentDirectory != null) {
                if (!parentDirectory.exists()) {
                    setErrorMessage(new StringBuilder("Directory \"").append(parentDirectory)
                            .append("\" does not exist").toString());
                    setPageComplete(false);
                    return;
                }
                if (!parentDirectory.canWrite()) {
                    setErrorMessage(new StringBuilder("Directory \"").append(parentDirectory)
                            .append("\" is not writable").toString());
                    setPageComplete(false);
                    return;
                }
            }
        }
        // Reached only when every check passed, which clears any earlier error message.
        setErrorMessage(null);
        setPageComplete(true);
    }

}
