/*
 * Condition that inverts sys.programGroupDisabled, so the guarded step runs only when creating a
 * program group is not disabled. Arguments arrive as context and action.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_129 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private boolean eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.actions.InstallAction action) throws Exception {
        return !ctx.getBooleanVariable("sys.programGroupDisabled");
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.actions.InstallAction) args[1]));
    }


}
