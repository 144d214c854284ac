/* Stand-in for the MATLAB Runtime's Java API. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Name and argument limits of a MATLAB function.
 */
public class MWFunctionSignature
{
    final int maxOutputs;
    final boolean hasVarargout;
    final String name;
    final int maxInputs;
    final boolean hasVarargin;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        this.maxOutputs = maxOutputs;
        this.hasVarargout = hasVarargout;
        this.name = name;
        this.maxInputs = maxInputs;
        this.hasVarargin = hasVarargin;
    }
}
