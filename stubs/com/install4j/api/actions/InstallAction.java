// Stand-in for the installer runtime's InstallAction, which the runtime hands to a script; the scripts
// only cast their argument to it.
package com.install4j.api.actions;

public interface InstallAction {
}
