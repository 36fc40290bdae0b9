/*
 * On each page selection, passes the position first to the listener function and then sends it
 * through the host's channel.
 */
package unnamed;

public final class PageSelectionListener extends PageChangeListener2 {
    public final UnaryFunction listener;
    public final AppListViewModel2 host;

    public PageSelectionListener(UnaryFunction listener, AppListViewModel2 host) {
        this.listener = listener;
        this.host = host;
    }

    @Override
    public final void onPageSelected(int position) {
        this.listener.invoke(Integer.valueOf(position));
        this.host.channel.send(Integer.valueOf(position));
    }
}
