// Stand-in for the installer runtime's progress display.
package com.install4j.api.context;

public interface ProgressInterface {
    void setStatusMessage(String message);
}
