/* Stand-in for the MATLAB Runtime's Java API, which runs the MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object holding resources that are freed by dispose.
 */
public interface Disposable
{
    /** Frees the resources held by this object */
    void dispose();
}
