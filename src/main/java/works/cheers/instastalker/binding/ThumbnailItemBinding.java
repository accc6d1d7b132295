/*
 * Binds one StalkingItemView to a thumbnail tile. The tile shows the avatar with a placeholder,
 * the username as title, the full name as subtitle, and a mark visible only while the item is
 * selected. Tapping the tile calls the item's onItemClick. setItem, or a whole-object change
 * notice, sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the object lock and rewrites all five views. The click listener object is made once and reused.
 */
package works.cheers.instastalker.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.stalkinglist.StalkingListContract;

public class ThumbnailItemBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; each view comes from a tagged slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView selectedMark;
    @NonNull
    public final ImageView avatar;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    // variables
    @Nullable
    private StalkingListContract.StalkingItemView item;
    // listeners
    private ThumbnailClickListener clickListener;
    /**
     * Starts with every bit set, so the binding is pending from the start until invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ThumbnailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 root, 1 avatar, 2 title, 3 subtitle, 4 selectedMark. The casts rely on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.selectedMark = (ImageView) bindings[4];
        this.selectedMark.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no item, the mark is hidden, the texts are null and the
        // tile has no click listener.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x2; executeBindings treats either bit as a full rebind.
     */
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
        // Only variable id 3 is accepted; other ids return false and leave the binding as it is.
        boolean variableSet = true;
        // 3 is the id of the item variable
        if (3 == variableId) {
            setItem((StalkingListContract.StalkingItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StalkingListContract.StalkingItemView item) {
        // Moves observer slot 0 to the new item so its change notices reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((StalkingListContract.StalkingItemView) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true and sets the item bit only for fieldId 0; a notice naming one property causes
     * no rebind.
     */
    private boolean onChangeItem(StalkingListContract.StalkingItemView item, int fieldId) {
        // 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so changes made during the view updates
        // set new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every value below tied to the same item.
        StalkingListContract.StalkingItemView item = this.item;
        ThumbnailItemBinding.ThumbnailClickListener clickListenerSetItem = null;
        CharSequence itemAvatarUrl = null;
        CharSequence itemFullname = null;
        boolean modelItemSelected = false;
        CharSequence itemUsername = null;
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemUsername = item.getUsername();
                    if (clickListener == null) {
                            clickListener = new ThumbnailClickListener();
                    }
                    // Returns the reused listener with the item swapped in, or null for a null
                    // item, which clears the tile's click handler.
                    clickListenerSetItem = clickListener.setItem(item);
                    itemAvatarUrl = item.getAvatarUrl();
                    modelItemSelected = item.isSelected();
                    itemFullname = item.getFullname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // selectedMark follows isSelected; with a null item it is false, so the mark is
                // hidden.
                ViewBindings.setVisible(this.selectedMark, modelItemSelected);
                // The avatar loads from the item's avatar URL through loadImageWithPlaceholder.
                ViewBindings.loadImageWithPlaceholder(this.avatar, itemAvatarUrl, null);
                this.root.setOnClickListener(clickListenerSetItem);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemUsername);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemFullname);
        }
    }
    // Listener Stub Implementations
    public static class ThumbnailClickListener implements View.OnClickListener  {

        private StalkingListContract.StalkingItemView item;

        public ThumbnailClickListener setItem(StalkingListContract.StalkingItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onItemClick of the item set last.
            this.item.onItemClick(view);
        }
    }
}
