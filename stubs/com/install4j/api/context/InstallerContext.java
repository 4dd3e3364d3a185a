// Stand-in for the installer runtime's context, which the runtime hands to every script as its
// first argument.
package com.install4j.api.context;

import java.io.File;
import java.util.Collection;

public interface InstallerContext {
    Object getVariable(String name);

    boolean getBooleanVariable(String name);

    void setVariable(String name, Object value);

    String getApplicationId();

    boolean isUpdateInstallation();

    File getInstallationDirectory();

    boolean isUnattended();

    Collection<InstallationComponentSetup> getInstallationComponents();

    ProgressInterface getProgressInterface();

    String getCompilerVariable(String name);
}
