/*
 * Screen condition that is true only when the boolean variable mode.upgrade is false.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_111 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
        return (!context.getBooleanVariable("mode.upgrade"));
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        // Index 0 must hold the InstallerContext and index 1 the InstallerScreen; the screen is
        // not read.
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallerScreen) arguments[1]));
    }
}
