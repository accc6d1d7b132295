package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.friendship.FriendshipContract;

/**
 * Binding for the friendship layout: the avatars and usernames of the stalked user and the other
 * user in the collapsing header, and an empty-state image shown while the event list is empty. It
 * is filled from one FriendshipContract.Presenter, bound through setViewModel. The list, the filter
 * spinner and the toolbars are set up by the activity.
 */
public class ActivityFriendshipBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 9 are views located by id. Slots 1 to 5 are found by binding tag, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.filter_selector, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView stalkingAvatar;
    @NonNull
    private final TextView stalkingUsernameText;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    private final TextView userUsernameText;
    @NonNull
    private final ImageView emptyImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Spinner filterSelector;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private FriendshipContract.Presenter mViewModel;
    // bit 0: view model changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public ActivityFriendshipBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 10 slots cover indices 0 to 9, the last being the event list.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.stalkingAvatar = (ImageView) bindings[1];
        this.stalkingAvatar.setTag(null);
        this.stalkingUsernameText = (TextView) bindings[2];
        this.stalkingUsernameText.setTag(null);
        this.userAvatar = (ImageView) bindings[3];
        this.userAvatar.setTag(null);
        this.userUsernameText = (TextView) bindings[4];
        this.userUsernameText.setTag(null);
        this.emptyImage = (ImageView) bindings[5];
        this.emptyImage.setTag(null);
        // Views taken by id keep their tags.
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[7];
        this.filterSelector = (Spinner) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the only variable id, the view model.
        if (3 == variableId) {
            setViewModel((FriendshipContract.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FriendshipContract.Presenter viewModel) {
        // Slot 0 observes the view model, so its notifyChange reaches onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FriendshipContract.Presenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FriendshipContract.Presenter viewModel, int fieldId) {
        // Only field id 0, a change of the whole view model, marks it dirty.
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
        // Snapshot and clear under the lock, so a change during binding sets its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendshipContract.Presenter viewModel = mViewModel;
        CharSequence stalkingPictureUrl = null;
        CharSequence stalkingUsername = null;
        CharSequence userPictureUrl = null;
        CharSequence userUsername = null;
        boolean listEmpty = false;

        // With a null view model, both names and pictures are null and the empty image is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                stalkingPictureUrl = viewModel.getStalkingPictureUrl();
                stalkingUsername = viewModel.getStalkingUsername();
                userPictureUrl = viewModel.getUserPictureUrl();
                userUsername = viewModel.getUserUsername();
                listEmpty = viewModel.hasMoreItems();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadImageWithPlaceholder(this.stalkingAvatar, stalkingPictureUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.stalkingUsernameText, stalkingUsername);
            ViewBindings.loadImageWithPlaceholder(this.userAvatar, userPictureUrl, (Drawable) null);
            TextViewBindingAdapter.setText(this.userUsernameText, userUsername);
            ViewBindings.setVisible(this.emptyImage, listEmpty);
        }
    }
}
