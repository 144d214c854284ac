package dataInput;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * The DataInputMCRFactory creates MATLAB runtime (MCR) instances for the
 * dataInput component, which has been constructed using the MATLAB Compiler.
 * <P>
 * The same MCR object may be used to instantiate one or several instances of
 * the component. Call its <code>dispose</code> method when finished with it.
 */
public class DataInputMCRFactory implements Serializable
{

    /**
     * Component's uuid
     */
    private static final String sComponentId = 
        "dataInput_12f6dde1-49a2-491f-b405-f1bcf684fff7";

    /**
     * Component name
     */
    private static final String sComponentName = "dataInput";
    

    /**
     * Component's default options
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(DataInputMCRFactory.class)
        );
    

    /**
     * Private constructor that prevents instantiation of this class
     */
    private DataInputMCRFactory() {}

    
    /**
     * Returns an instance of the MCR specific to this component.
     * If the given options have no CTF source, the default source is used.
     * 
     * @param componentOptions Component options with which MCR will be constructed
     * @return An instance of the component MCR.
     * @throws MWException An error has occurred during the
     *                     component's initialization.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
                                                             throws MWException
    {
        // A null componentOptions fails here with a NullPointerException. When the CTF source is
        // missing, setCtfSource is called on a newly built options object rather than on the one
        // passed in.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            // The default source loads the CTF through DataInputMCRFactory's class loader.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // Every call creates a new runtime, and the caller is responsible for disposing of it.
        return MWMCR.newInstance(
            componentOptions, 
            DataInputMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,10,0}
        );
    }

    /**
     * Returns an instance of the MCR specific to this component.
     * @return An instance of the component MCR.
     * @throws MWException An error has occurred during the
     *                     component's initialization.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The shared default options object itself is passed, not a copy.
        return newInstance(sDefaultComponentOptions);
    }
}
