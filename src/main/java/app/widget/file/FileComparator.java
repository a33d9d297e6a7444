package app.widget.file;

import java.io.File;
import java.util.Comparator;

/**
 * Folders before files, each by name without regard to letter case.
 */
public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
