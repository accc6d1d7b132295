/*
 * Sets the dialog's package-visible adapter field from outside the dialog.
 */
package works.cheers.instastalker.ui.stalkingswitch;

public final class StalkingSwitchDialogInjector {
  public static void injectAdapter(StalkingSwitchDialog instance, StalkingSwitchAdapter adapter) {
    instance.adapter = adapter;
  }
}
