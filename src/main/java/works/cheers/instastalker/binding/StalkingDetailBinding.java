package works.cheers.instastalker.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailContract;

/**
 * Binding for the stalking detail layout. Its views are filled from one
 * StalkingDetailContract.ViewModel, bound through setItem.
 */
public class StalkingDetailBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 18 are views located by id. Slots 1 to 9 are found by binding tag, and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(R.id.counts, 12);
        sViewsWithIds.put(R.id.ll_sniffings, 13);
        sViewsWithIds.put(R.id.ll_sniffers, 14);
        sViewsWithIds.put(R.id.ll_posts, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.tab_layout, 17);
        sViewsWithIds.put(R.id.view_pager, 18);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.LinearLayout countsLayout;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.LinearLayout postsLayout;
    @NonNull
    public final android.widget.LinearLayout sniffersLayout;
    @NonNull
    public final android.widget.LinearLayout sniffingsLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView biographyText;
    @NonNull
    public final android.widget.TextView followersText;
    @NonNull
    public final android.widget.TextView followingText;
    @NonNull
    public final android.widget.TextView displayNameText;
    @NonNull
    public final android.widget.TextView usernameText;
    @NonNull
    public final android.widget.TextView postsCountText;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private StalkingDetailContract.ViewModel mItem;
    // listeners
    private FabClickListener mFabListener;
    // status bit flags
    private long mDirtyFlags = -1;
    
    public StalkingDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 19 slots cover indices 0 to 18. This count must stay larger than the highest index used,
        // which is 18 for the view pager.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Views taken by id, such as this one, keep their tags. Only the tag-located views below
        // have their tags cleared.
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[10];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[11];
        this.countsLayout = (android.widget.LinearLayout) bindings[12];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[9];
        this.fab.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.postsLayout = (android.widget.LinearLayout) bindings[15];
        this.sniffersLayout = (android.widget.LinearLayout) bindings[14];
        this.sniffingsLayout = (android.widget.LinearLayout) bindings[13];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[8];
        this.contentFrame.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[17];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[16];
        this.biographyText = (android.widget.TextView) bindings[4];
        this.biographyText.setTag(null);
        this.followersText = (android.widget.TextView) bindings[6];
        this.followersText.setTag(null);
        this.followingText = (android.widget.TextView) bindings[5];
        this.followingText.setTag(null);
        this.displayNameText = (android.widget.TextView) bindings[2];
        this.displayNameText.setTag(null);
        this.usernameText = (android.widget.TextView) bindings[7];
        this.usernameText.setTag(null);
        this.postsCountText = (android.widget.TextView) bindings[3];
        this.postsCountText.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[18];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x2 drops any pending 0x1. No information is lost, since either bit
                // triggers the same full rebind.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves mItem unchanged.
        if (3 == variableId) {
            setItem((StalkingDetailContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable StalkingDetailContract.ViewModel Item) {
        // Registers the view model as local field 0, the single observable slot declared to super.
        // Later notifications from it reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((StalkingDetailContract.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(StalkingDetailContract.ViewModel Item, int fieldId) {
        // Only fieldId 0 marks the item dirty and returns true. Notifications for any other
        // property id are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and zeroed in one locked step. Anything marked during the
            // pass survives for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is captured once, so all views in this pass are filled from the same view
        // model.
        StalkingDetailContract.ViewModel item = mItem;
        boolean itemContentVisible = false;
        CharSequence itemBiography = null;
        CharSequence itemFollowingCount = null;
        CharSequence itemFollowersCount = null;
        CharSequence itemDisplayName = null;
        CharSequence itemOwnerProfilePictureUrl = null;
        CharSequence itemUsername = null;
        FabClickListener fabListener = null;
        CharSequence itemPostsCount = null;
        boolean itemBiographyVisible = false;

        // Mask 0x3 matches either the item bit 0x1 or the invalidate-all bit 0x2. For example,
        // flags 0x2 after construction still run the whole pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, texts stay null, visibility stays false and the fab gets a
                // null listener, which clears the screen's bound values.
                if (item != null) {
                    // read item.followingCount
                    itemFollowingCount = item.getFollowingCount();
                    // read item.mediaCount
                    itemPostsCount = item.getMediaCount();
                    // read item.hasBiography
                    itemBiographyVisible = item.hasBiography();
                    // read item.followerCount
                    itemFollowersCount = item.getFollowerCount();
                    // read item.isPurchaseRequired (the frame covers the tabs while a purchase is required)
                    itemContentVisible = item.isPurchaseRequired();
                    // read item.profilePicUrl
                    itemOwnerProfilePictureUrl = item.getProfilePicUrl();
                    // read item.username
                    itemUsername = item.getUsername();
                    // One FabClickListener is created lazily and reused. Each pass only swaps the
                    // item it forwards to.
                    if (mFabListener == null) {
                        mFabListener = new FabClickListener();
                    }
                    // setItem returns null for a null item, so the fab only gets a click listener
                    // while a view model is bound.
                    fabListener = mFabListener.setItem(item);
                    // read item.biography
                    itemBiography = item.getBiography();
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.fab.setOnClickListener(fabListener);
            ViewBindings.loadImage(this.avatarImage, itemOwnerProfilePictureUrl, (Drawable) null);
            // The content frame's visibility follows the view model. The count texts are always
            // written, but their visibility is never changed here.
            ViewBindings.setVisible(this.contentFrame, itemContentVisible);
            TextViewBindingAdapter.setText(this.biographyText, itemBiography);
            ViewBindings.setVisible(this.biographyText, itemBiographyVisible);
            TextViewBindingAdapter.setText(this.followersText, itemFollowersCount);
            TextViewBindingAdapter.setText(this.followingText, itemFollowingCount);
            TextViewBindingAdapter.setText(this.displayNameText, itemDisplayName);
            TextViewBindingAdapter.setText(this.usernameText, itemUsername);
            TextViewBindingAdapter.setText(this.postsCountText, itemPostsCount);
        }
    }
    // Listener Stub Implementations
    public static class FabClickListener implements android.view.View.OnClickListener{
        private StalkingDetailContract.ViewModel item;
        public FabClickListener setItem(StalkingDetailContract.ViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click goes to onAnalyzeClicked of the view model from the last pass with a
            // non-null item, together with the clicked view.
            this.item.onAnalyzeClicked(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
