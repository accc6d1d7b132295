/*
 * A bottom sheet that lists all stalkings, marks the one passed in, and reports a tapped stalking
 * to the listener given at creation before it closes. newInstance stores the selection in the
 * arguments. onCreateDialog wires the injected adapter, builds the sheet and asks the presenter to
 * load the stalkings, and onStart then expands the sheet fully.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.ListBinding;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.base.BaseBottomSheetFragment;
import works.cheers.instastalker.ui.stalkinglist.StalkingItemPresenter.StalkingActionListener;

public class StalkingSwitchDialog
    extends BaseBottomSheetFragment<ListBinding, StalkingSwitchContract.Presenter>
    implements StalkingActionListener, StalkingSwitchContract.View {

  /**
   * Package-visible so StalkingSwitchDialogInjector can set it. The list shows this adapter, so
   * the presenter's load appears only if it fills this same instance.
   */
  StalkingSwitchAdapter adapter;
  private static final String ARG_SELECTED_STALKING = "SELECTED_STALKING";
  /**
   * Kept only in this field and not in the arguments Bundle, so a fragment recreated by the system
   * has it null. onStalkingClick checks for that case.
   */
  private StalkingActionListener listener;
  /**
   * Set in onCreateDialog and read in onStart, which runs after the dialog has been created.
   */
  private BottomSheetBehavior bottomSheetBehavior;

  public static StalkingSwitchDialog newInstance(InstaStalking selectedStalking,
      StalkingActionListener listener) {
    final Bundle arguments = new Bundle();
    // Parceler wraps the stalking so it can travel in the arguments; onCreateDialog unwraps it.
    arguments.putParcelable(ARG_SELECTED_STALKING, Parcels.wrap(selectedStalking));

    StalkingSwitchDialog fragment = new StalkingSwitchDialog();
    fragment.listener = listener;
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs in onCreate, which comes before onCreateDialog, so adapter is set by the time the
    // dialog is built.
    getFragmentComponent().inject(this);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);
    final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // The lines that follow read binding, so this call must set it before the list is configured.
    final View contentView = inflateView(LayoutInflater.from(getContext()), null, R.layout.dialog_switch_stalking,
        savedInstanceState);

    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);

    // The selection is set before loadStalkings fills the list, so rows are marked on their first
    // bind. The dialog takes the clicks itself so it can dismiss after forwarding.
    adapter.setSelectedStalking(Parcels.unwrap(getArguments().getParcelable(ARG_SELECTED_STALKING)));
    adapter.setListener(this);

    dialog.setContentView(contentView);

    // The content view's parent is the sheet container, which exists only after setContentView;
    // the behavior is taken from that container.
    bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());

    viewModel.loadStalkings();
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    // Without this, the sheet would open collapsed rather than fully expanded.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  /**
   * Takes the adapter's clicks. The click is forwarded first, and the sheet closes even when no
   * listener is set.
   */
  @Override public void onStalkingClick(InstaStalking stalking) {
    if (listener != null) listener.onStalkingClick(stalking);
    dismiss();
  }
}
