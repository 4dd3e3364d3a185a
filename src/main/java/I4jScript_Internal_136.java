/*
 * Condition that is true when the running JVM's java.vendor system property contains "IBM",
 * case-sensitively.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_136 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private boolean eval(com.install4j.api.context.InstallerContext ctx) throws Exception {
        // A missing property yields null, which is treated as not matching.
        String vendor = System.getProperty("java.vendor");
        if ((vendor!=null) && (vendor.contains("IBM"))) {
        	return true;
        }
        else {
        	return false;
        }
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0]));
    }


}
