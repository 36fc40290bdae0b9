/*
 * Suspendable job that deletes files cached under a form session's storage path. Mode 0 removes
 * one sections list file named after the current app, and any other mode removes the personal app
 * list and the nav list files. create and invoke pass the mode on, so a fresh copy runs the same
 * branch. Every path that finishes returns Boolean.TRUE.
 */
package unnamed;

import java.io.File;

public final class CleanupFilesJob extends ArityContinuation implements TwoArgFunction
{
    /**
     * Chooses what gets deleted: 0 removes the sections file, and any other value removes the app
     * list and nav list files.
     */
    public final int mode;
    public final FormViewModel session;
    
    public CleanupFilesJob(final FormViewModel session, final Continuation continuation, final int mode) {
        super(2, continuation);
        this.mode = mode;
        this.session = session;
    }
    
    /**
     * Each call builds a new job for the given continuation. The mode collapses to 0 or 1, which
     * keeps the same branch in invokeSuspend.
     */
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final int mode = this.mode;
        final FormViewModel session = this.session;
        switch (mode) {
            case 0: {
                return new CleanupFilesJob(session, continuation, 0);
            }
            default: {
                return new CleanupFilesJob(session, continuation, 1);
            }
        }
    }
    
    /**
     * Runs a fresh copy at once with Unit as its input and then returns Boolean.TRUE. It does not
     * return what invokeSuspend returned.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mode = this.mode;
        final Unit instance = Unit.INSTANCE;
        final CoroutineScope2 coroutineScope2 = (CoroutineScope2)o;
        final Continuation continuation = (Continuation)o2;
        switch (mode) {
            case 0: {
                ((CleanupFilesJob)this.create(coroutineScope2, continuation)).invokeSuspend(instance);
                return Boolean.TRUE;
            }
            default: {
                ((CleanupFilesJob)this.create(coroutineScope2, continuation)).invokeSuspend(instance);
                return Boolean.TRUE;
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final int mode = this.mode;
        final FormViewModel session = this.session;
        switch (mode) {
            // Modes other than 0 delete the app list and nav list files, and report true.
            default: {
                // Rethrows if the incoming result holds a failure, so no file is deleted after an
                // error.
                FormUtils.throwIfFailed(o);
                final String concat = ViewAndMathUtils.concat(session.storagePath, "/personalAppList.json");
                new File(concat).delete();
                new File(ViewAndMathUtils.concat(session.storagePath, "/navList.xml")).delete();
                return Boolean.TRUE;
            }
            // The path is built from storagePath, "/sections_", appId, "_" and appDescriptionText,
            // followed by "List.xml". getAppDetails is called once for each of the two values.
            case 0: {
                FormUtils.throwIfFailed(o);
                final String basePath = session.storagePath;
                final AppDetails appDetails = session.getAppDetails();
                appDetails.getClass();
                final String appId = appDetails.appId;
                final AppDetails appDetails2 = session.getAppDetails();
                appDetails2.getClass();
                final String appDescriptionText = appDetails2.appDescriptionText;
                final StringBuilder path = StringFormatter.builderOf(basePath, "/sections_", appId, "_", appDescriptionText);
                path.append("List.xml");
                final File file = new File(path.toString());
                // A file that does not exist is skipped, and the result is Boolean.TRUE either
                // way.
                if (file.exists()) {
                    file.delete();
                }
                return Boolean.TRUE;
            }
        }
    }
}
