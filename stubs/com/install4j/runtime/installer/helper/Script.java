// Stand-in for the installer runtime's script base class: the host creates each script by its
// class name and calls evaluate with the context first.
package com.install4j.runtime.installer.helper;

import java.io.Serializable;

public abstract class Script implements Serializable {
    private static final long serialVersionUID = 1;

    protected abstract Object evaluate(Object[] arguments) throws Exception;
}
