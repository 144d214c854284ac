/* Stand-in for the MATLAB Runtime's Java API. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of a component's classes: an object backed by a runtime instance.
 */
public class MWComponentInstance<T> implements Disposable
{
    /** Runtime instance backing this object */
    protected MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Frees the runtime instance backing this object */
    public void dispose()
    {
        fMCR.dispose();
    }
}
