/*
 * Binds a StalkingEventsContract.Presenter to a frame that holds a RecyclerView, an image and a
 * header carrying a title. On each rebind, executeBindings reads the adapter, isDisabled,
 * getDisabledMessage and hasMoreItems once and applies all of them, so the header visibility and
 * its title text are always updated together. setPage and page change events share one dirty bit,
 * and invalidateAll uses the other.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsContract;

public class FrameTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; all five come from binding tags and have those tags cleared in
     * the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private StalkingEventsContract.Presenter mPage;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    private final ImageView image;
    @NonNull
    private final LinearLayout header;
    @NonNull
    private final TextView title;
    @NonNull
    public final RecyclerView recycler;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public FrameTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // The slots are 0 frame, 1 recycler, 2 image, 3 header and 4 title.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.frame = (android.widget.FrameLayout)bindings[0];
        this.frame.setTag(null);
        this.image = (android.widget.ImageView)bindings[2];
        this.image.setTag(null);
        this.header = (android.widget.LinearLayout)bindings[3];
        this.header.setTag(null);
        this.title = (android.widget.TextView)bindings[4];
        this.title.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView)bindings[1];
        this.recycler.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so it replaces the initial -1; bit 1 passes the 0x3 mask
            // just as bit 0 does.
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
        // Only id 3 maps to the page, and the cast throws ClassCastException for a value of the
        // wrong type; other ids return false.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.stalkingevents.StalkingEventsContract.Presenter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.stalkingevents.StalkingEventsContract.Presenter page) {
        // Re-registering local field 0 stops listening to the previous page before the new one is
        // stored.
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
            return onChangePage((works.cheers.instastalker.ui.stalkingevents.StalkingEventsContract.Presenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.stalkingevents.StalkingEventsContract.Presenter Page, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts; returning true has the base class request a rebind, and
            // other ids return false.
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
            // Taking the snapshot and clearing it under the lock means a change during the pass
            // re-dirties the flags and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter pagegetAdapter = null;
        boolean pageIsDisabled = false;
        boolean pageHasMoreItems = false;
        works.cheers.instastalker.ui.stalkingevents.StalkingEventsContract.Presenter page = mPage;
        java.lang.CharSequence pageGetDisabledMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null page, the message stays null and both booleans stay false, so the
                // title is set to null and the header and image both get false.
                if (page != null) {
                    // read page.getAdapter()
                    pagegetAdapter = page.getAdapter();
                    // read page.isDisabled()
                    pageIsDisabled = page.isDisabled();
                    // read page.getDisabledMessage()
                    pageGetDisabledMessage = page.getDisabledMessage();
                    // read page.hasMoreItems()
                    pageHasMoreItems = page.hasMoreItems();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setVisible(this.image, pageHasMoreItems);
            ViewBindings.setVisible(this.header, pageIsDisabled);
            // The title takes the disabled message on every pass, even while isDisabled is false
            // and the header is given false.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, pageGetDisabledMessage);
            this.recycler.setAdapter(pagegetAdapter);
        }
    }
}
