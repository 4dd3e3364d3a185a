/*
 * Returns true only for interactive runs that are in upgrade or uninstall mode, so unattended runs
 * always get false.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_112 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context) throws Exception {
        // isUnattended is checked first and short-circuits, so neither mode variable is read in an
        // unattended run.
        if (!context.isUnattended() && (context.getBooleanVariable("mode.upgrade") || context.getBooleanVariable("mode.uninstall"))) {
            return true;
        } else return false;
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0]));
    }
}
