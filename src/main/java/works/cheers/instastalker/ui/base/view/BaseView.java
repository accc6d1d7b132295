/*
 * Marker interface with no methods. It bounds the view type that presenters attach.
 */
package works.cheers.instastalker.ui.base.view;

public interface BaseView {

}
