/*
 * Binds an Attachment to the row's name and size text views. Setting the attachment, or a change
 * to its title or fileSize, marks bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes a snapshot of those bits and updates only the text views they affect.
 */
package com.zoho.zanalytics;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleAttachmentBindingImpl extends SingleAttachmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attachment, 3);
        sViewsWithIds.put(R.id.remove_attachment, 4);
    }

    // 0x1: attachVar, 0x2: title, 0x4: fileSize, 0x8: full invalidation
    private long mDirtyFlags = -1L;

    public SingleAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps five views from the layout. As the private constructor's casts show, slot 0 is the
        // root layout and slots 1 and 2 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SingleAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable field, slot 0, and setAttachVar registers the attachment
        // into it.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
        );
        this.attachImageName.setTag(null);
        this.attachImageSize.setTag(null);
        this.attachmentLayout.setTag(null);
        // Setting the root tag and invalidating all makes the first pending rebind fill both text
        // views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.attachVar == variableId) {
            setAttachVar((Attachment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttachVar(Attachment attachVar) {
        // Registering at slot 0 routes the attachment's property changes to case 0 of
        // onFieldChange.
        updateRegistration(0, attachVar);
        this.mAttachVar = attachVar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAttachVar((Attachment) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAttachVar(Attachment attachVar, int fieldId) {
        // Returning true tells the binding that something changed, so a rebind follows. Unrelated
        // property ids return false and cause no work.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.fileSize) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attachVarTitle = null;
        java.lang.String attachVarFileSize = null;
        com.zoho.zanalytics.Attachment attachVar = mAttachVar;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8|0x2|0x1, so the title is read after a full invalidation, a new attachment
            // or a title change. A title-only change (0x2) fails the 0xd test and leaves the size
            // view alone.
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null attachment both strings stay null and the text views are set to
                // null.
                if (attachVar != null) {
                    // read attachVar.title
                    attachVarTitle = attachVar.getTitle();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (attachVar != null) {
                    // read attachVar.fileSize
                    attachVarFileSize = attachVar.getFileSize();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(attachImageName, attachVarTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(attachImageSize, attachVarFileSize);
        }
    }
}
