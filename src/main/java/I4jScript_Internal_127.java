/*
 * Validates a server connection form. The management host, REST host, administrator username and
 * password must each be non-empty, and the confirmation must equal the password. Checks run in
 * that order; the first failure shows an error dialog and returns false, while true lets the form
 * proceed.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_127 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private boolean eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.screens.InstallerScreen comp, com.install4j.api.formcomponents.FormEnvironment environment) throws Exception {
    	String host = (String) ctx.getVariable("server.host");
    	// Null and empty are treated alike; a whitespace-only value passes, since only length is
    	// tested.
    	if ((host == null) || (host.length() == 0)) { 
    	 	com.install4j.api.Util.showErrorMessage("Please select management host.");
    		return false;
    	}
    	
    	String rest = (String) ctx.getVariable("server.rest.host");
    	if ((rest == null) || (rest.length() == 0)) { 
    	 	com.install4j.api.Util.showErrorMessage("Please select REST host.");
    		return false;
    	}
    	
    	String username = (String) ctx.getVariable("server.username");
    	if ((username == null) || (username.length() == 0)) { 
    	 	com.install4j.api.Util.showErrorMessage("Please specify administrator username.");
    		return false;
    	}
    	
    	String password = (String) ctx.getVariable("server.password");
    	if ((password == null) || (password.length() == 0)) { 
    	 	com.install4j.api.Util.showErrorMessage("Please specify administrator password.");
    		return false;
    	}
    	
    	String password_confirm = (String) ctx.getVariable("server.password.confirm");
    	// The password is known to be non-null here, so equals is called on it; a null or
    	// different confirmation fails.
    	if (!password.equals(password_confirm)) {
    	 	com.install4j.api.Util.showErrorMessage("Passwords are not equal.\nPlease enter same passwords.");
    		return false;
    	}
    	
    	return true;
    	
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        // This script receives three arguments: the context, the screen and the form environment.
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.screens.InstallerScreen) args[1], (com.install4j.api.formcomponents.FormEnvironment) args[2]));
    }


}
