/*
 * Checks FileOperations.INSTANCE on a temporary folder: deleteRecursively empties a directory but
 * keeps it, and throws IOException for a plain file, while rename moves content over an existing
 * target.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperationsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deletesContentsRecursivelyAndKeepsTheFolder() throws IOException {
        File dir = tmp.newFolder("a");
        // Two nested levels holding a file make the delete descend before it can remove b.
        new File(dir, "b/c").mkdirs();
        Files.write(new File(dir, "b/c/f.txt").toPath(), new byte[]{1});
        FileOperations.INSTANCE.deleteRecursively(dir);
        // The folder itself must survive, holding nothing.
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void renameReplacesTheTarget() throws IOException {
        File from = tmp.newFile("from");
        // newFile creates "to" in advance, so the rename has to replace an existing file.
        File to = tmp.newFile("to");
        Files.write(from.toPath(), new byte[]{7});
        FileOperations.INSTANCE.rename(from, to);
        assertFalse(from.exists());
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(to.toPath()));
    }

    @Test(expected = IOException.class)
    public void deleteRecursivelyOfAFileFails() throws IOException {
        // A plain file rather than a directory has to end in IOException.
        FileOperations.INSTANCE.deleteRecursively(tmp.newFile("plain"));
    }
}
