/*
 * Configures a spinner to show whole numbers and keeps its layout size unchanged when the editor
 * is replaced.
 */
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JSpinner;

public class I4jScript_Internal_140 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private void eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.formcomponents.FormComponent comp, com.install4j.api.formcomponents.FormEnvironment environment, javax.swing.JSpinner object) throws Exception {
	    	// The DecimalFormat pattern "0" shows integers with no decimals and no grouping
	    	// separators.
	    	JSpinner.NumberEditor editor = new JSpinner.NumberEditor(object, "0");
	    	// The size is captured before setEditor and restored as both preferred and minimum
	    	// size, so swapping the editor does not change the layout.
	    	Dimension prefSize = object.getPreferredSize ();
	    	object.setEditor(editor);
	    	object.setPreferredSize(prefSize);
	    	object.setMinimumSize(prefSize);
	    	object.setFont(new Font("Arial", Font.PLAIN, 11));
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.formcomponents.FormComponent) args[1], (com.install4j.api.formcomponents.FormEnvironment) args[2], (javax.swing.JSpinner) args[3]);
        return null;
    }


}
