/*
 * Keeps a news card in step with one EventItemView. setItem, or a whole-object change notice from
 * the item, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the object lock, reads each value from the item once, and writes text, images,
 * visibility, subtitle padding and click listeners into the six views. Bit 0x1 means the item
 * changed and bit 0x2 means a full refresh; either bit rebinds every view. Two listener objects
 * are created on first use, reused across rebinds, and forward taps to whichever item is current.
 */
package works.cheers.instastalker.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.news.EventItemContract;

/**
 * Binds an EventItemContract.EventItemView to a card with avatar, title, subtitle and two action images.
 * For a given event kind at most one of the two is meant to be visible.
 */
public class CardItemBinding extends ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, every view below is located through a tagged
     * slot.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView favorite;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    // variables
    @Nullable
    private EventItemContract.EventItemView item;
    // listeners
    private CardClickListener cardListener;
    private ActionClickListener actionListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots are used: 0 card, 1 avatar, 2 title, 3 subtitle, 4 share, 5 favorite. Each
        // cast below depends on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        // setTag(null) clears the tag each bound view carried when mapBindings located it; the
        // same step follows every lookup here.
        this.card.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.favorite = (ImageView) bindings[5];
        this.favorite.setTag(null);
        this.share = (ImageView) bindings[4];
        this.share.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind even if setItem is never called; with a null item every view
        // gets empty values and no listeners.
        invalidateAll();
    }

    /**
     * This overwrites rather than ORs the flags, so a pending 0x1 is folded into 0x2, which
     * executeBindings treats the same way.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to take the flags, so the check sees
        // them either before or after a rebind claims them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not an EventItemView fails at the cast.
        boolean variableSet = true;
        // 3 is the id of the item variable
        if (3 == variableId) {
            setItem((EventItemContract.EventItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EventItemContract.EventItemView item) {
        // Moves observer slot 0 to the new item, replacing the previous registration, so the
        // item's later change notices reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so any other slot id falls through to false.
                return onChangeItem((EventItemContract.EventItemView) object, fieldId);
        }
        return false;
    }
    /**
     * A notice naming a single property returns false and causes no rebind; only fieldId 0 sets
     * the item bit and returns true.
     */
    private boolean onChangeItem(EventItemContract.EventItemView item, int fieldId) {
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
        // The flags are taken and cleared inside the lock, so a setItem that lands while views are
        // being updated sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field once keeps every value below tied to the same item, even if setItem
        // runs meanwhile.
        EventItemContract.EventItemView item = this.item;
        CharSequence picUrl = null;
        CharSequence description = null;
        CharSequence relativeTime = null;
        CharSequence mediaUrl = null;
        CardItemBinding.CardClickListener cardListenerSetItem = null;
        CardItemBinding.ActionClickListener actionListenerSetItem = null;
        boolean itemModelIsRegularEvent = false;
        boolean itemModelIsSpecialEvent = false;
        float regularEventPadding = 0.0f;
        float specialEventPadding = 0.0f;
        // With a null item every local keeps its default: both event flags are false, so both
        // action images are hidden, both listeners are null, and both paddings resolve to
        // padding_normal.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                if (cardListener == null) {
                        cardListener = new CardClickListener();
                }
                // The listener is built once and reused; setItem swaps in the item and returns the
                // listener itself, or null for a null item.
                cardListenerSetItem = cardListener.setItem(item);
                picUrl = item.getProfilePictureUrl();
                description = item.getDescription();
                if (actionListener == null) {
                        actionListener = new ActionClickListener();
                }
                actionListenerSetItem = actionListener.setItem(item);
                itemModelIsRegularEvent = item.isRegularEvent();
                relativeTime = item.getRelativeTime();
                itemModelIsSpecialEvent = item.isSpecialEvent();
                mediaUrl = item.getMediaUrl();
            }
            // marks which branch of each padding expression applies
            if (itemModelIsRegularEvent) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags = itemModelIsSpecialEvent ? dirtyFlags | 0x8L : dirtyFlags | 0x4L;
            }
            // Example: a regular, non-special event gives the subtitle a right padding of
            // padding_for_user_image and a left padding of padding_normal. A special event puts
            // the larger value on the left instead. Both dimensions are read through the
            // subtitle's resources.
            regularEventPadding = itemModelIsRegularEvent ? subtitle.getResources().getDimension(R.dimen.padding_for_user_image) : subtitle.getResources().getDimension(R.dimen.padding_normal);
            specialEventPadding = itemModelIsSpecialEvent ? subtitle.getResources().getDimension(R.dimen.padding_for_user_image) : subtitle.getResources().getDimension(R.dimen.padding_normal);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A tap on the card calls the item's onMediaClick.
                this.card.setOnClickListener(cardListenerSetItem);
                ViewBindings.loadImage(this.avatar, picUrl, null);
                // favorite and share use one listener that calls onUserClick. Both load the same
                // media URL with a placeholder. favorite's visibility follows isSpecialEvent and
                // share's follows isRegularEvent.
                this.favorite.setOnClickListener(actionListenerSetItem);
                ViewBindings.setVisible(this.favorite, itemModelIsSpecialEvent);
                ViewBindings.loadImageWithPlaceholder(this.favorite, mediaUrl, null);
                this.share.setOnClickListener(actionListenerSetItem);
                ViewBindings.setVisible(this.share, itemModelIsRegularEvent);
                ViewBindings.loadImageWithPlaceholder(this.share, mediaUrl, null);
                // title shows the relative time and subtitle shows the description.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, relativeTime);
                android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.subtitle, regularEventPadding);
                android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.subtitle, specialEventPadding);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, description);
        }
    }
    // Listener Stub Implementations
    public static class ActionClickListener implements View.OnClickListener  {

        private EventItemContract.EventItemView item;

        public ActionClickListener setItem(EventItemContract.EventItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onUserClick of the item set last.
            this.item.onUserClick(view);
        }
    }

    // Listener Stub Implementations
    public static class CardClickListener implements View.OnClickListener  {

        private EventItemContract.EventItemView item;

        public CardClickListener setItem(EventItemContract.EventItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onMediaClick of the item set last.
            this.item.onMediaClick(view);
        }
    }
}
