/*
 * Swaps the SSL configuration in the installation directory: ssl.cfg is renamed to ssl_sun.cfg,
 * then ssl_ibm.cfg is renamed to ssl.cfg.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_137 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private boolean eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.actions.InstallAction action) throws Exception {
    	java.io.File rootFolder = ctx.getInstallationDirectory();
    	String fSuffix = "_sun";
    	// This rename must come first to free the name ssl.cfg. If it fails, false is returned
    	// before the other file is touched; if the second rename fails, ssl.cfg stays absent.
    	if (!new File(rootFolder, "ssl.cfg").renameTo(new File(rootFolder, "ssl"+fSuffix+".cfg"))) {
    		return false;
    	}
    	fSuffix = "_ibm";
    	if (!new File(rootFolder, "ssl"+fSuffix+".cfg").renameTo(new File(rootFolder, "ssl.cfg"))) {
    		return false;
    	}
    	
    	return true;
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.actions.InstallAction) args[1]));
    }


}
