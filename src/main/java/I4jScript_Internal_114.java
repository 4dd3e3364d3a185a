/*
 * Returns the boolean mode.upgrade variable as the result, for callers that pass only the
 * installer context.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_114 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context) throws Exception {
        return context.getBooleanVariable("mode.upgrade");
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        // Only arguments[0] is read and cast, so the array needs a single element.
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0]));
    }
}
