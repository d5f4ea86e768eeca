/*
 * Stand-in for the R-calling library's rcaller.RCaller, which no registry serves with this package
 * and method. It has only what RRunner calls, and runs the code through Rscript from the PATH.
 */
package rcaller;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class RCaller
{
    /**
     * Writes the code to a temporary .R file and runs it with Rscript, copying R's error and output
     * streams to System.err and System.out when the flags say so. Throws when Rscript fails.
     */
    public void RunRCode(String aCode, boolean aShowErrorStream, boolean aShowOutputStream)
            throws IOException, InterruptedException
    {
        File lScript = File.createTempFile("rcaller", ".R");
        try
        {
            Files.writeString(lScript.toPath(), aCode);
            Process lProcess = new ProcessBuilder("Rscript", lScript.getPath()).start();
            Thread lErrorCopy = copy(lProcess.getErrorStream(), aShowErrorStream ? System.err : OutputStream.nullOutputStream());
            copy(lProcess.getInputStream(), aShowOutputStream ? System.out : OutputStream.nullOutputStream()).join();
            lErrorCopy.join();

            int lExitCode = lProcess.waitFor();
            if (lExitCode != 0)
            {
                throw new IOException("Rscript ended with exit code " + lExitCode + "!!");
            }
        }
        finally
        {
            lScript.delete();
        }
    }

    private static Thread copy(InputStream aFrom, OutputStream aTo)
    {
        Thread lThread = new Thread(() -> {
            try
            {
                aFrom.transferTo(aTo);
                aTo.flush();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        });
        lThread.start();
        return lThread;
    }
}
