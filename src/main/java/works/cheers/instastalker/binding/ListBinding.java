/*
 * Keeps a RecyclerView's adapter in step with the adapter a Presenter supplies. setViewModel or
 * invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and, if either bit is set, reads getAdapter and installs it.
 * The Presenter is registered in observed slot 0, so a whole-object change notice from it also
 * marks the binding dirty.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchContract.Presenter;

public class ListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no view is looked up by resource id; mapBindings fills both slots, container
        // at 0 and recyclerView at 1, on its own.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private Presenter viewModel;
    // state
    private long mDirtyFlags = -1L;
    public ListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-object slot, slot 0, which setViewModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with just 0x2, so the first executeBindings sets the adapter
        // even before any Presenter is given.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (3 == variableId) {
            setViewModel((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Presenter ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((Presenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(Presenter ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; a notice for any other id returns false and
            // schedules nothing.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock the setters use means a change arriving during this
            // pass sets a bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapter = null;
        Presenter viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With no Presenter the adapter stays null, so setAdapter(null) detaches
                    // whatever adapter the list held.
                    if (viewModel != null) {
                        viewModelAdapter = viewModel.getAdapter();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
this.recyclerView.setAdapter(viewModelAdapter);
        }
    }
}
