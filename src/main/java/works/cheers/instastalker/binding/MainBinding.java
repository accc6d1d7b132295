package works.cheers.instastalker.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.main.MainContract;

/**
 * Binding for the main screen layout. It exposes the toolbar, container, bottom navigation and
 * root views, and its executeBindings writes nothing to them.
 */
public class MainBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so the
        // ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }
    // views
    @NonNull
    public final android.support.design.widget.BottomNavigationView bottomNavigation;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private MainContract.Presenter mMainViewModel;
    // status bit flags
    private long mDirtyFlags = -1;
    
    /**
     * mDirtyFlags starts at -1 (all bits set), so hasPendingBindings is true before invalidateAll
     * narrows it to 0x2.
     */
    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot count 4 must be larger than the highest index used (3). Adding a view with a
        // higher index needs this count raised too.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomNavigation = (android.support.design.widget.BottomNavigationView) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[2];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root is found through its binding tag, which is cleared once it has been mapped.
        this.coordinatorLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing,
                // because no step here reads either bit.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setMainViewModel((MainContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * This only stores the presenter. It sets no dirty bit, requests no rebind and registers no
     * observer, so onFieldChange gets nothing for it from this class.
     */
    public void setMainViewModel(@Nullable MainContract.Presenter MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModel((MainContract.Presenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModel(MainContract.Presenter MainViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives later marks the
        // binding dirty again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
