/*
 * Makes sure the backup directory exists, creating any missing parents, and shows a "Backing
 * up..." status on success. If it cannot be created, the user sees an error and the result is
 * false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_115 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // Nothing here catches exceptions, so an unset backupDir makes toString throw out of
        // evaluate.
        File backupDir = new File(context.getVariable("backupDir").toString());
        // exists is checked first, so mkdirs runs only for a missing path; an existing plain file
        // also passes this test.
        if (backupDir.exists() || backupDir.mkdirs()) {
            context.getProgressInterface().setStatusMessage("Backing up...");
            return true;
        } else {
            Util.showErrorMessage("Error creating [" + backupDir + "] directory.");
            return false;
        }
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
