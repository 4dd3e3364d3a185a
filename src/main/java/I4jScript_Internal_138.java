/*
 * Swaps the CSRF guard settings under webapp/filetransfer/META-INF: Owasp.CsrfGuard.properties
 * becomes Owasp.CsrfGuard_sun.properties, then Owasp.CsrfGuard_ibm.properties takes its name.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_138 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private boolean eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.actions.InstallAction action) throws Exception {
    	java.io.File rootFolder = ctx.getInstallationDirectory();
    	rootFolder = new File(rootFolder, "webapp/filetransfer/META-INF");
    	
    	String fSuffix = "_sun";
    	// This rename must come first to free the target name. If it fails, nothing changes and
    	// false is returned; if the second rename fails, the main file is left absent.
    	if (!new File(rootFolder, "Owasp.CsrfGuard.properties").renameTo(new File(rootFolder, "Owasp.CsrfGuard"+fSuffix+".properties"))) {
    		return false;
    	}
    	fSuffix = "_ibm";
    	if (!new File(rootFolder, "Owasp.CsrfGuard"+fSuffix+".properties").renameTo(new File(rootFolder, "Owasp.CsrfGuard.properties"))) {
    		return false;
    	}
    	
    	return true;
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.actions.InstallAction) args[1]));
    }


}
