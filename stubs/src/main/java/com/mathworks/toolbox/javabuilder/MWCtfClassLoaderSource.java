/* Stand-in for the MATLAB Runtime's Java API. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads the archive <code>&lt;component name&gt;.ctf</code> as a resource beside a class.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public InputStream open(String componentName) throws MWException
    {
        InputStream stream = fClass.getResourceAsStream(componentName + ".ctf");
        if (stream == null) {
            throw new MWException("CTF archive not found: resource " + componentName
                                  + ".ctf beside " + fClass.getName());
        }
        return stream;
    }
}
