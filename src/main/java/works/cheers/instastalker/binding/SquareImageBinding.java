/*
 * Binds an EventItemContract.EventItemView to a square tile that holds a main image, an avatar
 * overlay image, an overlay view and a badge. Each rebind reads the image and avatar URLs,
 * isUserEvent, isMediaPlayable and the media icon once, then loads the images and sets visibility.
 * Both overlays follow isUserEvent, and the badge follows isMediaPlayable. Clicks on the main
 * image and on the avatar go through two reusable listener objects that executeBindings rebinds
 * each pass, so both clicks reach whichever page was bound last.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import works.cheers.instastalker.ui.SquareImageView;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.stalkingevents.item.EventItemContract;

/**
 * Binds an EventItemContract.EventItemView to an image tile. The tile has an avatar overlay image, a
 * separate overlay view and a media badge.
 */
public class SquareImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all five come from binding tags, and each tag is cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private EventItemContract.EventItemView mPage;
    /**
     * Both listeners are created on the first pass that has a non-null page and are reused for
     * every later page.
     */
    private SquareImageBinding.AvatarClickListener mAvatarListener;
    private SquareImageBinding.ImageClickListener mImageListener;
    @NonNull
    public final SquareImageView squareImage;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    private final View overlay;
    @NonNull
    private final ImageView badge;
    @NonNull
    public final FrameLayout container;
    // bit 0: page changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public SquareImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // The slots are 0 container, 1 squareImage, 2 overlay, 3 overlayImage and 4 badge.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.squareImage = (works.cheers.instastalker.ui.SquareImageView)bindings[1];
        this.squareImage.setTag(null);
        this.overlayImage = (android.widget.ImageView)bindings[3];
        this.overlayImage.setTag(null);
        this.overlay = (android.view.View)bindings[2];
        this.overlay.setTag(null);
        this.badge = (android.widget.ImageView)bindings[4];
        this.badge.setTag(null);
        this.container = (android.widget.FrameLayout)bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 2 outright, which replaces the initial -1; the 0x3 mask in executeBindings
            // accepts bit 1 as it does bit 0.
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
        // Id 3 is the only variable taken; other ids return false, and a wrongly typed value
        // throws ClassCastException in the cast.
        if (3 == variableId) {
            setPage((works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView page) {
        // The tile observes only its page, at local field 0, and re-registering stops events from
        // a previously bound item.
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
            return onChangePage((works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView) object, fieldId);
        }
        return false;
    }
    private boolean onChangePage(works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView Page, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the page and, by returning true, schedules a rebind.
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
            // Swapping the flags to 0 under the lock lets a change during the pass set bits again
            // for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence pageGetImageUrl = null;
        boolean pageIsUserEvent = false;
        boolean pageIsMediaPlayable = false;
        works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView page = mPage;
        works.cheers.instastalker.binding.SquareImageBinding.AvatarClickListener pagebindPageComWorksCheersInstastalkerBindingSquareImageBindingAvatarClickListener = null;
        java.lang.CharSequence pageGetAvatarUrl = null;
        int pageGetMediaIcon = 0;
        works.cheers.instastalker.binding.SquareImageBinding.ImageClickListener pagebindPageComWorksCheersInstastalkerBindingSquareImageBindingImageClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null page leaves both URLs null, the icon 0, both flags false and both
                // listeners null, so every view is reset and both clickable views lose their
                // listeners.
                if (page != null) {
                    // read page.getImageUrl()
                    pageGetImageUrl = page.getImageUrl();
                    // read page.isUserEvent()
                    pageIsUserEvent = page.isUserEvent();
                    // read page.isMediaPlayable()
                    pageIsMediaPlayable = page.isMediaPlayable();


                    if(mAvatarListener == null) {
                        mAvatarListener = new SquareImageBinding.AvatarClickListener();
                    }
                    pagebindPageComWorksCheersInstastalkerBindingSquareImageBindingAvatarClickListener = mAvatarListener.bindPage(page);
                        // read page.getMediaIcon()
                    pageGetMediaIcon = page.getMediaIcon();
                        // read page.getAvatarUrl()
                    pageGetAvatarUrl = page.getAvatarUrl();


                    if(mImageListener == null) {
                        mImageListener = new SquareImageBinding.ImageClickListener();
                    }
                    // bindPage returns null only for a null page, and this branch runs only with a
                    // non-null page, so both locals hold the reused instances here.
                    pagebindPageComWorksCheersInstastalkerBindingSquareImageBindingImageClickListener = mImageListener.bindPage(page);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.squareImage.setOnClickListener(pagebindPageComWorksCheersInstastalkerBindingSquareImageBindingImageClickListener);
            // Both the main image and the avatar are loaded with a null drawable as the third
            // argument.
            ViewBindings.loadImage(this.squareImage, pageGetImageUrl, (Drawable) null);
            ViewBindings.setVisible(this.overlayImage, pageIsUserEvent);
            this.overlayImage.setOnClickListener(pagebindPageComWorksCheersInstastalkerBindingSquareImageBindingAvatarClickListener);
            ViewBindings.loadImageWithPlaceholder(this.overlayImage, pageGetAvatarUrl, (Drawable) null);
            ViewBindings.setVisible(this.overlay, pageIsUserEvent);
            // The icon resource is passed even when isMediaPlayable is false; the next line
            // decides the badge's visibility.
            ViewBindings.setImageResourceIfSet(this.badge, pageGetMediaIcon);
            ViewBindings.setVisible(this.badge, pageIsMediaPlayable);
        }
    }
    public static class ImageClickListener implements android.view.View.OnClickListener{
        private works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView page;
        public ImageClickListener bindPage(works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView page) {
            this.page = page;
            // Returning null for a null page makes the caller's setOnClickListener clear the main
            // image's listener.
            return (page == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.page.onItemClicked(arg0);
        }
    }
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView page;
        public AvatarClickListener bindPage(works.cheers.instastalker.ui.stalkingevents.item.EventItemContract.EventItemView page) {
            this.page = page;
            // Follows the same pattern as ImageClickListener but forwards to onAvatarClicked, and
            // it is attached to overlayImage rather than squareImage.
            return (page == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.page.onAvatarClicked(arg0);
        }
    }
}
