/*
 * Binds one StalkingItemView to a list card of twelve views. setItem, or a whole-object change
 * notice from the item, sets a dirty bit and asks for a rebind. executeBindings later takes and
 * clears the bits under the object lock, reads the item once, and writes the names, status text
 * and icon, avatar, buy button visibility and four click listeners. Bit 0x1 means the item changed
 * and 0x2 means a full refresh; either bit rebinds every view. Four listener objects are created
 * on first use, persist across rebinds, and each forwards its tap to a different callback on the
 * current item.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.stalkinglist.StalkingListContract;

public class ListItemBinding extends ViewDataBinding  {

    /**
     * No layouts are included in this card.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(works.cheers.instastalker.R.id.top_seperator, 8);
        sViewsWithIds.put(works.cheers.instastalker.R.id.user_layout, 9);
        sViewsWithIds.put(works.cheers.instastalker.R.id.bottom_layout, 10);
        sViewsWithIds.put(works.cheers.instastalker.R.id.bottom_seperator, 11);
    }
    // views
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView fullNameText;
    @NonNull
    private final TextView buyButton;
    @NonNull
    private final ImageView analyzeIcon;
    @NonNull
    private final ImageView settingsIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View topSeparator;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout userLayout;
    @NonNull
    public final TextView usernameText;
    // variables
    @Nullable
    private StalkingListContract.StalkingItemView item;
    // listeners
    private RowClickListener rowListener;
    private PurchaseClickListener purchaseListener;
    private AnalyzeClickListener analyzeListener;
    private SettingsClickListener settingsListener;
    /**
     * Starts with every bit set, so the binding is pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Twelve slots are used: 0 card, 1 avatar, 2 statusText, 3 fullNameText, 4 usernameText, 5
        // buyButton, 6 analyzeIcon, 7 settingsIcon, then the id-mapped views in 8 to 11. Each cast
        // below depends on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Views from slots 8 to 11 keep their tags; only the views located by tag have their tags
        // cleared after lookup.
        this.bottomLayout = (LinearLayout) bindings[10];
        this.bottomSeparator = (View) bindings[11];
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.fullNameText = (TextView) bindings[3];
        this.fullNameText.setTag(null);
        this.buyButton = (TextView) bindings[5];
        this.buyButton.setTag(null);
        this.analyzeIcon = (ImageView) bindings[6];
        this.analyzeIcon.setTag(null);
        this.settingsIcon = (ImageView) bindings[7];
        this.settingsIcon.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.topSeparator = (View) bindings[8];
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.userLayout = (LinearLayout) bindings[9];
        this.usernameText = (TextView) bindings[4];
        this.usernameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no item set, the texts are null, buyButton is hidden and
        // all listeners are cleared.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2, which executeBindings handles exactly like an item
     * change.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that executeBindings uses to take and clear the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted; other ids return false and change nothing. A value that
        // is not a StalkingItemView fails at the cast.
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
        // Moves observer slot 0 to the new item, replacing the previous registration, so the
        // item's change notices reach onFieldChange.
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
                // Only slot 0 is observed; any other slot id returns false.
                return onChangeItem((StalkingListContract.StalkingItemView) object, fieldId);
        }
        return false;
    }
    /**
     * A notice naming a single property returns false and triggers no rebind; only fieldId 0 sets
     * the item bit and returns true.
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
        // The flags are taken and cleared under the lock, so changes made while views are being
        // updated set new bits and get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps all values below tied to the same item.
        StalkingListContract.StalkingItemView item = this.item;
        ListItemBinding.SettingsClickListener settingsListenerSetItem = null;
        CharSequence modelItemStatusText = null;
        boolean modelItemIsExpired = false;
        ListItemBinding.AnalyzeClickListener analyzeListenerSetItem = null;
        CharSequence itemAvatarUrl = null;
        ListItemBinding.PurchaseClickListener purchaseListenerSetItem = null;
        ListItemBinding.RowClickListener rowListenerSetItem = null;
        CharSequence itemUsername = null;
        int itemStatusIcon = 0;
        CharSequence itemFullname = null;
        // With a null item, texts and the avatar URL are null and the status icon is 0.
        // buyButton is hidden and all four click listeners are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemUsername = item.getUsername();
                    if (rowListener == null) {
                            rowListener = new RowClickListener();
                    }
                    // Each listener is built on first use and then reused; setItem swaps in the
                    // item and returns the listener, or null for a null item.
                    rowListenerSetItem = rowListener.setItem(item);
                    modelItemStatusText = item.getStatusText();
                    itemStatusIcon = item.getStatusIcon();
                    if (purchaseListener == null) {
                            purchaseListener = new PurchaseClickListener();
                    }
                    purchaseListenerSetItem = purchaseListener.setItem(item);
                    // isExpired is read here only to drive buyButton's visibility further down.
                    modelItemIsExpired = item.isExpired();
                    itemAvatarUrl = item.getAvatarUrl();
                    if (analyzeListener == null) {
                            analyzeListener = new AnalyzeClickListener();
                    }
                    analyzeListenerSetItem = analyzeListener.setItem(item);
                    itemFullname = item.getFullname();
                    if (settingsListener == null) {
                            settingsListener = new SettingsClickListener();
                    }
                    settingsListenerSetItem = settingsListener.setItem(item);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Card tap calls onItemClick. buyButton calls onPurchaseClick, analyzeIcon
                // onAnalyzeClick and settingsIcon onSettingsClick.
                this.card.setOnClickListener(rowListenerSetItem);
                // fullNameText shows the full name. usernameText, further down, shows the username.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, itemFullname);
                // buyButton is visible only while the item reports itself expired.
                ViewBindings.setVisible(this.buyButton, modelItemIsExpired);
                this.buyButton.setOnClickListener(purchaseListenerSetItem);
                this.analyzeIcon.setOnClickListener(analyzeListenerSetItem);
                this.settingsIcon.setOnClickListener(settingsListenerSetItem);
                // statusText gets the item's status text here; its start drawable is set on the
                // following line.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, modelItemStatusText);
                // The status icon goes at the start of statusText, tinted with R.color.status_tint
                // resolved through statusText.
                ViewBindings.setTintedStartDrawable(this.statusText, itemStatusIcon, getColorFromResource(this.statusText, R.color.status_tint));
                // The avatar loads from the item's avatar URL through ViewBindings.loadImage.
                ViewBindings.loadImage(this.avatar, itemAvatarUrl, null);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, itemUsername);
        }
    }
    // Listener Stub Implementations
    public static class PurchaseClickListener implements View.OnClickListener  {

        private StalkingListContract.StalkingItemView item;

        public PurchaseClickListener setItem(StalkingListContract.StalkingItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onPurchaseClick of the item set last.
            this.item.onPurchaseClick(view);
        }
    }

    // Listener Stub Implementations
    public static class AnalyzeClickListener implements View.OnClickListener  {

        private StalkingListContract.StalkingItemView item;

        public AnalyzeClickListener setItem(StalkingListContract.StalkingItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onAnalyzeClick of the item set last.
            this.item.onAnalyzeClick(view);
        }
    }

    // Listener Stub Implementations
    public static class RowClickListener implements View.OnClickListener  {

        private StalkingListContract.StalkingItemView item;

        public RowClickListener setItem(StalkingListContract.StalkingItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onItemClick of the item set last.
            this.item.onItemClick(view);
        }
    }

    // Listener Stub Implementations
    public static class SettingsClickListener implements View.OnClickListener  {

        private StalkingListContract.StalkingItemView item;

        public SettingsClickListener setItem(StalkingListContract.StalkingItemView value) {
            this.item = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to onSettingsClick of the item set last.
            this.item.onSettingsClick(view);
        }
    }
}
