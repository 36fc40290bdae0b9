/*
 * File helpers: recursive deletion through a bottom-up tree walk, splitting a name into extension
 * and base name, reading a whole file as text in the default charset, and resolving an
 * "image_cache" path under a given directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public abstract class FileUtils extends ListUtils4 {
    public static void deleteRecursively(File file) {
        Orientation5 direction = Orientation5.BOTTOM_UP;
        direction.getClass();
        // Bottom-up order visits a directory's entries before the directory, so it is emptied
        // before its own delete.
        FilterSequence filterSequence = new FilterSequence(0, file, direction);
        FileIterator fileTreeWalkIterator = new FileWalkIterator(filterSequence);
        boolean success = true;
        while (fileTreeWalkIterator.hasNext()) {
            File file2 = (File) fileTreeWalkIterator.next();
            // A file that fails to delete but no longer exists still counts as success.
            if ((file2.delete() || !file2.exists()) && success) {
                success = true;
            } else {
                success = false;
            }
        }
    }

    public static String getExtension(File file) {
        file.getClass();
        String name = file.getName();
        name.getClass();
        // The extension is what follows the last dot, so "a.tar.gz" gives "gz"; a name without a
        // dot gives the empty default.
        return StringUtils.substringAfterLast('.', name, "");
    }

    public static String getNameWithoutExtension(File file) {
        String name = file.getName();
        name.getClass();
        // Cuts at the first dot, so "a.tar.gz" gives "a" and ".profile" gives an empty string;
        // with no dot the whole name is returned.
        int index = StringUtils.indexOf(name, ".", 0, 6);
        if (index == -1) {
            return name;
        }
        return name.substring(0, index);
    }

    public static String readText(File file) throws FileNotFoundException {
        String text;
        try {
            InputStreamReader r = new InputStreamReader(new FileInputStream(file), Charsets.DEFAULT_CHARSET);
            try {
                // On failure the reader is closed through closeSuppressed together with the thrown
                // error before that error propagates; on success it is closed normally.
                text = EdgeToEdgeController.readText(r);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    ButtonContent.closeSuppressed(r, th);
                }
            }
            r.close();
            return text;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    public static File resolveImageCacheFile(File file) {
        File file2 = new File("image_cache");
        String path = file2.getPath();
        boolean containsChar = true;
        path.getClass();
        char separatorNew = File.separatorChar;
        int prefixLength = 0;
        // Finds the root prefix length of "image_cache". It is 1 for a single leading separator
        // and longer for a doubled one. After a colon it runs up to the separator that follows,
        // and for a colon alone it covers the whole path. With no separator or colon here the
        // length is 0, so the name is joined to the parent.
        int index = StringUtils.indexOfChar(path, separatorNew, 0, 4);
        if (index == 0) {
            if (path.length() <= 1 || path.charAt(1) != separatorNew) {
                prefixLength = 1;
            } else {
                int indexOfChar = StringUtils.indexOfChar(path, separatorNew, 2, 4);
                if (indexOfChar >= 0) {
                    int indexOfChar2 = StringUtils.indexOfChar(path, separatorNew, indexOfChar + 1, 4);
                    if (indexOfChar2 >= 0) {
                        prefixLength = indexOfChar2 + 1;
                    } else {
                        prefixLength = path.length();
                    }
                } else {
                    prefixLength = 1;
                }
            }
        } else if (index > 0 && path.charAt(index - 1) == ':') {
            prefixLength = index + 1;
        } else {
            if (index == -1) {
                if (!StringUtils.containsChar(path, ':')) {
                    containsChar = false;
                }
                if (containsChar) {
                    prefixLength = path.length();
                }
            }
        }
        if (prefixLength > 0) {
            return file2;
        }
        // With parent "/data/cache" the result is "/data/cache/image_cache"; with "/data/cache/"
        // no second separator is added.
        String path2 = file.toString();
        path2.getClass();
        // A separator is added only when the parent is not empty and does not end with a separator.
        if (path2.length() == 0 || path2.charAt(path2.length() - 1) == separatorNew) {
            file = new File(path2 + file2);
        } else {
            file = new File(path2 + separatorNew + file2);
        }
        return file;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked generic cast lets a checked throwable escape without a throws clause.
        throw (T) t;
    }
}
