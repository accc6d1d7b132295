/*
 * Binds one user row layout to a UserItemView. setItem stores the item and marks it dirty, and
 * executeBindings later copies the item's username, full name, picture URL and not-stalked flag
 * into the mapped views and attaches click listeners. Dirty state lives in mDirtyFlags and is
 * guarded by synchronizing on the binding, so writers only set bits while the binding pass reads
 * and clears them together. The item is registered as an observed field, so a change notification
 * with field id 0 sets the same dirty bit as a new item. Two reusable nested listeners hold the
 * current item and forward view clicks to it.
 */
package works.cheers.instastalker.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.main.users.UserItemContract.UserItemView;

public class UserItemBinding extends ViewDataBinding {
    /**
     * Both lookup tables are passed to mapBindings as null: this layout maps no included layouts
     * and no views by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView actionView;
    /**
     * Current row item. It stays null until setItem is called, and a null item makes the next pass
     * write empty values into every view.
     */
    @Nullable
    private UserItemView mItem;
    /**
     * Both listeners are created on the first binding pass that has a non-null item and are reused
     * afterwards; each later pass only swaps the item they forward to.
     */
    private UserItemBinding.ItemClickListener mItemClickListener;
    private UserItemBinding.ItemActionListener mItemActionListener;
    // Bit 0: the item changed; bit 1: everything must be rebound.
    private long mDirtyFlags;

    /**
     * The 1 passed to super reserves one observable-field slot, which setItem registers the item
     * in as slot 0. mapBindings returns the five tagged views by index: 0 root layout, 1 avatar, 2
     * title, 3 subtitle, 4 action. Each tag is cleared after the cast. invalidateAll at the end
     * replaces the -1 with the rebind-all bit and schedules the first binding pass.
     */
    public UserItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarView = (ImageView)bindings[1];
        this.avatarView.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[3];
        this.subtitleView.setTag(null);
        this.actionView = (ImageView)bindings[4];
        this.actionView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * This assigns rather than ORs, so a pending item bit is dropped. Nothing is lost, because bit
     * 1 alone passes the mask 3 in executeBindings, and that pass rebinds every view from mItem.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * True from a setItem or invalidateAll until the next executeBindings, which zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 3 is handled, and its value is cast to UserItemView. Any other id returns
     * false and leaves the binding untouched. A value of another type for id 3 fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (3 == variableId) {
            this.setItem((UserItemView)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The item is registered in observable slot 0 before it is stored, so later change
     * notifications reach onFieldChange. Then bit 0 is set, property 3 is announced to this
     * binding's own listeners, and a rebind is requested. Passing null stores null, and the next
     * pass sets both texts and both listeners to null.
     */
    public void setItem(@Nullable UserItemView Item) {
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered slot. Any other id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onItemChanged((UserItemView)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the item dirty and returns true. A change to any other field id is
     * ignored and no view updates.
     */
    private boolean onItemChanged(UserItemView item, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The flags are copied and zeroed under the lock first, so a setItem arriving mid-pass sets
     * fresh bits and schedules another pass instead of being lost. Example: after the constructor
     * the flags are 2, and 2 & 3 is nonzero, so every view is bound; after setItem(x) the flags
     * are 1, which also passes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        CharSequence itemTitle = null;
        CharSequence avatar = null;
        boolean visible = false;
        UserItemBinding.ItemClickListener oldItemItemClickListener = null;
        UserItemBinding.ItemActionListener oldItemItemActionListener = null;
        CharSequence info = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The item is read once after the flag snapshot, so a later setItem only affects the next
        // pass.
        UserItemView item = this.mItem;

        // With a null item this block is skipped and every local keeps its null or false default.
        // The block below still runs and writes those defaults into the views.
        if((dirtyFlags & 3L) != 0L && item != null) {
            if(this.mItemClickListener == null) {
                this.mItemClickListener = new UserItemBinding.ItemClickListener();
            }

            // item is non-null here, so setItem returns the listener itself. That return value is
            // what gets attached to the root layout below.
            oldItemItemClickListener = this.mItemClickListener.setItem(item);
            itemTitle = item.getUsername();
            avatar = item.getPictureUrl();
            visible = item.isNotStalked();
            if(this.mItemActionListener == null) {
                this.mItemActionListener = new UserItemBinding.ItemActionListener();
            }

            oldItemItemActionListener = this.mItemActionListener.setItem(item);

            info = item.getFullName();
        }

        // This runs for either bit even when item is null. In that case both listeners are
        // detached, both texts are set to null and the action view receives false.
        if((dirtyFlags & 3L) != 0L) {
            ViewBindings.loadImage(this.avatarView, avatar, (Drawable)null);
            this.rootLayout.setOnClickListener(oldItemItemClickListener);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, info);
            ViewBindings.setVisible(this.actionView, visible);
            this.actionView.setOnClickListener(oldItemItemActionListener);
        }

    }

    /**
     * Forwards a click on the action view to the current item's onLongClick. The binding only ever
     * calls setItem with a non-null item, so item is set whenever this listener is attached.
     */
    public static class ItemActionListener implements View.OnClickListener {
        private UserItemView item;

        public ItemActionListener() {
        }

        public UserItemBinding.ItemActionListener setItem(UserItemView value) {
            this.item = value;
            return value == null?null:this;
        }

        @Override
        public void onClick(View view) {
            this.item.onLongClick(view);
        }
    }

    /**
     * Forwards row clicks to the current item's onClick. It is attached only when setItem
     * received a non-null item.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private UserItemView item;

        public ItemClickListener() {
        }

        public UserItemBinding.ItemClickListener setItem(UserItemView value) {
            this.item = value;
            return value == null?null:this;
        }

        @Override
        public void onClick(View view) {
            this.item.onClick(view);
        }
    }
}
