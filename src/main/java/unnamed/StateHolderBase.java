/*
 * State owner whose stateHolder is a new DataSourceImpl created for each instance.
 */
package unnamed;

public final class StateHolderBase extends BaseStateOwner {
    public final AbstractMarker stateHolder;

    public StateHolderBase() {
        DataSourceImpl dataSourceImpl = new DataSourceImpl();
        this.stateHolder = dataSourceImpl;
    }
}
