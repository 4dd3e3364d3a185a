/*
 * Validates the backupDir variable from a form and shows an error and returns false when the path
 * cannot be used. The checks run in order: equal to or inside the installation directory, an
 * existing plain file, then a non-empty directory. For a non-empty directory the user is asked
 * whether to delete its entries, and a Yes sets cleanupBackupDir to TRUE for a later step.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

import javax.swing.JOptionPane;

public class I4jScript_Internal_109 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallerScreen screen, FormEnvironment environment) throws Exception {
        try {
            // When backupDir is unset, toString throws NullPointerException, and the outer catch
            // turns that into the generic message.
            File backupDir = new File(context.getVariable("backupDir").toString());
            File installationDirectory = context.getInstallationDirectory();
            // The separator is appended so that /opt/app2 is not taken for a child of /opt/app;
            // equals covers the directory itself.
            if (backupDir.equals(installationDirectory) || backupDir.getAbsolutePath().startsWith(installationDirectory.getAbsolutePath() + File.separator)) {
                Util.showErrorMessage("Cannot use installation directory for backup.");
                return false;
            }
            if (backupDir.isFile()) {
                Util.showErrorMessage("File [" + backupDir + "] already exists.");
                return false;
            }
            // listFiles returns null for a path that does not exist yet, so a new directory counts
            // as empty and passes.
            File[] files = backupDir.listFiles();
            if (files != null && files.length > 0) {
                int option = JOptionPane.showConfirmDialog(
                        null, "[" + backupDir + "] directory is not empty.\n" + "Delete entries?", "Backup Directory Not Empty",
                        JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION) {
                    context.setVariable("cleanupBackupDir", Boolean.TRUE);
                } else if (option != JOptionPane.NO_OPTION) {
                    return false;
                } else {
                    Util.showErrorMessage("Cannot backup data into non-empty directory.");
                    return false;
                }
            }
            // Reached for an empty or not yet existing directory, or after the user agreed to
            // cleanup.
            return true;
        } catch (Exception e) {
            Util.showErrorMessage("Select correct backup directory.");
            return false;
        }
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallerScreen) arguments[1], (FormEnvironment) arguments[2]));
    }
}
