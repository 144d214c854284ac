/* Stand-in for the MATLAB Runtime's Java API. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object holding resources that are freed by dispose.
 */
public interface Disposable
{
    /** Frees the resources held by this object */
    void dispose();
}
