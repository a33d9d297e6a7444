package app.widget.file;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets through folders (to browse into) and the files whose name ends in one of the given
 * extensions, in any letter case; hidden entries stay out.
 */
public class ExtensionFileFilter implements FileFilter {
    public final String[] extensions;

    public ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
