/*
 * Reports whether an earlier installation directory is known, by testing that
 * sys.previousInstallationDir holds any non-null value.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_113 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        // Only presence is tested: an empty or no longer existing path still yields true, and the
        // value's type is not checked.
        if (context.getVariable("sys.previousInstallationDir") != null) {
            return true;
        } else return false;
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
