/*
 * True only when mode.upgrade is set and the installer runs interactively; uninstall mode on its
 * own gives false.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_118 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context) throws Exception {
        // mode.upgrade is read first, and isUnattended is consulted only when it is true.
        if (context.getBooleanVariable("mode.upgrade") && !context.isUnattended()) {
            return true;
        } else return false;
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0]));
    }
}
