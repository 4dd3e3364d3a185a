/*
 * Returns the cleanupBackupDir flag, which the backup directory check sets to TRUE when the user
 * agrees to delete existing entries.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_116 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // In the shown code the flag is set only on a Yes answer and never to FALSE.
        return context.getBooleanVariable("cleanupBackupDir");
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
