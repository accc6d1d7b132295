/*
 * An RxJava consumer that casts each emitted item to InstaStalking and appends it to the adapter
 * given to of(). Any other type throws ClassCastException, which RxJava passes to the subscriber's
 * error handler.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import works.cheers.instastalker.data.model.entity.InstaStalking;

final class AddStalkingConsumer implements io.reactivex.functions.Consumer {
  private final StalkingSwitchAdapter adapter;

  private AddStalkingConsumer(StalkingSwitchAdapter adapter) {
    this.adapter = adapter;
  }

  static AddStalkingConsumer of(StalkingSwitchAdapter adapter) {
    return new AddStalkingConsumer(adapter);
  }

  @Override public void accept(Object stalkingSelected) {
    adapter.addStalking((InstaStalking) stalkingSelected);
  }
}
