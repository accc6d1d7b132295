/*
 * Plain EventAdapter subtype that EventAdapterFactory instantiates.
 */
package works.cheers.instastalker.ui.news;

public class DefaultEventAdapter extends EventAdapter {

}
