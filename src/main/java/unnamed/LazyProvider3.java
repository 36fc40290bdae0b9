/*
 * Produces, on demand, one of two lazily built values selected by kind. Kind 0 checks the
 * downloaded AR sets listed in second against the fragment's model directory on disk. It returns
 * the ids of sets that are missing or incomplete, and deletes folders of the incomplete ones. Any
 * other kind builds an AnnotationController from a Context and a ModelSceneView using the view's
 * theme configuration. Callers must pass first and second with the types their kind expects, or
 * the casts throw.
 */
package unnamed;

import com.zoho.creator.ar.ModelSceneView;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.base.StorageUtil;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LazyProvider3 implements Invokable0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyProvider3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        File directory;
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                // The fragment's context and view model must both be initialised. If either is
                // missing, throwUninitializedProperty is called with its name and no files are
                // checked.
                ARViewerFragment aRViewerFragment = (ARViewerFragment) obj3;
                List list = (List) obj2;
                CoroutineScope4 coroutineScope4 = AppCoroutines.scope;
                Context context = aRViewerFragment.fragmentContext;
                if (context != null) {
                    ARViewerViewModel aRViewerViewModel = aRViewerFragment.viewModel;
                    if (aRViewerViewModel != null) {
                        ViewComponent inputData = aRViewerViewModel.getInputData().options;
                        // Resolves the root folder for models from the view model's input options
                        // and the context. Every set folder is looked up beneath it.
                        directory = AppCoroutines.getModelDirectory(inputData, context);
                        ArrayList arrayList = new ArrayList();
                        Iterator it = list.iterator();
                        // Collects the ids of sets whose files are missing; incomplete set folders are deleted
                        loop0:
                        while (it.hasNext()) {
                            ArSet arSet = (ArSet) it.next();
                            String str = arSet.id;
                            File file = new File(directory, arSet.directoryName);
                            // A set whose folder does not exist is reported, but nothing is
                            // deleted since there is nothing on disk.
                            if (!file.exists()) {
                                arrayList.add(str);
                            } else {
                                // A set folder that exists with an empty models list passes the
                                // check and is not reported.
                                Iterator it2 = arSet.models.iterator();
                                while (it2.hasNext()) {
                                    ArModel arModel = (ArModel) it2.next();
                                    File file2 = new File(file, arModel.directoryName);
                                    // One missing model folder condemns the whole set. The set
                                    // folder is deleted, its id recorded, and the break moves on
                                    // to the next set.
                                    if (!file2.exists()) {
                                        StorageUtil.deleteRecursively(file);
                                        arrayList.add(str);
                                        break;
                                    }
                                    // A null markers list means the model has no markers to check.
                                    ArrayList arrayList2 = arModel.markers;
                                    if (arrayList2 != null) {
                                        Iterator it3 = arrayList2.iterator();
                                        while (it3.hasNext()) {
                                            // Marker files are looked up inside the model folder.
                                            // For example, set "s" with model folder "m" and
                                            // marker "x.png" needs directory/s/m/x.png. If that
                                            // file is absent, directory/s is deleted, "s" is
                                            // added, and continue loop0 skips the set's remaining
                                            // models.
                                            if (!new File(file2, ((ArMarker) it3.next()).fileName).exists()) {
                                                StorageUtil.deleteRecursively(file);
                                                arrayList.add(str);
                                                continue loop0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Sets are checked independently. A list with two entries sharing one id
                        // can add that id twice.
                        return arrayList;
                    }
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                MediaUtils2.throwUninitializedProperty("fragmentContext");
                throw null;
            default:
                // Requires first to be a Context and second a ModelSceneView; a new controller is
                // built on every call.
                Context context2 = (Context) obj3;
                ModelSceneView modelSceneView = (ModelSceneView) obj2;
                ThemeConfig themeConfigProperties = modelSceneView.themeConfigProperties;
                return new AnnotationController(context2, modelSceneView, themeConfigProperties);
        }
    }
}
