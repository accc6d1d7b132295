/*
 * Binds an AdapterPresenter to a SwipeRefreshLayout that wraps a RecyclerView, handing the page's
 * adapter to the recycler on each rebind. setPage and page change events set bit 0, invalidateAll
 * sets bit 1, and either one makes executeBindings re-read getAdapter. The refresher itself
 * receives no values here.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import works.cheers.instastalker.ui.base.presenter.AdapterPresenter;

public class SwipeListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views come from binding tags rather than by id, so each has its tag cleared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private AdapterPresenter mPage;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresher;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public SwipeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // There are two slots: 0 is the refresher and 1 is the recycler.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.recycler = (android.support.v7.widget.RecyclerView)bindings[1];
        this.recycler.setTag(null);
        this.refresher = (android.support.v4.widget.SwipeRefreshLayout)bindings[0];
        this.refresher.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 1, which replaces the initial -1.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted; other ids return false, and a wrongly typed value throws
        // ClassCastException in the cast.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.base.presenter.AdapterPresenter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.base.presenter.AdapterPresenter page) {
        // Moves the local field 0 registration to the new page, so only its change events reach
        // onFieldChange.
        updateRegistration(0, page);
        this.mPage = page;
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
            return onChangePage((works.cheers.instastalker.ui.base.presenter.AdapterPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.base.presenter.AdapterPresenter Page, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the page, and the true return lets the base class schedule a
            // rebind.
            case 0: {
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
            // Cleared under the lock, so a change mid-pass re-dirties the flags and is applied on
            // the next pass.
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter pagegetAdapter = null;
        works.cheers.instastalker.ui.base.presenter.AdapterPresenter page = mPage;

        if ((dirtyFlags & 0x3L) != 0) {



                // getAdapter supplies the recycler's adapter here. A null page leaves
                // the recycler with a null adapter.
                if (page != null) {
                    // read page.getAdapter()
                    pagegetAdapter = page.getAdapter();
                }
        }
        // Example: invalidateAll leaves the flags at 2, and 2 & 3 is 2, so the adapter is set
        // again even though the page did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recycler.setAdapter(pagegetAdapter);
        }
    }
}
