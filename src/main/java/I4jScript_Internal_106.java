/*
 * Form-component condition that reports whether the run is an update installation, using the
 * context's own flag rather than an installer variable.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_106 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, FormEnvironment environment) throws Exception {
        return context.isUpdateInstallation();
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        // The arguments arrive as context and then form environment; the environment is cast but
        // not read.
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (FormEnvironment) arguments[1]));
    }
}
