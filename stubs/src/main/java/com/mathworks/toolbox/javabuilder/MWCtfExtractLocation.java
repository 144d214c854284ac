/* Stand-in for the MATLAB Runtime's Java API. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder a component's CTF archive is extracted to.
 */
public class MWCtfExtractLocation
{
    /** The runtime's cache: the folder named by the component id in java.io.tmpdir */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /**
     * Returns the folder to extract to.
     * @param componentId Id of the component, which names its folder in the cache.
     */
    public File getDirectory(String componentId)
    {
        return fPath == null ? new File(System.getProperty("java.io.tmpdir"), componentId)
                             : new File(fPath);
    }
}
