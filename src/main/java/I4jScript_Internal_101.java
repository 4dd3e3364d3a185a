/*
 * Yields true only when the boolean variable mode.upgrade is false and uninstallPrevious is true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_101 extends Script {
    private static final long serialVersionUID = 1;

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        // The && short-circuits, so uninstallPrevious is read only when mode.upgrade is false.
        return (!context.getBooleanVariable("mode.upgrade") && context.getBooleanVariable("uninstallPrevious"));
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        // Argument 0 must be the InstallerContext and argument 1 the InstallAction, or the casts
        // throw ClassCastException.
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
