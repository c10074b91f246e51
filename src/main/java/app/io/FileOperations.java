/*
 * Interface with one implementation, INSTANCE, that wraps java.io.File calls. It turns their false
 * returns into IOExceptions that include the path in the message.
 */
package app.io;

import java.io.File;
import java.io.IOException;

/**
 * File operations that report failures with an IOException.
 */
public interface FileOperations {
    void delete(File file) throws IOException;

    void rename(File fromFile, File toFile) throws IOException;

    void deleteRecursively(File file) throws IOException;

    FileOperations INSTANCE = new FileOperations() {
        public void delete(File file) throws IOException {
            // This fails only if the file is still present, so deleting a file that does not exist
            // succeeds.
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + file);
            }
        }

        public void rename(File fromFile, File toFile) throws IOException {
            // The destination is removed first because File.renameTo can fail when the destination
            // already exists. If the rename then fails, the old destination is already gone.
            delete(toFile);
            if (!fromFile.renameTo(toFile)) {
                throw new IOException("failed to rename " + fromFile + " to " + toFile);
            }
        }

        /** Deletes the contents of a directory, descending into subdirectories; the directory itself stays. */
        public void deleteRecursively(File file) throws IOException {
            // A null result means the path is not a directory or could not be read.
            File[] files = file.listFiles();
            if (files == null) {
                throw new IOException("not a readable directory: " + file);
            }
            for (File each : files) {
                // Children are emptied first because File.delete refuses to remove a non-empty
                // directory.
                if (each.isDirectory()) {
                    deleteRecursively(each);
                }
                if (!each.delete()) {
                    throw new IOException("failed to delete " + each);
                }
            }
        }
    };
}
