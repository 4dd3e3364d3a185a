// Stand-in for the installer runtime's view of one installation component.
package com.install4j.api.context;

public interface InstallationComponentSetup {
    boolean isSelected();

    String getId();
}
