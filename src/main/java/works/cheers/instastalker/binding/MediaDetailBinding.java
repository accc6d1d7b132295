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
import works.cheers.instastalker.ui.mediadetail.MediaDetailContract;

/**
 * Binding for the media detail layout. Its views are filled from one MediaDetailPresenter, bound
 * through setItem.
 */
public class MediaDetailBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Toolbar and card view are located by id, in slots 13 and 14. Every other slot from 1 to
        // 12 is found by binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.card_view, 14);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.synnapps.carouselview.CarouselView carouselView;
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    private final android.widget.TextView likersText;
    @NonNull
    private final android.widget.TextView likesText;
    @NonNull
    private final android.widget.TextView usernameText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.ImageView mediaTypeIcon;
    @NonNull
    private final android.widget.TextView eventText;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView videoPlayer;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView caption;
    // variables
    @Nullable
    private MediaDetailContract.MediaDetailPresenter mItem;
    // listeners
    private OwnerClickListener mOwnerListener;
    private FabClickListener mFabListener;
    // status bit flags
    private long mDirtyFlags = -1;
    
    public MediaDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 15 slots cover indices 0 to 14. This count must stay larger than the highest index in
        // sViewsWithIds and in the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[14];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Views that carry binding expressions are found by tag, and each tag is cleared after
        // mapping. The toolbar and card view are found by id, so they keep theirs.
        this.coordinatorLayout.setTag(null);
        this.carouselView = (com.synnapps.carouselview.CarouselView) bindings[7];
        this.carouselView.setTag(null);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[12];
        this.fab.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.likersText = (android.widget.TextView) bindings[10];
        this.likersText.setTag(null);
        this.likesText = (android.widget.TextView) bindings[11];
        this.likesText.setTag(null);
        this.usernameText = (android.widget.TextView) bindings[3];
        this.usernameText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.mediaTypeIcon = (android.widget.ImageView) bindings[8];
        this.mediaTypeIcon.setTag(null);
        this.eventText = (android.widget.TextView) bindings[9];
        this.eventText.setTag(null);
        this.videoPlayer = (com.google.android.exoplayer2.ui.PlayerView) bindings[5];
        this.videoPlayer.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[6];
        this.thumbnail.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[13];
        this.caption = (android.widget.TextView) bindings[1];
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 means rebind everything. It replaces any pending 0x1, and either bit
                // alone causes the full pass.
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
        // Variable id 3 is the only one this binding accepts; any other id leaves the binding
        // unchanged and returns false.
        if (3 == variableId) {
            setItem((MediaDetailContract.MediaDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable MediaDetailContract.MediaDetailPresenter Item) {
        // Registers the item under local field 0, the only one declared by the 1 passed to super.
        // Its change notifications then arrive in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Marking 0x1 before requesting the rebind makes sure the scheduled pass sees the item bit
        // set.
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MediaDetailContract.MediaDetailPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(MediaDetailContract.MediaDetailPresenter Item, int fieldId) {
        // Only fieldId 0 marks the item dirty. Notifications for any other property id are ignored
        // and return false.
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
            // Flags are snapshotted and cleared under the lock. A change that lands during this
            // pass sets its bit again and needs another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once, so a concurrent setItem cannot mix values from two items within one
        // pass.
        MediaDetailContract.MediaDetailPresenter item = mItem;
        int itemHeightPostImage = 0;
        boolean itemFabVisible = false;
        OwnerClickListener ownerListener = null;
        CharSequence itemLikers = null;
        CharSequence itemLikesLabel = null;
        FabClickListener fabListener = null;
        boolean itemLikesVisible = false;
        CharSequence itemOwnerUsername = null;
        CharSequence itemOwnerProfilePictureUrl = null;
        boolean itemCarouselVisible = false;
        int itemMediaTypeIcon = 0;
        CharSequence itemDate = null;
        CharSequence itemEventText = null;
        boolean itemEventTextVisible = false;
        boolean itemIsVideo = false;
        CharSequence itemThumbnailUrl = null;
        CharSequence itemCaption = null;
        boolean itemCaptionVisible = false;

        // 0x3 covers both the item bit and the invalidate-all bit. For example, invalidateAll
        // (0x2) followed by setItem gives 0x3, and either bit leads to the same full pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, every local keeps its default: false visibility, null text and
                // listeners, and 0 height and icon. Those defaults are then written to the views.
                if (item != null) {
                    // read item.isVideo()
                    itemIsVideo = item.isVideo();
                    // read item.hasCaption()
                    itemLikesVisible = item.hasCaption();
                    // read item.getDescription()
                    itemEventText = item.getDescription();
                    // read item.getTitle()
                    itemOwnerUsername = item.getTitle();
                    // read item.getOwnerProfilePictureUrl()
                    itemOwnerProfilePictureUrl = item.getOwnerProfilePictureUrl();
                    // read item.isCarousel()
                    itemCarouselVisible = item.isCarousel();
                    // read item.getCaption()
                    itemCaption = item.getCaption();
                    // read item.getDate()
                    itemDate = item.getDate();
                    // read item.getImageHeight()
                    itemHeightPostImage = item.getImageHeight();
                    // read item.isCaptionVisible()
                    itemCaptionVisible = item.isCaptionVisible();
                    // read item.isDescriptionVisible()
                    itemEventTextVisible = item.isDescriptionVisible();
                    // Listener objects are created once and reused across passes, with only their
                    // item replaced.
                    if (mFabListener == null) {
                        mFabListener = new FabClickListener();
                    }
                    // setItem returns null for a null item, so a view can only get a non-null
                    // listener while a non-null item was bound.
                    fabListener = mFabListener.setItem(item);
                    if (mOwnerListener == null) {
                        mOwnerListener = new OwnerClickListener();
                    }
                    ownerListener = mOwnerListener.setItem(item);
                    // read item.getSubtitle()
                    itemLikesLabel = item.getSubtitle();
                    // read item.getMediaIcon()
                    itemMediaTypeIcon = item.getMediaIcon();
                    // read item.getLikesText()
                    itemLikers = item.getLikesText();
                    // read item.isFabVisible()
                    itemFabVisible = item.isFabVisible();
                    // read item.getThumbnailUrl()
                    itemThumbnailUrl = item.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setVisible(this.carouselView, itemCarouselVisible);
            // The carousel, video player and thumbnail all receive the same height value from the
            // item.
            ViewBindings.setHeight(this.carouselView, itemHeightPostImage);
            ViewBindings.setVisible(this.fab, itemFabVisible);
            this.fab.setOnClickListener(fabListener);
            this.avatarImage.setOnClickListener(ownerListener);
            ViewBindings.loadImage(this.avatarImage, itemOwnerProfilePictureUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.likersText, itemLikers);
            TextViewBindingAdapter.setText(this.likesText, itemLikesLabel);
            ViewBindings.setVisible(this.likesText, itemLikesVisible);
            this.usernameText.setOnClickListener(ownerListener);
            TextViewBindingAdapter.setText(this.usernameText, itemOwnerUsername);
            TextViewBindingAdapter.setText(this.dateText, itemDate);
            ViewBindings.setImageResourceIfSet(this.mediaTypeIcon, itemMediaTypeIcon);
            TextViewBindingAdapter.setText(this.eventText, itemEventText);
            ViewBindings.setVisible(this.eventText, itemEventTextVisible);
            ViewBindings.setVisible(this.videoPlayer, itemIsVideo);
            ViewBindings.setHeight(this.videoPlayer, itemHeightPostImage);
            ViewBindings.setHeight(this.thumbnail, itemHeightPostImage);
            ViewBindings.loadImage(this.thumbnail, itemThumbnailUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.caption, itemCaption);
            ViewBindings.setVisible(this.caption, itemCaptionVisible);
        }
    }
    
    // Listener Stub Implementations
    public static class OwnerClickListener implements android.view.View.OnClickListener{
        private MediaDetailContract.MediaDetailPresenter item;
        public OwnerClickListener setItem(MediaDetailContract.MediaDetailPresenter item) {
            this.item = item;
            // Returning null lets the caller clear the click listener instead of installing one
            // with no item.
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded to the presenter of the most recent non-null binding pass.
            // The presenter receives the clicked view.
            this.item.onOwnerClick(arg0);
        }
    }
    public static class FabClickListener implements android.view.View.OnClickListener{
        private MediaDetailContract.MediaDetailPresenter item;
        public FabClickListener setItem(MediaDetailContract.MediaDetailPresenter item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.item.onFabClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
