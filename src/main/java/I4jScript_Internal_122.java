/*
 * Returns true when the previous installation is older than the version named by the compiler
 * variable app.emailResourcesNewFormatVersion, comparing only major and minor numbers.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_122 extends com.install4j.runtime.installer.helper.Script {
    private static final long serialVersionUID = 1L;


    private boolean eval(com.install4j.api.context.InstallerContext ctx, com.install4j.api.actions.InstallAction action) throws Exception {
  	  String verStrOld = (String)ctx.getVariable("sys.previousInstallationVersion");
  	  
  	  String verStrNew = ctx.getCompilerVariable("app.emailResourcesNewFormatVersion");

  	  String[] oldValues = verStrOld.split("\\.");
  	  String[] newValues = verStrNew.split("\\.");

  	  // Example: old "7.2" against new "7.3" has equal majors and 2 < 3, so true; "8.0" against
  	  // "7.3" gives false, and equal versions give false. A version without a dot throws.
  	  if ((Integer.parseInt(oldValues[0]) < Integer.parseInt(newValues[0])) ||
  	      ((Integer.parseInt(oldValues[0]) == Integer.parseInt(newValues[0])) &&
  	       (Integer.parseInt(oldValues[1]) < Integer.parseInt(newValues[1]))))
  	  {
  	      return true;
  	  }

  	  return false;
    }

    @Override
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) args[0], (com.install4j.api.actions.InstallAction) args[1]));
    }


}
