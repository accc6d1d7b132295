/*
 * Adapts the stalking list adapter to an untyped RxJava Consumer, so each item a stream emits is
 * appended to that adapter.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.stalkinglist.StalkingListAdapter;

final class AddStalkingConsumer implements io.reactivex.functions.Consumer {
  private final StalkingListAdapter adapter;

  private AddStalkingConsumer(StalkingListAdapter adapter) {
    this.adapter = adapter;
  }

  static io.reactivex.functions.Consumer create(StalkingListAdapter adapter) {
    return new AddStalkingConsumer(adapter);
  }

  @Override
  public void accept(Object stalking) {
    // Casts without a check, so an emitted item that is not an InstaStalking throws
    // ClassCastException.
    adapter.addStalking((InstaStalking) stalking);
  }
}
