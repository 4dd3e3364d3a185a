/*
 * Hands the boolean installer variable mode.upgrade straight back as the action condition result.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_105 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        return context.getBooleanVariable("mode.upgrade");
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        // evaluate must return an Object, so the primitive boolean from eval goes through
        // PrimitiveWrapper.wrap.
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
