/*
 * Shows a stalking's events of one notification type in a three-column grid. newInstance stores
 * the stalking, wrapped with Parceler, and the type in the fragment arguments, and onCreate runs
 * injection. onViewCreated then wires the recycler to the injected adapter, reads both arguments
 * back and asks the presenter to load events.
 */
package works.cheers.instastalker.ui.stalkingevents;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.FrameTextBinding;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.ui.stalkingevents.item.EventAdapter;
import works.cheers.instastalker.ui.base.BaseFragment;

public class StalkingEventsFragment extends BaseFragment<FrameTextBinding, StalkingEventsContract.Presenter>
    implements StalkingEventsContract.View {

  private static final String ARG_TYPE = "TYPE";
  private static final String ARG_STALKING = "STALKING";

  EventAdapter adapter;

  /**
   * Arguments survive fragment recreation, so the stalking and type go through the bundle rather
   * than fields; onViewCreated expects both keys to be present.
   */
  public static StalkingEventsFragment newInstance(NotificationType type, InstaStalking stalking) {
    StalkingEventsFragment fragment = new StalkingEventsFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_STALKING, Parcels.wrap(stalking));
    args.putSerializable(ARG_TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to run here, before onViewCreated, which uses the injected adapter and
    // viewModel.
    getFragmentComponent().inject(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflateView(inflater, container, R.layout.fragment_grid_events, savedInstanceState);
  }

  @Override public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.recycler.setHasFixedSize(true);
    binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
    binding.recycler.setAdapter(adapter);
    // Parcels.unwrap reverses the Parcels.wrap done in newInstance; getArguments would be null for
    // a fragment that was not built through newInstance.
    InstaStalking stalking = Parcels.unwrap(getArguments().getParcelable(ARG_STALKING));
    NotificationType type = (NotificationType) getArguments().getSerializable(ARG_TYPE);
    // Events are only loaded while the stalking is active or has been purchased
    if (!stalking.realmGet$expired() || stalking.realmGet$purchased()) {
      viewModel.loadEvents(stalking, type);
    }
  }
}
