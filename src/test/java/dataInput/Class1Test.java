/*
 * Tests the dataInput component (Class1) end to end through the runtime. Each test builds an
 * instance from the default archive, a folder's archive or options, calls dataInput, and ends with
 * dispose, after which calls must throw MWException. Inputs become Octave expressions and outputs
 * come back converted: scalars as Double or Boolean, char as String, and anything else as
 * double[][].
 */
package dataInput;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Class1Test
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mainPrintsWhatTheFunctionPrintsAndNeverThrows()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush sends each printed line straight to the buffer. The finally block restores
        // the real stdout even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Class1.main(new String[] {"hello", "42"});
            // Eight arguments are expected to be refused without main throwing and without
            // printing anything, so the assertion below holds only the first call's two lines.
            Class1.main(new String[] {"1", "2", "3", "4", "5", "6", "7", "8"});
        } finally {
            System.setOut(stdout);
        }
        assertEquals("hello\n42\n", printed.toString());
    }

    @Test
    public void defaultInstanceRunsEachCallForm() throws MWException
    {
        Class1 component = new Class1();
        // The leading 3 asks for three outputs, and the inputs come back unchanged. The string
        // survives the round trip through its UTF-8 byte codes, and true comes back as a Boolean
        // from a logical scalar.
        assertArrayEquals(new Object[] {2.5, "it's", true}, component.dataInput(3, 2.5, "it's", true));
        Object[] out = new Object[2];
        component.dataInput(out, new Object[] {new int[] {1, 2}, new double[][] {{1, 2}, {3, 4}}});
        // The 1x2 int row returns as a 1x2 double[][] because only 1x1 values become scalars.
        // assertArrayEquals compares the nested arrays deeply.
        assertArrayEquals(new Object[] {new double[][] {{1, 2}}, new double[][] {{1, 2}, {3, 4}}}, out);
        List<Object> outList = Arrays.asList(new Object[1]);
        component.dataInput(outList, Arrays.asList(7));
        // The Integer 7 comes back as 7.0, since every number is read as a double.
        assertEquals(7.0, outList.get(0));
        component.dispose();
    }

    @Test
    public void instanceOnAFolderRunsItsArchive() throws Exception
    {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(folder.newFile("dataInput.ctf")))) {
            zip.putNextEntry(new ZipEntry("dataInput.m"));
            // The archive is a plain zip holding one function that returns 2*x and a cell.
            zip.write("function [y, c] = dataInput(x)\n y = 2 * x; c = {x};\nend\n".getBytes());
        }
        Class1 component = new Class1(folder.getRoot().getPath());
        assertArrayEquals(new Object[] {42.0}, component.dataInput(1, 21));
        // Asking for both outputs fails because the cell output is neither numeric, logical nor
        // char.
        assertThrows(MWException.class, () -> component.dataInput(2, 21));
        component.dispose();

        String empty = folder.newFolder().getPath();
        MWException missing = assertThrows(MWException.class, () -> new Class1(empty));
        // The expected message joins the folder and file name with "/".
        assertTrue(missing.getMessage().contains(empty + "/dataInput.ctf"));
    }

    @Test
    public void optionsWithoutSourceUseTheOwnArchive() throws MWException
    {
        String extractTo = folder.getRoot().getPath();
        // With a null source, the component reads its own archive and extracts it into extractTo.
        Class1 component = new Class1(new MWComponentOptions(new MWCtfExtractLocation(extractTo), null));
        assertArrayEquals(new Object[] {"x"}, component.dataInput(1, "x"));
        assertTrue(new File(extractTo, "dataInput.m").isFile());
        component.dispose();
    }

    @Test
    public void refusesCallsOutOfBoundsFailingOrAfterDispose() throws MWException
    {
        Class1 component = new Class1();
        assertThrows(MWException.class, () -> component.dataInput(0, 1, 2, 3, 4, 5, 6, 7, 8));
        assertThrows(MWException.class, () -> component.dataInput(new Object[5], new Object[] {1, 2, 3, 4, 5}));
        assertThrows(MWException.class, () -> component.dataInput(1, new Object()));
        // This message is Octave's own error text, passed through the "error " result.
        MWException octave = assertThrows(MWException.class, () -> component.dataInput(2, 1));
        assertTrue(octave.getMessage().contains("out of bound"));
        component.dispose();
        assertThrows(MWException.class, () -> component.dataInput(0));
    }

    @Test
    public void disposeAllInstancesFreesEveryLiveInstance() throws MWException
    {
        Class1 first = new Class1();
        Class1 second = new Class1();
        Class1.disposeAllInstances();
        assertThrows(MWException.class, () -> first.dataInput(0));
        assertThrows(MWException.class, () -> second.dataInput(0));
    }
}
