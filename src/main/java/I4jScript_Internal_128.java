import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_128 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private Object eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.actions.InstallAction action) throws Exception {
	    	 String host = ctx.getVariable("server.rest.host").toString();
	    	 if ("0.0.0.0".equals(host)) {
	    		 return "127.0.0.1";
	    	 }
	    	 return host;    	 
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        // The String is returned as an Object and passed through PrimitiveWrapper.
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.actions.InstallAction) args[1]));
    }


}
