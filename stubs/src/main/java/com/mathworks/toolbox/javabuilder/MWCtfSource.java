/* Stand-in for the MATLAB Runtime's Java API. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public abstract class MWCtfSource
{
    /**
     * Opens the archive.
     * @param componentName Name of the component, which names its archive.
     * @throws MWException when there is no such archive.
     */
    public abstract InputStream open(String componentName) throws MWException;
}
