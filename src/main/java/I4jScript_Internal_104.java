/*
 * Returns the version of the previous installation held in sys.previousInstallationInfo, or an
 * empty string when none is recorded.
 */
import com.install4j.api.ApplicationRegistry;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_104 extends Script {
    private static final long serialVersionUID = 1;

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        // The cast expects an ApplicationRegistry.ApplicationInfo; any other type throws
        // ClassCastException.
        ApplicationRegistry.ApplicationInfo previousInstallationInfo = (ApplicationRegistry.ApplicationInfo) context.getVariable("sys.previousInstallationInfo");
        // The fallback is an empty string rather than null, so string comparisons on the result
        // need no null check.
        return (previousInstallationInfo == null ? "" : previousInstallationInfo.getVersion());
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
