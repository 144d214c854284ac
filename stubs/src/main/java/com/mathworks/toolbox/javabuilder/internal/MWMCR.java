/* Stand-in for the MATLAB Runtime's Java API, running MATLAB code in GNU Octave. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A runtime instance: the component's extracted archive, whose functions are run in
 * <code>octave-cli</code>.
 */
public class MWMCR implements Disposable
{
    /** Folder the component's archive was extracted to */
    private final File fDirectory;

    private volatile boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /**
     * Opens the component's archive from the options' source and extracts it to
     * the options' extract location.
     * @throws MWException when the archive cannot be read or extracted.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        File directory = options.getExtractLocation().getDirectory(componentId);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = directory.toPath().resolve(entry.getName());
                if (!entry.isDirectory()) {
                    Files.createDirectories(file.getParent());
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("cannot extract the CTF archive: " + e);
        }
        return new MWMCR(directory);
    }

    /** Returns the inputs as a list */
    public static List getRhsCompat(Object[] in, MWFunctionSignature sig)
    {
        return Arrays.asList(in);
    }

    /** Runs the function with the command-line arguments as inputs and no outputs */
    public void runMain(MWFunctionSignature sig, String[] args) throws MWException
    {
        invoke(Collections.emptyList(), Arrays.asList(args), sig);
    }

    /**
     * Runs the function, asking for as many outputs as <code>out</code> holds, and
     * sets them into it by index.
     * @throws MWException when the call is refused or the function fails.
     */
    public void invoke(List out, List in, MWFunctionSignature sig) throws MWException
    {
        if (fDisposed) {
            throw new MWException("the MATLAB runtime instance has been disposed");
        }
        if (in.size() > sig.maxInputs && !sig.hasVarargin) {
            throw new MWException(sig.name + " takes at most " + sig.maxInputs + " inputs");
        }
        if (out.size() > sig.maxOutputs && !sig.hasVarargout) {
            throw new MWException(sig.name + " returns at most " + sig.maxOutputs + " outputs");
        }
        StringJoiner args = new StringJoiner(", ", sig.name + "(", ")");
        for (Object arg : in) {
            args.add(literal(arg));
        }
        Path result = null;
        try {
            result = Files.createTempFile(sig.name, ".out");
            // Each output is written as its class, its size and its values by rows; a
            // failure as "error " and its message.
            String script = "Infinity = Inf;\ntry\n addpath(" + literal(fDirectory.getPath()) + ");"
                + " o = cell(1, " + out.size() + "); [o{:}] = " + args + "; r = '';\n"
                + " for k = 1:numel(o)\n  v = o{k};\n"
                + "  if ~(isnumeric(v) || islogical(v) || ischar(v))\n"
                + "   error('output %d is a %s', k, class(v));\n  end\n"
                + "  r = [r sprintf('%s %d %d\\n', class(v), rows(v), columns(v))"
                + " sprintf('%.17g\\n', double(v.'))];\n end\n"
                + "catch e\n r = ['error ' e.message];\nend\n"
                + "f = fopen(" + literal(result.toString()) + ", 'w'); fputs(f, r); fclose(f);\n";
            Process octave = new ProcessBuilder("octave-cli", "-q", "--norc")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (OutputStream stdin = octave.getOutputStream()) {
                stdin.write(script.getBytes(StandardCharsets.UTF_8));
            }
            octave.getInputStream().transferTo(System.out);
            System.out.flush();
            int status = octave.waitFor();
            String text = new String(Files.readAllBytes(result), StandardCharsets.UTF_8);
            if (text.startsWith("error ")) {
                throw new MWException(text.substring(6));
            }
            if (text.isEmpty() && status != 0) {
                throw new MWException("octave-cli failed with exit status " + status);
            }
            String[] words = text.trim().split("\\s+");
            for (int k = 0, w = 0; k < out.size(); k++) {
                String cls = words[w++];
                double[][] values = new double[Integer.parseInt(words[w++])][Integer.parseInt(words[w++])];
                for (double[] row : values) {
                    for (int j = 0; j < row.length; j++) {
                        row[j] = Double.parseDouble(words[w++].replace("Inf", "Infinity"));
                    }
                }
                out.set(k, output(cls, values));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("cannot run octave-cli: " + e);
        } finally {
            if (result != null) {
                result.toFile().delete();
            }
        }
    }

    /** Frees this runtime instance: it refuses any further call */
    public void dispose()
    {
        fDisposed = true;
    }

    /** Returns an input as an Octave expression; the script names Infinity */
    private static String literal(Object in) throws MWException
    {
        if (in instanceof Number || in instanceof Boolean) {
            return in.toString();
        }
        if (in instanceof String) {
            StringJoiner codes = new StringJoiner(" ", "char([", "])");
            for (byte b : ((String) in).getBytes(StandardCharsets.UTF_8)) {
                codes.add(Integer.toString(b & 0xff));
            }
            return codes.toString();
        }
        if (in == null || !in.getClass().isArray()) {
            throw new MWException("unsupported input: " + in);
        }
        // A Java array of numbers is a row vector, an array of those a matrix.
        boolean matrix = in.getClass().getComponentType().isArray();
        StringJoiner elements = new StringJoiner(matrix ? "; " : " ", "[", "]");
        for (int i = 0; i < Array.getLength(in); i++) {
            Object element = Array.get(in, i);
            if (matrix ? element != null && element.getClass().getComponentType().isArray()
                       : !(element instanceof Number)) {
                throw new MWException("unsupported input: " + Arrays.deepToString(new Object[] {in}));
            }
            elements.add(literal(element));
        }
        return elements.toString();
    }

    /**
     * Returns an output given its Octave class and its values: char as a String, a
     * logical scalar as a Boolean, another scalar as a Double, anything else as rows.
     */
    private static Object output(String cls, double[][] values)
    {
        if (cls.equals("char")) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (double[] row : values) {
                for (double code : row) {
                    text.write((int) code);
                }
            }
            return text.toString(StandardCharsets.UTF_8);
        }
        if (values.length == 1 && values[0].length == 1) {
            return cls.equals("logical") ? (Object) (values[0][0] != 0) : (Object) values[0][0];
        }
        return values;
    }
}
