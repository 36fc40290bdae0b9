/*
 * Resumes FilePickerViewModel.submitFiles. invokeSuspend stores the result, sets the top bit of
 * label to mark a resumption, and calls submitFiles again with this object so it continues from
 * its saved state.
 */
package unnamed;

import java.util.ArrayList;

public final class SubmitFilesContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;
    public ArrayList files;
    public final FilePickerViewModel viewModel;

    public SubmitFilesContinuation(FilePickerViewModel filePickerViewModel, ContinuationImpl2 completion) {
        super(completion);
        this.viewModel = filePickerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FilePickerViewModel.submitFiles(this.viewModel, null, this);
    }
}
