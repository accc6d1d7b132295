/*
 * Connects a FollowingUsersPresenterView to a frame that holds a header, a RecyclerView and a
 * swipe refresher. Page assignment and page change events both set bit 0 and request a rebind.
 * executeBindings then reads isUserListEmpty and getAdapter once per pass. The refresher is only
 * exposed as a field, and nothing is bound to it.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.main.following.FollowingUsersContract;

/**
 * Binds a FollowingUsersPresenterView. The header is shown while isUserListEmpty is true, and the
 * recycler takes the page's adapter.
 */
public class FrameSwipeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresher is located by id at slot 3 of the four-slot array and so keeps its tag,
        // while the three views found by binding tags have their tags cleared.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    }

    @Nullable
    private FollowingUsersContract.FollowingUsersPresenterView mPage;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    private final LinearLayout header;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refresher;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public FrameSwipeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // The slots are 0 frame, 1 recycler, 2 header and 3 refresher.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.frame = (android.widget.FrameLayout)bindings[0];
        this.frame.setTag(null);
        this.header = (android.widget.LinearLayout)bindings[2];
        this.header.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView)bindings[1];
        this.recycler.setTag(null);
        this.refresher = (android.support.v4.widget.SwipeRefreshLayout)bindings[3];
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is assigned outright, which replaces the initial -1; the 0x3 mask in
            // executeBindings covers it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this binding takes; anything else returns false, and a wrongly
        // typed value throws ClassCastException in the cast.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.main.following.FollowingUsersContract.FollowingUsersPresenterView)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.main.following.FollowingUsersContract.FollowingUsersPresenterView page) {
        // Moves the local field 0 registration to the new page, so events from a replaced page no
        // longer reach onFieldChange.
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
            return onChangePage((works.cheers.instastalker.ui.main.following.FollowingUsersContract.FollowingUsersPresenterView) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.main.following.FollowingUsersContract.FollowingUsersPresenterView Page, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change that dirties the page, and the true return makes the
            // base class schedule a rebind.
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
            // Cleared under the lock, so a change arriving during the pass sets bits again and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        boolean pageIsEmpty2 = false;
        RecyclerView.Adapter pagegetAdapter = null;
        works.cheers.instastalker.ui.main.following.FollowingUsersContract.FollowingUsersPresenterView page = mPage;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null page, pageIsEmpty2 stays false and the adapter stays null, so the
                // header gets false and the recycler loses its adapter.
                if (page != null) {
                    // read page.isUserListEmpty()
                    pageIsEmpty2 = page.isUserListEmpty();
                    // read page.getAdapter()
                    pagegetAdapter = page.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.header, pageIsEmpty2);
            this.recycler.setAdapter(pagegetAdapter);
        }
    }
}
