package works.cheers.instastalker.ui.main.stalkedusers;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.stalkinglist.StalkingListAdapter;

/**
 * Each value it receives is cast to InstaStalking and appended to the adapter. Any other type
 * fails with ClassCastException.
 */
final class StalkingAdapterClickConsumer implements io.reactivex.b.f {
  private final StalkingListAdapter adapter;

  private StalkingAdapterClickConsumer(StalkingListAdapter adapter) {
    this.adapter = adapter;
  }

  static io.reactivex.b.f create(StalkingListAdapter adapter) {
    return new StalkingAdapterClickConsumer(adapter);
  }

  @Override
  public void a(Object stalking) {
    adapter.addStalking((InstaStalking) stalking);
  }
}
