/*
 * Binds a PagedListPresenter to a frame that holds a RecyclerView and an image. setPage or a
 * change event from the page marks the binding dirty, and executeBindings then reads getAdapter
 * and hasMoreItems once and applies both. A null page removes the adapter and passes false to
 * setVisible for the image.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.base.presenter.PagedListPresenter;

public class FrameImageListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so mapBindings finds all three views by their binding tags, and
     * each tag is cleared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private PagedListPresenter mPage;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    private final ImageView image;
    @NonNull
    public final RecyclerView recycler;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public FrameImageListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // The three slots are 0 frame, 1 recycler and 2 image.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.frame = (android.widget.FrameLayout)bindings[0];
        this.frame.setTag(null);
        this.image = (android.widget.ImageView)bindings[2];
        this.image.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView)bindings[1];
        this.recycler.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 2 rather than ORed, so the initial -1 is replaced; executeBindings' 0x3 mask
            // treats bit 1 just as it treats bit 0.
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
        // Id 3 is the only variable accepted, and a value of another type throws
        // ClassCastException in the cast.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.base.presenter.PagedListPresenter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.base.presenter.PagedListPresenter page) {
        // Moves the local field 0 registration from the old page to this one before storing it, so
        // change events follow the current page only.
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
            return onChangePage((works.cheers.instastalker.ui.base.presenter.PagedListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.base.presenter.PagedListPresenter Page, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change that dirties the page, and returning true lets the
            // base class request a rebind.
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
            // The flags are swapped to 0 under the lock, so an update that arrives during the pass
            // schedules another one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter pagegetAdapter = null;
        works.cheers.instastalker.ui.base.presenter.PagedListPresenter page = mPage;
        boolean pageHasMoreItems = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (page != null) {
                    // read page.getAdapter()
                    pagegetAdapter = page.getAdapter();
                    // read page.hasMoreItems()
                    pageHasMoreItems = page.hasMoreItems();
                }
        }
        // Both dirty bits lead to the same work: the image visibility and the adapter are always
        // set together.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.image, pageHasMoreItems);
            this.recycler.setAdapter(pagegetAdapter);
        }
    }
}
