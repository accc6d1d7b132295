/*
 * Binds a StalkedUsersPresenter to a frame whose LinearLayout visibility follows isListEmpty.
 * Assigning the page with setPage, or a change event from the page, sets a dirty bit and asks for
 * a rebind. executeBindings then reads isListEmpty once. The RecyclerView is only captured as a
 * public field here; no adapter or other value is set on it.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersContract;

public class FrameListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by its id at slot 2, so, unlike frame and linear, its tag is left
        // alone in the constructor.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @Nullable
    private StalkedUsersContract.StalkedUsersPresenter mPage;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final LinearLayout linear;
    @NonNull
    public final RecyclerView recycler;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public FrameListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // The three slots are 0 frame, 1 linear and 2 recycler.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.frame = (android.widget.FrameLayout)bindings[0];
        this.frame.setTag(null);
        this.linear = (android.widget.LinearLayout)bindings[1];
        this.linear.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView)bindings[2];
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so the initial -1 becomes bit 1 alone, which
            // executeBindings handles exactly like bit 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held before the constructor reaches
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled; any other id returns false and changes nothing, and a wrongly
        // typed value throws ClassCastException in the cast.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersContract.StalkedUsersPresenter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersContract.StalkedUsersPresenter page) {
        // The page is the sole observed field, at local id 0, and re-registering drops the
        // listener on any previous page.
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
            return onChangePage((works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersContract.StalkedUsersPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersContract.StalkedUsersPresenter Page, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0; other field ids return false and cause no rebind.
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
            // The snapshot is cleared inside the lock, so a change during this pass re-dirties the
            // flags and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pageIsListEmpty = false;
        works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersContract.StalkedUsersPresenter page = mPage;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null page leaves pageIsListEmpty false, so setVisible receives false for the
                // linear layout.
                if (page != null) {
                    // read page.isListEmpty()
                    pageIsListEmpty = page.isListEmpty();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.linear, pageIsListEmpty);
        }
    }
}
