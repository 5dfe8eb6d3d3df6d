/*
 * Builds a modal confirmation window that lists the configurations containing the target being
 * changed, with OK and CANCEL buttons. The constructor creates the whole window: a vertical row
 * layout stacks a message area, a list area and a button area, each sized by explicit RowData. The
 * list receives two fixed entries when it is created. Both buttons only dispose the shell, so
 * closing the window is the only effect either one has.
 */
package com.syrerio.netview.nvcollector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PollingChangesConfirm extends Shell {

    Display display;
    Shell shell;
    Text theText;
    List list;

    public PollingChangesConfirm(Display indisp) {
        // APPLICATION_MODAL blocks input to the application's other windows while this one is
        // open. The constructor does not open the shell, so the caller must call open() to show
        // it.
        super(indisp,SWT.SHELL_TRIM | SWT.APPLICATION_MODAL);
        display = indisp;
        setSize(272, 350);
        setLayout(new RowLayout(SWT.VERTICAL));
        setText("Confirm changes");

        Composite composite = new Composite(this, SWT.NONE);
        RowData rd_composite = new RowData();
        rd_composite.height = 60;
        rd_composite.width = 250;
        composite.setLayoutData(rd_composite);
        composite.setLayout(new RowLayout());

        // WRAP with a fixed width of 178 makes the long message break across several lines instead
        // of running out of the 250-wide composite.
        theText = new Text(composite,SWT.WRAP | SWT.READ_ONLY);
        theText.setText("The target whose polling parameters you are changing is contained within other configurations (listed below).  Hit OK to confirm the changes.");
        RowData rd_text = new RowData();
        rd_text.height = 70;
        rd_text.width = 178;
        theText.setLayoutData(rd_text);

        Composite composite_1 = new Composite(this, SWT.NONE);
        RowData rd_composite_1 = new RowData();
        rd_composite_1.height = 136;
        rd_composite_1.width = 191;
        composite_1.setLayoutData(rd_composite_1);
        composite_1.setLayout(new RowLayout());

        list = new List(composite_1,SWT.BORDER);
        list.add("{Cisco Routers}");
        list.add("Nunsuch switches");
        RowData rowData = new RowData();
        rowData.height = 127;
        rowData.width = 176;
        list.setLayoutData(rowData);
        
        Composite composite_2 = new Composite(this, SWT.NONE);
        // Two columns place OK and CANCEL side by side.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        composite_2.setLayout(gridLayout);
        RowData rd_composite_2 = new RowData();
        rd_composite_2.height = 46;
        rd_composite_2.width = 186;
        composite_2.setLayoutData(rd_composite_2);
        
        Button button = new Button(composite_2, SWT.NONE);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                dispose();
            }
        });
        button.setLayoutData(new GridData(61, -1));
        button.setText("OK");
        
        Button btnCancel = new Button(composite_2, SWT.NONE);
        btnCancel.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                dispose();
            }
        });
        btnCancel.setText("CANCEL");

    }

    /**
     * SWT's Shell throws from checkSubclass when it is subclassed, so this empty override is what
     * lets the class extend Shell.
     */
    @Override
    protected void checkSubclass() {    }

}
