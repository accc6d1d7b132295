/*
 * Mirrors a StalkingSettingsPresenter's titles, sample texts and enabled states onto the settings
 * screen, and sends switch and reset-button input back to it. Changes arrive as bits in
 * mDirtyFlags: 0x1 when setViewModel is called or the presenter reports a whole-object change, and
 * 0x2 from invalidateAll. executeBindings snapshots and clears those bits, re-reads every value
 * from the presenter when either bit is set, and attaches the nine switch listeners only when 0x2
 * is set. Toggles reach _internalCallbackOnCheckedChanged, which calls the presenter setter picked
 * by source id. The reset button reaches onDeleteClick through ButtonClickListener.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter;

/**
 * Binds the stalking settings layout to a StalkingSettingsPresenter: a title, nine switches with labels
 * and descriptions, and a reset button. It implements the generated checked-change Listener, so
 * every switch reports back through one method, told apart by the source id each callback was
 * built with.
 */
public class StalkingSettingsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is the only view found by resource id and lands in slot 28; it carries no
        // binding expression, so executeBindings never writes to it.
        sViewsWithIds.put(works.cheers.instastalker.R.id.toolbar, 28);
    }
    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final Switch firstSwitch;
    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final TextView firstDescription;
    @NonNull
    private final Switch secondSwitch;
    @NonNull
    private final TextView secondLabel;
    @NonNull
    private final TextView secondDescription;
    @NonNull
    private final Switch thirdSwitch;
    @NonNull
    private final TextView thirdLabel;
    @NonNull
    private final TextView thirdDescription;
    @NonNull
    private final Switch fourthSwitch;
    @NonNull
    private final Switch fifthSwitch;
    @NonNull
    private final TextView fourthLabel;
    @NonNull
    private final TextView fourthDescription;
    @NonNull
    private final Switch sixthSwitch;
    @NonNull
    private final TextView fifthLabel;
    @NonNull
    private final TextView fifthDescription;
    @NonNull
    private final Switch seventhSwitch;
    @NonNull
    private final TextView sixthLabel;
    @NonNull
    private final Button resetButton;
    @NonNull
    private final TextView sixthDescription;
    @NonNull
    private final Switch eighthSwitch;
    @NonNull
    private final TextView seventhLabel;
    @NonNull
    private final TextView seventhDescription;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final TextView eighthLabel;
    @NonNull
    private final TextView eighthDescription;
    @NonNull
    private final Switch ninthSwitch;
    // variables
    @Nullable
    private StalkingSettingsPresenter mViewModel;
    // listeners
    private ButtonClickListener resetListener;
    /**
     * Each of these nine wrappers is built once in the constructor and never reassigned; a switch
     * receives one only during a pass that has bit 0x2 set.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    // state
    private long mDirtyFlags = -1L;
    public StalkingSettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot is enough because the presenter is the only object this binding
        // listens to, and it uses slot 0.
        super(bindingComponent, root, 1);
        // 29 slots: indices 0 to 27 hold views with expressions and index 28 holds the toolbar
        // from sViewsWithIds. Field order does not follow slot order; fifthSwitch is slot 2 while
        // firstSwitch is slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.firstSwitch = (android.widget.Switch) bindings[10];
        this.firstSwitch.setTag(null);
        this.firstLabel = (android.widget.TextView) bindings[11];
        this.firstLabel.setTag(null);
        this.firstDescription = (android.widget.TextView) bindings[12];
        this.firstDescription.setTag(null);
        this.secondSwitch = (android.widget.Switch) bindings[13];
        this.secondSwitch.setTag(null);
        this.secondLabel = (android.widget.TextView) bindings[14];
        this.secondLabel.setTag(null);
        this.secondDescription = (android.widget.TextView) bindings[15];
        this.secondDescription.setTag(null);
        this.thirdSwitch = (android.widget.Switch) bindings[16];
        this.thirdSwitch.setTag(null);
        this.thirdLabel = (android.widget.TextView) bindings[17];
        this.thirdLabel.setTag(null);
        this.thirdDescription = (android.widget.TextView) bindings[18];
        this.thirdDescription.setTag(null);
        this.fourthSwitch = (android.widget.Switch) bindings[19];
        this.fourthSwitch.setTag(null);
        this.fifthSwitch = (android.widget.Switch) bindings[2];
        this.fifthSwitch.setTag(null);
        this.fourthLabel = (android.widget.TextView) bindings[20];
        this.fourthLabel.setTag(null);
        this.fourthDescription = (android.widget.TextView) bindings[21];
        this.fourthDescription.setTag(null);
        this.sixthSwitch = (android.widget.Switch) bindings[22];
        this.sixthSwitch.setTag(null);
        this.fifthLabel = (android.widget.TextView) bindings[23];
        this.fifthLabel.setTag(null);
        this.fifthDescription = (android.widget.TextView) bindings[24];
        this.fifthDescription.setTag(null);
        this.seventhSwitch = (android.widget.Switch) bindings[25];
        this.seventhSwitch.setTag(null);
        this.sixthLabel = (android.widget.TextView) bindings[26];
        this.sixthLabel.setTag(null);
        this.resetButton = (android.widget.Button) bindings[27];
        this.resetButton.setTag(null);
        this.sixthDescription = (android.widget.TextView) bindings[3];
        this.sixthDescription.setTag(null);
        this.eighthSwitch = (android.widget.Switch) bindings[4];
        this.eighthSwitch.setTag(null);
        this.seventhLabel = (android.widget.TextView) bindings[5];
        this.seventhLabel.setTag(null);
        this.seventhDescription = (android.widget.TextView) bindings[6];
        this.seventhDescription.setTag(null);
        this.ninthSwitch = (android.widget.Switch) bindings[7];
        this.ninthSwitch.setTag(null);
        this.eighthLabel = (android.widget.TextView) bindings[8];
        this.eighthLabel.setTag(null);
        this.eighthDescription = (android.widget.TextView) bindings[9];
        this.eighthDescription.setTag(null);
        // Unlike slots 0 to 27, the toolbar gets no setTag(null), since it was located through
        // sViewsWithIds.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[28];
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnCheckedChanged switches on,
        // and it does not match the digit in the field name. For example, mCallback0 carries id 2,
        // is attached to eighthSwitch and ends in setUsersLikesEnabled.
        this.mCallback0 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 2);
        this.mCallback6 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 9);
        this.mCallback1 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        this.mCallback7 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 8);
        this.mCallback3 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 7);
        this.mCallback5 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 6);
        this.mCallback4 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 5);
        this.mCallback2 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 4);
        this.mCallback8 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 3);
        // Runs after the callbacks exist and overwrites the starting -1 with 0x2, so the first
        // executeBindings also attaches the switch listeners.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost,
                // because every 0x3 test in executeBindings already passes on 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit, 0x1 or 0x2, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; setVariable returns false for any other id so the caller can tell
        // the value was ignored.
        if (3 == variableId) {
            setViewModel((works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter ViewModel) {
        // After this, whole-object change notices from the presenter come back through
        // onFieldChange as localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, a presenter set right after construction moves
            // the flags from 0x2 to 0x3, and both the value block and the listener block run on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed, in addition to scheduling the
        // rebind below.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the views dirty; a notice for any other property id returns
            // false and does not rebind.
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
            // The snapshot and clear happen under the lock, so a setter running during this pass
            // sets its bit afresh and gets another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelIncomingCommentsSample = null;
        java.lang.CharSequence viewModelTagsTitle = null;
        ButtonClickListener androidViewViewOnClickViewModelOnDeleteClickViewModel = null;
        java.lang.CharSequence viewModelTaggedSample = null;
        java.lang.CharSequence viewModelTaggedTitle = null;
        java.lang.CharSequence viewModelIncomingCommentsTitle = null;
        boolean viewModelCommentsEnabled = false;
        java.lang.CharSequence viewModelUsersFollowsSample = null;
        boolean viewModelLikersEnabled = false;
        java.lang.CharSequence viewModelLikesCommentSample = null;
        java.lang.CharSequence viewModelUsersCommentsTitle = null;
        java.lang.CharSequence viewModelUsersCommentsSample = null;
        java.lang.CharSequence viewModelNotificationsTitle = null;
        java.lang.CharSequence viewModelIncomingLikesSample = null;
        java.lang.CharSequence viewModelUsersLikesSample = null;
        // Read once, so every getter in this pass is called on the same presenter even if
        // setViewModel runs meanwhile.
        works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter viewModel = mViewModel;
        java.lang.CharSequence viewModelIncomingLikesTitle = null;
        java.lang.CharSequence viewModelUsersFollowsTitle = null;
        java.lang.CharSequence viewModelLikesCommentTitle = null;
        java.lang.CharSequence viewModelUsersLikesTitle = null;
        java.lang.CharSequence viewModelTagsSample = null;
        boolean viewModelNotificationsEnabled = false;
        boolean viewModelLikedCommentsEnabled = false;
        boolean viewModelFollowsEnabled = false;
        boolean viewModelTagsEnabled = false;
        boolean viewModelCommentersEnabled = false;
        boolean viewModelTaggersEnabled = false;
        boolean viewModelUsersLikesEnabled = false;


        // Either bit triggers a full re-read. With a null presenter every text stays null, every
        // switch false and the reset listener null, which blanks the screen.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        viewModelIncomingCommentsSample = viewModel.getIncomingCommentsSample();
                        viewModelTagsTitle = viewModel.getTagsTitle();
                        // The listener object is created with the first non-null presenter and
                        // reused after that; setTarget points it at the current presenter and
                        // returns it, because the presenter is non-null here.
                        androidViewViewOnClickViewModelOnDeleteClickViewModel = (((resetListener == null) ? (resetListener = new ButtonClickListener()) : resetListener).setTarget(viewModel));
                        viewModelTaggedSample = viewModel.getTaggedSample();
                        // Local names do not follow their getters: viewModelCommentsEnabled holds
                        // isUsersLikesSampleEnabled and drives ninthSwitch, and
                        // viewModelLikersEnabled holds isTaggedEnabled and drives thirdSwitch.
                        // Trace each getter through its local to the view it reaches below.
                        viewModelCommentsEnabled = viewModel.isUsersLikesSampleEnabled();
                        viewModelLikersEnabled = viewModel.isTaggedEnabled();
                        viewModelIncomingLikesSample = viewModel.getIncomingLikesSample();
                        viewModelUsersCommentsTitle = viewModel.getUsersCommentsTitle();
                        viewModelIncomingCommentsTitle = viewModel.getIncomingCommentsTitle();
                        viewModelLikedCommentsEnabled = viewModel.isUsersCommentsEnabled();
                        viewModelTaggedTitle = viewModel.getTaggedTitle();
                        viewModelFollowsEnabled = viewModel.isUsersFollowsEnabled();
                        viewModelUsersFollowsSample = viewModel.getUsersFollowsSample();
                        viewModelNotificationsTitle = viewModel.getNotificationsTitle();
                        viewModelUsersLikesSample = viewModel.getUsersLikesSample();
                        viewModelTagsEnabled = viewModel.isLikesCommentEnabled();
                        viewModelCommentersEnabled = viewModel.isLikesCommentSampleEnabled();
                        viewModelTaggersEnabled = viewModel.isTagsEnabled();
                        viewModelIncomingLikesTitle = viewModel.getIncomingLikesTitle();
                        viewModelTagsSample = viewModel.getTagsSample();
                        viewModelUsersCommentsSample = viewModel.getUsersCommentsSample();
                        viewModelUsersFollowsTitle = viewModel.getUsersFollowsTitle();
                        viewModelNotificationsEnabled = viewModel.isNotificationsEnabled();
                        viewModelUsersLikesTitle = viewModel.getUsersLikesTitle();
                        viewModelUsersLikesEnabled = viewModel.isUsersLikesEnabled();
                        viewModelLikesCommentTitle = viewModel.getLikesCommentTitle();
                        viewModelLikesCommentSample = viewModel.getLikesCommentSample();
                    }
        }
        // Same mask as the read block, so views are rewritten only on passes that re-read the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNotificationsTitle);
// On passes after the first, the switches already have listeners, so a setChecked that changes a
// switch's state fires _internalCallbackOnCheckedChanged and a presenter setter. On the first pass
// the listeners are attached later in this method, so the initial states do not call back.
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelLikedCommentsEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelLikesCommentSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.firstDescription, viewModelUsersFollowsTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelFollowsEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelUsersFollowsSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.secondDescription, viewModelIncomingLikesTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, viewModelLikersEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelIncomingLikesSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdDescription, viewModelIncomingCommentsTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, viewModelCommentersEnabled);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fifthSwitch, viewModelNotificationsEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLabel, viewModelIncomingCommentsSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthDescription, viewModelTaggedTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sixthSwitch, viewModelTaggersEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.fifthLabel, viewModelTaggedSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.fifthDescription, viewModelTagsTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.seventhSwitch, viewModelTagsEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.sixthLabel, viewModelTagsSample);
// Passing null here removes any click handler left over from an earlier presenter.
this.resetButton.setOnClickListener(androidViewViewOnClickViewModelOnDeleteClickViewModel);
android.databinding.adapters.TextViewBindingAdapter.setText(this.sixthDescription, viewModelUsersLikesTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.eighthSwitch, viewModelUsersLikesEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.seventhLabel, viewModelUsersLikesSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.seventhDescription, viewModelUsersCommentsTitle);
android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ninthSwitch, viewModelCommentsEnabled);
android.databinding.adapters.TextViewBindingAdapter.setText(this.eighthLabel, viewModelUsersCommentsSample);
android.databinding.adapters.TextViewBindingAdapter.setText(this.eighthDescription, viewModelLikesCommentTitle);
        }
// Bit 0x2 is set only by invalidateAll, so this block also reruns after any later invalidateAll,
// while setViewModel by itself never reattaches listeners.
if ((dirtyFlags & 0x2L) != 0) {
            // listeners are only attached on the first full rebind
android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback2, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback4, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback5, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fourthSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback3, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fifthSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sixthSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback7, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.seventhSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback6, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.eighthSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback0, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ninthSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback8, (android.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsContract.StalkingSettingsPresenter viewModel = mViewModel;
        // Mirrors the null check; each case sets it true only for a non-null presenter, and the
        // setter runs only when it is true.
        boolean viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = false;


        // sourceId is the number given to the wrapper in the constructor, and callbackArg_1 is the
        // switch's new checked state. An id outside 1 to 9 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no presenter the toggle is dropped, and the switch keeps its new state
                // until a rebind with a presenter sets it again.
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setUsersLikesEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from seventhSwitch through mCallback6.
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setLikesCommentEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from fifthSwitch through mCallback1.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setNotificationsEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from sixthSwitch through mCallback7.
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setTagsEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from fourthSwitch through mCallback3.
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setTaggedEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from thirdSwitch through mCallback5.
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setUsersFollowsEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from secondSwitch through mCallback4.
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setLikesCommentSampleEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from firstSwitch through mCallback2.
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setUsersCommentsEnabled(callbackArg_1);
                }
                break;
            }
            // Reached from ninthSwitch through mCallback8.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1 = true;
                }
                if (viewModelJavaLangObjectNullViewModelOnNuevaPublicacionGuardadaCheckedChangeCallbackArg1) {
                    viewModel.setUsersLikesSampleEnabled(callbackArg_1);
                }
                break;
            }
        }
    }


    // Listener Stub Implementations
    public static class ButtonClickListener implements View.OnClickListener {
            /**
             * Presenter that onClick forwards to; it is replaced on every value pass of
             * executeBindings that has a presenter.
             */
            private StalkingSettingsPresenter value;
            public ButtonClickListener setTarget(StalkingSettingsPresenter value) {
                this.value = value;
                // Returns this only for a non-null presenter, so a caller handing the result to
                // setOnClickListener never installs a listener without a target.
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Depends on setTarget having received a non-null presenter, which is the only
                // case in which executeBindings attaches this listener to resetButton.
                this.value.onDeleteClick(arg0);
            }
        }
}
