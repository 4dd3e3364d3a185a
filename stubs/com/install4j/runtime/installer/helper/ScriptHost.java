// Stand-in for the installer runtime's host: it is the context that the scripts get, and its
// main method creates scripts by class name and runs them from the command line.
package com.install4j.runtime.installer.helper;

import com.install4j.api.context.InstallationComponentSetup;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JSpinner;

public class ScriptHost implements InstallerContext, ProgressInterface {
    private final Map<String, Object> variables = new HashMap<String, Object>();
    private final List<InstallationComponentSetup> installationComponents = new ArrayList<InstallationComponentSetup>();

    public static class Component implements InstallationComponentSetup {
        private final String id;
        private final boolean selected;

        public Component(String id, boolean selected) {
            this.id = id;
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getId() {
            return id;
        }
    }

    public Object getVariable(String name) {
        return variables.get(name);
    }

    public boolean getBooleanVariable(String name) {
        Object value = variables.get(name);
        return Boolean.TRUE.equals(value) || (value instanceof String && "true".equalsIgnoreCase((String) value));
    }

    public void setVariable(String name, Object value) {
        variables.put(name, value);
    }

    public String getApplicationId() {
        return getStringVariable("sys.applicationId");
    }

    public boolean isUpdateInstallation() {
        File installationDirectory = getInstallationDirectory();
        return installationDirectory != null && new File(installationDirectory, ".install4j").isDirectory();
    }

    public File getInstallationDirectory() {
        String installationDirectory = getStringVariable("sys.installationDir");
        return installationDirectory == null ? null : new File(installationDirectory);
    }

    public boolean isUnattended() {
        return getBooleanVariable("sys.unattended");
    }

    public Collection<InstallationComponentSetup> getInstallationComponents() {
        return installationComponents;
    }

    public ProgressInterface getProgressInterface() {
        return this;
    }

    // There is no compiler here: compiler variables are given like the others.
    public String getCompilerVariable(String name) {
        return getStringVariable(name);
    }

    public void setStatusMessage(String message) {
        System.out.println(message);
    }

    private String getStringVariable(String name) {
        Object value = variables.get(name);
        return value == null ? null : value.toString();
    }

    /**
     * Creates the script, hands it the arguments that its eval method takes, runs it and prints
     * its result, and the items of a combo box that it filled.
     */
    private void run(String className) throws Exception {
        Script script = (Script) Class.forName(className).getDeclaredConstructor().newInstance();
        Class<?>[] parameterTypes = new Class<?>[1];
        for (Method method : script.getClass().getDeclaredMethods()) {
            if ("eval".equals(method.getName())) {
                parameterTypes = method.getParameterTypes();
            }
        }
        Object[] arguments = new Object[parameterTypes.length];
        arguments[0] = this;
        for (int i = 1; i < parameterTypes.length; i++) {
            if (parameterTypes[i] == JComboBox.class) {
                arguments[i] = new JComboBox();
            } else if (parameterTypes[i] == JSpinner.class) {
                arguments[i] = new JSpinner();
            } else if (parameterTypes[i] == File.class) {
                arguments[i] = new File(getStringVariable("file"));
            }
        }
        System.out.println(className + ": " + script.evaluate(arguments));
        for (Object argument : arguments) {
            if (argument instanceof JComboBox) {
                JComboBox comboBox = (JComboBox) argument;
                for (int i = 0; i < comboBox.getItemCount(); i++) {
                    System.out.println("  " + comboBox.getItemAt(i));
                }
            }
        }
    }

    /**
     * Takes each argument in order: name=value sets a variable to the string value, and any
     * other argument names a script class to run.
     */
    public static void main(String[] args) throws Exception {
        ScriptHost host = new ScriptHost();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals >= 0) {
                host.setVariable(arg.substring(0, equals), arg.substring(equals + 1));
            } else {
                host.run(arg);
            }
        }
    }
}
