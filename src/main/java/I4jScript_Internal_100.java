/*
 * Yields true when the installer variable installationMode equals "upgrade" in any letter case,
 * and false otherwise.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_100 extends Script {
    private static final long serialVersionUID = 1;

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        // String.valueOf turns an unset variable into the text "null", so a missing mode gives
        // false instead of throwing.
        return "upgrade".equalsIgnoreCase(String.valueOf(context.getVariable("installationMode")));
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
