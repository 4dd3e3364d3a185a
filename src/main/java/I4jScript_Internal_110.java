/*
 * Walks the installation components and, for selected ones, sets server.installed or
 * manager.installed to TRUE when the id matches one of the two literal ids. The result is always
 * true, so the script acts only through these variables.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallationComponentSetup;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_110 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        for (InstallationComponentSetup componentSetup : context.getInstallationComponents()) {
            if (componentSetup.isSelected()) {
                // Ids are compared exactly. Nothing here sets either variable to false, so a TRUE
                // set earlier is kept even if the component is later unselected.
                if ("serverComponent.id".equals(componentSetup.getId())) {
                    context.setVariable("server.installed", Boolean.TRUE);
                } else if ("managerComponent.id".equals(componentSetup.getId())) {
                    context.setVariable("manager.installed", Boolean.TRUE);
                }
            }
        }
        return true;
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1]));
    }
}
