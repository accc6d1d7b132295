/*
 * Binds one MediaItemView to a grid cell. The image URL goes into a square image view, a media
 * icon badge is shown only for video or carousel media, and tapping the cell calls the item's
 * onItemClick. setItem, or a whole-object change notice from the item, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the object lock and rewrites
 * all three views. One listener object is created on the first bind with an item and kept for
 * later items.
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

import works.cheers.instastalker.ui.SquareImageView;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.mediagrid.MediaGridContract;

public class SquareImageItemBinding extends ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; all three views are found through tagged slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final SquareImageView squareImage;
    @NonNull
    private final ImageView badge;
    @NonNull
    public final RelativeLayout root;
    // variables
    @Nullable
    private MediaGridContract.MediaItemView item;
    // listeners
    private ItemClickListener itemListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SquareImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three slots are used: 0 root, 1 squareImage, 2 badge. The casts below depend on this
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.squareImage = (SquareImageView) bindings[1];
        this.squareImage.setTag(null);
        this.badge = (ImageView) bindings[2];
        this.badge.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no item, the image URL is null, the icon is 0, the badge
        // is hidden and the root has no click listener.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x2, which executeBindings handles like an item change.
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
        // Only variable id 3 is accepted; other ids return false and leave the binding unchanged.
        boolean variableSet = true;
        // 3 is the id of the item variable
        if (3 == variableId) {
            setItem((MediaGridContract.MediaItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MediaGridContract.MediaItemView item) {
        // Registers the item in observer slot 0, replacing the previous one, so its change notices
        // reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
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
                return onChangeItem((MediaGridContract.MediaItemView) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true and sets the item bit only for fieldId 0; notices about single properties cause
     * no rebind.
     */
    private boolean onChangeItem(MediaGridContract.MediaItemView item, int fieldId) {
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
        // The flags are taken and cleared under the lock, so a setItem that runs during the view
        // updates gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaGridContract.MediaItemView item = this.item;
        CharSequence itemImageUrl = null;
        int itemMediaIcon = 0;
        SquareImageItemBinding.ItemClickListener androidDatabindingViewDataBindingItemMModelItemOnItemClickAndroidViewViewItemModel = null;
        boolean modelItemIsVideoOrCarousel = false;
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemImageUrl = item.getImageUrl();
                    modelItemIsVideoOrCarousel = item.isVideoOrCarousel();
                    ItemClickListener modelItemListener;
                    // The listener is created once and cached in the field; later binds only swap
                    // the item it holds.
                    if (this.itemListener == null) {
                            modelItemListener = new ItemClickListener();
                            this.itemListener = modelItemListener;
                    } else {
                            modelItemListener = this.itemListener;
                    }
                    androidDatabindingViewDataBindingItemMModelItemOnItemClickAndroidViewViewItemModel = modelItemListener.setItem(item);
                    itemMediaIcon = item.getMediaIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindings.loadImage(this.squareImage, itemImageUrl, null);
                // The badge gets the item's media icon, and it is visible only when
                // isVideoOrCarousel is true.
                ViewBindings.setImageResourceIfSet(this.badge, itemMediaIcon);
                ViewBindings.setVisible(this.badge, modelItemIsVideoOrCarousel);
                // A null item yields a null listener, which clears the root's click handler.
                this.root.setOnClickListener(androidDatabindingViewDataBindingItemMModelItemOnItemClickAndroidViewViewItemModel);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements View.OnClickListener  {

        private MediaGridContract.MediaItemView item;

        public ItemClickListener setItem(MediaGridContract.MediaItemView value) {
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
