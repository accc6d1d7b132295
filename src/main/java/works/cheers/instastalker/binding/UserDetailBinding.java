/*
 * Fills a user detail screen from a UserDetailPresenter: avatar, names, biography, counts, the
 * friendship text and the add button, along with their visibility and click handling. setUser or a
 * whole-object change from the presenter sets bit 0x1, and invalidateAll sets 0x2. After taking
 * and clearing the bits, executeBindings re-reads every value when either bit is set and writes
 * the values to nine views. Clicks on fab and followText go through two reusable listener holders
 * to onAddClick and onFriendshipClick. The views found only by id, such as the app bar, tabs and
 * pager, are exposed as fields but never written here.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.userdetail.UserDetailContract.UserDetailPresenter;

public class UserDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These nine ids fill slots 10 to 18. Those views have no expressions, so the constructor
        // gives them no setTag(null) and executeBindings never touches them.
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
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout countsLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout postsLayout;
    @NonNull
    public final LinearLayout sniffersLayout;
    @NonNull
    public final LinearLayout sniffingsLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final TextView followText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView biographyText;
    @NonNull
    public final TextView postsCount;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView fullNameText;
    @NonNull
    public final TextView followersCount;
    @NonNull
    public final TextView followingCount;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private UserDetailPresenter mUser;
    // listeners
    private FabClickListener fabListener;
    private FollowClickListener followListener;
    // state
    private long mDirtyFlags = -1L;
    public UserDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, used by setUser for the presenter.
        super(bindingComponent, root, 1);
        // 19 slots: indices 0 to 9 are the views with expressions and indices 10 to 18 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[10];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[11];
        this.countsLayout = (android.widget.LinearLayout) bindings[12];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[9];
        this.fab.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.postsLayout = (android.widget.LinearLayout) bindings[15];
        this.sniffersLayout = (android.widget.LinearLayout) bindings[14];
        this.sniffingsLayout = (android.widget.LinearLayout) bindings[13];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.followText = (android.widget.TextView) bindings[8];
        this.followText.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[17];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[16];
        this.biographyText = (android.widget.TextView) bindings[4];
        this.biographyText.setTag(null);
        this.postsCount = (android.widget.TextView) bindings[6];
        this.postsCount.setTag(null);
        this.nameText = (android.widget.TextView) bindings[5];
        this.nameText.setTag(null);
        this.fullNameText = (android.widget.TextView) bindings[2];
        this.fullNameText.setTag(null);
        this.followersCount = (android.widget.TextView) bindings[7];
        this.followersCount.setTag(null);
        this.followingCount = (android.widget.TextView) bindings[3];
        this.followingCount.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[18];
        setRootTag(root);
        // Leaves only 0x2 set, so the first pass writes every bound view even with no presenter,
        // which gives null texts, false visibility flags and no click handlers.
        invalidateAll();
    }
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
        boolean variableSet = true;
        // Only id 3 is accepted, and it is routed to setUser; any other id returns false.
        if (3 == variableId) {
            setUser((UserDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable UserDetailPresenter User) {
        // Registers the presenter in slot 0, which onFieldChange later receives as localFieldId 0.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // OR keeps any pending 0x2; either bit leads to the same full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((UserDetailPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(UserDetailPresenter User, int fieldId) {
        switch (fieldId) {
            // Only a field id 0 notice marks the views dirty; other ids return false without a
            // rebind.
            case 0 :
                {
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
            // Taken and cleared under the lock, so a setUser during this pass sets 0x1 again and
            // causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence userFollowerCount = null;
        FollowClickListener androidViewViewOnClickViewModelOnFriendshipClickViewModel = null;
        java.lang.CharSequence userName = null;
        java.lang.CharSequence userFriendshipText = null;
        java.lang.CharSequence userMediaCount = null;
        java.lang.CharSequence userProfilePic = null;
        FabClickListener androidViewViewOnClickViewModelOnAddClickViewModel = null;
        // Read once, so all getters in this pass hit the same presenter.
        UserDetailPresenter user = mUser;
        java.lang.CharSequence userBio = null;
        java.lang.CharSequence userFollowingCount = null;
        boolean userIsVisibleFriendship = false;
        boolean userIsVisibleFollow = false;
        boolean userIsVisibleBio = false;
        java.lang.CharSequence userFullName = null;


        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null presenter every local keeps its default: both click listeners
                    // are null, so the setOnClickListener calls below remove old handlers, and all
                    // three visibility flags are false.
                    if (user != null) {
                        userName = user.getUsername();
                        // The holder is created on first use and reused; setTarget aims it at this
                        // presenter and returns it because the presenter is non-null.
                        androidViewViewOnClickViewModelOnAddClickViewModel = (((fabListener == null) ? (fabListener = new FabClickListener()) : fabListener).setTarget(user));
                        userFollowingCount = user.getFollowingCount();
                        userIsVisibleBio = user.hasBiography();
                        userFriendshipText = user.getFriendshipText();
                        userMediaCount = user.getMediaCount();
                        userIsVisibleFollow = user.isAddVisible();
                        userProfilePic = user.getProfilePicUrl();
                        androidViewViewOnClickViewModelOnFriendshipClickViewModel = (((followListener == null) ? (followListener = new FollowClickListener()) : followListener).setTarget(user));
                        userFollowerCount = user.getFollowerCount();
                        userBio = user.getBiography();
                        userIsVisibleFriendship = user.isFriendshipVisible();
                        userFullName = user.getDisplayName();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
this.fab.setOnClickListener(androidViewViewOnClickViewModelOnAddClickViewModel);
ViewBindings.setVisible(this.fab, userIsVisibleFollow);
// The avatar URL goes to ViewBindings.loadImage with a null Drawable as the third argument.
ViewBindings.loadImage(this.avatar, userProfilePic, (Drawable) null);
android.databinding.adapters.TextViewBindingAdapter.setText(this.followText, userFriendshipText);
// followText takes its text, visibility and click handler from three separate presenter calls, all
// refreshed in the same pass.
ViewBindings.setVisible(this.followText, userIsVisibleFriendship);
this.followText.setOnClickListener(androidViewViewOnClickViewModelOnFriendshipClickViewModel);
android.databinding.adapters.TextViewBindingAdapter.setText(this.biographyText, userBio);
ViewBindings.setVisible(this.biographyText, userIsVisibleBio);
android.databinding.adapters.TextViewBindingAdapter.setText(this.postsCount, userMediaCount);
android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
android.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, userFullName);
android.databinding.adapters.TextViewBindingAdapter.setText(this.followersCount, userFollowerCount);
android.databinding.adapters.TextViewBindingAdapter.setText(this.followingCount, userFollowingCount);
        }
    }
    // Listener Stub Implementations
    public static class FollowClickListener implements View.OnClickListener {
            /**
             * The presenter that onClick forwards to; it is set before the holder is attached and
             * is non-null whenever the holder is attached.
             */
            private UserDetailPresenter value;
            public FollowClickListener setTarget(UserDetailPresenter value) {
                this.value = value;
                // Gives null for a null presenter, so no click handler without a target is
                // installed.
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Forwards the clicked view to the presenter unchanged.
                this.value.onFriendshipClick(arg0);
            }
        }
    /**
     * Same pattern as FollowClickListener but forwarding to onAddClick; fab is the only view given
     * this holder.
     */
    public static class FabClickListener implements View.OnClickListener {
            private UserDetailPresenter value;
            public FabClickListener setTarget(UserDetailPresenter value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                this.value.onAddClick(arg0);
            }
        }
}
