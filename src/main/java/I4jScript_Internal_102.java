/*
 * Looks up the registry entries stored under this installer's application id and returns the first
 * one, or null when there are none.
 */
import com.install4j.api.ApplicationRegistry;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_102 extends Script {
    private static final long serialVersionUID = 1;

    private Object eval(InstallerContext context, InstallAction action) throws Exception {
        ApplicationRegistry.ApplicationInfo[] applicationInfo = ApplicationRegistry.getApplicationInfoById(context.getApplicationId());
        // When several installations share the id, only the first array entry is returned; an
        // empty array maps to null instead of an index error.
        return (applicationInfo.length == 0 ? null : applicationInfo[0]);
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        // evaluate expects the context at index 0 and the action at index 1; the action is cast
        // but never read.
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
