/**
 * Fills a combo box with the system's IPv4 addresses from
 * NetworkInterfaceInfo.getSystemInet4Addresses, appending them in the order returned. Any
 * exception is swallowed, leaving whatever items were added before the failure. evaluate returns
 * null, since this script only changes the component.
 */
public class I4jScript_Internal_139 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private void eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.formcomponents.FormComponent comp, com.install4j.api.formcomponents.FormEnvironment environment,  javax.swing.JComboBox object) throws Exception {
    	try {
    		 for (String ip : com.jscape.util.net.NetworkInterfaceInfo.getSystemInet4Addresses()) {
    	        	object.addItem(ip);
    	        }
    	} catch(java.lang.Exception ex) {}

    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.formcomponents.FormComponent) args[1], (com.install4j.api.formcomponents.FormEnvironment) args[2], (javax.swing.JComboBox) args[3]);
        return null;
    }


}
