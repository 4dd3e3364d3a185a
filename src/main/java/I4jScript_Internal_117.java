/*
 * File filter condition that drops any file whose name ends with .lck and accepts everything else,
 * including directories.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_117 extends Script {
    private static final long serialVersionUID = 1;

    private boolean eval(InstallerContext context, InstallAction action, File _file) throws Exception {
        // The match is case-sensitive and uses only the last path component: a.LCK is kept, while
        // a directory named x.lck is dropped.
        return !_file.getName().endsWith(".lck");
    }

    protected Object evaluate(Object[] arguments) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) arguments[0], (InstallAction) arguments[1], (File) arguments[2]));
    }
}
