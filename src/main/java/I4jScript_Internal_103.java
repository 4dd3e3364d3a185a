/*
 * Returns the installation directory of the previous installation held in
 * sys.previousInstallationInfo, or null when that variable holds nothing.
 */
import com.install4j.api.ApplicationRegistry;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_103 extends Script {
    private static final long serialVersionUID = 1;

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        // The cast expects an ApplicationRegistry.ApplicationInfo; a value of any other type
        // throws ClassCastException out of evaluate.
        ApplicationRegistry.ApplicationInfo previousInstallationInfo = (ApplicationRegistry.ApplicationInfo) context.getVariable("sys.previousInstallationInfo");
        // Null is passed on rather than replaced by a default, so callers must handle the case
        // where no earlier installation is recorded.
        return (previousInstallationInfo == null ? null : previousInstallationInfo.getInstallationDirectory());
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
