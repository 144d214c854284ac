package dataInput;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The Class1 class wraps the MATLAB function dataInput of the dataInput
 * component, allowing you to invoke the MATLAB function as a Java method.
 */
public class Class1 extends MWComponentInstance<Class1> implements Serializable
{
    /**
     * Keep track of all instances of this class so that they can be disposed
     * by a call to disposeAllInstances().
     */
    private static final Set<Disposable> sInstances = new HashSet<>();

    /**
     * Signature for MATLAB function dataInput.
     */
    private static final MWFunctionSignature sDataInputSignature =
        new MWFunctionSignature(/* max outputs = */ 4,
                                /* has varargout = */ false,
                                /* function name = */ "dataInput",
                                /* max inputs = */ 7,
                                /* has varargin = */ false);

    /**
     * Internal constructor.
     * @param mcr MATLAB runtime instance backing this object.
     * @throws com.mathworks.toolbox.javabuilder.MWException on error during
     *         initialization of MATLAB runtime.
     */
    private Class1(MWMCR mcr) throws MWException
    {
        // The instance is registered only after the runtime-backed superclass is built, so a
        // constructor that throws here leaves nothing in sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(Class1.class) {
            // Registration takes the same class-wide lock as dispose and disposeAllInstances, so
            // the shared HashSet is only touched under that lock.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the Class1 class.
     * @throws com.mathworks.toolbox.javabuilder.MWException on error during
     *         initialization of MATLAB runtime.
     */
    public Class1() throws MWException
    {
        // Each instance built this way gets its own new runtime from the factory with the default
        // options.
        this(DataInputMCRFactory.newInstance());
    }

    /** Helper method for constructor */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
                new MWCtfExtractLocation(path),
                new MWCtfDirectorySource(path));
    }

    /**
     * Constructs a new instance of the Class1 class. This constructor
     * enables you to specify where the CTF archive should be extracted and
     * read from.
     *
     * @param pathToComponent File system path that specifies where the CTF
     * archive should be extracted.
     */
    public Class1(String pathToComponent) throws MWException
    {
        // The one path serves as both the CTF extraction location and the directory the CTF source
        // is read from.
        this(DataInputMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Constructs a new instance of the Class1 class. Use this constructor
     * to specify the options required to instantiate this component.  The
     * options will be specific to the instance of this component being created.
     * @param options Options specific to the component.
     * @throws com.mathworks.toolbox.javabuilder.MWException on error during
     *         initialization of MATLAB runtime.
     */
    public Class1(MWComponentOptions options) throws MWException
    {
        this(DataInputMCRFactory.newInstance(options));
    }

    /** Frees native resources associated with this object */
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Removal sits in finally so the instance leaves the registry even when super.dispose
            // throws.
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the dataInput MATLAB function with the given arguments.
     *
     * @param args List of input arguments to the function. 
     */
    public static void main(String[] args) 
    {
        try {
            MWMCR mcr = DataInputMCRFactory.newInstance();
            // Any failure here, including from runMain, is printed and swallowed, so main never
            // exits by throwing.
            mcr.runMain( sDataInputSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all Class1 instances.
     */
    public static void disposeAllInstances()
    {
        synchronized(Class1.class) {
            for (Disposable d : new HashSet<>(sInstances)) {
                d.dispose();
            }
            sInstances.clear();
        }
    }



    /**
      * Provides the standard interface for calling the <code>dataInput</code>
      * MATLAB function with up to 7 input arguments.
      * 
      * @param argsOut List in which to place outputs returned by the function.
      * @param argsIn  List of input arguments to the function.
      */
    public void dataInput(java.util.List argsOut, java.util.List argsIn) throws MWException
    {

        
        // The signature allows at most 7 inputs and 4 outputs, with no varargin or varargout.
        fMCR.invoke(argsOut, argsIn, sDataInputSignature);
    }



    /**
      * Provides an interface for the <code>dataInput</code> function in which
      * the input and output arguments are specified as an array of
      * <code>java.lang.Object</code>.
      * 
      * @param argsOut Array in which to place outputs returned by the function.
      * @param argsIn  Array of input arguments to the function.
      */
    public void dataInput(Object[] argsOut, Object[] argsIn) throws MWException
    {

        
        // Arrays.asList gives fixed-size lists backed by the arrays, so outputs set into the list
        // appear in argsOut, and the list cannot grow beyond its length.
        fMCR.invoke(
            java.util.Arrays.asList(argsOut),
            java.util.Arrays.asList(argsIn),
            sDataInputSignature);
    }



    /**
      * Provides an interface for the <code>dataInput</code> function in which
      * the input arguments are specified as a varargin of
      * <code>java.lang.Object</code> and the returned output arguments are
      * explicitly returned as an array of <code>java.lang.Object</code>.
      * 
      * @param  argsOut Number of requested output arguments to return.
      * @param  argsIn  Array of input arguments to the function.
      * @return Array of outputs returned by the function.
      */
    public Object[] dataInput(int argsOut, Object... argsIn) throws MWException
    {

        // The array length is the number of outputs requested: 0 requests none, and a negative
        // count throws NegativeArraySizeException before the runtime is called.
        Object[] result = new Object[argsOut];

        fMCR.invoke(
            java.util.Arrays.asList(result),
            MWMCR.getRhsCompat(argsIn, sDataInputSignature),
            sDataInputSignature);
        // This is the same array the list view wraps, so it holds whatever outputs the runtime set
        // into that list.
        return result;
    }


}
