package unnamed;

/**
 * A [FileSystem] that creates the parent directory for files being written.
 */
public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem delegate) {
        super(delegate);
    }

    @Override
    public Sink sink(FilePath file, boolean mustCreate) {
        FilePath parent = file.parent();
        // A root-level path has no parent, so nothing is created.
        if (parent != null) {
            this.createDirectories(parent);
        }
        return super.sink(file, mustCreate);
    }
}
