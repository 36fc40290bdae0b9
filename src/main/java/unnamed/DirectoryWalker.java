/*
 * Walks one directory level: successive next calls return the root's immediate children in listing
 * order, then the root, then null. The listing is taken once, on the first call. If listFiles
 * returns null, listingFailed stops any retry and only the root comes back. Children a and b give
 * a, b, root, null.
 */
package unnamed;

import java.io.File;

public final class DirectoryWalker extends WalkerBase {
    public boolean rootVisited;
    public File[] children;
    public int childIndex;
    public boolean listingFailed;

    @Override
    public final File next() {
        if (!this.listingFailed && this.children == null) {
            File[] fileArrayListFiles = this.root.listFiles();
            this.children = fileArrayListFiles;
            if (fileArrayListFiles == null) {
                this.listingFailed = true;
            }
        }
        File[] fileArr = this.children;
        if (fileArr != null && this.childIndex < fileArr.length) {
            fileArr.getClass();
            int i = this.childIndex;
            this.childIndex = i + 1;
            return fileArr[i];
        }
        if (this.rootVisited) {
            return null;
        }
        this.rootVisited = true;
        return this.root;
    }

    public DirectoryWalker(File file) {
        super(file);
    }
}
