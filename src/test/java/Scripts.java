import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.installer.helper.ScriptHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs a script as the installer runtime does: it creates the class by its name and calls
 * evaluate with the context first, then the other arguments, and null for the rest.
 */
class Scripts {
    static Object evaluate(int number, ScriptHost host, Object... others) throws Exception {
        Script script = (Script) Class.forName("I4jScript_Internal_" + number).getDeclaredConstructor().newInstance();
        // There are four slots: the context and up to three others. Slots left unfilled stay null,
        // and more than three others make arraycopy throw.
        Object[] arguments = new Object[4];
        arguments[0] = host;
        System.arraycopy(others, 0, arguments, 1, others.length);
        Method evaluate = Script.class.getDeclaredMethod("evaluate", Object[].class);
        // evaluate is protected in another package, so the access check must be lifted.
        evaluate.setAccessible(true);
        try {
            return evaluate.invoke(script, (Object) arguments);
        } catch (InvocationTargetException e) {
            // The exception is unwrapped so that tests see what the script itself threw.
            throw (Exception) e.getCause();
        }
    }
}
