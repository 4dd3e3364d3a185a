// Stand-in for the installer runtime's FormEnvironment, which the runtime hands to a script; the scripts
// only cast their argument to it.
package com.install4j.api.formcomponents;

public interface FormEnvironment {
}
