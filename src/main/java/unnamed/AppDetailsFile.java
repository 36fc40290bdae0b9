/*
 * Wraps one path together with the file system that owns it, and routes each file operation
 * through that file system with the stored path. Creating directories, moving and reading catch an
 * Exception, log it at Error level under the tag "File" and return normally. Reading then returns
 * null. Touching and writing rethrow any failure unchecked through rethrow. Instances made by
 * listChildren and by the segment constructor reuse the parent's file system, so a whole tree of
 * instances works against the same backend.
 */
package unnamed;

import java.util.ArrayList;

public final class AppDetailsFile {

    public final ImageRequestHolder path;
    public final FileSystem fileSystem;

    public AppDetailsFile(ImageRequestHolder path) {
        this(path, FileSystem.SYSTEM);
    }

    public AppDetailsFile(ImageRequestHolder path, FileSystem fileSystem) {

        // Calling getClass on a null argument throws NullPointerException, so a null path or file
        // system is rejected before either field is assigned.
        path.getClass();
        fileSystem.getClass();
        this.path = path;
        this.fileSystem = fileSystem;
    }

    public AppDetailsFile(String path) {
        // The string is converted to a path by Dispatchers2.fromPath and always paired with
        // FileSystem.SYSTEM.
        this(Dispatchers2.fromPath(path), FileSystem.SYSTEM);
    }

    /**
     * Each segment is resolved against the result of the previous one, so segments ("b", "c")
     * apply resolve("b") and then resolve("c"). With no segments the new instance has exactly the
     * parent's path.
     */
    public AppDetailsFile(AppDetailsFile parent, String... segments) {
        ImageRequestHolder resolved = parent.path;
        for (String segment : segments) {
            resolved = resolved.resolve(segment);
        }
        this.path = resolved;
        this.fileSystem = parent.fileSystem;
    }

    /**
     * A failure to create the directories is logged and swallowed, so callers get no signal that
     * the directory is missing.
     */
    public final void createDirectories() {
        try {
            this.fileSystem.createDirectories(this.path);
        } catch (Exception e) {
            String errorMessage = MessageFormatter.prefixWith(this.path, "Error creating directories for path: ");
            Logger9 logger = Logger9.instance;
            LogLevel3 level = LogLevel3.Error;
            // The message is built before this check but only logged when the configured minimum
            // severity orders at or before Error.
            if (logger.config.minSeverity.compareTo(level) <= 0) {
                logger.log(level, "File", errorMessage, e);
            }
            return;
        }
        this.fileSystem.exists(this.path);
    }

    public final void delete() {
        this.fileSystem.delete(this.path);
    }

    public final boolean exists() {
        return this.fileSystem.exists(this.path);
    }

    /**
     * Each child path returned by the file system is wrapped with the same file system. The list's
     * initial capacity comes from collectionSizeOrDefault, with 10 as the fallback.
     */
    public final ArrayList listChildren() {
        ImageRequestHolder dir = this.path;
        FileSystem system = this.fileSystem;
        Iterable children = system.list(dir);
        ArrayList result = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(children, 10));
        for (ImageRequestHolder child : (Iterable<ImageRequestHolder>) children) {
            result.add(new AppDetailsFile(child, system));
        }
        return result;
    }

    public final void moveTo(AppDetailsFile target) {
        try {
            // The atomic move is tried first. If it throws, the failure is logged and the
            // copy-then-delete fallback below runs.
            this.fileSystem.atomicMove(this.path, target.path);
        } catch (Exception e) {
            String errorMessage = "Error renaming file from " + this.path + " to " + target.path;
            Logger9 logger = Logger9.instance;
            LogLevel3 level = LogLevel3.Error;
            if (logger.config.minSeverity.compareTo(level) <= 0) {
                logger.log(level, "File", errorMessage, e);
            }
            // Fall back to copy and delete when an atomic move is not possible
            try {
                this.fileSystem.copy(this.path, target.path);
                // The source is deleted only after the copy returns, so a failed copy leaves the
                // original in place. Either outcome returns normally, so callers cannot tell
                // whether the move happened.
                this.fileSystem.delete(this.path);
            } catch (Exception e1) {
                String copyErrorMessage = "Error copying file from " + this.path + " to " + target.path + " during rename fallback";
                Logger9 copyLogger = Logger9.instance;
                LogLevel3 copyLevel = LogLevel3.Error;
                if (copyLogger.config.minSeverity.compareTo(copyLevel) <= 0) {
                    copyLogger.log(copyLevel, "File", copyErrorMessage, e1);
                }
            }
        }
    }

    public final String readText() {
        try {
            try {
                // The whole source is read as UTF-8 and closed on every path. If reading fails and
                // closing also fails, the close failure is attached to the read failure as
                // suppressed.
                BufferedInput source = StreamBuffers.bufferSource(this.fileSystem.source(this.path));
                String text;
                Throwable throwable;
                closeOnce: {
                    try {
                        text = source.readUtf8();
                    } catch (Throwable e) {
                        try {
                            source.close();
                        } catch (Throwable e2) {
                            ArParser.addSuppressed(e, e2);
                        }
                        throwable = e;
                        text = null;
                        break closeOnce;
                    }
                    try {
                        source.close();
                        throwable = null;
                    } catch (Throwable e) {
                        throwable = e;
                    }
                }
                // A close failure after a successful read is thrown here, so the text that was
                // read is discarded.
                if (throwable != null) {
                    throw throwable;
                }
                return text;
            } catch (Exception e) {
                String errorMessage = MessageFormatter.prefixWith(this.path, "Error reading file content from ");
                Logger9 logger = Logger9.instance;
                LogLevel3 level = LogLevel3.Error;
                if (logger.config.minSeverity.compareTo(level) <= 0) {
                    logger.log(level, "File", errorMessage, e);
                }
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // The path's bytes are decoded as UTF-8 to produce the text form.
        return this.path.bytes.utf8();
    }

    public final void touch() {
        try {
            // The sink is opened and closed at once without writing, so only the effect of opening
            // it remains. A failure to open or close is rethrown.
            BufferedOutput sink = StreamBuffers.bufferSink(this.fileSystem.sink(this.path, true));
            Throwable throwable;
            try {
                sink.close();
                throwable = null;
            } catch (Throwable e) {
                throwable = e;
            }
            if (throwable != null) {
                throw throwable;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * src receives a buffered sink and writes into it. append chooses between appendingSink and
     * sink(target, false). The sink is closed whether or not src throws. A failure from src wins,
     * and a close failure is added to it as suppressed. A close failure after src succeeds is
     * thrown on its own.
     */
    public final void write(Function1 src, boolean append) {
        try {
            Throwable throwable = null;
            ImageRequestHolder target = this.path;
            FileSystem system = this.fileSystem;
            if (append) {
                BufferedOutput sink = StreamBuffers.bufferSink(system.appendingSink(target, true));
                closeOnce: {
                    try {
                        src.invoke(sink);
                    } catch (Throwable e) {
                        throwable = e;
                        try {
                            sink.close();
                        } catch (Throwable e2) {
                            ArParser.addSuppressed(throwable, e2);
                        }
                        break closeOnce;
                    }
                    try {
                        sink.close();
                    } catch (Throwable e) {
                        throwable = e;
                    }
                }
                if (throwable != null) {
                    throw throwable;
                }
            } else {
                BufferedOutput sink = StreamBuffers.bufferSink(system.sink(target, false));
                closeOnce: {
                    try {
                        src.invoke(sink);
                    } catch (Throwable e) {
                        throwable = e;
                        try {
                            sink.close();
                        } catch (Throwable e2) {
                            ArParser.addSuppressed(throwable, e2);
                        }
                        break closeOnce;
                    }
                    try {
                        sink.close();
                    } catch (Throwable e) {
                        throwable = e;
                    }
                }
                if (throwable != null) {
                    throw throwable;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails at run time. The original throwable
        // propagates unchanged, and the method never returns normally.
        throw (T) thrown;
    }
}
